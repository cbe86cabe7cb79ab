/*
 * Factory contract: provideModule returns an instance of module type T.
 */
package cn.ixlavik.lib.core;

public interface IBizModuleProvider<T extends IBizModule> {
    public T provideModule();
}
