/*
 * Binds each job search result row: loads the company image with Glide and hands the row's item to
 * the data binding. A tap on the image or on the company info block logs an event and sends a URL
 * through microProfessCallback with the position item type.
 */
package oblavio.com.education.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import oblavio.com.education.R
import oblavio.com.education.model.InternshipEntrance
import oblavio.com.education.model.InternshipEntrance.JobItem
import oblavio.com.education.utils.MobEvent

class InternshipSearchAdapter : CommonListAdapter<JobItem>(R.layout.item_internship_job_fragment) {


    /**
     * Receives the URL to open, the item type and two more arguments that this adapter always
     * passes as null. The default does nothing until a caller assigns it.
     */
    var microProfessCallback: (String, Int, String?, Any?) -> Unit = { _, _, _, _ -> }

    override fun convert(helper: BindHolder, item: JobItem) {
        var dataBinding = helper.dataBinding
        var qmuiimage = helper.getView<QMUIRadiusImageView>(R.id.mQmuiImage)
        var rl_InternshipSearchCompanyInfo = helper.getView<RelativeLayout>(R.id.companyInfo)

        Glide.with(qmuiimage)
                .load(item.getImageUrl())
                .fitCenter()
                .error(ColorDrawable(Color.parseColor("#f5f5f5")))
                .placeholder(ColorDrawable(Color.parseColor("#f5f5f5")))
                .into(qmuiimage)
        // Both click listeners read the row's item back from this tag, so it is set on every bind
        // to keep a recycled view from reporting an earlier row's item.
        qmuiimage.tag = item
        qmuiimage.setOnClickListener {
            var item = qmuiimage.tag as JobItem
            MobEvent(context, "job_detail_company")
            microProfessCallback(item.getCompanyUrl(), InternshipEntrance.ITEM_TYPE_POSITION, null, null)
        }
        // The company info block opens the job URL, while the image above opens the company URL.
        rl_InternshipSearchCompanyInfo.setOnClickListener {
            var item = qmuiimage.tag as JobItem
            MobEvent(context, "search_job_job")
            microProfessCallback(item.getJobUrl(), InternshipEntrance.ITEM_TYPE_POSITION, null, null)
        }
        dataBinding?.setVariable(5, item)
        dataBinding?.tryExecutePendingBindings()
    }
}
