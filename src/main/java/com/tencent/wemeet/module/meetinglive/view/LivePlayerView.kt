/*
 * Hosts a tabbed live-watching screen inside a LivePlayerActivity and connects it to a view model
 * in both directions. User actions such as tab changes, page selection, orientation, meeting setup
 * and password entry are packed into Variant maps and sent through getViewModel().handle with
 * numeric event ids. In the other direction, onStateChange and the @VMProperty methods take view
 * model data and drive the host activity (loading, subtitles, layout mode, titles), the password
 * dialog, action sheets and ChatManager. The activity reference is captured once at construction,
 * so the calls made through it do nothing when the view is hosted by any other activity.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.tencent.wemeet.module.meetinglive.R
import com.tencent.wemeet.module.meetinglive.activity.LivePlayerActivity
import com.tencent.wemeet.module.meetinglive.binding.LivePlayerBinding
import com.tencent.wemeet.module.meetinglive.player.LiveRoomController
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.Variant.Map
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.extensionId
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.intro.ChatManager
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.TabView

@WemeetModule(name = "meeting_live")
class LivePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabView(
    context,
    attrs,
    defStyleAttr
), ChatManager.PanelCallback {
    /**
     * Created once per view and reused, so each visibility update from switchPasswordDialog
     * refreshes the same dialog instead of stacking new ones.
     */
    private val passwordDialog = JoinPwdInputDialog(context)
    /**
     * Inflated and attached to this view before the init block runs, because property initializers
     * run in declaration order; the viewPager override and init() depend on it.
     */
    val binding = LivePlayerBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )
    /**
     * Stays null when the host activity is not a LivePlayerActivity, which turns every
     * activity?.call in this class into a no-op.
     */
    private var activity: LivePlayerActivity? = null

    init {
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild their views.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setTabTextColors(
            resources.getColor(R.color.wm_white_trans60),
            resources.getColor(R.color.wm_white)
        )
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        // The cast is safe: a host of any other type leaves the field null instead of throwing.
        activity = this.getActivity() as? LivePlayerActivity
        // Registers this view with the activity so the activity can call back into it.
        activity?.setLivePlayerView(this)
        // Runs last so the tab layout, listener and activity link are all ready before the base
        // TabView setup uses them.
        init()
    }

    override val viewPager: ViewPager
        get() = binding.viewPager

    /**
     * Rebuilds the tab strip from scratch so tab positions match list indexes; for example, three
     * items always give tabs 0, 1 and 2, even if the strip held five tabs before.
     */
    override fun setTabItems(list: List<TabView.TabItem>) {
        binding.tabLayout.run {
            removeAllTabs()
            list.forEachIndexed { index, tab ->
                val realTab = newTab()
                addTab(realTab)
                // Looks the tab up by index after adding it, which relies on removeAllTabs having
                // emptied the strip first.
                getTabAt(index)?.text = tab.name
            }
        }
    }

    fun addTabView(tv: TabView.TabItem) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    fun removeTabView(tv: TabView.TabItem) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun onChildViewAdd(tv: TabView.TabItem) {
        addTabView(tv as TabView.TabItem)
    }

    override fun onChildViewRemove(tv: TabView.TabItem) {
        removeTabView(tv as TabView.TabItem)
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(598210495)
    }

    /**
     * Maps the numeric "state" from the view model onto host activity UI changes, and does so only
     * while the activity is not finishing. States outside -1 to 4 only pass through super and the
     * log line.
     */
    override fun onStateChange(value: Map) {
        super.onStateChange(value)
        (this.getActivity() as? LivePlayerActivity)?.run {
            if (!isFinishing) {
                val state = value.getInt("state")
                val data = value.getMap("data")
                // The "describe" text is shown as the subtitle only when it is non-null and
                // non-empty, so an empty value never clears an existing subtitle.
                val errorCode = data?.getString("describe")
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "state changed: $state", null,
                    "unknown_file", "unknown_method", 0
                )
                // Cannot fail here, since the enclosing run block only executes when the safe cast
                // already succeeded.
                val playerActivity = this@LivePlayerView.getActivity() as LivePlayerActivity
                when (state) {
                    -1 -> {
                        activity?.stopLoading()
                    }
                    // Loading state: sets the subtitle first, then shows the loading indicator.
                    0 -> {
                        if (errorCode != null && errorCode.isNotEmpty()) {
                            activity?.setSubtitle(errorCode)
                        }
                        activity?.showLoading()
                    }

                    1 -> {
                        activity?.stopLoading()
                        if (errorCode != null && errorCode.isNotEmpty()) {
                            activity?.setSubtitle(errorCode)
                        }
                        // States 1 and 3 differ only in the layout mode they request, 2 versus 3.
                        playerActivity.setLayoutMode(2)
                    }
                    2 -> {
                        if (errorCode != null && errorCode.isNotEmpty()) {
                            activity?.setSubtitle(errorCode)
                        }
                        activity?.setLoadingVisibility(8)
                        activity?.showBottomBar()
                        // A non-zero orientationMode lets the sensor rotate the screen; zero locks
                        // the current orientation.
                        if (orientationMode != 0) {
                            playerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                        } else {
                            playerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                        }
                    }
                    3 -> {
                        activity?.stopLoading()
                        if (errorCode != null && errorCode.isNotEmpty()) {
                            activity?.setSubtitle(errorCode)
                        }
                        playerActivity.setLayoutMode(3)
                    }
                    // Reload state: reads the meeting id and numeric type from "data" and hands
                    // them to the activity; nothing happens when "data" is absent.
                    4 -> {
                        LoggerHolder.log(
                            6, LogTag.DEFAULT.name, "ReLoadLive", null,
                            "unknown_file", "unknown_method", 0
                        )
                        data?.let {
                            val meetingID = it.getString("meeting_id")
                            val source = it.getString("type").toInt()
                            LoggerHolder.log(
                                6, LogTag.DEFAULT.name, "ReLoadLive get Info", null,
                                "unknown_file", "unknown_method", 0
                            )
                            activity?.setMeetingId(meetingID, source)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows, updates or dismisses the password dialog from one map. A false "dialog_visible"
     * dismisses and returns early, so none of the other fields are read.
     */
    @VMProperty(name = 303831)
    fun switchPasswordDialog(newValue: Map) {
        if (!newValue.getBoolean("dialog_visible")) {
            passwordDialog.dismiss()
            return
        }
        passwordDialog.run {
            setTitle(newValue.getString("dialog_title"))
            setHint(newValue.getString("dialog_edittext_hint"))
            // The positive button reads the dialog's current password text at click time, not when
            // the button is configured.
            positiveBtn(
                newValue.getString("dialog_positive_text"),
                false
            ) { _, _ -> onPasswordConfirmed(this@LivePlayerView, password) }
            negativeBtn(
                newValue.getString("dialog_negative_text")
            ) { _, _ -> onPasswordCancelled(this@LivePlayerView) }
            setErrorHint(newValue.getString("dialog_err_pwd"))
            setErrorHintVisibility(
                newValue.getBoolean("dialog_err_pwd_visible")
            )
            negativeBtnEnable(newValue.getBoolean("dialog_negative_enable"))
            positiveBtnEnable(newValue.getBoolean("dialog_positive_enable"))
            setLoading(newValue.getBoolean("dialog_loading_visible"))

            addTextChangedListener(PasswordTextWatcher(this@LivePlayerView))
            setPasswordInputFilter(newValue.getString("match_regular"))
            setSupportLetter(newValue.getBoolean("en_letter_enable"))

            // Only shows the dialog when it is hidden, so repeated updates, such as revealing the
            // wrong-password hint, change the open dialog without reopening it.
            if (!isShowing)
                show()
        }
    }

    /**
     * The tab and reset methods send event 697844 and differ only in the event type they put in
     * the map: 0 reset, 1, 3, 4, 5, 7, 8 and 9; dispatchLiveEvent also uses type 2.
     */
    fun showLiveTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 1)
        }
        getViewModel().handle(697844, map)
    }

    fun showPlayerTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 3)
        }
        getViewModel().handle(697844, map)
    }

    /**
     * The report and exit properties both build the same kind of action sheet from the "items" and
     * "title" fields.
     */
    @VMProperty(name = 596028)
    fun onReportLiveActionSheet(data: Map) {
        showModifyMeetingActionSheet(data)
    }

    @VMProperty(name = 476355)
    fun onExitLiveActionSheet(data: Map) {
        showModifyMeetingActionSheet(data)
    }

    @VMProperty(name = 143951)
    fun onImmersive(isImmersive: Boolean) {
        (activity)?.setImmersive(isImmersive)
    }

    override fun showDocumentTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 4)
        }
        getViewModel().handle(697844, map)
    }

    @VMProperty(name = 478851)
    fun onMeetingAudienceTxt(data: String) {
        activity?.setDescription(data)
    }

    @VMProperty(name = 492393)
    fun onMeetingSubjectTxt(data: String) {
        activity?.setTitle(data)
    }

    fun resetUiState() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 0)
        }
        getViewModel().handle(697844, map)
    }

    /**
     * Passes the orientation value through unchanged under its own event id, 934473.
     */
    fun setOrientation(orientation: Int) {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveSetOrientationFields_kIntegerOrientation", orientation)
        }
        getViewModel().handle(934473, map)
    }

    fun showVideoTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 5)
        }
        getViewModel().handle(697844, map)
    }

    /**
     * Connects LiveRoomController only after the base class has attached the view model.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        LiveRoomController.connectService()
    }

    override fun showInteractionTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 7)
        }
        getViewModel().handle(697844, map)
    }

    fun showChatTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 8)
        }
        getViewModel().handle(697844, map)
    }

    fun showSummaryTab() {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveUIControlEventFields_kIntegerEventType", 9)
        }
        getViewModel().handle(697844, map)
    }

    /**
     * Chooses an event from the extension id of the page's view. Only the chat and summary
     * extensions send anything; other pages, or pages whose view is not an MVVMView, give null and
     * send nothing.
     */
    fun onPageSelected(position: Int) {

        when ((getChildViewAt(position).view as? MVVMView<*>)?.extensionId) {
            "extension:chat.chat_in_live" -> {
                showChatTab()
            }
            "extension:watch_live.summary" -> {
                showSummaryTab()
            }
        }
    }

    /**
     * Finds the entry whose "index" is 101 and passes its "placeholder" to ChatManager. If several
     * entries match, the last one wins; if none does, the hint keeps its empty starting value.
     */
    @VMProperty(name = 1087345)
    fun onSegmentList(data: Map) {
        val list = data.get("list").asList()
        val size = list.sizeDeprecated()

        var emptyHint = ""
        if (size > 0) {
            for (i in 0 until size) {
                val m = list.get(i).asMap()
                if (m.get("index").asInt() == 101) {
                    emptyHint =
                        list.get(i).asMap()
                            .get("placeholder")
                            .asString()
                }
            }
        }
        ChatManager.setEmptyIntroduce(emptyHint)
    }

    /**
     * Index 100 selects page 0 and 101 selects page 1; any other index is ignored.
     */
    @VMProperty(name = 283937)
    fun onSegmentIndexTag(data: Map) {
        when (data.getInt("index")) {
            100 -> {
                activity?.setCurrentPage(0)
            }
            101 -> {
                activity?.setCurrentPage(1)
            }
        }
    }

    @VMProperty(name = 581515)
    fun onMeetingSummaryTxt(data: String) {
        ChatManager.setIntroduce(data)
    }

    /**
     * Builds one button per entry in "items". A button with "destructive" set uses style 1,
     * otherwise 0. When the sheet manager has nothing for this view, nothing is shown.
     */
    private fun showModifyMeetingActionSheet(data: Map) {
        ActionSheetManager.getPlainForView(this)?.let {
            val items = data.get("items").asList()
            for (i in 0 until items.sizeDeprecated()) {
                // The copy taken for each item is what the click handler later sends back to the
                // view model as event 1068949.
                val item = items.get(i).asMap().copy()
                var styleColor = 0
                if (item.getBoolean("destructive")) {
                    styleColor = 1
                }
                it.addButton(
                    item.getString("title"), 0, styleColor, 0
                ) { _, _, _ ->
                    getViewModel().handle(1068949, item)
                }
            }
            // Dismisses the sheet after any button click, in addition to that button's own
            // handler.
            it.setOnButtonClickListener { _, _, _ ->
                it.dismissAnimated()
            }

            // Sets the main title only when "title" exists and is not empty; otherwise the sheet
            // has no title.
            if (data.has("title") &&
                data.getString("title").length > 0
            ) {
                val title = data.getString("title")
                it.setMainTitle(title)
            }
            it.showAnimated()
        }
    }

    private fun sendPasswordConfirm(password: String) {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLivePasswordDialogPositiveFields_kStringPassword", password)
        }
        getViewModel().handle(844662, map)
    }

    private fun sendPasswordTextChanged(password: String) {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLivePasswordTextChangedFields_kStringPassword", password)
        }
        getViewModel().handle(1030787, map)
    }

    private fun sendPasswordCancel() {
        getViewModel().handle(683168)
    }

    /**
     * Sends the meeting id and the source type together in one map, under event 275348.
     */
    fun setMeetingInfo(meetingId: String, type: Int) {
        val map = Variant.CREATOR.ofMap().apply {
            set("WatchLiveSetUpMeetingInfoFields_kStringMeetingId", meetingId)
            set("WatchLiveSetUpMeetingInfoFields_kIntegerFromType", type)
        }
        getViewModel().handle(275348, map)
    }

    /**
     * Order matters: event type 2 is sent on 697844 first, then the caller's map is forwarded
     * unchanged to 464622.
     */
    fun dispatchLiveEvent(data: Map) {
        val map = Variant.CREATOR.ofMap()
            .apply {
                set("WatchLiveUIControlEventFields_kIntegerEventType", 2)
            }
        getViewModel().handle(697844, map)
        getViewModel().handle(464622, data)
    }

    /**
     * Static entry points for the dialog button callbacks and the text watcher, which receive the
     * view as an argument; each one forwards to a private send method of that view.
     */
    companion object {
        fun onPasswordConfirmed(view: LivePlayerView, password: String) {
            view.sendPasswordConfirm(password)
        }

        fun onPasswordCancelled(view: LivePlayerView) {
            view.sendPasswordCancel()
        }

        fun onPasswordTextChanged(view: LivePlayerView, password: String) {
            view.sendPasswordTextChanged(password)
        }
    }
}
