package com.baijiayun.liveuibase.handsuplist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The hands-up list of the room: the users who raised a hand, as the room's router model keeps
 * them.
 */
class HandsUpViewModel(val routerViewModel: RouterViewModel, val handsupList: MutableLiveData<List<IUserModel>>) : ViewModel() {
    /** The user at [position] of the list, or null past its end. */
    fun get(position: Int): IUserModel? = handsupList.value?.getOrNull(position)
}
