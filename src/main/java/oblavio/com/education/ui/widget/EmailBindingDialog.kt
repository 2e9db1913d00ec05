/*
 * Shows a centered, dimmed dialog with one binding button and passes taps on that button to the
 * listener given at construction. The dialog stays open after the tap, so the listener decides
 * whether to dismiss it.
 */
package oblavio.com.education.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import oblavio.com.education.R

/**
 * @Description:    邮箱绑定弹出层
 */
class EmailBindingDialog(context: Context, private val onClickListener: OnCloseListener?) : Dialog(context, R.style.DialogStyle),
        View.OnClickListener {

    /**
     * Assigned in onCreate from the inflated layout, so it is null until onCreate runs.
     */
    private var binding: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setContentView(R.layout.dialog_email_binding_layout)
        binding = findViewById(R.id.binding)
        binding!!.setOnClickListener(this)

        val window = window

        if (window != null) {
            val lp = WindowManager.LayoutParams()
            // Copying first keeps the window's existing attributes, so only the fields set below
            // change.
            lp.copyFrom(window.attributes)
            val dm = DisplayMetrics()
            val wm = window.windowManager
            wm.defaultDisplay.getMetrics(dm)
            val windowHeight = dm.heightPixels//窗口的高度
            // The width is 80 percent of the screen width; for example, 1080 px gives 864 px. The
            // height keeps the copied value.
            lp.width = (dm.widthPixels * 0.8).toInt()
            lp.gravity= Gravity.CENTER
            lp.dimAmount= 0.65.toFloat()
            window.attributes=lp
            window.setBackgroundDrawableResource(android.R.color.transparent)//设置背景为透明色
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            //绑定邮箱
            R.id.binding->{
                // Passes the dialog itself so the receiver can dismiss it.
                onClickListener?.onClick(this)
            }
        }
    }

    interface OnCloseListener {
        fun onClick(dialog: Dialog?)
    }

    //重写返回键，使得点击返回键不关闭
    override fun onBackPressed() {
    }
}
