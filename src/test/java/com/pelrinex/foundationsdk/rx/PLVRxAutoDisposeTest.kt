/*
 * Checks that PLVRxAutoDispose disposes what it holds when the owner's lifecycle reaches
 * ON_DESTROY, and that a new disposable under an equal key disposes the one it replaces. It also
 * checks that PLVRxSchedulersUtil.runOn runs its block on the given scheduler and disposes that
 * scheduler's worker afterwards.
 */
package com.pelrinex.foundationsdk.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Under Robolectric: the lifecycle's main-thread check looks up android.os.Build. */
@RunWith(RobolectricTestRunner::class)
class PLVRxAutoDisposeTest {

    class Owner : LifecycleOwner {
        /**
         * Moving to CREATED at construction makes the later ON_DESTROY a valid lifecycle step.
         */
        override val lifecycle = LifecycleRegistry(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    }

    @Test
    fun disposesAtDestroyAndReplacesUnderTheSameKey() {
        val owner = Owner()
        val plain = Disposables.empty()
        val first = Disposables.empty()
        val second = Disposables.empty()
        PLVRxAutoDispose.autoDispose(plain, owner)
        PLVRxAutoDispose.autoDispose(first, owner, PLVRxAutoDispose.AutoDisposeKey.autoDisposeKey(owner, "load"))
        // Keys built from the same owner and name are equal, so this call disposes first at once.
        PLVRxAutoDispose.autoDispose(second, owner, PLVRxAutoDispose.AutoDisposeKey.autoDisposeKey(owner, "load"))
        assertTrue(first.isDisposed)
        // A disposable added without a key is not touched by the replacement.
        assertFalse(second.isDisposed || plain.isDisposed)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // ON_DESTROY disposes everything still held, with or without a key.
        assertTrue(second.isDisposed && plain.isDisposed)
    }

    @Test
    fun runOnRunsTheBlockOnTheSchedulerAndReleasesItsWorker() {
        var thread = ""
        var disposedWorkers = 0
        // Wraps a trampoline worker, which runs the task on the calling thread, and counts how
        // often the worker is disposed.
        val scheduler = object : Scheduler() {
            override fun createWorker() = object : Scheduler.Worker() {
                val inner = Schedulers.trampoline().createWorker()
                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit) = inner.schedule(run, delay, unit)
                override fun dispose() { disposedWorkers++; inner.dispose() }
                override fun isDisposed() = inner.isDisposed
            }
        }
        PLVRxSchedulersUtil.runOn(scheduler) { thread = Thread.currentThread().name }
        PLVRxSchedulersUtil.runOn(scheduler, Runnable { })
        // The trampoline runs the block in place, so the recorded thread is the test's own thread.
        assertEquals(Thread.currentThread().name, thread)
        // Both the lambda overload and the Runnable overload release their worker, which makes 2.
        assertEquals(2, disposedWorkers)
    }

}
