// Stand-in for the SmartInventory menu library (not served here), which KConomy's jar carries under this package.
package com.cylaVan.economy.shade.smartinventory;

public interface SmartInventory {
    /** The library sets up its inventory listeners here; the stand-in server has no inventories. */
    void init();
}
