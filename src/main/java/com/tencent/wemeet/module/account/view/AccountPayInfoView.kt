/*
 * Renders an account card as a custom ConstraintLayout that a stateful view model drives. The view
 * model pushes Variant maps into the @VMProperty methods, and each one makes the card visible and
 * fills one of three variants: the personal pay-type card, the organization card or the overseas
 * card, with an optional row list. onFinishInflate must run first, because it creates the binding,
 * the grouped view lists and the RecyclerView adapter, and it leaves the whole card GONE until the
 * first bind arrives. Taps go back through viewModel.handle with small action codes, and the card
 * asks for data again when the view model is attached and on every activity resume. Row maps are
 * turned into AccountInfoItem objects kept in mData and handed to the adapter.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.AccountCardBinding
import com.tencent.wemeet.module.account.binding.AccountInfoBinding
import com.tencent.wemeet.module.account.binding.BenefitInfoBinding
import com.tencent.wemeet.module.account.view.dialog.ExpireInfoDialog
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.HeaderView
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.view.setVisible

/**
 * The card has only the two-argument XML constructor, so it is built by inflation, and
 * onFinishInflate sets up the lateinit fields before any view-model callback can touch them.
 */
@WemeetModule(name = "account")
class AccountPayInfoView(context: Context, attrs: AttributeSet) : ConstraintLayout(
    context,
    attrs
), MVVMStatefulView {
    companion object

    /**
     * Public and 1 by default; handleUpgradeClick sends it unchanged as the "from" value with
     * every overseas upgrade tap.
     */
    var actionFrom = 1
    /**
     * Only isSupportedPayType writes this field, as a side effect. setAccountInfoItems does not
     * touch it, because inside its apply block payType resolves to the item's own field.
     */
    private var payType = 0
    /**
     * Reused backing list: setAccountInfoItems clears and refills it on each call, then passes it
     * to the adapter.
     */
    private val mData = mutableListOf<AccountInfoItem>()
    private lateinit var binding: AccountCardBinding
    private lateinit var llAccountTypeItem: View
    private lateinit var llOrgTypeItem: View
    /**
     * onFinishInflate fills these four view groups and bindPayTypeView switches them with
     * setViewsVisible. In a single bind, free and membership elements are never shown together,
     * and at most one of the two expand groups is visible.
     */
    private lateinit var freeAccountViews: List<View>
    private lateinit var memberShipViews: List<View>
    private lateinit var inDateExpandMemberShipViews: List<View>
    private lateinit var outDateExpandMemberShipViews: List<View>
    /**
     * Holds the latest dialog from onBindDetailInfo; each call replaces it with a new instance.
     */
    private var expireInfoDialog: ExpireInfoDialog? = null

    private lateinit var mAdapter: ItemListAdapter<AccountInfoItem>
    /**
     * Because this is a getter, a new metadata object is built on every read.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(
            116421151
        )
    }

    /**
     * Only ON_RESUME acts here. It sends action 0 again so the card asks for fresh data each time
     * the activity returns, and the isViewModelAttached guard keeps anything from being sent
     * before a view model is attached.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        if (event == Lifecycle.Event.ON_RESUME && isViewModelAttached()) {
            viewModel.handle(0)
        }
    }

    /**
     * Sends the same action 0 as the resume handler, so the first data request goes out as soon as
     * the view model binds.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        vm.handle(0)
    }

    /**
     * Personal pay-type card: makes the card visible again (setupRecyclerView hid it) and
     * delegates to bindPayTypeView. No rows are set here, and bindPayTypeView hides the row list.
     */
    @VMProperty(name = 679534980)
    fun onBindPayInfo(data: Variant.Map) {
        visibility = View.VISIBLE
        bindPayTypeView(data.copy())
    }

    /**
     * Organization card: shows the card, fills the org header, then rebuilds the row list from
     * item_list and gives every row the map's type.
     */
    @VMProperty(name = 205115275)
    fun onBindOrgInfo(data: Variant.Map) {
        visibility = View.VISIBLE
        bindOrgTypeView(data.copy())
        setAccountInfoItems(
            data["item_list"].asList().copy(),
            data.getInt("type")
        )
    }

    /**
     * Overseas card: the current constraints are cloned, rvAccountInfoList's top is re-anchored to
     * the bottom of llOverseasAccountTypeItem, and the set is applied back to this layout before
     * the overseas header and the rows are bound.
     */
    @VMProperty(name = 201298752)
    fun onBindOverseasPayInfo(data: Variant.Map) {
        visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(
            R.id.rvAccountInfoList,
            ConstraintSet.TOP,
            R.id.llOverseasAccountTypeItem,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(this)
        bindOverseasAccountType(data.copy())
        setAccountInfoItems(
            data["item_list"].asList().copy(),
            data.getInt("type")
        )
    }


    /**
     * Writes into a HeaderView that belongs to the hosting activity, not to this card. If the
     * activity has no view with that id, the title is skipped without any error. The colour goes
     * through toColorOrDefault.
     */
    @VMProperty(name = 394943522)
    fun onBindTitle(data: Variant.Map) {
        val headerView = getActivity().findViewById<HeaderView>(R.id.accountInfoHeaderView)
            ?: return
        headerView.setMiddleText(data.getString("title"))
        headerView.setMiddleTextColor(data.getString("title_color").toColorOrDefault())
    }

    /**
     * Each call builds and shows a new ExpireInfoDialog from the map's title, type and item_list,
     * and routes its pay-monthly click to a DetailInfoAction bound to this card.
     */
    @VMProperty(name = 642955126)
    fun onBindDetailInfo(data: Variant.Map) {
        expireInfoDialog = ExpireInfoDialog(context)
        expireInfoDialog?.run{
            setLeftTitle(data.getString("title"))
            setContentType(data.getInt("type"))
            onBindExpireList(data["item_list"].asList())
            tvExpireItemPayMonthlyClickListener = DetailInfoAction(this@AccountPayInfoView)
            show()
        }
    }

    /**
     * Fills the personal card. It shows llAccountTypeItem and hides both the org item and the row
     * list, then branches on type. Every type except 17 gets the free layout, and 17 gets the
     * membership layout. The free upgrade button and both membership expand buttons share one
     * listener, handleOrgClick. Both branches rebuild the benefit strip at the end.
     */
    private fun bindPayTypeView(data: Variant.Map) {
        llAccountTypeItem.setVisible(true)
        llOrgTypeItem.setVisible(false)
        binding.accountInfoList.setVisible(false)
        val vExpendMembershipBtn = View.OnClickListener { handleOrgClick() }

        // In both branches, a tap on the benefit strip sends action 5 through handleDetailClick.
        binding.accountTypeItem.benefitLayout.setOnClickListener { handleDetailClick() }
        // 17: personal membership account, any other type shows the free account card
        if (data.getInt("type") != 17) {
                // Free branch: only the upgrade text and the upgrade button show; all membership
                // and expand views are hidden.
                setViewsVisible(freeAccountViews, true)
                setViewsVisible(memberShipViews, false)
                setViewsVisible(outDateExpandMemberShipViews, false)
                setViewsVisible(inDateExpandMemberShipViews, false)
                binding.accountTypeItem.personalStateLayout.setBackgroundResource(R.drawable.wm_bg_pay_type_personal_free)
                binding.accountTypeItem.upgradeButton.text = data.getString("upgrade_btn_text")
                binding.accountTypeItem.upgradeText.text = data.getString("title")
                // Colours are applied only when the button's background is a GradientDrawable; any
                // other background keeps its look.
                val background = binding.accountTypeItem.upgradeButton.background
                if (background is GradientDrawable) {
                    val gradientDrawable: GradientDrawable = background
                    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

                    val defaultStartColor = "#5BC0FF"
                    // A colour key counts only when it is present and non-empty. For example, a
                    // map without upgrade_btn_bg_end_color gives endColor #6D76FF, so the gradient
                    // runs from the start colour in the map to that default.
                    val startColor = if (data.has("upgrade_btn_bg_start_color") && data.getString("upgrade_btn_bg_start_color").isNotEmpty()) data.getString("upgrade_btn_bg_start_color")
                    else defaultStartColor
                    val defaultEndColor = "#6D76FF"
                    val endColor = if (data.has("upgrade_btn_bg_end_color") && data.getString("upgrade_btn_bg_end_color").isNotEmpty()) data.getString("upgrade_btn_bg_end_color")
                    else defaultEndColor
                    gradientDrawable.colors = intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                }
                binding.accountTypeItem.upgradeButton.setOnClickListener(vExpendMembershipBtn)
        } else {
                // Membership branch: pay_status 2 picks the expired background with the white
                // logo, and any other value picks the normal background with the blue logo.
                setViewsVisible(freeAccountViews, false)
                setViewsVisible(memberShipViews, true)
                val paid = data.getInt("pay_status")
                if (paid == 2){
                    binding.accountTypeItem.personalStateLayout.setBackgroundResource(R.drawable.wm_bg_pay_type_personal_membership_expired)
                    binding.accountTypeItem.tagIcon.setImageResource(R.drawable.wm_membership_white_logo)
                }else{
                    binding.accountTypeItem.personalStateLayout.setBackgroundResource(R.drawable.wm_bg_pay_type_personal_membership)
                    binding.accountTypeItem.tagIcon.setImageResource(R.drawable.wm_membership_blue_logo)
                }
                if (data.getInt("continue_pay_type") == 1){
                    //开通模式
                    setViewsVisible(inDateExpandMemberShipViews, true)
                    // When continue_pay_type is 1, only normalExpandLayout shows, so the end of
                    // the expiry hint is tied to that layout's start and the hint ends where the
                    // visible button begins.
                    setViewsVisible(outDateExpandMemberShipViews, false)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.accountTypeItem.personalStateLayout)
                    constraintSet.connect(
                        R.id.tvExpireHint,
                        ConstraintSet.END,
                        R.id.layoutNormalExpand,
                        ConstraintSet.START
                    )
                    constraintSet.applyTo(binding.accountTypeItem.personalStateLayout)
                    binding.accountTypeItem.normalExpandLayout.setOnClickListener(vExpendMembershipBtn)
                    binding.accountTypeItem.expandMemberShipText.text = data.getString("upgrade_btn_text")
                }else{
                    //续费模式
                    setViewsVisible(inDateExpandMemberShipViews, false)
                    // Any other continue_pay_type shows expandText instead, and the end of the
                    // expiry hint is tied to expandMemberShipBtn.
                    setViewsVisible(outDateExpandMemberShipViews, true)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.accountTypeItem.personalStateLayout)
                    constraintSet.connect(
                        R.id.tvExpireHint,
                        ConstraintSet.END,
                        R.id.expandMemberShipBtn,
                        ConstraintSet.START
                    )
                    constraintSet.applyTo(binding.accountTypeItem.personalStateLayout)
                    binding.accountTypeItem.expandText.text = data.getString("upgrade_btn_text")
                    // This text colour goes straight to Color.parseColor with no default, and
                    // Color.parseColor throws IllegalArgumentException on an empty or malformed
                    // string.
                    binding.accountTypeItem.expandText.setTextColor(Color.parseColor(data.getString("upgrade_btn_text_color")))
                    val background = binding.accountTypeItem.expandText.background
                    if (background is GradientDrawable){
                        val gradientDrawable: GradientDrawable = background
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

                        val defaultStartColor = "#5BC0FF"
                        val startColor = if (data.has("upgrade_btn_bg_start_color") && data.getString("upgrade_btn_bg_start_color").isNotEmpty()) data.getString("upgrade_btn_bg_start_color")
                        else defaultStartColor
                        val defaultEndColor = "#6D76FF"
                        val endColor = if (data.has("upgrade_btn_bg_end_color") && data.getString("upgrade_btn_bg_end_color").isNotEmpty()) data.getString("upgrade_btn_bg_end_color")
                        else defaultEndColor
                        gradientDrawable.colors = intArrayOf(
                            Color.parseColor(startColor),
                            Color.parseColor(endColor)
                        )
                        // The border depends on pay_status: 2 gives a stroke of width 0, so no
                        // visible outline, and any other value gives a 1dp white outline.
                        if (paid == 2){
                            //已过期
                            gradientDrawable.setStroke(0,Color.WHITE)
                        }else{
                            //未过期
                            gradientDrawable.setStroke(DensityUtil.dpToPx(1.0f),Color.WHITE)
                        }
                    }
                    // This button also sends handleOrgClick's action 1.
                    binding.accountTypeItem.expandText.setOnClickListener(vExpendMembershipBtn)

                }
                // The expiry hint's colour and text are set in both membership modes; this colour
                // is also parsed with no fallback.
                val vExpiryTextColor = data.getString("expiry_text_color")
                binding.accountTypeItem.expireHint.setTextColor(Color.parseColor(vExpiryTextColor))
                binding.accountTypeItem.expireHint.text = data.getString("expiry_text")
        }
        // membership_benefit_info is read for every type, the free type included.
        onReceiveMemberShipBenefitInfo(data["membership_benefit_info"].asList())
    }

    /**
     * Rebuilds the benefit strip. For n entries it adds n cells of equal width (width 0, weight 1)
     * with n-1 dividers of 1dp between them; for example, 3 entries give cell, divider, cell,
     * divider, cell. An empty list returns without clearing, so the cells already there stay. The
     * view model can also call this method directly.
     */
    @VMProperty(name = 391685180)
    fun onReceiveMemberShipBenefitInfo(benefit:Variant.List){
        if (!benefit.isEmpty()) {
            binding.accountTypeItem.benefitLayout.removeAllViews()
            val length = benefit.sizeDeprecated()
            if (length<=0)return
            var i = 0
            while (true){
                // Each cell is a freshly inflated wm_layout_benefit_info that shows entry i's
                // title and benefit strings.
                binding.accountTypeItem.benefitLayout.addView(LayoutInflater.from(context).inflate(R.layout.wm_layout_benefit_info, null).also { view ->
                    BenefitInfoBinding.bind(view).apply {
                        this.tvBenefitTitle.text = benefit[i].asMap().getString("title")
                        this.tvBenefitInfo.text = benefit[i].asMap().getString("benefit")
                    }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    this.weight =1f
                })
                // No divider is added after the last entry, so dividers sit only between cells.
                if (i != benefit.sizeDeprecated()-1){
                    binding.accountTypeItem.benefitLayout.addView(View(context).apply {
                        setBackgroundColor(this@AccountPayInfoView.getColor(R.color.wm_membership_benefit_divider_color))
                    },LinearLayout.LayoutParams(DensityUtil.dpToPx(1.0f),LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        // Dividers are inset 21dp from the top and 47dp from the bottom instead of
                        // spanning the full height.
                        topMargin = DensityUtil.dpToPx(21.0f)
                        bottomMargin = DensityUtil.dpToPx(47.0f)
                    })
                }
                // The counter advances after both adds, and the loop ends once every entry has a
                // cell.
                i++
                if (i >= length){
                    break
                }
            }
        }

    }

    /**
     * Org header: the block shows only for types accepted by isSupportedPayType (0, 1, 2, 11, 15,
     * 16), and that call also records the type in payType. The icon and background use a URL from
     * the map when it is non-empty and local drawables otherwise; the row list is made visible at
     * the end.
     */
    private fun bindOrgTypeView(data: Variant.Map) {
        llAccountTypeItem.setVisible(false)
        val isSupport = isSupportedPayType(data)
        llOrgTypeItem.visibility = if (isSupport) View.VISIBLE else View.GONE
        binding.orgTypeItem.ivMeetingVersionType.run {
            val url = data.getString("pay_tag_icon_url")
            if (url.isNotEmpty()) {
                setImageUrl(url)
            } else {
                // With no URL, getPayTypeIconSafe turns an unknown type into 0 instead of letting
                // the exception from getPayTypeIconRes escape.
                setImageResource(getPayTypeIconSafe(data.getInt("type")))
            }
        }
        binding.orgTypeItem.tvMeetingUserOrgName.text = data.getString("crop_name_text")
        binding.orgTypeItem.tvMeetingUserOrgName.setTextColor(data.getString("crop_name_text_color").toColorOrDefault())
        binding.orgTypeItem.btnAccountInfoRenew.setOnClickListener { handleCropClick() }
        binding.orgTypeItem.iVmeetingOrgBg.run {
            // Types 2 and 15 share the enterprise background, 11 and 16 each have their own, and
            // every other type, 0 and 1 included, gets 0.
            val res = when (data.getInt("type")) {
                2 -> R.drawable.wm_bg_setting_account_enterprise
                15 -> R.drawable.wm_bg_setting_account_enterprise
                11 -> R.drawable.wm_bg_setting_account_commercial_version
                16 -> R.drawable.wm_bg_setting_account_education
                else -> 0
            }
            val url = data.getString("pay_tag_backgroud_url")
            if (url.isNotEmpty()) {
                setImageUrl(url)
            } else {
                setImageResource(res)
            }
        }

        binding.accountInfoList.visibility = View.VISIBLE
    }

    /**
     * Shows or hides the org renew button. When it is shown, the org name is start-aligned and the
     * button gets a new left-to-right gradient with 4dp corners and a 0.5dp border, with every
     * colour parsed directly from the map. When it is hidden, the org name is end-aligned.
     */
    @VMProperty(name = 173836366)
    fun updateCropBtn(data: Variant.Map){
        val upgrade_btn_visible = data.getBoolean("upgrade_btn_visible")
        binding.orgTypeItem.btnAccountInfoRenew.setVisible(upgrade_btn_visible)
        if (upgrade_btn_visible){
            binding.orgTypeItem.tvMeetingUserOrgName.gravity = Gravity.START
            binding.orgTypeItem.btnAccountInfoRenew.text = data.getString("upgrade_btn_text")
            binding.orgTypeItem.btnAccountInfoRenew.setTextColor(Color.parseColor(data.getString("upgrade_text_color")))
            val colors = intArrayOf(Color.parseColor(data.getString("bg_left_gradient_color")),Color.parseColor(data.getString("bg_right_gradient_color")))
            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors)
            gradient.cornerRadius = DensityUtil.dpToPx(4.0f).toFloat()
            gradient.shape = GradientDrawable.RECTANGLE
            gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradient.setStroke(DensityUtil.dpToPx(0.5f),Color.parseColor(data.getString("bg_border_color")))
            binding.orgTypeItem.btnAccountInfoRenew.setBackgroundDrawable(gradient)
        }else{
            binding.orgTypeItem.tvMeetingUserOrgName.gravity = Gravity.END
        }

    }

    /**
     * Overseas header: sets the description, with a question-mark drawable on its right only when
     * detail_btn_visibility is true, and hides the description for type 1. The icon and background
     * are chosen by type: 0 and 17 share the free assets, 1 has its own, and other types get 0. It
     * also shows the row list and the overseas block itself.
     */
    private fun bindOverseasAccountType(data: Variant.Map) {
        binding.accountInfoList.setVisible(true)
        val overseasAccountTypeItem = binding.overseasAccountTypeItem
        overseasAccountTypeItem.tvAccountInfoContent.text = data.getString("desc")
        overseasAccountTypeItem.tvAccountInfoContent.setTextColor(data.getString("desc_color").toColorOrDefault())
        overseasAccountTypeItem.tvAccountInfoContent.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (data.getBoolean("detail_btn_visibility")) R.drawable.wm_ic_question_mark else 0,
            0
        )
        if (data.getInt("type") == 1) {
            overseasAccountTypeItem.tvAccountInfoContent.visibility = View.GONE
        } else {
            overseasAccountTypeItem.tvAccountInfoContent.visibility = View.VISIBLE
        }
        overseasAccountTypeItem.btnAccountInfoUpgrade.text = data.getString("upgrade_btn_text")
        // The comparison uses the text just set, so an empty upgrade_btn_text hides the button.
        if (overseasAccountTypeItem.btnAccountInfoUpgrade.text == "") {
            overseasAccountTypeItem.btnAccountInfoUpgrade.visibility = View.GONE
        }
        // The lambda captures this call's data map, so a tap sends the upgrade_btn_tag from the
        // bind that set this listener.
        overseasAccountTypeItem.btnAccountInfoUpgrade.setOnClickListener {
            handleUpgradeClick(
                data
            )
        }
        overseasAccountTypeItem.tvAccountInfoType.setImageResource(
            when (data.getInt("type")) {
                0 -> R.drawable.wm_icon_profile_free
                1 -> R.drawable.wm_icon_profile_profession
                17 -> R.drawable.wm_icon_profile_free
                else -> 0
            }
        )
        // Resolved once here so the same id can be set as the overseas block's background just
        // below.
        @DrawableRes val accountTypeBgResId = when (data.getInt("type")) {
            1 -> R.drawable.wm_bg_setting_account_professional
            0 -> R.drawable.wm_bg_setting_account_free
            17 -> R.drawable.wm_bg_setting_account_free
            else -> 0
        }
        findViewById<View>(R.id.llOverseasAccountTypeItem).also { rootView ->
            rootView!!.setBackgroundResource(accountTypeBgResId)
            rootView!!.visibility = View.VISIBLE
        }

    }

    /**
     * Runs once after XML inflation, before any view-model callback can use the lateinit fields.
     * The groups are built here so bindPayTypeView can toggle them as units, and setupRecyclerView
     * runs last and hides the card.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AccountCardBinding.inflate(LayoutInflater.from(context), this)
        llAccountTypeItem = findViewById(R.id.llAccountTypeItem)
        llOrgTypeItem = findViewById(R.id.llOrgTypeItem)
        freeAccountViews = listOf(
            binding.accountTypeItem.upgradeButton,
            binding.accountTypeItem.upgradeText
        )
        memberShipViews = listOf(
            binding.accountTypeItem.tagIcon,
            binding.accountTypeItem.expireHint
        )
        inDateExpandMemberShipViews =listOf(binding.accountTypeItem.normalExpandLayout)
        outDateExpandMemberShipViews = listOf(binding.accountTypeItem.expandText)
        setupRecyclerView()
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no space in the layout.
     */
    private fun setViewsVisible(data: List<View>, visible: Boolean) {
        data.forEach {
            if (visible) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Sends action 1 with a map that holds the tapped button's upgrade_btn_tag and the current
     * actionFrom.
     */
    private fun handleUpgradeClick(data: Variant.Map) {
        val param = Variant.ofMap(
            "tag" to data.getInt("upgrade_btn_tag"),
            "from" to actionFrom
        )
        viewModel.handle(
            1,
            param
        )
    }

    /**
     * Sends action 1 with no parameters, and only while a view model is attached. The personal
     * card's upgrade and expand buttons use it.
     */
    private fun handleOrgClick() {
        if (isViewModelAttached()) {
            viewModel.handle(1)
        }
    }

    /**
     * Sends the same action 1 for the org renew button.
     */
    private fun handleCropClick(){
        viewModel.handle(1)
    }

    /**
     * Sends action 5 for benefit-strip taps, only while a view model is attached.
     */
    private fun handleDetailClick() {
        if (isViewModelAttached()) {
            viewModel.handle(5)
        }
    }

    /**
     * Public check for org types. Besides returning the result, it overwrites the payType field
     * with the map's type. For example, type 17 returns false, so bindOrgTypeView sets the org
     * block to GONE.
     */
    fun isSupportedPayType(data: Variant.Map): Boolean {
        payType = data.getInt("type")
        return (payType == 0
                || payType == 1
                || payType == 2
                || payType == 16
                || payType == 11
                || payType == 15)
    }

    /**
     * Turns any exception from the lookup into 0 after printing the stack trace.
     */
    private fun getPayTypeIconSafe(payType: Int): Int {
        return try {
            getPayTypeIconRes(payType)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Org icon table: every type outside 0, 1, 2, 11, 15 and 16 throws, which is why
     * bindOrgTypeView calls it through getPayTypeIconSafe.
     */
    @DrawableRes
    private fun getPayTypeIconRes(payType: Int): Int {
        return when (payType) {
            0 -> R.drawable.wm_icon_profile_free
            1 -> R.drawable.wm_icon_profile_profession
            2 -> R.drawable.wm_icon_profile_enterprise
            11 -> R.drawable.wm_icon_profile_team
            16 -> R.drawable.wm_icon_profile_education
            15 -> R.drawable.wm_icon_profile_enterprise_free

            else -> throw IllegalArgumentException("unknown PayType")
        }
    }

    /**
     * Connects the adapter and a vertical LinearLayoutManager once, then sets the whole card GONE.
     * The card stays hidden until one of the onBind methods makes it visible.
     */
    private fun setupRecyclerView() {
        binding.accountInfoList.run {
            this@AccountPayInfoView.mAdapter =
                AccountPayInfoAdapter(this@AccountPayInfoView)
            this.adapter = this@AccountPayInfoView.mAdapter
            this.layoutManager = LinearLayoutManager(context)
        }
        this.visibility = View.GONE
    }

    /**
     * Replaces all rows: each map in data becomes one AccountInfoItem that carries the shared
     * type. hasButton comes from btn_title, so an empty btn_title gives false. Both colours go
     * through toColorOrDefault.
     */
    private fun setAccountInfoItems(data: Variant.List, type: Int) {
        mData.clear()
        data.forEach {
            val information = it.asMap()
            val infoItem = AccountInfoItem().apply {
                // Inside apply, payType here is the item's field, not the card's.
                payType = type
                title = information.getString("title")
                titleColor = information.getString("title_color").toColorOrDefault()
                content = information.getString("content")
                contentColor = information.getString("content_color").toColorOrDefault()
                btnTitle = information.getString("btn_title")
                hasButton = btnTitle.isNotEmpty()
                btnTag = information.getInt("btn_tag")
                contentClickable = information.getBoolean("content_is_clickable")
            }
            mData.add(infoItem)
        }
        // The adapter gets the refilled mData in one replaceAll call after every item is built.
        mAdapter.replaceAll(mData)
    }

    /**
     * Inner class, so it can reach the enclosing card. It binds only the title, the content and
     * their colours; hasButton, btnTag and contentClickable are not read here.
     */
    inner class AccountInfoViewHolder(itemView: View) :
        BaseViewHolder<AccountInfoItem>(itemView) {
        private val itemBinding: AccountInfoBinding = AccountInfoBinding.bind(itemView)
        override fun onBind(position: Int, data: AccountInfoItem) {
            itemBinding.apply {
                label.text = data.title
                content.text = data.content
                content.setTextColor(data.contentColor)
                label.setTextColor(data.titleColor)
                content.setRightCompoundDrawablesWithIntrinsicBounds(0)
            }
        }
    }

    /**
     * Row model: itemType, 2 by default, is the only constructor value, and setAccountInfoItems
     * sets every other field one by one.
     */
    class AccountInfoItem(val itemType: Int = 2) {
        var payType = 0
        var title = ""
        var titleColor = 0
        var content = ""
        var contentColor = 0
        var btnTitle = ""
        var hasButton = false
        var btnTag = 0
        var contentClickable = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountInfoItem) return false
            return this.itemType == other.itemType
        }

        override fun hashCode(): Int {
            return itemType.hashCode()
        }

        override fun toString(): String {
            return "AccountInfoItem(itemType=$itemType)"
        }
    }

}
