/*
 * Shows the accounts a user can sign in as and sends the chosen one to the view model.
 * onFinishInflate binds the layout and reads the launching activity's extras through
 * updateAccountDetail. That method turns each "corp_detail" entry into a CorpInfo, stores the
 * login fields and builds an AccountAdapter. The adapter starts its selection on the recommended
 * row, or on a given corp id. Touching a row moves the selection, and releasing it clicks the row,
 * which runs confirmSelection to pack the selected row and the stored fields into a map for the
 * view model.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.AccountItemBinding
import com.tencent.wemeet.module.login.binding.AccountSelectionBinding
import com.tencent.wemeet.sdk.account.view.TwoLineText
import com.tencent.wemeet.sdk.account.view.WebImageView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "login")
open class AccountSelectionView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    companion object {
        /**
         * Minimum gap, in milliseconds, between two confirmSelection calls that are both accepted.
         */
        private const val clickIntervalMs = 1000
    }

    /**
     * Int-truncated clock value of the last accepted confirmSelection call; it stays 0 until the
     * first one.
     */
    var lastClickTime = 0

    /**
     * One row of the account list, built only by updateAccountDetail. equals and hashCode cover
     * all 19 constructor fields, including the private ones.
     */
    class CorpInfo(
        private val name: String,
        val icon: String,
        val title: String,
        val desc: String,
        val cid: String,
        private val uid: String,
        val isRecommend: Boolean,
        val identityType: Int,
        val payTag: Int,
        private val payTagUrl: String,
        val accoutStatusDesc: String,
        private val payTagName: String,
        val isLogined: Boolean,
        val accountStatusTextColor: String,
        val accountStatusBgColor: String,
        val accountStatusStrokeColor: String,
        val accountStatusAlpha: Double,
        val corpType: String,
        val payTagStatus: Int
    ) {

        /**
         * Folds each field in with the usual multiply-by-31 step, and booleans add 1 or 0. Every
         * field that equals compares is hashed here, so two equal rows always give the same hash.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + cid.hashCode()
            result = 31 * result + uid.hashCode()
            result = 31 * result + (if (isRecommend) 1 else 0)
            result = 31 * result + identityType.hashCode()
            result = 31 * result + payTag.hashCode()
            result = 31 * result + payTagUrl.hashCode()
            result = 31 * result + accoutStatusDesc.hashCode()
            result = 31 * result + payTagName.hashCode()
            result = 31 * result + (if (isLogined) 1 else 0)
            result = 31 * result + accountStatusTextColor.hashCode()
            result = 31 * result + accountStatusBgColor.hashCode()
            result = 31 * result + accountStatusStrokeColor.hashCode()
            result = 31 * result + accountStatusAlpha.hashCode()
            result = 31 * result + corpType.hashCode()
            result = 31 * result + payTagStatus.hashCode()
            return result
        }

        /**
         * Two rows with the same cid are still unequal if any other field differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CorpInfo) return false

            if (name != other.name) return false
            if (icon != other.icon) return false
            if (title != other.title) return false
            if (desc != other.desc) return false
            if (cid != other.cid) return false
            if (uid != other.uid) return false
            if (isRecommend != other.isRecommend) return false
            if (identityType != other.identityType) return false
            if (payTag != other.payTag) return false
            if (payTagUrl != other.payTagUrl) return false
            if (accoutStatusDesc != other.accoutStatusDesc) return false
            if (payTagName != other.payTagName) return false
            if (isLogined != other.isLogined) return false
            if (accountStatusTextColor != other.accountStatusTextColor) return false
            if (accountStatusBgColor != other.accountStatusBgColor) return false
            if (accountStatusStrokeColor != other.accountStatusStrokeColor) return false
            // compareTo is used instead of == so the result matches Double.hashCode: NaN equals
            // NaN, while 0.0 and -0.0 count as different.
            if (accountStatusAlpha.compareTo(other.accountStatusAlpha) != 0) return false
            if (corpType != other.corpType) return false
            if (payTagStatus != other.payTagStatus) return false

            return true
        }

        /**
         * The private fields are printed as well, so the string shows the whole row.
         */
        override fun toString(): String {
            return "CorpInfo(" +
                    "name=$name, " +
                    "icon=$icon, " +
                    "title=$title, " +
                    "desc=$desc, " +
                    "cid=$cid, " +
                    "uid=$uid, " +
                    "isRecommend=$isRecommend, " +
                    "identityType=$identityType, " +
                    "payTag=$payTag, " +
                    "payTagUrl=$payTagUrl, " +
                    "accoutStatusDesc=$accoutStatusDesc, " +
                    "payTagName=$payTagName, " +
                    "isLogined=$isLogined, " +
                    "accountStatusTextColor=$accountStatusTextColor, " +
                    "accountStatusBgColor=$accountStatusBgColor, " +
                    "accountStatusStrokeColor=$accountStatusStrokeColor, " +
                    "accountStatusAlpha=$accountStatusAlpha, " +
                    "corpType=$corpType, " +
                    "payTagStatus=$payTagStatus" +
                    ")"
        }
    }

    /**
     * Adapter over a fixed list that tracks one selected position. The callback runs when a row is
     * clicked, and AccountSelectionView passes confirmSelection.
     */
    class AccountAdapter(private val data: List<CorpInfo>, private val callback: (() -> Unit)?) :
        RecyclerView.Adapter<AccountAdapter.CorpViewHolder>() {

        /**
         * Moves the selection to the first row with a matching cid. For example, with cids [a, b,
         * c] and b recommended, the position starts at 1, setting "c" makes it 2, and setting ""
         * or "x" leaves it at 1.
         */
        var selectedCorpId: String = ""
            set(value) {
                field = value
                val index = data.indexOfFirst { it.cid == value }
                if (value.isNotEmpty() && index >= 0) selectedPosition = index
            }
        /**
         * Index into data. It equals data.size when no row is recommended, and then no row shows
         * as selected and selectedCorp is null.
         */
        private var selectedPosition = 0

        init {
            // Preselect the first recommended corp; without one the position points past the end
            for (item in data) {
                if (item.isRecommend) break
                selectedPosition++
            }
        }

        /**
         * Null whenever selectedPosition is outside the list, including the past-the-end case.
         */
        val selectedCorp: CorpInfo?
            get() = data.getOrNull(selectedPosition)

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * identityType 2 rows get type 0 and all others get type 1. Both types inflate the same
         * layout, so the split only keeps their recycled holders in separate pools.
         */
        override fun getItemViewType(position: Int): Int {
            val item = data[position]
            return if (item.identityType == 2) 0 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CorpViewHolder {
            return CorpViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.wm_item_account_crop, parent, false)
            )
        }

        /**
         * Chooses the pay-tag icon and background for a row from its identity type, pay tag and
         * pay tag status.
         */
        private fun bindPayTag(
            identityType: Int,
            payTag: Int,
            payTagStatus: Int,
            descriptor: CorpViewHolder
        ) {
            // For identityType 2, only payTag 16, 15, 2 and 11 show an icon; any other value hides
            // it.
            if (identityType == 2) {
                descriptor.payTagIcon.visibility = View.VISIBLE
                when (payTag) {
                    16 -> {
                        descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_education_whole)
                        descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_edu_normal)
                    }

                    15 -> {
                        descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_company_free_whole)
                        descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_enterprise_normal)
                    }

                    2 -> {
                        descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_company_whole)
                        descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_enterprise_normal)
                    }

                    11 -> {
                        descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_team_whole)
                        descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_business_normal)
                    }

                    else -> {
                        descriptor.payTagIcon.visibility = View.GONE
                    }
                }
            } else if (payTag == 1) {
                descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_profession_whole)
                descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_business_normal)
            } else if (payTag == 17) {
                if (payTagStatus == 2) {
                    descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_personal_whole)
                    descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_personal_normal)
                } else {
                    descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_membership_whole)
                    descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_membership_normal)
                }
            } else {
                descriptor.payTagIcon.setImageResource(R.drawable.wm_list_pay_tag_personal_whole)
                descriptor.payTagBg.setBackgroundResource(R.drawable.wm_bg_personal_normal)
            }
        }

        /**
         * Skips the full bind when the holder's tag already equals this position, meaning it
         * already shows this row; only the selection mark at the end is refreshed. onViewRecycled
         * clears the tag, so a reused holder always gets a full bind.
         */
        override fun onBindViewHolder(descriptor: CorpViewHolder, position: Int) {
            if (descriptor.itemView.tag != position) {
                descriptor.itemView.tag = position
                val item = data[position]
                if (item.identityType == 2) {
                    descriptor.avatar.setImageUrl(item.icon)
                    descriptor.titleText.mFirstColor = (
                        ContextCompat.getColor(
                            descriptor.container.context,
                            R.color.wm_account_select_company_item_first_color
                        )
                    )
                    // If either title or desc is empty, only the title is shown and the second
                    // line is cleared.
                    if (item.title.isNotEmpty() && item.desc.isNotEmpty()) {
                        descriptor.titleText.setFirstText(item.title)
                        descriptor.titleText.setSecondText(item.desc)
                    } else {
                        descriptor.titleText.setFirstText(item.title)
                        descriptor.titleText.setSecondText("")
                    }
                } else {
                    // Uses the same payTag 17 and status 2 test as bindPayTag, so the title color
                    // matches the chosen drawables.
                    if (item.payTag == 17 && item.payTagStatus != 2) {
                        descriptor.titleText.mFirstColor = (
                            ContextCompat.getColor(
                                descriptor.container.context,
                                R.color.wm_account_select_membership_item_first_color
                            )
                        )
                    } else {
                        descriptor.titleText.mFirstColor = (
                            ContextCompat.getColor(
                                descriptor.container.context,
                                R.color.wm_account_select_personal_item_first_color
                            )
                        )
                    }
                    // An empty icon URL falls back to a local default head, and payTag 1 gets its
                    // own default.
                    if (item.icon.isEmpty()) {
                        if (item.payTag == 1) {
                            descriptor.avatar.setImageResource(R.drawable.wm_login_profession_head_default)
                        } else {
                            descriptor.avatar.setImageResource(R.drawable.wm_login_head_default)
                        }
                    } else {
                        descriptor.avatar.setImageUrl(item.icon)
                    }
                    if (item.title.isNotEmpty() && item.desc.isNotEmpty()) {
                        descriptor.titleText.setFirstText(item.title)
                        descriptor.titleText.setSecondText(item.desc)
                    } else {
                        descriptor.titleText.setFirstText(item.title)
                        descriptor.titleText.setSecondText("")
                    }
                }
                if (item.accoutStatusDesc.isNotEmpty()) {
                    descriptor.statusText.visibility = View.VISIBLE
                    descriptor.statusText.text = item.accoutStatusDesc
                    // Recolors the status label's background drawable in place, so it must be a
                    // GradientDrawable.
                    val mDrawable = descriptor.statusText.background as GradientDrawable
                    mDrawable.setColor(Color.parseColor(item.accountStatusBgColor))
                    mDrawable.setStroke(1, Color.parseColor(item.accountStatusStrokeColor))
                    descriptor.statusText.setTextColor(Color.parseColor(item.accountStatusTextColor))
                    // The status alpha dims only the pay-tag background. The else branch sets it
                    // back to 1 so a row without a status never keeps an earlier row's alpha.
                    descriptor.payTagBg.alpha = item.accountStatusAlpha.toFloat()
                } else {
                    descriptor.payTagBg.alpha = 1f
                    descriptor.statusText.visibility = View.GONE
                }
                bindPayTag(item.identityType, item.payTag, item.payTagStatus, descriptor)
                // Any event other than ACTION_UP, including DOWN and MOVE, moves the selection to
                // this row. The old row is refreshed with a false payload, which only clears its
                // mark. The listener consumes every event, so a click happens only through
                // performClick on UP.
                descriptor.itemView.setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_UP) {
                        v?.performClick()
                    } else {
                        val oldPosition = selectedPosition
                        if (oldPosition != position) {
                            // 用户点击位置与选中位置不一致，更新选中位置，刷新UI
                            selectedPosition = position
                            // The new row's mark is set directly instead of being rebound.
                            descriptor.selectedMark.isSelected = true
                            notifyItemChanged(oldPosition, false)
                        }
                    }
                    //返回true：表示拦截Item处理事件
                    true
                }
                // Reached through performClick on ACTION_UP, so lifting a finger from a row
                // confirms it right away.
                descriptor.itemView.setOnClickListener {
                    callback?.invoke()
                }

                // The divider view is shown only for accounts that are not logged in.
                descriptor.divider.visibility = if (!item.isLogined) View.VISIBLE else View.GONE
            }
            // Runs on every full bind, including binds that skip the block above, so the mark
            // always follows selectedPosition.
            descriptor.selectedMark.isSelected = selectedPosition == position
        }

        override fun onBindViewHolder(
            descriptor: CorpViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A Boolean payload sets only the mark, and any other payload clears it. With no
            // payload, super runs the full bind above.
            if (payloads.isNotEmpty()) {
                descriptor.selectedMark.isSelected = payloads.first() as? Boolean ?: false
            } else {
                super.onBindViewHolder(descriptor, position, payloads)
            }
        }

        /**
         * Clearing the tag makes the next bind of this holder a full bind, whatever position it
         * gets.
         */
        override fun onViewRecycled(descriptor: CorpViewHolder) {
            super.onViewRecycled(descriptor)
            descriptor.itemView.tag = null
            descriptor.avatar.checkViewModelAttached()
        }

        /**
         * Holds the item binding's views so each bind reads them without looking them up again.
         */
        class CorpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val binding = AccountItemBinding.bind(view)
            val avatar: WebImageView = binding.logo
            val statusText: TextView = binding.accountStatus
            val titleText: TwoLineText = binding.titleAndInfo
            val divider: View = binding.redDot
            val payTagIcon: ImageView = binding.payTagImage
            val payTagBg: View = binding.frame
            val container: ConstraintLayout = binding.accountItemLayout
            val selectedMark: View = binding.frameContainer
        }
    }

    /**
     * This field and the fields below are filled by updateAccountDetail and sent back in each
     * confirmSelection map.
     */
    private var authCode: String? = null

    private var selectedCorpId = ""

    private lateinit var binding: AccountSelectionBinding
    private var isRegister = false
    private var registerAuthCode = ""
    private var phone = ""
    private var area = ""
    private var loginMode: Long = 0
    private var source: Long = 0

    /**
     * Replaced on each updateAccountDetail call, so confirmSelection always reads the newest list.
     */
    private var adapter: AccountAdapter? = null

    internal fun confirmSelection() {
        // Calls within clickIntervalMs (1000 ms) of lastClickTime are logged and dropped. The time
        // is kept as the low 32 bits of the clock, and a lastClickTime of 0 means no earlier call.
        val now = System.currentTimeMillis().toInt()
        if (lastClickTime != 0 && now - lastClickTime in 0 until clickIntervalMs) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "Click too frequently", null, "unknown_file", "unknown_method", 0)
            return
        }
        lastClickTime = now
        // If no row is selected (an empty list, or no recommended row and no matching cid), the
        // map carries only identity_type 1 and no corp fields.
        val map = (adapter?.selectedCorp?.let {
            Variant.ofMap(
                "identity_type" to it.identityType,
                "corp_id" to it.cid,
                "corp_type" to it.corpType
            )
        } ?: Variant.ofMap("identity_type" to 1))
        // A missing auth code is sent as an empty string, never as null.
        map.set("auth_code", authCode ?: "")
        map.set("is_register", isRegister)
        map.set("phone", phone)
        map.set("area", area)
        map.set("register_auth_code", registerAuthCode)
        map.set("login_mode", loginMode)
        map.set("from", source)
        // Uses the same event id as sendSelection.
        getViewModel().handle(862037232, map)
    }

    /**
     * Sends the caller's map unchanged, with no click throttle and none of the stored login
     * fields.
     */
    fun sendSelection(map: Variant.Map) {
        getViewModel().handle(862037232, map)
    }

    @VMProperty(name = 608267384)
    fun onBindTextTitle(value: String) {
        binding.title.text = value
    }

    @VMProperty(name = 623124165)
    fun onBindTextSubtitle(value: String) {
        binding.subtitle.text = value
    }

    override val viewModelType: Int
        get() = 566116138

    /**
     * binding must be assigned before updateAccountDetail, which sets the list's adapter. The
     * header's back button finishes the hosting activity.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AccountSelectionBinding.bind(this)
        binding.headerView.let {
            it.setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            it.setLeftClickListener {
                getActivity().finish()
            }
        }

        // The activity's extras are converted to a Variant map. With no intent or no extras this
        // passes null, and the list is empty.
        updateAccountDetail(this.getActivity().intent?.extras?.toVariant())
    }

    /** Fills the fields and the account list from an account detail map; null gives an empty list. */
    fun updateAccountDetail(bundle: Variant.Map?) {
        // Left empty when bundle is null, so the adapter shows no rows and confirmSelection sends
        // the identity_type 1 fallback.
        val data = mutableListOf<CorpInfo>()
        if (bundle != null) {
            authCode = bundle.getString("auth_code")
            selectedCorpId =
                if (bundle.has("selected_corp_id")) bundle.getString("selected_corp_id") else ""
            // Each list entry must be a map. Optional keys fall back to "" for strings, -1 for
            // pay_tag, 1.0 for alpha and 1 for pay_tag_status.
            bundle.get("corp_detail").asList().forEach {
                val corpDetail = it.asMap()
                val item = CorpInfo(
                    corpDetail.getString("corp_name"),
                    corpDetail.getString("corp_icon"),
                    corpDetail.getString("corp_title"),
                    corpDetail.getString("corp_desc"),
                    corpDetail.getString("corp_id"),
                    if (corpDetail.has("uid")) corpDetail.getString("uid") else "",
                    corpDetail.getBoolean("is_recommend"),
                    corpDetail.getInt("identity_type"),
                    if (corpDetail.has("pay_tag")) corpDetail.getInt("pay_tag") else -1,
                    if (corpDetail.has("pay_tag_url")) corpDetail.getString("pay_tag_url") else "",
                    if (corpDetail.has("account_status_desc")) corpDetail.getString("account_status_desc") else "",
                    corpDetail.getString("pay_tag_name"),
                    corpDetail.getBoolean("is_logined"),
                    if (corpDetail.has("account_status_color")) corpDetail.getString("account_status_color") else "",
                    if (corpDetail.has("account_status_bg_color")) corpDetail.getString("account_status_bg_color") else "",
                    if (corpDetail.has("account_status_stroke_color")) corpDetail.getString("account_status_stroke_color") else "",
                    if (corpDetail.has("account_status_alpha")) corpDetail.getDouble("account_status_alpha") else 1.0,
                    if (corpDetail.has("corp_type")) corpDetail.getString("corp_type") else "",
                    if (corpDetail.has("pay_tag_status")) corpDetail.getInt("pay_tag_status") else 1
                )
                data.add(item)
            }
            isRegister = bundle.getBoolean("is_register")
            registerAuthCode =
                if (bundle.has("register_auth_code")) bundle.getString("register_auth_code") else ""
            phone = if (bundle.has("phone")) bundle.getString("phone") else ""
            area = if (bundle.has("area")) bundle.getString("area") else ""
            // When the keys are missing, login_mode falls back to 0 and from falls back to 2.
            loginMode = if (bundle.has("login_mode")) bundle.getInteger("login_mode") else 0
            source = if (bundle.has("from")) bundle.getInteger("from") else 2
        }
        // The adapter's init loop chooses the recommended row first. Assigning selectedCorpId then
        // moves the selection to the row with a matching cid, if there is one.
        adapter = AccountAdapter(data) {
            confirmSelection()
        }.apply {
            selectedCorpId = this@AccountSelectionView.selectedCorpId
        }
        // A new adapter is attached on every call, so earlier selection state is dropped; the
        // layout manager is then set to a vertical, non-reversed list.
        binding.accountList.adapter = this.adapter
        binding.accountList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
