/*
 * Holds the three views of a selectable channel row: its name, the check mark for the chosen
 * channel, and the marker tapped to show a custom channel's tip.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.siminterpret.R

internal class ChannelViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    //定义viewitem
    val channelName: TextView = itemView.findViewById(R.id.channelName)

    val channelCheckImage: ImageView = itemView.findViewById(R.id.channelCheckImage)

    val channelIsCustom: View = itemView.findViewById(R.id.channelIsCustom)
}
