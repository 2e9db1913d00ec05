/*
 * Shows an after-meeting award card built from a view-model map: title and content text in their
 * given colours, a background image loaded by Glide, and exactly three item images that each send
 * their own item data when clicked. The framework calls the VMProperty-annotated methods.
 * onPreLoadDataByStyle sends an action to the view model, and onReceiveData binds the map it gets
 * back. Item click listeners are set while binding the data, and the close button is wired once a
 * view model is attached. If the item list does not hold exactly three entries, the hosting
 * activity is finished instead.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.AfterMeetingThreeItemBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name="app")
class AfterMeetingThreeItemView: ConstraintLayout,MVVMView<StatefulViewModel> {

    /**
     * Created in the constructor with this view as the parent, so the layout's children sit
     * directly under this ConstraintLayout.
     */
    private val binding: AfterMeetingThreeItemBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = AfterMeetingThreeItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Fixed type code that this view reports to the MVVM framework through MVVMView.
     */
    override val viewModelType: Int get() {
       return 160
    }

    /**
     * Runs for the annotated view-model property and only forwards a fixed action code to the view
     * model, with no arguments.
     */
    @VMProperty(name = 431789)
    fun onPreLoadDataByStyle() {
        viewModel.handle(744370)
    }

    @VMProperty(name = 547155)
    fun onReceiveData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive after meeting three item data:${data}", null,
                "unknown_file", "unknown_method", 0)
        binding.titleText.text =
                data.getString("AfterMeetingAwardDataFields_kStringTitle")
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // colour fields must hold a form such as #RRGGBB or a known colour name.
        binding.titleText.setTextColor(
                Color.parseColor(
                        data.getString(
                                "AfterMeetingAwardDataFields_kStringTitleColor"
                        )
                )
        )
        binding.contentText.text =
                data.getString("AfterMeetingAwardDataFields_kStringContent")
        binding.contentText.setTextColor(
                Color.parseColor(
                        data.getString(
                                "AfterMeetingAwardDataFields_kStringContentColor"
                        )
                )
        )
        // Glide loads the background URL asynchronously, so the image appears only after the text
        // has already been set.
        Glide.with(context)
                .load(
                        data.getString("AfterMeetingAwardDataFields_kStringBackgroundUrl")
                )
                .into(binding.backgroundImage)

        val itemList = data["AfterMeetingAwardDataFields_kStringItemList"].asList()
        // The list is bound only when it has exactly three entries, one per image slot; with 2 or
        // 4 entries nothing is bound and the screen closes.
        if (itemList.sizeDeprecated() == 3) {
            // Slots follow list order: entry 0 goes to itemImage1, entry 1 to itemImage2 and entry
            // 2 to itemImage3.
            val methodList = mutableListOf(
                    binding.itemImage1,
                    binding.itemImage2,
                    binding.itemImage3
            )
            for (index in 0 until itemList.sizeDeprecated()) {
                val item = itemList.get(index).asMap()
                // Each listener keeps its own map, taken through copy(), and reads it when
                // clicked.
                methodList[index].setOnClickListener(ItemClickListener(item.copy()))
                Glide.with(context)
                        .load(
                                item.getString("AfterMeetingAwardDataFields_kStringIvBackgroundUrl")
                        )
                        .into(methodList[index])
            }
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "after meeting three item must have three item", null,
                    "unknown_file", "unknown_method", 0)
            // activity comes from the MVVM extension, so this closes the whole screen rather than
            // just hiding this view.
            activity.finish()
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Set only after a view model is attached, because the click goes through viewModel.
        binding.closeButton.setOnClickListener {
            viewModel.handle(721329)
        }
    }

    /**
     * Click handler for one award item; it sends the view model a map with keys url and id, read
     * from that item's open-URL and id fields.
     */
    inner class ItemClickListener(private val itemData: Variant.Map) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            viewModel.handle(
                    728343,
                    Variant.CREATOR.ofMap(
                            "url" to itemData.getString(
                                    "AfterMeetingAwardDataFields_kStringOpenUrl"
                            ),
                            "id" to itemData.getString(
                                    "AfterMeetingAwardDataFields_kStringId"
                            )
                    )
            )
        }

    }
}
