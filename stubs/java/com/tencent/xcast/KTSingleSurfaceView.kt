// Stand-in for the media engine's surface render view (part of the xcast engine, which can't be had
// here): the same as the texture variant, since the stand-in draws nothing.
package com.tencent.xcast

import android.content.Context

class KTSingleSurfaceView(context: Context) : XCSingleTextureView(context)
