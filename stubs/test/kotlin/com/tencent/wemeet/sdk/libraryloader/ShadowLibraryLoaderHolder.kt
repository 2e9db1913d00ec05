// Stand-in for loading the meeting engine's native libraries (System.loadLibrary in
// LibraryLoaderHolder): on the JVM there are no .so files, so each library counts as loaded and the
// engine's last library starts MeetingEngine, which brings up the module runtimes as the native
// start does. Registered with the rest of the engine (MeetingEngine.SHADOWS).
package com.tencent.wemeet.sdk.libraryloader

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ConcurrentHashMap

@Implements(value = LibraryLoaderHolder::class, isInAndroidSdk = false)
class ShadowLibraryLoaderHolder {
    @RealObject
    private lateinit var real: LibraryLoaderHolder

    @Implementation
    fun loadLibrary(name: String) {
        val results = ReflectionHelpers.getField<ConcurrentHashMap<String, Boolean>>(real, "results")
        if (results.putIfAbsent(name, true) == null) {
            MeetingEngine.onLibraryLoaded(name)
        }
    }
}
