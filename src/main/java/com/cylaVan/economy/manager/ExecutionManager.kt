package com.cylaVan.economy.manager

import com.cylaVan.economy.PLUGIN_INSTANCE
import java.util.logging.Logger

/**
 * Set up on first access, so PLUGIN_INSTANCE must already exist.
 */
internal val LOGGER: Logger = PLUGIN_INSTANCE.logger
