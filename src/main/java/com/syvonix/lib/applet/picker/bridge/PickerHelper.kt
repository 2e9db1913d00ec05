/*
 * Turns JSON parameter strings from a page into native picker dialogs (single-column,
 * multi-column, region, hour-minute and date) and reports the outcome through
 * PageCore.invokeCallback keyed by webViewId. Wheel scrolls in the multi-column picker go out as
 * events through sendEvent instead. Region data is loaded once, first from a configured file path
 * and otherwise from bundled assets, and is then cached. The multi-column dialog is held weakly in
 * multiPickerRef so that updateMultiPickerView can change one of its wheels. That means
 * showMultiPickerView must run first, and the reference is cleared when the user cancels or
 * confirms.
 */
package com.syvonix.lib.applet.picker.bridge

import android.app.Activity
import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiCancelString
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.j.m.h.region.RegionModel
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.picker.dialog.DateTimePickerDialog
import com.syvonix.lib.applet.picker.dialog.DateTimePickerDialog2
import com.syvonix.lib.applet.picker.dialog.MultiplePickerDialog
import com.syvonix.lib.applet.picker.dialog.NormalPickerDialog
import com.syvonix.lib.applet.picker.dialog.RegionPickerDialog
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * A singleton, so the region cache and multiPickerRef are shared by every page that calls into it.
 */
internal object PickerHelper {

    /**
     * 当前显示的多列选择器，供更新滚轮时使用
     */
    private var multiPickerRef: WeakReference<MultiplePickerDialog>? = null

    /**
     * 展示单列选择器
     */

