package cn.ixlavik.lib.ui.widget.dialog

/** 对话框背景蒙层的不透明度 */
const val JZX_DIALOG_DIM_AMOUNT = .8F
