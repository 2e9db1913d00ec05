/*
 * Groups the SDK's shared enums and parameter beans as nested types under one holder class.
 * Several enums carry a number or string next to Gson serialized names, so their JSON form can
 * differ from that value. BLiveParams carries the join credentials and role, plus a separate
 * mutable extra block. MixStreamParams describes a mix request as a canvas with nested video
 * settings and a list of positioned cells, each pointing at one user's stream.
 */
package com.baijiayun.blive.context

import com.google.gson.annotations.SerializedName

public class BLiveDef {

    /**
     * Gson writes these constants as the strings "0" and "1", while type holds the same number as
     * an Int.
     */
    public enum class BLiveRoleType(public val type: Int) {
        @SerializedName("0")
        BLiveRoleAudience(0), // 观众
        @SerializedName("1")
        BLiveRoleAnchor(1),
    }

    /**
     * These constants have no serialized names, so Gson writes them by name, such as
     * LAYOUT_GALLERY, rather than by the layout number.
     */
    public enum class BLiveLayoutMode(public val layout: Int) {
        LAYOUT_DEFAULT(1),
        LAYOUT_GALLERY(2),
        LAYOUT_SPEECH(3),
        LAYOUT_FLOATING(4),
    }

    /**
     * Also written by constant name in JSON; both the canvas and each cell default to MODE_FIT.
     */
    public enum class BLiveFitMode(public val mode: Int) {
        MODE_FIT(0),
        MODE_ASPECTFILL(1),
        MODE_FILL(2),
    }

    public data class BLiveParams(
        val appId: String,
        val roomId: String,
        val userId: String,
        val sig: String,
        var type: BLiveRoleType
    ) {
        /**
         * Declared in the body, so it is left out of equals, hashCode, copy and the component
         * functions; each instance starts with its own BLiveExtraParams.
         */
        var extra = BLiveExtraParams()
        /**
         * Prints only app, room, user and sig under the label BRTCParams; type and extra do not
         * appear.
         */
        override fun toString(): String {
            return "BRTCParams:{app: $appId, room:$roomId, user:$userId, sign:$sig}"
        }
    }

    /**
     * All three fields are mutable strings; userNumber starts empty and endType starts as Android.
     */
    class BLiveExtraParams {
        var userNumber = ""
        var sdkVersion = "3.2.14"
        var endType = "Android"
    }

    public data class MixStreamParams(
        @Transient val mixStreamId: String,
        val mode: BLiveLayoutMode,
        val forceMix: Boolean,
        val canvas: MixLayoutCanvasBean,
        val cells: MutableList<MixStreamCellModel>
    )

    /**
     * Only width and height are required; each canvas gets a fresh default MixLayoutVideoBean.
     */
    public data class MixLayoutCanvasBean(
        val width: Int,
        val height: Int,
        var isPortrait: Boolean = true,
        var color: String = "#ff0000",
        var fitMode: BLiveFitMode = BLiveFitMode.MODE_FIT,
        var video: MixLayoutVideoBean = MixLayoutVideoBean()
    )

    public data class MixLayoutVideoBean(
        var useQp: Boolean = true,
        var codec: String = "h264",
        var bitrate: Int = 1000,
        var fps: Int = 15,
        var gop: Int = 2
    )

    /**
     * Each serialized name equals its property name; the position, size and zOrder fields default
     * to 0, and color and streamIdentifier stay null until set.
     */
    public class MixStreamCellModel {
        @SerializedName("cellName")
        var cellName: String? = null

        @SerializedName("streamIdentifier")
        var streamIdentifier: StreamIdentifierBean? = null

        @SerializedName("x")
        var x: Int = 0

        @SerializedName("y")
        var y: Int = 0

        @SerializedName("width")
        var width: Int = 0

        @SerializedName("height")
        var height: Int = 0

        @SerializedName("zOrder")
        var zOrder: Int = 0

        @SerializedName("color")
        var color: String? = null

        @SerializedName("fitMode")
        var fitMode: BLiveFitMode = BLiveFitMode.MODE_FIT

        /**
         * Names the stream that fills a cell as a type string plus a data object holding a userId.
         */
        public class StreamIdentifierBean {
            @SerializedName("type")
            var type: String? = null

            @SerializedName("data")
            var data: DataBean? = null

            public class DataBean {
                @SerializedName("userId")
                var userId: String? = null
            }
        }
    }

    /**
     * Each serialized name equals its type string, so the JSON and the value agree; for example,
     * Std4x3 is written as "std4x3".
     */
    public enum class BLiveResolution(public val type: String) {
        @SerializedName("high16x9")
        High16x9("high16x9"),

        @SerializedName("high4x3")
        High4x3("high4x3"),

        @SerializedName("std16x9")
        Std16x9("std16x9"),

        @SerializedName("std4x3")
        Std4x3("std4x3"),

        @SerializedName("raw")
        Raw("raw");

    }

    /**
     * Gson writes snake-case names such as "token_expire", while type numbers the reasons 0 to 6
     * in declaration order.
     */
    public enum class BLiveExitReason(public val type: Int) {
        @SerializedName("none")
        None(0),   // 未退出

        @SerializedName("room_close")
        RoomClose(1),   // 房间关闭

        @SerializedName("token_expire")
        TokenExpire(2), // token 失效

        @SerializedName("evicted")
        Evicted(3),  // 被踢

        @SerializedName("rejoined")
        ReJoined(4), // 重新进房

        @SerializedName("socket_closed")
        SocketClose(5), // socket异常

        @SerializedName("sdk_close_socket")
        SdkCloseSocket(6); // SDK 关闭 socket
    }

}
