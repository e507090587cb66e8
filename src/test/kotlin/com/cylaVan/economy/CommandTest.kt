package com.cylaVan.economy

import com.cylaVan.economy.manager.SettingsManager
import org.bukkit.Bukkit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

class CommandTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server with alice and
     * bob online and only alice op.
     */
    private val test = TestServer().apply { run("join alice", "join bob", "op alice") }

    @Test
    fun `balance shows the sender's own and refuses the console and players without the node`() {
        test.run("eco set bob 12.5")
        assertEquals("[bob] " + SettingsManager.balance.replace("%balance%", "12.5"), test.run("as bob balance"))
        assertEquals(SettingsManager.noConsole, test.run("balance"))
        // bob is not op, so once the node leaves the default set he lacks it.
        Bukkit.getPluginManager().defaultPermissions.remove("keconomy.player.balance")
        assertEquals("[bob] " + SettingsManager.noPermission, test.run("as bob balance"))
    }

    @Test
    fun `balance of another player, offline too, needs the other node`() {
        test.run("eco set carol 7")
        // The amount set as 7 is shown as 7.0 in the message.
        val expected = SettingsManager.balanceOther.replace("%player%", "carol").replace("%balance%", "7.0")
        assertEquals("[alice] $expected", test.run("as alice balance bal carol"))
        // Only words the command knows, such as bal or money, select another player; with foo it
        // prints nothing.
        assertEquals("", test.run("as alice balance foo carol"))
        assertEquals("[bob] " + SettingsManager.noPermission, test.run("as bob balance money carol"))
    }

    @Test
    fun `pay moves money and tells both players`() {
        test.run("eco set bob 50")
        val said = test.run("as bob pay alice 20").lines()
        // bob starts at 50, so paying 20 leaves him 30, and alice goes from 0 to 20.
        val sender = SettingsManager.payMessageSender.replace("%player%", "alice").replace("%amount%", "20.0").replace("%balance%", "30.0")
        val receiver = SettingsManager.payMessageReceiver.replace("%player%", "bob").replace("%amount%", "20.0").replace("%balance%", "20.0")
        assertEquals(listOf("[bob] $sender", "[alice] $receiver"), said)
        assertEquals(30.0, balanceOf("bob"))
        assertEquals(20.0, balanceOf("alice"))
    }

    @Test
    fun `pay refuses what it cannot do and moves nothing`() {
        test.run("eco set bob 10")
        assertEquals("[bob] " + SettingsManager.invalidPayUsage, test.run("as bob pay alice"))
        // carol never joined, so she counts as offline.
        assertEquals("[bob] " + SettingsManager.targetOffline, test.run("as bob pay carol 5"))
        assertEquals("[bob] " + SettingsManager.cantPayYourself, test.run("as bob pay bob 5"))
        assertEquals("[bob] " + SettingsManager.invalidAmount, test.run("as bob pay alice five"))
        // A negative amount is refused as invalid before the balance is checked; 10.5 on the next
        // line exceeds bob's 10.
        assertEquals("[bob] " + SettingsManager.invalidAmount, test.run("as bob pay alice -5"))
        assertEquals("[bob] " + SettingsManager.notEnoughMoney, test.run("as bob pay alice 10.5"))
        assertEquals(SettingsManager.noConsole, test.run("pay alice 5"))
        assertEquals(10.0, balanceOf("bob"))
        assertEquals(0.0, balanceOf("alice"))
    }

    @Test
    fun `eco add gives money`() {
        // give works like add: 5 then 2.5 make 7.5. Only the first line's message is checked.
        val said = test.run("eco add bob 5", "eco give bob 2.5")
        assertEquals(SettingsManager.add.replace("%player%", "bob").replace("%amount%", "5.0"), said.lines()[0])
        assertEquals(7.5, balanceOf("bob"))
    }

    @Test
    fun `eco remove takes money, below zero too`() {
        test.run("eco set bob 5")
        // Unlike pay, remove may go below zero: 5 less 2 less 4 is -1.
        val said = test.run("eco remove bob 2", "eco take bob 4")
        assertEquals(SettingsManager.remove.replace("%player%", "bob").replace("%amount%", "2.0"), said.lines()[0])
        assertEquals(-1.0, balanceOf("bob"))
    }

    @Test
    fun `eco set sets the balance`() {
        test.run("eco add bob 5")
        assertEquals(SettingsManager.set.replace("%player%", "bob").replace("%amount%", "3.0"), test.run("eco set bob 3"))
        assertEquals(3.0, balanceOf("bob"))
    }

    @Test
    fun `eco reset sets the reset amount`() {
        test.run("eco set bob 5")
        assertEquals(SettingsManager.reset.replace("%player%", "bob"), test.run("eco reset bob"))
        // 30.0 is the resetAmount of the shipped config, as the replacement in the reload test
        // shows.
        assertEquals(30.0, balanceOf("bob"))
    }

    @Test
    fun `eco reload applies the changed config`() {
        val config = File(test.dataFolder, "config.yml")
        // The file is edited on disk after the start, so only the reload can bring in the new
        // message and reset amount.
        config.writeText(config.readText().replace("Bakiyen: ", "Balance: ").replace("resetAmount: 30.0", "resetAmount: 12.5"))
        assertEquals(SettingsManager.reloaded, test.run("eco reload"))
        assertEquals("[bob] §6KConomy  §fBalance: §a0.0", test.run("as bob balance"))
        test.run("eco reset bob")
        assertEquals(12.5, balanceOf("bob"))
    }

    @Test
    fun `eco shows its usage and refuses bad amounts`() {
        assertEquals(SettingsManager.usage.toList(), test.run("eco").lines())
        assertEquals(SettingsManager.invalidAmount, test.run("eco add bob x"))
        // Zero is refused as an amount for set, so bob stays at 0.
        assertEquals(SettingsManager.invalidAmount, test.run("eco set bob 0"))
        assertEquals(0.0, balanceOf("bob"))
    }

    @Test
    fun `eco sub-commands each check their own node`() {
        assertEquals("[bob] " + SettingsManager.noPermission, test.run("as bob eco add alice 5"))
        // Holding keconomy.admin alone is not enough; each sub-command needs its own node, such as
        // keconomy.admin.add.
        Bukkit.getPluginManager().defaultPermissions.add("keconomy.admin")
        for (command in listOf("add alice 5", "remove alice 5", "set alice 5", "reset alice", "reload")) {
            assertEquals("[bob] " + SettingsManager.noPermission, test.run("as bob eco $command"), command)
        }
        Bukkit.getPluginManager().defaultPermissions.add("keconomy.admin.add")
        test.run("as bob eco add alice 5")
        assertEquals(5.0, balanceOf("alice"))
    }

    @Test
    fun `tab completion offers online players`() {
        // Only bob's name starts with b, so alice is not offered.
        assertEquals("bob", test.run("tab alice pay b"))
    }
}
