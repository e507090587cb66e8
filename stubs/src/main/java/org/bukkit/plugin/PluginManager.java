// Stand-in for Bukkit's PluginManager (not served here): the loaded plug-ins, enabled and disabled.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Set<String> defaultPermissions = new HashSet<>();

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getName().equals(name)) return plugin;
        }
        return null;
    }

    /** The permissions that every player has, from the plugin.yml nodes marked default: true. */
    public Set<String> getDefaultPermissions() {
        return defaultPermissions;
    }

    /** A plug-in whose onEnable throws is logged and disabled. */
    public void enablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            Bukkit.getServer().getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
