/*
 * Shows a list of a user's historical cloud recordings driven by a view model. When the view model
 * attaches, a copy of the launching activity's extras is handed to it. It then pushes a title and
 * a list of record maps, and each list push replaces all adapter contents. RecordViewHolder reads
 * each row's fields by string key, shows a per-row status spinner or icon, and on click sends the
 * record's share id unless the record is transcoding. TipsViewHolder fills one text line from the
 * content key.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.databinding.HistoryCloudRecordBinding
import com.tencent.wemeet.module.record.databinding.HistoryRecordItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "record")
class HistoryCloudRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    val binding = HistoryCloudRecordBinding.inflate(LayoutInflater.from(context), this)
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(685248028)

    /**
     * Assigned in onFinishInflate, so a list push arriving before inflation would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ItemListAdapter<Variant>

    @VMProperty(170261)
    fun onTitleChanged(title: String) {
        binding.headView.setMiddleText(title)
    }

    @VMProperty(413506)
    fun onUpdateRecordList(data: Variant.List) {
        // Each push swaps in the entire list rather than updating single rows.
        mAdapter.replaceAll(data)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headView.apply {
            // The dimension resource is converted to pixels and passed as a float text size.
            setMiddleTextSize(DensityUtil.dp2px(R.dimen.wm_textSize16dp).toFloat())
            setDefaultAction(activity)
        }
        binding.cloudRecordListView.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            // The adapter starts with an empty list and shows nothing until the first
            // onUpdateRecordList.
            mAdapter = HistoryCloudRecordAdapter(this@HistoryCloudRecordView, Variant.newList())
            adapter = mAdapter
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // The extras are copied before being sent. If the activity was started without extras, no
        // message is sent.
        val extra = activity.intent.extras?.toVariant()?.copy()
        if (extra != null) {
            viewModel.handle(515546, extra)
        }
    }

    inner class RecordViewHolder constructor(itemView: View) :
        BaseViewHolder<Variant>(itemView) {

        val binding = HistoryRecordItemBinding.bind(itemView)

        override fun onBind(i: Int, item: Variant) {
            val map = item.asMap()
            binding.theme.text =
                map["HistoricalCloudRecordRecordListFields_kStringCloudRecordTitle"].asString()
            binding.content.text =
                map["HistoricalCloudRecordRecordListFields_kStringCloudRecordContent"].asString()
            // Transcoding rows are disabled; onClick2 repeats the same check as its own guard.
            itemView.isEnabled =
                !(map["HistoricalCloudRecordRecordListFields_kBooleanCloudRecordIsTranscoding"].asBoolean())
            binding.time.text =
                map["HistoricalCloudRecordRecordListFields_kStringCloudRecordTime"].asString()
            binding.uiState.expandTouchArea()
            val showUiState =
                map["HistoricalCloudRecordRecordListFields_kBooleanCloudRecordShowUiState"].asBoolean()
            // Enabled from the tips flag here, but forced to false below when the status area is
            // hidden, so a hidden status never takes clicks.
            binding.uiState.isEnabled =
                map["HistoricalCloudRecordRecordListFields_kBooleanCloudRecordTipsEnableClick"].asBoolean()
            if (showUiState) {
                // State 0 shows only the loading spinner. State 1 shows the export-failed drawable
                // and state 2 the export-successful drawable. Any other value hides both, as does
                // a false show flag.
                when (map["HistoricalCloudRecordRecordListFields_kIntegerCloudRecordUiState"].asInt()) {
                    0 -> {
                        binding.loadMoreLoading.visible()
                        binding.uiState.gone()
                    }
                    1 -> {
                        binding.uiState.setBackgroundResource(R.drawable.wm_cloud_record_export_failed)
                        binding.loadMoreLoading.gone()
                        binding.uiState.visible()
                    }
                    2 -> {
                        binding.uiState.setBackgroundResource(R.drawable.wm_cloud_record_export_sucessful)
                        binding.loadMoreLoading.gone()
                        binding.uiState.visible()
                    }
                    else -> {
                        binding.uiState.gone()
                        binding.loadMoreLoading.gone()
                    }
                }
            } else {
                binding.uiState.gone()
                binding.loadMoreLoading.gone()
                binding.uiState.isEnabled = false
            }
        }

        override fun onClick2(i: Int, item: Variant) {
            val model = item.asMap()
            if (!model["HistoricalCloudRecordRecordListFields_kBooleanCloudRecordIsTranscoding"].asBoolean()) {
                // The share-id Variant is passed as is, not wrapped in a map like this view's
                // other messages.
                viewModel.handle(212221, model["HistoricalCloudRecordRecordListFields_kStringCloudRecordShareId"])
            }
        }
    }

    inner class TipsViewHolder constructor(itemView: View) :
        BaseViewHolder<Variant>(itemView) {

        override fun onBind(i: Int, item: Variant) {
            // Looked up by id rather than through a binding, and filled from the same content key
            // that record rows use.
            itemView.findViewById<TextView>(R.id.moreTips).apply {
                val map = item.asMap()
                text = map["HistoricalCloudRecordRecordListFields_kStringCloudRecordContent"].asString()
            }
        }

    }
}
