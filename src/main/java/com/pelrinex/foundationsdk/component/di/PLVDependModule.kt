package com.pelrinex.foundationsdk.component.di

/**
 * 依赖模块，声明依赖的提供者。
 *
 * 按类声明的依赖以 `T::class.java.name` 为 key，与 [PLVDependScopeManager.get] 和 [dependencyOnScope] 一致。
 */
open class PLVDependModule {

    val dependencies = mutableMapOf<String, LazyProvider<*>>()

    inline fun <reified T> provide(noinline block: LazyProvider<T>.() -> T) = provide(T::class.java.name, block)

    fun <T> provide(key: String, block: LazyProvider<T>.() -> T): PLVDependModule {
        dependencies[key] = LazyProvider(block)
        return this
    }

    class LazyProvider<T>(private val block: LazyProvider<T>.() -> T) {

        val scopeLock = Any()

        /**
         * The scope being provided in, set only while [onProvide] runs.
         */
        var scope: IPLVDependScope? = null

        fun onProvide(): T = block()

        /**
         * Gets another dependency of the scope that this provider is providing in.
         */
        inline fun <reified R> get(): R = PLVDependManager.onScope(scope!!).get(R::class.java)

    }

}
