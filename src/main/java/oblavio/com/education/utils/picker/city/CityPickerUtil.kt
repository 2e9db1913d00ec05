package oblavio.com.education.utils.picker.city

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The place picker of the profile screens (basic information, certificate address): the provinces
 * and their cities from the app's assets (oblavio/province.json), read when it is made (off the main
 * thread), then a province and one of its cities picked in two steps.
 */
class CityPickerUtil(private val context: Context) {

    private val provinces: List<JsonBean> = context.assets.open("oblavio/province.json").bufferedReader().use {
        Gson().fromJson(it, object : TypeToken<List<JsonBean>>() {}.type)
    }

    fun ShowPickerView(onPicked: (JsonBean, JsonBean.CityBean) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(provinces.map { it.name }.toTypedArray()) { _, p ->
                val province = provinces[p]
                AlertDialog.Builder(context)
                    .setTitle(province.name)
                    .setItems(province.city.map { it.name }.toTypedArray()) { _, c -> onPicked(province, province.city[c]) }
                    .show()
            }
            .show()
    }
}
