/*
 * Picks the linkmic engine and event dispatcher for an rtc type string: "trtc", "urtc", "volc" or
 * "agora". Both create methods first call isRtcAvailable, which probes that type's engine class.
 * When the class can't be loaded, they log a warning and return an empty fallback. So callers get
 * an object, and the when blocks below run only for a known type whose engine is present.
 */
package com.pelrinex.linkmic.processor.common

import com.pelrinex.foundationsdk.log.PLVCommonLog
import com.pelrinex.linkmic.processor.EmptyRtcProcessor
import com.pelrinex.linkmic.processor.EventDispatcher
import com.pelrinex.linkmic.processor.EventProcessor
import com.pelrinex.linkmic.processor.RtcProcessor
import com.pelrinex.linkmic.processor.trtc.CommunicateCtrlHelper
import com.pelrinex.linkmic.processor.trtc.TrtcEventDispatcher
import com.pelrinex.linkmic.processor.urtc.URtcLinkMicEngine
import com.pelrinex.linkmic.processor.urtc.UrtcEventDispatcher
import com.pelrinex.linkmic.processor.rtc.ByteRtcLinkMicEngine
import com.pelrinex.linkmic.processor.rtc.LinkMicEventDispatcher
import com.pelrinex.linkmic.processor.agora.AgoraLinkMicEngine
import com.pelrinex.linkmic.processor.agora.AgoraEventDispatcher
import com.pelrinex.rtc.PLVARTCEngine
import com.pelrinex.rtc.trtc.PLVTRTCEngine
import com.pelrinex.rtc.urtc.PLVURTCEngine
import com.pelrinex.rtc.vrtc.PLVVRTCEngine

/** 连麦引擎创建工厂 */
object RtcProcessorFactory {

    /**
     * Log tag, the object's simple class name.
     */
    @JvmField
    val TAG: String = RtcProcessorFactory::class.java.simpleName

    /**
     * Builds a new processor on each call. For example, "volc" gives a ByteRtcLinkMicEngine when
     * PLVVRTCEngine loads, and an EmptyRtcProcessor when it doesn't.
     */
    @JvmStatic
    fun createProcessor(type: String): RtcProcessor {
        // An unknown type also fails this check, so it gets the empty processor rather than the
        // exception below.
        if (!isRtcAvailable(type)) {
            PLVCommonLog.w(TAG, "Require rtc dependency for type $type not exist, use empty processor instead")
            return EmptyRtcProcessor()
        }
        return when (type) {
            "trtc" -> CommunicateCtrlHelper()
            "urtc" -> URtcLinkMicEngine()
            "volc" -> ByteRtcLinkMicEngine()
            "agora" -> AgoraLinkMicEngine()
            else -> throw IllegalArgumentException("rtc type $type is not supported")
        }
    }

    fun isRtcAvailable(type: String): Boolean {
        return runCatching {
            when (type) {
                "trtc" -> PLVTRTCEngine::class.java
                "urtc" -> PLVURTCEngine::class.java
                "volc" -> PLVVRTCEngine::class.java
                "agora" -> PLVARTCEngine::class.java
                else -> throw IllegalArgumentException("rtc type $type is not supported")
            }
        }.isSuccess
    }

    @JvmStatic
    fun createEventDispatcher(type: String, channelName: String): EventDispatcher {
        if (!isRtcAvailable(type)) {
            PLVCommonLog.w(TAG, "Require rtc dependency for type $type not exist, use empty event dispatcher instead")
            // Fallback dispatcher: an anonymous EventProcessor whose getListener returns null.
            return object : EventProcessor() {
                override fun getListener(): Any? {
                    return null
                }
            }
        }

        // Each dispatcher is bound to the given channelName.
        return when (type) {
            "trtc" -> TrtcEventDispatcher(channelName)
            "urtc" -> UrtcEventDispatcher(channelName)
            "volc" -> LinkMicEventDispatcher(channelName)
            "agora" -> AgoraEventDispatcher(channelName)
            else -> throw IllegalArgumentException("rtc type $type is not supported")
        }
    }
}
