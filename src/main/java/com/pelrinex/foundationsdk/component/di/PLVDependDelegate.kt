/*
 * Resolves the property's value on each read, from the given scope's manager, by string key.
 */
package com.pelrinex.foundationsdk.component.di

import kotlin.reflect.KProperty

class PLVDependDelegate<T> (private val key: String, private val scope: IPLVDependScope) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return PLVDependManager.onScope(scope).get<T>(key)
    }

}
