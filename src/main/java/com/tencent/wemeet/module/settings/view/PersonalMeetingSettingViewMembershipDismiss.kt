package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

/**
 * 个人会议设置 - 会员弹窗关闭监听器
 */
internal class PersonalMeetingSettingViewMembershipDismiss(
    private val actionSheet: ActionSheet
) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {

    /**
     * 调用方法
     *
     * 实现选择回调逻辑
     *
     * @param view 视图可空参数
     * @param i 索引参数
     * @param item ActionSheet项可空参数
     */
    override fun invoke(
        view: View?, 
        i: Int, 
        item: IActionSheet.ActionSheetItem?
    ) = onItemSelected(view, i, item)
    
    /**
     * 处理会员选项选择事件
     *
     * 关闭动作表单
     *
     * @param view 视图可空参数
     * @param i 索引参数
     * @param item ActionSheet项可空参数
     */
    fun onItemSelected(view: View?, i: Int, item: IActionSheet.ActionSheetItem?) {
        // Any selection closes the sheet with its animation, whatever the index or item is,
        // including when both are null.
        actionSheet.dismissAnimated()
    }

}
