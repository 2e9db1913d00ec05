package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

// Creates the holder for an item of the "all together" layout list.
internal fun MeetingCustomLayoutStoredListView.allTogetherHolderFactory(): (View) -> BaseViewHolder<Variant.Map> =
    { view -> AllTogetherViewHolder(view) }