    fun showPickerView(context: Context, params: String?, webViewId: String?, pageCore: PageCore) {
        // Any parse or dialog error is caught here and reported as a fail callback for
        // "showPickerView".
        try {
            // Null params become an empty object, so optJSONArray returns null and no dialog is
            // shown.
            val paramsJson = JSONObject(params ?: "{}")
            val array = paramsJson.optJSONArray("array")
            // Without an "array" key nothing is shown and no callback of any kind is sent.
            array?.apply {
                // optInt yields 0 when "current" is missing or not numeric, so the first item is
                // preselected.
                val current = paramsJson.optInt("current")

                val pickerNodes = mutableListOf<RegionNode>()
                (0 until length()).forEach {
                    // Each element is turned into its string form, so [1, "b"] gives the nodes "1"
                    // and "b".
                    pickerNodes.add(RegionNode(optString(it)))
                }
                val headerText = paramsJson.optString("headerText")

                // The user's choice or cancellation goes back through the two callback objects,
                // which both carry pageCore and webViewId.
                NormalPickerDialog(
                    context,
                    pickerNodes,
                    current,
                    headerText,
                    ShowPickerCancelCallback(pageCore, webViewId),
                    ShowPickerResultCallback(pageCore, webViewId)
                ).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showPickerView"))
        }
    }

    /**
     * 地区信息缓存
     */
    private lateinit var regionModelList: List<RegionModel>

    /**
     * 获取当前地区信息的缓存拷贝
     */
    fun getRegionList(context: Context): MutableList<RegionModel> {
        // This is lazy loading, and the file I/O runs on the caller's thread. If the asset read
        // throws, the property stays uninitialized and the next call tries again.
        if (!::regionModelList.isInitialized) {
            // loadRegionsFromConfig returns null when no path is set or reading fails, and in that
            // case the bundled assets are used.
            regionModelList = loadRegionsFromConfig() ?: loadRegionsFromAssets(context)
        }
        val originList = regionModelList

        // The result is a new list with each top-level model copied. Inserting into it, as
        // showRegionPickerView does at index 0, leaves the cached list's own entries unchanged.
        return originList.map {
            it.copy()
        } as MutableList<RegionModel>
    }

    /**
     * Returns the payload paired with a format tag: "json" for Gson output, or "" for plain text.
     */
    fun exportRegionData(context: Context, params: String?): Pair<String, String> {
        // Empty or malformed params become null, which selects the text format.
        val paramsJson: JSONObject? = try {
            if (params.isNullOrEmpty()) {
                null
            } else {
                JSONObject(params)
            }
        } catch (ex: Exception) {
            null
        }

        // If paramsJson is null, the safe call gives null, which does not equal "json".
        return if (paramsJson?.optString("type") == "json") {
            gSon.toJson(getRegionList(context)) to "json"
        } else {
            // The text branch is chosen for any type other than "json", including a missing one.
            val makeList = getRegionList(context)

            // 将地区数据重新拼装成字符串
            val makeStringBuilder = makeList.fold(StringBuilder()) { makeStringBuilder, province ->
                makeStringBuilder.append("${province.areaCode} ${province.name} ${province.postalCode}\n")
                // The output is depth-first: a province line, then each city line followed by that
                // city's area lines. Every line has the form "areaCode name postalCode".
                province.city.forEach { city ->
                    makeStringBuilder.append("${city.areaCode} ${city.name} ${city.postalCode}\n")
                    city.area.forEach { area ->
                        makeStringBuilder.append("${area.areaCode} ${area.name} ${area.postalCode}\n")
                    }
                }
                makeStringBuilder
            }
            // 去除多余的换行符
            if (makeStringBuilder.last() == '\n') {
                // Removes the final newline, so the text ends on the last area's line.
                makeStringBuilder.deleteCharAt(makeStringBuilder.length - 1)
            }
            // The empty tag marks the plain-text form.
            makeStringBuilder.toString() to ""
        }
    }

    /**
     * Returns null instead of throwing, so the caller can fall back to assets.
     */
    fun loadRegionsFromConfig(): List<RegionModel>? {
        return try {
            // This return leaves the function directly, without going through the try expression's
            // value.
            if (FinAppEnv.finAppConfig.pickerRegionPath.isNullOrEmpty()) {
                return null
            } else {
                // The whole file is read into memory as text.
                val regionData = File(FinAppEnv.finAppConfig.pickerRegionPath).readText()
                // The TypeToken keeps the generic element type so Gson builds RegionModel objects.
                gSon.fromJson(regionData, object : TypeToken<MutableList<RegionModel>>() {}.type)
            }
        } catch (e: Exception) {
            // The failure is logged as a warning and then treated the same as having no configured
            // file.
            FLog.w("PickerHelper", null, e)
            null
        }
    }

    fun loadRegionsFromAssets(context: Context): MutableList<RegionModel> {
        // use closes the asset stream. A missing asset throws, and the exception reaches the
        // caller.
        val regiondata = context.assets.open("picker/region.json").use { it.readBytes() }
        return gSon.fromJson(
            String(regiondata),
            object : TypeToken<MutableList<RegionModel>>() {}.type
        )
    }


    /**
     * 更新多列滚轮
     */

    fun updateMultiPickerView(
        context: Context,
        params: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        // A parse failure or an error from updateWheel is reported as a fail callback for
        // "updateMultiPickerView".
        try {
            // Acts only while a dialog from showMultiPickerView is still referenced. If none is,
            // nothing happens and no callback is sent.
            multiPickerRef?.get()?.apply {
                val paramsJson = JSONObject(params ?: "{}")
                val array = paramsJson.optJSONArray("array")
                array?.apply {
                    // 列
                    val column = paramsJson.optInt("column")
                    // 指定需要显示的位置
                    val current = paramsJson.optInt("current")

                    val pickerNodes = mutableListOf<RegionNode>()
                    (0 until length()).forEach {
                        pickerNodes.add(RegionNode(optString(it)))
                    }

                    // updateWheel is called on the dialog, which is the outer apply receiver. It
                    // replaces the wheel at index column with the new nodes and positions it at
                    // current.
                    updateWheel(column, current, pickerNodes)

                    // The ok callback is sent only after the wheel has been updated.
                    pageCore.invokeCallback(webViewId, apiOkString("updateMultiPickerView"))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("updateMultiPickerView"))
        }
    }


    /**
     * 显示多列滚轮
     */

    fun showMultiPickerView(context: Context, params: String?, webViewId: String?, pageCore: PageCore) {
        // Errors are caught and reported as a fail callback for "showMultiPickerView".
        try {
            val paramsJson = JSONObject(params ?: "{}")
            val array = paramsJson.optJSONArray("array")
            array?.apply {
                // "current" must be an array. If it is missing, nothing is shown and no callback
                // is sent.
                val current = paramsJson.optJSONArray("current")
                if (current != null) {
                    val pickerNodes = mutableListOf<MutableList<RegionNode>>()
                    (0 until length()).forEach {
                        // An entry that is not an array becomes an empty wheel.
                        val jsonArray = optJSONArray(it) ?: JSONArray()
                        // 处理单个wheel
                        val wheels = mutableListOf<RegionNode>()
                        (0 until jsonArray.length()).forEach { index ->
                            wheels.add(RegionNode(jsonArray.optString(index)))
                        }
                        pickerNodes.add(wheels)
                    }

                    // Keeps one selected index per column, and missing entries default to 0. With
                    // three columns and current [1, 2], this gives [1, 2, 0], and any extra
                    // entries are ignored.
                    val selectedPositions = mutableListOf<Int>().apply {
                        (0 until pickerNodes.size).forEach { iterator ->
                            add(current.optInt(iterator))
                        }
                    }

                    val headerText = paramsJson.optString("headerText")

                    // The dialog is stored before it is shown so that updates can find it, and
                    // this replaces any earlier reference.
                    multiPickerRef = WeakReference(
                        MultiplePickerDialog(
                            context,
                            pickerNodes,
                            selectedPositions,
                            headerText,
                            { columnIndex, number ->
                                // 滚轮滚动时回调
                                val onMultiPickerViewChangeResult = apiOk("onMultiPickerViewChange")
                                // The column index and new position are sent as an event. The
                                // callback is kept for the final cancel or confirm.
                                onMultiPickerViewChangeResult.put("column", columnIndex)
                                onMultiPickerViewChangeResult.put("current", number)
                                pageCore.sendEvent("onMultiPickerViewChange", onMultiPickerViewChangeResult.toString())
                            },
                            {
                                // Cleared so that later update calls do not target a dismissed
                                // dialog.
                                multiPickerRef = null
                                // 取消时回调
                                pageCore.invokeCallback(webViewId, apiCancelString("showMultiPickerView"))
                            },
                            {
                                // Also cleared on confirm, for the same reason as on cancel.
                                multiPickerRef = null
                                // 点击确定时回调
                                val showMultiPickerViewResult = apiOk("showMultiPickerView")
                                // Whatever value the dialog passes to its confirm callback is sent
                                // back under "current".
                                showMultiPickerViewResult.put("current", it)
                                pageCore.invokeCallback(webViewId, showMultiPickerViewResult.toString())
                            }
                        )
                    )
                    multiPickerRef?.get()?.show()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showMultiPickerView"))
        }
    }


    /**
     * 展示省市区选择器
     */
    fun showRegionPickerView(
        context: Context,
        params: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        // This method has no try/catch, so parse errors and region-loading errors reach the caller
        // and no fail callback is sent.
        val paramsJson = JSONObject(params ?: "{}")
        // The "array" key acts only as a gate and as the source of a custom alias. The options
        // themselves come from getRegionList.
        val array = paramsJson.optJSONArray("array")
        array?.apply {
            val current = paramsJson.optJSONArray("current")
            if (current != null) {
                // 展示级别，默认region
                val showLevel = paramsJson.optString("level", "region")
                // The copied list can be modified here without replacing entries in the cache.
                var regionModelList = getRegionList(context)

                // 自定义行政区域  如果设置了自定义行政区域，则选项优先展示自定义项
                val customRegion = optJSONArray(0)
                // An alias is used only when the first column has more entries than there are
                // provinces. For example, with 34 provinces and a 35-entry first column, entry 0
                // becomes the alias.
                val customAlias = if (customRegion?.length() ?: 0 > regionModelList.size) {
                    optJSONArray(0)?.optString(0) ?: ""
                } else {
                    ""
                }

                // 追加第一项自定义行政区域
                if (customAlias.isNotEmpty()) {
                    // The alias area, city and province all share the alias name and have empty
                    // codes.
                    val regionCity = RegionModel.City.Area(customAlias, "", "")
                    val region = RegionModel.City(customAlias, "", "", mutableListOf<RegionModel.City.Area>().apply {
                        add(regionCity)
                    })
                    val regionProvice = RegionModel(customAlias, "", "", mutableListOf<RegionModel.City>().apply {
                        add(region)
                    })
                    // 自定义项的city area使用相同的
                    regionModelList.forEach {
                        it.city.forEach {
                            // The same alias area object is put first in every city's area list.
                            it.area.add(0, regionCity)
                        }
                        // The same alias city object is put first in every province's city list.
                        it.city.add(0, region)
                    }
                    // Because the alias is now position 0 at every level, the indices in current
                    // count it as the first option.
                    regionModelList.add(0, regionProvice)
                }

                // Missing indices default to 0.
                val provinceIndex = current.optInt(0)
                val cityIndex = current.optInt(1)
                val areaIndex = current.optInt(2)

                val headerText = paramsJson.optString("headerText")
                // showLevel, which defaults to "region", is passed to the dialog along with the
                // three starting indices.
                RegionPickerDialog(
                    context, showLevel, regionModelList,
                    Triple(provinceIndex, cityIndex, areaIndex), headerText,
                    ShowMultiPickerCancelCallback(pageCore, webViewId),
                    ShowMultiPickerResultCallback(pageCore, webViewId)
                ).show()
            }
        }
    }

    /**
     * 展示时分选择器
     */
    fun showTimePickerView(context: Context, params: String?, webViewId: String?, pageCore: PageCore) {
        try {
            val paramsJson = JSONObject(params ?: "{}")
            //时分范围
            val range = paramsJson.optJSONObject("range")
            // A missing range gives empty strings, which then go to validTimeOr with the fallbacks
            // below.
            val start = range?.optString("start") ?: ""
            val end = range?.optString("end") ?: ""
            //当前时间
            val current = paramsJson.optString("current") ?: ""
            //滚轮头部提示文字
            val headerText = paramsJson.optString("headerText")

            // 初始化时分数据
            val pickerRange = mutableListOf<RegionNode>()

            // validTimeOr is given 00:00 as the start fallback. Its result is split into hour and
            // minute text.
            val resolvedStart = PickerTimeUtils.validTimeOr(start, "00:00")
            val timeStart = resolvedStart.split(":")
            // The end fallback is 23:59.
            val resolvedEnd = PickerTimeUtils.validTimeOr(end, "23:59")
            val timeEnd = resolvedEnd.split(":")
            val resolvedCurrent = PickerTimeUtils.validTimeOr(current, "00:00")
            // The current time goes through maxTime with the start first, then minTime with the
            // end, and the chosen time is split into hour and minute.
            val initTime = PickerTimeUtils.minTime(PickerTimeUtils.maxTime(resolvedCurrent, resolvedStart), resolvedEnd).split(":")


            // toInt throws NumberFormatException when a part is not numeric. That exception is
            // caught below and reported as a failure.
            pickerRange.addAll(PickerTimeUtils.buildHourItems(context, timeStart[0].toInt(), timeStart[1].toInt(), timeEnd[0].toInt(), timeEnd[1].toInt()))

            // The labels are the integer plus a localized suffix, so "08" becomes 8 followed by
            // the hour string.
            val defaultTime = Pair(
                "${initTime[0].toInt()}${context.getString(R.string.fin_time_picker_hour)}",
                "${initTime[1].toInt()}${context.getString(R.string.fin_time_picker_minute)}"
            )

            // A cancel or result is sent back through the callback objects, which both carry
            // pageCore and webViewId.
            DateTimePickerDialog2(
                context,
                pickerRange,
                defaultTime,
                headerText,
                ShowDatePickerCancelCallback(pageCore, webViewId),
                ShowDatePickerResultCallback(pageCore, webViewId)
            ).show()

        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showDatePickerView"))
        }
    }


    /**
     * 展示年月日 年月 年 选择器
     */
    fun showDatePickerView(activity: Activity, params: String?, webViewId: String?, pageCore: PageCore) {
        try {
            val paramsJson = JSONObject(params ?: "{}")
            //日期范围
            val range = paramsJson.optJSONObject("range")
            val start = range?.optString("start") ?: ""
            val end = range?.optString("end") ?: ""
            //当前日期
            val current = paramsJson.optString("current") ?: ""
            //展示范围
            val fields = paramsJson.optString("fields") ?: ""
            //滚轮头部提示文字
            val headerText = paramsJson.optString("headerText")

            // 初始化年月日数据
            val timeRange = mutableListOf<RegionNode>()

            // These are the fallback bounds for an invalid range start or end.
            val fallbackStart = "1900-01-01"
            val fallbackEnd = "2100-12-31"

            // 年月日
            val dateStart = PickerDateHelper.padDate(start)
            // selectValidDate chooses between the padded input and the fallback.
            val validateStart = PickerDateHelper.selectValidDate(dateStart, fallbackStart)
            val timeStart = validateStart.split("-")
            val dateEnd = PickerDateHelper.padDate(end)
            val validateEnd = PickerDateHelper.selectValidDate(dateEnd, fallbackEnd)
            val timeEnd = validateEnd.split("-")
            val dateCurrent = PickerDateHelper.padDate(current)
            // When the current date does not pass selectValidDate, today's date in yyyy-MM-dd form
            // is used instead.
            val validateCurrent = PickerDateHelper.selectValidDate(dateCurrent, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())) // 当前日期无效时取今天的日期
            // Current goes through maxDate with the start, then minDate with the end, in that
            // order.
            val dateRange = PickerDateHelper.minDate(PickerDateHelper.maxDate(validateCurrent, validateStart), validateEnd)
            val initTime = dateRange.split("-")

            // getOrNull supplies defaults when a part is missing. For example, a start of
            // "2020-05" gives day 1. A part that is present but not numeric still throws inside
            // toInt.
            val startYear = timeStart.getOrNull(0)?.toInt() ?: 1900
            val startMonth = timeStart.getOrNull(1)?.toInt() ?: 1
            val startDay = timeStart.getOrNull(2)?.toInt() ?: 1
            // The end defaults to 2100, month 12, day 31.
            val endYear = timeEnd.getOrNull(0)?.toInt() ?: 2100
            val endMonth = timeEnd.getOrNull(1)?.toInt() ?: 12
            val endDay = timeEnd.getOrNull(2)?.toInt() ?: 31
            timeRange.addAll(
                PickerDateHelper.buildYears(
                    activity,
                    startYear,
                    startMonth,
                    startDay,
                    endYear,
                    endMonth,
                    endDay
                )
            )

            // The default labels are integers with localized year, month and day suffixes, and the
            // same defaults apply when a part is missing.
            val defaultTime = Triple(
                "${initTime.getOrNull(0)?.toInt() ?: 1900}${activity.getString(R.string.fin_time_picker_year)}",
                "${initTime.getOrNull(1)?.toInt() ?: 1}${activity.getString(R.string.fin_time_picker_month)}",
                "${initTime.getOrNull(2)?.toInt() ?: 1}${activity.getString(R.string.fin_time_picker_day)}"
            )

            DateTimePickerDialog(
                activity,
                timeRange,
                defaultTime,
                fields,
                headerText,
                {
                    //取消回调
                    pageCore.invokeCallback(webViewId, apiCancelString("showDatePickerView"))
                },
                { year, month, day ->
                    //年月日选择后返回给页面的信息
                    val showDatePickerViewResult = apiOk("showDatePickerView")
                    // fields decides the format: "month" gives year-month, "year" gives the year
                    // only, and any other value, including "", gives year-month-day. Each part
                    // goes through padTwoDigits.
                    val selectedValue = when (fields) {
                        "month" -> "${PickerDateHelper.padTwoDigits(year)}-${PickerDateHelper.padTwoDigits(month)}"
                        "year" -> PickerDateHelper.padTwoDigits(year)
                        else -> "${PickerDateHelper.padTwoDigits(year)}" +
                                "-${PickerDateHelper.padTwoDigits(month)}" +
                                "-${PickerDateHelper.padTwoDigits(day)}"
                    }
                    // The formatted text is returned under "value" in the ok result.
                    showDatePickerViewResult.put("value", selectedValue)
                    pageCore.invokeCallback(webViewId, showDatePickerViewResult.toString())
                }
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any error in parsing, date handling or building the dialog ends up as this fail
            // callback.
            pageCore.invokeCallback(webViewId, apiFailString("showDatePickerView"))
        }
    }
}
