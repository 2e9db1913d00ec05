/*
 * Wraps a platform SqlDriver in the AppDatabase used by the app.
 */
package org.zennevex.compose.core.database

import app.cash.sqldelight.db.SqlDriver
import org.zennevex.compose.core.database.core.database.AppDatabase

fun createDatabase(driver: SqlDriver): AppDatabase {
    return AppDatabase(driver)
}
