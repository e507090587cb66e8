// Stand-in for Bukkit's Plugin (not served here).
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    boolean isEnabled();
}
