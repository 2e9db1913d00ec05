package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.view.StateTextView
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.utils.rollCallStatus

internal class AdminRollCallWindow(context: Context) : BaseWindow(context) {

    var duration = 0
    private var durationIndex = 0
    private val checkedTextColor by lazy { ContextCompat.getColor(context, R.color.base_theme_color_primary) }
    private val uncheckedTextColor by lazy { ContextCompat.getColor(context, R.color.bjy_base_window_main_text_color_alpha2) }
    private val checkedDrawable by lazy {
        DrawableBuilder().rectangle()
            .solidColor(ContextCompat.getColor(context, R.color.base_theme_color_primary_alpha2))
            .cornerRadius(getDp(20))
            .build()
    }
    private val uncheckedDrawable by lazy {
        DrawableBuilder().rectangle()
            .let {
                if (ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.ui_Base_bt_backgroundColor) != 0) {
                    it.solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.ui_Base_bt_backgroundColor))
                } else {
                    it.solidColor(ContextCompat.getColor(context, R.color.bjy_base_window_main_text_color_alpha8))
                }
            }
            .cornerRadius(getDp(20))
            .build()
    }
    private val unSelectDrawable by lazy {
        DrawableBuilder().rectangle()
            .strokeColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_window_main_text_color_alpha4
                )
            )
            .strokeWidth(getDp(1))
            .solidColor(Color.TRANSPARENT)
            .cornerRadius(getDp(4))
            .build()
    }
    private val selectDrawable by lazy {
        DrawableBuilder().rectangle()
            .strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_color_primary))
            .strokeWidth(getDp(1))
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_color_primary
                ) and 0x19FFFFFF
            )
            .cornerRadius(getDp(4))
            .build()
    }
    private val emptyView by lazy {
        ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            val img = AppCompatImageView(context).apply { id = View.generateViewId(); setImageResource(R.drawable.base_live_student_list_empty) }
            val lp = ConstraintLayout.LayoutParams(getDp(236), getDp(160))
            lp.topToTop = 0
            lp.setMargins(0, getDp(70), 0, 0)
            lp.startToStart = 0
            lp.endToEnd = 0
            addView(img, lp)
            val tip = StateTextView(context).apply {
                text = getString(R.string.bjy_base_roll_call_empty)
                setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color_alpha4))
                textSize = 12f
                setPadding(0, getDp(8), 0, getDp(8))
            }
            val tlp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            tlp.topToBottom = img.id
            tlp.startToStart = 0
            tlp.endToEnd = 0
            tlp.setMargins(0, getDp(32), 0, 0)
            addView(tip, tlp)
        }
    }
    private var rollCallResultModel: LPRoomRollCallResultModel? = null
    private var selectedTab = 0

    private val container: LinearLayout by lazy {
        view!!.findViewById(R.id.ll_user_container)
    }

    override fun onCreateView(context: Context?): View {
        setNeedShowShadow(true)
        return View.inflate(context, R.layout.uibase_dialog_roll_call_admin, null).also {
            allowTouch = true
            if (DisplayUtils.isPortrait(context)) {
                it.background = DrawableBuilder().rectangle()
                    .solidColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_window_bg_color
                        )
                    )
                    .cornerRadii(getDp(12), getDp(12), 0, 0)
                    .build()
            } else {
                it.background = DrawableBuilder().rectangle()
                    .solidColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_window_bg_color
                        )
                    )
                    .cornerRadius(this.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build()
            }
        }
    }

    override fun onDestroy() {
        routerListener?.onDismissRollCall(true)
        super.onDestroy()
    }

    private fun removeFromParent(view: View?) {
        val parent = view?.parent ?: return
        ((parent) as ViewGroup).removeView(view)
    }

    private fun initDurationButtons(view: View) {
        updateDurationButton(0, view, false)
        updateDurationButton(1, view, false)
        updateDurationButton(2, view, false)
        updateDurationButton(3, view, false)
        updateDurationButton(durationIndex, view)
    }

    private fun countDownSeconds() = when (durationIndex) {
        1 -> 20
        2 -> 30
        3 -> 60
        else -> 10
    }

    private fun selectDuration(view: View, index: Int) {
        if (durationIndex == index) return
        updateDurationButton(durationIndex, view, false)
        updateDurationButton(index, view)
    }

    private fun attachEmptyView(group: ViewGroup): ViewGroup {
        val param = if (DisplayUtils.isPortrait(context)) {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                if ((group.parent as ViewGroup).measuredHeight < getDp(120f).toInt()) {
                    getDp(120f).toInt()
                } else {
                    (group.parent as ViewGroup).measuredHeight
                }
            )
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        param.gravity = Gravity.CENTER
        removeFromParent(emptyView)
        group.addView(emptyView, param)
        return emptyView
    }

    private fun updateDurationButton(index: Int, view: View, checked: Boolean = true) {
        val textColor = if (checked) checkedTextColor else uncheckedTextColor
        val background = if (checked) checkedDrawable else uncheckedDrawable
        when (index) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_10s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_10s).background = background
            }
            1 -> {
                view.findViewById<TextView>(R.id.tv_20s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_20s).background = background
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_30s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_30s).background = background
            }
            3 -> {
                view.findViewById<TextView>(R.id.tv_60s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_60s).background = background
            }
        }
        if (checked) {
            durationIndex = index
            view.findViewById<TextView>(R.id.tv_roll_call_time).text =
                getString(R.string.base_live_roll_call_count_down_setting, countDownSeconds())
        }
    }

    private fun createUserList(list: List<LPRoomRollCallResultModel.User>?): ViewGroup? {
        if (list.isNullOrEmpty()) return null
        return LinearLayout(context!!).apply {
            orientation = LinearLayout.VERTICAL
            list.forEach {
                addView(TextView(context).apply {
                    text = it.name
                    setTextColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_window_main_text_color
                        )
                    )
                    gravity = Gravity.CENTER
                    getDp(4).let { padding -> setPadding(0, padding, 0, padding) }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    fun init() {
        (`$`.id(R.id.iv_close).view() as AppCompatImageView).setOnClickListener {
            routerListener?.onDismissRollCall(true)
        }
        showRollCallState(rollCallStatus, duration)
    }

    /**
     * @param isRollCallStatusGoing 点名是否正在进行
     */
    fun setRollCallCountDown(duration: Int, isRollCallStatusGoing: Boolean = true) {
        if (isRollCallStatusGoing) {
            val countDownStr = SpannableString(getString(R.string.base_live_roll_call_count_down_result, duration))
            var showLength = if (duration >= 10) 2 else 1
            countDownStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(container.context, R.color.base_warning_color)),
                0,
                showLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view?.findViewById<TextView>(R.id.tv_countdown_tip)?.let {
                it.text = countDownStr
                return
            }
        } else {
            if (duration == 0) {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = true
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.let {
                    it.text = getString(R.string.base_live_roll_call_again)
                    return
                }
            } else {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = false
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.let {
                    it.text = getString(R.string.base_live_roll_call_again_count_down, duration)
                    return
                }
            }
        }
        return
    }

    fun setRollCallResultModel(rollCallResultModel: LPRoomRollCallResultModel?) {
        this.rollCallResultModel = rollCallResultModel
    }

    /**
     * 点名开始阶段。用于点名开始前，让用户设置配置
     * 点名进行中阶段。
     * 点名结束阶段，显示举手结果。
     * 点名等待开始。
     */
    fun showRollCallState(status: RollCallStatus?, duration: Int = 0) {
        container.removeAllViews()
        when (status) {
            RollCallStatus.None, RollCallStatus.Start -> {
                // 点名无状态、点名开始阶段。用于点名开始前，让用户设置配置
                val content = View.inflate(container.context, R.layout.uibase_layout_roll_call_start, null)
                container.addView(content)
                initDurationButtons(content)
                content.findViewById<TextView>(R.id.tv_10s).setOnClickListener {
                    selectDuration(content, 0)
                }
                content.findViewById<TextView>(R.id.tv_20s).setOnClickListener {
                    selectDuration(content, 1)
                }
                content.findViewById<TextView>(R.id.tv_30s).setOnClickListener {
                    selectDuration(content, 2)
                }
                content.findViewById<TextView>(R.id.tv_60s).setOnClickListener {
                    selectDuration(content, 3)
                }
                content.findViewById<StateTextView>(R.id.tv_confirm).setOnClickListener {
                    routerListener?.getLiveRoom()?.toolBoxVM?.startRollCall(countDownSeconds())
                }
            }
            RollCallStatus.Going -> {
                // 点名进行中阶段。
                val content = View.inflate(container.context, R.layout.uibase_layout_roll_call_going, null)
                container.addView(content)
                val countDownStr = SpannableString(getString(R.string.base_live_roll_call_count_down_result, duration))
                var showLength = if (duration >= 10) 2 else 1
                countDownStr.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(container.context, R.color.base_warning_color)),
                    0,
                    showLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                content.findViewById<TextView>(R.id.tv_countdown_tip).text = countDownStr
            }
            RollCallStatus.End, RollCallStatus.CoolDown -> {
                if (rollCallResultModel == null) {
                    rollCallStatus = RollCallStatus.Start
                    showRollCallState(rollCallStatus)
                    return
                }
                selectedTab = 0
                val content = View.inflate(container.context, R.layout.uibase_layout_roll_call_result, null)
                val nackCount = rollCallResultModel?.nackList?.size ?: 0
                val ackCount = rollCallResultModel?.ackList?.size ?: 0
                content.findViewById<TextView>(R.id.tv_roll_call_ack_count).text = getString(R.string.base_live_roll_call_result_answer_count, ackCount)
                content.findViewById<TextView>(R.id.tv_roll_call_nack_count).text = getString(R.string.base_live_roll_call_result_not_answer_count, nackCount)
                content.findViewById<TextView>(R.id.tv_roll_call_nack_count).background = selectDrawable
                content.findViewById<TextView>(R.id.tv_roll_call_ack_count).background = unSelectDrawable
                content.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(checkedTextColor)
                content.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(uncheckedTextColor)
                var nackViews: ViewGroup? = null
                var ackViews: ViewGroup? = null
                var emptyViews: ViewGroup? = null
                if (status == RollCallStatus.CoolDown && duration != 0) {
                    content.findViewById<StateTextView>(R.id.tv_roll_call).text = getString(R.string.base_live_roll_call_again_count_down, duration)
                    content.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = false
                } else {
                    content.findViewById<StateTextView>(R.id.tv_roll_call).text = getString(R.string.base_live_roll_call_again)
                    content.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = true
                }
                content.findViewById<StateTextView>(R.id.tv_roll_call).setOnClickListener {
                    rollCallStatus = RollCallStatus.Start
                    showRollCallState(rollCallStatus)
                }
                content.findViewById<TextView>(R.id.tv_roll_call_nack_count).setOnClickListener {
                    if (selectedTab != 0) {
                        selectedTab = 0
                        content.findViewById<TextView>(R.id.tv_roll_call_nack_count).background = selectDrawable
                        content.findViewById<TextView>(R.id.tv_roll_call_ack_count).background = unSelectDrawable
                        content.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(checkedTextColor)
                        content.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(uncheckedTextColor)
                        if (nackViews != null) {
                            nackViews?.visibility = View.VISIBLE
                            ackViews?.visibility = View.GONE
                            emptyViews?.visibility = View.GONE
                        } else {
                            nackViews?.visibility = View.GONE
                            ackViews?.visibility = View.GONE
                            emptyViews?.visibility = View.VISIBLE
                        }
                    }
                }
                content.findViewById<TextView>(R.id.tv_roll_call_ack_count).setOnClickListener {
                    if (selectedTab != 1) {
                        selectedTab = 1
                        content.findViewById<TextView>(R.id.tv_roll_call_ack_count).background = selectDrawable
                        content.findViewById<TextView>(R.id.tv_roll_call_nack_count).background = unSelectDrawable
                        content.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(uncheckedTextColor)
                        content.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(checkedTextColor)
                        if (ackViews != null) {
                            nackViews?.visibility = View.GONE
                            ackViews?.visibility = View.VISIBLE
                            emptyViews?.visibility = View.GONE
                        } else {
                            nackViews?.visibility = View.GONE
                            ackViews?.visibility = View.GONE
                            emptyViews?.visibility = View.VISIBLE
                        }
                    }
                }
                if (nackCount != 0 || ackCount != 0) {
                    val h4List = if (DisplayUtils.isPortrait(context)) {
                        getDp(300)
                    } else {
                        if (DisplayUtils.isPad(container.context)) {
                            (DisplayUtils.getScreenHeightPixels(container.context).toDouble() * 450 / 768).toInt()
                        } else {
                            DisplayUtils.getScreenHeightPixels(container.context) - getDp(100)
                        }
                    }
                    container.addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h4List))
                    content.post {
                        context ?: return@post
                        emptyViews = attachEmptyView(content.findViewById(R.id.ll_user_container))
                        if (nackViews != null) {
                            nackViews?.visibility = View.VISIBLE
                            ackViews?.visibility = View.GONE
                            emptyViews?.visibility = View.GONE
                        } else {
                            nackViews?.visibility = View.GONE
                            ackViews?.visibility = View.GONE
                            emptyViews?.visibility = View.VISIBLE
                        }
                    }
                    nackViews = createUserList(rollCallResultModel!!.nackList)
                    nackViews?.let {
                        content.findViewById<LinearLayout>(R.id.ll_user_container).addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    }
                    ackViews = createUserList(rollCallResultModel!!.ackList)
                    ackViews?.let {
                        content.findViewById<LinearLayout>(R.id.ll_user_container).addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    }
                } else {
                    container.addView(content)
                    content.post {
                        context ?: return@post
                        emptyViews = attachEmptyView(content.findViewById(R.id.ll_user_container))
                    }
                }
            }
            else -> {}
        }
    }

    fun setRouterListener(routerListener: RouterListener) {
        this.routerListener = routerListener
    }

}
