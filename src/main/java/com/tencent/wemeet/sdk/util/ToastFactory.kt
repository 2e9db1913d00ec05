/*
 * Builds, wires and shows toasts, either from a Variant map or from ToastParams. The flags bit,
 * then the picture-in-picture state, then the icon type decide the toast kind. Every toast gets a
 * cancel listener before it is shown, and the shown toast is returned.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIActionListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.PIPController
import com.tencent.wemeet.sdk.uikit.toast.CustomToast
import com.tencent.wemeet.sdk.uikit.toast.PipToast
import com.tencent.wemeet.sdk.uikit.toast.WmToast

object ToastFactory {

    /**
     * Reads the keys "flags", "content", "duration" and "icon" from the map; the listener is
     * required here, unlike in show.
     */
    fun showFromMap(context: Context, map: Variant.Map, listener: UIActionListener) = show(
        context = context,
        params = map.run {
            ToastParams(
                flags = getInt("flags"),
                content = getString("content"),
                duration = getInteger("duration"),
                icon = getInt("icon")
            )
        },
        listener = listener,
    )

    /**
     * createParams is built from the duration alone, and the custom toast takes its display
     * duration from it.
     */
    fun show(context: Context, params: ToastParams, listener: UIActionListener? = null) = with (
            WmToast) { params.run {
                WmToast.createParams(
                    duration = this.duration).let {
                    val wmToast = when {
                        // `and` binds tighter than `>`, so this tests bit 0 of flags. For example,
                        // flags=3 picks CustomToast even in picture-in-picture, while flags=2
                        // falls through to the PIP check and then to the icon-typed toast.
                        params.getFlags() and 1 > 0 -> CustomToast.make(
                                context = context,
                                content = this.content,
                                duration = it.getDisplayDuration())
                        // 画中画
                        PIPController.hasActivitiesInPip() -> PipToast.make(
                                context = context,
                                content = this.content,
                                params = it)
                        else -> WmToast.makeToast(
                                type = WmToast.toastTypeOf(params.getIcon()),
                                context = context,
                                content = this.content,
                                params = it)
                    }
                    // The cancel wrapper is attached before show, so a cancel during display
                    // reaches the listener; a null listener still gets a wrapper that does
                    // nothing.
                    setCancelListener(wmToast, listener)
                    wmToast.show()
                    wmToast
                }
            }}

    fun setCancelListener(toast: WmToast, listener: UIActionListener?) {
        toast.setToastCancelListener(ToastCancelListener(listener))
    }

    /**
     * Value object whose equality and hash cover all four fields, including the private flags and
     * icon.
     */
    class ToastParams(
        private val flags: Int,
        val content: String,
        val duration: Long,
        private val icon: Int,
    ) {

        fun getIcon() = icon

        fun getFlags() = flags

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToastParams) return false
            if (flags != other.flags) return false
            if (content != other.content) return false
            if (duration != other.duration) return false
            if (icon != other.icon) return false
            return true
        }

        override fun hashCode(): Int {
            var result = flags.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + duration.hashCode()
            result = 31 * result + icon.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToastParams(flags=$flags, content=$content, duration=$duration, icon=$icon)"
        }

    }
}
