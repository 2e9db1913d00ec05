/*
 * Data binding adapters that let layout XML drive image loading, round-view colors and text style,
 * and toolbar setup. Image paths go to the library's show extension, with an optional size string
 * first parsed into a float array. setupToolbar installs the toolbar as the activity's action bar
 * and makes its navigation click finish that activity.
 */
package oblavio.com.education.utils

import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.github.library.utils.ext.show

@BindingAdapter("android:load_image","android:load_image_size")
fun loadImage(iv: ImageView, path: Any?,size:String?){
    var arrayOf = emptyArray<Float>()
    // A one-value size such as "120" becomes [120f, 120f] and "120,80" becomes [120f, 80f]. Values
    // past the second are ignored, a null size leaves the array empty, and a non-numeric part
    // throws NumberFormatException.
    val s1= size?.split(",")
    if (null!=s1){
        if (s1.size==1){
            arrayOf = arrayOf(s1[0].toFloat(), s1[0].toFloat())
        }else{
            arrayOf=(arrayOf(s1[0].toFloat(), s1[1].toFloat()))
        }
    }
    iv.show(path,true,null,callBack = {
            },size = arrayOf)
}
@BindingAdapter("rvBackgroundColor")
fun rvBackgroundColor(tv:RoundTextView, color:String){
    tv.delegate.backgroundColor= Color.parseColor(color)
}

@BindingAdapter("android:load_image")
fun loadImage(iv: ImageView, path: Any?){
    iv.show(path)
}
@BindingAdapter("rv_bindTextPressColor")
fun bindTextPressColor(tv: RoundTextView,color:Int){
    tv.delegate.textPressColor =color
}
@BindingAdapter("rv_bindTextStyle")
fun bindTextStyle(tv: RoundTextView,type:Int){
    tv.setTypeface(null,type)
}
/**
 * The login screen binds a flag here (bold when true): the same style attribute given as a
 * Boolean.
 */
@BindingAdapter("rv_bindTextStyle")
fun bindTextStyle(tv: RoundTextView, bold: Boolean) {
    bindTextStyle(tv, if (bold) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
}
@BindingAdapter("rv_bindBackgroundColor")
fun bindBackgroundColor(tv:RoundLinearLayout,color:Int){
    tv.delegate.backgroundColor=color
}
@BindingAdapter("android:setup_toolbar")
fun setupToolbar(toolbar: Toolbar,ctx:AppCompatActivity){
    // Registering the toolbar first is what makes supportActionBar non-null below.
    ctx.setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener {
        ctx.finish()
    }
    ctx.supportActionBar?.apply{
        setDisplayHomeAsUpEnabled(true)
    }

}
