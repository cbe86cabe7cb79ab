package cn.ixlavik.lib.extensions

import android.os.Bundle
import android.os.Parcelable

/**
 * 以Kotlin特性创建Bundle
 * 参数 [copyFrom] 用以复制现有数据
 * 示例：
```
Bundle().apply {
    putBoolean("a", true)
    putInt("b", 0)
    putLong("c", 0)
    putString("d", "string")
    putIntArray("e", listOf(0,1,2).toIntArray())
    putParcelable("f", parcelable)
    putParcelableArray("g", listOf(parcelable).toTypedArray())
    putStringArray("h", listOf("s1", "s2", "s3").toTypedArray<String>())
}
```
 * 可转为：
```
Bundle {
    set("a", true)
    set("b", 0)
    set("c", 0L)
    set("d", "string")
    set("e", listOf(0, 1, 2).toIntArray())
    set("f", parcelable)
    set("g", listOf(parcelable).toTypedArray())
    set("h", listOf("s1", "s2", "s3").toTypedArray())
}
```
 */
inline fun Bundle(
    copyFrom: Bundle? = null,
    action: Bundle.() -> Unit
): Bundle {
    // Always a new Bundle; copyFrom is only read, never changed.
    val bundle = Bundle()
    // Copied before action runs, so values set in action replace copied values under the same key.
    // Example: copyFrom holding a=0, b=2 with action set("a", 1) gives a=1, b=2.
    copyFrom?.run { bundle.putAll(this) }
    action.invoke(bundle)
    return bundle
}

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: Boolean) = putBoolean(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: Int) = putInt(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: Long) = putLong(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: String?) = putString(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: IntArray?) = putIntArray(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: Parcelable?) =
    putParcelable(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: Array<out Parcelable?>?) =
    putParcelableArray(key, value)

/**
 * 存值
 */
inline operator fun Bundle.set(key: String, value: Array<String>?) =
    putStringArray(key, value)

/**
 * 获取
 */
private inline fun <reified T : Parcelable> Bundle.getTypedArray(key: String): Array<T> =
    getParcelableArray(key).map { it as T }.toTypedArray()

/**
 * 获取
 */
private inline fun <reified T : Parcelable> Bundle.getNullableTypedArray(key: String): Array<T>? =
    getParcelableArray(key)?.map { it as T }?.toTypedArray()
