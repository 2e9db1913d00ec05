/*
 * Shows a business card's detail page: a header with name, company, position, avatar and
 * certification icon, plus a list of contact rows. The view model pushes data into the @VMProperty
 * methods, which fill the header, page title, bottom button and settings icon, and replace the
 * list items. Taps on the bottom button and settings icon go back through viewModel.handle, while
 * taps on list rows go out through the Listener. The header exists in both portrait and landscape
 * form, and both are filled on each bind. While a view model is attached, the view is registered
 * on EventBus and passes DataChangedEvent data on to it.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.isPortrait
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.BusinessCardDetailViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.event.DataChangedEvent
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginEnd
import com.tencent.wemeet.sdk.view.setVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "account")
class BusinessCardDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel>{
    override val viewModelType: Int
        get() = 316820626

    /**
     * Set in onFinishInflate. Row clicks that come before then do nothing, because the calls go
     * through ?.
     */
    private var listener: Listener? = null
    /**
     * Binds one contact row from a Variant map holding title, content, action and flags.
     * RecyclerView reuses holders, so every branch below resets the icon, click handlers, text
     * color and end margin left over from an earlier row.
     */
    inner class ItemViewHolder(itemView: View) :
        BaseViewHolder<Variant>(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tvBusinessCardDetailItemTitle)
        private val contentView: TextView = itemView.findViewById(R.id.tvBusinessCardDetailItemContent)
        private val iconView: ImageView = itemView.findViewById(R.id.ivBusinessCardDetailItemIcon)

        override fun onBind(position: Int, info: Variant) {
            // The copy is taken before reading. The copy click handler then keeps its own Variant
            // from bind time, not the map read here for display.
            val copy = info.copy().asMap()
            val map = info.asMap()
            titleView.text = map.getString("title")
            contentView.text = map.getString("content")
            contentView.setTextColor(map.getString("content_color").toColorOrDefault())
            when (map.getInt("action")) {
                // copyable item
                929693 -> {
                    iconView.setImageResource(R.drawable.wm_copy_normal)
                    contentView.setTextColor("#000000".toColorOrDefault())
                    iconView.setVisible(map.getBoolean("can_copy"))
                    iconView.setOnClickListener {
                        handleCopyClick(copy, it)
                    }
                    // Clears a content click handler left by an arrow row that used this holder
                    // before.
                    contentView.setOnClickListener(null)
                    // A visible copy icon gets an end margin of 0 so the text sits beside it. A
                    // hidden one gets 24dp instead.
                    if (map.getBoolean("can_copy")){
                        contentView.setMarginEnd(DensityUtil.dp2px(0.0f))
                    }else contentView.setMarginEnd(DensityUtil.dp2px(24.0f))
                }
                // item with an arrow
                437650 -> {
                    contentView.setTextColor("#006EFF".toColorOrDefault())
                    iconView.setImageResource(R.drawable.wm_ic_arrow_right)
                    iconView.setVisible(map.getBoolean("arrow_show"))
                    // In this case the content text is the tap target, not the icon, and it stays
                    // tappable whether or not the arrow is shown.
                    contentView.setOnClickListener {
                        handleArrowClick(it)
                    }
                    iconView.setOnClickListener(null)
                    // The icon click handler from any earlier copy row is cleared here; the else
                    // branch clears both handlers.
                    contentView.setMarginEnd(DensityUtil.dp2px(0.0f))
                }
                else -> {
                    // Plain rows have no icon and no click handlers, and they get the same 24dp
                    // end margin as a copy row without its icon.
                    contentView.setMarginEnd(DensityUtil.dp2px(24.0f))
                    contentView.setTextColor("#000000".toColorOrDefault())
                    iconView.setVisible(false)
                    contentView.setOnClickListener(null)
                    iconView.setOnClickListener(null)
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun handleArrowClick(view: View) {
            listener?.onArrowClick()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun handleCopyClick(value: Variant.Map, view: View) {
            listener?.onCopy(value)
        }
    }

    /**
     * Created in onFinishInflate. Until then it is null, so onBindContactLit drops any list that
     * arrives earlier.
     */
    private var mAdapter: ListAdapter<Variant>? = null

    /**
     * Both header variants are filled on every bind, so a change of orientation only has to swap
     * which one is visible.
     */
    private fun updateOrientationLayout() {
        binding.basicInfo.portraitBasic.setVisible(isPortrait())
        binding.basicInfo.landscapeBasic.setVisible(!isPortrait())
    }

    private fun closeSelf() {
        try {
            // Throws a cast exception when the hosting activity is not a BottomSheetHost. The
            // catch then only logs it, and the detail stays open.
            val host = activity as BottomSheetHost
            BusinessCardDetailDialog.closeDetail(host)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[business_card]: close business card detail, e=$e", null, "unknown_file", "unknown_method", 0)
        }
    }

    @VMProperty(name = 918682)
    fun closeDetail(value: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: close business card detail, value = $value", null, "unknown_file", "unknown_method", 0)
        closeSelf()
    }

    @VMProperty(name = 401025)
    fun onBindBasicInfo(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: data = $data", null, "unknown_file", "unknown_method", 0)
        binding.basicInfo.namePortrait.text = data.getString("name")
        binding.basicInfo.companyPortrait.text = data.getString("company")
        binding.basicInfo.positionPortrait.text = data.getString("position")
        binding.basicInfo.portraitAvatar.setAvatar(data.getString("avatar"), data.getString("avatar_name"))

        binding.basicInfo.nameLandscape.text = data.getString("name")
        binding.basicInfo.companyLandscape.text = data.getString("company")
        binding.basicInfo.positionLandscape.text = data.getString("position")
        binding.basicInfo.landscapeAvatar.setAvatar(data.getString("avatar"), data.getString("avatar_name"))

        // Only flags 1 and 0 change the certification icon. With 1 it is always shown, with 0 it
        // is shown only when not_certified_enable is true, and other values leave it as it was.
        val flag = data.getInt("flag")
        if (flag == 1) {
            binding.basicInfo.certificationIcon.setBackgroundResource(R.drawable.wm_ic_business_card_linkedin)
            binding.basicInfo.certificationIcon.setVisible(true)
        }
        if (flag == 0) {
            binding.basicInfo.certificationIcon.setBackgroundResource(R.drawable.wm_business_card_list_un_certification)
            binding.basicInfo.certificationIcon.setVisible(data.getBoolean("not_certified_enable"))
        }
        // Runs after both layouts are filled, so the variant that matches the current orientation
        // is the one shown.
        updateOrientationLayout()
    }

    @VMProperty(name = 838992)
    fun onBindContactLit(list: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: list = $list", null, "unknown_file", "unknown_method", 0)
        mAdapter?.run {
            // Replaces every item and redraws the whole list, with no diffing.
            items = list.toMutableList()
            notifyDataSetChanged()
        }
    }

    @VMProperty(name = 439737)
    fun onBindData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: data = $data", null, "unknown_file", "unknown_method", 0)

        binding.pageTitle.text = data.getString("BusinessCardDetailDataFields_kStringPageTitle")

        binding.confirmButton.text = data.getString("BusinessCardDetailDataFields_kStringPageBottomButtonText")
        // Taps on the button and the settings icon reach the view model through
        // onBottomButtonClick and onSettingClick.
        binding.confirmButton.setOnThrottleClickListener(this::onBottomButtonClick)

        binding.bottomLayout.setVisible(data.getBoolean("BusinessCardDetailDataFields_kBooleanBottomButtonVisible"))

        binding.settingIcon.setVisible(data.getBoolean("BusinessCardDetailDataFields_kBooleanSettingButtonVisible"))
        binding.settingIcon.setOnThrottleClickListener(this::onSettingClick)
    }

    /**
     * Because it is sticky, an event posted before this view registers is delivered at
     * registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBusinessCardDetailEvent(event: DataChangedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: event = ${event.data}", null, "unknown_file", "unknown_method", 0)
        viewModel.handle(662074, event.data)
        // Removing the sticky event stops it from being delivered again to the next subscriber
        // that registers.
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Inflated with this view as its parent while the instance is built, so it is ready before
     * onFinishInflate and the bind methods use it.
     */
    val binding: BusinessCardDetailViewBinding = BusinessCardDetailViewBinding
        .inflate(LayoutInflater.from(context), this)

    @Suppress("UNUSED_PARAMETER")
    private fun onBottomButtonClick(view: View){
        viewModel.handle(297132)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSettingClick(view: View){
        viewModel.handle(1087627)
    }

    /**
     * Takes row taps from ItemViewHolder: the content tap on an arrow row, and the copy icon tap
     * with that row's map.
     */
    interface Listener {
        fun onArrowClick()
        fun onCopy(map: Variant.Map)
    }

    /**
     * Re-checks the orientation after a configuration change. No rebind is needed, because both
     * header variants already hold the data.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: isPortrait=${isPortrait()}", null, "unknown_file", "unknown_method", 0)

        updateOrientationLayout()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()


        // Starts the list with an empty Variant list; rows arrive later through onBindContactLit.
        binding.contactList.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = ListAdapter(
                { ItemViewHolder(it) },
                R.layout.wm_item_business_card_detail,
                Variant.CREATOR.newList()
            )
            adapter = mAdapter
        }

        listener = BusinessCardDetailListener(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Registration lasts only while a view model is attached, and it is paired with the
        // unregister in onViewModelDetached. Any pending sticky event is delivered as soon as this
        // runs.
        EventBus.getDefault().register(this)
        super.onViewModelAttached(vm)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

}
