package com.pelrinex.foundationsdk.rx

import io.reactivex.Scheduler

object PLVRxSchedulersUtil {

    fun runOn(scheduler: Scheduler, runnable: () -> Unit) {
        scheduler.createWorker().schedule {
            runnable()
        }
    }

    @JvmStatic
    fun runOn(scheduler: Scheduler, runnable: Runnable) {
        scheduler.createWorker().schedule(runnable)
    }

}
