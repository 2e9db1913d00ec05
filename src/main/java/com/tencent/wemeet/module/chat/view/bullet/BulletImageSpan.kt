package com.tencent.wemeet.module.chat.view.bullet

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Icon shown in place of one character of a bullet's text. */
class BulletImageSpan(drawable: Drawable) : ImageSpan(drawable)
