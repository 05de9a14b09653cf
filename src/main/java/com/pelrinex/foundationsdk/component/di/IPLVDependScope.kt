package com.pelrinex.foundationsdk.component.di

/**
 * 依赖范围，表示依赖实例的生命周期时长。
 *
 * 可以用 [PLVDependScope] 创建依赖范围，也可以通过实现 `IPLVDependScope` 来代表某类组件生命周期，
 * 用 [dependencyOnScope] 来声明某个依赖是在这个范围内的。
 *
 * 在 `IPLVDependScope` 接口中可以调用 `.destroy()` 意为此范围内的所有组件销毁。
 * 可以通过 [PLVDependManager.onScope] 取得此范围的 [PLVDependScopeManager]，再用 `.get(clazz: Class<T>)` 或 `.get(key: String)` 获取处于此范围的组件。
 *
 */
interface IPLVDependScope {

    /**
     * 销毁此范围内声明的依赖实例，并移除此范围对应的 [PLVDependScopeManager]。
     */
    fun destroy() = PLVDependManager.destroyScope(this)

}
