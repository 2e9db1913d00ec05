/*
 * Binds each FeedbackType as a RecyclerView row through ItemBinder, showing its localized label
 * and forwarding taps to the caller's itemClick lambda.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.widget.adapter.ItemBinder

class QuestionTypeAdapter(private val context: Context, private val itemClick: (FeedbackType) -> Unit)
    : ItemBinder<FeedbackType, QuestionTypeAdapter.QuestionTypeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): QuestionTypeViewHolder =
            QuestionTypeViewHolder(inflater.inflate(R.layout.fin_applet_activity_feedback_type_item, group, false))

    override fun onBindViewHolder(holder: QuestionTypeViewHolder, item: FeedbackType) {
        // The label comes from the type's string resource via getLocalResString, not from its key.
        holder.textView.text = context.getLocalResString(item.labelRes)
        // A new listener is created on every bind, capturing the current item so a recycled row
        // reports the type it now shows.
        holder.itemView.setOnClickListener(QuestionTypeClickListener(holder.itemView, 500, this, item))
    }

    class QuestionTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.tv_question_type)
    }

    // Disables the view for the given delay to ignore repeated clicks.
    class QuestionTypeClickListener(private val view: View, private val delay: Long, private val adapter: QuestionTypeAdapter, private val item: FeedbackType) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false
            // The callback runs before the re-enable is posted, so a slow itemClick still gets the
            // full 500 ms after it returns.
            adapter.itemClick.invoke(item)
            view.postDelayed({ view.isClickable = true }, delay)
        }
    }
}
