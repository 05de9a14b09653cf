/*
 * Caches dependency instances for one scope and creates each one on first request. getInstance
 * returns the cached value if the key is present. Otherwise it finds the provider in the scope's
 * graph held by PLVDependManager, runs it with the scope attached, and stores the result. destroy
 * notifies lifecycle-aware instances and then empties the cache.
 */
package com.pelrinex.foundationsdk.component.di

/**
 * 依赖实例仓库类，用于维护和管理依赖信息，并提供获取依赖实例的方法。
 *
 * 通过依赖管理器 [PLVDependManager] 可以根据依赖范围来取得对应的实例仓库。
 *
 * 所有的依赖在被初始化后都会被缓存。
 *
 * 可以使用依赖模块 `PLVDependModule` 来声明或导入依赖。
 *
 */
class PLVDependInstanceRepo(private val scope: IPLVDependScope) {

    private val instances = HashMap<String, Any?>(16)

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(key: String): T {
        // Tests the key, not the value, so a provider that returned null is cached and is not run
        // again.
        if (instances.contains(key)) {
            return instances[key] as T
        }
        // Precondition: the scope must still be registered in PLVDependManager; once destroyScope
        // has removed it, this lookup throws.
        val manager = PLVDependManager.scopeManagers[scope]!!
        val provider = manager.dependenciesGraph[key] ?: throw MissingDependencyProviderException(
            """Require dependency provider of key $key, but provider not exist at scope."""
        )
        // Sets the provider's scope only while onProvide runs; if onProvide throws, nothing is
        // cached and the next call tries again.
        val lazyInstance = provider.lockWithScope(scope) { provider.onProvide() }
        instances[key] = lazyInstance
        return lazyInstance as T
    }

    class MissingDependencyProviderException(
        override val message: String,
        override val cause: Throwable? = null
    ) : Exception(message, cause)

    /**
     * 销毁此仓库以及其中所有的实例，并触发所有实现了 [IPLVLifecycleAwareDependComponent]
     * 声明周期对应的回调方法 [IPLVLifecycleAwareDependComponent.onCleared]。
     */
    fun destroy() {
        instances.values
            .filterIsInstance(IPLVLifecycleAwareDependComponent::class.java)
            .forEach { it.onCleared() }
        instances.clear()
    }

    private fun <T> PLVDependModule.LazyProvider<*>.lockWithScope(
        scope: IPLVDependScope,
        block: PLVDependModule.LazyProvider<*>.() -> T,
    ): T {
        synchronized(scopeLock) {
            this.scope = scope
            return block(this).also {
                this.scope = null
            }
        }
    }

}
