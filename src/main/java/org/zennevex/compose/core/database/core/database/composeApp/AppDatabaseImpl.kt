/*
 * Builds an AppDatabase on top of a single SqlDriver and defines the schema used to create or
 * upgrade its tables. The two KClass extensions are the entry points: one exposes the schema and
 * the other builds an instance. The implementation class passes the same driver to the suspending
 * transacter base and to the four query holders. The nested Schema object reports version 2. Its
 * create builds every table and then every index, awaiting each statement in turn. Its migrate
 * walks from an old version to a new one, running caller callbacks at the versions they are
 * registered for.
 */
package org.zennevex.compose.core.database.core.database.composeApp

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import org.zennevex.compose.core.database.Download_taskQueries
import org.zennevex.compose.core.database.Search_historyQueries
import org.zennevex.compose.core.database.User_sessionQueries
import org.zennevex.compose.core.database.View_recordQueries
import org.zennevex.compose.core.database.core.database.AppDatabase

/**
 * Lets callers reach the schema through AppDatabase::class, for example AppDatabase::class.schema,
 * so it can be handed to whatever opens the driver and calls create or migrate.
 */
val KClass<AppDatabase>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
    get() = AppDatabaseImpl.Schema

/**
 * The returned database, its transacter and all four query holders send their statements through
 * this one driver instance.
 */
fun KClass<AppDatabase>.newInstance(
    driver: SqlDriver
): AppDatabase {
    return AppDatabaseImpl(driver)
}

/**
 * The SuspendingTransacterImpl base and every query holder below receive the same driver, so
 * transactions opened through this object and the queries run inside them use one connection
 * source.
 */
