package com.cylaVan.economy.database

import com.cylaVan.economy.PLUGIN_INSTANCE
import org.bukkit.configuration.ConfigurationSection
import java.io.File
import java.sql.Connection

/**
 * Keeps the database in a file of the plugin's data folder.
 */
class SQLiteDatabase(section: ConfigurationSection) : BaseDatabase("SQLite") {
    private val url = "jdbc:sqlite:" + File(PLUGIN_INSTANCE.dataFolder, section.getString("file", "database.db")!!).path

    override suspend fun register() {
        Class.forName("org.sqlite.JDBC")
    }

    override suspend fun getConnection(): Connection? = connect(url)
}
