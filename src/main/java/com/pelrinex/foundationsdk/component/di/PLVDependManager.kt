/*
 * Keeps one PLVDependScopeManager per scope in a shared map, created lazily by onScope and removed
 * by destroyScope, plus an optional current global scope. The deprecated members all go through
 * globalScope, so setGlobalScope or switchStore must run before them. destroyScope drops the
 * scope's manager, destroys its repo, and clears the global scope if that scope was the one
 * destroyed.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 依赖管理器。
 *
 * 为每个依赖范围 [IPLVDependScope] 维护一个 [PLVDependScopeManager]，其中包含该范围内的依赖模块和实例仓库。
 * 全局范围通过 [setGlobalScope] 指定，调用 [destroyScope] 时该范围内所有依赖实例都被销毁。
 */
object PLVDependManager {

    /**
     * Null until setGlobalScope or switchStore runs, and reset to null when this scope is
     * destroyed; globalScope throws while it is null.
     */
    private var currentScope: IPLVDependScope? = null

    /**
     * Read by PLVDependInstanceRepo to find the provider graph for its own scope.
     */
    internal val scopeManagers = mutableMapOf<IPLVDependScope, PLVDependScopeManager>()

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun onScope(scope: IPLVDependScope): PLVDependScopeManager {
        // A scope seen for the first time, or seen again after destroyScope, gets a fresh manager
        // with no modules.
        var manager = scopeManagers[scope]
        if (manager == null) {
            manager = PLVDependScopeManager(scope).apply {
                scopeManagers[scope] = this
            }
        }
        return manager
    }

    @JvmStatic
    fun globalScope(): PLVDependScopeManager {
        return onScope(currentScope!!)
    }

    @JvmStatic
    fun setGlobalScope(scope: IPLVDependScope?) {
        currentScope = scope
    }

    @JvmStatic
    fun destroyScope(scope: IPLVDependScope) {
        // The manager is removed before its repo is destroyed, so later onScope calls for this
        // scope create a new, empty manager rather than reaching the destroyed repo.
        scopeManagers.remove(scope)?.repo?.destroy()
        if (currentScope == scope) {
            currentScope = null
        }
    }

    /**
     * 切换 ViewModel Store 的作用域，默认 ViewModel 为 [PLVDependScope.byViewModelStore] 的返回值。
     *
     * @note 全局作用域同一时间只有一个，维护多个 scope 请使用 [onScope]。
     */
    @Deprecated("使用 [setGlobalScope] 代替")
    @Synchronized
    fun switchStore(storeOwner: ViewModelStoreOwner): PLVDependManager {
        return switchStore(storeOwner.viewModelStore)
    }

    /**
     * 切换 ViewModel Store 的作用域，默认 ViewModel 为 [PLVDependScope.byViewModelStore] 的返回值。
     *
     * @note 全局作用域同一时间只有一个，维护多个 scope 请使用 [onScope]。
     */
    @Deprecated("使用 [setGlobalScope] 代替")
    @Synchronized
    fun switchStore(store: ViewModelStore): PLVDependManager {
        return apply {
            // Makes the scope tied to this store the global one; other scopes stay registered and
            // can still be reached through onScope.
            setGlobalScope(PLVDependScope.byViewModelStore(store))
        }
    }

    /**
     * 添加依赖模块。
     *
     * [override] 若指定为 true，则可覆盖已有的依赖，否则将不会覆写已经存在的依赖。
     */
    @Deprecated("使用 [onScope], [PLVDependScopeManager.addModule] 代替")
    fun addModule(module: PLVDependModule, override: Boolean = false): PLVDependManager {
        return apply {
            globalScope().addModule(module, override)
        }
    }

    /**
     * 从指定作用域或缓存中获取依赖实例。
     *
     * @throws PLVDependInstanceRepo.MissingDependencyProviderException 当且仅当在指定的作用域中未能找到指定的依赖时抛出。
     */
    @Deprecated(
        message = "使用 [onScope], [PLVDependScopeManager.get] 代替",
        replaceWith = ReplaceWith("get(clazz.name)", "com.pelrinex.foundationsdk.component.di.PLVDependManager.get"),
    )
    @Synchronized
    fun <T> get(clazz: Class<T>): T {
        // Keys by Class.getName, so a nested class Outer.Inner is looked up as "pkg.Outer$Inner";
        // modules must register it under that same string.
        return get(clazz.name)
    }

    /**
     * 从指定作用域或缓存中获取依赖实例。
     *
     * @throws PLVDependInstanceRepo.MissingDependencyProviderException 当且仅当在指定的作用域中未能找到指定的依赖时抛出。
     */
    @Deprecated(
        message = "使用 [onScope], [PLVDependScopeManager.get] 代替",
        replaceWith = ReplaceWith("globalScope().get(key)", "com.pelrinex.foundationsdk.component.di.PLVDependManager.globalScope"),
    )
    @Synchronized
    fun <T> get(key: String): T {
        return globalScope().get(key)
    }

    /**
     * 添加依赖模块。
     *
     * [override] 若指定为 true，则可覆盖已有的依赖，否则将不会覆写已经存在的依赖。
     */
    @Deprecated("使用 [onScope], [PLVDependScopeManager.addModule] 代替")
    fun addModule(module: PLVDependModule): PLVDependManager {
        return addModule(module, false)
    }

}
