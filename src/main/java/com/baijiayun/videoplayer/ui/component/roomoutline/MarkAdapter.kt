/*
 * A RecyclerView adapter that lists LPKeyFrameModel marks as text rows, each showing a description
 * and a time offset. At most one row is highlighted at a time. The highlight is kept in two
 * places: the isSelected flag on each model and the selectedPosition index. updateSelectedItem
 * keeps the two in step and then redraws every row. A row click passes the clicked view and the
 * bound position to the listener set through setOnItemClickListener. The page image and the
 * placeholder are hidden on every row, so only text is shown.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.videoplayer.ui.R

class MarkAdapter(private val context: Context) : RecyclerView.Adapter<MarkAdapter.PPTListViewHolder>() {
    /**
     * Holds the list that was passed in, without copying it, so the isSelected changes below are
     * written into those same model objects.
     */
    private var data: List<LPKeyFrameModel> = ArrayList()
    private var selectedPosition = -1 //-1 表示未选中
    private var itemClickListener: ((View, Int) -> Unit)? = null

    private fun dispatchItemClick(i: Int, view: View) {
        itemClickListener?.invoke(view, i)
    }

    constructor(context: Context, roomOutlineBeanList: List<LPKeyFrameModel>) : this(context) {
        this.data = roomOutlineBeanList
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Calling again with the current index does nothing. selectedIndex must be a valid index into
     * data. Example: the selection moves from 2 to 5, so item 5 is flagged, item 2 is cleared,
     * selectedPosition becomes 5, and the whole list is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedIndex: Int) {
        if (selectedPosition != selectedIndex) {
            data[selectedIndex].isSelected = true
            // On the first selection there is no earlier row to clear.
            if (selectedPosition != -1) {
                //复原之前选择的item
                data[selectedPosition].isSelected = false
            }
            selectedPosition = selectedIndex
            notifyDataSetChanged()
        }
    }

    /**
     * The background depends only on the model's isSelected flag, so rebinding a row always
     * reflects the current selection.
     */
    override fun onBindViewHolder(holder: PPTListViewHolder, @SuppressLint("RecyclerView") i: Int) {
        holder.tvPageText.text = data[i].desc
        holder.tvPageTime.text = data[i].timeOffset

        if (data[i].isSelected) {
            holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected)
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal)
        }
        holder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
        holder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))
        holder.ivPage.tag = data[i].hashCode()

        holder.placeHolder.visibility = View.GONE
        holder.ivPage.visibility = View.GONE
        // The lambda captures i as it was at bind time, so a click reports the position from the
        // most recent bind.
        holder.itemView.setOnClickListener {
            dispatchItemClick(i, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTListViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false)
        return PPTListViewHolder(itemView)
    }


    inner class PPTListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvPageText: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)
        var tvPageTime: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time)
        var container: RelativeLayout = itemView.findViewById(R.id.bjplayer_ppt_room_out_line_item_container)
        var ivPage: ImageView = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page)
        var placeHolder: LinearLayout = itemView.findViewById(R.id.bjplayer_ppt_place_holder)

    }
}
