/*
 * Ties a ChatUsersPresenter without @ mode to a RecyclerView and to the activity-scoped
 * RouterViewModel, which other parts of the screen share. Tapping a user writes it to the router's
 * privateChatUser and shows the label on top; the end button writes null and hides it. Scrolling
 * near the end asks the presenter for another page, and the presenter calls notifyDataChanged back
 * when its rows change. The presenter is built with the fragment, subscribed in onViewCreated and
 * destroyed in onDestroyView.
 */
package com.baijiayun.liveuibase.chat.privatechat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyDialogChatUsersBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The panel under the message input that picks the user to chat with in private: the room's users
 * a page at a time, the user chosen on top with the button that ends the private chat. The choice
 * goes to the router's privateChatUser.
 */
class ChatUsersDialogFragment : Fragment(), ChatUsersContract.View {
    private var binding: BjyDialogChatUsersBinding? = null
    /**
     * With isAt false, the list keeps this device's user and never adds the "@" entry.
     */
    private val presenter = ChatUsersPresenter(this, false)
    private var adapter: ChatUserAdapter? = null
    /** The user chatted with when the panel opens, shown on top. */
    private var privateChatUser: IUserModel? = null

    /** How many rows from the end the next page starts loading. */
    private val loadThreshold = 5

    /**
     * Must be called before the view is created, since onViewCreated reads the stored user.
     */
    fun initPrivateChatLabel(user: IUserModel?) {
        privateChatUser = user
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return BjyDialogChatUsersBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the choice made here reaches every other part holding the
        // same router.
        val router = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
        // The router has to be set before subscribe and loadMore below, which both read it.
        presenter.router = router
        val userAdapter = ChatUserAdapter(requireContext(), presenter)
        adapter = userAdapter
        userAdapter.setItemClickListener { _, user, _ ->
            router.privateChatUser.value = user
            showPrivateChatLabel(user.name)
        }
        binding?.apply {
            dialogChatUserRecyclerView.layoutManager = LinearLayoutWrapManager(context)
            dialogChatUserRecyclerView.adapter = userAdapter
            dialogChatUserRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // This runs on each scroll state change. With 40 rows and row 35 last visible,
                    // 40 ≤ 40 triggers a load; with row 30 last visible, 40 > 35 does not.
                    // isLoading keeps a second request from starting.
                    if (!presenter.isLoading && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + loadThreshold) {
                        presenter.loadMore()
                    }
                }
            })
            endPrivateChatBtn.setOnClickListener {
                // Clearing the router ends the private chat, then the top label is hidden.
                router.privateChatUser.value = null
                privateChatUserChanged(true)
            }
        }
        val user = privateChatUser
        if (user == null) privateChatUserChanged(true) else showPrivateChatLabel(user.name)
        // The subscription comes first so the page requested by loadMore is received.
        presenter.subscribe()
        presenter.loadMore()
    }

    /**
     * Ignored: the presenter is created in the field above.
     */
    override fun setPresenter(presenter: ChatUsersContract.Presenter?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
        // The count includes the loading row, so the empty text shows only when nothing is loading
        // and no user is listed.
        binding?.noOnlineChat?.visibility = if (presenter.count == 0) View.VISIBLE else View.GONE
    }

    override fun privateChatUserChanged(isEmpty: Boolean) {
        binding?.dialogPrivateChatContainer?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun showPrivateChatLabel(chatName: String?) {
        privateChatUserChanged(false)
        // The label is the private chat prefix followed by the name passed through
        // getEncodePhoneNumber.
        binding?.dialogPrivateChatStatusContent?.text = getString(R.string.private_chat) + getEncodePhoneNumber(chatName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's subscription ends with the view, and the binding and adapter are
        // released.
        presenter.destroy()
        adapter = null
        binding = null
    }
}
