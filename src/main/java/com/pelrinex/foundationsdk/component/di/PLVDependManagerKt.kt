/*
 * Builds a delegate keyed by T's class name within the given scope.
 */
@file:JvmName("PLVDependManagerKt")

package com.pelrinex.foundationsdk.component.di

inline fun <reified T> dependencyOnScope(scope: IPLVDependScope)
    = PLVDependDelegate<T>(T::class.java.name, scope)
