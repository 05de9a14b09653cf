/*
 * Looks up the ViewModels held in a given ViewModelStore and creates each one the first time it is
 * asked for.
 */
package com.pelrinex.foundationsdk.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class PLVViewModels private constructor(private val store: ViewModelStore) {

    /**
     * Returns the store's ViewModel of this class, created on first use.
     */
    fun <T : ViewModel> get(clazz: Class<T>): T {
        // Building a new provider on each call is harmless, because the store keeps instances by
        // class; NewInstanceFactory needs a public no-argument constructor.
        return ViewModelProvider.create(store, ViewModelProvider.NewInstanceFactory()).get(clazz.kotlin)
    }

    companion object {
        @JvmStatic
        fun on(store: ViewModelStore) = PLVViewModels(store)
    }

}
