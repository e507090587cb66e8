// Stand-in for SmartInventory's BasicSmartInventory (not served here).
package com.cylaVan.economy.shade.smartinventory.manager;

import com.cylaVan.economy.shade.smartinventory.SmartInventory;
import org.bukkit.plugin.Plugin;

public class BasicSmartInventory implements SmartInventory {

    /**
     * Ignores the plugin, which the library keeps.
     */
    public BasicSmartInventory(Plugin plugin) {
    }

    @Override
    public void init() {
    }
}
