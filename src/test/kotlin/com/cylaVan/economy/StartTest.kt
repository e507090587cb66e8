package com.cylaVan.economy

import com.cylaVan.economy.database.SQLiteDatabase
import com.cylaVan.economy.manager.FileManager
import com.cylaVan.economy.manager.SettingsManager
import com.cylaVan.economy.vault.KConomyVault
import kotlinx.coroutines.runBlocking
import net.milkbowl.vault.economy.Economy
import org.bukkit.Bukkit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.sql.DriverManager

class StartTest {

    @Test
    fun `start writes the config, registers the economy and the commands`() {
        val test = TestServer()
        // No config edit is given, so the start itself writes config.yml from the jar.
        assertTrue(File(test.dataFolder, "config.yml").isFile)
        assertTrue(PLUGIN_INSTANCE.isEnabled)
        assertTrue(Bukkit.getServicesManager().load(Economy::class.java) is KConomyVault)
        val noConsole = SettingsManager.noConsole
        // The console gets noConsole for balance and for pay, then eco prints its usage lines.
        assertEquals(listOf(noConsole, noConsole) + SettingsManager.usage, test.run("balance", "pay", "eco").lines())
    }

    @Test
    fun `a config without a database section, with an unknown driver or an unreachable database disables the plug-in`() {
        // Cutting the text at database: drops the whole section; eco then prints nothing at all.
        val noSection = TestServer { it.substringBefore("database:") }
        assertFalse(PLUGIN_INSTANCE.isEnabled)
        assertEquals("", noSection.run("eco"))
        TestServer { it.replace("driver: sqlite", "driver: oracle") }
        assertFalse(PLUGIN_INSTANCE.isEnabled)
        // No folder named missing exists in the data folder, so the SQLite connection fails and
        // the plug-in is disabled.
        TestServer { it.replace("file: database.db", "file: missing/database.db") }
        assertFalse(PLUGIN_INSTANCE.isEnabled)
    }

    @Test
    fun `vault reads and changes balances`() {
        TestServer()
        val economy = Bukkit.getServicesManager().load(Economy::class.java)
        val bob = Bukkit.getOfflinePlayer("bob")
        assertEquals("KConomy", economy.name)
        assertTrue(economy.isEnabled)
        // The shipped decimal format gives two places here: 3.14159 is shown as 3.14.
        assertEquals("3.14", economy.format(3.14159))
        assertEquals("₺", economy.currencyNameSingular())
        assertEquals("₺", economy.currencyNamePlural())
        assertTrue(economy.depositPlayer(bob, 10.0).transactionSuccess())
        assertEquals(6.0, economy.withdrawPlayer(bob, 4.0).balance)
        assertTrue(economy.has(bob, 6.0))
        // 6.5 exceeds bob's 6, and the last line shows that this refusal and the next two left him
        // at 6.
        assertFalse(economy.withdrawPlayer(bob, 6.5).transactionSuccess())
        assertFalse(economy.withdrawPlayer(bob, -1.0).transactionSuccess())
        assertFalse(economy.depositPlayer(bob, 0.0).transactionSuccess())
        assertEquals(6.0, economy.getBalance(bob))
    }

    @Test
    fun `sqlite keeps the balances for the next start`() {
        val test = TestServer()
        test.run("eco set bob 5", "eco add bob 2.5", "eco set alice 1")
        // Writes run through ExecutionManager's queue, so they are awaited before stopping and
        // reading the file.
        test.awaitWrites()
        test.run("stop")
        DriverManager.getConnection("jdbc:sqlite:" + File(test.dataFolder, "database.db")).use {
            val rows = it.createStatement().executeQuery("SELECT COUNT(*) FROM kconomy_balances")
            // bob's set and add share one row, so the table holds two.
            assertEquals(2, rows.getInt(1))
        }
        TestServer(test.dir)
        assertEquals(7.5, balanceOf("bob"))
        assertEquals(1.0, balanceOf("alice"))
    }

    @Test
    fun `the key value store gives back what was set`() {
        TestServer()
        // A second object over the same file as the running server; setup only creates tables that
        // are missing.
        val database = SQLiteDatabase(FileManager.config.getConfigurationSection("database")!!.getConfigurationSection("sqlite")!!)
        runBlocking {
            database.setup()
            database.setConfig("rate", 1.5)
            // The second set updates the existing row, so the later value wins.
            database.setConfig("rate", "2")
            assertEquals("2", database.loadConfig("rate"))
            assertNull(database.loadConfig("missing"))
        }
    }
}
