/*
 * A dialog fragment that shows a logo, title, content and two buttons from a CustomUserModel. The
 * model is passed as a Serializable argument keyed by this class's simple name. setWindowParams
 * and onStart style a centred, dimmed 320dp window. onViewCreated binds the views, fills them from
 * the model and routes button clicks to the public listeners. Clicks do not dismiss the fragment;
 * that is left to the listeners.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.databinding.DialogCustomUserBinding;
import com.baijiayun.livebase.models.CustomUserModel;

import java.io.Serializable;
import java.util.Objects;

public class CustomUserDialog extends BaseDialogFragment {

  protected CustomUserModel customUserModel;
  /**
   * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's lifetime.
   */
  protected DialogCustomUserBinding binding;

  /**
   * Read when a click happens, so it may be set before or after the view is created.
   */
  public View.OnClickListener positiveClickListener;

  public View.OnClickListener negativeClickListener;

  @Override
  public void setWindowParams(WindowManager.LayoutParams windowParams) {
    windowParams.dimAmount = 0.5f;
    // dimAmount only takes effect together with FLAG_DIM_BEHIND, so the flag is added without
    // clearing the others.
    windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    windowParams.width = UtilsKt.getDp(320);
    windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    windowParams.gravity = Gravity.CENTER;
  }

  @Override
  public int getLayoutId() {
    return com.baijiayun.livebase.R.layout.dialog_custom_user;
  }

  @Override
  public boolean isCanceledOnTouchOutside() {
    return false;
  }

  @Override
  public boolean isCanceled() {
    return false;
  }

  @Override
  public void init(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Drops the binding so the destroyed view hierarchy is not held after the view goes away.
    binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    // requireNonNull turns a missing background drawable into an immediate NullPointerException
    // instead of a null background.
    window.setBackgroundDrawable(new DrawableBuilder()
      .baseDrawable(
        Objects.requireNonNull(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bjy_base_bg_custom_dialog, null))
      )
      .cornerRadius(UtilsKt.getDp(4))
      .build()
    );
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    hideTitleBar();
    binding = DialogCustomUserBinding.bind(view);

    // The navigate button gets an outlined rounded background, and the positive button below gets
    // a filled one.
    binding.navigateTv.setBackground(new DrawableBuilder()
            .cornerRadius(UtilsKt.getDp(4))
            .strokeWidth(UtilsKt.getDp(1))
            .strokeColor(0xffdcdee2)
            .build()
    );

    binding.positiveTv.setBackground(new DrawableBuilder()
            .cornerRadius(UtilsKt.getDp(4))
            .solidColor(0xff1e5eff)
            .build()
    );

    if (getArguments() != null) {
      Serializable serializable = getArguments().getSerializable(CustomUserDialog.class.getSimpleName());
      // A missing argument or one of another type leaves the layout's default content.
      if (serializable instanceof CustomUserModel) {
        customUserModel = (CustomUserModel) serializable;
        // A non-zero resource id wins over the URL; a URL is loaded only if it starts with "http",
        // which also covers "https".
        if (customUserModel.logoResId != 0) {
          binding.logoIv.setImageResource(customUserModel.logoResId);
        } else if (!TextUtils.isEmpty(customUserModel.logoUrl) && customUserModel.logoUrl.startsWith("http")) {
          Glide.with(view.getContext()).load(customUserModel.logoUrl).into(binding.logoIv);
        }
        // Each text replaces the layout default only when it is non-empty.
        if (!TextUtils.isEmpty(customUserModel.title)) {
          binding.titleTv.setText(customUserModel.title);
        }
        if (!TextUtils.isEmpty(customUserModel.content)) {
          binding.contentTv.setText(customUserModel.content);
        }
        if (!TextUtils.isEmpty(customUserModel.positiveText)) {
          binding.positiveTv.setText(customUserModel.positiveText);
        }
        if (!TextUtils.isEmpty(customUserModel.navigateText)) {
          binding.navigateTv.setText(customUserModel.navigateText);
        }
      }
    }

    binding.positiveTv.setOnClickListener(v -> {
      if (positiveClickListener != null) {
        positiveClickListener.onClick(v);
      }
    });

    // The navigate button reports through negativeClickListener.
    binding.navigateTv.setOnClickListener(v -> {
      if (negativeClickListener != null) {
        negativeClickListener.onClick(v);
      }
    });
  }

  public void setOnNegativeClickListener(View.OnClickListener onClickListener) {
    this.negativeClickListener = onClickListener;
  }

  public void setOnPositiveClickListener(View.OnClickListener onClickListener) {
    this.positiveClickListener = onClickListener;
  }
}
