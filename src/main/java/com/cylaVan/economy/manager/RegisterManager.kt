/*
 * Runs plugin startup. load sets up and loads the database, then registers the Vault economy
 * service and schedules command registration for the next server tick. If database setup fails,
 * load returns false before Vault or commands are touched. A missing Vault plugin throws out of
 * load instead. Each command either registers itself on older servers or has its declared
 * command's executor and tab completer wired.
 */
package com.cylaVan.economy.manager

import com.cylaVan.economy.LOGGER
import com.cylaVan.economy.PLUGIN_INSTANCE
import com.cylaVan.economy.command.AMyCommand
import com.cylaVan.economy.command.BalanceCommand
import com.cylaVan.economy.command.EconomyCommand
import com.cylaVan.economy.command.PayCommand
import com.cryptomorin.xseries.XMaterial
import kotlinx.coroutines.runBlocking
import net.milkbowl.vault.economy.Economy
import org.bukkit.Bukkit
import org.bukkit.command.TabCompleter
import org.bukkit.plugin.ServicePriority
import org.bukkit.scheduler.BukkitRunnable

/**
 * Loads the database and registers Vault and commands before reporting success; it returns true
 * only if the database test passes and none of these steps throws.
 */
object RegisterManager : IManager("RegisterManager") {
    override fun load(): Boolean {
        LOGGER.info("RegisterManager is initializing...")

        // runBlocking holds the calling thread until the block completes, so the Boolean returned
        // reflects the finished setup.
        return runBlocking {
            LOGGER.info("RegisterManager | Register started")
            // A false setup skips loadData and all registration.
            if (!DatabaseManager.setup()) return@runBlocking false
            DatabaseManager.loadData()
            LOGGER.info("RegisterManager | Database setup complete")
            registerCommand()
            LOGGER.info("RegisterManager | Register completed")
            true
        }
    }

    private fun registerCommand() {
        // This throws rather than returning false, so a missing Vault surfaces as an exception
        // from load.
        Bukkit.getPluginManager().getPlugin("Vault")
            ?: throw IllegalStateException("Vault not found")
        // The economy provider is registered with this plugin as its owner at High priority.
        Bukkit.getServicesManager().register(
            Economy::class.java,
            EconomyManager.economy,
            PLUGIN_INSTANCE,
            ServicePriority.High
        )

        // runTask runs this on the main thread on a later tick, so load returns before any command
        // is registered.
        object : BukkitRunnable() {
            override fun run() {
                registerCommand(
                    SettingsManager.economyCommand,
                    EconomyCommand(
                        SettingsManager.economyCommand,
                        SettingsManager.economyCommandAliases
                    )
                )
                registerCommand(
                    SettingsManager.balanceCommand,
                    BalanceCommand(
                        SettingsManager.balanceCommand,
                        SettingsManager.balanceCommandAliases
                    )
                )
                registerCommand(
                    SettingsManager.payCommand,
                    PayCommand(
                        SettingsManager.payCommand,
                        SettingsManager.payCommandAliases
                    )
                )
            }
        }.runTask(PLUGIN_INSTANCE)
    }

    fun <T : AMyCommand<*>> registerCommand(name: String, executor: T) {
        // Older server versions: the command registers itself
        if (!XMaterial.supports(19)) {
            LOGGER.info("RegisterManager | Command register: " + executor.register())
            return
        }

        // getCommand returns null for names not declared by the plugin, and the safe calls then
        // skip wiring without error.
        val pluginCommand = PLUGIN_INSTANCE.getCommand(name)
        pluginCommand?.tabCompleter = TabCompleter { sender, _, label, args ->
            return@TabCompleter executor.tabComplete(sender, label, args)
        }
        pluginCommand?.setExecutor(executor)
    }

}
