// Stand-in for Bukkit's Material (not served here): the stand-in server has no blocks or items, so no material.
package org.bukkit;

public enum Material {
    ;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
