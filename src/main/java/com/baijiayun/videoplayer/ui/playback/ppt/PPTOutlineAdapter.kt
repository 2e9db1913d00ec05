/*
 * Lists the pages of a TripartiteScreen's text content and keeps exactly one row checked, both
 * through each bean's isChecked flag and through selectedPosition. setData loads a screen and
 * checks the first row. setChecked moves the check to follow the playback time. A row click moves
 * it too and passes that row's time to the listener. When showImage is true, each row also loads a
 * page thumbnail whose path is built from the screen's ppt url, fid and sn.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.utils.findIndexWithTimes

/**
 * When true, every row shows a rounded-corner page image; when false, the image view's visibility
 * is left as the layout sets it.
 */
class PPTOutlineAdapter(val showImage: Boolean = false) :
    RecyclerView.Adapter<PPTOutlineAdapter.PPTOutlineViewHolder>() {
    var screen: TripartiteScreen? = null
    private var listener: ((Int) -> Unit)? = null
    /**
     * Index of the checked row; it must stay in step with the isChecked flags so the old row can
     * be cleared when the check moves.
     */
    var selectedPosition = 0

    /**
     * Finds the row for the given time with findIndexWithTimes; nothing happens if no screen is
     * set or its content is empty.
     */
    fun setChecked(currentTime: Int) {
        screen?.run {
            if (!txt?.content.isNullOrEmpty()) {
                val index = txt.content.findIndexWithTimes(currentTime)
                // The check moves only when the index changes: clear the old flag, set the new one
                // and redraw both rows instead of the whole list.
                if (index != selectedPosition) {
                    txt.content[selectedPosition].isChecked = false
                    txt.content[index].isChecked = true
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(index)
                    selectedPosition = index
                }
            }
        }
    }

    fun setData(tripartiteScreen: TripartiteScreen) {
        screen = tripartiteScreen
        // Each new screen starts with row 0 checked; if the content is empty, nothing is checked.
        selectedPosition = 0
        //默认选中第一项
        if (selectedPosition == 0 && tripartiteScreen.txt.content.isNotEmpty()) {
            tripartiteScreen.txt.content[0].isChecked = true
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // No screen, no text or no content gives zero rows.
        return screen?.txt?.content?.size ?: 0
    }

    override fun onBindViewHolder(holder: PPTOutlineViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // With no screen, the holder is left unbound.
        val pptScreen = screen ?: return
        val bean = pptScreen.txt.content[position]
        // An empty outline falls back to a title built from the page number.
        holder.contentTv.text = if (TextUtils.isEmpty(bean.outline)) holder.itemView.context.getString(
            R.string.bjy_player_video_ppt_page_title, bean.page
        ) else bean.outline
        if (showImage) {
            holder.playContentIv.visibility = View.VISIBLE
            // The path is baseUrl/fid_sn_page.png, e.g. fid 7, sn 2 and page 3 give
            // ".../7_2_3.png".
            val imagePath =
                "${pptScreen.ppt.url.baseUrl}/${pptScreen.ppt.fid}_${pptScreen.ppt.sn}_${bean.page}.png"
            Glide.with(holder.itemView.context).load(imagePath).apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(4.dp)
                )
            ).into(holder.playContentIv)
        }
        // The selected state on the row, text and status icon lets selector drawables and colors
        // show the checked row.
        holder.itemView.isSelected = bean.isChecked
        holder.contentTv.isSelected = bean.isChecked
        holder.playStatusIv.isSelected = bean.isChecked
        // The click captures the bound position; clicking the row that is already checked does
        // nothing.
        holder.itemView.setOnClickListener {
            if (selectedPosition != position) {
                pptScreen.txt.content[selectedPosition].isChecked = false
                bean.isChecked = true
                notifyItemChanged(selectedPosition)
                notifyItemChanged(position)
                selectedPosition = position
                // The listener gets the page's time value, which PPTOutlineFragment passes to
                // seek.
                listener?.invoke(bean.time)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTOutlineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PPTOutlineViewHolder(
            inflater.inflate(R.layout.bjy_pb_item_outline_triple, parent, false)
        )
    }

    /**
     * Looks up the three child views once per holder so binding does not search the view tree each
     * time.
     */
    inner class PPTOutlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentTv: TextView
        val playStatusIv: ImageView
        val playContentIv: ImageView

        init {
            contentTv = itemView.findViewById(R.id.content_tv)
            playStatusIv = itemView.findViewById(R.id.play_status_iv)
            playContentIv = itemView.findViewById(R.id.play_content_iv)
        }
    }

}
