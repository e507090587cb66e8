/*
 * Keeps player balances in an in-memory map keyed by UUID and queues a database write through
 * ExecutionManager after each change, so callers never wait on storage. Reads come only from the
 * map, and a player with no entry reads as 0.0. The OfflinePlayer overloads forward to the UUID
 * versions.
 */
package com.cylaVan.economy.manager

import com.cylaVan.economy.vault.KConomyVault
import org.bukkit.OfflinePlayer
import java.util.UUID

object EconomyManager : IManager("EconomyManager") {

    val playerMap = HashMap<UUID, Double>()

    // Vault API
    var economy = KConomyVault()

    override fun load(): Boolean { return true }

    fun getBalance(uuid: UUID): Double {
        return playerMap[uuid] ?: 0.0
    }

    private fun save(uuid: UUID, amount: Double) {
        ExecutionManager.addQueue { DatabaseManager.saveData(uuid, amount) }
    }

    fun setBalance(uuid: UUID, amount: Double) {
        playerMap[uuid] = amount
        save(uuid, amount)
    }

    fun addBalance(uuid: UUID, amount: Double) {
        playerMap[uuid] = getBalance(uuid) + amount
        // The new total is saved, not the change: adding 2.5 to 10.0 stores 12.5. Queued saves run
        // one at a time in order, so the latest total is written last.
        save(uuid, getBalance(uuid))
    }

    fun removeBalance(uuid: UUID, amount: Double) {
        // Nothing here keeps the result at or above zero: removing 5.0 from 3.0 stores -2.0.
        playerMap[uuid] = getBalance(uuid) - amount
        save(uuid, getBalance(uuid))
    }

    fun hasBalance(uuid: UUID, amount: Double): Boolean {
        return getBalance(uuid) >= amount
    }

    fun getBalance(player: OfflinePlayer) = getBalance(player.uniqueId)
    fun setBalance(player: OfflinePlayer, amount: Double) = setBalance(player.uniqueId, amount)
    fun addBalance(player: OfflinePlayer, amount: Double) = addBalance(player.uniqueId, amount)
    fun removeBalance(player: OfflinePlayer, amount: Double) = removeBalance(player.uniqueId, amount)
    fun hasBalance(player: OfflinePlayer, amount: Double) = hasBalance(player.uniqueId, amount)

    fun reload() { load() }
}
