/*
 * Holds the switch view of a mute row, looked up once when the holder is built so later binds
 * reuse it.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView

internal class MuteViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    //定义viewitem
    val muteSwitch: WmSwitchView = itemView.findViewById(R.id.muteSwitch)
}
