/*
 * Shows a sign-in prompt whose logo, title, body and button text come from the SignModel held in
 * the activity-scoped VideoPlayViewModel. onViewCreated looks up the views, then observes the
 * model's sign-dialog value and redraws through bindSignModel on each non-null update. Pressing
 * the button reports the current value to the view model and to any sign consumer registered in
 * CallbackManager, then closes the dialog either way.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.bjyutils.StringUtils;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;

/**
 * 签到Dialog
 */
public class SignDialogFragment extends BaseDialogFragment {

    /**
     * Taken from the activity's ViewModelProvider, so the dialog shares the instance that the
     * activity and its other fragments use.
     */
    @Nullable
    public VideoPlayViewModel viewModel;
    @Nullable
    public ImageView logoView;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView contentView;
    @Nullable
    public TextView btnView;

    /**
     * Writes into the view fields directly, so it must run only after onViewCreated has found
     * them; the observer registered there ensures this for LiveData updates. Missing or empty
     * fields fall back to string resources.
     */
    public final void bindSignModel(@Nullable SignModel signModel) {
        if (signModel == null) {
            return;
        }

        // A prefix check, so https addresses also load remotely; anything else shows the bundled
        // sign-in icon.
        if (!TextUtils.isEmpty(signModel.logo) && signModel.logo.startsWith("http")) {
            Glide.with(SignDialogFragment.this.getContext()).load(signModel.logo).into(SignDialogFragment.this.logoView);
        } else {
            SignDialogFragment.this.logoView.setImageResource(R.drawable.bjy_ic_sign_in);
        }

        if (!TextUtils.isEmpty(signModel.title)) {
            // Title, content and button text pass through the limit helper with 16, 48 and 4
            // characters respectively.
            SignDialogFragment.this.titleView.setText(StringUtils.getLimitedLengthString(signModel.title, 16));
        } else {
            SignDialogFragment.this.titleView.setText(SignDialogFragment.this.getContext().getResources().getString(R.string.bjy_pb_sign_in_title));
        }

        if (!TextUtils.isEmpty(signModel.content)) {
            SignDialogFragment.this.contentView.setText(StringUtils.getLimitedLengthString(signModel.content, 48));
        } else {
            SignDialogFragment.this.contentView.setText(SignDialogFragment.this.getContext().getResources().getString(R.string.bjy_pb_sign_in_content));
        }

        if (!TextUtils.isEmpty(signModel.btnText)) {
            SignDialogFragment.this.btnView.setText(StringUtils.getLimitedLengthString(signModel.btnText, 4));
        } else {
            SignDialogFragment.this.btnView.setText(SignDialogFragment.this.getContext().getResources().getString(R.string.bjy_pb_sign_in));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_pb_layout_sign_in;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
    }

    /**
     * Both cancel queries answer false; the button is the path that closes the dialog here.
     */
    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, when the dialog window exists, to give it a rounded solid background
        // drawable.
        this.getDialog().getWindow().setBackgroundDrawable((new DrawableBuilder()).solidColor(-1).cornerRadius(UtilsKt.getDp(8)).build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.hideTitleBar();
        // Must come before the click and observe setup below, since both use viewModel.
        this.viewModel = (VideoPlayViewModel) (new ViewModelProvider(this.getActivity())).get(VideoPlayViewModel.class);
        this.logoView = (ImageView) view.findViewById(R.id.logo_iv);
        this.titleView = (TextView) view.findViewById(R.id.title_tv);
        this.contentView = (TextView) view.findViewById(R.id.content_tv);
        this.btnView = (TextView) view.findViewById(R.id.btn_tv);
        this.btnView.setBackground((new DrawableBuilder()).solidColor(-14786817).cornerRadius(UtilsKt.getDp(4)).build());
        this.btnView.setOnClickListener((v) -> {
            // The value is read afresh on each call, and a null value skips both onSign and the
            // consumer while still dismissing the dialog.
            if (this.viewModel.getShowSignDialog().getValue() != null) {
                this.viewModel.onSign(this.viewModel.getShowSignDialog().getValue());
                if (CallbackManager.getInstance().getSignModelConsumer() != null) {
                    CallbackManager.getInstance().getSignModelConsumer().accept(this.viewModel.getShowSignDialog().getValue());
                }
            }

            this.dismissAllowingStateLoss();
        });
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed;
        // any current value is delivered when it becomes active.
        this.viewModel.getShowSignDialog().observe(this, (signModel) -> {
            if (signModel != null) {
                this.bindSignModel(signModel);
            }

        });
    }

    @Override
    public void setWindowParams(@NonNull WindowManager.LayoutParams params) {
        // Sets every window parameter itself without calling super: a half dim behind, 320dp
        // width, content height and centred placement.
        params.dimAmount = 0.5F;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = UtilsKt.getDp(320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }
}
