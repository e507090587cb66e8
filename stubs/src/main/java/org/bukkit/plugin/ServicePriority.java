// Stand-in for Bukkit's ServicePriority (not served here).
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
