/*
 * Lets the user pick a job type from a list in a bottom-anchored dialog, going down up to three
 * levels. dialogShow starts at the parents, and clicking an item with sub-items swaps the list to
 * them. Clicking a leaf marks the path taken as selected, runs the callbacks from setListener and
 * closes the dialog. setJobDataList must fill the data before dialogShow can show any rows.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import oblavio.com.education.model.InternshipSearchItem.JobTypeChildrenItem
import oblavio.com.education.model.InternshipSearchItem.JobTypeItem
import oblavio.com.education.model.InternshipSearchItem.JobTypeParentItem
import java.util.concurrent.CopyOnWriteArrayList

/** Bottom dialog of the internship search's job types: parent, then child, then grandson. */
class InternshipFragmentDialog(context: Context) : Dialog(context) {
    val mJoblDatas = CopyOnWriteArrayList<JobTypeParentItem>()
    /**
     * Receives the leaf's id and name; both callbacks do nothing until setListener replaces them.
     */
    private var onJob: (String?, String) -> Unit = { _, _ -> }
    private var onChange: () -> Unit = {}
    private var shown: List<JobTypeItem> = emptyList()
    private var parent: JobTypeParentItem? = null
    private var child: JobTypeChildrenItem? = null
    private val list = ListView(context)

    init {
        setContentView(list, ViewGroup.LayoutParams(-1, -2))
        window?.setGravity(Gravity.BOTTOM)
        // showItems always sets shown and the adapter together, so pos indexes the same item that
        // was drawn.
        list.setOnItemClickListener { _, _, pos, _ -> pick(shown[pos]) }
    }

    fun setListener(job: (String?, String) -> Unit, change: () -> Unit) {
        onJob = job
        onChange = change
    }

    fun setJobDataList(datas: List<JobTypeParentItem>?) {
        mJoblDatas.clear()
        datas?.let { mJoblDatas.addAll(it) }
    }

    fun dialogShow() {
        // Clears the path of any earlier walk so that a new pick starts at the parents.
        parent = null
        child = null
        showItems(mJoblDatas)
        show()
    }

    /** Clears every choice and selects the first ("不限") parent again. */
    fun resetData() {
        mJoblDatas.forEach { it.resetSelectNor() }
        mJoblDatas.firstOrNull()?.select = true
    }

    private fun showItems(items: List<JobTypeItem>) {
        shown = items
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.jobName ?: "" })
    }

    private fun pick(item: JobTypeItem) {
        when {
            // A parent or child with null or empty sub-items counts as a leaf and falls through to
            // else.
            item is JobTypeParentItem && !item.childrens.isNullOrEmpty() -> { parent = item; showItems(item.childrens!!) }
            item is JobTypeChildrenItem && !item.grandsons.isNullOrEmpty() -> { child = item; showItems(item.grandsons!!) }
            else -> {
                resetData()
                // resetData has just selected the first parent; this line keeps it selected only
                // when that parent is the picked leaf, so a pick under any other parent leaves it
                // off.
                mJoblDatas.firstOrNull()?.select = item === mJoblDatas.firstOrNull()
                listOfNotNull(parent, child, item).forEach { it.select = true }
                onChange()
                onJob(item.id, item.jobName ?: "")
                dismiss()
            }
        }
    }
}
