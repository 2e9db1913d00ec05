/*
 * Connects a stateful view model to the hosting CalendarActivity. Each @VMProperty method takes a
 * Variant pushed by the view model, unpacks a map, boolean or string from it, and passes the
 * values to one activity method. The send and request methods work the other way: they pass user
 * actions to the view model's handle with a numeric key and a Variant payload. Every update to the
 * screen goes through the nullable activity field.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.module.settings.activity.CalendarActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarAccount
import com.tencent.wemeet.sdk.util.log.Logger2

@WemeetModule(name = "settings")
class  CalendarView @JvmOverloads constructor(context: Context?= null, attr: AttributeSet?=null, defStyle:Int =0) : LinearLayout(context, attr,defStyle), MVVMView<StatefulViewModel>{

    /**
     * Resolved once, when the view is built. If getActivity returns null, every push below does
     * nothing. A non-null activity of another type would fail the cast.
     */
    private val activity: CalendarActivity? = getActivity() as CalendarActivity?


    override val viewModelType: Int get() {
        return 754203152
    }

    /**
     * The payload is a map with "show", "title" and "desc" keys, which are passed unchanged to the
     * sync list header.
     */
    @VMProperty(name = 1030254485)
    fun onShowWriteCalendarTitle(data: Variant){
        val show = data.asMap().getBoolean("show")
        val title = data.asMap().getString("title")
        val desc = data.asMap().getString("desc")
        activity?.showSyncListHeader(show, title, desc)
    }

    @VMProperty(name = 1068631870)
    fun onTitle(data: Variant){
        val title = data.asString()
        activity?.title = title
    }

    @VMProperty(name = 321735767)
    fun onShowSwitchTitle(data: Variant){
        val title = data.asMap().getString("title")
        val desc = data.asMap().getString("desc")
        activity?.setSummaryTexts(title, desc)
    }

    @VMProperty(name = 434030930)
    fun onShowSwitchStatus(data: Variant){
        val status = data.asBoolean()
        activity?.setCalendarSyncChecked(status)
    }

    /**
     * The button label arrives under the "confirm" key and is passed as the tip's button text.
     */
    @VMProperty(name = 101005986)
    fun onShowFunctionUpdateHint(data: Variant){
        val show = data.asMap().getBoolean("show")
        val content = data.asMap().getString("content")
        val btn = data.asMap().getString("confirm")
        activity?.showPermissionTip(show, content, btn)
    }

    @VMProperty(name = 571972673)
    fun onShowReadCalendarTitle(data: Variant){
        val show = data.asMap().getBoolean("show")
        val title = data.asMap().getString("title")
        val desc = data.asMap().getString("desc")
        activity?.showReadCalendarHint(show, title, desc)
    }

    @VMProperty(name = 89510468)
    fun onShowReadCalendarList(data: Variant){
        // showReadCalendarList takes no arguments, so this payload is only logged.
        Logger2.logInfo(
            "" + data.toString()
        )
        activity?.showReadCalendarList()
    }
    @VMProperty(name = 338223408)
    fun onShowWriteCalendarAutoSyncList(data: Variant){
        Logger2.logInfo("onShowCalendarAutoSyncList $data")
        val map = data.asMap()
        // Flattens the nested sections and their items into one list, in order. For example,
        // sections holding 2 and 1 items give 3 accounts.
        val CalendarAccountList: MutableList<CalendarAccount> = mutableListOf<CalendarAccount>()
        val sections = map.get("sections").asList()
        for(i in sections.indices){
            val items = sections[i].asMap().get("items").asList()
            for(j in items.indices){
                val item = items[j].asMap()
                val CalendarAccount = CalendarAccount()
                // The item's "id" goes into displayName and its "title" goes into accountName.
                CalendarAccount.displayName = item.getString("id")
                CalendarAccount.accountName = item.getString("title")
                CalendarAccount.isSelected = item.getBoolean("checked")
                CalendarAccountList.add(CalendarAccount)
            }
        }
        // The activity receives a new ArrayList built from the local list.
        activity?.showSyncToCalendarList(ArrayList(CalendarAccountList))
    }

    /**
     * The switch state travels as a boolean Variant, and only the numeric key tells the actions
     * apart.
     */
    fun sendReadCalendarSwitch(isOn: Boolean) {
        getViewModel().handle(183932053, Variant.ofBoolean(isOn))
    }

    fun sendAutoSyncSwitch(isOn: Boolean) {
        getViewModel().handle(142547505, Variant.ofBoolean(isOn))
    }
    fun sendCalendarId(id: String) {
        getViewModel().handle(355969344, Variant.ofString(id))
    }

    /**
     * Requests carry Variant.EMPTY, so the key alone names the action.
     */
    fun requestAutoSyncList(){
        getViewModel().handle(753544444, Variant.EMPTY)
    }
    fun requestCalendarList(){
        getViewModel().handle(395510, Variant.EMPTY)
    }


}
