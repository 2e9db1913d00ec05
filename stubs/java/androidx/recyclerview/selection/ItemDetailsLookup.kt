// Stand-in for androidx.recyclerview:recyclerview-selection (served on Google's Maven only): the
// lookup from a touch to the row under it, with the members the project calls.
package androidx.recyclerview.selection

import android.view.MotionEvent

abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract val position: Int
        abstract val selectionKey: K?
    }
}
