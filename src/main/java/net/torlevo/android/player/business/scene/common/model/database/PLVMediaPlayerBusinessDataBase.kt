/*
 * Defines a Room database with one table, for VOD playback progress, reached through a single DAO.
 * Callers use INSTANCE, and the first access builds the database under a lock, so it is built only
 * once per process.
 */
package net.torlevo.android.player.business.scene.common.model.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.SkipQueryVerification
import com.pelrinex.foundationsdk.utils.PLVAppUtils
import net.torlevo.android.player.business.scene.vod.model.datasource.database.dao.PLVVodMediaPlayProgressDAO
import net.torlevo.android.player.business.scene.vod.model.datasource.database.entity.PLVVodMediaPlayProgress

/**
 * 媒体播放器业务数据库
 */
@Database(
    entities = [
        PLVVodMediaPlayProgress::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * DAO queries are not checked against the schema at compile time, so SQL mistakes only show up at
 * runtime.
 */
@SkipQueryVerification
internal abstract class PLVMediaPlayerBusinessDataBase : RoomDatabase() {

    abstract fun getVodPlayProgressDao(): PLVVodMediaPlayProgressDAO

    companion object {

        /**
         * 数据库名称
         */
        const val DATABASE_NAME = "plv_media_player_business.db"

        /**
         * 数据库全局实例，懒加载单例
         */
        val INSTANCE: PLVMediaPlayerBusinessDataBase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // If getApp() returns null, the !! makes the first access to INSTANCE throw
            // NullPointerException.
            Room.databaseBuilder(
                PLVAppUtils.getApp()!!,
                PLVMediaPlayerBusinessDataBase::class.java,
                DATABASE_NAME
            ).build()
        }
    }
}
