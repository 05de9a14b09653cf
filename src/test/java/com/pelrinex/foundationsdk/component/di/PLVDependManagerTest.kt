/*
 * Checks the scoped dependency manager: keyed and class lookups, per-scope caching, providers that
 * pull in other dependencies, and whether addModule keeps or overrides providers. It also covers
 * scopes destroyed by hand or by clearing a ViewModelStore, the global scope and the property
 * delegate.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class PLVDependManagerTest {

    /**
     * Records onCleared, so the tests can see that destroying the scope reached it.
     */
    class Engine(val name: String) : IPLVLifecycleAwareDependComponent {
        var cleared = false
        override fun onCleared() {
            cleared = true
        }
    }

    class Car(val engine: Engine)

    /**
     * Engine is keyed by its class name; Car sits under "car" and its provider fetches Engine from
     * the same scope.
     */
    private fun module(name: String) = PLVDependModule()
        .provide { Engine(name) }
        .provide<Car>("car") { Car(get<Engine>()) }

    @Test
    fun getsByClassAndKeyWithCachingAndProviderDependencies() {
        val scope = PLVDependScope.create()
        val manager = PLVDependManager.onScope(scope).addModule(module("v8"))
        val car = manager.get<Car>("car")
        // Engine is created once per scope, so the Car holds the very instance that a direct get
        // returns.
        assertSame(manager.get(Engine::class.java), car.engine)
        // A second get under "car" returns the cached Car rather than calling the provider again.
        assertSame(car, manager.get<Car>("car"))
        assertEquals("v8", car.engine.name)
        scope.destroy()
        // Destroying the scope calls onCleared on instances that implement
        // IPLVLifecycleAwareDependComponent.
        assertTrue(car.engine.cleared)
    }

    @Test
    fun addModuleKeepsOrOverridesProviders() {
        val scope = PLVDependScope.create()
        val manager = PLVDependManager.onScope(scope).addModule(module("v8"))
        manager.addModule(module("v6"))
        // Without the override flag, a provider already under the same key wins, so v8 stays.
        assertEquals("v8", manager.get(Engine::class.java).name)
        val other = PLVDependManager.onScope(PLVDependScope.create()).addModule(module("v8"))
        // Passing true replaces the providers already registered, so v6 is built.
        other.addModule(module("v6"), true)
        assertEquals("v6", other.get(Engine::class.java).name)
    }

    @Test(expected = PLVDependInstanceRepo.MissingDependencyProviderException::class)
    fun unknownKeyThrows() {
        PLVDependManager.onScope(PLVDependScope.create()).get<Any>("nothing")
    }

    @Test
    fun clearingTheStoreDestroysItsScope() {
        val store = ViewModelStore()
        val scope = PLVDependScope.byViewModelStore(store)
        // The same store always hands back the same scope.
        assertSame(scope, PLVDependScope.byViewModelStore(store))
        val engine = PLVDependManager.onScope(scope).addModule(module("v8")).get(Engine::class.java)
        // Clearing the store runs ViewModelScope.onCleared, which destroys the scope, clears the
        // engine and removes its providers, so the get below throws.
        store.clear()
        assertTrue(engine.cleared)
        try {
            PLVDependManager.onScope(scope).get(Engine::class.java)
            fail()
        } catch (e: PLVDependInstanceRepo.MissingDependencyProviderException) {
        }
    }

    @Suppress("DEPRECATION")
    @Test
    fun globalScopeAndDeprecatedCalls() {
        val store = ViewModelStore()
        // switchStore makes the store's scope the global one, and the deprecated calls without a
        // scope read from it.
        PLVDependManager.switchStore(store).addModule(module("v8"))
        assertEquals("v8", PLVDependManager.get(Engine::class.java).name)
        assertSame(PLVDependManager.get<Car>("car").engine, PLVDependManager.globalScope().get(Engine::class.java))
        store.clear()
        try {
            // Once the store is cleared, no global scope is left, and asking for one throws
            // NullPointerException.
            PLVDependManager.globalScope()
            fail()
        } catch (e: NullPointerException) {
        }
    }

    @Test
    fun delegateReadsFromTheScope() {
        val scope = PLVDependScope.create()
        PLVDependManager.onScope(scope).addModule(module("v12"))
        // The delegate reads from the given scope when the property is read, after the module has
        // been added.
        val engine: Engine by dependencyOnScope<Engine>(scope)
        assertEquals("v12", engine.name)
    }

}
