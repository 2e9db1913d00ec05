/*
 * Confirmation dialog for drag control built on the shared custom user dialog. It hides the
 * navigate button, fills in default button and body text when none was supplied, centres the body
 * and fixes the window height.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.ui.R;

public class DragControllerDialog extends CustomUserDialog {

    public DragControllerDialog() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.navigateTv.setVisibility(View.GONE);
        // Defaults apply when there is no model at all or when the field is empty, so any supplied
        // text is kept.
        if (this.customUserModel == null || TextUtils.isEmpty(this.customUserModel.positiveText)) {
            this.binding.positiveTv.setText(this.getString(R.string.bjy_player_background_play_dialog_negative_text));
        }

        if (this.customUserModel == null || TextUtils.isEmpty(this.customUserModel.content)) {
            this.binding.contentTv.setText(this.getString(R.string.bjy_pb_drag_controller_content));
        }

        this.binding.contentTv.setGravity(17);
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        super.setWindowParams(params);
        // Set after super so this height replaces whatever the base assigned.
        params.height = UtilsKt.getDp(220);
    }
}
