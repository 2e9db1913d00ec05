/*
 * Ties RxJava subscriptions to an Android Lifecycle so that they are disposed on ON_DESTROY. The
 * keyless overloads only attach an observer. The keyed overloads also record that observer in a
 * shared map, so a later call with an equal key first disposes the earlier subscription. On
 * destroy, the observer detaches itself and drops its own map entry if that entry is still
 * current.
 */
package com.pelrinex.foundationsdk.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * - 根据Activity/Fragment的生命周期自动取消RX订阅
 *
 * 使用：
 *  autoDispose(disposable, lifecycleOwner);
 * 或：
 *  autoDispose(disposable, lifecycle);
 */
object PLVRxAutoDispose {

    /**
     * Holds the latest observer for each key; an entry leaves on destroy or when a newer call
     * overwrites it.
     */
    private val disposableMap = mutableMapOf<AutoDisposeKey, AutoDisposeLifecycleObserver>()

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycle: Lifecycle) {
        // No key is recorded here, so repeated calls stack independent observers.
        lifecycle.addObserver(AutoDisposeLifecycleObserver(disposable, lifecycle))
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycleOwner: LifecycleOwner) {
        autoDispose(disposable, lifecycleOwner.lifecycle)
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycle: Lifecycle, key: AutoDisposeKey) {
        // Passing the same disposable again under an equal key is a no-op, which avoids adding a
        // second observer.
        if (disposableMap[key]?.disposable == disposable) {
            return
        }
        // A still-live earlier subscription is disposed and detached before it is replaced; an
        // already disposed one is just overwritten.
        disposableMap[key]?.let { preDisposeObserver ->
            if (!preDisposeObserver.disposable.isDisposed) {
                preDisposeObserver.disposable.dispose()
                preDisposeObserver.lifecycle.removeObserver(preDisposeObserver)
            }
        }

        val observer = AutoDisposeLifecycleObserver(disposable, lifecycle, key)
        lifecycle.addObserver(observer)
        disposableMap[key] = observer
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycleOwner: LifecycleOwner, key: AutoDisposeKey) {
        autoDispose(disposable, lifecycleOwner.lifecycle, key)
    }

    class AutoDisposeLifecycleObserver(
        val disposable: Disposable,
        val lifecycle: Lifecycle,
        val key: AutoDisposeKey? = null
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            disposable.dispose()
            lifecycle.removeObserver(this)
            // The identity check keeps a newer observer registered under an equal key from being
            // removed.
            key?.let { if (disposableMap[it] === this) disposableMap.remove(it) }
        }
    }

    data class AutoDisposeKey(
        val identifier: String,
        val routine: String,
        val weakRef: WeakReference<Any>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (javaClass != other?.javaClass) return false

            other as AutoDisposeKey

            if (identifier != other.identifier) return false
            if (routine != other.routine) return false
            // The referents must match only while this key's referent is alive; after it is
            // collected, equal strings are enough.
            if (weakRef.get() != null && weakRef.get() != other.weakRef.get()) return false

            return true
        }

        /**
         * Omits the weak reference, so the hash stays stable after collection and stays consistent
         * with equals.
         */
        override fun hashCode(): Int {
            var result = identifier.hashCode()
            result = 31 * result + routine.hashCode()
            return result
        }

        companion object {
            @JvmStatic
            fun autoDisposeKey(obj: Any, routine: String): AutoDisposeKey {
                // Class name Foo with hash 42 gives identifier "Foo42".
                return AutoDisposeKey(obj.javaClass.name + obj.hashCode(), routine,  WeakReference(obj))
            }
        }
    }

}
