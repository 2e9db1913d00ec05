package com.baijiayun.liveuibase.handsuplist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The hands-up list of the room: the users who raised a hand, as the room's router model keeps
 * them.
 */
class HandsUpViewModel(val routerViewModel: RouterViewModel, val handsupList: MutableLiveData<List<IUserModel>>) : ViewModel() {
    private val disposables = CompositeDisposable()

    /** The user at [position] of the list, or null past its end. */
    fun get(position: Int): IUserModel? = handsupList.value?.getOrNull(position)

    /**
     * Follows the room's raised hands: a user who raises a hand joins the end of the list (once),
     * and leaves it when the hand is answered.
     */
    fun subscribe() {
        val speakQueueVM = routerViewModel.liveRoom.speakQueueVM
        disposables.add(speakQueueVM.observableOfSpeakApply
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { user ->
                val users = handsupList.value.orEmpty()
                if (users.none { it.userId == user.userId }) {
                    handsupList.value = users + user
                }
            })
        disposables.add(speakQueueVM.observableOfSpeakResponse
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                handsupList.value = handsupList.value.orEmpty().filter { it.userId != response.user.userId }
            })
    }

    override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(disposables)
    }
}
