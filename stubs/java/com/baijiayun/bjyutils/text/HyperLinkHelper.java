// Stand-in for the live-class SDK's link helper (its utilities are not in the tree): makes the
// web addresses in a text view's text tappable.
package com.baijiayun.bjyutils.text;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

public class HyperLinkHelper {
    public static void applyUrlSpan(TextView textView) {
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        // The mask is applied when the text is set.
        textView.setText(textView.getText());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
