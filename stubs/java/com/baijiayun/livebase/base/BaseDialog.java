// Stand-in for the live-class SDK's dialog base (the SDK core is not in the tree): a plain
// platform dialog with the theme it is given.
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
