/*
 * Reads a row's "uuid" and "balance" columns and stores the balance in EconomyManager.playerMap
 * under that UUID, replacing any earlier entry.
 */
package com.cylaVan.economy.database

import com.cylaVan.economy.manager.EconomyManager
import java.sql.ResultSet
import java.util.UUID

internal object BaseDatabaseLoadDataLambda : (ResultSet) -> Unit {
    override fun invoke(it: ResultSet) {
        // A malformed uuid string makes fromString throw.
        val uuid = UUID.fromString(it.getString("uuid"))
        val balance = it.getDouble("balance")
        EconomyManager.playerMap[uuid] = balance
    }
}
