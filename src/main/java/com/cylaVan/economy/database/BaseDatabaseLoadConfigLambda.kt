/*
 * Reads the "value" column of the current result row as a nullable string.
 */
package com.cylaVan.economy.database

import java.sql.ResultSet

internal object BaseDatabaseLoadConfigLambda : (ResultSet) -> String? {
    override fun invoke(it: ResultSet): String? {
        return it.getString("value")
    }
}
