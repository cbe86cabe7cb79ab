package cn.ixlavik.lib.common.lang

/**
 *
 * Get singleton:
 *
 *
 * ```
 * companion object : SingletonHolder<MyBean, String>(::MyBean)
 *
 * ```
 *
 * @param creator Lambda
 * @param T singleton type
 * @param A arguments type
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun get(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
