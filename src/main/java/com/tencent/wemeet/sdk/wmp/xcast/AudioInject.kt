/*
 * Wraps a native audio-injection object from the xcast_ext library. Initializing the class loads
 * the library, and each instance creates a native handle from a temp directory. injectAudio and
 * enableAudio pass that handle to native code, and releaseAudio frees it, so release must be the
 * last call on an instance. The companion also holds a table of sample formats keyed by integer
 * code, which isPlanar consults.
 */
package com.tencent.wemeet.sdk.wmp.xcast

import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class AudioInject(private val tempDir: String) {

    companion object {
        /**
         * This runs during class initialization, so the library is loaded before any constructor
         * calls nativeCreateAudioPtr.
         */
        init {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "load xcast_ext.so", null, "unknown_file", "unknown_method", 0)
            LibraryLoaderHolder.get().loadLibrary("xcast_ext")
        }

        /**
         * Each key equals its entry's altForm. Codes 10 and 11 are the 64-bit integer forms, and
         * the "p" forms have planar set to 1. Building this map logs every entry through Format2's
         * init block.
         */
        private val formats: Map<Int, Format2> = mapOf(
                0 to Format2("u8", 8, 0, 0),
                1 to Format2("s16", 16, 0, 1),
                2 to Format2("s32", 32, 0, 2),
                10 to Format2("s64", 64, 0, 10),
                3 to Format2("flt", 32, 0, 3),
                4 to Format2("dbl", 64, 0, 4),
                5 to Format2("u8p", 8, 1, 5),
                6 to Format2("s16p", 16, 1, 6),
                7 to Format2("s32p", 32, 1, 7),
                11 to Format2("s64p", 64, 1, 11),
                8 to Format2("fltp", 32, 1, 8),
                9 to Format2("dblp", 64, 1, 9)
        )

        fun getFormats(): Map<Int, Format2> {
            return formats
        }

        /**
         * Negative codes return false early. An unknown code yields null, which is not equal to 1,
         * so it also returns false. For example, 6 (s16p) gives true and 1 (s16) gives false.
         */
        fun isPlanar(format: Int): Boolean {
            if (format < 0) {
                return false
            }
            return getFormats()[format]?.getPlanar() == 1
        }
    }

    /**
     * planar is stored as an Int flag, 0 or 1, rather than as a Boolean.
     */
    class Format2(private val name: String, private val bits: Int,
                  private val planar: Int, private val altForm: Int) {

        init {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "$name, $bits, $planar, $altForm", null, "unknown_file", "unknown_method", 0)
        }

        fun getName(): String = name
        fun getBits(): Int = bits
        fun getPlanar(): Int = planar
        fun getAltForm(): Int = altForm
    }

    /**
     * This property initializer runs before the init block below, so the log there prints the
     * handle that was just created.
     */
    private var audioPtr: Long = nativeCreateAudioPtr(tempDir)

    init {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "create ${audioPtr} ; tempdir = ${tempDir}", null, "unknown_file", "unknown_method", 0)
    }

    private external fun nativeCreateAudioPtr(tempDir: String): Long

    private external fun nativeAudioInject(audioPtr: Long, data: ByteArray,
                                           length: Long, sampleRate: Long,
                                           numChannels: Long, format: Int): Boolean

    /**
     * All arguments are forwarded unchanged, and the Boolean result comes straight from native
     * code.
     */
    fun injectAudio(data: ByteArray, length: Long,
                    sampleRate: Long,
                    numChannels: Long,
                    format: Int): Boolean {
        return nativeAudioInject(audioPtr, data, length, sampleRate, numChannels, format)
    }

    fun releaseAudio() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "releaseXcastAudioInject", null, "unknown_file", "unknown_method", 0)
        // The handle field keeps its value after this call.
        nativeReleaseAudioPtr(audioPtr)
    }

    private external fun nativeReleaseAudioPtr(audioPtr: Long)

    private external fun nativeEnableAudio(audioPtr: Long, enable: Boolean): Boolean

    /**
     * The result comes straight from nativeEnableAudio for this instance's handle.
     */
    fun enableAudio(enable: Boolean) : Boolean {
        return nativeEnableAudio(audioPtr, enable)
    }

}
