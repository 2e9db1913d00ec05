/*
 * Keeps download bookkeeping in two SQLite tables through a SqlDriver: DownloadTask rows, matched
 * by id plus resourceId, and DownloadChunk rows, matched by chunkId, taskId and resourceId. Each
 * suspend writer runs one statement, awaits the affected-row count, then calls notifyQueries with
 * the table it changed, so live Query objects listening on that table run again. Readers come in
 * pairs: a typed overload that builds a row class, and a generic overload whose mapper is fed
 * column by column from the cursor. Readers that bind arguments use inner Query subclasses, while
 * fixed-SQL readers use the library's Query factory with a table list. The joined readers fold all
 * chunks of a task into one JSON array string.
 */
package org.zennevex.compose.core.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends SuspendingTransacterImpl so callers can wrap several of these writes in one transaction.
 * Inside a transaction the library holds back the notifyQueries signals until the commit, so
 * listeners never re-query half-applied changes.
 */
public class Download_taskQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes the DownloadTask row that matches both keys, and returns the number of rows deleted: 1
   * on a hit, 0 when nothing matches. This statement touches no DownloadChunk row itself.
   */
  public suspend fun deleteTaskAndChunksById(
    id: String,
    resourceId: String,
  ): Long {
    // The numeric identifier is the handle the driver gets for this statement. The same value is
    // passed to notifyQueries below, so both calls refer to one statement.
    val result = driver.execute(-524808329,
        """DELETE FROM DownloadTask WHERE id = ? AND resourceId = ?""", 2) {
      bindString(0, id)
      bindString(1, resourceId)
    }.await()
    // Signals only the DownloadTask table. The joined chunk readers also listen on DownloadTask,
    // so they still re-run after this delete.
    notifyQueries(-524808329) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Deletes every task under one resource, whatever its id, and returns how many rows went. For
   * example, three tasks sharing resourceId "r1" give 3, and an unknown resourceId gives 0.
   */
  public suspend fun deleteTasksAndChunksByResourceId(resourceId: String): Long {
    val result = driver.execute(892576514,
        """DELETE FROM DownloadTask WHERE resourceId = ?""", 1) {
      bindString(0, resourceId)
    }.await()
    notifyQueries(892576514) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Uses INSERT OR REPLACE. A row that collides on a unique key is removed and a fresh one
   * inserted, rather than the call being skipped. Columns left out of the list, such as
   * downloadLength, recordId, recordStudentReleativeId and lastProgress, then take their defaults
   * instead of keeping old values.
   */
  public suspend fun insertDownloadTaskIfNotExists(
    id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    taskType: Long,
    filePath: String,
    category: String,
    examType: Long,
    level: Long,
    status: String,
    totalChunks: Long,
    totalSize: Long,
    showName: String,
    fileName: String,
  ): Long {
    // The trailing 14 is the parameter count. It must equal both the number of ? markers and the
    // number of bind calls, or binding goes out of step.
    val result = driver.execute(1800393892,
      """INSERT OR REPLACE INTO DownloadTask (
          |    id, url, resourceId, resourceName,taskType, filePath, category,examType,level, status, totalChunks, totalSize, showName,fileName
          |)
          |VALUES (?, ?, ?, ?, ?,?, ?,?,?, ?, ?, ?,?,?)""".trimMargin(), 14) {
      // Bind indexes are zero-based and follow the column list order, not the parameter order of
      // this method. For example, taskType is bound fifth (index 4) and filePath sixth (index 5),
      // matching "resourceName,taskType, filePath".
      bindString(0, id)
      bindString(1, url)
      bindString(2, resourceId)
      bindString(3, resourceName)
      bindLong(4, taskType)
      bindString(5, filePath)
      bindString(6, category)
      bindLong(7, examType)
      bindLong(8, level)
      bindString(9, status)
      bindLong(10, totalChunks)
      bindLong(11, totalSize)
      bindString(12, showName)
      bindString(13, fileName)
    }.await()
    notifyQueries(1800393892) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Convenience overload that passes a mapper packing the 19 columns straight into
   * GetTaskAndChunksById. The lambda renames resourceId to resourceId_ so it does not shadow the
   * method argument.
   */
  public fun getTaskAndChunksById(id: String, resourceId: String): Query<GetTaskAndChunksById>
      = getTaskAndChunksById(id, resourceId, { task_id, url, resourceId_, resourceName, filePath,
      taskType, category, status, totalChunks, totalSize, downloadLength, showName, fileName,
      examType, recordStudentReleativeId, level, recordId, lastProgress, chunks ->
    GetTaskAndChunksById(
      task_id,
      url,
      resourceId_,
      resourceName,
      filePath,
      taskType,
      category,
      status,
      totalChunks,
      totalSize,
      downloadLength,
      showName,
      fileName,
      examType,
      recordStudentReleativeId,
      level,
      recordId,
      lastProgress,
      chunks
    )
  })

  /**
   * Cursor positions 0 to 18 follow the SELECT list of GetTaskAndChunksByIdQuery. Here
   * recordStudentReleativeId is at 14, level at 15 and recordId at 16. Every column but chunks is
   * read with !!, so a NULL there throws when the row is mapped. chunks stays nullable because a
   * task with no chunks yields NULL.
   */
  public fun <T : Any> getTaskAndChunksById(
    id: String,
    resourceId: String,
    mapper: (
      task_id: String,
      url: String,
      resourceId: String,
      resourceName: String,
      filePath: String,
      taskType: Long,
      category: String,
      status: String,
      totalChunks: Long,
      totalSize: Long,
      downloadLength: Long,
      showName: String,
      fileName: String,
      examType: Long,
      recordStudentReleativeId: String,
      level: Long,
      recordId: String,
      lastProgress: Double,
      chunks: String?,
    ) -> T,
  ): Query<T> = GetTaskAndChunksByIdQuery(id, resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Typed overload for the per-resource joined query. Each returned row is one task of that
   * resource, with its chunks folded into JSON text.
   */
  public fun getTasksAndChunksByResourceId(resourceId: String):
      Query<GetTasksAndChunksByResourceId> = getTasksAndChunksByResourceId(resourceId, {
      task_id, url, resourceId_, resourceName, filePath, taskType, category, status, totalChunks,
      totalSize, downloadLength, showName, fileName, examType, recordStudentReleativeId, level,
      recordId, lastProgress, chunks ->
    GetTasksAndChunksByResourceId(
      task_id,
      url,
      resourceId_,
      resourceName,
      filePath,
      taskType,
      category,
      status,
      totalChunks,
      totalSize,
      downloadLength,
      showName,
      fileName,
      examType,
      recordStudentReleativeId,
      level,
      recordId,
      lastProgress,
      chunks
    )
  })

  /**
   * Reads the same 19 positions as getTaskAndChunksById, because the SQL of
   * GetTasksAndChunksByResourceIdQuery lists the columns in the same order. Any change to either
   * SELECT list must be mirrored in the matching cursor indexes.
   */
  public fun <T : Any> getTasksAndChunksByResourceId(resourceId: String, mapper: (
    task_id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    filePath: String,
    taskType: Long,
    category: String,
    status: String,
    totalChunks: Long,
    totalSize: Long,
    downloadLength: Long,
    showName: String,
    fileName: String,
    examType: Long,
    recordStudentReleativeId: String,
    level: Long,
    recordId: String,
    lastProgress: Double,
    chunks: String?,
  ) -> T): Query<T> = GetTasksAndChunksByResourceIdQuery(resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Typed overload over every task in the table. It is ordered by resourceName descending, so the
   * list order is alphabetical in reverse, not by creation.
   */
  public fun getAllTasksAndChunks(): Query<GetAllTasksAndChunks> = getAllTasksAndChunks(
      { task_id, url, resourceId, resourceName, filePath, taskType, category, status,
      totalChunks, totalSize, downloadLength, showName, fileName, examType, recordStudentReleativeId,
      level, recordId, lastProgress, chunks ->
    GetAllTasksAndChunks(
      task_id,
      url,
      resourceId,
      resourceName,
      filePath,
      taskType,
      category,
      status,
      totalChunks,
      totalSize,
      downloadLength,
      showName,
      fileName,
      examType,
      recordStudentReleativeId,
      level,
      recordId,
      lastProgress,
      chunks
    )
  })

  /**
   * Fixed SQL, so no inner class is needed: the Query factory registers listeners on both
   * DownloadTask and DownloadChunk and re-runs this SELECT after a write to either. GROUP_CONCAT
   * joins the per-chunk objects with its default comma separator, and the outer brackets make a
   * JSON array. For example, two chunks give [{"chunkId":"a",...},{"chunkId":"b",...}]. A task
   * with no chunks gets NULL from the left join; GROUP_CONCAT skips NULLs, and '[' || NULL || ']'
   * is NULL, so chunks is null rather than "[]". GROUP_CONCAT does not fix the order of the
   * objects inside the array.
   */
  public fun <T : Any> getAllTasksAndChunks(mapper: (
    task_id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    filePath: String,
    taskType: Long,
    category: String,
    status: String,
    totalChunks: Long,
    totalSize: Long,
    downloadLength: Long,
    showName: String,
    fileName: String,
    examType: Long,
    recordStudentReleativeId: String,
    level: Long,
    recordId: String,
    lastProgress: Double,
    chunks: String?,
  ) -> T): Query<T> = Query(923237666, arrayOf("DownloadTask", "DownloadChunk"), driver,
      "download_task.sq", "getAllTasksAndChunks",
      """
      |SELECT
      |    t.id AS task_id,
      |    t.url,
      |    t.resourceId,
      |    t.resourceName,
      |    t.filePath,
      |    t.taskType,
      |    t.category,
      |    t.status,
      |    t.totalChunks,
      |    t.totalSize,
      |    t.downloadLength,
      |    t.showName,
      |    t.fileName,
      |    t.examType,
      |    t.recordStudentReleativeId,
      |    t.level,t.recordId,t.lastProgress,
      |    '[' || GROUP_CONCAT(
      |        '{"chunkId":"' || c.chunkId || '",'
      |        || '"chunkIndex":' || c.chunkIndex || ','
      |        || '"currentByte":' || c.currentByte || ','
      |        || '"startByte":' || c.startByte || ','
      |        || '"endByte":' || c.endByte || '}'
      |    ) || ']' AS chunks
      |FROM
      |    DownloadTask t
      |LEFT JOIN
      |    DownloadChunk c ON t.id = c.taskId AND t.resourceId = c.resourceId
      |GROUP BY
      |    t.id ORDER BY t.resourceName DESC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Removes every chunk of one task. Tasks are keyed by id plus resourceId, so both must match. It
   * returns the count, for example 4 for a task split into four chunks.
   */
  public suspend fun deleteChunksById(taskId: String, resourceId: String): Long {
    val result = driver.execute(-1456309749,
        """DELETE FROM DownloadChunk WHERE taskId = ? AND resourceId = ?""", 2) {
      bindString(0, taskId)
      bindString(1, resourceId)
    }.await()
    notifyQueries(-1456309749) { emit ->
      emit("DownloadChunk")
    }
    return result
  }

  /**
   * Like the task insert, this replaces a conflicting chunk row. currentByte is not in the column
   * list, so a replaced chunk loses its stored progress and takes the column default.
   */
  public suspend fun insertDownloadChunkIfNotExists(
    chunkId: String,
    taskId: String,
    resourceId: String,
    chunkIndex: Long,
    startByte: Long,
    endByte: Long,
  ): Long {
    // Six markers, six binds, and the parameter count 6 must stay in step.
    val result = driver.execute(1386626990,
      """INSERT OR REPLACE INTO DownloadChunk (chunkId, taskId,resourceId, chunkIndex, startByte, endByte)
          |VALUES (?, ?, ?,?, ?, ?)""".trimMargin(), 6) {
      bindString(0, chunkId)
      bindString(1, taskId)
      bindString(2, resourceId)
      bindLong(3, chunkIndex)
      bindLong(4, startByte)
      bindLong(5, endByte)
    }.await()
    notifyQueries(1386626990) { emit ->
      emit("DownloadChunk")
    }
    return result
  }

  /**
   * Moves every task whose status is neither 'Completed' nor 'Failed' to 'Paused', including tasks
   * already paused, which count toward the returned total. Status strings are compared exactly and
   * case-sensitively, so writers must use these same spellings.
   */
  public suspend fun updateAllDownloadingTasksToPaused(): Long {
    val result = driver.execute(2076898509,
        """UPDATE DownloadTask SET status = 'Paused' WHERE status != 'Completed' AND status != 'Failed'""",
        0).await()
    notifyQueries(2076898509) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * totalSize_ is the value destined for downloadLength. The second size parameter exists because
   * the SQL binds a separate marker inside the CASE.
   */
  public suspend fun updateTaskStatus(
    status: String,
    fileName: String,
    totalSize: Long,
    totalSize_: Long,
    id: String,
    resourceId: String,
  ): Long {
    // In SQLite every expression on the right of SET reads the row as it was before this UPDATE.
    // So the CASE tests the old status and copies the old totalSize, not the values bound above.
    // For example, with an old status of 'Paused' and totalSize_ 2048, downloadLength becomes
    // 2048. With an old status of 'Completed', downloadLength becomes the old totalSize.
    val result = driver.execute(1258922216,
      """
      |UPDATE DownloadTask
      |SET status = ?,
      |    fileName = ?,
      |    totalSize = ?,
      |    downloadLength = CASE
      |        WHEN status = 'Completed' THEN totalSize  -- 当状态为 'Completed' 时，设置 downloadLength = totalSize
      |        ELSE ?                             -- 否则设置 downloadLength 为传入的值
      |    END
      |WHERE id = ?
      |  AND resourceId = ?
      """.trimMargin(), 6) {
      bindString(0, status)
      bindString(1, fileName)
      bindLong(2, totalSize)
      // Index 3 is the ELSE branch of the CASE. It is ignored for rows that were already
      // 'Completed'.
      bindLong(3, totalSize_)
      bindString(4, id)
      bindString(5, resourceId)
    }.await()
    notifyQueries(1258922216) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Typed overload building DownloadTask rows without chunks. 'Failed' and 'Paused' tasks are
   * included, because only 'Completed' is filtered out.
   */
  public fun getActiveDownloadTasks(): Query<DownloadTask> = getActiveDownloadTasks(
      { id, url, resourceId, resourceName, filePath, taskType, category, examType, level, status,
      totalChunks, downloadLength, totalSize, showName, fileName, recordId,
      recordStudentReleativeId, lastProgress ->
    DownloadTask(
      id,
      url,
      resourceId,
      resourceName,
      filePath,
      taskType,
      category,
      examType,
      level,
      status,
      totalChunks,
      downloadLength,
      totalSize,
      showName,
      fileName,
      recordId,
      recordStudentReleativeId,
      lastProgress
    )
  })

  /**
   * Cursor order here follows the table-style SELECT: examType at 7, level at 8, status at 9, then
   * totalChunks, downloadLength, totalSize. This differs from the joined queries. ORDER BY id DESC
   * compares id as text, so "9" sorts before "10".
   */
  public fun <T : Any> getActiveDownloadTasks(mapper: (
    id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    filePath: String,
    taskType: Long,
    category: String,
    examType: Long,
    level: Long,
    status: String,
    totalChunks: Long,
    downloadLength: Long,
    totalSize: Long,
    showName: String,
    fileName: String,
    recordId: String,
    recordStudentReleativeId: String,
    lastProgress: Double,
  ) -> T): Query<T> = Query(-1799877966, arrayOf("DownloadTask"), driver, "download_task.sq",
      "getActiveDownloadTasks",
      """
      |SELECT DownloadTask.id, DownloadTask.url, DownloadTask.resourceId, DownloadTask.resourceName, DownloadTask.filePath, DownloadTask.taskType, DownloadTask.category, DownloadTask.examType, DownloadTask.level, DownloadTask.status, DownloadTask.totalChunks, DownloadTask.downloadLength, DownloadTask.totalSize, DownloadTask.showName, DownloadTask.fileName, DownloadTask.recordId, DownloadTask.recordStudentReleativeId, DownloadTask.lastProgress FROM DownloadTask WHERE status != 'Completed' ORDER BY id DESC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!
    )
  }

  /**
   * Typed overload of the joined query limited to unfinished tasks. Its column order differs from
   * getAllTasksAndChunks, so GetActiveDownloadTasksWithChunks takes level, recordId and
   * recordStudentReleativeId in that order.
   */
  public fun getActiveDownloadTasksWithChunks(): Query<GetActiveDownloadTasksWithChunks> =
      getActiveDownloadTasksWithChunks({ task_id, url, resourceId, resourceName, filePath, taskType,
      category, status, totalChunks, totalSize, downloadLength, showName, fileName, examType,
      level, recordId, recordStudentReleativeId, lastProgress, chunks ->
    GetActiveDownloadTasksWithChunks(
      task_id,
      url,
      resourceId,
      resourceName,
      filePath,
      taskType,
      category,
      status,
      totalChunks,
      totalSize,
      downloadLength,
      showName,
      fileName,
      examType,
      level,
      recordId,
      recordStudentReleativeId,
      lastProgress,
      chunks
    )
  })

  /**
   * Same JSON folding as getAllTasksAndChunks, but WHERE t.status != 'Completed' runs before
   * grouping. Here level is at 14, recordId at 15 and recordStudentReleativeId at 16, which is why
   * the mapper's parameter order differs from the other joined readers. Listeners cover both
   * tables, so a chunk progress update also re-emits this list.
   */
  public fun <T : Any> getActiveDownloadTasksWithChunks(mapper: (
    task_id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    filePath: String,
    taskType: Long,
    category: String,
    status: String,
    totalChunks: Long,
    totalSize: Long,
    downloadLength: Long,
    showName: String,
    fileName: String,
    examType: Long,
    level: Long,
    recordId: String,
    recordStudentReleativeId: String,
    lastProgress: Double,
    chunks: String?,
  ) -> T): Query<T> = Query(1637108830, arrayOf("DownloadTask", "DownloadChunk"), driver,
      "download_task.sq", "getActiveDownloadTasksWithChunks",
      """
      |SELECT
      |    t.id AS task_id,
      |    t.url,
      |    t.resourceId,
      |    t.resourceName,
      |    t.filePath,
      |    t.taskType,
      |    t.category,
      |    t.status,
      |    t.totalChunks,
      |    t.totalSize,
      |    t.downloadLength,
      |    t.showName,
      |    t.fileName,
      |    t.examType,
      |    t.level,
      |    t.recordId,
      |    t.recordStudentReleativeId,
      |    t.lastProgress,
      |    '[' || GROUP_CONCAT(
      |        '{"chunkId":"' || c.chunkId || '",'
      |        || '"chunkIndex":' || c.chunkIndex || ','
      |        || '"currentByte":' || c.currentByte || ','
      |        || '"startByte":' || c.startByte || ','
      |        || '"endByte":' || c.endByte || '}'
      |    ) || ']' AS chunks
      |FROM
      |    DownloadTask t
      |LEFT JOIN
      |    DownloadChunk c ON t.id = c.taskId AND t.resourceId = c.resourceId
      |    WHERE t.status != 'Completed'
      |GROUP BY
      |    t.id  ORDER BY t.resourceName DESC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Typed overload returning plain task rows for one resource. It uses the same 18-column layout
   * as DownloadTask.
   */
  public fun getTasksByResourceId(resourceId: String): Query<DownloadTask> =
      getTasksByResourceId(resourceId, { id, url, resourceId_, resourceName, filePath, taskType,
      category, examType, level, status, totalChunks, downloadLength, totalSize, showName,
      fileName, recordId, recordStudentReleativeId, lastProgress ->
    DownloadTask(
      id,
      url,
      resourceId_,
      resourceName,
      filePath,
      taskType,
      category,
      examType,
      level,
      status,
      totalChunks,
      downloadLength,
      totalSize,
      showName,
      fileName,
      recordId,
      recordStudentReleativeId,
      lastProgress
    )
  })

  /**
   * Cursor reads follow the SELECT in GetTasksByResourceIdQuery. That query has no ORDER BY, so
   * row order is whatever SQLite returns.
   */
  public fun <T : Any> getTasksByResourceId(resourceId: String, mapper: (
    id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    filePath: String,
    taskType: Long,
    category: String,
    examType: Long,
    level: Long,
    status: String,
    totalChunks: Long,
    downloadLength: Long,
    totalSize: Long,
    showName: String,
    fileName: String,
    recordId: String,
    recordStudentReleativeId: String,
    lastProgress: Double,
  ) -> T): Query<T> = GetTasksByResourceIdQuery(resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!
    )
  }

  /**
   * The lambda names its category parameter category_ to avoid shadowing the method argument; it
   * is still the value read from the row.
   */
  public fun getTasksByResourceIdAndCategory(resourceId: String, category: String):
      Query<DownloadTask> = getTasksByResourceIdAndCategory(resourceId, category, {
      id, url, resourceId_, resourceName, filePath, taskType, category_, examType, level, status,
      totalChunks, downloadLength, totalSize, showName, fileName, recordId,
      recordStudentReleativeId, lastProgress ->
    DownloadTask(
      id,
      url,
      resourceId_,
      resourceName,
      filePath,
      taskType,
      category_,
      examType,
      level,
      status,
      totalChunks,
      downloadLength,
      totalSize,
      showName,
      fileName,
      recordId,
      recordStudentReleativeId,
      lastProgress
    )
  })

  /**
   * Narrows getTasksByResourceId by an exact, case-sensitive category match. The mapper positions
   * are identical to that query's.
   */
  public fun <T : Any> getTasksByResourceIdAndCategory(
    resourceId: String,
    category: String,
    mapper: (
      id: String,
      url: String,
      resourceId: String,
      resourceName: String,
      filePath: String,
      taskType: Long,
      category: String,
      examType: Long,
      level: Long,
      status: String,
      totalChunks: Long,
      downloadLength: Long,
      totalSize: Long,
      showName: String,
      fileName: String,
      recordId: String,
      recordStudentReleativeId: String,
      lastProgress: Double,
    ) -> T,
  ): Query<T> = GetTasksByResourceIdAndCategoryQuery(resourceId, category) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!
    )
  }

  /**
   * Typed overload returning DownloadChunk rows. Column 6 is currentByte, the only progress field,
   * and it is absent from the chunk insert.
   */
  public fun getChunksByTaskId(taskId: String, resourceId: String):
      Query<DownloadChunk> = getChunksByTaskId(taskId, resourceId, { chunkId, taskId_, resourceId_,
      chunkIndex, startByte, endByte, currentByte ->
    DownloadChunk(
      chunkId,
      taskId_,
      resourceId_,
      chunkIndex,
      startByte,
      endByte,
      currentByte
    )
  })

  /**
   * Reads seven columns. The !! on currentByte means a chunk whose currentByte is NULL throws when
   * mapped, so inserted chunks rely on the column having a non-null default.
   */
  public fun <T : Any> getChunksByTaskId(
    taskId: String,
    resourceId: String,
    mapper: (
      chunkId: String,
      taskId: String,
      resourceId: String,
      chunkIndex: Long,
      startByte: Long,
      endByte: Long,
      currentByte: Long,
    ) -> T,
  ): Query<T> = GetChunksByTaskIdQuery(taskId, resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * Typed overload for a single task row. The lambda renames id to id_ so the value read from the
   * row does not shadow the method argument.
   */
  public fun getTaskById(id: String, resourceId: String): Query<DownloadTask> =
      getTaskById(id, resourceId, { id_, url, resourceId_, resourceName, filePath, taskType, category,
      examType, level, status, totalChunks, downloadLength, totalSize, showName, fileName, recordId,
      recordStudentReleativeId, lastProgress ->
    DownloadTask(
      id_,
      url,
      resourceId_,
      resourceName,
      filePath,
      taskType,
      category,
      examType,
      level,
      status,
      totalChunks,
      downloadLength,
      totalSize,
      showName,
      fileName,
      recordId,
      recordStudentReleativeId,
      lastProgress
    )
  })

  /**
   * Same 18-column layout as getActiveDownloadTasks. The Query can return zero rows when either
   * key does not match.
   */
  public fun <T : Any> getTaskById(
    id: String,
    resourceId: String,
    mapper: (
      id: String,
      url: String,
      resourceId: String,
      resourceName: String,
      filePath: String,
      taskType: Long,
      category: String,
      examType: Long,
      level: Long,
      status: String,
      totalChunks: Long,
      downloadLength: Long,
      totalSize: Long,
      showName: String,
      fileName: String,
      recordId: String,
      recordStudentReleativeId: String,
      lastProgress: Double,
    ) -> T,
  ): Query<T> = GetTaskByIdQuery(id, resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getDouble(17)!!
    )
  }

  /**
   * Writes only playback-related fields and leaves status, sizes and chunks alone. It returns 1
   * when the task exists and 0 otherwise.
   */
  public suspend fun updateTaskStatusWithRecord(
    lastProgress: Double,
    recordStudentReleativeId: String,
    recordId: String,
    id: String,
    resourceId: String,
  ): Long {
    // Five markers: three SET values followed by the two keys in the WHERE clause.
    val result = driver.execute(-1459202113,
      """
      |UPDATE DownloadTask
      |SET  lastProgress = ?,  -- 更新 lastProgress
      |     recordStudentReleativeId = ?,  -- 更新 lastProgress
      |     recordId = ?  -- 更新 recordId
      |WHERE id = ?
      |  AND resourceId = ?
      """.trimMargin(), 5) {
      // Binding order follows the SET clause, then id and resourceId, not the parameter names.
      bindDouble(0, lastProgress)
      bindString(1, recordStudentReleativeId)
      bindString(2, recordId)
      bindString(3, id)
      bindString(4, resourceId)
    }.await()
    notifyQueries(-1459202113) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Sets the chunk's progress to [currentByte], but only where the stored value is below
   * [currentByte_].
   */
  public suspend fun updateChunkProgress(
    currentByte: Long,
    chunkId: String,
    taskId: String,
    resourceId: String,
    currentByte_: Long,
  ): Long {
    // The currentByte < ? guard is part of the WHERE clause, so a chunk whose stored value is not
    // below the bound is left alone and the call returns 0. With both arguments equal, progress
    // can only grow. For example, stored 500 with 800/800 becomes 800 and returns 1, while 300/300
    // returns 0.
    val result = driver.execute(1611087625,
      """UPDATE DownloadChunk
          |SET currentByte = ?
          |WHERE chunkId = ?
          |  AND taskId = ?
          |  AND resourceId = ?
          |  AND currentByte < ?""".trimMargin(), 5) {
      // Index 0 is the new value and index 4 the threshold. Swapping them would compare against
      // the wrong number.
      bindLong(0, currentByte)
      bindString(1, chunkId)
      bindString(2, taskId)
      bindString(3, resourceId)
      bindLong(4, currentByte_)
    }.await()
    // Notifies DownloadChunk even when no row changed, so listeners may re-run after a rejected
    // update.
    notifyQueries(1611087625) { emit ->
      emit("DownloadChunk")
    }
    return result
  }

  /**
   * Typed overload returning only the file name and size, for callers that need no other task
   * columns.
   */
  public fun fileNameByTaskId(id: String, resourceId: String): Query<FileNameByTaskId> =
      fileNameByTaskId(id, resourceId, { fileName, totalSize ->
    FileNameByTaskId(
      fileName,
      totalSize
    )
  })

  /**
   * Two-column read: fileName at 0 and totalSize at 1, both with !!, so a NULL in either throws.
   */
  public fun <T : Any> fileNameByTaskId(
    id: String,
    resourceId: String,
    mapper: (fileName: String, totalSize: Long) -> T,
  ): Query<T> = FileNameByTaskIdQuery(id, resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!
    )
  }

  /**
   * Deletes every DownloadTask row with no WHERE clause, and returns the count. This statement
   * does not touch DownloadChunk.
   */
  public suspend fun deleteAllTasks(): Long {
    val result = driver.execute(683700384, """DELETE FROM DownloadTask""", 0).await()
    notifyQueries(683700384) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Sets any given status on every task not yet 'Completed'. Unlike
   * updateAllDownloadingTasksToPaused, 'Failed' tasks are also overwritten.
   */
  public suspend fun updateAllTasksStatus(status: String): Long {
    val result = driver.execute(-945874096,
        """UPDATE DownloadTask SET status = ? WHERE status != 'Completed'""", 1) {
      bindString(0, status)
    }.await()
    notifyQueries(-945874096) { emit ->
      emit("DownloadTask")
    }
    return result
  }

  /**
   * Inner class, so it uses the enclosing driver. It watches both tables because its SELECT joins
   * them.
   */
  public inner class GetTaskAndChunksByIdQuery<out T : Any>(
    public val id: String,
    public val resourceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The library calls addListener when a collector starts observing, and removeListener when it
     * stops. Both must name the same tables.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadTask", "DownloadChunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadTask", "DownloadChunk", listener = listener)
    }

    /**
     * This SELECT puts startByte before currentByte inside each chunk object, the reverse of the
     * other joined queries. Key order does not matter to a JSON object parser, but text
     * comparisons would see a difference.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 784700668,
        """
    |SELECT
    |    t.id AS task_id,
    |    t.url,
    |    t.resourceId,
    |    t.resourceName,
    |    t.filePath,
    |    t.taskType,
    |    t.category,
    |    t.status,
    |    t.totalChunks,
    |    t.totalSize,
    |    t.downloadLength,
    |    t.showName,
    |    t.fileName,
    |    t.examType,
    |    t.recordStudentReleativeId,
    |    t.level,t.recordId,t.lastProgress,
    |    '[' || GROUP_CONCAT(
    |        '{"chunkId":"' || c.chunkId || '",'
    |        || '"chunkIndex":' || c.chunkIndex || ','
    |        || '"startByte":' || c.startByte || ','
    |        || '"currentByte":' || c.currentByte || ','
    |        || '"endByte":' || c.endByte || '}'
    |    ) || ']' AS chunks
    |FROM
    |    DownloadTask t
    |LEFT JOIN
    |    DownloadChunk c ON t.id = c.taskId AND t.resourceId = c.resourceId
    |WHERE
    |    t.id = ? AND t.resourceId = ?
    |GROUP BY
    |    t.id ORDER BY t.resourceName DESC
    """.trimMargin(), mapper, 2) {
      // Both keys are bound on every execute, so re-running after a notification uses the id and
      // resourceId fixed at construction.
      bindString(0, id)
      bindString(1, resourceId)
    }

    /**
     * Label the library shows when this query is printed or logged.
     */
    override fun toString(): String = "download_task.sq:getTaskAndChunksById"
  }

  /**
   * Per-resource joined query. Its listener set matches the two tables in the join.
   */
  public inner class GetTasksAndChunksByResourceIdQuery<out T : Any>(
    public val resourceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadTask", "DownloadChunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadTask", "DownloadChunk", listener = listener)
    }

    /**
     * Apart from the WHERE t.resourceId = ? filter, the column list matches getAllTasksAndChunks.
     * That is why both mappers read the same positions.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 2008253213,
        """
    |SELECT
    |    t.id AS task_id,
    |    t.url,
    |    t.resourceId,
    |    t.resourceName,
    |    t.filePath,
    |    t.taskType,
    |    t.category,
    |    t.status,
    |    t.totalChunks,
    |    t.totalSize,
    |    t.downloadLength,
    |    t.showName,
    |    t.fileName,
    |        t.examType,
    |        t.recordStudentReleativeId,
    |        t.level,t.recordId,t.lastProgress,
    |    '[' || GROUP_CONCAT(
    |        '{"chunkId":"' || c.chunkId || '",'
    |        || '"chunkIndex":' || c.chunkIndex || ','
    |        || '"currentByte":' || c.currentByte || ','
    |        || '"startByte":' || c.startByte || ','
    |        || '"endByte":' || c.endByte || '}'
    |    ) || ']' AS chunks
    |FROM
    |    DownloadTask t
    |LEFT JOIN
    |    DownloadChunk c ON t.id = c.taskId AND t.resourceId = c.resourceId
    |WHERE
    |    t.resourceId = ?
    |GROUP BY
    |    t.id ORDER BY t.resourceName DESC
    """.trimMargin(), mapper, 1) {
      bindString(0, resourceId)
    }

    override fun toString(): String = "download_task.sq:getTasksAndChunksByResourceId"
  }

  /**
   * Plain task query for one resource. It listens only on DownloadTask, since no chunk data is
   * read.
   */
  public inner class GetTasksByResourceIdQuery<out T : Any>(
    public val resourceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadTask", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadTask", listener = listener)
    }

    /**
     * Column order here must stay aligned with the cursor indexes in getTasksByResourceId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1303617312,
        """SELECT DownloadTask.id, DownloadTask.url, DownloadTask.resourceId, DownloadTask.resourceName, DownloadTask.filePath, DownloadTask.taskType, DownloadTask.category, DownloadTask.examType, DownloadTask.level, DownloadTask.status, DownloadTask.totalChunks, DownloadTask.downloadLength, DownloadTask.totalSize, DownloadTask.showName, DownloadTask.fileName, DownloadTask.recordId, DownloadTask.recordStudentReleativeId, DownloadTask.lastProgress FROM DownloadTask WHERE resourceId = ?""",
        mapper, 1) {
      bindString(0, resourceId)
    }

    override fun toString(): String = "download_task.sq:getTasksByResourceId"
  }

  /**
   * Holds both filter values as public vals. They are bound on each execution.
   */
  public inner class GetTasksByResourceIdAndCategoryQuery<out T : Any>(
    public val resourceId: String,
    public val category: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadTask", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadTask", listener = listener)
    }

    /**
     * Filters on resourceId and category with exact equality. Category is bound second, at index
     * 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 920702709,
        """SELECT DownloadTask.id, DownloadTask.url, DownloadTask.resourceId, DownloadTask.resourceName, DownloadTask.filePath, DownloadTask.taskType, DownloadTask.category, DownloadTask.examType, DownloadTask.level, DownloadTask.status, DownloadTask.totalChunks, DownloadTask.downloadLength, DownloadTask.totalSize, DownloadTask.showName, DownloadTask.fileName, DownloadTask.recordId, DownloadTask.recordStudentReleativeId, DownloadTask.lastProgress FROM DownloadTask WHERE resourceId = ? AND category = ?""",
        mapper, 2) {
      bindString(0, resourceId)
      bindString(1, category)
    }

    override fun toString(): String = "download_task.sq:getTasksByResourceIdAndCategory"
  }

  /**
   * Chunk-only query. It listens on DownloadChunk alone, so task status changes do not re-run it.
   */
  public inner class GetChunksByTaskIdQuery<out T : Any>(
    public val taskId: String,
    public val resourceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadChunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadChunk", listener = listener)
    }

    /**
     * Matches on taskId and resourceId. Chunks are returned with no ORDER BY, so callers that need
     * chunkIndex order must sort.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 417617675,
        """SELECT DownloadChunk.chunkId, DownloadChunk.taskId, DownloadChunk.resourceId, DownloadChunk.chunkIndex, DownloadChunk.startByte, DownloadChunk.endByte, DownloadChunk.currentByte FROM DownloadChunk WHERE taskId = ? AND resourceId = ?""",
        mapper, 2) {
      bindString(0, taskId)
      bindString(1, resourceId)
    }

    override fun toString(): String = "download_task.sq:getChunksByTaskId"
  }

  /**
   * Single-task query keyed by both id and resourceId. It listens only on DownloadTask.
   */
  public inner class GetTaskByIdQuery<out T : Any>(
    public val id: String,
    public val resourceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadTask", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadTask", listener = listener)
    }

    /**
     * Uses the same 18-column list as the other plain task queries, so the shared DownloadTask
     * mapper fits all of them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1232568827,
        """SELECT DownloadTask.id, DownloadTask.url, DownloadTask.resourceId, DownloadTask.resourceName, DownloadTask.filePath, DownloadTask.taskType, DownloadTask.category, DownloadTask.examType, DownloadTask.level, DownloadTask.status, DownloadTask.totalChunks, DownloadTask.downloadLength, DownloadTask.totalSize, DownloadTask.showName, DownloadTask.fileName, DownloadTask.recordId, DownloadTask.recordStudentReleativeId, DownloadTask.lastProgress FROM DownloadTask WHERE id = ? AND resourceId = ?""",
        mapper, 2) {
      bindString(0, id)
      bindString(1, resourceId)
    }

    override fun toString(): String = "download_task.sq:getTaskById"
  }

  /**
   * Narrow query whose listener still covers the whole DownloadTask table. Any task write re-runs
   * it, not only writes to this row.
   */
  public inner class FileNameByTaskIdQuery<out T : Any>(
    public val id: String,
    public val resourceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadTask", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadTask", listener = listener)
    }

    /**
     * Selects just fileName and totalSize. The mapper in fileNameByTaskId reads positions 0 and 1
     * accordingly.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 519264614,
        """SELECT fileName,totalSize FROM DownloadTask WHERE id = ? AND resourceId = ?""", mapper,
        2) {
      bindString(0, id)
      bindString(1, resourceId)
    }

    /**
     * Label pairing the source file with the query name, used when the query is printed.
     */
    override fun toString(): String = "download_task.sq:fileNameByTaskId"
  }
}
