/*
 * Declares the suspendable operations a database backend offers: driver setup and connection
 * handling, loading balances and saving one balance per UUID, and reading and writing config
 * values by key.
 */
package com.cylaVan.economy.database

import java.sql.Connection
import java.util.UUID

interface IDatabase {
    suspend fun setup()
    suspend fun register()
    suspend fun initialize()
    suspend fun test(): Boolean?

    suspend fun getConnection(): Connection?
    suspend fun close(closeable: AutoCloseable?)

    suspend fun loadData()
    suspend fun saveData(uuid: UUID, balance: Double)

    suspend fun setConfig(key: String, value: Any?)
    suspend fun loadConfig(key: String): String?
}
