// Stand-in for the rich-text library: a tap on a link; true when the listener handled it.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
