/*
 * Holds one scope's provider graph and its instance cache. addModule fills the graph, and get
 * passes the key to the repo, which builds and caches the instance on first use.
 */
package com.pelrinex.foundationsdk.component.di

class PLVDependScopeManager(scope: IPLVDependScope) {

    internal val dependenciesGraph = mutableMapOf<String, PLVDependModule.LazyProvider<*>>()

    internal val repo = PLVDependInstanceRepo(scope)

    /**
     * 添加依赖模块。
     *
     * [override] 若指定为 true，则可覆盖已有的依赖，否则将不会覆写已经存在的依赖。
     */
    @JvmOverloads
    fun addModule(module: PLVDependModule, override: Boolean = false): PLVDependScopeManager {
        module.dependencies.forEach { (key, provider) ->
            if (dependenciesGraph.containsKey(key).not() || override) {
                dependenciesGraph[key] = provider
            }
        }
        return this
    }

    /**
     * 从指定作用域或缓存中获取依赖实例。
     *
     * @throws PLVDependInstanceRepo.MissingDependencyProviderException 当且仅当在指定的作用域中未能找到指定的依赖时抛出。
     */
    @Synchronized
    fun <T> get(clazz: Class<T>): T {
        return get(clazz.name)
    }

    /**
     * 从指定作用域或缓存中获取依赖实例。
     *
     * @throws PLVDependInstanceRepo.MissingDependencyProviderException 当且仅当在指定的作用域中未能找到指定的依赖时抛出。
     */
    @Synchronized
    fun <T> get(key: String): T {
        // An instance that is already cached is returned even if addModule later overrode its
        // provider.
        return repo.getInstance(key)
    }

}
