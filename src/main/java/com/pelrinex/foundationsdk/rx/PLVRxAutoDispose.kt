/*
 * Ties RxJava Disposables to Android Lifecycles so they are disposed at ON_DESTROY. The unkeyed
 * overloads only attach an observer. The keyed overloads keep at most one live disposable per
 * AutoDisposeKey in a shared map. When a new disposable arrives under an existing key, the old one
 * is disposed and its observer detached first. On destroy, each keyed observer removes its own map
 * entry.
 */
package com.pelrinex.foundationsdk.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

object PLVRxAutoDispose {

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycle: Lifecycle) {
        lifecycle.addObserver(AutoDisposeLifecycleObserver(disposable, lifecycle))
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycleOwner: LifecycleOwner) {
        autoDispose(disposable, lifecycleOwner.lifecycle)
    }

    data class AutoDisposeKey(
        val identifier: String,
        val routine: String,
        val weakRef: WeakReference<Any>
    ) {
        companion object {
            @JvmStatic
            fun autoDisposeKey(obj: Any, routine: String): AutoDisposeKey {
                // The identifier joins the class name and hash code, e.g. "com.a.Foo" and 12345
                // give "com.a.Foo12345". The WeakReference keeps the map from holding obj alive.
                return AutoDisposeKey("${obj::class.java.name}${obj.hashCode()}", routine, WeakReference(obj))
            }
        }

        // A key whose referent has been collected matches any key with the same identifier and routine
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AutoDisposeKey

            if (identifier != other.identifier) return false
            if (routine != other.routine) return false
            // Only this key's referent is checked. If it is alive but other's referent was
            // collected, null differs from it, so the keys are unequal.
            if (weakRef.get() != null && weakRef.get() != other.weakRef.get()) return false

            return true
        }

        /**
         * Leaving weakRef out keeps the hash stable after the referent is collected and consistent
         * with equals.
         */
        override fun hashCode(): Int {
            var result = identifier.hashCode()
            result = 31 * result + routine.hashCode()
            return result
        }
    }

    private val disposableMap = mutableMapOf<AutoDisposeKey, AutoDisposeLifecycleObserver>()

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycle: Lifecycle, key: AutoDisposeKey) {
        // Re-registering the same disposable under its key is a no-op, so it is not disposed by
        // the replacement below.
        if (disposableMap[key]?.disposable == disposable) {
            return
        }
        // The old observer must be detached, or its later onDestroy would remove the key that now
        // maps to the new observer.
        disposableMap[key]?.also {
            if (!it.disposable.isDisposed) it.disposable.dispose()
            it.lifecycle.removeObserver(it)
        }
        disposableMap[key] = AutoDisposeLifecycleObserver(disposable, lifecycle, key).also {
            lifecycle.addObserver(it)
        }
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycleOwner: LifecycleOwner, key: AutoDisposeKey) {
        autoDispose(disposable, lifecycleOwner.lifecycle, key)
    }

    /**
     * The key is null for the unkeyed overloads, so destroy then has no map entry to clear.
     */
    private class AutoDisposeLifecycleObserver(val disposable: Disposable, val lifecycle: Lifecycle, val key: AutoDisposeKey? = null) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this.disposable.dispose()
            this.lifecycle.removeObserver(this)
            this.key?.also {
                disposableMap.remove(it)
            }
        }
    }
}
