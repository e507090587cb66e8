/*
 * Collects values keyed as %key% placeholders and substitutes them into a string or each line of a
 * list.
 */
package com.cylaVan.economy.util.base

class Replacer {

    val map = HashMap<String, String>()

    fun add(key: String, value: Any?): Replacer = apply {

        // Null values are skipped, so their placeholders stay in the text, and a repeated key
        // overwrites the earlier value.
        if (value != null) map["%${key}%"] = value.toString()
    }

    fun replace(base: String): String {
        var ret = base
        map.forEach {
            ret = ret.replace(it.key, it.value)
        }
        return ret
    }

    fun replace(base: List<String>): List<String> {
        val ret = ArrayList<String>()
        base.forEach { ret.add(replace(it)) }
        return ret
    }

    fun replace(vararg base: String): List<String> = replace(base.toList())
}
