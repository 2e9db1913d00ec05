/*
 * Once subscribe runs, the router's speaker values are fed from the live room: first the speakers
 * already active, then each change as it arrives. Every subscription is added to
 * compositeDisposable and delivered on the main thread before a router value is set.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The speakers' panel's model: passes the room's speakers (their media as it changes), the
 * presenter and the awards to the router model, where the panel's parts read them.
 */
class SpeakViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    private val liveRoom get() = routerViewModel.liveRoom

    override fun subscribe() {
        val speakQueueVM = liveRoom.speakQueueVM
        // Replays the current speakers so a panel started after they joined still learns of them;
        // a null list replays nothing.
        speakQueueVM.activeUserList?.forEach { routerViewModel.notifyRemotePlayableChanged.value = it }
        compositeDisposable.add(speakQueueVM.observableOfMediaPublish
            .filter { it.user.userId != liveRoom.currentUser.userId }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { routerViewModel.notifyRemotePlayableChanged.value = it })
        compositeDisposable.add(speakQueueVM.observableOfPresenterChange
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { id ->
                val media = speakQueueVM.activeUserList?.firstOrNull { it.user.userId == id }
                // The media is null when the new presenter is not among the active speakers.
                routerViewModel.notifyPresenterChange.value = Pair(id, media)
            })
        compositeDisposable.add(liveRoom.observableOfAward
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { award ->
                award.value?.recordAward?.let { routerViewModel.awardRecord.putAll(it) }
                // Records are merged first, so an observer of notifyAward reads the updated
                // awardRecord.
                routerViewModel.notifyAward.value = award
            })
    }
}
