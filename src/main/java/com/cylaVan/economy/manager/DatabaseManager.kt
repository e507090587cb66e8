/*
 * Reads the "database" section of config.yml, builds the SQLite, PostgreSQL or MySQL backend named
 * by its driver key, and forwards setup, loading and per-player saves to it. load must return true
 * before any other method is called, because each of them uses the backend that load assigns.
 */
package com.cylaVan.economy.manager

import com.cylaVan.economy.LOGGER
import com.cylaVan.economy.database.IDatabase
import com.cylaVan.economy.database.MySqlDatabase
import com.cylaVan.economy.database.PostgreDatabase
import com.cylaVan.economy.database.SQLiteDatabase
import java.util.Locale
import java.util.UUID

object DatabaseManager : IManager("DatabaseManager") {

    /**
     * This is assigned only by a load that returns true, so any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var database: IDatabase

    public override fun load(): Boolean {
        val section = FileManager.config.getConfigurationSection("database")
        if (section == null) { LOGGER.warning("Couldn't found 'database' section in config.yml"); return false }

        // The driver is matched case-insensitively, so "MySQL" selects mysql. A missing driver
        // becomes an empty string and falls to the else branch.
        database = when (section.getString("driver")?.lowercase(Locale.ENGLISH) ?: "") {
            "sqlite" -> SQLiteDatabase(section.getConfigurationSection("sqlite") ?: run { LOGGER.warning("Couldn't found 'sqlite' section in config.yml"); return false })
            "postgre" -> PostgreDatabase(section.getConfigurationSection("postgre") ?: run { LOGGER.warning("Couldn't found 'postgre' section in config.yml"); return false })
            "mysql" -> MySqlDatabase(section.getConfigurationSection("mysql") ?: run { LOGGER.warning("Couldn't found 'mysql' section in config.yml"); return false })
            else -> { LOGGER.warning("Couldn't found valid database driver in config.yml! Please type: [sqlite, postgre, mysql]"); return false }
        }

        return true
    }

    internal suspend fun setup(): Boolean {
        database.setup()

        // setup always runs first. Only a test result equal to true counts as success.
        return database.test() == true
    }

    suspend fun loadData() {
        database.loadData()
    }

    suspend fun saveData(uuid: UUID, amount: Double) {
        database.saveData(uuid, amount)
    }
}
