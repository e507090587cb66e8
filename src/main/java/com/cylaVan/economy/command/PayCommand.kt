/*
 * Moves money from the player running the command to another online player. Checks run in order:
 * the sender is a player, holds the pay permission, and gave exactly two arguments. Then the
 * target is online and not the sender, the amount parses and is positive, and the sender can
 * afford it. The amount is then taken from the sender and given to the target, and both get a
 * message with the amount and their new balance.
 */
package com.cylaVan.economy.command

import com.cylaVan.economy.KConomyPlugin
import com.cylaVan.economy.PLUGIN_INSTANCE
import com.cylaVan.economy.manager.EconomyManager
import com.cylaVan.economy.manager.SettingsManager
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class PayCommand(command: String, aliases: List<String>) : AMyCommand<KConomyPlugin>(PLUGIN_INSTANCE, command) {

    init {
        setAliases(aliases)
    }

    override fun onCommand(commandSender: CommandSender, command: Command?, label: String?, args: Array<String>): Boolean {
        if (commandSender !is Player) {
            commandSender.sendMessage(SettingsManager.noConsole)
            return true
        }
        if (!commandSender.hasPermission("keconomy.player.pay")) {
            commandSender.sendMessage(SettingsManager.noPermission)
            return true
        }
        if (args.size != 2) {
            commandSender.sendMessage(SettingsManager.invalidPayUsage)
            return true
        }

        // Only online players can be paid, unlike the admin and balance commands, which also look
        // up offline players.
        val target = Bukkit.getPlayer(args[0])
        if (target == null) {
            commandSender.sendMessage(SettingsManager.targetOffline)
            return true
        }
        // Catches a player naming themselves as the recipient.
        if (target == commandSender) {
            commandSender.sendMessage(SettingsManager.cantPayYourself)
            return true
        }
        val amount = args[1].toDoubleOrNull()
        if (amount == null) {
            commandSender.sendMessage(SettingsManager.invalidAmount)
            return true
        }
        if (amount <= 0) {
            commandSender.sendMessage(SettingsManager.invalidAmount)
            return true
        }
        if (!EconomyManager.hasBalance(commandSender, amount)) {
            commandSender.sendMessage(SettingsManager.notEnoughMoney)
            return true
        }
        // The withdrawal runs before the deposit, and only after the hasBalance check has passed.
        EconomyManager.removeBalance(commandSender, amount)
        EconomyManager.addBalance(target, amount)
        // Both messages read the balances after the transfer, so each shows the new amount.
        commandSender.sendMessage(
            SettingsManager.payMessageSender
                .replace("%player%", target.name)
                .replace("%amount%", amount.toString())
                .replace("%balance%", EconomyManager.getBalance(commandSender).toString())
        )
        target.sendMessage(
            SettingsManager.payMessageReceiver
                .replace("%player%", commandSender.name)
                .replace("%amount%", amount.toString())
                .replace("%balance%", EconomyManager.getBalance(target).toString())
        )
        return true
    }
}
