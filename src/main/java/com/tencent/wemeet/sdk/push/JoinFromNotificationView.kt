/*
 * Panel with three checkbox toggles, join and close buttons and a list of title/content rows,
 * bound to a StatefulViewModel. Clicks become numbered handle actions, and the view model pushes
 * state back through the VMProperty setters. After attach, a posted step sizes the rows from the
 * list height and the item count, creates the adapter, then sends the launching intent's extras to
 * the view model.
 */
package com.tencent.wemeet.sdk.push

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.databinding.JoinNotificationBinding

@WemeetModule(name = "app")
class JoinFromNotificationView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {
    val binding: JoinNotificationBinding

    init {
        binding = JoinNotificationBinding.inflate(LayoutInflater.from(context), this)
    }

    private var listAdapter: ListAdapter<Variant.Map>? = null
    /**
     * Row count used to split the list height; it stays 4 until setMeetingDateList reports a size.
     */
    private var count = 4

    /**
     * Action numbers sent by the buttons: close 0, join 1, camera 2, microphone 3, loudspeaker 4.
     */
    override fun onViewModelAttached(viewModal: StatefulViewModel) {
        super.onViewModelAttached(viewModal)
        binding.cbMicrophone.setOnClickListener {
            onMicrophoneClicked(viewModal, it)
        }

        binding.cbLoudspeaker.setOnClickListener {
            onLoudspeakerClicked(viewModal, it)
        }

        binding.cbCamera.setOnClickListener {
            onCameraClicked(viewModal, it)
        }

        binding.btnJoinMeeting.setOnClickListener {
            onJoinClicked(viewModal, it)
        }

        binding.btnNotJoinMeeting.setOnClickListener {
            onCloseClicked(viewModal, this, it)
        }

        // Posted so that list setup and the router-data handoff run after this method returns, not
        // inside it.
        binding.rvMeetingDate.post {
            setUpList(this)
        }
    }

    override val viewModelType: Int
        get() = 106

    @VMProperty(name = 460200)
    fun setCbCameraChecked(isChecked: Boolean) {
        binding.cbCamera.isChecked = isChecked
    }

    @VMProperty(name = 460202)
    fun setCbLoudspeakerChecked(isChecked: Boolean) {
        binding.cbLoudspeaker.isChecked = isChecked
    }

    @VMProperty(name = 460201)
    fun setCbMicrophoneChecked(isChecked: Boolean) {
        binding.cbMicrophone.isChecked = isChecked
    }

    @VMProperty(name = 460203)
    fun setMeetingDateList(meetingDateList: Variant.List) {
        // The count is updated even when the early return below skips submission, so a later
        // setUpList still sizes rows from it.
        count = meetingDateList.sizeDeprecated()

        val data = mutableListOf<Variant.Map>()
        meetingDateList.forEach {
            data.add(it.asMap().copy())
        }
        // listAdapter is null until setUpList runs, and the safe cast also yields null unless the
        // adapter is an AvatarListAdapter; in either case the new rows are dropped.
        val meetingDateListAdapter: AvatarListAdapter<Variant.Map> =
            listAdapter as? AvatarListAdapter<Variant.Map> ?: return
        // Rows are matched by title, so a changed title shows as a removal plus an insertion
        // rather than an update.
        meetingDateListAdapter.submitListWithDiff(data, MeetingDateDiffCallback())
    }

    /**
     * Each listed key is copied from the activity intent's extras as a string, or as an empty
     * string when missing. With no extras at all, an empty map is still sent to the view model as
     * action 5.
     */
    fun setRouterDate() {
        val intent = getActivity(this).intent
        var data = intent.extras
        val d = Variant.newMap()
        if (data != null) {
            d.set("title", data.getString("title", ""))
            d.set("bytes_meeting_subject", data.getString("bytes_meeting_subject", ""))
            d.set("str_meeting_code", data.getString("str_meeting_code", ""))
            d.set("uint32_order_start_time", data.getString("uint32_order_start_time", ""))
            d.set("uint32_order_end_time", data.getString("uint32_order_end_time", ""))
            d.set("str_creator_app_uid", data.getString("str_creator_app_uid", ""))
            d.set("uint64_meeting_id", data.getString("uint64_meeting_id", ""))
            d.set("owner_nickname", data.getString("owner_nickname", ""))
        }

        getViewModel(this).handle(5, d)
    }

    /**
     * Inner so the factory can create it through this view; item layouts must contain both text
     * ids, or the non-null assertions throw.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        override fun onBind(position: Int, item: Variant.Map) {
            bindItem(position, item)
        }

        fun bindItem(position: Int, item: Variant.Map) {
            itemView.findViewById<TextView>(R.id.tvItemTitle)!!.text = item["title"].asString()
            itemView.findViewById<TextView>(R.id.tvItemContent)!!.text = item["content"].asString()
        }
    }

    @VMProperty(name = 460204)
    fun setUITitle(title: String) {
        binding.tvTitle.text = title
    }

    private fun onMicrophoneClicked(viewModal: StatefulViewModel, view: View) {
        viewModal.handle(3)
    }

    private fun onLoudspeakerClicked(viewModal: StatefulViewModel, view: View) {
        viewModal.handle(4)
    }

    private fun onCameraClicked(viewModal: StatefulViewModel, view: View) {
        viewModal.handle(2)
    }

    private fun onJoinClicked(viewModal: StatefulViewModel, view: View) {
        viewModal.handle(1)
    }

    /**
     * Action 0 reaches the view model before the host activity is finished.
     */
    private fun onCloseClicked(viewModal: StatefulViewModel, view: JoinFromNotificationView, it: View) {
        viewModal.handle(0)
        getActivity(view).finish()
    }

    private fun setUpList(view: JoinFromNotificationView) {
        view.binding.rvMeetingDate.layoutManager = LinearLayoutManager(view.context)
        // For example, a 400 px list height with count 4 gives 100 px rows; coerceAtLeast keeps an
        // empty list from dividing by zero.
        val itemHeight = view.binding.rvMeetingDate.layoutParams.height / view.count.coerceAtLeast(1)
        view.listAdapter =
            ListAdapter(MeetingDateViewHolderFactory(view, itemHeight))
        view.binding.rvMeetingDate.adapter = view.listAdapter
        // Runs last so the adapter is already attached when the view model receives the router
        // data.
        view.setRouterDate()
    }
}
