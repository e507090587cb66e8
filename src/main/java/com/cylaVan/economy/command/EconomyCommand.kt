/*
 * Dispatches admin economy sub-commands by argument count, after a base keconomy.admin permission
 * check. One argument reloads files, settings and the economy; two reset a player to the
 * configured amount; three add, remove or set a balance by a parsed positive amount. Each
 * sub-command checks its own permission as well. Every outcome is reported through SettingsManager
 * templates with %player% and %amount% placeholders.
 */
package com.cylaVan.economy.command

import com.cylaVan.economy.KConomyPlugin
import com.cylaVan.economy.PLUGIN_INSTANCE
import com.cylaVan.economy.manager.EconomyManager
import com.cylaVan.economy.manager.FileManager
import com.cylaVan.economy.manager.SettingsManager
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender

class EconomyCommand(command: String, aliases: List<String>) : AMyCommand<KConomyPlugin>(PLUGIN_INSTANCE, command) {

    init {
        setAliases(aliases)
    }

    override fun onCommand(commandSender: CommandSender, command: Command?, label: String?, args: Array<String>): Boolean {
        if (!commandSender.hasPermission("keconomy.admin")) {
            commandSender.sendMessage(SettingsManager.noPermission)
            return true
        }
        // Unknown sub-commands with 1 to 3 arguments are ignored silently; usage only for other lengths
        when (args.size) {
            1 -> {
                when (args[0]) {
                    "reload" -> {
                        if (!commandSender.hasPermission("keconomy.admin.reload")) {
                            commandSender.sendMessage(SettingsManager.noPermission)
                            return true
                        }
                        // Reloads in the same order that onEnable starts things: files before
                        // settings, and settings before the economy manager.
                        FileManager.reload()
                        SettingsManager.reload()
                        EconomyManager.reload()
                        commandSender.sendMessage(SettingsManager.reloaded)
                        return true
                    }
                }
            }
            2 -> {
                // Looks up online players first and then offline players by name, so accounts of
                // absent players can also be reset.
                val target = Bukkit.getPlayer(args[1]) ?: Bukkit.getOfflinePlayer(args[1])
                if (target == null) {
                    commandSender.sendMessage(SettingsManager.targetOffline)
                    return true
                }
                when (args[0]) {
                    "reset" -> {
                        if (!commandSender.hasPermission("keconomy.admin.reset")) {
                            commandSender.sendMessage(SettingsManager.noPermission)
                            return true
                        }
                        // Replaces the balance outright with the configured reset amount rather
                        // than adding to it.
                        EconomyManager.setBalance(target, SettingsManager.resetAmount)
                        // A null player name is shown as a dash.
                        commandSender.sendMessage(SettingsManager.reset.replace("%player%", target.name ?: "-"))
                        return true
                    }
                }
            }
            3 -> {
                val target = Bukkit.getPlayer(args[1]) ?: Bukkit.getOfflinePlayer(args[1])
                if (target == null) {
                    commandSender.sendMessage(SettingsManager.targetOffline)
                    return true
                }
                // The amount is checked before the sub-command is known. So /cmd foo Steve abc
                // still gets the invalid-amount message, while /cmd foo Steve 5 gets no reply at
                // all.
                val amount = args[2].toDoubleOrNull()
                if (amount == null) {
                    commandSender.sendMessage(SettingsManager.invalidAmount)
                    return true
                }
                // Only strictly positive amounts go on, so both 0 and -5 get the invalid-amount
                // message.
                if (amount <= 0) {
                    commandSender.sendMessage(SettingsManager.invalidAmount)
                    return true
                }
                when (args[0]) {
                    "add", "give" -> {
                        if (!commandSender.hasPermission("keconomy.admin.add")) {
                            commandSender.sendMessage(SettingsManager.noPermission)
                            return true
                        }
                        EconomyManager.addBalance(target, amount)
                        commandSender.sendMessage(
                            SettingsManager.add
                                .replace("%player%", target.name ?: "-")
                                .replace("%amount%", amount.toString())
                        )
                    }
                    "remove", "take" -> {
                        if (!commandSender.hasPermission("keconomy.admin.remove")) {
                            commandSender.sendMessage(SettingsManager.noPermission)
                            return true
                        }
                        // Removal reuses addBalance with the negated amount; for example, take
                        // Steve 10 adds -10 to that balance.
                        EconomyManager.addBalance(target, -amount)
                        commandSender.sendMessage(
                            SettingsManager.remove
                                .replace("%player%", target.name ?: "-")
                                .replace("%amount%", amount.toString())
                        )
                    }
                    "set" -> {
                        if (!commandSender.hasPermission("keconomy.admin.set")) {
                            commandSender.sendMessage(SettingsManager.noPermission)
                            return true
                        }
                        // Set replaces the balance with the given amount, which the earlier check
                        // keeps above zero.
                        EconomyManager.setBalance(target, amount)
                        commandSender.sendMessage(
                            SettingsManager.set
                                .replace("%player%", target.name ?: "-")
                                .replace("%amount%", amount.toString())
                        )
                    }
                }
                // Every three-argument call ends here, including unknown sub-commands, which send
                // nothing.
                return true
            }
            else -> commandSender.sendMessage(SettingsManager.usage)
        }
        // Reached after the usage message, and after one- or two-argument calls that matched no
        // sub-command.
        return true
    }
}
