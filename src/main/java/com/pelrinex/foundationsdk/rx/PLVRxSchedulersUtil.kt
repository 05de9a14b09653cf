/*
 * Runs a block on a given RxJava Scheduler via scheduleDirect, taking either a Kotlin lambda or a
 * Java Runnable.
 */
package com.pelrinex.foundationsdk.rx

import io.reactivex.Scheduler

object PLVRxSchedulersUtil {

    fun runOn(scheduler: Scheduler, runnable: () -> Unit) {
        scheduler.scheduleDirect {
            runnable()
        }
    }

    @JvmStatic
    fun runOn(scheduler: Scheduler, runnable: Runnable) {
        scheduler.scheduleDirect(runnable)
    }

}
