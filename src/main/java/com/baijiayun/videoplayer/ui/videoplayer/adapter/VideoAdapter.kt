/*
 * Shows VideoInfoModel items as rows, each with a title and a preface image loaded through Glide,
 * in VideoViewHolder instances. setNewData replaces the whole list and redraws every row. The
 * preface image is shown while a row is attached to the window and hidden once it is detached.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel

class VideoAdapter: RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * setNewData copies the given items into this list, so later changes to the caller's list are
     * not seen here.
     */
    private val videos = arrayListOf<VideoInfoModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: ArrayList<VideoInfoModel>) {
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_video, parent, false)
        return VideoViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = videos[position]
        holder.titleTv.text = item.title
        Glide.with(holder.itemView.context).load(item.prefaceUrl).into(holder.prefaceIv)
    }

    /**
     * Attaching shows the cover again, so a recycled row whose cover was hidden on detach starts
     * with its image visible.
     */
    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.setCoverVisibility(View.VISIBLE)
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.setCoverVisibility(View.GONE)
    }
}
