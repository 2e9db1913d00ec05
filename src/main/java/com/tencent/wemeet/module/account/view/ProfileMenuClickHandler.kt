/*
 * Routes taps on profile menu items by itemId. Each listed case acts only when item.arrowVisible
 * is true, so a row without an arrow ignores taps. Most cases just send a fixed event id to the
 * profile view model's handle. A few also do something on the screen: item 10 opens a web view, 14
 * and 24 open HelpCenterActivity, 11 runs an update check on the tapped row, and 20 calls
 * openWebPage. Ids with no case do nothing, and only case 11 reads the index argument.
 */
package com.tencent.wemeet.module.account.view

import android.content.Intent
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.module.account.activity.HelpCenterActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.CheckUpdateView

class ProfileMenuClickHandler(private val profileView: ProfileView) : Function2<Int, MenuView.MenuItem, Unit> {

    fun handleMenuClick(index: Int, item: MenuView.MenuItem) {
        when (item.itemId) {
            1 -> {
                if (item.arrowVisible) {
                    // Unlike the other cases, item 1 sends its own extraValue as the event, so
                    // what reaches the view model depends on the item rather than on this handler.
                    profileView.getViewModel().handle(item.extraValue)
                }
            }
            2 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(363270080)
                }
            }
            3 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(127667801)
                }
            }
            5 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(497196751)
                }
            }
            6 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(90958752)
                }
            }
            7 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(442809182)
                }
            }
            9 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(119872226)
                }
            }
            10 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(1051364376)
                    // The view model is told first, then the page opens. A null url means only the
                    // event is sent.
                    item.url?.let {
                        GestureUIWebViewActivity.open(profileView.getActivity(), it, true)
                    }
                }
            }
            11 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(1169586193)
                    // This relies on the menu's child order matching the item index. The update
                    // check runs only if that child is a CheckUpdateView; otherwise only the event
                    // goes out.
                    val child = profileView.binding.profileItemsMenu.getChildAt(index)
                    if (child is CheckUpdateView) {
                        child.checkUpdate()
                    }
                }

            }
            12 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(520505696)
                }
            }
            13 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(692071278)
                }
            }
            14 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(1051364376)
                    // Items 14 and 24 build the same intent and differ only in the event sent
                    // first. The item's title becomes the subject, and the result comes back to
                    // the host activity under request code 10003. With a null url nothing opens.
                    item.url?.let { url ->
                        profileView.getActivity().startActivityForResult(Intent(profileView.getActivity(), HelpCenterActivity::class.java).also {
                            it.putExtra("docs_list_url", url)
                            it.putExtra("subject", item.title)
                            it.putExtra("show_sub_title", false)
                            it.putExtra("useWebTitle", true)
                            it.putExtra("only_fix_first_page_title", true)
                        }, 10003)
                    }
                }
            }
            20 -> {
                if (item.arrowVisible) {
                    // Here the page opens before the event is sent, the reverse of the order in
                    // cases 10, 14 and 24. openWebPage receives the whole item, not just its url.
                    profileView.openWebPage(item, profileView.getActivity())
                    profileView.getViewModel().handle(913434367)
                }
            }
            21 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(101599022)
                }
            }
            22 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(1086414906)
                }
            }
            23 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(1123447898)
                }
            }
            24 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(159790808)
                    item.url?.let { url ->
                        profileView.getActivity().startActivityForResult(Intent(profileView.getActivity(), HelpCenterActivity::class.java).also {
                            it.putExtra("docs_list_url", url)
                            it.putExtra("subject", item.title)
                            it.putExtra("show_sub_title", false)
                            it.putExtra("useWebTitle", true)
                            it.putExtra("only_fix_first_page_title", true)
                        }, 10003)
                    }
                }
            }
            25 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(366365660)
                }
            }
            26 -> {
                if (item.arrowVisible) {
                    profileView.getViewModel().handle(960370510)
                }
            }
            else -> {}
        }
    }

    /**
     * This lets the handler be assigned wherever an (Int, MenuItem) -> Unit callback is expected.
     */
    override fun invoke(index: Int, item: MenuView.MenuItem) {
        handleMenuClick(index, item)
    }
}
