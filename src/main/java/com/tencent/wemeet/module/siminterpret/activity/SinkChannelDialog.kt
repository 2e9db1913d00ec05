/*
 * Bottom-sheet dialog that lists channels read from its arguments, marks the checked row and
 * custom rows, and reports a tapped position to a SinkChannelListener. Launcher.show packs the
 * title, list and tips text into a Bundle and shows the dialog. onViewCreated reads them back and
 * fills a ListAdapter with ChannelItem rows. All row holders share the popup field, so opening a
 * tip balloon from any row first dismisses the one already shown.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.module.siminterpret.binding.ChannelItemBinding
import com.tencent.wemeet.module.siminterpret.binding.ChannelSelectBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

class SinkChannelDialog(val callback: SinkChannelListener) : BottomSheetFragment2() {
    override fun getLayoutRes(): Int = R.layout.wm_sim_interpret_fragment_channel_select

    var popup: BalloonPopup? = null

    override val isIndicatorVisible: Boolean get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ChannelSelectBinding.bind((view as ViewGroup).findViewById(R.id.channelSelectContainer))
            .run {
                btnBack.setOnClickListener(::onCloseClicked)

                channelList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                channelList.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                    setDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.wm_sim_interpret_channel_divier,
                            context?.theme
                        )!!
                    )
                })

                // Without arguments, the dialog shows only the header and back button, and the
                // list gets no adapter.
                val arguments = arguments ?: return

                channelSelectTitle.text = arguments.getCharSequence("title")

                // A missing tips text falls back to empty, so every ChannelItem gets a non-null
                // tip.
                val tipsText = arguments.getCharSequence("tips_text") ?: ""

                val adapter =
                    ListAdapter({ itemView: View -> ChannelItemHolder(itemView) }, R.layout.wm_item_simultaneous_channel)
                adapter.setOnItemClickListener(ChannelItemClickListener(this@SinkChannelDialog))
                channelList.adapter = adapter

                // Each list entry is read as a map with name, checked and is_custom keys. If the
                // list is missing, the adapter is attached but stays empty.
                val variants = arguments.getParcelable<Variant>("list")?.asList() ?: return

                val channelItems = variants.map {
                    val map = it

                    ChannelItem(map["name"].asString(), map["checked"].asBoolean(), map["is_custom"].asBoolean(), tipsText)
                }
                // The rows are added after the adapter is attached, so the insert notice starting
                // at 0 is what makes them appear.
                adapter.items.addAll(channelItems)
                adapter.notifyItemRangeInserted(0, channelItems.size)
            }
    }

    private fun onCloseClicked(view: View) {
        dismissWithCallback()
    }

    inner class ChannelItemHolder(view: View) : BaseViewHolder<ChannelItem>(view) {
        private val binding = ChannelItemBinding.bind(view)

        override fun onBind(position: Int, item: ChannelItem) {
            binding.channelName.text = item.name

            binding.channelCheckImage.visibility = if (item.checked) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.channelIsCustomImage.visibility = if (item.isCustom) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Dismisses any balloon still open before creating a new one. The dismiss listener
            // then clears popup, so the field refers only to a balloon that has not been closed.
            binding.channelIsCustomImage.setOnClickListener { view ->
                popup?.dismiss()
                popup = BalloonPopup(view.context).also {
                    it.setText(item.tipsText)
                    it.setOnDismissListener {
                        popup = null
                    }
                }
                popup?.showAt(view)
            }
        }
    }

    /**
     * Row model; tipsText is the single dialog-wide tip, copied into every row.
     */
    class ChannelItem(val name: String, val checked: Boolean, val isCustom: Boolean, val tipsText: CharSequence)

    /**
     * Receives the zero-based adapter position of the tapped row, which follows the order of the
     * list argument.
     */
    interface SinkChannelListener {
        fun onChannelSelected(position: Int)
    }

    /**
     * Creates the dialog, stores its inputs under the same keys onViewCreated reads, shows it with
     * a fixed tag and returns the instance.
     */
    companion object Launcher {
        fun show(
            manager: FragmentManager,
            title: CharSequence,
            list: Variant,
            tipsText: CharSequence,
            callback: SinkChannelListener
        ): SinkChannelDialog {
            return SinkChannelDialog(callback).also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putCharSequence("title", title)
                    bundle.putParcelable("list", list)
                    bundle.putCharSequence("tips_text", tipsText)
                }

                it.show(manager, "sim-interpret-channel-selector")
            }
        }
    }
}
