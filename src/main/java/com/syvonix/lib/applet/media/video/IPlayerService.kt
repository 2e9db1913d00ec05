package com.syvonix.lib.applet.media.video

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/** The player service as its clients in the applet process see it. */
interface IPlayerService : IInterface {

    fun getPlayer(appId: String, pageId: Int, playerId: String): VideoPlayer

    fun destroyForeground()

    /** The service side; the players it hands out live in the same process as their pages. */
    abstract class Stub : Binder(), IPlayerService {

        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            private const val DESCRIPTOR = "com.syvonix.lib.applet.media.video.IPlayerService"

            fun asInterface(binder: IBinder?): IPlayerService =
                binder?.queryLocalInterface(DESCRIPTOR) as? IPlayerService
                    ?: throw IllegalStateException("The player service runs in another process")
        }
    }
}
