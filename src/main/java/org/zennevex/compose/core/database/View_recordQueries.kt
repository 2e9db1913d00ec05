/*
 * Reads, inserts and deletes rows of the ViewingRecordModel table through a SqlDriver, with
 * suspending writes. Each write awaits the driver, then calls notifyQueries with the
 * "ViewingRecordModel" key. AllRecordQuery registers its listeners under that same key, so an
 * observed allRecord query learns of every change made here. Reads map cursor columns by position,
 * so the mapper order must match the SELECT's column order.
 */
package org.zennevex.compose.core.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class View_recordQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Column indices 0 to 7 follow the SELECT list in AllRecordQuery, so index 3 is watchTime and
   * index 6 is operator. The !! calls throw if any column comes back null.
   */
  public fun <T : Any> allRecord(operator_: String, mapper: (
    id: Long,
    timestamp: String,
    action: String,
    watchTime: Double,
    fid: String,
    progress: Double,
    operator: String,
    recordId: String,
  ) -> T): Query<T> = AllRecordQuery(operator_) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getDouble(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!
    )
  }

  /**
   * Values are passed by position, so the lambda's operator lands in the model's operator_
   * property.
   */
  public fun allRecord(operator_: String): Query<ViewingRecordModel> = allRecord(operator_) {
      id, timestamp, action, watchTime, fid, progress, operator, recordId ->
    ViewingRecordModel(
      id,
      timestamp,
      action,
      watchTime,
      fid,
      progress,
      operator,
      recordId
    )
  }

  /**
   * Deletes every row regardless of operator and returns the Long the driver reports.
   */
  public suspend fun cleanAllRecord(): Long {
    val result = driver.execute(871022208, """DELETE FROM ViewingRecordModel""", 0).await()
    notifyQueries(871022208) { emit ->
      emit("ViewingRecordModel")
    }
    return result
  }

  public suspend fun cleanRecord(operator_: String): Long {
    // Only rows whose operator equals the bound value are deleted.
    val result = driver.execute(-1901379101, """DELETE FROM ViewingRecordModel WHERE operator = ?""", 1) {
      bindString(0, operator_)
    }.await()
    notifyQueries(-1901379101) { emit ->
      emit("ViewingRecordModel")
    }
    return result
  }

  public suspend fun insertRecord(
    timestamp: String,
    action: String,
    watchTime: Double,
    fid: String,
    progress: Double,
    operator_: String,
    recordId: String,
  ): Long {
    // id is not in the column list, so the table supplies it. The seven binds follow the column
    // order, index 0 to 6.
    val result = driver.execute(-779527263, """
        |INSERT INTO ViewingRecordModel (timestamp, action, watchTime, fid, progress, operator, recordId)
        |    VALUES (?, ?, ?,?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(0, timestamp)
          bindString(1, action)
          bindDouble(2, watchTime)
          bindString(3, fid)
          bindDouble(4, progress)
          bindString(5, operator_)
          bindString(6, recordId)
        }.await()
    notifyQueries(-779527263) { emit ->
      emit("ViewingRecordModel")
    }
    return result
  }

  /**
   * Keeps operator_ so every re-execution after a notification binds the same filter.
   */
  public inner class AllRecordQuery<out T : Any>(
    public val operator_: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit {
      driver.addListener("ViewingRecordModel", listener = listener)
    }

    override fun removeListener(listener: Listener): Unit {
      driver.removeListener("ViewingRecordModel", listener = listener)
    }

    /**
     * timestamp is a String, so DESC ordering is textual: "9" sorts before "10".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(172591483, """SELECT ViewingRecordModel.id, ViewingRecordModel.timestamp, ViewingRecordModel.action, ViewingRecordModel.watchTime, ViewingRecordModel.fid, ViewingRecordModel.progress, ViewingRecordModel.operator, ViewingRecordModel.recordId FROM ViewingRecordModel  WHERE operator = ? ORDER BY timestamp DESC""", mapper, 1) {
      bindString(0, operator_)
    }

    override fun toString(): String = "view_record.sq:allRecord"
  }
}
