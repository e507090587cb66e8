package com.cylaVan.economy.command

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin

/**
 * A command that is its own executor: the server's execute hands on to onCommand.
 */
abstract class AMyCommand<T : JavaPlugin>(val plugin: T, name: String) : Command(name), CommandExecutor {

    override fun execute(sender: CommandSender, commandLabel: String, args: Array<String>): Boolean {
        return onCommand(sender, this, commandLabel, args)
    }

    /**
     * Puts this command into the server's command map under its name and aliases; returns the map's
     * answer.
     */
    fun register(): Boolean {
        return plugin.server.commandMap.register(plugin.name, this)
    }
}
