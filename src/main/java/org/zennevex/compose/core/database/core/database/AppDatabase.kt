/*
 * Defines the database entry point, which exposes four query groups and suspending transactions,
 * plus a companion that supplies the async schema and builds instances from a driver.
 */
package org.zennevex.compose.core.database.core.database

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import org.zennevex.compose.core.database.Download_taskQueries
import org.zennevex.compose.core.database.Search_historyQueries
import org.zennevex.compose.core.database.User_sessionQueries
import org.zennevex.compose.core.database.View_recordQueries
import org.zennevex.compose.core.database.core.database.composeApp.newInstance
import org.zennevex.compose.core.database.core.database.composeApp.schema

/**
 * Because it extends SuspendingTransacter, transactions spanning these query groups run from
 * coroutines.
 */
interface AppDatabase : SuspendingTransacter {
    val download_taskQueries: Download_taskQueries

    val search_historyQueries: Search_historyQueries

    val user_sessionQueries: User_sessionQueries

    val view_recordQueries: View_recordQueries

    companion object {
        /**
         * The async schema's create and migrate return AsyncValue results, which callers await
         * before querying.
         */
        val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
            get() = AppDatabase::class.schema

        /**
         * Lets callers write AppDatabase(driver) and hands construction to the newInstance
         * extension.
         */
        operator fun invoke(driver: SqlDriver): AppDatabase = AppDatabase::class.newInstance(driver)
    }
}
