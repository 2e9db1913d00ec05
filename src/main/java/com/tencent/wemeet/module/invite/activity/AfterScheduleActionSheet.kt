/*
 * Builds and shows a bottom action sheet after a meeting is scheduled. The constructor inflates
 * the sheet layout and attaches it to an ActionSheet obtained for the given MVVM view. It also
 * attaches a MeetingSharingViewModel, passing share_caller 3 in the context's view_params. setData
 * fills the title, subject, time and a list of rows from a Variant map, builds each row with
 * createRow and reports taps by row index through dataCb. show opens the sheet only when it is not
 * already visible. shareToWeChat hands a share request to the view model, whose result is shared
 * from the activity if that activity is still reachable.
 */
package com.tencent.wemeet.module.invite.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.AfterScheduleBinding
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.log.Logger2
import java.lang.ref.WeakReference

/**
 * Integer codes read from the "row_icon_type" and "row_btn_type" entries of each row map in
 * createRow. Any other value leaves the icon without a drawable or the button without a background
 * and text color.
 */
internal object Def {
    const val ICON_TYPE_WECHAR = 0
    const val ICON_TYPE_CALENDAR = 1
    const val ICON_TYPE_MORE = 2

    const val BUTTON_TYPE_BLUE = 0
    const val BUTTON_TYPE_WHITE = 1
}

class AfterScheduleActionSheet(context: Activity, view: MVVMView<StatefulViewModel>) {

    /**
     * The cast assumes the manager returns an ActionSheet for this view; otherwise construction
     * fails with a ClassCastException.
     */
    private val actionSheet: ActionSheet = ActionSheetManager.getPlainForView(view) as ActionSheet
    private val binding: AfterScheduleBinding

    private val mMVVMView: MVVMView<StatefulViewModel>

    /**
     * Read from the sheet on every access, so show() always checks the current visibility.
     */
    private inline val isShowing get() = actionSheet.isShowing
    internal val viewModel: MeetingSharingViewModel

    /**
     * Returns a vertical container. It holds a 56dp horizontal item (32dp round icon, one-line
     * title, then a 60x28dp text button or a 24dp arrow) and, when hasDivider is set, a 0.5dp
     * divider indented 16dp. setData gives the container 56.5dp, which is the item plus the
     * divider. The click listener sits on the item only, so the divider strip does not invoke
     * callback.
     */
    private fun createRow(
        context: Context,
        data: Variant.Map,
        hasDivider: Boolean,
        callback: () -> Unit
    ): View {
        val rootRowView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        val itemView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val itemViewLP =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(56.0f))
        itemView.setPadding(DensityUtil.dp2px(16.0f), 0, DensityUtil.dp2px(12.0f), 0)
        rootRowView.addView(itemView, itemViewLP)

