/*
 * Sets up the plugin. onLoad fills the top-level lateinit globals that commands and managers read.
 * onEnable then starts the file, settings, inventory, economy, database and register managers in
 * that fixed order.
 */
package com.cylaVan.economy

import com.cylaVan.economy.manager.DatabaseManager
import com.cylaVan.economy.manager.EconomyManager
import com.cylaVan.economy.manager.FileManager
import com.cylaVan.economy.manager.RegisterManager
import com.cylaVan.economy.manager.SettingsManager
import com.cylaVan.economy.shade.smartinventory.SmartInventory
import com.cylaVan.economy.shade.smartinventory.manager.BasicSmartInventory
import org.bukkit.plugin.java.JavaPlugin
import java.util.logging.Logger

class KConomyPlugin : JavaPlugin() {

    /**
     * Runs before onEnable, so the globals exist before any manager or command reads them.
     */
    override fun onLoad() {
        PLUGIN_INSTANCE = this
        SMART_INVENTORY = BasicSmartInventory(this)
        LOGGER = server.logger
    }

    override fun onEnable() {
        FileManager.initialize()
        SettingsManager.initialize()
        SMART_INVENTORY.init()
        EconomyManager.initialize()
        DatabaseManager.initialize()
        RegisterManager.initialize()
    }
}
/**
 * Reading any of these before onLoad has run throws UninitializedPropertyAccessException.
 */
lateinit var PLUGIN_INSTANCE: KConomyPlugin
lateinit var SMART_INVENTORY: SmartInventory
lateinit var LOGGER: Logger
