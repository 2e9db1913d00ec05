/*
 * Builds a greeting from the platform's name and a native library call, and exposes the platform's
 * screen size to Compose; one shared instance is created lazily and reached through the companion.
 */
package org.zennevex.compose.base

import androidx.compose.runtime.Composable
import com.seiko.compose.hellorust.HelloRust

class Greeting {
    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello,! ${platform.name}  ${HelloRust.hello()}"
    }

    @Composable
    fun screenSize() = platform.screenSize()

    companion object {
        private var shared: Greeting? = null

        @get:JvmName("sharedInstance")
        val instance: Greeting
            get() = getInstance()

        // Lazily creates the shared instance on first access.
        fun getInstance(): Greeting {
            // Only the first call here creates the object; later calls return that same instance.
            if (shared == null) {
                shared = Greeting()
            }
            return shared!!
        }
    }
}