        if (hasDivider) {
            val divider = View(context)
            divider.setBackgroundColor(context.getColorCompat(R.color.wm_k3))
            val dividerH = DensityUtil.dp2px(0.5f)
            val dividerLP = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerH)
            dividerLP.leftMargin = DensityUtil.dp2px(16.0f)
            rootRowView.addView(divider, dividerLP)
        }

        val iconRoundView = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.wm_shape_white_btn_normal)
        }
        itemView.addView(iconRoundView, LinearLayout.LayoutParams(DensityUtil.dp2px(32.0f), DensityUtil.dp2px(32.0f)))
        // An unknown icon type still adds an empty ImageView, so the 32dp circle keeps its place
        // and the titles stay aligned.
        val iconType = data.getInt("row_icon_type")
        val iconView = ImageView(context)
        when (iconType) {
            Def.ICON_TYPE_WECHAR -> {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.wm_after_schedule_success_share_wechat_icon
                    )
                )
            }
            Def.ICON_TYPE_CALENDAR -> {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.wm_after_schedule_success_add_calendar_icon
                    )
                )
            }
            Def.ICON_TYPE_MORE -> {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.wm_after_schedule_success_share_more_icon
                    )
                )
            }
        }
        iconRoundView.addView(iconView, DensityUtil.dp2px(26.0f), DensityUtil.dp2px(26.0f))

        val title = data.getString("row_title")
        val titleView = TextView(context)
        titleView.text = title
        titleView.textSize = 16.0f
        titleView.setTextColor(Color.BLACK)
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        // Zero width with weight 1 lets the title take all space between the icon and the trailing
        // control. Long titles are cut with an ellipsis at the end.
        val titleViewLP = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleViewLP.weight = 1.0f
        titleViewLP.leftMargin = DensityUtil.dp2px(8.0f)
        titleViewLP.rightMargin = DensityUtil.dp2px(8.0f)
        itemView.addView(titleView, titleViewLP)

        // is_text_btn chooses the trailing control. row_btn_title and row_btn_type are read only
        // when it is true.
        val isTextBtn = data.getBoolean("is_text_btn")
        if (isTextBtn) {
            val btnTitle = data.getString("row_btn_title")
            val buttonType = data.getInt("row_btn_type")
            val buttonView = TextView(context)
            buttonView.gravity = Gravity.CENTER
            buttonView.text = btnTitle
            buttonView.textSize = 14.0f
            when (buttonType) {
                Def.BUTTON_TYPE_BLUE -> {
                    buttonView.setBackgroundResource(R.drawable.wm_selector_blue_btn)
                    buttonView.setTextColor(context.getColorCompat(R.color.wm_selector_white_text))
                }
                Def.BUTTON_TYPE_WHITE -> {
                    buttonView.setBackgroundResource(R.drawable.wm_selector_white_btn)
                    buttonView.setTextColor(context.getColorCompat(R.color.wm_selector_blue_text))
                }
            }
            itemView.addView(buttonView, LinearLayout.LayoutParams(DensityUtil.dp2px(60.0f), DensityUtil.dp2px(28.0f)))
        } else {
            val arrowView = ImageView(context)
            arrowView.scaleType = ImageView.ScaleType.FIT_CENTER
            arrowView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.wm_after_schedule_success_more_enter_icon
                )
            )
            itemView.addView(arrowView, LinearLayout.LayoutParams(DensityUtil.dp2px(24.0f), DensityUtil.dp2px(24.0f)))
        }

        itemView.setOnClickListener {
            callback.invoke()
        }
        // The selector background is set on the item, not the root, so the pressed state covers
        // the 56dp item but not the divider.
        itemView.background = ContextCompat.getDrawable(context, R.drawable.wm_selector_bg)
        return rootRowView
    }

    /**
     * The view model receives share_caller 3 twice: as its constructor argument and in the
     * view_params of the context it is attached with.
     */
    init {
        val root = View.inflate(context, R.layout.wm_after_schedule_action_sheet_view, null)
        mMVVMView = view
        binding = AfterScheduleBinding.bind(root)
        actionSheet.setActionContentView(root, false, false)
        viewModel = MeetingSharingViewModel(mMVVMView.activity, 3)
        // This local context shadows the constructor's Activity parameter for the rest of the
        // block.
        val context = MVVMViewHelper.getBaseActivity(view).navigatorContext.copy()
        val viewParams = Variant.ofMap()
        viewParams.set("share_caller", 3)
        context.asMap().set("view_params", viewParams)
        viewModel.thisMethodIsOnlyForLegacyCodeAttached(context)
    }

    fun show() {
        if (!isShowing) actionSheet.showAnimated()
    }

    /**
     * Each call appends one row per share_items entry to afterScheduleContent and does not remove
     * rows added earlier. The activity passed here is the one used to build the row views.
     */
    fun setData(
        activity: Activity,
        actionData: Variant.Map,
        dataCb: (index: Int) -> Unit,
        dismissCb: () -> Unit
    ) {
        Logger2.logInfo("AfterScheduleActionSheet $actionData")
        binding.successTitleText.text = actionData.getString("card_title")
        // The close icon dismisses the sheet with animation and then runs dismissCb.
        binding.successCloseIcon.setOnClickListener {
            actionSheet.dismissAnimated()
            dismissCb.invoke()
        }
        val subject = actionData.getString("subject")
        // The suffix is styled as a rounded white-on-color tag. Example: subject "Sync" (length 4)
        // and suffix "Daily" give "SyncDaily", with the span over indices 4 to 9.
        // subject_suffix_bg_color must be a color string that Color.parseColor accepts, or it
        // throws IllegalArgumentException.
        if (actionData.has("subject_suffix")) {
            val suffix = actionData.getString("subject_suffix")
            val bgColorString = actionData.getString("subject_suffix_bg_color")
            val subjectWithSuffix = subject + suffix
            val spannableStr = SpannableString(subjectWithSuffix)
            val radius = DensityUtil2.spToPx(12.0f)
            val xPadding = DensityUtil.dp2px(4.0f)
            val yPadding = DensityUtil.dp2px(2.0f)
            val textColor = Color.WHITE
            val bgColor = Color.parseColor(bgColorString)
            val span = RoundedBackgroundSpan(radius, xPadding, yPadding, textColor, bgColor)
            spannableStr.setSpan(span, subject.length, spannableStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.meetingTitle.text = spannableStr
        } else {
            binding.meetingTitle.text = subject
        }
        binding.meetingTime.text = actionData.getString("time_desc")
        if (actionData.has("share_items")) {
            val optionList = actionData.get("share_items").asList()
            // Rows keep the order of share_items, and the index given to dataCb is the position in
            // that list. With three items, rows 0 and 1 get a divider and row 2 does not, because
            // 2 < 2 is false.
            optionList.indices.forEach {
                val option = optionList[it].asMap()
                val hasDivider = it < (optionList.sizeDeprecated() - 1)
                // Each lambda captures its own loop index, so every row reports its own position.
                val callback = {
                    dataCb.invoke(it)
                }
                val view = createRow(activity, option, hasDivider, callback)
                binding.afterScheduleContent.addView(
                    view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(56.5f)
                )
            }
        }
    }

    fun setDismissListener(dismissCb: () -> Unit) {
        // Forwards the dialog's dismiss event to dismissCb.
        actionSheet.setOnDialogDismissListener { dismissCb.invoke() }
    }

    fun shareToWeChat(shareInfo: Variant.Map) {
        // The activity is held weakly, so a pending share result does not keep it alive.
        // ShareCreateListener drops the result if the activity is gone.
        val weakAct = WeakReference(mMVVMView.activity)
        viewModel.startShare(
            2,
            shareInfo,
            ShareCreateListener(weakAct)
        )
    }

}
