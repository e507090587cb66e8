// Stand-in for Bukkit's BukkitRunnable (not served here).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /** Runs this on the server thread right after the current work. */
    public void runTask(Plugin plugin) {
        Bukkit.getServer().runTask(this);
    }
}
