/*
 * A contacts-search screen: search() sends a non-empty keyword to the view model, and the view
 * model pushes results, hints and choices back through the @VMProperty methods. Those methods
 * either fill the list or show an empty-state tip. Selecting a row hides the keyboard and forwards
 * its position. When the view model reports a finished phone selection, a copy of the chosen entry
 * is posted on the default EventBus as a ContactsUpdateEvent and the hosting activity finishes.
 * binding is set in onFinishInflate, so that must happen before any property callback, and the
 * list only receives the view model once onViewModelAttached calls bindViewModel.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.databinding.SearchContactsBinding
import com.tencent.wemeet.sdk.event.ContactsUpdateEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchContactsListView
import com.tencent.wemeet.sdk.util.KeyboardHelper
import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "app")
class PSTNSearchContactsView : LinearLayout,
    MVVMView<StatefulViewModel>,
    SearchContactsListView.OnSelectItemListener {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Assigned only in onFinishInflate; touching it earlier throws
     * UninitializedPropertyAccessException, so every property callback depends on inflation having
     * finished.
     */
    private lateinit var binding: SearchContactsBinding
    /**
     * Holds copies of the latest result maps; it is cleared and refilled on each list update, and
     * this same instance is passed to submitList every time.
     */
    private val items: ArrayList<Variant.Map> = ArrayList()
    override val viewModelType: Int get() {
        return 73
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding here works because the child views exist once inflation has finished.
        binding = SearchContactsBinding.bind(this)
        initViews()
    }

    fun initViews() {
        binding.searchContactsActivityHeaderView.setDefaultAction(activity)
        binding.searchContactsActivityHeaderView.setMiddleText(R.string.wm_search_contacts_title)
        binding.etSearchContactsSearch.addTextChangedListener(TrimmedSearchWatcher(this))
        binding.lvSearchContactsListView.setOnSelectItemListener(this)
        // hide the keyboard when the list is touched, without consuming the event
        binding.lvSearchContactsListView.setOnTouchListener { _, _ ->
            KeyboardHelper.hideKeyboardFromView(this)
            false
        }
        // Gives the search field focus as soon as the view is set up.
        binding.etSearchContactsSearch.requestFocus()
    }

    fun bindViewModel() {
        // Needs an attached view model, which is why it is called from onViewModelAttached.
        binding.lvSearchContactsListView.setViewModel(viewModel)
    }

    override fun onItemSelected(position: Int) {
        KeyboardHelper.hideKeyboardFromView(this)
        // Sends the row position unchanged as an int with action 2.
        viewModel.handle(2,
            Variant.ofInt(position))
    }

    fun search(keyword: String) {
        // An empty keyword, such as "", takes the else branch instead of sending a query.
        if (!TextUtils.isEmpty(keyword)) {
            viewModel.handle(
                1,
                Variant.ofMap(
                    "query_key" to keyword,
                    "query_type" to 0,
                    "result_count" to 0,
                    "pagination_index" to 0,
                    "scene" to 0
                )
            )
        } else {
            // Sends action 4, then clears the list locally at once with an empty list, so the tip
            // is chosen from whatever the field currently holds.
            viewModel.handle(4)
            onSearchContactsListUpdate(Variant.newList())
        }
    }


    @VMProperty(name = 560905)
    fun onSearchContactsListUpdate(list: Variant.List) {
        items.clear()
        // Each entry is added as a copy, so items never holds the incoming list's maps; 3 entries
        // give items a size of 3.
        val size = list.sizeDeprecated()
        for (i in 0 until size) {
            val map = list.get(i).asMap()
            items.add(map.copy())
        }
        binding.lvSearchContactsListView.submitList(items)
        // Picks the empty-state tip: with a blank field it shows the no-recent-contacts message,
        // otherwise the no-result message formatted with the field text, for example "abc".
        if (items.isEmpty()) {
            if (binding.etSearchContactsSearch.text.isEmpty()) {
                binding.tvSearchContactsTips.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.wm_image_search_contacts_null,
                    0,
                    0)
                binding.tvSearchContactsTips.text =
                    activity.getString(R.string.wm_searchContactNoRecentContactsTip)
            } else {
                binding.tvSearchContactsTips.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.wm_image_search_contacts_null,
                    0,
                    0)
                binding.tvSearchContactsTips.text =
                    activity.getString(R.string.wm_search_contacts_search_result_null,
                        binding.etSearchContactsSearch.text.toString())
            }
            // INVISIBLE hides the list but keeps its layout space.
            binding.lvSearchContactsListView.visibility = View.INVISIBLE
            binding.tvSearchContactsTips.visibility = View.VISIBLE
        } else {
            binding.lvSearchContactsListView.visibility = View.VISIBLE
            binding.tvSearchContactsTips.visibility = View.INVISIBLE
        }
    }

    @VMProperty(name = 560900)
    fun queryHintSearchContacts(hint: String) {
        binding.etSearchContactsSearch.setHint(hint)
    }

    @VMProperty(name = 560901)
    fun queryPlaceholderContactsList(tip: String) {
        // An empty-result update later sets its own text here and replaces this tip.
        binding.tvSearchContactsTips.text = tip
    }

    @VMProperty(name = 560904)
    fun selectPhoneComplete(phoneNumInfo: Variant.Map) {
        // The map is copied before posting, and only after that is the activity finished.
        EventBus.getDefault().post(ContactsUpdateEvent(phoneNumInfo.copy()))
        activity.finish()
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        bindViewModel()
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
    }


    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    @VMProperty(name = 560903)
    fun showMemberControlActionSheet(newValue: Variant.List) {
        // Each button gets a handler that sends action 3 with its index, so the third button sends
        // 2.
        newValue.copy().let { buttons ->
            val managerExecutive = ActionSheetManager.getPlainForView(this)
            // If no action sheet is returned for this view, nothing is shown and no action is
            // sent.
            managerExecutive?.let { itActionSheet ->
                val size = buttons.sizeDeprecated()
                for (index in 0 until size) {
                    itActionSheet.addButton(buttons.get(index).asString(), 0) { _, _, _ ->
                        viewModel.handle(
                            3,
                            Variant.ofInt(index))
                    }
                }
                // A button click dismisses the sheet.
                itActionSheet.setOnButtonClickListener { _, _, _ ->
                    itActionSheet.dismissAnimated()
                }
                itActionSheet.addCancelButton(R.string.wm_cancel)
                itActionSheet.showAnimated()
            }
        }
    }
}
