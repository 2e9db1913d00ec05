/*
 * The grid is built in code without a layout: a RecyclerView of seven columns whose cells are
 * images 40 dp high. Items are read from the presenter each time, so with no presenter the grid is
 * empty. A tap goes to the presenter's select, which calls onSelected, which passes the expression
 * on to the callback if one is set.
 */
package com.baijiayun.livebase.widgets.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide

/**
 * The emoji panel under the message field: a grid of the room's expressions; a tap hands the
 * expression to the callback.
 */
class EmojiFragment : Fragment() {
    private var presenter: EmojiPresenter? = null
    private var callBack: EmojiSelectCallBack? = null

    fun setPresenter(presenter: EmojiPresenter) {
        this.presenter = presenter
    }

    fun setCallBack(callBack: EmojiSelectCallBack) {
        this.callBack = callBack
    }

    internal fun onSelected(model: IExpressionModel?) {
        callBack?.onEmojiSelected(model)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 40 dp turned into pixels by the screen's density, for example 80 px at density 2.
        val size = (resources.displayMetrics.density * 40).toInt()
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, COLUMNS)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val image = ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    return object : RecyclerView.ViewHolder(image) {}
                }

                override fun getItemCount() = presenter?.count ?: 0

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val model = presenter?.getItem(position) ?: return
                    val image = holder.itemView as ImageView
                    image.contentDescription = model.boxName
                    Glide.with(image.context).load(model.url).into(image)
                    // The position is read at tap time, so the cell reports its current place even
                    // if it has moved since binding. A cell being removed gives NO_POSITION (-1),
                    // which select's getOrNull turns into a null expression.
                    image.setOnClickListener { presenter?.select(holder.bindingAdapterPosition) }
                }
            }
        }
    }

    companion object {
        private const val COLUMNS = 7

        @JvmStatic
        fun newInstance() = EmojiFragment()
    }
}
