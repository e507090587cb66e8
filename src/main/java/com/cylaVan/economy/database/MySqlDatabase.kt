/*
 * Builds one MySQL JDBC URL from a config section, with the credentials in its query string, and
 * opens every connection with that URL through BaseDatabase's connect.
 */
package com.cylaVan.economy.database

import org.bukkit.configuration.ConfigurationSection
import java.sql.Connection

class MySqlDatabase(section: ConfigurationSection) : BaseDatabase("MySql") {
    private val url: String

    init {
        val host = section.getString("host", "localhost")!!
        val port = section.getInt("port", 3306)
        val database = section.getString("database", "minecraft")!!

        val username = section.getString("username", "root")!!
        val password = section.getString("password", "root")!!

        // Username and password go in unencoded, so they must not contain '&', '=' or '#'.
        url = "jdbc:mysql://$host:$port/$database?user=$username&password=$password"
    }

    override suspend fun register() {
        Class.forName("com.mysql.cj.jdbc.Driver")
    }

    override suspend fun getConnection(): Connection? = connect(url)
}
