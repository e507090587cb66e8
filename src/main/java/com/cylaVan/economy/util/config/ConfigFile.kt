/*
 * Treats a YAML file in the plugin's data folder as a live configuration. On construction it works
 * out the file name, copies the bundled resource of that name when the file is missing, and then
 * loads it. Later `load` and `save` calls read and write that same file.
 */
package com.cylaVan.economy.util.config

import java.io.File

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin

class ConfigFile(
    fileName: String,
    private val plugin: JavaPlugin,
) : YamlConfiguration() {
    /**
     * Adds ".yml" only when it is missing, so "shop" and "shop.yml" both resolve to "shop.yml".
     */
    private var fileName = if (fileName.endsWith(".yml")) {
        fileName
    } else {
        "$fileName.yml"
    }
    private val configFile: File

    init {
        configFile = File(plugin.dataFolder, this.fileName)
        if (!configFile.exists()) {
            configFile.parentFile.mkdirs()
            saveDefault()
        }
        load()
    }

    fun saveDefault() = plugin.saveResource(fileName, false)

    fun load() {
        try {
            super.load(configFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun save() {
        try {
            super.save(configFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
