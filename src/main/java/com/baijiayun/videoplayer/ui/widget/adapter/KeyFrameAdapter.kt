package com.baijiayun.videoplayer.ui.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean
import com.baijiayun.videoplayer.ui.databinding.BjyPbPlayerItemKeyFrameBinding
import com.baijiayun.videoplayer.util.VideoPlayerUtils

/**
 * The key frames of a video in the player's drawer: picture, name and time of each. A tap hands the
 * frame to [onItemClick]; as the video plays, the frame the player has reached (the last one not
 * after its position) is marked and scrolled to. Frames after the video's end ([duration] seconds)
 * are left out.
 */
class KeyFrameAdapter(
    private val context: Context,
    private val duration: Int,
    private val onItemClick: (KeyFrameBean) -> Unit
) : BaseAdapter<KeyFrameBean>() {
    private var recyclerView: RecyclerView? = null
    private var currentIndex = -1

    fun bindRecycler(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun setData(list: List<KeyFrameBean>) {
        currentIndex = -1
        super.setData(list.filter { duration <= 0 || VideoPlayerUtils.formatDuration(it.timeOffset) <= duration })
    }

    override fun update(position: Int) {
        val index = items.indexOfLast { VideoPlayerUtils.formatDuration(it.timeOffset) <= position }
        if (index == currentIndex) return
        val old = currentIndex
        currentIndex = index
        if (old >= 0) notifyItemChanged(old)
        if (index >= 0) {
            notifyItemChanged(index)
            recyclerView?.scrollToPosition(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BjyPbPlayerItemKeyFrameBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as Holder).binding
        val item = items[position]
        binding.keyFrameNameTv.text = item.name
        binding.keyframeTimeTv.text = item.timeOffset
        binding.root.isSelected = position == currentIndex
        if (!item.imageUrl.isNullOrEmpty()) {
            Glide.with(context).load(item.imageUrl).into(binding.keyFrameImageIv)
        } else {
            Glide.with(context).clear(binding.keyFrameImageIv)
        }
        binding.root.setOnClickListener { onItemClick(item) }
    }

    private class Holder(val binding: BjyPbPlayerItemKeyFrameBinding) : RecyclerView.ViewHolder(binding.root)
}
