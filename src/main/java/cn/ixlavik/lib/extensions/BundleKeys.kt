/*
 * Typed Bundle properties that read and write fixed string keys, so the sender and the receiver of
 * a Bundle use the same key for each value. Each getter and setter maps directly onto
 * getString/putString or getParcelable/putParcelable under a single key. The title and url getters
 * return an empty string when their key is absent or holds null, while the other getters return
 * null.
 */
package cn.ixlavik.lib.extensions

import android.os.Bundle
import cn.ixlavik.lib.data.model.subject.Knowledge
import cn.ixlavik.lib.data.model.subject.KnowledgePoint

/**
 * Fragment回退目标Tag的Key
 */
const val EXTRA_FRAGMENT_POP_TO_TAG = "jzx.fragment.popToTag"

/**
 * 标题
 */
@Suppress("KDocUnresolvedReference")
var Bundle.title: String?
    get() = getString("jzx.title", "")
    set(value) = putString("jzx.title", value)

/**
 * 知识点
 */
var Bundle.knowledgePoint: KnowledgePoint?
    get() = getParcelable("jzx.knowledge.point")
    set(value) = putParcelable("jzx.knowledge.point", value)

/**
 * 知识
 */
var Bundle.knowledge: Knowledge?
    get() = getParcelable("jzx.knowledge")
    set(value) = putParcelable("jzx.knowledge", value)

/**
 * @see [EXTRA_FRAGMENT_POP_TO_TAG]
 */
@Suppress("KDocUnresolvedReference")
var Bundle.popToTag: String?
    get() = getString(EXTRA_FRAGMENT_POP_TO_TAG)
    set(value) {
        // popToTag stores its value under the public EXTRA_FRAGMENT_POP_TO_TAG constant, so code
        // that does not use this property can still read or write the same entry; assigning null
        // stores a null mapping.
        putString(EXTRA_FRAGMENT_POP_TO_TAG, value)
    }

/**
 * WebViewActivity/ Fragment 参数
 */
@Suppress("KDocUnresolvedReference")
var Bundle.url: String?
    get() = getString("jzx.webview.url", "")
    set(value) = putString("jzx.webview.url", value)


/**
 * 双按钮弹窗公用属性
 */
@Suppress("KDocUnresolvedReference")
var Bundle.dialogTitle: String?
    get() = getString("jzx.dialogTitle")
    set(value) = putString("jzx.dialogTitle", value)

/**
 * 双按钮弹窗公用属性
 */
var Bundle.dialogNegative: String?
    get() = getString("jzx.dialog.negative")
    set(value) = putString("jzx.dialog.negative", value)

/**
 * @see dialogNegative
 */
var Bundle.dialogPositive: String?
    get() = getString("jzx.dialog.positive")
    set(value) = putString("jzx.dialog.positive", value)
