package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pelrinex.foundationsdk.component.viewmodel.PLVViewModels

object PLVDependScope {

    /**
     * 根据 View Model Store 创建的作用域，返回的作用域实例与 View Model 共享生命周期。
     */
    @JvmStatic
    fun byViewModelStore(viewModelStoreOwner: ViewModelStoreOwner): IPLVDependScope {
        return byViewModelStore(viewModelStoreOwner.viewModelStore)
    }

    /**
     * 根据 View Model Store 创建的作用域，返回的作用域实例与 View Model 共享生命周期。
     */
    @JvmStatic
    fun byViewModelStore(viewModelStore: ViewModelStore): IPLVDependScope {
        // The scope is the ViewModelScope taken from this store, so it follows the store's
        // lifetime.
        return PLVViewModels.on(viewModelStore).get(ViewModelScope::class.java)
    }

    /**
     * 创建一个新的作用域，是否被共享、销毁由使用者决定。
     */
    @JvmStatic
    fun create(): IPLVDependScope {
        // Each call returns a new scope. Nothing destroys it unless destroy() is called.
        return ManualScope()
    }

}
