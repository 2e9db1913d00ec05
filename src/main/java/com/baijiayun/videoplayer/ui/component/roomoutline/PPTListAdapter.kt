/*
 * A RecyclerView adapter for the room outline, a mixed list of RoomOutlineBean entries. An entry's
 * type chooses its row: type 0 is a header showing the document name, and any other type is a page
 * row. A page row shows text, a millisecond offset formatted as a time, and a rounded thumbnail
 * loaded with Glide. The highlight lives in both each bean's isSelected flag and selectedPosition,
 * and updateSelectedItem redraws only the two rows that change. Clicks on page rows go to the
 * listener set through setOnItemClickListener, with the bound position.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.util.VideoPlayerUtils

class PPTListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<RoomOutlineBean> = ArrayList()
    private var selectedPosition = -1 //-1 表示未选中
    private var itemClickListener: ((View, Int) -> Unit)? = null

    private fun dispatchItemClick(i: Int, view: View) {
        itemClickListener?.invoke(view, i)
    }

    constructor(context: Context, roomOutlineBeanList: List<RoomOutlineBean>) : this(context) {
        this.data = roomOutlineBeanList
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The bean's type is passed to onCreateViewHolder as viewType, so the data itself decides
     * between the header layout and the page layout.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    /**
     * Replaces the list and rebinds every row; selectedPosition is left unchanged.
     */
    fun setNewData(roomOutlineBeanList: List<RoomOutlineBean>) {
        this.data = roomOutlineBeanList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }


    /**
     * Example: moving the selection from 1 to 4 sets item 4 and redraws it, clears item 1 and
     * redraws it, then stores 4. Calling again with the same index does nothing.
     */
    fun updateSelectedItem(selectedIndex: Int) {
        if (selectedPosition != selectedIndex) {
            data[selectedIndex].isSelected = true
            notifyItemChanged(selectedIndex)
            if (selectedPosition != -1) {
                //复原之前选择的item
                data[selectedPosition].isSelected = false
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = selectedIndex
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") i: Int) {

        // Header rows only set the document name and return early, so they never get a click
        // listener.
        if (holder is PPTTextViewHolder) {
            holder.tvPPTName.text = data[i].docName
            return
        } else {
            holder as PPTListViewHolder
            holder.tvPageText.text = data[i].text
            holder.tvPageTime.text = VideoPlayerUtils.formatDurationMs(data[i].offsetTimeStampMs)

            if (data[i].isSelected) {
                holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected)
            } else {
                holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal)
            }
            holder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
            holder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))
            // The bean's hash is stored as a tag so the Glide callback can check that this holder
            // still shows the same bean after recycling.
            holder.ivPage.tag = data[i].hashCode()

            //图片加载完成前显示占位
            holder.placeHolder.visibility = View.VISIBLE
            holder.ivPage.visibility = View.GONE

            // With a null or empty pageUrl, both the placeholder and the image are hidden and the
            // row shows text only.
            if (!TextUtils.isEmpty(data[i].pageUrl)) {
                Glide.with(context)
                    .asBitmap()
                    .load(data[i].pageUrl)
                    .thumbnail(0.1f)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12.getDp())))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // If the holder has since been rebound to another bean, the tag
                            // differs and the bitmap is dropped.
                            if ((holder as PPTListViewHolder).ivPage.tag == data[i].hashCode()) {
                                holder.placeHolder.visibility = View.GONE
                                holder.ivPage.visibility = View.VISIBLE
                                holder.ivPage.setImageBitmap(resource)
                            }
                        }
                    })
            } else {
                holder.placeHolder.visibility = View.GONE
                holder.ivPage.visibility = View.GONE

            }

        }

        // Only page rows reach this point. As in the text rows, the click reports the position
        // from bind time.
        holder.itemView.setOnClickListener {
            dispatchItemClick(i, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 builds the document-name header; any other value builds a page row.
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false)
            PPTTextViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false)
            PPTListViewHolder(itemView)
        }
    }


    inner class PPTListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvPageText: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)
        var tvPageTime: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time)
        var container: RelativeLayout = itemView.findViewById(R.id.bjplayer_ppt_room_out_line_item_container)
        var ivPage: ImageView = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page)
        var placeHolder: LinearLayout = itemView.findViewById(R.id.bjplayer_ppt_place_holder)

    }

    inner class PPTTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPPTName: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_name)
    }
}
