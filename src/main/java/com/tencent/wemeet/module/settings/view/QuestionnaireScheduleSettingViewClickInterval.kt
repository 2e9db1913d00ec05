package com.tencent.wemeet.module.settings.view

/**
 * 问卷调查设置 - 点击间隔
 */
internal object QuestionnaireScheduleSettingViewClickInterval : ()-> Int {
    /**
     * 调用方法
     *
     * @return Int 点击间隔时间
     */
    override fun invoke(): Int = 1000
}
