package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street
import com.blankj.utilcode.util.SizeUtils

/**
 * A bottom picker that walks the levels of an address provider: province, city, county, street
 * (for the school certification they are school, college and major). A row of tabs shows what is
 * chosen so far (a tap on one goes back to that level) over the list of the current level. When a
 * level after the first comes back empty, or a street is chosen, the choice is reported to the
 * listener with the later levels null. Without a provider the lists stay empty.
 */
class AuthSchoolSelectDialog(context: Context, private val provider: AddressProvider?) : Dialog(context) {

    private var listener: OnAddressSelectedListener? = null
    private val chosen = arrayOfNulls<Any>(4)
    private var level = 0
    private var entries: List<Any> = emptyList()
    private val tabs = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val list = ListView(context)

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f)))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300f)))
        }
        setContentView(root)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        list.setOnItemClickListener { _, _, position, _ -> choose(entries[position]) }
        request(0)
    }

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener) {
        this.listener = listener
    }

    private fun idOf(entry: Any?): Int = when (entry) {
        is Province -> entry.id
        is City -> entry.id
        is County -> entry.id
        is Street -> entry.id
        else -> 0
    }

    /** Asks the provider for the entries of [target] (under the entry chosen one level up). */
    private fun request(target: Int) {
        level = target
        for (i in target until chosen.size) chosen[i] = null
        show(emptyList())
        val p = provider ?: return
        val parent = if (target == 0) 0 else idOf(chosen[target - 1])
        val receiver = { data: List<Any>? -> received(target, data ?: emptyList()) }
        when (target) {
            0 -> p.provideProvinces { receiver(it) }
            1 -> p.provideCitiesWith(parent) { receiver(it) }
            2 -> p.provideCountiesWith(parent) { receiver(it) }
            else -> p.provideStreetsWith(parent) { receiver(it) }
        }
    }

    private fun received(target: Int, data: List<Any>) {
        if (target != level) return
        if (data.isEmpty() && target > 0) {
            report()
            return
        }
        show(data)
    }

    private fun choose(entry: Any) {
        chosen[level] = entry
        if (level == chosen.size - 1) report() else request(level + 1)
    }

    private fun report() {
        listener?.onAddressSelected(chosen[0] as Province?, chosen[1] as City?, chosen[2] as County?, chosen[3] as Street?)
    }

    private fun show(data: List<Any>) {
        entries = data
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, data.map { it.toString() })
        tabs.removeAllViews()
        for (i in 0..level) {
            val name = if (i < level) chosen[i]?.toString() else "请选择"
            tabs.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0)
                setTextColor(if (i == level) Color.parseColor("#ff4040") else Color.DKGRAY)
                if (i < level) setOnClickListener { request(i) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
