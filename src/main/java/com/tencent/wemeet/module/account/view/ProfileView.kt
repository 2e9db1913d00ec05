/*
 * Renders the account profile screen from view-model maps and sends the user's taps back to the
 * view model as numeric events. The view model pushes data through the @VMProperty methods, and
 * onBindUIData is the main entry: it passes each section of the map to a bind helper that writes
 * into the inflated binding. A practice-center card whose image has no local file yet tags its
 * ImageView with the image URL and registers it in one of two lists.
 * onBindUIConfigImageLoadSuccess later matches a loaded URL against those tags and shows the file.
 * Click listeners are wired once in onFinishInflate, and menu-row clicks open web pages.
 */
package com.tencent.wemeet.module.account.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.ProfileViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewLongClickHelper
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setMarginEnd
import com.tencent.wemeet.sdk.view.setMarginRight
import com.tencent.wemeet.sdk.view.setVisible
import java.lang.reflect.InvocationTargetException

/**
 * The view is its own click and long-click listener and its own MVVMView. Its only constructor
 * takes (Context, AttributeSet), so it is created from XML inflation.
 */
@WemeetModule(name = "account")
open class ProfileView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    View.OnClickListener,
    View.OnLongClickListener,
    MVVMView<StatefulViewModel> {

    /**
     * Rows handed to profileItemsMenu. bindProfileList clears and rebuilds this list on every list
     * update, so rows never pile up across updates.
     */
    private val menuItems = mutableListOf<MenuView.MenuItem>()
    /**
     * ImageViews waiting for a downloaded image, each tagged with its URL. Both lists are cleared
     * at the start of bindPracticeList and read by onBindUIConfigImageLoadSuccess.
     */
    private val bgImageViews = ArrayList<ImageView>()
    private val iconImageViews = ArrayList<ImageView>()

    /**
     * The layout is inflated with this view as parent while the object is built, so every binding
     * view exists before onFinishInflate and before any view-model callback.
     */
    val binding: ProfileViewBinding = ProfileViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The last header map bound by bindHeader. onLongClick reads nick_name from it when the user
     * copies the nickname.
     */
    internal var header: Variant.Map? = null
    private var bindWechat: Boolean = false // 是否绑定了微信
    /**
     * bindProfileList's long-click listener checks each row's action id against this list before
     * it shows the long-press menu.
     */
    internal val longClickList: List<Int> by lazy { mutableListOf<Int>() }

    /**
     * Fills the personal meeting code block. Visibility of the whole block is set by onBindUIData
     * from whether the pmi key is present, not here.
     */
    private fun bindPmi(pmi: Variant.Map) {
        binding.personalMeetingCodeTitle.text = pmi.getString("title")
        // tip_icon picks the badge: 3 shows wm_pmi_new, 4 shows wm_pim_free_second, and any other
        // value, including an absent one read as its default, hides the badge.
        when (pmi.getInt("tip_icon")) {
            3 -> {
                binding.newVersionImage.visibility = View.VISIBLE
                binding.newVersionImage.setImageResource(R.drawable.wm_pmi_new)
            }

            4 -> {
                binding.newVersionImage.visibility = View.VISIBLE
                binding.newVersionImage.setImageResource(R.drawable.wm_pim_free_second)
            }

            else -> {
                binding.newVersionImage.visibility = View.GONE
            }
        }

        binding.personalMeetingCodeText.text = pmi.getString("text")
        binding.personalMeetingCodeText.setTextColor(pmi.getString("text_color").toColorOrDefault())

        // This runs after the text and color are set, so the helper decorates the final
        // meeting-code text.
        InMeetingHelper.decorateMeetingCode(binding.personalMeetingCodeText, pmi)

        // The layout keeps its throttled click listener, but can_click decides whether it takes
        // taps at all.
        binding.personalMeetingCodeLayout.isClickable = pmi.getBoolean("can_click")
    }

    /**
     * Only the title and clickability are set here. onBindUIData shows or hides the layout from
     * the presence of the business_card key before calling this.
     */
    private fun bindBusinessCard(businessCard: Variant.Map) {
        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, "business_card: data=$businessCard",
            null, "unknown_file", "unknown_method", 0
        )
        binding.businessCardText.text = businessCard.getString("title")
        binding.businessCardLayout.isClickable = businessCard.getBoolean("can_click")
    }

    /**
     * The reflective call inside can throw these checked exceptions, and they propagate out
     * through onBindUIData.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    private fun bindHeader(header: Variant.Map) {
        binding.nicknameText.text = header.getString("nick_name")
        binding.nicknameText.setTextColor(header.getString("nick_name_color").toColorOrDefault())
        // The result of header.copy() is kept in the field rather than the argument, so later
        // reads in onLongClick use this snapshot.
        this.header = header.copy()
        binding.nicknameText.isEnabled = header.getBoolean("nick_name_can_click")
        // One can_click flag drives three views together: it shows the arrow and enables both the
        // name row and the avatar. Those two views send the same event in onClick.
        binding.rightArrowImage.visibility = if (header.getBoolean("can_click")) View.VISIBLE else View.GONE
        binding.profileNameLayout.isEnabled = header.getBoolean("can_click")
        binding.profileAvatar.isEnabled = header.getBoolean("can_click")
        binding.corpNameText.visibility = if (header.getBoolean("corp_name_visible")) View.VISIBLE else View.GONE
        binding.corpNameText.text = header.getString("corp_name")
        binding.corpNameText.setTextColor(header.getString("corp_name_color").toColorOrDefault())

        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, "pay_tag_visible = ${header.getBoolean("pay_tag_visible")}",
            null, "unknown_file", "unknown_method", 0
        )
        // Every declared method of payInfoView's runtime class that is named setActionFrom is
        // called with the argument 0. If none exists, nothing happens. Only methods declared on
        // that class itself are searched, not inherited ones.
        binding.payInfoView.javaClass.declaredMethods
            .filter { it.name == "setActionFrom" }
            .forEach { it.invoke(binding.payInfoView, 0) }
        bindPayTag(header)
    }

    /**
     * The pay badge decides the name-row background. For example, pay_tag 11 gives the
     * team-edition background and image, 2 gives the enterprise icon, and any other value loads
     * the image from pay_tag_icon.
     */
    private fun bindPayTag(header: Variant.Map) {
        val showPayTag = header.getBoolean("pay_tag_visible")
        binding.payTagImage.visibility = if (showPayTag) View.VISIBLE else View.GONE
        val payTagType = header.getInt("pay_tag")
        // The background is reset to white before the early return. Without this, a team-edition
        // background from an earlier header would stay after the tag is hidden or changes type.
        binding.profileNameLayout.setBackgroundColor(Color.WHITE)
        if (!showPayTag) {
            return
        }

        when (payTagType) {
            11 -> {
                binding.profileNameLayout.setBackgroundResource(R.drawable.wm_bg_team_edition)
                binding.payTagImage.setImageResource(R.drawable.wm_team_edition)
            }

            2 -> {
                binding.payTagImage.setImageResource(R.drawable.wm_ic_profile_account_enterprise)
            }

            else -> {
                binding.payTagImage.setImageUrl(header.getString("pay_tag_icon"))
            }
        }
    }

    private fun bindLogoutButton(map: Variant.Map) {
        binding.logoutButton.text = map.getString("title")
    }

    /**
     * The arrow copies the button's final visibility, so the two always show or hide together.
     * onBindSwitchIdentityBtnVisible keeps the same pairing.
     */
    private fun bindSwitchIdentity(switchIdentity: Variant.Map) {
        binding.switchIdentityButton.text = switchIdentity.getString("title")
        binding.switchIdentityButton.visibility = if (switchIdentity.getBoolean("visible")) View.VISIBLE else View.GONE
        binding.newAccountText.text = switchIdentity.getString("sub_title")
        binding.switchArrowView.visibility = binding.switchIdentityButton.visibility
    }

    private fun addMenuItem(itemData: Variant.Map) {
        // maps the view model's cell type onto the menu's item type
        val itemType = when (itemData.getInt("cell_type")) {
            0 -> 1
            2, 3, 7, 22, 23 -> 7
            11 -> 2
            21 -> 8
            24 -> 4
            26 -> 5
            else -> 0
        }

        // Item types 1, 2, 4 and 5 each get a fixed layout and view id. Types 0, 7 and 8 share a
        // general branch whose view id depends on the cell type. For example, cell_type 22 becomes
        // type 7 with view id 0, and an unknown cell_type such as 5 becomes type 0 with
        // profile_item_sharetoother.
        when (itemType) {
            1 -> {
                // Type-1 rows carry no title, content or view id, only the item type.
                menuItems.add(MenuView.MenuItem(1))
            }

            2 -> {
                menuItems.add(
                    MenuView.MenuItem(2).apply {
                        itemId = itemData.getInt("cell_type")
                        title = itemData.getString("title")
                        content = if (itemData.has("text")) itemData.getString("text") else ""
                        // contentColor is set only when text_color is present and non-empty.
                        // Otherwise it keeps the MenuItem default, so the color from
                        // toColorOrDefault is never applied for an empty string.
                        if (itemData.has("text_color") && !TextUtils.isEmpty(itemData.getString("text_color"))) {
                            contentColor = itemData.getString("text_color").toColorOrDefault()
                        }
                        redDotVisible = itemData.getBoolean("red_dot")
                        arrowVisible = itemData.getBoolean("can_click")
                        viewId = R.id.profile_item_checkupgrade
                    }
                )
            }

            4 -> {
                menuItems.add(
                    MenuView.MenuItem(4).apply {
                        itemId = itemData.getInt("cell_type")
                        title = itemData.getString("title")
                        content = if (itemData.has("text")) itemData.getString("text") else ""
                        if (itemData.has("text_color") && !TextUtils.isEmpty(itemData.getString("text_color"))) {
                            contentColor = itemData.getString("text_color").toColorOrDefault()
                        }
                        url = if (itemData.has("url")) itemData.getString("url") else ""
                        arrowVisible = itemData.getBoolean("can_click")
                        // This red-dot path is fixed in code, while the type-5 branch below takes
                        // its paths from the data.
                        redDotPath = "home://app.profile.switch_help_center"
                        viewId = R.id.profile_item_new_help_center
                    }
                )
            }

            5 -> {
                menuItems.add(
                    MenuView.MenuItem(5).apply {
                        itemId = itemData.getInt("cell_type")
                        title = itemData.getString("title")
                        content = if (itemData.has("text")) itemData.getString("text") else ""
                        if (itemData.has("text_color") && !TextUtils.isEmpty(itemData.getString("text_color"))) {
                            contentColor = itemData.getString("text_color").toColorOrDefault()
                        }
                        arrowVisible = itemData.getBoolean("can_click")
                        redDotPath = itemData.getString("red_dot_path")
                        iconPath = itemData.getString("red_dot_path2")
                        viewId = R.id.profile_item_activity_space_entrance
                    }
                )
            }

            0, 7, 8 -> {
                menuItems.add(
                    MenuView.MenuItem(itemType).apply {
                        itemId = itemData.getInt("cell_type")
                        title = itemData.getString("title")
                        content = if (itemData.has("text")) itemData.getString("text") else ""
                        if (itemData.has("text_color") && !TextUtils.isEmpty(itemData.getString("text_color"))) {
                            contentColor = itemData.getString("text_color").toColorOrDefault()
                        }
                        if (itemData.has("is_new")) {
                            newVersion = itemData.getBoolean("is_new")
                        }
                        arrowVisible = itemData.getBoolean("can_click")
                        url = if (itemData.has("url")) itemData.getString("url") else ""
                        if (itemData.has("red_dot_path")) {
                            redDotPath = itemData.getString("red_dot_path")
                        }
                        if (itemData.has("tip_icon")) {
                            labelType = itemData.getInteger("tip_icon")
                        }
                        if (itemData.has("action")) {
                            // The row's action_id is stored in extraValue. The long-click listener
                            // compares it with longClickList to decide whether the row gets a
                            // long-press menu.
                            extraValue = itemData["action"].asMap().getInt("action_id")
                        }
                        // Only a non-null map yields the (title, copy_content) pair.
                        // copyItemContent later copies the second part to the clipboard.
                        if (itemData.has("longpress_action")) {
                            val item = itemData.getMap("longpress_action")
                            if (item != null) {
                                pair = Pair(item.getString("title"), item.getString("copy_content"))
                            }
                        }

                        // The view id is chosen by the original cell_type, not the item type. For
                        // example, cell types 2 and 3 both map to item type 7 but get the email
                        // and wechat ids. Cell types 21, 22 and 23 fall to 0.
                        viewId = when (itemId) {
                            1 -> R.id.profile_item_phone
                            2 -> R.id.profile_item_email
                            3 -> R.id.profile_item_wechat
                            5 -> R.id.profile_item_sharetoother
                            6 -> R.id.profile_item_password
                            7 -> R.id.profile_item_settings
                            9 -> R.id.profile_item_aboutus
                            10 -> R.id.profile_item_feedback
                            12 -> R.id.profile_item_onlineservice
                            17 -> R.id.profile_item_personal_meetingid
                            25 -> R.id.profile_item_my_order_entrance
                            14 -> R.id.profile_item_helpcenter
                            15 -> R.id.profile_item_webaccount_center
                            else -> 0
                        }
                    }
                )
            }
        }
    }

    /**
     * Each list update replaces all rows and re-installs both row listeners.
     */
    private fun bindProfileList(items: Variant.List) {
        menuItems.clear()
        // Each entry goes through addMenuItem in order. Entries whose cell type maps to no item
        // type are skipped, so row indexes can differ from the data list's indexes.
        for (item in items.copy()) {
            addMenuItem(item.asMap())
        }
        binding.profileItemsMenu.setMenuItems(menuItems)

        // The long-press menu is built on the visible child at the tapped index. The listener
        // always returns false, and rows whose action id is not in longClickList get no menu.
        binding.profileItemsMenu.itemOnLongClickListener = { index, data ->
            if (data is MenuView.MenuItem) {
                val action = data.extraValue
                if (longClickList.contains(action)) {
                    ViewLongClickHelper.create(binding.profileItemsMenu.getChildAt(index), 1, ProfileLongPressListener(this, data))
                }
            }
            false
        }

        // Every row click goes to openWebPage, which does nothing when the row has no URL.
        binding.profileItemsMenu.itemOnClickListener = { _, data ->
            if (data is MenuView.MenuItem) {
                openWebPage(data, activity)
            }
        }
    }

    /**
     * The clPracticeCenter and clRecommend views are looked up by id, not through the binding. The
     * !! makes a missing view fail here, at inflation time. The name row gets both a throttled
     * click and a long click.
     */
    private fun bindClickListeners() {
        binding.logoutButton.setOnThrottleClickListener(this)
        binding.profileAvatar.setOnThrottleClickListener(this)
        binding.profileNameLayout.setOnThrottleClickListener(this)
        binding.profileNameLayout.setOnLongClickListener(this)
        binding.nicknameText.setOnThrottleClickListener(this)
        binding.personalMeetingCodeLayout.setOnThrottleClickListener(this)
        binding.switchIdentityButton.setOnThrottleClickListener(this)
        val cLPracticeCenter = findViewById<View>(R.id.clPracticeCenter)!!
        val cLRecommend = findViewById<View>(R.id.clRecommend)!!
        cLPracticeCenter.setOnThrottleClickListener(this)
        cLRecommend.setOnThrottleClickListener(this)
        binding.businessCardLayout.setOnThrottleClickListener(this)
    }

    /**
     * Listeners are attached once, after inflation, so later data updates only change content and
     * visibility.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindClickListeners()
        // Turning off the item animator makes the rebuilt menu rows swap in without change
        // animations.
        binding.profileItemsMenu.setItemAnimator(null)
    }

    /**
     * Fixed number that tells the MVVM layer which view model this view binds to.
     */
    override val viewModelType: Int
        get() = 713658444

    @VMProperty(name = 286430197)
    fun onBindProfile(profile: Variant.Map) {
        // The flag is stored from each profile update; nothing else in this view reads it.
        bindWechat = profile.getBoolean("is_bind_wechat")
    }

    @VMProperty(name = 239959)
    fun onBindSwitchIdentityBtnVisible(visible: Boolean) {
        binding.switchIdentityButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.switchArrowView.visibility = binding.switchIdentityButton.visibility
    }

    @VMProperty(name = 944959255)
    fun onBindUIConfigImageLoadSuccess(data: Variant.Map) {
        val url = data.getString("url")
        val path = data.getString("path")
        if (url.isBlank() || path.isBlank()) {
            LoggerHolder.log(
                Log.DEBUG, LogTag.DEFAULT.name, "image load result wrong url:$url path:$path",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        val imageLoader = ImageLoaderHolder.defaultInstance
        // Views stay in the lists after loading until the next bindPracticeList clears them, so a
        // repeated event for the same URL loads the image again.
        bgImageViews.forEach { item ->
            if (item.tag == url) {
                imageLoader.loadImage(activity.application, "file://$path", ImageViewTarget2(item, 0))
            }
        }
        iconImageViews.forEach { item ->
            if (item.tag == url) {
                imageLoader.loadImage(activity.application, "file://$path", ImageViewTarget2(item, 0))
            }
        }
    }

    /**
     * Applies a full screen update. Sections whose key is missing are skipped and keep their old
     * state, except the business card and pmi blocks, whose visibility follows the presence of
     * their keys.
     */
    @VMProperty(name = 690323684)
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun onBindUIData(data: Variant.Map) {
        data.getMap("header")?.let { bindHeader(it) }
        data.getMap("logout_btn")?.let { bindLogoutButton(it) }
        data.getMap("pmi")?.let { bindPmi(it) }
        binding.businessCardLayout.setVisible(data.has("business_card"))
        data.getMap("business_card")?.let { bindBusinessCard(it) }
        // Both practice_center_list and list are read with get(...).asList() without a has()
        // check, so the map is expected to contain them on every update.
        bindPracticeList(data.get("practice_center_list").asList().copy())
        bindProfileList(data.get("list").asList())
        binding.personalMeetingCodeLayout.visibility = if (data.has("pmi")) {
            View.VISIBLE
        } else {
            View.GONE
        }
        data.getMap("switch_identity_btn")?.let { bindSwitchIdentity(it) }
    }

    /**
     * Each tappable view sends its own numeric event to the view model, and views not listed are
     * ignored. The avatar and the name row send the same event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnProfileLogout -> {
                viewModel.handle(328360386)
            }

            R.id.clProfileNameItem,
            R.id.ivProfileAvatar -> {
                viewModel.handle(882773027)
            }

            R.id.tvProfileNickname -> {
                viewModel.handle(767538760)
            }

            R.id.clPersonalMeetingCode -> {
                viewModel.handle(743033441)
            }

            R.id.btnSwitchIdentity -> {
                viewModel.handle(812956865)
            }

            R.id.clPracticeCenter -> {
                viewModel.handle(692071278)
            }

            R.id.clRecommend -> {
                viewModel.handle(497196751)
            }

            R.id.clBusinessCardInfo -> {
                viewModel.handle(552438016)
            }
        }
    }

    /**
     * Only the name row offers a long-press menu. Choosing its action copies the stored header's
     * nick_name. Returning false lets the event continue to other handlers.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.clProfileNameItem -> {
                ViewLongClickHelper.create(binding.profileNameLayout, 1, object : ViewLongClickHelper.MessageMenuListener {
                    override fun onActionSelected(action: Int) {
                        ClipboardHelper.copyToClipboard(context, header?.getString("nick_name").toString())
                    }
                })
            }
        }
        return false
    }

    /**
     * Starts the weChatLogin flow built from this view. Its completion callback sends the same
     * event that onViewModelAttached sends on attach.
     */
    @VMProperty(name = 1078309)
    fun onStartWechatAuth() {
        LoginUtils.createFromView(this)
            .weChatLogin
            .login {
                viewModel.handle(399241959)
            }
    }

    /**
     * The event is sent right after the base attach, so the view model gets it each time it is
     * attached to this view.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        vm.handle(399241959)
    }

    /**
     * Copies the second part of the row's long-press pair, the copy_content text.
     */
    internal fun copyItemContent(renderData: MenuView.MenuItem) {
        ClipboardHelper.copyToClipboard(context, renderData.pair?.second.toString())
    }

    internal fun openWebPage(renderData: MenuView.MenuItem, activity: Activity) {
        // A null or empty URL stops the page from opening. An item whose URL was absent carries an
        // empty string, so it is ignored as well.
        val url = renderData.url?.takeIf { it.isNotEmpty() } ?: return
        // The row title is passed as the page title, and the true flag is passed through to
        // GestureUIWebViewActivity.open.
        GestureUIWebViewActivity.Companion.open(activity, url, true, renderData.title.toString())
    }

    /**
     * Padding is set first from the whole list, and then the deferred-image lists are reset before
     * any card can register a view in them.
     */
    private fun bindPracticeList(it: Variant.List) {
        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, it.toString(),
            null, "unknown_file", "unknown_method", 0
        )
        setMiddleItemPadding(it)
        bgImageViews.clear()
        iconImageViews.clear()
        for (temp in it) {
            val item = temp.asMap()
            val itemConfigId = item.getInteger("config_id")
            val itemUiStyle = item.getInteger("item_ui_style")
            val clCenter = findViewById<View>(R.id.clPracticeCenter)
            val clRecommend = findViewById<View>(R.id.clRecommend)
            // config_id 1 fills the practice-center card and 2 fills the recommend card. Any other
            // id is ignored, and a card with no matching item keeps its current visibility.
            when {
                1L == itemConfigId -> {
                    bindPracticeItem(itemUiStyle, item, clCenter)
                }

                2L == itemConfigId -> {
                    bindPracticeItem(itemUiStyle, item, clRecommend)
                }
            }
        }
    }

    /**
     * Only items with item_ui_style 1 count here. For example, with both cards present the center
     * gets 4dp top and 7dp bottom and the recommend card gets 7dp top and 4dp bottom. With only
     * one card, its outer edge gets 14dp. With neither, the padding is left unchanged.
     */
    private fun setMiddleItemPadding(it: Variant.List) {
        var existPracticeCenter = false
        var existRecommend = false
        for (temp in it) {
            val item = temp.asMap()
            val isBGUIStyle = 1L == item.getInteger("item_ui_style")
            val configId = item.getInteger("config_id")
            when {
                1L == configId && isBGUIStyle -> {
                    existPracticeCenter = true
                }

                2L == configId && isBGUIStyle -> {
                    existRecommend = true
                }
            }
        }

        val padding16 = DimenUtils.dpToPxByAppContext(16)
        val padding14 = DimenUtils.dpToPxByAppContext(14)
        val padding4 = DimenUtils.dpToPxByAppContext(4)
        val padding7 = DimenUtils.dpToPxByAppContext(7)
        val cLPracticeCenter = findViewById<View>(R.id.clPracticeCenter)!!
        val cLRecommend = findViewById<View>(R.id.clRecommend)!!
        when {
            existPracticeCenter && existRecommend -> {
                cLPracticeCenter.setPadding(padding16, padding4, padding16, padding7)
                cLRecommend.setPadding(padding16, padding7, padding16, padding4)
            }

            existPracticeCenter -> {
                cLPracticeCenter.setPadding(padding16, padding4, padding16, padding14)
            }

            existRecommend -> {
                cLRecommend.setPadding(padding16, padding14, padding16, padding4)
            }
        }
    }

    /**
     * Style 1 shows a full background image with white text. Style 2 shows an icon with an
     * optional label. Any other style only shows the card and sets its texts.
     */
    private fun bindPracticeItem(itemUiType: Long, itemData: Variant.Map, practiceItemView: View) {
        practiceItemView.visibility = View.VISIBLE
        val ivBgImg = practiceItemView.findViewById<ImageView>(R.id.bgImg)!!
        val ivIcon = practiceItemView.findViewById<ImageView>(R.id.ivIcon)!!
        val ivLab = practiceItemView.findViewById<ImageView>(R.id.ivLab)!!
        val tvTitle = practiceItemView.findViewById<TextView>(R.id.tvTitle)!!
        val tvDesc = practiceItemView.findViewById<TextView>(R.id.tvDesc)!!
        val tvAction = practiceItemView.findViewById<TextView>(R.id.tvAction)!!
        tvTitle.text = itemData.getString("title")
        tvDesc.text = itemData.getString("description")
        tvAction.text = itemData.getString("btnTitle")
        // Optional keys fall back to empty strings, so the blank checks below treat a missing key
        // the same as an empty value.
        val iconUrl = if (itemData.has("icon_url")) itemData.getString("icon_url") else ""
        val iconDynamicUrl = if (itemData.has("icon_dynamic_url")) {
            itemData.getString("icon_dynamic_url")
        } else {
            ""
        }
        val path = if (itemData.has("path")) {
            itemData.getString("path")
        } else {
            ""
        }
        val dynamicPath = if (itemData.has("dynamic_path")) {
            itemData.getString("dynamic_path")
        } else {
            ""
        }
        when (itemUiType) {
            1L -> {
                ivLab.visibility = View.GONE
                ivIcon.visibility = View.GONE
                ivBgImg.visibility = View.VISIBLE

                // A blank path means no local file yet. The view is tagged with icon_url and waits
                // for onBindUIConfigImageLoadSuccess. Otherwise the local file loads now, with
                // wm_item_default_bg as placeholder.
                if (path.isBlank()) {
                    ivBgImg.tag = iconUrl
                    bgImageViews.add(ivBgImg)
                } else {
                    ImageLoaderHolder.defaultInstance.loadImage(
                        activity.application,
                        "file://$path",
                        ImageViewTarget2(ivBgImg, R.drawable.wm_item_default_bg)
                    )
                }
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.wm_white))
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.wm_white))

                tvAction.setTextColor(ContextCompat.getColor(context, R.color.wm_white))
                tvAction.setBackgroundResource(R.drawable.wm_bg_profile_practice_center_text_bg_round)
                // Both end and right margins are set to the same 12dp, so the gap is the same
                // whichever side the layout treats as end.
                tvAction.setMarginEnd(DensityUtil.dpToPx(12f))
                tvAction.setMarginRight(DensityUtil.dpToPx(12f))
                // The card's own background is removed so the background image fills it.
                practiceItemView.background = null
            }

            2L -> {
                val tipIcon = itemData.getInteger("tip_icon")
                // tip_icon 1 or 2 shows the hot label and 3 shows the new label. Other values
                // leave ivLab's previous image untouched.
                if (tipIcon == 1L || tipIcon == 2L) {
                    ivLab.setImageResource(R.drawable.wm_lab_hot_en)
                } else if (tipIcon == 3L) {
                    ivLab.setImageResource(R.drawable.wm_lab_new)
                }
                // A missing icon_type reads as -1, so the animated icon is used only when
                // icon_dynamic_url is non-empty and icon_type is exactly 2.
                val iconType = if (itemData.has("icon_type")) itemData.getInteger("icon_type") else -1L
                if (iconDynamicUrl.isNotEmpty() && 2L == iconType) {
                    // 有动画链接
                    if (dynamicPath.isBlank()) {
                        ivIcon.tag = iconDynamicUrl
                        iconImageViews.add(ivIcon)
                    } else {
                        ImageLoaderHolder.defaultInstance.loadImage(
                            activity.application,
                            "file://$dynamicPath",
                            ImageViewTarget2(ivIcon, R.drawable.wm_icon_default_bg)
                        )
                    }
                } else {
                    if (path.isBlank()) {
                        ivIcon.tag = iconUrl
                        // The static icon is registered in bgImageViews, not iconImageViews.
                        // onBindUIConfigImageLoadSuccess scans both lists the same way, so it is
                        // still filled when its URL arrives.
                        bgImageViews.add(ivIcon)
                    } else {
                        ImageLoaderHolder.defaultInstance.loadImage(
                            activity.application,
                            "file://$path",
                            ImageViewTarget2(ivIcon, R.drawable.wm_icon_default_bg)
                        )
                    }
                }
            }
        }
    }

    companion object
}
