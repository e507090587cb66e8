/*
 * Provides helpers to shut the plugin down with a framed error and to render a millisecond
 * duration as localized day, hour, minute and second text. The unit constants are chained
 * multiples of SECOND, so formatMillis can peel off units from largest to smallest.
 */
package com.cylaVan.economy.util

import com.cylaVan.economy.PLUGIN_INSTANCE
import com.cylaVan.economy.manager.SettingsManager
import org.bukkit.Bukkit

object KUtils {
    private const val SECOND = 1000L
    private const val MINUTE = 60L * SECOND
    private const val HOUR = 60L * MINUTE
    private const val DAY = 24L * HOUR

    /**
     * The full trace of the cause is printed first, because the exception disable throws keeps
     * only a trimmed trace.
     */
    fun disable(msg: String, throwable: Throwable) {
        throwable.printStackTrace()
        disable(msg)
    }

    /**
     * This never returns normally: it disables the plugin and then throws.
     */
    fun disable(msg: String = "Plugin disabled!") {
        Bukkit.getPluginManager().disablePlugin(PLUGIN_INSTANCE)
        throw IllegalStateException(
            "\n" +
                    "\t-----------------------\n" +
                    "\t-----------------------\n" +
                    "\t-----------------------\n" +
                    "\t-----------------------\n" +
                    "\t\t${msg}...\n" +
                    "\t-----------------------\n" +
                    "\t-----------------------\n" +
                    "\t-----------------------\n"
        ).apply {
            // Only the first five frames are kept, so the console shows the banner with a short
            // trace.
            stackTrace = stackTrace.take(5).toTypedArray()
        }
    }

    /**
     * For example, 90061000 gives 1 day, 1 hour, 1 minute and 1 second, and any leftover below a
     * second is dropped.
     */
    fun formatMillis(time: Long): String {
        var millis = time
        val days = millis / DAY
        millis -= days * DAY
        val hours = millis / HOUR
        millis -= hours * HOUR
        val minutes = millis / MINUTE
        millis -= minutes * MINUTE
        val seconds = millis / SECOND
        millis -= seconds * SECOND

        val builder = StringBuilder()
        if (days > 0) builder.append("$days ${SettingsManager.days}")
        // Later units start with a space, so the text begins with a space when days is zero.
        if (hours > 0) builder.append(" $hours ${SettingsManager.hours}")
        if (minutes > 0) builder.append(" $minutes ${SettingsManager.minutes}")
        if (seconds > 0) builder.append(" $seconds ${SettingsManager.seconds}")
        // Zero, sub-second and negative input produce no parts and yield the now text with a
        // formatting-code prefix.
        if (builder.isEmpty()) builder.append("\u00a7a" + SettingsManager.now)
        return builder.toString()
    }

}
