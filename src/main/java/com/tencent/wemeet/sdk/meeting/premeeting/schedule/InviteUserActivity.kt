/*
 * Hosts the invite-user screens in one fragment container. The companion's navigator methods build
 * an Intent with a redirect key, a user type and parcelled InviteItems, plus extra keys on the
 * work-directory path, and start this activity. On layout creation, handleRedirect turns the
 * redirect into one fragment and restoreInvitedUsers fills the shared invitees list. Fragments
 * then replace that list through applyInvitees, which reloads every other invite fragment and
 * posts an ImportItemsEvent. startSearchPage stacks a search fragment that a back press can pop.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.event.ImportItemsEvent
import com.tencent.wemeet.sdk.util.KeyboardHelper
import org.greenrobot.eventbus.EventBus

class InviteUserActivity : BaseActivity() {

    companion object : InviteNavigator {

        /**
         * Serves the "search" and "edit" entry points; the "wework" path goes through startWeWork
         * so it can add its own extras to the same intent.
         */
        private fun startWithRedirect(
            context: Context,
            redirect: String,
            userType: Int,
            items: InviteItems
        ) = ContextCompat.startActivity(context, createIntent(context, redirect, userType, items), null)

        private fun createIntent(
            context: Context,
            redirect: String,
            userType: Int,
            items: InviteItems
        ): Intent {
            return Intent().apply {
                setClass(context, InviteUserActivity::class.java)
                putExtra("redirect", redirect)
                putExtra("user_type", userType)
                putExtra("invited_users", items)
            }
        }

        private fun startWeWork(
            context: Context,
            pageType: Int,
            userType: Int,
            items: InviteItems,
            sessionKey: String?,
            openUserId: String?,
            canEdit: Boolean
        ) {
            // The redirect is fixed to "wework", so handleRedirect shows
            // InvitedCorporateUserFragment, and these extras reach it through the intent it is
            // given.
            createIntent(context, "wework", userType, items).apply {
                putExtra("invite_page_type", pageType)
                putExtra("WeWorkSessionKey", sessionKey)
                putExtra("WeWorkOpenUserId", openUserId)
                putExtra("canEdit", canEdit)
                ContextCompat.startActivity(context, this, null)
            }
        }

        override fun openInvitedUsers(context: Context, userType: Int, items: InviteItems) {
            startWithRedirect(context, "search", userType, items)
        }

        override fun openInviteList(context: Context, userType: Int, items: InviteItems) {
            startWithRedirect(context, "edit", userType, items)
        }

        /**
         * Opens the corporate list with page type 0, no session key or open user id, and canEdit
         * false.
         */
        override fun openCorporateUsers(context: Context, userType: Int, items: InviteItems) {
            startWeWork(
                context,
                0,
                userType,
                items,
                null,
                null,
                false
            )
        }

        override fun openScheduleInvite(
            context: Context,
            pageType: Int,
            userType: Int,
            items: InviteItems,
            sessionKey: String,
            openUserId: String
        ) {
            // Opens the same screen as openCorporateUsers, but with the caller's page type and
            // session values and with canEdit true.
            startWeWork(
                context,
                pageType,
                userType,
                items,
                sessionKey,
                openUserId,
                true
            )
        }
    }

    /**
     * Set only in restoreInvitedUsers from the "user_type" extra; it stays 0 when there is no
     * "invited_users" extra, and that 0 then goes to the search page and to ImportItemsEvent.
     */
    private var userType = 0
    /**
     * Shared invitee list for all fragments; applyInvitees replaces it as a whole instead of
     * editing single items.
     */
    val invitees = ArrayList<Variant.Map>()

    override val layoutResId: Int get() = R.layout.wm_fits_system_window_fragment_container

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // handleRedirect runs first, so the fragment is already attached when the list is filled;
        // a missing or unknown redirect leaves the container empty.
        handleRedirect()
        restoreInvitedUsers()
    }

    override fun onBackPressed() {
        // Only the last invite fragment in the manager's list is asked whether it handles back.
        val last = supportFragmentManager.fragments.filterIsInstance<InviteUserBaseFragment>()
            .lastOrNull()
        // Back is consumed if that fragment intercepts it or if hideKeyboard returns true; the
        // activity handles back only when neither applies.
        if (last?.isBackIntercepted() == true || KeyboardHelper.hideKeyboard(this)) {
            return
        }
        super.onBackPressed()
    }

    private fun handleRedirect() {
        val redirect = this.intent.extras?.getString("redirect") ?: return
        val manager = this.supportFragmentManager
        val target = when (redirect) {
            "search" -> {
                InviteSearchUserFragment()
            }
            "wework" -> {
                InvitedCorporateUserFragment()
            }
            "edit" -> {
                InvitedUserFragment()
            }
            else -> {
                return
            }
        }
        target.intent = intent
        // Committed at once and without addToBackStack, so back never pops this first fragment.
        manager.beginTransaction()
            .add(R.id.fragmentContainer, target, target::class.java.simpleName)
            .commitNowAllowingStateLoss()
    }

    private fun restoreInvitedUsers() {
        this.intent.extras?.let { extras ->
            extras.getParcelable<InviteItems>("invited_users")?.let {
                invitees.clear()
                // The container is looked up as an InviteUserView; the !! throws if findViewById
                // returns null.
                val view = findViewById<InviteUserView>(R.id.fragmentContainer)!!
                // When itemInNative is true, the items are copied from the view's bound list.
                // Otherwise they are copied from the parcel, and a null items array leaves the
                // list empty.
                if (it.itemInNative) {
                    invitees.addAll(view.inviteeItems)
                } else {
                    it.items?.asList()?.let {
                        invitees.addAll(InviteUserBaseFragment.copyAppUsers(it))
                    }
                }
                userType = extras.getInt("user_type", 0)
            }
        }
    }

    /**
     * The search page gets only the user type, with no redirect and no invitee extras.
     */
    fun startSearchPage() {
        val data = Intent().apply {
            putExtra("user_type", userType)
        }
        showFragment(InviteSearchUserFragment(), data)
    }

    // Pushes the fragment over the current one; back pops it again.
    private fun showFragment(fragment: InviteUserBaseFragment, data: Intent) {
        fragment.intent = data
        val tag = fragment::class.java.simpleName
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    // Replaces the invitees, reloads the other invite fragments and posts the new list
    fun applyInvitees(list: List<Variant.Map>, sender: InviteUserBaseFragment) {
        invitees.clear()
        invitees.addAll(list)

        // The sender is skipped so it does not reload what it just produced; fragments that are
        // not invite fragments are ignored.
        val last = supportFragmentManager.fragments
        last.forEach {
            if (it == sender) {
                return@forEach
            }
            (it as? InviteUserBaseFragment)?.loadData()
        }

        // Posted after the other fragments reload, tagged with the sender's tab type and the
        // stored user type.
        EventBus.getDefault().post(
            ImportItemsEvent(
                sender.getTabType(),
                userType,
                invitees
            )
        )
    }
}
