/*
 * Wraps the Youtu beauty and 3D avatar libraries in a process-wide singleton. init sets up
 * YTParvati, loads YTCommon and authorises. process, setParam and updateFilter use the lazily
 * created beauty instance. The avatar path is separate: tryLoadAvatar loads the native library
 * from a model directory, createAvatarIfNeeded builds the single YT3DAvatar, and processAvatar,
 * renderAvatarSample and updateAvatar return -1 unless the library is loaded and an avatar exists.
 */
package com.tencent.wemeet.sdk.beauty

import android.annotation.SuppressLint

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.youtu.YT3DAvatar
import com.tencent.youtu.YTCommonInterface
import com.tencent.youtu.YTParvati

import java.nio.ByteBuffer

object BeautyBridge {
    var avatar: YT3DAvatar? = null
    /**
     * Once tryLoadAvatar returns, true means the avatar library loaded.
     */
    var avatar_loaded: Boolean = false
    /**
     * Set before the init steps run, so init does its work at most once.
     */
    var beauty_loaded: Boolean = false
    private const val licStringMainland =
        "YOUTU_LICENSE_MAINLAND_PLACEHOLDER"
    private const val licStringOverseas =
        "YOUTU_LICENSE_OVERSEAS_PLACEHOLDER"
    /**
     * Time in ms of the last render-failure log, used to limit that log to one every 5 s.
     */
    private var sLastLog = 0L

    val beauty: YTParvati by lazy {
        YTParvati()
    }

    /**
     * Returns 0 only when it creates the avatar, and -1 if the library failed to load or an avatar
     * already exists.
     */
    fun createAvatarIfNeeded(avatar_model_path: String, abi_path: String): Int {
        tryLoadAvatar(avatar_model_path, abi_path)
        if (!avatar_loaded) {
            return -1
        }
        if(avatar != null) {
            return -1 // avatar object has been exist
        }
        avatar = YT3DAvatar(
            AppContextHolder.application.filesDir?.absolutePath,
            "$avatar_model_path/face-tracker-v410.bundle",
            "",
            false
        )
        return 0;
    }

    /**
     * Returns 0 whether or not an avatar existed, as long as the library is loaded.
     */
    fun destroyAvatar(): Int {
        if (!avatar_loaded) {
            return -1
        }
        if(avatar != null) {
            avatar?.destroy()
            avatar = null
        }
        return 0;
    }

    fun init() {
        if (!beauty_loaded) {
            beauty_loaded = true
            YTParvati.GlobalInitYTParvati(AppContextHolder.application)
            LibraryLoaderHolder.loader.loadLibrary("YTCommon")

            val ret = YTCommonInterface.initAuthByString(licStringMainland, "")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "Youtu auth: $ret", null, "unknown_file", "unknown_method", 0)
        }
    }

    fun process(buff: ByteBuffer?, width: Int, height: Int, processAngle: Int) {
        // Sends the complement of the angle; for example, 90 becomes 270 and 0 becomes 360.
        beauty.setRotate(360 - processAngle)
        val ret = beauty.doRender(width, height, buff)
        if (ret != 0) {
            // 限制日志频率，5 秒内最多打印一次
            val now = System.currentTimeMillis()
            if (now - sLastLog > 5000) {
                sLastLog = now
                LoggerHolder.log(
                    3,
                    LogTag.DEFAULT.name,
                    "beauty do render return non zero , may be gl environment init fail",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
            }
        }
    }

    fun processAvatar(buff: ByteBuffer?, width: Int, height: Int, processAngle: Int): Int {
        if (!avatar_loaded) {
            return -1
        }

        if (avatar != null) {
            // Only 90, 180 and 270 map to a rotation; every other value, including 360, uses
            // ROTATION_0.
            val rot = when (processAngle) {
                90 -> YT3DAvatar.IMAGE_ROTATION.ROTATION_90
                180 -> YT3DAvatar.IMAGE_ROTATION.ROTATION_180
                270 -> YT3DAvatar.IMAGE_ROTATION.ROTATION_270
                else -> YT3DAvatar.IMAGE_ROTATION.ROTATION_0
            }
            val ret = avatar?.processFrame(
                buff,
                YT3DAvatar.PIXEL_FORMAT.NV12,
                width,
                height,
                rot)
            return ret!!
        }
        return -1
    }

    fun renderAvatarSample(output: String): Int {
        if (!avatar_loaded) {
            return -1
        }
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val avatar = avatar
        if (avatar != null) {
            return avatar.renderSample(output,3421236, 7.0f)
        }
        return -1
    }

    fun setParam(param: Int, value: Int) {
        beauty.addEffect(param, value)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$param,val:$value", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * The flag is set before loading and cleared on failure, so a failed load is retried on the
     * next call; for abi arm64-v8a the file is <model>/jni/arm64-v8a/libYT3DAvatar.so.
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun tryLoadAvatar(avatar_model_path: String, abi_path: String) {
        if (!avatar_loaded) {
            avatar_loaded = true
            try {
                System.load("$avatar_model_path/jni/${abi_path}/libYT3DAvatar.so")
                LoggerHolder.log(3, LogTag.DEFAULT.name,
                    "avatar load ok: ${avatar_model_path}, ${abi_path}, version:${YT3DAvatar.getVersion()}",
                    null, "unknown_file", "unknown_method", 0)
            } catch (e: Throwable) {
                avatar_loaded = false
                LoggerHolder.log(3, LogTag.DEFAULT.name,
                    "avatar load error, ${avatar_model_path}, ${abi_path}, error:${e}",
                    null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    fun updateAvatar(avatar_bundle_path: String): Int {
        if (!avatar_loaded) {
            return -1
        }
        if (avatar != null) {
            // Loads params.json from the given bundle directory and returns the native result
            // code.
            val ret = avatar?.loadAsset(avatar_bundle_path, "params.json")!!
            LoggerHolder.log(6, LogTag.DEFAULT.name, "updateAvatar:$avatar_bundle_path, ret:$ret",
                null, "unknown_file", "unknown_method", 0)
            return ret
        }
        return -1

    }

    /**
     * Logged the same way as setParam, with the filter index and value.
     */
    fun updateFilter(param: Int, value: String) {
        beauty.addLut(param, value)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$param,val:$value", null, "unknown_file", "unknown_method", 0)
    }
}
