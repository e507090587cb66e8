package com.cylaVan.economy.manager

import com.cylaVan.economy.util.KUtils

/**
 * Base of every manager: initialize() loads it, and a load that returns false disables the plugin.
 */
abstract class IManager(val name: String) {

    fun initialize() {
        if (!load()) KUtils.disable("$name couldn't be loaded")
    }

    protected abstract fun load(): Boolean
}
