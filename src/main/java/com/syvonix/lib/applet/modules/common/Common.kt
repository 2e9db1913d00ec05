package com.syvonix.lib.applet.modules.common

import android.content.Context
import com.google.gson.Gson

/** The runtime's one Gson, for the models it reads and writes. */
@get:JvmName("gSonInstance")
val gSon: Gson by lazy { Gson() }

@get:JvmName("gSonShared")
val GSon: Gson
    get() = gSon

fun getGSon(): Gson = gSon

/** The permission the runtime's own broadcasts between its processes are sent and received with. */
fun Context.broadcastPermission(): String = "$packageName.permission.APPLET_BROADCAST"
