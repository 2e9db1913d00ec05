/*
 * Serves the player service interface by routing each getPlayer call to one AppPlayerManager per
 * app id. It creates each manager on demand and drops it when the manager calls
 * releaseAppPlayerManager, which happens once the manager's players are gone or its age limit is
 * reached.
 */
package com.syvonix.lib.applet.media.video.server

import android.os.IBinder
import com.syvonix.lib.applet.media.video.IPlayerService
import com.syvonix.lib.applet.media.video.VideoPlayer

internal class PlayerBinder(val service: PlayerService) : IPlayerService.Stub() {

    companion object {
        private const val TAG = "PlayerBinder"
        const val AGE_CHANGE_PERIOD = 15000L
    }

    private val appPlayerManagerMap = hashMapOf<String, AppPlayerManager>()
    private val deathRecipient: IBinder.DeathRecipient =
        IBinder.DeathRecipient {
        }

    init {
        linkToDeath(deathRecipient, 0)
    }

    @Synchronized
    private fun ageIncrease() {
        // Iterates over a copy because a manager that reaches its age limit calls
        // releaseAppPlayerManager, which removes from the map during the loop.
        val copyMap = HashMap(appPlayerManagerMap)
        for ((_, manager) in copyMap) {
            manager.ageIncrease()
        }
    }

    @Synchronized
    private fun obtainAppPlayerManager(appId: String): AppPlayerManager {
        // Reuses the manager for this appId, so all pages of one app share it.
        return appPlayerManagerMap[appId]
            ?: AppPlayerManager(this, appId).also {
                appPlayerManagerMap[appId] = it
            }
    }

    override fun getPlayer(appId: String, pageId: Int, playerId: String): VideoPlayer {
        return obtainAppPlayerManager(appId).getIPlayer(pageId, playerId)
    }

    override fun destroyForeground() {
        service.destroyNormalForeground()
    }

    fun releaseAppPlayerManager(appId: String) {
        appPlayerManagerMap.remove(appId)
    }
}
