/*
 * Keeps player balances and named settings in two SQL tables over JDBC for the driver subclasses.
 * setup loads the subclass's driver, then creates both tables if they are missing. Every statement
 * goes through prepare, which opens a connection, binds the parameters in order, runs the
 * statement and closes both. Writes run an UPDATE and fall back to an INSERT when it changed no
 * row.
 */
package com.cylaVan.economy.database

import com.cylaVan.economy.LOGGER
import java.sql.Connection
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.util.UUID
import java.util.logging.Level

/**
 * The SQL shared by every driver; a subclass registers its driver and opens the connections. Each
 * call opens its own connection. SQL errors are logged, and the call then gives null.
 */
abstract class BaseDatabase(val name: String) : IDatabase {

    override suspend fun setup() {
        // The driver is loaded before initialize opens the first connection to create the tables.
        register()
        initialize()
    }

    override suspend fun initialize() {
        update("CREATE TABLE IF NOT EXISTS kconomy_balances (uuid VARCHAR(36) PRIMARY KEY, balance DOUBLE PRECISION NOT NULL)")
        update("CREATE TABLE IF NOT EXISTS kconomy_config (name VARCHAR(255) PRIMARY KEY, value TEXT)")
    }

    /**
     * Null when no connection can be opened.
     */
    override suspend fun test(): Boolean? = getConnection()?.use { it.isValid(5) }

    override suspend fun close(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            LOGGER.log(Level.WARNING, "$name | Couldn't close", e)
        }
    }

    override suspend fun loadData() {
        query("SELECT uuid, balance FROM kconomy_balances") { while (it.next()) BaseDatabaseLoadDataLambda(it) }
    }

    override suspend fun saveData(uuid: UUID, balance: Double) {
        // Zero rows updated means the player has no row yet, so one is inserted. A null count,
        // from a failed statement or connection, is not zero, so no insert is tried.
        if (update("UPDATE kconomy_balances SET balance = ? WHERE uuid = ?", balance, uuid.toString()) == 0)
            update("INSERT INTO kconomy_balances (uuid, balance) VALUES (?, ?)", uuid.toString(), balance)
    }

    override suspend fun setConfig(key: String, value: Any?) {
        // A null value is stored as SQL NULL, which loadConfig then returns as null, just like a
        // missing key.
        if (update("UPDATE kconomy_config SET value = ? WHERE name = ?", value?.toString(), key) == 0)
            update("INSERT INTO kconomy_config (name, value) VALUES (?, ?)", key, value?.toString())
    }

    override suspend fun loadConfig(key: String): String? {
        return query("SELECT value FROM kconomy_config WHERE name = ?", key) {
            if (it.next()) BaseDatabaseLoadConfigLambda(it) else null
        }
    }

    /**
     * For the subclasses' getConnection: logs a failure and gives null.
     */
    protected fun connect(url: String): Connection? {
        try {
            return DriverManager.getConnection(url)
        } catch (e: SQLException) {
            LOGGER.log(Level.SEVERE, "$name | Couldn't connect", e)
        }
        return null
    }

    private suspend fun update(sql: String, vararg params: Any?): Int? = prepare(sql, params) { it.executeUpdate() }

    /**
     * The ResultSet is closed as soon as read returns, so read must take out what it needs before
     * then.
     */
    private suspend fun <R> query(sql: String, vararg params: Any?, read: (ResultSet) -> R): R? =
        prepare(sql, params) { statement -> statement.executeQuery().use(read) }

    private suspend fun <R> prepare(sql: String, params: Array<out Any?>, run: (PreparedStatement) -> R): R? {
        val connection = getConnection() ?: return null
        try {
            return connection.prepareStatement(sql).use { statement ->
                params.forEachIndexed { index, param -> statement.setObject(index + 1, param) }
                run(statement)
            }
        } catch (e: SQLException) {
            LOGGER.log(Level.SEVERE, "$name | SQL exception: $sql", e)
            return null
        } finally {
            close(connection)
        }
    }
}
