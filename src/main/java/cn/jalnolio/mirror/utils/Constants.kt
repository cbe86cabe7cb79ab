/*
 * Declares a top-level compile-time string constant, inlined wherever it is referenced.
 */
package cn.jalnolio.mirror.utils

const val DEMO = "demo"
