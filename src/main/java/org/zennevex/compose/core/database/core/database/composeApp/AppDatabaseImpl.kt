package org.zennevex.compose.core.database.core.database.composeApp

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import org.zennevex.compose.core.database.core.database.AppDatabase
import kotlin.reflect.KClass

/**
 * Lets callers reach the schema through AppDatabase::class without naming the internal
 * implementation class.
 */
val KClass<AppDatabase>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
    get() = AppDatabaseImpl.Schema

/**
 * The driver is handed straight to AppDatabaseImpl; this does not create or migrate the schema.
 */
fun KClass<AppDatabase>.newInstance(
    driver: SqlDriver
): AppDatabase {
    return AppDatabaseImpl(driver)
}
