/*
 * Renders one list row from its own view model and turns taps into view-model events. The view
 * model pushes item data into onItemDataChanged, which repacks it into a CompanyContactsState,
 * binds it with SearchItemBinder and records whether the row is a department. Taps on the row read
 * that flag to choose between opening and selecting. updatePosition stores the row's level and
 * index and reports them back.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.ArchNormalItemBinding
import com.tencent.wemeet.module.companycontacts.state.CompanyContactsState
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(
    name = "company_contacts"
)
class ArchNormalItemView constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MVVMStatefulView {

    /**
     * Set by the owner to react when a department row is opened. While it is null, department taps
     * only reach the view model.
     */
    var deptClickCallback: (() -> Unit)? = null

    private val binding = ArchNormalItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * False until the first item data arrives, so a tap before then is treated as a selection.
     */
    private var isDept = false

    /**
     * Both stay at -1 until updatePosition runs, and here they are only written to the log.
     */
    private var position = -1
    private var level = -1

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(984813922)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The select icon sends the selection event whether or not the row is a department.
        binding.selectIcon.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            getViewModel().handle(913612)
        }
        binding.contactsItemInfoLayout.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "isDept = ${isDept}", null, "unknown_file", "unknown_method", 0)
            // Departments open on click; other items toggle their selection
            if (isDept) {
                getViewModel().handle(435836)
                deptClickCallback?.invoke()
            } else {
                getViewModel().handle(913612)
            }
        }
    }

    @VMProperty(name = 972296)
    fun onItemDataChanged(itemDataChanged: Variant.Map) {
        val state = CompanyContactsState()
        state.selectedTab = itemDataChanged.getInt("ArchListItemArchItemChangedFields_kIntegerSelectType")
        state.showHeader =
            itemDataChanged.getBoolean("ArchListItemArchItemChangedFields_kBooleanSelectBtnVisible")
        // Any nonzero type marks a department. For example, type 1 fills only title, while type 0
        // fills subtitle, hint and a user map.
        state.showFooter = itemDataChanged.getInt("ArchListItemArchItemChangedFields_kIntegerType") != 0
        if (state.showFooter) {
            state.title = itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringName")
        } else {
            state.subtitle = itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringName")
            state.hint = itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringTitle")
            // A new map holds the person's app id, user id, name and avatar token for the binder.
            state.user = Variant.ofMap()
            state.user.set("app_id", itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringAppId"))
            state.user.set("app_uid", itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringId"))
            state.user.set("nick_name", itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringName"))
            state.user.set("avatar_token", itemDataChanged.getString("ArchListItemArchItemChangedFields_kStringAvatarToken"))
            LoggerHolder.log(6, LogTag.DEFAULT.name, "avatar_token = ${state.user.get("avatar_token")}", null, "unknown_file", "unknown_method", 0)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "level = $level, pos = $position, selectType = ${state.selectedTab}", null, "unknown_file", "unknown_method", 0)
        SearchItemBinder.bind(binding, state)
        // The flag is set after binding, so the click handlers always follow the most recently
        // rendered item.
        isDept = state.showFooter
    }

    /**
     * Keeps level and position for logging, then reports them to the view model. For example,
     * updatePosition(2, 5) sends a map with level 2 and index 5.
     */
    fun updatePosition(level: Int, position: Int) {
        this.level = level
        this.position = position
        getViewModel().handle(
            1027929,
            Variant.ofMap(
                "level" to level,
                "index" to position
            )
        )
    }
}