internal class AppDatabaseImpl(
    driver: SqlDriver,
) : SuspendingTransacterImpl(driver), AppDatabase {
  /**
   * Each query holder is built once, when the database is constructed, rather than lazily on first
   * use.
   */
  public override val download_taskQueries: Download_taskQueries = Download_taskQueries(driver)

  public override val search_historyQueries: Search_historyQueries = Search_historyQueries(driver)

  public override val user_sessionQueries: User_sessionQueries = User_sessionQueries(driver)

  public override val view_recordQueries: View_recordQueries = View_recordQueries(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    // A fresh database is built directly at this version by create. A stored database at a lower
    // version goes through migrate instead, for example migrate(driver, 1, 2).
    public override val version: Long
      get() = 2

    // Every statement is awaited before the next one starts, so all five tables exist before any
    // CREATE INDEX names them. IF NOT EXISTS lets this run against a database that already has
    // some of these objects, but an existing table keeps its old columns.
    public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // trimMargin strips each line up to and including its leading '|' character. A null
      // identifier means SQLDelight does not cache the statement, and 0 means it binds no
      // parameters.
      driver.execute(null, """
          |CREATE TABLE  IF NOT EXISTS  UserSession (
          |     pk INTEGER PRIMARY KEY AUTOINCREMENT,
          |     id TEXT  NOT NULL DEFAULT '',
          |     account TEXT NOT NULL DEFAULT '',
          |     avatar TEXT NOT NULL DEFAULT '',
          |     birthday TEXT NOT NULL DEFAULT '',
          |     carsi TEXT NOT NULL DEFAULT '',
          |     city TEXT NOT NULL DEFAULT '',
          |     city_text TEXT NOT NULL DEFAULT '',
          |     college_id TEXT NOT NULL DEFAULT '',
          |     create_time TEXT NOT NULL DEFAULT '',
          |     degree TEXT NOT NULL DEFAULT '',
          |     education TEXT NOT NULL DEFAULT '',
          |     email TEXT NOT NULL DEFAULT '',
          |     english_name TEXT NOT NULL DEFAULT '',
          |     exp INTEGER NOT NULL DEFAULT 0,
          |     face_recognition_id TEXT NOT NULL DEFAULT '',
          |     gender TEXT NOT NULL DEFAULT '',
          |
          |     identified TEXT NOT NULL DEFAULT '',
          |     identify TEXT NOT NULL DEFAULT '',
          |     interests TEXT NOT NULL DEFAULT '',
          |     intro TEXT NOT NULL DEFAULT '',
          |     is_assistant INTEGER NOT NULL DEFAULT 0,
          |     is_identify INTEGER NOT NULL DEFAULT 0,
          |     is_overseas_student TEXT NOT NULL DEFAULT '',
          |     is_teacher INTEGER NOT NULL DEFAULT 0,
          |     last_edit_pwd_time TEXT NOT NULL DEFAULT '',
          |     last_login_time TEXT NOT NULL DEFAULT '',
          |     login_host TEXT NOT NULL DEFAULT '',
          |     major_id TEXT NOT NULL DEFAULT '',
          |     name TEXT NOT NULL DEFAULT '',
          |     nick TEXT NOT NULL DEFAULT '',
          |     openid TEXT NOT NULL DEFAULT '',
          |     openid_qq TEXT NOT NULL DEFAULT '',
          |     openid_weibo TEXT NOT NULL DEFAULT '',
          |     org_id TEXT NOT NULL DEFAULT '',
          |     phone TEXT NOT NULL DEFAULT '',
          |     province TEXT NOT NULL DEFAULT '',
          |     province_text TEXT NOT NULL DEFAULT '',
          |     rank TEXT NOT NULL DEFAULT '',
          |     raw_passwd TEXT NOT NULL DEFAULT '',
          |     read_violation_notice TEXT NOT NULL DEFAULT '',
          |     reg_from TEXT NOT NULL DEFAULT '',
          |     remember INTEGER NOT NULL DEFAULT 0,
          |     sign_img TEXT NOT NULL DEFAULT '',
          |     status TEXT NOT NULL DEFAULT '',
          |     sub TEXT NOT NULL DEFAULT '',
          |     title TEXT NOT NULL DEFAULT '',
          |     token TEXT NOT NULL DEFAULT '',
          |     unionid_weixin TEXT NOT NULL DEFAULT '',
          |     update_time TEXT NOT NULL DEFAULT ''
          | )
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS SearchHistory (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    keyword TEXT NOT NULL UNIQUE, -- 添加 UNIQUE 约束
          |    timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()
      // The primary key is the pair (id, resourceId), so one id may repeat under different
      // resourceId values. DownloadChunk's foreign key points at exactly this pair.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS  DownloadTask (
          |    id TEXT  NOT NULL ,               -- 下载任务唯一标识 (UUID 或 组合 resourceId + url)
          |    url TEXT NOT NULL,                 -- 下载链接
          |    resourceId TEXT NOT NULL,          -- 资源包ID
          |    resourceName TEXT NOT NULL,        -- 资源包名称
          |    filePath TEXT NOT NULL,            -- 文件保存路径
          |    taskType INTEGER NOT NULL,         -- 任务类型: baijiayun = 1, other = 2
          |    category TEXT NOT NULL,            -- 任务分类: 1-=video, 2=document, 3=other
          |    examType INTEGER NOT NULL,         -- 考试类型
          |    level INTEGER NOT NULL,            -- 学历层次
          |    status TEXT NOT NULL,              -- 下载状态: Pending, Downloading, Completed, Failed, Paused
          |    totalChunks INTEGER NOT NULL,       -- 分片总数
          |    downloadLength INTEGER NOT NULL DEFAULT 0,       -- 下载总大小
          |    totalSize INTEGER NOT NULL,       -- 下载总大小
          |    showName TEXT NOT NULL DEFAULT '',       -- 显示的名字
          |    fileName TEXT NOT NULL DEFAULT '',       -- 实际名字
          |    recordId TEXT NOT NULL DEFAULT '',      -- 记录id
          |    recordStudentReleativeId TEXT NOT NULL DEFAULT '',      -- 记录优课学生id
          |    lastProgress REAL NOT NULL DEFAULT 0.0, -- 最后进度
          |     -- 其他字段
          |    PRIMARY KEY (id, resourceId)
          |)
          """.trimMargin(), 0).await()
      // With SQLite foreign key enforcement switched on for the connection, deleting a
      // DownloadTask row also deletes its chunks, and a chunk whose (taskId, resourceId) has no
      // matching task is rejected.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS   DownloadChunk (
          |    chunkId TEXT PRIMARY KEY,          -- 分片唯一标识 (UUID)
          |    taskId TEXT NOT NULL,              -- 关联的下载任务ID
          |    resourceId TEXT NOT NULL,              -- 关联的下载任务ID
          |    chunkIndex INTEGER NOT NULL,       -- 分片索引
          |    startByte INTEGER NOT NULL,        -- 分片起始字节
          |    endByte INTEGER NOT NULL,          -- 分片结束字节
          |    currentByte INTEGER NOT NULL DEFAULT 0,      -- 当前下载字节
          |    FOREIGN KEY (taskId, resourceId) REFERENCES DownloadTask(id, resourceId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0).await()
      // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ViewingRecordModel (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,   -- 主键
          |    timestamp TEXT NOT NULL,             -- 事件操作时间
          |    action TEXT NOT NULL,                   -- 事件操作类型: start, pause, resume, stop
          |    watchTime REAL NOT NULL DEFAULT 0.0,                -- 观看时长
          |    fid TEXT NOT NULL,                      -- 视频文件id
          |    progress REAL NOT NULL DEFAULT 0.0,                      -- 视频文件id
          |    operator TEXT NOT NULL,                 -- 操作者
          |    recordId TEXT NOT NULL,                 -- 记录id
          |    UNIQUE (id)
          |)
          """.trimMargin(), 0).await()
      // The index leads with operator, so it serves lookups by operator alone or by operator and
      // fid together, but not by fid alone.
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_viewrecord_fid ON ViewingRecordModel(operator,fid)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_searchHistory_timestamp ON SearchHistory(timestamp)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_searchHistory_keyword_timestamp ON SearchHistory(keyword, timestamp)", 0).await()
      // Columns are in the order (id, resourceId), the same order as the primary key, even though
      // the name lists resourceId first.
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadTask_resourceId_id ON DownloadTask(id,resourceId)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadTask_resourceId ON DownloadTask(resourceId)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadTask_resourceId_type ON DownloadTask(resourceId,taskType)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadTask_status ON DownloadTask(status)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadChunk_task_resource ON DownloadChunk(taskId, resourceId)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadChunk_task_chunkId ON DownloadChunk(chunkId)", 0).await()
      driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_downloadChunk_task_chunkIndex ON DownloadChunk(chunkIndex)", 0).await()
    }

    // Trace with oldVersion 1, newVersion 2 and a callback registered after version 1: the filter
    // keeps it because 1 is in 1 until 2, the loop migrates 1 to 2, the callback runs, and
    // lastVersion becomes 2, so the final step is skipped. A callback registered after version 2
    // is dropped, because the upper bound is exclusive.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // Holds the version the schema has reached so far, and is where the next step starts.
      var lastVersion = oldVersion

      // Run the schema migrations step by step, invoking each callback after its version
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
        .sortedBy { it.afterVersion }
        .forEach { callback ->
          migrateInternal(driver, lastVersion, callback.afterVersion + 1).await()
          // The callback runs only after the schema has reached afterVersion + 1, so it sees the
          // tables of that version.
          callback.block(driver)
          lastVersion = callback.afterVersion + 1
        }

      // Covers whatever range is left after the last callback, or the whole range when no callback
      // qualified.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion).await()
      }
    }

    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}
