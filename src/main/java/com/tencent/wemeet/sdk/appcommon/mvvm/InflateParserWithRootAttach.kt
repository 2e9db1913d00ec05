/*
 * Defers inflating the held XmlPullParser via the inflater's baseInflater until invoked, passing
 * attachToRoot explicitly instead of deriving it from whether root is null.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup
import org.xmlpull.v1.XmlPullParser

private class InflateParserWithRootAttach(
    private val inflater: ObservableLayoutInflater,
    private val parser: XmlPullParser,
    private val root: ViewGroup?,
    private val attachToRoot: Boolean
) : () -> View {
    override fun invoke(): View {
        return inflater.baseInflater.inflate(parser, root, attachToRoot)
    }

}
