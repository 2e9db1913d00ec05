// Stand-in for androidx.recyclerview:recyclerview-selection (served on Google's Maven only): a
// tracker that keeps the selected keys of a RecyclerView, selects the row tapped once a selection
// exists (as the library does), rebinds the changed rows and tells its observers.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds selected keys in memory and, watching the list's touches, selects a tapped row once a
 * selection exists; each change rebinds the row, or the whole list if the key has no position,
 * then tells observers.
 */
class SelectionTracker<K> private constructor(
    private val recyclerView: RecyclerView,
    private val keyProvider: ItemKeyProvider<K>,
    private val detailsLookup: ItemDetailsLookup<K>,
    private val predicate: SelectionPredicate<K>,
) {
    private val selected = LinkedHashSet<K>()
    private val observers = ArrayList<SelectionObserver<K>>()

    init {
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            // Unlike the library, a tap on a selected row keeps it selected rather than
            // deselecting it, and no long press starts a selection.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!hasSelection()) return false
                val key = detailsLookup.getItemDetails(e)?.selectionKey ?: return false
                return select(key)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    fun hasSelection(): Boolean = selected.isNotEmpty()

    fun isSelected(key: K?): Boolean = key != null && key in selected

    fun getSelection(): Set<K> = selected.toSet()

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun select(key: K): Boolean {
        if (key in selected || !predicate.canSetStateForKey(key, true)) return false
        if (!predicate.canSelectMultiple()) {
            selected.toList().forEach { setState(it, false) }
        }
        setState(key, true)
        observers.toList().forEach { it.onSelectionChanged() }
        return true
    }

    fun deselect(key: K): Boolean {
        if (key !in selected || !predicate.canSetStateForKey(key, false)) return false
        setState(key, false)
        observers.toList().forEach { it.onSelectionChanged() }
        return true
    }

    fun clearSelection(): Boolean {
        if (selected.isEmpty()) return false
        selected.toList().forEach { setState(it, false) }
        observers.toList().forEach { it.onSelectionChanged() }
        return true
    }

    private fun setState(key: K, on: Boolean) {
        if (on) selected.add(key) else selected.remove(key)
        val position = keyProvider.getPosition(key)
        if (position != RecyclerView.NO_POSITION) {
            recyclerView.adapter?.notifyItemChanged(position)
        } else {
            recyclerView.adapter?.notifyDataSetChanged()
        }
        observers.toList().forEach { it.onItemStateChanged(key, on) }
    }

    open class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionRefresh() {}
        open fun onSelectionChanged() {}
        open fun onSelectionRestored() {}
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        open fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true
        abstract fun canSelectMultiple(): Boolean
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = SelectionPredicates.createSelectAnything()

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> = SelectionTracker(recyclerView, keyProvider, detailsLookup, predicate)
    }
}
