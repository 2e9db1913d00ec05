/*
 * Binds feedback image cells for a RecyclerView through ItemBinder: a cell holding a picture shows
 * it with a delete control, while a placeholder cell shows an add icon. Taps go to the two lambdas
 * given by the caller, itemClick for the image and deleteClick for the delete control, each
 * through a listener that blocks repeat taps for 500 ms.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.widget.adapter.ItemBinder

class ImageAdapter(private val context: Context,
                   private val itemClick: (FeedbackQuestionImg) -> Unit,
                   private val deleteClick: (FeedbackQuestionImg) -> Unit)
    : ItemBinder<FeedbackQuestionImg, ImageAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ImageViewHolder =
            ImageViewHolder(inflater.inflate(R.layout.fin_applet_activity_feedback_img_item, group, false))

    override fun onBindViewHolder(holder: ImageViewHolder, item: FeedbackQuestionImg) {
        // isImg decides the cell kind; the placeholder hides the delete control, so only picture
        // cells can trigger deleteClick.
        if (item.isImg) {
            context.loadImage(holder.image, item.imgPath)
            holder.deleteView.visibility = View.VISIBLE
            // The listener captures this item, so rebinding the holder replaces it with the new
            // item.
            holder.deleteView.setOnClickListener(ImageItemClickListener(holder.deleteView, 500, this, item))
        } else {
            holder.image.setImageResource(R.drawable.fin_applet_fdbk_sdk_group_detail_addmember)
            holder.deleteView.visibility = View.GONE
        }
        // Set for both kinds of cell, so tapping the add placeholder also reaches itemClick with
        // that item.
        holder.image.setOnClickListener(ImageDeleteClickListener(holder.image, 500, this, item))
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = itemView.findViewById(R.id.tv_img)
        val deleteView: View = itemView.findViewById(R.id.ll_delete)
    }

    // Disables the view for the given delay to ignore repeated clicks.
    class ImageItemClickListener(private val view: View, private val delay: Long, private val adapter: ImageAdapter, private val item: FeedbackQuestionImg) : View.OnClickListener {
        /**
         * Attached to the delete control; forwards the bound item to deleteClick.
         */
        override fun onClick(v: View?) {
            view.isClickable = false
            adapter.deleteClick.invoke(item)
            view.postDelayed({ this@ImageItemClickListener.view.isClickable = true }, delay)

        }
    }

    // Disables the view for the given delay to ignore repeated clicks.
    class ImageDeleteClickListener(private val view: View, private val delay: Long, private val adapter: ImageAdapter, private val item: FeedbackQuestionImg) : View.OnClickListener {
        /**
         * Attached to the image; forwards the bound item to itemClick.
         */
        override fun onClick(v: View?) {
            view.isClickable = false
            adapter.itemClick.invoke(item)
            view.postDelayed({ this@ImageDeleteClickListener.view.isClickable = true }, delay)
        }
    }
}
