/*
 * Applies a chosen membership option to the personal meeting setting view when an action sheet
 * item is picked. Title and index come from shared references captured at construction, not from
 * the callback's index or item. They are read only when the tap happens, so whatever the creator
 * last wrote into them is what gets shown and stored.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import kotlin.jvm.internal.Ref

/**
 * 个人会议设置 - 会员选项选择监听器
 */
internal class PersonalMeetingSettingViewMembershipItemSelected(
    private val settingView: PersonalMeetingSettingView,
    private val titleRef: Ref.ObjectRef<String>,
    private val indexRef: Ref.IntRef
) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit{

    /**
     * 调用方法
     *
     * 实现选择回调逻辑
     */
    override fun invoke(
        view: View?, 
        i: Int, 
        item: IActionSheet.ActionSheetItem?
    ) {
        onItemSelected(view, i, item)
    }

    /**
     * 处理会员选项选择事件
     *
     * 设置会员字符串和更新会员索引
     *
     * @param view 视图可空参数
     * @param i 索引参数
     * @param item ActionSheet项可空参数
     */
    fun onItemSelected(
        view: View?, 
        i: Int, 
        item: IActionSheet.ActionSheetItem?
    ) {
        // The label and the stored position are written together so the visible membership type
        // and the index stay in step.
        settingView.binding.tvPersonalMeetingMembershipType.text = titleRef.element
        settingView.position = indexRef.element
    }
}
