/*
 * Performs the same callback-interleaved upgrade as Schema.migrate, but as a suspend function.
 * Each range goes to the top-level migrateInternal, which suspends until its statements finish.
 */
package org.zennevex.compose.core.database.core.database.composeApp

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.SqlDriver

// Migrates step by step, running each callback right after the version it is registered for.
internal suspend fun migrate(
    fromVersion: Long,
    versions: Array<AfterVersion>,
    toVersion: Long,
    driver: SqlDriver,
) {
    var i = fromVersion
    versions
        .filter { fromVersion <= it.afterVersion && it.afterVersion < toVersion }
        .sortedBy { it.afterVersion }
        .forEach {
            migrateInternal(driver = driver, fromVersion = i, toVersion = it.afterVersion + 1)
            it.block(driver)
            i = it.afterVersion + 1
        }
    // With fromVersion 1, toVersion 2 and no callbacks, i stays at 1 and a single call covers 1 to
    // 2.
    if (i < toVersion) {
        migrateInternal(driver = driver, fromVersion = i, toVersion = toVersion)
    }
}
