/*
 * Wraps a provider so its module is built on the first provideModule call and the same object is
 * returned afterwards, shared across threads.
 */
package cn.ixlavik.lib.core;

public final class ScopedProvider<T extends IBizModule> implements IBizModuleProvider<T> {
    private final IBizModuleProvider<T> factory;

    private ScopedProvider(IBizModuleProvider<T> factory) {
        this.factory = factory;
    }

    /**
     * A sentinel distinct from null, so a factory that returns null still counts as initialized
     * and is not called again.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;

    @Override
    public T provideModule() {
        // double-checked locking: the module is created once and then cached
        Object localInstance = instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have filled instance while
                // this one waited; skipping this would run the factory twice.
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    instance = localInstance = factory.provideModule();
                }
            }
        }
        return (T) localInstance;
    }

    public static <T extends IBizModule> IBizModuleProvider<T> create(IBizModuleProvider<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        return new ScopedProvider<T>(delegate);
    }
}
