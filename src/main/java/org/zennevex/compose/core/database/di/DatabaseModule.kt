/*
 * Koin module for the database layer: the driver from sqlDriverFactory is passed to
 * createDatabase, and the resulting AppDatabase goes to both DAOs.
 */
package org.zennevex.compose.core.database.di

import app.cash.sqldelight.db.SqlDriver
import org.koin.dsl.module
import org.zennevex.compose.core.database.core.database.AppDatabase
import org.zennevex.compose.core.database.createDatabase
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.core.database.dao.ViewRecordDao
import org.zennevex.compose.core.database.sqlDriverFactory

// One driver and one database for the process; the DAOs share them.
val databaseModule = module {
    single<SqlDriver> { sqlDriverFactory() }
    // get() resolves the SqlDriver single declared above.
    single<AppDatabase> { createDatabase(get()) }
    single { UoocDao(get()) }
    single { ViewRecordDao(get()) }
}
