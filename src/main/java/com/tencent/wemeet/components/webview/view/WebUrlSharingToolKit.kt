/*
 * Drives web-page sharing for a UIWebViewActivity that is held weakly, so every step re-fetches it
 * and stops when it is gone. configure stores the builder, optionally installs a throttled share
 * button that sends CommonPlugin action 5 to the page, and splits the builder's items into two
 * sheet rows. applyExtras reads the page's "param" map: it may reset the channels and the callback
 * name, and when image and share URLs are present it stores the share content and shows the sheet.
 * A tap on the sheet dismisses it, reports the channel through CommonPlugin action 19, then starts
 * the third-party share built from the stored content.
 */
package com.tencent.wemeet.components.webview.view

import android.view.View
import android.widget.AdapterView
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.activity.UIWebViewActivity
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.lang.ref.WeakReference

class WebUrlSharingToolKit(webAct: UIWebViewActivity) : ShareMenu(WeakReference<UIWebViewActivity>(webAct)),
    AdapterView.OnItemClickListener {
    companion object {
        /**
         * A fresh builder also serves as the default config, so config is set even before
         * configure runs.
         */
        fun createConfig(): ShareMenu.ShareMenuBuilder {
            return ShareMenu.ShareMenuBuilder()
        }
    }

    /**
     * Set only by applyExtras, and only when image_url, image_path and share_url are all present.
     */
    class SharingInfo(
            val title: String,
            val summary: String,
            val url: String,
            val thumb: Thumb
    )

    /**
     * Created on the first showSharingSheet call and reused after that, so it stays tied to the
     * activity that was alive at that moment.
     */
    private lateinit var sharingSheet: ActionSheet2
    private var sharingInfo: SharingInfo? = null
    /**
     * Always two rows once set: the first holds up to five items and the second holds the rest,
     * which may be none.
     */
    private lateinit var sharingChannels: Array<List<ToolbarItem>>
    private var config = createConfig()
    /**
     * While empty, taps are not reported to the page.
     */
    private var callbackMethod: String = ""


    /**
     * Sends the mapped channel and the page's callback name as action 19. Nothing is sent without
     * a callback name or a live activity.
     */
    private fun notifyShareAction(item: Int) {
        if (!callbackMethod.isNullOrEmpty()) {
            (activityRef.get() as? UIWebViewActivity)?.handleExternalAction(
                    "CommonPlugin",
                    19,
                    mapOf(
                        "channel" to toChannelType(item),
                        "method_name" to callbackMethod)
            )
        }
    }



    // Maps a share sheet action to the channel id reported back to the page.
    private fun toChannelType(item: Int): Int {
        // Example: action 3 gives channel 1. Unlisted actions, such as 2, log an error and give
        // -1, which is still sent to the page.
        return when (item) {
            1 -> 4
            7 -> 8
            3 -> 1
            4 -> 2
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknow item action on ShareActionSheet", null,
                        "unknown_file", "unknown_method", 0)
                -1
            }
        }
    }

    private fun doSharingToThirdApp(item: Int) {
        // Each guard returns quietly or after a log line, so a tap can end without any share.
        val activity = activityRef.get() as? UIWebViewActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (sharingInfo == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "ready to share but sharing-info is empty!", null,
                    "unknown_file", "unknown_method", 0)
            return
        }
        if (!config.isEnabled) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "sharing switch is not enabled!", null,
                    "unknown_file", "unknown_method", 0)
            return
        }
        val sharingInfo = this.sharingInfo!!

        // The activity chooses the sharing implementation by action. The last two params are
        // passed as empty strings.
        val sharing = activity.createSharing(item,
                SharingParams(
                    sharingInfo.title,
                    sharingInfo.summary,
                    sharingInfo.url,
                    sharingInfo.thumb,
                    AppContextHolder.getAppContext().packageName,
                    AppContextHolder.getAppContext().getString(R.string.wm_wemeet_app_name),
                    "",
                    ""))
        if (sharing == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name,
                    "can`t find corresponding sharingImp for action : ${item}, check your action <-> with sharing impl mappings!",
                    null, "unknown_file", "unknown_method", 0)
            return
        }
        // The callbacks only log. They are attached before share is started.
        sharing.setOnSuccess {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "sharing succeeded for action : $item", null,
                    "unknown_file", "unknown_method", 0)
        }.setOnError { _ ->
            LoggerHolder.log(1, LogTag.DEFAULT.name, "$sharing failed to share for action : $item", null,
                    "unknown_file", "unknown_method", 0)
        }.share(activity)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "do share for action : $item", null,
                "unknown_file", "unknown_method", 0)
    }

    private fun showSharingSheet() {
        val resultActivity = activityRef.get() as? UIWebViewActivity
        if (resultActivity == null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "resultActivity = null", null,
                    "unknown_file", "unknown_method", 0)
            return
        }
        // Reused across calls, so only the listener and the item lists are refreshed below.
        if (!::sharingSheet.isInitialized) {
            sharingSheet = ActionSheet2(resultActivity)
        }
        sharingSheet.setOnItemClickListener(this)
        // If channels were never configured, the sheet keeps whatever lists it already had.
        if (::sharingChannels.isInitialized) {
            sharingSheet.setItemLists(sharingChannels)
        } else {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "ready to configure sharing sheet with empty sharing channels!",
                    null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun setupShareButton() {
        val resultActivity = activityRef.get() as? UIWebViewActivity ?: return
        resultActivity.setRightBtnImageRes(R.drawable.wm_share_normal)
        resultActivity.setRightBtnTextRes(R.string.wm_abt_common_share)
        resultActivity.rightBtnMode = 2
        resultActivity.setRightBtnVisible(true)
        val navBar = resultActivity.navBar ?: return
        // Clicks closer together than 300 ms are throttled. A click passes the config's iconRes,
        // textRes and url to the page under the keys scene, scene_source and url.
        navBar.setRightBtnClickLister(OnThrottleClickListener({ _ ->
            resultActivity.handleExternalAction(
                    "CommonPlugin",
                    5,
                    mapOf(
                            "scene" to config.iconRes,
                            "scene_source" to config.textRes,
                            "url" to config.url
                    )
            )
        }, 300))
    }

    // The first five channels fill the first row, the rest go to the second row.
    private fun configureChannels() {
        // Example: with 7 items, rowOne gets 5 and rowTwo gets 2. With 3 items, rowTwo stays
        // empty.
        val rowOne = ArrayList<ToolbarItem>()
        val rowTwo = ArrayList<ToolbarItem>()
        // configure only calls this after checking that items is non-null and non-empty.
        // applyExtras calls it right after resetItems.
        config.items!!.forEachIndexed { index, byItem ->
            if (index < 5) {
                rowOne.add(byItem)
            } else {
                rowTwo.add(byItem)
            }
        }
        // Replaces the previous rows. The sheet picks them up on the next showSharingSheet.
        sharingChannels = arrayOf(rowOne, rowTwo)

        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "total sharing app channels = ${config.items!!.size} with rowOne = ${rowOne.size} and rowTwo = ${rowTwo.size}",
                null, "unknown_file", "unknown_method", 0)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Sheet rows carry their ActionSheet2.ActionSheetItem in the view tag. A click on an
        // untagged view is ignored.
        val itemHolder = view?.tag ?: return
        if (sharingSheet.isShowing()) {
            sharingSheet.dismiss()
        }
        (itemHolder as ActionSheet2.ActionSheetItem).item?.let {
            // The page is notified before the share starts, and both use the same action value.
            notifyShareAction(it.action)
            doSharingToThirdApp(it.action)
        }
    }

    override fun applyExtras(extras: Map<String, Any>) {
        // The page's arguments are expected under the "param" key as a nested map.
        val map = extras["param"] as Map<*, *>

        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleSharingAction param:$map", null,
                "unknown_file", "unknown_method", 0)
        // Only a Long value is accepted. Any other type leaves the current channels as they were.
        if (map.containsKey("channels") && map["channels"] is Long) {
            config.resetItems((map["channels"] as Long).toInt())
            configureChannels()
        }

        // A value that is not a String keeps the previous callback name.
        if (map.containsKey("callbackMethod")) {
            val method = map["callbackMethod"]
            if (method is String) {
                this.callbackMethod = method
            }
        }

        // The channel and callback updates above still apply when this returns. The stored share
        // content and the sheet stay unchanged.
        if (!map.containsKey("image_url") || !map.containsKey("image_path") || !map.containsKey("share_url")) {
            return
        }
        val imageUrl = map["image_url"] as String
        val imagePath = map["image_path"] as String
        LoggerHolder.log(6, LogTag.DEFAULT.name, "get sharing info url=$imageUrl path=$imagePath", null,
                "unknown_file", "unknown_method", 0)

        val title = map["title"] as String
        val summary = map["desc"] as String
        val url = map["share_url"] as String
        val thumb = Thumb(
                "message_detail_thumb",
                R.mipmap.ic_logo,
                imageUrl,
                imagePath
        )

        // Replaces any earlier content. Later taps share this content until the next complete
        // param map arrives.
        this.sharingInfo = SharingInfo(title = title,
                summary = summary,
                url = url,
                thumb = thumb)
        // Runs before the activity check below, so sharingSheet is initialized whenever the
        // activity was alive a moment ago; if it was null this line returns early, and so does the
        // check after it (a cleared activityRef stays null), before sharingSheet is read.
        showSharingSheet()
        val resultActivity = activityRef.get() as? UIWebViewActivity
        // The activity is checked again because the weak reference can clear at any time.
        if (resultActivity == null || resultActivity.isFinishing || resultActivity.isDestroyed) {
            return
        }
        val sheet = sharingSheet
        // The title is read from the config on every show, so a later configure call changes it.
        sheet.setTitle(config.shareTitle)
        sheet.show()
    }

    override fun configure(config: ShareMenu.ShareMenuBuilder) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "config setup, is enabled = ${config.isEnabled}", null,
                "unknown_file", "unknown_method", 0)
        // Stored even when disabled, so doSharingToThirdApp sees isEnabled as false and declines.
        this.config = config
        // A disabled config or null items leaves the button and the channel rows untouched.
        if (!config.isEnabled || config.items == null) {
            return
        }
        // At this point items is non-null, so this only catches an empty list.
        if (config.items.isNullOrEmpty()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "you can`t open web sharing without providing sharing tunnels!",
                    null, "unknown_file", "unknown_method", 0)
            return
        }
        // The button depends on isVisible, but the channel rows are built either way.
        if (config.isVisible) {
            setupShareButton()
        }
        configureChannels()
    }
}
