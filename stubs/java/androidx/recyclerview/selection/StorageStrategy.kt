// Stand-in for androidx.recyclerview:recyclerview-selection (served on Google's Maven only): the
// key type of a tracker; selection is kept in memory only.
package androidx.recyclerview.selection

class StorageStrategy<K> private constructor(val keyType: Class<K>) {
    companion object {
        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy(Long::class.javaObjectType)

        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StorageStrategy(String::class.java)
    }
}
