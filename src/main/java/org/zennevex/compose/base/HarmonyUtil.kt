package org.zennevex.compose.base

/**
 * Tells a HarmonyOS device from plain Android. HarmonyOS keeps the Android runtime and marks itself
 * through com.huawei.system.BuildEx and the hw_sc.* system properties, both read by reflection so
 * that other devices (and the JVM) just report "not Harmony".
 */
object HarmonyUtil {
    private const val HARMONY_BRAND = "harmony"

    fun isHarmonyOs(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        val brand = buildEx.getMethod("getOsBrand").invoke(buildEx)
        HARMONY_BRAND.equals(brand?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }

    /** The HarmonyOS version, such as "3.0.0"; empty when it can't be read. */
    fun getHarmonyVersion(): String = systemProperty("hw_sc.build.platform.version")

    /**
     * The full display version, such as "3.0.0.208"; falls back to the platform version when the
     * device does not set it.
     */
    val harmonyDisplayVersion: String
        get() = systemProperty("hw_sc.build.os.version").ifEmpty { getHarmonyVersion() }

    private fun systemProperty(key: String): String = try {
        val properties = Class.forName("android.os.SystemProperties")
        (properties.getMethod("get", String::class.java).invoke(properties, key) as? String).orEmpty()
    } catch (e: Throwable) {
        ""
    }
}
