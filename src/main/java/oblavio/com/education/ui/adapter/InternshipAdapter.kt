/*
 * Builds the internship home list from five row types: a horizontal strip of recommended entries,
 * job rows, titles, a look-more link and an ad image. Every click goes through the single
 * microProfessCallback, with the row type and a value that tell the host what was tapped and which
 * URL or config to open. After each type-specific step, the row's data binding gets the entity
 * under variable id 5 and is applied at once.
 */
package oblavio.com.education.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import oblavio.com.education.R
import oblavio.com.education.model.InternshipEntrance
import oblavio.com.education.utils.MobEvent

class InternshipAdapter : CommonMulListAdapter<MultiItemEntity>() {

    init {
        addItemType(InternshipEntrance.ITEM_TYPE_VERY_CHOOSY, R.layout.item_internshiip_recycleview)
        addItemType(InternshipEntrance.ITEM_TYPE_POSITION, R.layout.item_internship_job_fragment)
        addItemType(InternshipEntrance.ITEM_TYPE_TITLE, R.layout.item_internship_title)
        addItemType(InternshipEntrance.ITEM_TYPE_LOOK_MORE, R.layout.item_internship_look_more)
        addItemType(InternshipEntrance.ITEM_TYPE_AD, R.layout.item_ad_img_internship)
    }

    /**
     * The arguments are the URL to open (empty when there is none), the row type, a sub-value such
     * as the entry type, COMPANY or JOB, and an optional config. The default does nothing, so
     * clicks are ignored until the host assigns a callback.
     */
    var microProfessCallback: (photoUrl: String, type: Int, value: String?, config: Any?) -> Unit = { _, _, _, _ -> }

    override fun convert(helper: BindHolder, entity: MultiItemEntity) {
        when (helper.itemViewType) {
            // Title rows need no extra work, because their content comes only from the data
            // binding at the end of convert.
            InternshipEntrance.ITEM_TYPE_TITLE -> {
            }
            InternshipEntrance.ITEM_TYPE_VERY_CHOOSY -> {
                val talentPlan: InternshipEntrance.VeryChoosy = entity as InternshipEntrance.VeryChoosy
                val recyclerView: RecyclerView = helper.getView<RecyclerView>(R.id.mRecycleView)
                // A new inner adapter and layout manager are created each time this row is bound,
                // and the adapter is filled with the copy that toMutableList makes of the entity's
                // items.
                var veryChoosyAdapter = object : CommonListAdapter<InternshipEntrance.VeryChoosyItem>(R.layout.item_internship_very_choosy) {
                    override fun convert(helper: BindHolder, item: InternshipEntrance.VeryChoosyItem) {
                        val dataBinding = helper.dataBinding
                        // Each entry is bound under data binding variable id 5, and a tap on its
                        // avatar reports the entry's type and config with an empty URL.
                        dataBinding?.setVariable(5, item)
                        helper.getView<QMUIRadiusImageView>(R.id.iv_head).setOnClickListener {
                            microProfessCallback(
                                "",
                                InternshipEntrance.ITEM_TYPE_VERY_CHOOSY,
                                item.type,
                                item.config
                            )
                        }
                        dataBinding?.tryExecutePendingBindings()
                    }
                }
                recyclerView.adapter = veryChoosyAdapter
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                veryChoosyAdapter.setNewInstance(talentPlan.items?.toMutableList())
            }
            InternshipEntrance.ITEM_TYPE_LOOK_MORE -> {
                val talentPlan = entity as InternshipEntrance.LookMore
                helper.getView<TextView>(R.id.tv_more_info).setOnClickListener {
                    microProfessCallback("", InternshipEntrance.ITEM_TYPE_LOOK_MORE, null, talentPlan.config)
                }
            }
            InternshipEntrance.ITEM_TYPE_POSITION -> {
                // The JobItem is stored as the image's tag and read back on click, so both
                // listeners use whichever item was last bound to this view. The logo opens the
                // company URL and the info block opens the job URL, each after logging a MobEvent.
                val job = entity as InternshipEntrance.JobItem
                val imageView = helper.getView<QMUIRadiusImageView>(R.id.mQmuiImage)
                var companyInfo = helper.getView<RelativeLayout>(R.id.companyInfo)
                Glide
                    .with(imageView)
                    .asBitmap()
                    .load(job.getImageUrl())
                    .fitCenter()
                    .error(ColorDrawable(Color.parseColor("#f5f5f5")))
                    .placeholder(ColorDrawable(Color.parseColor("#f5f5f5")))
                    .into(imageView)
                imageView.tag = job
                imageView.setOnClickListener {
                    val tag = imageView.tag as InternshipEntrance.JobItem
                    MobEvent(context, "job_detail_company")
                    microProfessCallback(tag.getCompanyUrl(), InternshipEntrance.ITEM_TYPE_POSITION, "COMPANY", null)
                }

                companyInfo.setOnClickListener {
                    MobEvent(context, "search_job_job")
                    val tag = imageView.tag as InternshipEntrance.JobItem
                    microProfessCallback(tag.getJobUrl(), InternshipEntrance.ITEM_TYPE_POSITION, "JOB", null)
                }
            }

            // The ad row casts the entity only when it is tapped, and passes the image field as
            // the URL with an empty value.
            InternshipEntrance.ITEM_TYPE_AD -> {
                helper.getView<View>(R.id.iv).setOnClickListener {
                    val img: InternshipEntrance.AdItem = entity as InternshipEntrance.AdItem
                    microProfessCallback(img.img, InternshipEntrance.ITEM_TYPE_AD, "", null)
                }
            }
        }

        // Runs for every row type after its specific setup. tryExecutePendingBindings applies the
        // bound values at once instead of waiting for the next frame.
        val dataBinding = helper.dataBinding
        dataBinding?.setVariable(5, entity)
        dataBinding?.tryExecutePendingBindings()
    }

}
