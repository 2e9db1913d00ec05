/*
 * A settings screen, built on LinearLayout, that runs a network check and shows its results, wired
 * to a view model through MVVMView. After inflation, onFinishInflate binds the views, sets up the
 * result list and shows the start layout. Taps on the start or recheck button show a spinner and
 * send a "detect" or "redetect" action. The view model answers through the three VMProperty
 * methods: startup texts, progress texts, and the final results. The results fill mData, refresh
 * the list, pick a success or fail icon, and swap to the result layout.
 */
package com.tencent.wemeet.module.settings.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.settings.binding.NetworkDetectBinding
import com.tencent.wemeet.module.settings.binding.NetworkDetectInfoBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter

@WemeetModule(name = "settings")
class NetworkDetectorView @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 125015543

    private lateinit var binding: NetworkDetectBinding
    /**
     * Set only in onFinishInflate, so reading it before inflation throws for an uninitialized
     * lateinit.
     */
    lateinit var mAdapter: ListAdapter<NetworkConnectInfo>
    /**
     * Scratch buffer for the rows, emptied and refilled on every result push.
     */
    private val mData = ArrayList<NetworkConnectInfo>()

    /**
     * Mutable row model. Equality and hash use only itemType, so two rows with the same itemType
     * are equal whatever their texts. netWorkDetectResult always creates rows with the default
     * type 1.
     */
    class NetworkConnectInfo(private val itemType: Int = 1) {
        var itemText: String = ""
        var resultText: String = ""
        var resultExpandContent: String = ""
        var resultColor: Int = 0
        var errorCode: Int = 0
        var showFold: Boolean = false
        var folded: Boolean = true
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkConnectInfo) return false
            return itemType == other.itemType
        }

        override fun hashCode(): Int {
            return itemType.hashCode()
        }

        override fun toString(): String {
            return "NetworkConnectInfo(itemType=$itemType)"
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run first: every later step, click handler and VMProperty callback reads binding.
        binding = NetworkDetectBinding.bind(this)
        mAdapter = ListAdapter({ ItemViewHolder(it) }, com.tencent.wemeet.module.settings.R.layout.wm_settings_item_setting_network_detect_info)
        binding.networkInfoList.adapter = mAdapter
        // The layout manager gets the activity context from the MVVM extension, not from the
        // view's own context.
        binding.networkInfoList.layoutManager = LinearLayoutManager(activity)
        mAdapter.replaceAll(mData)
        mData.clear()
        //设置检测前/检测后的显示
        binding.beginDetectLayout.visibility = VISIBLE
        // Starting state: the start screen is visible and the result screen is hidden until
        // netWorkDetectResult swaps them.
        binding.detectResultLayout.visibility = GONE
        //点击开始检测
        binding.beginDetectButton.setOnClickListener(::onDetectClick)
        //点击重新检测
        binding.reDetectButton.setOnClickListener(::onRedetectClick)
    }

    private fun onDetectClick(it: View) {
        //当前正在检测,按钮设置成不可用(防多次触发).文字隐藏,加载框显示
        binding.buttonText.visibility = View.GONE
        binding.detectingProgress.visibility = View.VISIBLE
        binding.beginDetectButton.isEnabled = false
        // Both buttons send the same handle id; only the "action" value tells a first check from a
        // recheck.
        viewModel.handle(558572010, Variant.ofMap("action" to "detect"))
    }

    private fun onRedetectClick(it: View) {
        //切换到检测中前
        binding.detectResultLayout.visibility = GONE
        // A recheck returns to the start layout, already in its loading state, before the request
        // goes out.
        binding.beginDetectLayout.visibility = VISIBLE
        binding.buttonText.visibility = View.GONE
        binding.detectingProgress.visibility = View.VISIBLE
        binding.beginDetectButton.isEnabled = false
        viewModel.handle(558572010, Variant.ofMap("action" to "redetect"))
    }

    @VMProperty(name = 101701)
    fun netWorkDetectUIInit(data: Variant.Map) {
        //初始化检测页面左右显示
        binding.detectingCount.text = data.getString("title")
        binding.detectorDesc.text = data.getString("desc")
        binding.buttonText.text = data.getString("button_text")
        //按钮文字显示,进度条隐藏
        binding.buttonText.visibility = View.VISIBLE
        binding.detectingProgress.visibility = View.GONE
        // The same title is also shown in the header bar.
        binding.headerView.setMiddleText(data.getString("title"))
    }

    @VMProperty(name = 101700)
    fun netWorkDetectingUIUpdate(data: Variant.Map) {
        //检测中更新页面左右显示
        binding.detectingCount.text = data.getString("title")
        // Only the texts change here; spinner and button state stay as the click handlers left
        // them.
        binding.detectorDesc.text = data.getString("desc")
    }


    @VMProperty(name = 101702)
    fun netWorkDetectResult(data: Variant.Map) {
        //更新详细检测结果
        mData.clear()
        val items = data.get("items").asList()
        val totalItemCount = items.sizeDeprecated()
        for (i in 0 until totalItemCount) {
            val item = items.get(i).asMap()
            val networkConnectInfo = NetworkConnectInfo().apply {
                itemText = item.getString("item_text")
                resultText = item.getString("result_text")
                // Expand content is copied only when the key exists and is non-empty; otherwise
                // the field keeps its default empty string.
                if (item.has("result_expand_content") && item.getString("result_expand_content").isNotEmpty()) {
                    resultExpandContent = item.getString("result_expand_content")
                }
                resultColor = item.getString("result_text_color").toColorOrDefault()
                errorCode = item.getInt("err_code")
                showFold = item.getBoolean("show_fold")
                // The fold state comes from the view model on every push, so nothing local
                // remembers it between results.
                folded = item.getBoolean("is_fold")
            }
            mData.add(networkConnectInfo)
        }
        mAdapter.replaceAll(mData)
        //根据检测结果显示不同的对勾(对号:全部成功/叉号:有错误就显示)
        run {
            for (i in mData.indices) {
                if (mData[i].errorCode != 0) {
                    binding.successIcon.setImageResource(R.drawable.wm_icon_setting_network_detector_fail)
                    // The recheck button label is changed only when some item failed; on success
                    // it keeps its current text.
                    binding.reDetectButton.text = data.getString("redetect_text")
                    return@run
                }
            }
            binding.successIcon.setImageResource(R.drawable.wm_icon_setting_network_detector_success)
        }
        //更新检测结果显示
        binding.detectResultText.text = data.getString("result_title")
        binding.detectResultDesc.text = data.getString("result_desc")
        //切换到检测结果显示
        binding.beginDetectLayout.visibility = GONE
        // The layouts swap last, after the list, icon and texts are already filled.
        binding.detectResultLayout.visibility = VISIBLE

    }

    /**
     * Inner class, so the click handler can reach the outer view's viewModel.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder<NetworkConnectInfo>(itemView) {
        private val binding = NetworkDetectInfoBinding.bind(itemView)
        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int, item: NetworkConnectInfo) {
            binding.itemTextView.text = item.itemText
            binding.resultTextView.text = item.resultText
            // The expand text is always set, but it is shown only for an unfolded fold row.
            binding.expandContentView.text = item.resultExpandContent
            binding.resultTextView.setTextColor(item.resultColor)
            //仅 媒体服务模块item 需要折叠显示
            if (item.showFold && position == 3) {
                binding.foldIcon.visibility = VISIBLE
                if (item.folded) {
                    binding.expandContentView.visibility = GONE
                    binding.foldIcon.setImageResource(com.tencent.wemeet.module.settings.R.drawable.wm_network_detector_media_fold)
                } else {
                    binding.expandContentView.visibility = VISIBLE
                    binding.foldIcon.setImageResource(com.tencent.wemeet.module.settings.R.drawable.wm_network_detector_media_expand)
                }
                // Bound again on every bind, so the listener replaces any earlier one on this
                // recycled holder.
                binding.foldLayout.setOnClickListener(::onExpandClick)
            } else {
                binding.foldIcon.visibility = View.GONE
                // Resetting both views matters because holders are recycled: one that last showed
                // the fold row would otherwise keep its icon and text.
                binding.expandContentView.visibility = View.GONE
            }

        }

        private fun onExpandClick(it: View) {
            // The event carries no item data and does not flip folded locally. The row changes
            // only when netWorkDetectResult rebuilds the list.
            viewModel.handle(367888399)
        }

    }

    companion object
}
