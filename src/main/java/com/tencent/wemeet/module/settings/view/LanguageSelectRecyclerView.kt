/*
 * Shows a single-choice list of languages supplied by the view model and reports language changes
 * back to it. Entries arrive as a Variant.List and are copied into the adapter. The entry flagged
 * "checked" becomes the tracker's selection. Because the adapter's item ids equal adapter
 * positions, every selection key is just a row position. The key provider and details lookup link
 * touches and ids to that tracker, while the view model callbacks refresh the list, apply a chosen
 * language and go to the startup page, or send back the current language code.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.databinding.LanguageItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.wmp.Constant

@WemeetModule(name="settings")
public final class LanguageSelectRecyclerView(context: Context, attr: AttributeSet?) : RecyclerView(context, attr), MVVMView<StatefulViewModel>  {

    /**
     * Rows are Variant.Map entries rendered with the language row layout and bound by
     * LanguageItemViewHolder.
     */
    internal val adapter = LanguageAdapter<Variant.Map>({ view -> LanguageItemViewHolder(view) }, R.layout.wm_settings_item_language)

    // 全局选中的
    internal var selectedPosition: Int = 0

    internal var selectionTracker: SelectionTracker<Long>

    init{
        setAdapter(adapter);
        setLayoutManager(LinearLayoutManager(context));

        // Built after the adapter is set, since the key provider reads ids through this
        // RecyclerView's adapter; the single-anything predicate keeps at most one key selected, so
        // selecting a new key drops the old one.
        selectionTracker =  SelectionTracker.Builder(
                "LanguageTracker",
                this,
                LanguageItemKeyProvider(1, this),
                LanguageItemDetailsLookup(this),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build()
    }

    private fun updateLanguageList(list: Variant.List) {
        // Each entry is copied before the adapter holds it, and if several are checked the last
        // one wins: for checked flags false, true, true the loop leaves selectedPosition at 2.
        var list1 = ArrayList<Variant.Map>()
        for((i, item) in list.withIndex()){
            list1.add(item.asMap().copy())
            if(isChecked(item.asMap())){
                selectedPosition = i
            }
        }
        adapter.replaceAll(list1)

        // An empty list selects nothing; otherwise the key equals the position, so
        // selectedPosition 2 selects key 2L.
        if(adapter.itemCount > 0){
            selectionTracker.select(selectedPosition.toLong())
        }
    }

    /**
     * Returns an empty string when the entry has no "title" key.
     */
    fun getTitle( item : Variant.Map ): String {
        return if(item.has("title")) item.getString("title") else ""
    }

    /**
     * An entry without a "checked" key counts as unchecked.
     */
    fun isChecked( item : Variant.Map ) : Boolean {
        return if(item.has("checked")) item.getBoolean("checked") else false;
    }


    @VMProperty(name = 582708)
    fun onGetLanguageList(data: Variant.List) {
        updateLanguageList(data)
    }

    @VMProperty(name = 154040555)
    fun onKillProcess(data: Variant.Map) {
        val language = data.getString("language")
        val selectSystem = data.getBoolean("select_system_language")
        // The language and whether it follows the system language are stored before navigating, so
        // the startup page opened next reads the new setting; the navigation carries the
        // no-history router flag.
        LocaleManager.setLanguage(context,language,selectSystem)

        ModuleRuntime.app.getRouterService().navigate("wemeet://page/startup", actionFlags = Constant.RouterActionFlag.kRouterActionFlagNoHistory.flag)
    }

    @VMProperty(name = 192682)
    fun selectedSystemLanguage() {
        // Sends the language code LocaleManager currently reports to the view model, in a map
        // under "language".
        val data = Variant.newMap();
        data.set("language", LocaleManager.getLanguageCode());
        getViewModel(this).handle(342843, data)
    }

    inner class LanguageItemViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView){
        private val binding = LanguageItemBinding.bind(itemView)

        override fun onBind(position: Int, item: Variant.Map) {
            // Rows are left as they are until the tracker holds a selection; after that a row is
            // highlighted when its position, which is also its key, is selected.
            if(!selectionTracker.hasSelection()){
                return
            }
            val isChecked = selectionTracker.isSelected(position.toLong())

            val title = getTitle(item)
            binding.languageText.isSelected = isChecked;
            binding.languageText.text = title;
        }

        fun getDetails(): ItemDetailsLookup.ItemDetails<Long> {
            return  LanguageSelectItemDetails(this)
        }
    }

    /**
     * 根据触摸事件找到其下方的条目并返回该条目的详情。
     */
    inner  class LanguageItemDetailsLookup(rv: RecyclerView) : ItemDetailsLookup<Long>() {
        private var recyclerView = rv

         override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
             // Returns null when the touch is not over a child view; the cast throws if a child's
             // holder is not a LanguageItemViewHolder.
             return recyclerView.findChildViewUnder(event.x, event.y)?.let { view ->
                 (recyclerView.getChildViewHolder(view) as LanguageItemViewHolder)
                     .getDetails()
             }
        }

    }

    inner class LanguageItemKeyProvider (scope: Int, rv: RecyclerView) :
            ItemKeyProvider<Long>(scope) {

        private var recyclerView = rv

        override fun getKey(position: Int): Long? {
            return getItemIdAt(position)
        }

        override fun getPosition(key: Long): Int {
            return getPositionForId(key)
        }

        /**
         * 使用item中的一个Long类型的ID,获取该ID在画面上所处的位置
         */
        fun getPositionForId(id: Long): Int {
            // Only ids whose view holder is currently attached resolve; any other id maps to
            // NO_POSITION.
            val view = recyclerView.findViewHolderForItemId(id) ?: return RecyclerView.NO_POSITION
            return view.layoutPosition
        }

        /**
         * 获取某一位置上的item的ID
         */
        fun getItemIdAt(position: Int): Long? {
            // Returns null before an adapter is set; with LanguageAdapter the key is simply the
            // position.
            val adapter = recyclerView.adapter ?: return null
            return adapter.getItemId(position)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    override val viewModelType: Int
        get() = 116572183

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)

        // add a observer
        val selectionObserver = LanguageSelectionObserver(this)
        // Selection changes are observed only once a view model attaches, and each attach
        // registers another observer.
        selectionTracker.addObserver(selectionObserver)

    }

    /**
     * Accessor helpers that read the state of the view passed in rather than of this instance.
     */
    fun adapterOf( view : LanguageSelectRecyclerView) = view.adapter

    fun selectionTrackerOf( view : LanguageSelectRecyclerView) = view.selectionTracker

    fun selectedPositionOf( view : LanguageSelectRecyclerView) = view.selectedPosition ;




    inner class LanguageAdapter<T : Any>(viewHolderCreator: (View) -> BaseViewHolder<T>, layoutId: Int) : ListAdapter<T>(viewHolderCreator, layoutId){
        init {
            // Stable ids let findViewHolderForItemId look holders up by id, which getPositionForId
            // relies on.
            setHasStableIds(true);
        }

        /**
         * The id is the position, so id 3 is whatever entry sits at index 3 after the latest
         * replaceAll.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

}
