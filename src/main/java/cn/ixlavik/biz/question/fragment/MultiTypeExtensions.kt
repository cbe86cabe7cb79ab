package cn.ixlavik.biz.question.fragment

// MultiType 3.5.0 registers by Class only: lets register(X::class, binder) compile.
fun <T : Any> me.drakeet.multitype.MultiTypeAdapter.register(c: kotlin.reflect.KClass<out T>, b: me.drakeet.multitype.ItemViewBinder<T, *>) = register(c.java, b)
