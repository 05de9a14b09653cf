package com.pelrinex.foundationsdk.component.di

/**
 * 由使用者调用 [destroy] 销毁的作用域。
 */
class ManualScope : IPLVDependScope
