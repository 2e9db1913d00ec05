/*
 * Three layout strategies for the video list. Each one computes an item's bounds, flattens source
 * data into the item list, and supplies the equality checks used for diffing. BigSmall and
 * SecondBigSmall fill the whole parent, while Tile delegates to ItemViewLayoutPolicy using a
 * page-relative index and the column count. A type is stored in a Variant.Map as its ordinal under
 * "video_view_type", so reordering the constants changes the meaning of stored values. A map
 * without the key reads back as Tile.
 */
package com.tencent.wemeet.module.video.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.Size2
import kotlin.math.min

enum class VideoViewType {
    BigSmall {
        override fun computeBounds(
            viewGroup: ViewGroup,
            videos: VideoList<Variant>,
            compactLayout: Boolean,
            position: Int,
            videoSize: Size2,
            bounds: Rect
        ) {
            bounds.set(0, 0, viewGroup.width, viewGroup.height)
        }

        override fun collectItems(videos: Variant.List, data: Variant, view: View) {
            data.asMap().also {
                // The big view comes first, followed by every small_view entry in order.
                videos.add(it.get("big_view"))
                videos.addAll(it.get("small_view").asList())
            }
        }

        // Any two items count as the same, so only isSameContent decides whether a row is rebound.
        override fun isSameItem(v1: Variant, v2: Variant): Boolean {
            return true
        }

        override fun isSameContent(v1: Variant, v2: Variant): Boolean {
            return v1 == v2
        }
    },
    SecondBigSmall {
        override fun computeBounds(
            viewGroup: ViewGroup,
            videos: VideoList<Variant>,
            compactLayout: Boolean,
            position: Int,
            videoSize: Size2,
            bounds: Rect
        ) {
            bounds.set(0, 0, viewGroup.width, viewGroup.height)
        }

        // The data argument is ignored. The cast throws ClassCastException unless the view is an
        // InMeetingTwoMemberLayout.
        override fun collectItems(videos: Variant.List, data: Variant, view: View) {
            (view as InMeetingTwoMemberLayout).addBigViewTo(videos)
        }

        override fun isSameItem(v1: Variant, v2: Variant): Boolean {
            return true
        }

        override fun isSameContent(v1: Variant, v2: Variant): Boolean {
            return v1 == v2
        }
    },
    Tile {
        // The gaps are resolved once, from application resources, when Tile is first initialized.
        private val gapH =
            AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.wm_in_meeting_video_tiles_gap_h)
        private val gapV =
            AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.wm_in_meeting_video_tiles_gap_v)

        override fun computeBounds(
            viewGroup: ViewGroup,
            videos: VideoList<Variant>,
            compactLayout: Boolean,
            position: Int,
            videoSize: Size2,
            bounds: Rect
        ) {
            val pageSize = videos.currentPageSize()
            // Index within the current page. For example, with the page starting at 8 and position
            // 10, pageIndex is 2. With 3 columns, that is column 2, and a page of 2 items passes
            // min(3, 2) = 2 columns.
            val pageIndex = position - videos.pageStartPosition()
            ItemViewLayoutPolicy.forLayout(pageIndex, pageSize, videos.columnCount()).layout(
                min(videos.columnCount(), pageSize),
                pageIndex % videos.columnCount(),
                compactLayout,
                viewGroup.width,
                viewGroup.height,
                gapH,
                gapV, bounds
            )
        }

        override fun collectItems(videos: Variant.List, data: Variant, view: View) {
            videos.add(data)
        }

        override fun isSameItem(v1: Variant, v2: Variant): Boolean {
            // Items match by "user_id", so a member whose state changes is updated in place rather
            // than replaced.
            return v1.asMap().getString("user_id") == v2.asMap().getString("user_id")
        }

        override fun isSameContent(v1: Variant, v2: Variant): Boolean {
            return v1 == v2
        }
    }
    ;

    abstract fun computeBounds(
        viewGroup: ViewGroup,
        videos: VideoList<Variant>,
        compactLayout: Boolean,
        position: Int,
        videoSize: Size2,
        bounds: Rect
    )

    abstract fun collectItems(videos: Variant.List, data: Variant, view: View)

    abstract fun isSameItem(v1: Variant, v2: Variant): Boolean
    abstract fun isSameContent(v1: Variant, v2: Variant): Boolean

    companion object {
        /**
         * Cached because each values() call returns a fresh array copy.
         */
        private val all = values()
        fun setViewType(map: Variant.Map, type: VideoViewType): Variant.Map {
            map.set("video_view_type", type.ordinal)
            return map
        }

        fun getViewType(map: Variant.Map): VideoViewType {
            return if (map.has("video_view_type")) {
                // An out-of-range stored ordinal throws ArrayIndexOutOfBoundsException.
                map.getInt("video_view_type").VideoViewType()
            } else {
                Tile
            }
        }

        fun Int.VideoViewType(): VideoViewType {
            return all[this]
        }
    }
}
