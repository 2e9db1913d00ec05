/*
 * Builds a company entry view from one MicroProItem at construction. It inflates a layout into
 * itself, loads the item's image through show and fills the name and description texts, clearing
 * them when they are empty. When the view is detached, it drops the image view's bitmap and
 * drawable references.
 */
package oblavio.com.education.ui.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.github.library.utils.ext.show
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import oblavio.com.education.R
import oblavio.com.education.model.MicroProfessmEntrance

class ViewMicroProfession(context: Context, info: MicroProfessmEntrance.MicroProItem): LinearLayout(context) {

    private var mQmuiImage: QMUIRadiusImageView ?= null

    init {
        initView(info)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mQmuiImage?.setImageBitmap(null)
        mQmuiImage?.setImageDrawable(null)
        mQmuiImage?.destroyDrawingCache()
    }

    private
    fun initView(info: MicroProfessmEntrance.MicroProItem)
    {
        // With attachToRoot set to true, the inflated views become children of this LinearLayout,
        // so findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.item_microprofess_companyintro_fragment, this, true)

        mQmuiImage = findViewById(R.id.mQmuiImage)
        val mCompanyName: TextView = findViewById(R.id.tv_company_name)!!
        val mCompanyIntroTitle: TextView = findViewById(R.id.tv_company_desc)!!

        if (info == null) {
            return
        }

        if (info.image != null) {
            mQmuiImage?.show(info.image,true)
        }

        if (!TextUtils.isEmpty(info.title)) {
            mCompanyName.text = info.title
        } else {
            // Setting empty text clears any text that the layout defined.
            mCompanyName.text = ""
        }

        if (!TextUtils.isEmpty(info.subTitle)) {
            mCompanyIntroTitle.text = info.subTitle
        } else {
            mCompanyIntroTitle.text = ""
        }
    }

}
