/*
 * Applies a Replacer to an item's display name and lore and returns the same stack. A null
 * replacer leaves the stack unchanged.
 */
@file:JvmName("ReplacerKt")

package com.cylaVan.economy.util.base

import org.bukkit.inventory.ItemStack

fun ItemStack.replace(replacer: Replacer?): ItemStack {
    replacer?.also {
        val meta = itemMeta!!
        if (meta.hasDisplayName()) {
            meta.displayName = it.replace(meta.displayName)
        }
        if (meta.hasLore()) {
            meta.lore = it.replace(meta.lore!!)
        }
        // The edited meta is written back so that the changes reach the stack.
        itemMeta = meta
    }
    return this
}
