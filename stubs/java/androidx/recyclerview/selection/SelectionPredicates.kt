// Stand-in for androidx.recyclerview:recyclerview-selection (served on Google's Maven only): which
// keys may be selected and whether more than one may be held.
package androidx.recyclerview.selection

object SelectionPredicates {
    @JvmStatic
    fun <K> createSelectSingleAnything(): SelectionTracker.SelectionPredicate<K> =
        object : SelectionTracker.SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSelectMultiple() = false
        }

    @JvmStatic
    fun <K> createSelectAnything(): SelectionTracker.SelectionPredicate<K> =
        object : SelectionTracker.SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSelectMultiple() = true
        }
}
