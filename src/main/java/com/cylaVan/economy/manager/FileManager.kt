package com.cylaVan.economy.manager

import com.cylaVan.economy.PLUGIN_INSTANCE
import com.cylaVan.economy.util.config.ConfigFile

/**
 * Holds config.yml, written to the data folder from the jar when missing.
 */
object FileManager : IManager("FileManager") {

    lateinit var config: ConfigFile

    override fun load(): Boolean {
        config = ConfigFile("config", PLUGIN_INSTANCE)
        return true
    }

    fun reload() {
        config.load()
    }
}
