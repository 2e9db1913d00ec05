/*
 * Reads and writes the SearchHistory table through a SqlDriver: one query returns the 30 newest
 * rows, and three suspending writes insert, clear or trim rows. Each write awaits the driver, then
 * notifies listeners of SearchHistory so live Query results re-run.
 */
package org.zennevex.compose.core.database

import androidx.compose.runtime.internal.StabilityInferred
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

@StabilityInferred(parameters = 0)
public class Search_historyQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns are read by position in SELECT order, so reordering the SQL needs matching index
   * changes; the 30-row limit matches deleteOldRecordsIfNeeded.
   */
  public fun <T : Any> getSearchHistory(mapper: (
    id: Long,
    keyword: String,
    timestamp: Long,
  ) -> T): Query<T> = Query(-357606621, arrayOf("SearchHistory"), driver, "search_history.sq",
      "getSearchHistory",
      "SELECT SearchHistory.id, SearchHistory.keyword, SearchHistory.timestamp FROM SearchHistory\nORDER BY timestamp DESC\nLIMIT 30") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun getSearchHistory(): Query<SearchHistory> = getSearchHistory { id, keyword,
      timestamp ->
    SearchHistory(
      id,
      keyword,
      timestamp
    )
  }

  public suspend fun insertSearchKeyword(keyword: String, timestamp: Long): Long {
    val result = driver.execute(-1518102341, """
        |INSERT OR REPLACE INTO SearchHistory (keyword, timestamp)
        |VALUES (?, ?)
        """.trimMargin(), parameters = 2) {
          bindString(0, keyword)
          bindLong(1, timestamp)
        }.await()
    // Notifying after the awaited write means listeners re-query only once the row is stored.
    notifyQueries(-1518102341) { emit -> emit("SearchHistory") }
    return result
  }

  public suspend fun cleanSearchKeyword(): Long {
    val result = driver.execute(-1843691227, """DELETE FROM  SearchHistory""", parameters = 0).await()
    notifyQueries(-1843691227) { emit -> emit("SearchHistory") }
    return result
  }

  public suspend fun deleteOldRecordsIfNeeded(): Long {
    // Keeps the 30 rows with the latest timestamps and deletes the rest; with 35 rows, the 5
    // oldest go.
    val result = driver.execute(1799263109, """
        |DELETE FROM SearchHistory
        |WHERE id NOT IN (SELECT id FROM SearchHistory ORDER BY timestamp DESC LIMIT 30)
        """.trimMargin(), parameters = 0).await()
    notifyQueries(1799263109) { emit -> emit("SearchHistory") }
    return result
  }
}
