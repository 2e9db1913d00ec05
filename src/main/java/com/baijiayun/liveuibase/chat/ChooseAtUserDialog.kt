/*
 * A bottom-anchored dialog lists room users so one can be picked as the @ target of a chat
 * message. On view creation it hands the host activity's router to a ChatUsersPresenter, loads the
 * first page, subscribes, and shows the users in a RecyclerView through ChatUserAdapter; scrolling
 * near the end of the list loads more. Typing toggles a clear button, and the keyboard's search
 * action passes the text to the presenter's searchByName. Picking a user writes it to the router's
 * chooseAtUser and closes the dialog; setWindowParams reads chatPresenter.router, so it relies on
 * onViewCreated having assigned it first.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.chat.privatechat.ChatUserAdapter
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersContract
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersPresenter
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentChooseAtuserBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class ChooseAtUserDialog : BaseDialogFragment(), ChatUsersContract.View {
    private val binding by lazy { BjyBaseFragmentChooseAtuserBinding.bind(contentView) }
    /**
     * Created lazily on first access; chatPresenter, the adapter and setPresenter all refer to
     * this single instance.
     */
    private val presenter by lazy { ChatUsersPresenter(this, true) }
    /**
     * Lazy, so context is read when the adapter is first used in onViewCreated, not when the
     * dialog object is constructed.
     */
    private val adapter by lazy { ChatUserAdapter(context, chatPresenter) }

    private val chatPresenter: ChatUsersPresenter
        get() = presenter

    private val userAdapter: ChatUserAdapter
        get() = adapter

    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_choose_atuser

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {}

    override fun privateChatUserChanged(isEmpty: Boolean) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        // The presenter calls this after its user list changes, and the whole list is rebound
        // rather than only the changed rows.
        userAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host is a LiveRoomBaseActivity; any other host throws
        // ClassCastException here.
        val router = (activity as LiveRoomBaseActivity).routerListener
        // Only in EE mode are the custom title and its close button shown and wired.
        if (router.isLiveEE) {
            binding.titleContainer.visibility = View.VISIBLE
            binding.dialogTitleTv.setText(R.string.bjy_base_choose_you_want_at)
            binding.dialogCloseContainer.setOnClickListener(onCloseClick)
        }
        hideTitleBar()
        // The router must be set before loadMore and subscribe run, because the presenter is given
        // no other source for room data.
        chatPresenter.router = router
        chatPresenter.loadMore()
        setPresenter(chatPresenter)
        chatPresenter.subscribe()
        // A tapped row reports its user model, which is forwarded as the chosen @ target.
        userAdapter.setItemClickListener { _, data, _ ->
            onUserChosen(router, data)
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager(activity)
        binding.recyclerView.adapter = userAdapter
        // Fires only when the scroll state changes, e.g. 20 items with position 15 last visible
        // gives 20 <= 15 + 5, so the next page is requested; the isLoading check avoids stacking
        // requests while one is in flight.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                itemCount = layoutManager.itemCount
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                if (!chatPresenter.isLoading &&
                    itemCount <= lastVisiblePosition + loadThreshold
                ) {
                    chatPresenter.loadMore()
                }
            }

        })
        // Rounded background for the search box, using the layer color and the common corner
        // radius.
        binding.userSearchContainer.background = DrawableBuilder()
            .solidColor(ContextCompat.getColor(view.context, R.color.base_main_color_layer_10))
            .cornerRadius(
                view.context.resources
                    .getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius),
            )
            .build()
        binding.closeIv.setOnClickListener(clearSearchText)
        binding.userSearchEt.setOnEditorActionListener(onSearchAction)
        binding.userSearchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the field holds text and is hidden again
                // once it is emptied.
                binding.closeIv.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * 选择@用户
     */
    private fun onUserChosen(router: RouterViewModel, data: IUserModel) {
        // The chosen user goes to the router for the chat input to pick up, and the dialog then
        // closes without waiting for state to be saved.
        router.chooseAtUser.value = data
        dismissAllowingStateLoss()
    }

    /**
     * How many rows from the end of the list trigger the next page load.
     */
    private val loadThreshold = 5
    private var itemCount = 0
    private var lastVisiblePosition = 0

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // In EE mode the dialog takes the screen height minus the main video height, so it fills
        // the area below the video; otherwise it is a fixed 228dp tall.
        if (chatPresenter.router.isLiveEE) {
            windowParams.height =
                DisplayUtils.getScreenHeightPixels(context!!) - context!!.resources.getDimensionPixelSize(
                    R.dimen.bjy_base_ee_main_video_height,
                )
        } else {
            windowParams.height = getDp(228)
        }
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYBaseSendMsgDialogAnim
    }

    override fun showPrivateChatLabel(chatName: String?) {}

    override fun setPresenter(presenter: ChatUsersContract.Presenter?) {
        super.setBasePresenter(presenter)
    }

    private val onCloseClick = View.OnClickListener { dismissAllowingStateLoss() }
    private val clearSearchText = View.OnClickListener { binding.userSearchEt.setText("") }
    /**
     * Searching runs only for the IME search action; returning false leaves the event to default
     * handling as well.
     */
    private val onSearchAction = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索的时候隐藏软键盘
            chatPresenter.searchByName(binding.userSearchEt.text.toString())
            // activity!! throws if the dialog is no longer attached when the action fires.
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(binding.userSearchEt.windowToken, 0)
            }
        }
        false
    }
}
