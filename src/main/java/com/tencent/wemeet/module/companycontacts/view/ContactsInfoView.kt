/*
 * Renders a contact's detail page (avatar, name, job title, a list of detail rows, a page title
 * and a new-meeting bottom bar) and relays user actions back to its view model. Data enters
 * through the @VMProperty callbacks. The header map fills the avatar and the texts, and the detail
 * list is rebuilt into DetailItem rows that replace the adapter contents in one pass. Actions
 * leave as view-model handle calls: back, new meeting, tapping a type 0 row, and copying a
 * long-pressed text to the clipboard. The host has to call onStart and onStop so they reach
 * safetyView.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.InfoViewBinding
import com.tencent.wemeet.module.companycontacts.binding.MoreInfoItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class ContactsInfoView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs), View.OnLongClickListener,
    MVVMStatefulView {
    /**
     * Inflated with this layout as parent, so the binding fields are ready in init and in every
     * callback below.
     */
    private val binding = InfoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept private and reached from ItemViewHolder through the companion getAdapter.
     */
    private val adapter: ItemListAdapter<DetailItem> = ContactsInfoAdapter(this)

    init {
        binding.moreInfoListView.adapter = adapter
        binding.moreInfoListView.layoutManager = LinearLayoutManager(context)
        // The list is always reloaded as a whole, so change animations are switched off on the
        // next line.
        binding.moreInfoListView.setHasFixedSize(true)
        binding.moreInfoListView.itemAnimator = null
    }

    override val viewModelMetadata: ViewModelMetadata get() =
        ViewModelMetadata.of(11836149)

    /**
     * Used by the back icon click in onFinishInflate; the result is always true, telling a caller
     * the back press was consumed.
     */
    fun handleBack() : Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        getViewModel(this).handle(809680)
        return true
    }

    fun onStart() {
        binding.safetyView.onStart()
    }

    fun onStop() {
        binding.safetyView.onStop()
    }

    /**
     * One detail row: type chooses the tap and long-press behaviour in ItemViewHolder,
     * rightBtnType 1 shows the arrow, and an empty descDataText hides the second line.
     */
    class DetailItem(
        val type: Int,
        val title: String,
        val dataText: String,
        val descDataText: String,
        val rightBtnType: Int,
    )

    @VMProperty(name = 200951)
    fun onBaseInfoChanged(data: Variant.Map) {
        // 更新appId、appUid
        val baseInfo = Variant.ofMap()
        /**
         * The avatar view gets its own map with these four keys rather than the raw header map.
         */
        baseInfo["app_id"] =
            data.getString("ContactInfoHeaderViewFields_kStringAppId")
        baseInfo["app_uid"] =
            data.getString("ContactInfoHeaderViewFields_kStringAppUid")
        baseInfo["nick_name"] =
            data.getString("ContactInfoHeaderViewFields_kStringNickname")
        baseInfo["avatar_token"] =
            data.getString("ContactInfoHeaderViewFields_kStringAvatarToken")

        /**
         * The avatar is set from this contact's ids, so it is not redrawn from the previous
         * contact.
         */
        binding.avatarView.setAvatar(baseInfo)
        /**
         * The nickname is read a second time here for the visible name, separately from the avatar
         * map.
         */
        binding.nameText.text = data.getString("ContactInfoHeaderViewFields_kStringNickname")
        binding.jobTitle.text = data.getString("ContactInfoHeaderViewFields_kStringJobTitle")
    }

    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 795421)
    fun onDetailInfoChanged(data: Variant.List) {
        // Rows are collected first, then swapped in with clear and addAll; an empty data list
        // leaves the page with no rows.
        val list = mutableListOf<DetailItem>()
        data.forEach { item ->
            val info = item.asMap()
            list.add(
                element = DetailItem(
                    type = info.getInt("ContactInfoDetailInfoFields_kIntegerInfoInfoType"),
                    title = info.getString("ContactInfoDetailInfoFields_kStringInfoTitle"),
                    dataText = info.getString("ContactInfoDetailInfoFields_kStringInfoDataText"),
                    descDataText = info.getString("ContactInfoDetailInfoFields_kStringInfoDescriptionDataText"),
                    rightBtnType = info.getInt("ContactInfoDetailInfoFields_kIntegerInfoRightBtnType")
                )
            )
        }
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    @VMProperty(name = 314285)
    fun onHeadBarChanged(data: Variant.Map) {
        binding.headTitle.text = data.getString("ContactInfoPageTitleFields_kStringTitle")
    }

    @VMProperty(name = 944359)
    fun onNewMeetingBtnChanged(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // For example, a false visible flag gives GONE, which also removes the bar's space from
        // the layout.
        binding.bottomBar.setVisibility(if (data.getBoolean("ContactInfoNewMeetingFields_kBooleanBtnVisible")) VISIBLE else GONE)
        // The flag means disabled, so it is inverted for setEnabled.
        binding.newMeetingText.setEnabled(!data.getBoolean("ContactInfoNewMeetingFields_kBooleanBtnDisable"))
        binding.newMeetingText.setText(data.getString("ContactInfoNewMeetingFields_kStringBtnText"))

    }

    /**
     * Inner, so it can reach the outer view's view model, activity and adapter; its own binding
     * shadows the page binding.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder<DetailItem>(itemView),
        View.OnClickListener,
        View.OnLongClickListener {
        private val binding: MoreInfoItemBinding = MoreInfoItemBinding.bind(itemView)

        /**
         * Listeners are set again on every bind because holders are reused; the click lambda keeps
         * the position from this bind.
         */
        override fun onBind(position: Int, item: DetailItem) {
            binding.title.setText(item.title)
            binding.data.setText(item.dataText)
            binding.descData.setText(item.descDataText)
            binding.descData.setVisibility(if (item.descDataText.isNotEmpty()) VISIBLE else GONE)
            binding.arrowIcon.setVisibility(if (item.rightBtnType == 1) VISIBLE else GONE)

            itemView.setOnThrottleClickListener {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
                dispatchItemClick(this, position)
            }
            // Taps on the two text views are routed through onClick to the row's own click.
            binding.data.setOnThrottleClickListener(this)
            binding.descData.setOnThrottleClickListener(this)

            // Long-press is attached only to the two text views, not to the row itself.
            binding.data.setOnLongClickListener(this)
            binding.descData.setOnLongClickListener(this)
        }

        private fun dispatchItemClick(holder: ItemViewHolder, position: Int) {
            holder.onItemClicked(position)
        }

        /**
         * Only type 0 rows send an event when tapped; taps on other types do nothing.
         */
        private fun onItemClicked(position: Int) {
            val item = getAdapter(this@ContactsInfoView).getItem(position)
            if (item.type == 0) {
                getViewModel(this@ContactsInfoView).handle(600615)
            }
        }

        /**
         * Clicks from any other view id are ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.tvData, R.id.tvDescData -> {
                    itemView.performClick()
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            // When the position is past the list end, false is returned, so the long press is not
            // consumed.
            if (adapterPosition >= getAdapter(this@ContactsInfoView).items.size) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "adapterPosition=$adapterPosition, data size=${
                    getAdapter(
                        this@ContactsInfoView
                    ).items.size
                }", null, "unknown_file", "unknown_method", 0)
                return false
            }

            val item = getAdapter(this@ContactsInfoView).getItem(adapterPosition)
            // Type 0 copies the pressed view's own text. Type 1 always copies the data text, so a
            // long press on a type 1 description still copies dataText. Other types fall through
            // to false.
            when (item.type) {
                0 -> {
                    when (v?.id) {
                        R.id.tvData, R.id.tvDescData -> {
                            if (v is TextView) {
                                ClipboardHelper.copyToClipboard(
                                    getActivity(this@ContactsInfoView),
                                    v.text.toString()
                                )
                                // Sends the same event as a header copy in the outer onLongClick.
                                getViewModel(this@ContactsInfoView).handle(307331)
                                return true
                            }
                        }
                    }
                }
                1 -> {
                    ClipboardHelper.copyToClipboard(
                        getActivity(this@ContactsInfoView),
                        binding.data.text.toString()
                    )
                    getViewModel(this@ContactsInfoView).handle(561205)
                    return true
                }
            }
            return false
        }
    }

    /**
     * Handlers are wired after XML inflation, when the inflated children exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.backIcon.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            handleBack()
        }

        binding.newMeetingText.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            getViewModel(this).handle(631447)
        }

        // Both header texts share the outer onLongClick below.
        binding.nameText.setOnLongClickListener(this)
        binding.jobTitle.setOnLongClickListener(this)

    }

    /**
     * Returns true only for a TextView with the name or job title id, after copying its current
     * text.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.tvName, R.id.tvJobTitle -> {
                if (v is TextView) {
                    ClipboardHelper.copyToClipboard(getActivity(this), v.text.toString())
                    getViewModel(this).handle(307331)
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Gives the inner holder the private adapter of an explicitly passed view.
         */
        private fun getAdapter(view: ContactsInfoView): ItemListAdapter<DetailItem> = view.adapter
    }
}
