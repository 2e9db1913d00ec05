package oblavio.com.education.utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The small label on a picture (GIF, long picture, failed load): a text on a coloured ground. */
class LabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    fun setBgColor(color: Int) {
        setBackgroundColor(color)
    }
}
