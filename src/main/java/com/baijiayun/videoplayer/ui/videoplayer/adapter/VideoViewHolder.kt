/*
 * Holds one video row's title, preface image and video container views, each looked up once by id
 * when the holder is created.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.videoplayer.ui.R

class VideoViewHolder(view: View): RecyclerView.ViewHolder(view) {

    var titleTv: TextView = view.findViewById(R.id.title_tv)
    var prefaceIv: ImageView = view.findViewById(R.id.preface_iv)
    var videoContainer: FrameLayout = view.findViewById(R.id.video_container)

    /**
     * Changes only the preface image; the title and videoContainer keep their own visibility.
     */
    fun setCoverVisibility(visibility: Int) {
        prefaceIv.visibility = visibility
    }

}
