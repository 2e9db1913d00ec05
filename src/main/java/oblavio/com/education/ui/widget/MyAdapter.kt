/*
 * Binds a list of strings to rows that each hold one TextView, and turns taps on that TextView
 * into calls to an AdapterView.OnItemClickListener set from outside. getView reuses rows through a
 * ViewHolder kept in the row's tag. It also stamps the current position on the TextView, and
 * onClick reads that position back.
 */
package oblavio.com.education.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import oblavio.com.education.R

class MyAdapter(private var context: Context?, private val data: List<String>?) : BaseAdapter(), View.OnClickListener {

    /**
     * A null list counts as empty, so no rows are requested.
     */
    override fun getCount():
            Int = data?.size ?: 0

    override fun getItem(position: Int):
            Any = data!![position]

    override fun getItemId(position: Int):
            Long = position.toLong()


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (context == null) {
            context = parent.context
        }

        var viewHolder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.simple_list_item, null)
            viewHolder = ViewHolder()
            viewHolder.mTv = convertView!!.findViewById<View>(R.id.text) as TextView //找到视图控件
            convertView.tag = viewHolder
        }
        viewHolder = convertView!!.tag as ViewHolder

        // 往视图控件填充数据
        val tv = viewHolder.mTv!!
        tv.text = data!![position]
        // The position is rewritten on every bind, so a recycled row reports the position it now
        // shows rather than the one it was created for.
        tv.setTag(R.id.tv, position) //记录点击的位置
        tv.setOnClickListener(this) //使用TextView自身的点击事件

        return convertView
    }

    override fun onClick(v: View) {

        if (v.id == R.id.text) {
            val realPosition = v.getTag(R.id.tv) as Int
            // Forwards with a null parent and an id of 0, so only the view and the position carry
            // information.
            onItemClickListener?.onItemClick(null, v, realPosition, 0L)
        }
    }

    //  内部类: 用于缓存项目视图的布局控件
    class ViewHolder {
        var mTv: TextView? = null
    }//定义项目视图的布局控件对象

    // 外部使用项目点击事件监听器

    private var onItemClickListener: AdapterView.OnItemClickListener? = null


    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
