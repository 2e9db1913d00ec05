package com.tencent.wemeet.sdk.base.widget.list

/**
 * The name the meeting's user lists give the list adapter they cast to (replaceAll): the same
 * class as [AvatarListAdapter].
 */
typealias BaseBindableAdapter<T> = AvatarListAdapter<T>
