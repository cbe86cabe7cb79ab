/*
 * Reified shortcut that fetches a module by its type from ModuleManager.
 */
package cn.ixlavik.lib.core

private inline fun <reified T : IBizModule> ModuleManager.getModule(): T {
    return getModule(
        T::class.java
    )
}
