/*
 * Runs one round trip against a PostgreSQL and a MySQL server. It empties the tables, starts the
 * server with the chosen driver and changes balances. It then counts the rows over plain JDBC,
 * restarts on the same folder, and finally sets and reads a setting on a new database object.
 */
package com.cylaVan.economy

import com.cylaVan.economy.database.IDatabase
import com.cylaVan.economy.database.MySqlDatabase
import com.cylaVan.economy.database.PostgreDatabase
import com.cylaVan.economy.manager.FileManager
import kotlinx.coroutines.runBlocking
import org.bukkit.configuration.ConfigurationSection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.sql.DriverManager

/**
 * Storage in PostgreSQL and MariaDB servers on localhost, each with a user and a database named
 * kconomy (password kconomy), as .ci/run makes them.
 */
class SqlServerTest {

    @Test
    fun `postgre keeps the balances and the key value store`() =
        keepsBalances("postgre", "jdbc:postgresql://localhost:5432/kconomy") { PostgreDatabase(it) }

    @Test
    fun `mysql keeps the balances and the key value store`() =
        keepsBalances("mysql", "jdbc:mysql://localhost:3306/kconomy") { MySqlDatabase(it) }

    private fun keepsBalances(driver: String, url: String, open: (ConfigurationSection) -> IDatabase) {
        // Dropping both tables first makes the counts below start from nothing; the server's start
        // recreates them.
        DriverManager.getConnection(url, "kconomy", "kconomy").use {
            it.createStatement().execute("DROP TABLE IF EXISTS kconomy_balances")
            it.createStatement().execute("DROP TABLE IF EXISTS kconomy_config")
        }
        val test = TestServer {
            // Each replace matches a default value in the shipped config.yml, and changes nothing
            // if that text differs.
            it.replace("driver: sqlite", "driver: $driver").replace("database: minecraft", "database: kconomy")
                .replace("username: root", "username: kconomy").replace("password: root", "password: kconomy")
        }
        test.run("eco set alice 12.5", "eco add alice 1", "eco set bob 2")
        test.awaitWrites()
        DriverManager.getConnection(url, "kconomy", "kconomy").use {
            val rows = it.createStatement().executeQuery("SELECT COUNT(*), SUM(balance) FROM kconomy_balances")
            rows.next()
            assertEquals(2, rows.getInt(1))
            // alice ends at 12.5 plus 1, which is 13.5, and bob at 2: two rows summing to 15.5.
            assertEquals(15.5, rows.getDouble(2))
        }
        test.run("stop")
        // TestServer empties the in-memory balances before starting, so the 13.5 below must come
        // from the database.
        TestServer(test.dir)
        assertEquals(13.5, balanceOf("alice"))

        val database = open(FileManager.config.getConfigurationSection("database")!!.getConfigurationSection(driver)!!)
        runBlocking {
            database.setConfig("rate", 1.5)
            database.setConfig("rate", "2")
            assertEquals("2", database.loadConfig("rate"))
        }
    }
}
