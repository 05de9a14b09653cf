/*
 * Ties a dependency scope to a ViewModelStore, so clearing the store also destroys the scope.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModel

/**
 * 与 ViewModelStore 共享生命周期的作用域：store 被清空时销毁。
 */
class ViewModelScope : ViewModel(), IPLVDependScope {

    override fun onCleared() {
        destroy()
    }

}
