/*
 * Shows a dialog with a title, a cancel button and one row per join mode, all filled from a map
 * the view model pushes. onFinishInflate sets the lateinit child views and wires cancel, so it has
 * to run before onMapUiData touches them. onMapUiData inflates rows only when the number of
 * actions changes, and keeps them in itemViews with their count in itemCount. On every update it
 * rebinds each row's icon, texts and click handler, and a click sends that row's integer type back
 * to the view model.
 */
package com.tencent.wemeet.module.joinmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.loader.DensityConverter

@WemeetModule(name = "join_meeting")
class SelectJoinModeDialogView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {
    companion object

    private lateinit var titleView: TextView
    private lateinit var cancelButton: TextView
    private lateinit var joinModeLayout: LinearLayout
    /**
     * Number of rows currently built. It starts at 0, so the first non-empty action list always
     * builds rows.
     */
    private var itemCount = 0
    /**
     * Inflated rows, kept in list-index order so row i is bound to action i. The list is created
     * on the first update that carries actions.
     */
    private var itemViews: MutableList<View>? = null
    override val viewModelType: Int get() {
        return 835998417
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.tvTitle)
        cancelButton = findViewById(R.id.btCancel)
        joinModeLayout = findViewById(R.id.layoutSelectJoinModeSetting)
        // Cancel sends event 769001 with no argument.
        cancelButton.setOnClickListener { viewModel.handle(769001) }
    }

    @VMProperty(name = 1049142)
    fun onMapUiData(value: Variant.Map) {
        with(value) {
            titleView.text = getString("SelectJoinModeUiDataFields_kStringTitle")
            cancelButton.text = getString("SelectJoinModeUiDataFields_kStringCancelActionTitle")
            //遍历ActionsList类型中的数据
            if (this.has("SelectJoinModeUiDataFields_kPtrActions")) {
                (this.getOrNull("SelectJoinModeUiDataFields_kPtrActions")?.asList())?.apply {
                    if (this@SelectJoinModeDialogView.itemViews == null) {
                        this@SelectJoinModeDialogView.itemViews = mutableListOf()
                    }

                    // An empty list returns early and leaves existing rows and itemCount as they
                    // were, so rows from an earlier update stay on screen without being rebound.
                    if (this@apply.sizeDeprecated() == 0) {
                        return@apply
                    }
                    // Rows are rebuilt only when the size differs. For example, going from 2
                    // actions to 3 clears both containers and inflates 3 rows, while a second list
                    // of 3 reuses the views and only rebinds them.
                    if (this@SelectJoinModeDialogView.itemCount != this.sizeDeprecated()) {
                        joinModeLayout.removeAllViews()
                        this@SelectJoinModeDialogView.itemViews?.clear()

                        for (t in this@apply.indices) {
                            val child = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                // Only rows above the last one get a 12dp bottom margin. With 3
                                // actions, indices 0 and 1 get the gap and index 2 gets none.
                                if (t != sizeDeprecated() - 1) {
                                    bottomMargin = DensityConverter.dpToPx(12f)
                                }
                            }
                            val childView = LayoutInflater.from(context)
                                .inflate(R.layout.wm_select_join_mode_item, null)
                            joinModeLayout.addView(
                                childView,
                                t,
                                child
                            )
                            this@SelectJoinModeDialogView.itemViews?.add(childView)
                        }
                        this@SelectJoinModeDialogView.itemCount = this.sizeDeprecated()
                    }
                    // This runs on every non-empty update, whether or not rows were rebuilt, and
                    // reads each action as a map copied from the list entry at the same index.
                    this@SelectJoinModeDialogView.itemViews?.forEachIndexed { index, it ->
                        val itemMap = this[index].asMap().copy()
                        val ivIcon = it.findViewById<ImageView>(R.id.ivIcon)!!
                        val type = itemMap.getInt("type")
                        ivIcon.background =
                            when (type) {
                                0 -> {
                                    ResourcesCompat.getDrawable(resources, R.drawable.wm_select_join_device, null)
                                }

                                1 -> {
                                    ResourcesCompat.getDrawable(resources, R.drawable.wm_select_change_device, null)
                                }

                                else -> {
                                    ResourcesCompat.getDrawable(resources, R.drawable.wm_select_join_device, null)
                                }
                            }
                        with(TextViewUtils) {
                            it.findViewById<TextView>(R.id.tvSelectJoinModeTitle)!!
                                .setTextIfChanged(itemMap.getString("title"))
                            it.findViewById<TextView>(R.id.tvSelectJoinModeDesc)!!
                                .setTextIfChanged(itemMap.getString("desc"))
                        }
                        // The listener is replaced on every update and captures this update's
                        // type, so a click always sends the latest type with event 375622.
                        it.setOnClickListener {
                            viewModel.handle(
                                375622,
                                Variant.ofInt(type)
                            )
                        }
                    }
                }
            }
        }
    }
}
