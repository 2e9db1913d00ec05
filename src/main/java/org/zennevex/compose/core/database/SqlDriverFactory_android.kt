/*
 * Builds the Android SqlDriver inside a Koin scope, taking the app context from Koin for the
 * uoocDatabase.db file.
 */
package org.zennevex.compose.core.database

import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.zennevex.compose.core.database.core.database.AppDatabase

fun Scope.sqlDriverFactory(): SqlDriver {
    return AndroidSqliteDriver(
        AppDatabase.Schema.synchronous(),
        context = androidContext(),
        name = "uoocDatabase.db",
    )
}
