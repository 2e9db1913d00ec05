/*
 * Holds a nullable value and calls every registered listener with the new value on each set, even
 * when the value has not changed. Listeners are either permanent or one-shot.
 */
package com.pelrinex.foundationsdk.component.exts

class MutableValue<T> {
    private val onMutateListeners = mutableListOf<OnMutateListener<T>>()

    interface OnMutateListener<T> {
        fun onMutate(value: T?)
    }

    var current: T? = null
        private set(value) {
            field = value
            // A copy is iterated, so a one-shot listener can remove itself during notification.
            onMutateListeners.toMutableList().forEach { it.onMutate(value) }
        }

    fun set(value: T?) {
        current = value
    }

    fun onMutate(block: (T?) -> Unit) {
        onMutateListeners.add(object : OnMutateListener<T> {
            override fun onMutate(value: T?) {
                block(value)
            }
        })
    }

    /**
     * The block runs on the next set only, then the listener unregisters itself.
     */
    fun onMutateOnce(block: (T?) -> Unit) {
        onMutateListeners.add(OnMutateOnceListener(block))
    }

    /**
     * An inner class, so it can reach and remove itself from the enclosing listener list.
     */
    inner class OnMutateOnceListener(
        private val block: (T?) -> Unit
    ) : OnMutateListener<T> {
        override fun onMutate(value: T?) {
            block(value)
            onMutateListeners.remove(this)
        }
    }

}
