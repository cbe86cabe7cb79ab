package cn.ixlavik.lib.extensions

import kotlin.reflect.KClass

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * MultiType 3.5.0 registers by Java class only; this lets the adapters register with
 * `register(X::class, binder)`.
 */
fun <T : Any> MultiTypeAdapter.register(clazz: KClass<out T>, binder: ItemViewBinder<T, *>) =
    register(clazz.java, binder)
