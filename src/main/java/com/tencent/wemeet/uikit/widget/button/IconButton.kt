package com.tencent.wemeet.uikit.widget.button

import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.IStatefulView

/**
 * 设置图片资源
 */
interface IconButton : ThemeObserver, IStatefulView {

    /**
     * Resource reference for the icon, held as a String rather than an Int id.
     */
    var imageResId: String

}
