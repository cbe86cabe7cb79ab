/*
 * Singleton registry that maps a module type's canonical class name to a provider; each injected
 * provider is wrapped in a ScopedProvider, so getModule returns one cached instance per key.
 */
package cn.ixlavik.lib.core;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleManager {
    private static ModuleManager instance = new ModuleManager();

    public static ModuleManager getInstance() {
        return instance;
    }

    private ConcurrentHashMap<String, IBizModuleProvider<? extends IBizModule>> moduleFactoryMap = new ConcurrentHashMap<>();

    private ModuleManager() {

    }

    public <T extends IBizModule, S extends T> void injectModuleProvider(Class<T> classKey, IBizModuleProvider<S> moduleProvider) {
        // The first registration for a key wins, and later ones for the same key are ignored.
        moduleFactoryMap.putIfAbsent(classKey.getCanonicalName(), ScopedProvider.create(moduleProvider));
    }

    public <T extends IBizModule> T getModule(Class<T> classKey) {
        // Throws NullPointerException when no provider was injected for classKey.
        return (T) moduleFactoryMap.get(classKey.getCanonicalName()).provideModule();
    }
}
