/*
 * Callback that receives the changed value, which may be null.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

interface OnValueChangedListener {
    /**
     * 当值改变的时候回调该方法
     */
    fun onValueChanged(value: Any?)
}
