package com.baijiayun.liveuibase.chat.privatechat

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The room's users a chat message can go to, loaded a page at a time from the room and narrowed
 * by a searched name. With [isAt] (choosing whom to @) the list leaves out the user of this device
 * and, for a teacher or an assistant, starts with the entry that mentions everyone (user id "@").
 * The router must be set before [loadMore] or [subscribe].
 */
class ChatUsersPresenter(private val view: ChatUsersContract.View, private val isAt: Boolean) : ChatUsersContract.Presenter {

    lateinit var router: RouterViewModel

    /** Whether a page asked for has not arrived yet; the list then ends with a loading row. */
    var isLoading = false
        private set

    private var onlineUsers: List<IUserModel> = emptyList()
    private val shownUsers = ArrayList<IUserModel>()
    private var searchName = ""
    private var disposable: Disposable? = null

    override fun subscribe() {
        RxUtils.dispose(disposable)
        disposable = router.liveRoom.onlineUserVM.observableOfOnlineUser
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { users ->
                    isLoading = false
                    onlineUsers = users
                    updateShownUsers()
                }
    }

    override fun unSubscribe() {
        RxUtils.dispose(disposable)
    }

    override fun destroy() {
        unSubscribe()
        shownUsers.clear()
    }

    /** Asks for the next page of users, unless one is on its way. */
    fun loadMore() {
        if (isLoading) {
            return
        }
        isLoading = true
        router.liveRoom.onlineUserVM.loadMoreUser()
        view.notifyDataChanged()
    }

    /** Shows only the users whose name holds [name]; an empty name shows them all. */
    fun searchByName(name: String) {
        searchName = name.trim()
        updateShownUsers()
    }

    private fun updateShownUsers() {
        shownUsers.clear()
        val currentUser = router.liveRoom.currentUser
        if (isAt && searchName.isEmpty() && router.liveRoom.isTeacherOrAssistant) {
            shownUsers.add(LPUserModel("@"))
        }
        for (user in onlineUsers) {
            if (isAt && currentUser != null && user.userId == currentUser.userId) {
                continue
            }
            if (searchName.isNotEmpty() && user.name?.contains(searchName, true) != true) {
                continue
            }
            shownUsers.add(user)
        }
        view.notifyDataChanged()
    }

    override fun getCount(): Int = shownUsers.size + if (isLoading) 1 else 0

    override fun getUser(position: Int): IUserModel? = shownUsers.getOrNull(position)

    override fun getTeacherLabel(): String? = router.liveRoom.customizeTeacherLabel

    override fun getAssistantLabel(): String? = router.liveRoom.customizeAssistantLabel

    override fun getPrivateChatUser(): IUserModel? = router.privateChatUser.value
}
