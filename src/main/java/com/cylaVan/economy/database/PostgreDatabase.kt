/*
 * Connects BaseDatabase to PostgreSQL: the constructor builds a JDBC URL from a configuration
 * section, register loads the driver class, and getConnection opens a new connection on each call.
 */
package com.cylaVan.economy.database

import com.cylaVan.economy.LOGGER
import org.bukkit.configuration.ConfigurationSection
import java.sql.Connection
import java.sql.DriverManager
import java.sql.SQLException
import java.util.logging.Level

class PostgreDatabase(section: ConfigurationSection) : BaseDatabase("Postgre") {
    private val url: String

    init {
        // Each absent key falls back to its default, so the non-null assertions hold.
        val host = section.getString("host", "localhost")!!
        val port = section.getInt("port", 5432)
        val database = section.getString("database", "minecraft")!!

        val username = section.getString("username", "root")!!
        val password = section.getString("password", "root")!!

        url = "jdbc:postgresql://$host:$port/$database?user=$username&password=$password"
    }

    override suspend fun register() {
        Class.forName("org.postgresql.Driver")
    }

    override suspend fun getConnection(): Connection? {
        try {
            return DriverManager.getConnection(url)
        } catch (e: SQLException) {
            LOGGER.log(Level.SEVERE, "SQL exception on initialize", e)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Either failure yields null, so callers must handle a missing connection.
        return null
    }
}
