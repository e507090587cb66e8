package com.cylaVan.economy.manager

import com.cylaVan.economy.PLUGIN_INSTANCE
import kotlinx.coroutines.runBlocking
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Set up on first access, so PLUGIN_INSTANCE must already exist.
 */
internal val LOGGER: Logger = PLUGIN_INSTANCE.logger

/**
 * Runs the queued work one piece at a time, in order, off the server thread. The worker thread ends
 * when the queue has been empty for a second.
 */
object ExecutionManager {

    private val executor = ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())

    fun addQueue(work: suspend () -> Unit) {
        executor.execute {
            try {
                runBlocking { work() }
            } catch (e: Exception) {
                LOGGER.log(Level.SEVERE, "ExecutionManager | Queued work failed", e)
            }
        }
    }
}
