/*
 * Mutable holder for one option row: icon, title, subtitle, enabled flag and action value.
 */
package com.tencent.wemeet.module.account.view

internal class OptionItem {
    /** 选项的图标资源，默认为 -1 */
    var iconRes = -1

    /** 选项的标题 */
    var title = ""

    /** 选项的副标题 */
    var subtitle = ""

    /** 选项的动作是否可用 */
    var isEnabled = false

    /** 选项的动作 */
    var action: Int = -1
}
