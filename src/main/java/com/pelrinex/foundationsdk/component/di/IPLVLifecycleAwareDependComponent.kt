package com.pelrinex.foundationsdk.component.di

/**
 * 依赖范围销毁时收到 [onCleared] 回调的依赖实例。
 */
interface IPLVLifecycleAwareDependComponent {

    fun onCleared()

}
