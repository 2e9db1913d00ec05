/*
 * Wraps a two-item list dialog, built once in the constructor. Tapping the first item calls
 * onChooseAnim and the second calls onChooseStatic. show and isShowing pass straight to the
 * dialog.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import android.app.AlertDialog;
import android.content.Context;

/** Asks whether a file is uploaded as animated or as still courseware. */
public class BaseCourseWareUploadDialog {
    public interface IOnChooseUploadTypeListener {
        void onChooseAnim();

        void onChooseStatic();
    }

    private final AlertDialog dialog;

    public BaseCourseWareUploadDialog(Context context, IOnChooseUploadTypeListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{"动效课件（PPT、PPTX）", "普通课件（文档、图片）"}, (d, which) -> {
                    // which is the tapped item's index, so any index other than 0 counts as the
                    // still choice; a setItems list closes itself after the tap.
                    if (which == 0) listener.onChooseAnim();
                    else listener.onChooseStatic();
                })
                .create();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
