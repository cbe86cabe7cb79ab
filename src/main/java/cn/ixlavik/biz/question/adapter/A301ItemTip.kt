package cn.ixlavik.biz.question.adapter

/***
 * 提示题
 */
data class A301ItemTip(
        /**
         * 讲解题ID
         */
        val itemId: String,
        /**
         * 图片地址
         */
        val tipUrl: String
)
