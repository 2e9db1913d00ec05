/*
 * Shows albumList in a dimmed dialog as rows of preview image and name. It highlights the row at
 * selectedIndex and reports taps to a listener. init sets the title and colors and attaches the
 * lazily built AlbumAdapter to the RecyclerView, while setWindowParams sizes and anchors the
 * window by orientation. The owner pushes the current index through updateList and registers an
 * OnAlbumItemClickListener. On a tap, the adapter moves the highlight itself before calling back.
 * Rows whose isExpired equals 1 are drawn darkened and refuse selection with a toast.
 */
package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.ui.R

/**
 * albumList is read by the adapter on every bind and count, and isVideoPlay only picks the title
 * string.
 */
class VideoAlbumDialogFragment(private val albumList: List<AlbumInfoModel>, private val isVideoPlay: Boolean) : BaseDialogFragment() {


    /**
     * -1 matches no position, so every row draws unselected until updateList or a tap sets it.
     */
    private var selectedIndex: Int = -1

    interface OnAlbumItemClickListener {
        fun onAlbumItemClick(position: Int)
    }

    /**
     * Built on first access, which is the RecyclerView setup in init.
     */
    private val adapter: AlbumAdapter by lazy {
        AlbumAdapter(contextReference)
    }
    private var itemClickListener: OnAlbumItemClickListener? = null


    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_video_album_dialog
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        title(if (isVideoPlay) getString(R.string.bjy_pb_menu) else getString(R.string.bjy_pb_video_list))
        setTitleTextColor(ContextCompat.getColor(contextReference, R.color.base_theme_window_main_text_color_dark))
        showCross()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.pb_window_color))
        contentView.findViewById<RecyclerView>(R.id.album_recycler)
                .apply {
                    layoutManager = LinearLayoutManager(contextReference, RecyclerView.VERTICAL, false)
                    adapter = this@VideoAlbumDialogFragment.adapter
                }
    }

    fun setOnAlbumItemClickListener(onAlbumItemClickListener: OnAlbumItemClickListener) {
        itemClickListener = onAlbumItemClickListener
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.run {
            dimAmount = 0.5f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            if (hasWindowAnim()) {
                windowAnimations = com.baijiayun.livebase.R.style.LiveBaseDialogAnim
            }
            // longer side of the screen
            val screenWidth = Math.max(DisplayUtils.getScreenHeightPixels(contextReference), DisplayUtils.getScreenWidthPixels(contextReference))
            // screenWidth holds the longer screen side. On a 1080×2340 screen it is 2340, so
            // portrait gives full width by 1170 px high, and landscape gives 936 px wide by full
            // height. END|BOTTOM pins the window to the bottom in portrait and the right edge in
            // landscape.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = screenWidth / 2
                }
                else -> {
                    width = (screenWidth * 0.4f).toInt()
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            gravity = Gravity.END or Gravity.BOTTOM

        }
    }

    /**
     * Rebinds every row without calling the listener. An index outside 0 until albumList.size
     * highlights no row.
     */
    fun updateList(currentIndex: Int) {
        selectedIndex = currentIndex
        adapter.notifyDataSetChanged()
    }

    inner class AlbumAdapter(private val context: Context) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {

        override fun getItemCount(): Int {
            return albumList.size
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val albumModel = albumList[position]
            holder.albumTv.text = albumModel.name
            // Items with no preview URL skip loading and clear the view, so a recycled holder
            // does not keep an earlier item's image.
            albumModel.prefaceUrl?.let {
                Glide.with(context)
                        .load(it)
                        .into(holder.albumIv)
            } ?: Glide.with(context).clear(holder.albumIv)
            val matrix = ColorMatrix()
            // The matrix scales red, green and blue by 0.4 and keeps alpha. For example, a pixel
            // (200,100,50) becomes (80,40,20).
            if (albumModel.isExpired == 1) {
                matrix.set(
                        floatArrayOf(
                                0.4f, 0f, 0f, 0f, 0f,
                                0f, 0.4f, 0f, 0f, 0f,
                                0f, 0f, 0.4f, 0f, 0f,
                                0f, 0f, 0f, 1f, 0f
                        )
                )
            } else {
                matrix.reset()
            }
            // The filter is set on every bind, so a holder recycled from an expired row goes back
            // to the identity matrix.
            holder.albumIv.colorFilter = ColorMatrixColorFilter(matrix)
            // Color and icon are set in both branches, so recycled holders never keep a stale
            // highlight.
            if (position == selectedIndex) {
                holder.albumTv.setTextColor(ContextCompat.getColor(context, R.color.live_blue))
                holder.albumIconIv.visibility = View.VISIBLE
            } else {
                holder.albumTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.albumIconIv.visibility = View.GONE
            }
            // The bind-time position decides whether the tap is new, and tapping the current row
            // does nothing. The new selection comes from absoluteAdapterPosition. With row 2
            // selected, tapping row 5 rebinds rows 2 and 5 and reports 5.
            holder.itemView.setOnClickListener {
                if (position != selectedIndex) {
                    if (albumModel.isExpired == 1) {
                        Toast.makeText(it.context, it.context.getString(R.string.bjy_pb_is_expired), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // The old index is kept so that row can be rebound as unselected.
                    val tempIndex = selectedIndex
                    selectedIndex = holder.absoluteAdapterPosition
                    notifyItemChanged(tempIndex)
                    notifyItemChanged(selectedIndex)
                    itemClickListener?.onAlbumItemClick(selectedIndex)
                }

            }
        }

        /**
         * Passing parent with false gives the item its layout params and leaves attaching to the
         * RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
            return AlbumHolder(LayoutInflater.from(context).inflate(R.layout.bjy_item_video_album_recycler, parent, false))
        }


        inner class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val albumIv: ImageView = itemView.findViewById(R.id.album_item_iv)
            val albumTv: TextView = itemView.findViewById(R.id.album_item_tv)
            val albumIconIv: ImageView = itemView.findViewById(R.id.album_selected_icon_iv)

            /**
             * A 4 dp rounded drawable is set as the image view's background once per holder, not
             * on each bind.
             */
            init {
                albumIv.background = DrawableBuilder()
                        .cornerRadius(4.dp)
                        .build()
            }
        }
    }
}
