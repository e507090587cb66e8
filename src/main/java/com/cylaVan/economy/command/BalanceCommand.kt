/*
 * Handles the player balance command after refusing console senders and players without the base
 * permission. Two arguments look up another player's balance behind an extra permission, and any
 * other argument count shows the sender's own balance. Balances come from EconomyManager and are
 * shown by filling placeholders in message templates from SettingsManager.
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

/**
 * The command name and aliases come from the caller, but the plugin handed to the base class is
 * the global set in onLoad, so construction must follow onLoad.
 */
class BalanceCommand(command: String, aliases: List<String>) : AMyCommand<KConomyPlugin>(PLUGIN_INSTANCE, command) {

    init {
        setAliases(aliases)
    }

    override fun onCommand(commandSender: CommandSender, command: Command?, label: String?, args: Array<String>): Boolean {
        if (commandSender !is Player) {
            commandSender.sendMessage(SettingsManager.noConsole)
            return true
        }
        if (!commandSender.hasPermission("keconomy.player.balance")) {
            commandSender.sendMessage(SettingsManager.noPermission)
            return true
        }
        when (args.size) {
            2 -> {
                // With two arguments the first must be balance, bal or money, otherwise nothing is
                // sent; for example, /cmd foo Steve ends silently.
                if (!(args[0] == "balance" || args[0] == "bal" || args[0] == "money"))
                    return true
                if (!commandSender.hasPermission("keconomy.player.balance.other")) {
                    commandSender.sendMessage(SettingsManager.noPermission)
                    return true
                }
                // Online players are tried first, then the name is looked up among offline
                // players, so balances of absent players can be read.
                val target = Bukkit.getPlayer(args[1]) ?: Bukkit.getOfflinePlayer(args[1])
                if (target == null) {
                    commandSender.sendMessage(SettingsManager.targetOffline)
                    return true
                }
                val balance = EconomyManager.getBalance(target)
                commandSender.sendMessage(
                    SettingsManager.balanceOther
                        .replace("%player%", target.name)
                        .replace("%balance%", balance.toString())
                )
            }
            else -> {
                // Zero, one and three or more arguments all land here, and extra arguments are
                // never read.
                val balance = EconomyManager.getBalance(commandSender)
                commandSender.sendMessage(SettingsManager.balance.replace("%balance%", balance.toString()))
            }
        }
        return true
    }
}
