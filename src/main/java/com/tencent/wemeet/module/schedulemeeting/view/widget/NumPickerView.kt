/*
 * A NumberPicker that restyles its text field as each child is added. Children added through any
 * of the three addView overloads go to styleEditText, which acts only on EditText children. It
 * sets their text colour and 16 sp size. On API 28 and below it also sets the picker's selection
 * divider colour and height by writing NumberPicker's private fields through reflection.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil2

@WemeetModule(name = "schedule_meeting")
class NumPickerView// 重载一个带AttributeSet参数的构造函数(此构造函数响应于布局文件中使用)
    (context: Context?, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    /**
     * 分割线颜色设置
     */
    private fun setNumberPickerDividerColor(numberPicker: NumberPicker) {
        // Scans NumberPicker's own declared fields for mSelectionDivider. If the field is absent,
        // nothing changes.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val rect: Drawable = ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.wm_pick_divider_color
                        )
                    )
                    // Replaces the divider drawable with a plain ColorDrawable of
                    // wm_pick_divider_color, on the instance passed in, which is always this
                    // picker.
                    pf[numberPicker] = rect
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    /**
     * 分割线高度设置
     */
    private fun setDividerHight(numberPicker: NumberPicker) {
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    // Writes the pixel value returned for 1 dp into the height field. Any
                    // exception is printed and the platform height is left as it was.
                    pf[numberPicker] = DensityUtil2.dpToPxByDensity(1f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    /**
     * 设置输入框文字样式及分割线
     */
    private fun styleEditText(view: View) {
        if (view is EditText) {
            view.setTextColor(ContextCompat.getColor(context, R.color.wm_pick_color))
            view.textSize = 16f
            // On API 29 and above the reflection is skipped and the platform divider stays. The
            // divider calls run once for each EditText child added.
            if (Build.VERSION.SDK_INT <= 28) {
                setNumberPickerDividerColor(this)
                setDividerHight(this)
            }
        }
    }

    // Each overload calls super first, so the child is already attached when it is styled.
    override fun addView(child: View) {
        super.addView(child)
        styleEditText(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        styleEditText(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        styleEditText(child)
    }
}
