/*
 * Holds typed references to the eight views of the AI settings entry layout. These are the
 * beauty-face and virtual-background rows, each with a container, a title, a content text and an
 * arrow. inflate adds the layout's views into a caller-supplied parent and then hands that parent
 * to bind, so the binding's root is the parent itself rather than a separately inflated view. bind
 * looks each id up in a fixed order and either builds the binding or throws, naming the first id
 * not found.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * 入会 AI 设置的入口布局类。其中会包含美颜设置和虚拟背景设置两个部分
 */
public final class AiSettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when the binding is built through inflate, this is the parent passed
   * in, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout settingBeautyFaceEntryContainer;

  @NonNull
  public final ConstraintLayout settingVirtualBgEntryContainer;

  @NonNull
  public final TextView tvBeautyFaceArrow;

  @NonNull
  public final TextView tvBeautyFaceContent;

  @NonNull
  public final TextView tvBeautyFaceTitle;

  @NonNull
  public final TextView tvVirtualBgArrow;

  @NonNull
  public final TextView tvVirtualBgContent;

  @NonNull
  public final TextView tvVirtualBgTitle;

  private AiSettingsBinding(@NonNull View rootView,
      @NonNull ConstraintLayout settingBeautyFaceEntryContainer,
      @NonNull ConstraintLayout settingVirtualBgEntryContainer,
      @NonNull TextView tvBeautyFaceArrow, @NonNull TextView tvBeautyFaceContent,
      @NonNull TextView tvBeautyFaceTitle, @NonNull TextView tvVirtualBgArrow,
      @NonNull TextView tvVirtualBgContent, @NonNull TextView tvVirtualBgTitle) {
    this.rootView = rootView;
    this.settingBeautyFaceEntryContainer = settingBeautyFaceEntryContainer;
    this.settingVirtualBgEntryContainer = settingVirtualBgEntryContainer;
    this.tvBeautyFaceArrow = tvBeautyFaceArrow;
    this.tvBeautyFaceContent = tvBeautyFaceContent;
    this.tvBeautyFaceTitle = tvBeautyFaceTitle;
    this.tvVirtualBgArrow = tvVirtualBgArrow;
    this.tvVirtualBgContent = tvVirtualBgContent;
    this.tvVirtualBgTitle = tvVirtualBgTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null, because the layout is added straight into it; a null
   * parent fails with a NullPointerException whose message is "parent", before any inflation
   * happens.
   */
  @NonNull
  public static AiSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to parent, and its return value is ignored;
    // bind then runs every lookup across all views under parent.
    inflater.inflate(R.layout.wm_join_meeting_ai_settings, parent);
    return bind(parent);
  }

  @NonNull
  public static AiSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id at the view
    // that was missing. For example, if the beauty-face container is found but the
    // virtual-background container is not, the exception names the virtual-background container
    // and no later ids are searched.
    missingId: {
      id = R.id.settingBeautyFaceEntryContainer;
      ConstraintLayout settingBeautyFaceEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingBeautyFaceEntryContainer == null) {
        break missingId;
      }

      id = R.id.settingVirtualBgEntryContainer;
      ConstraintLayout settingVirtualBgEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingVirtualBgEntryContainer == null) {
        break missingId;
      }

      id = R.id.tvBeautyFaceArrow;
      TextView tvBeautyFaceArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyFaceArrow == null) {
        break missingId;
      }

      id = R.id.tvBeautyFaceContent;
      TextView tvBeautyFaceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyFaceContent == null) {
        break missingId;
      }

      id = R.id.tvBeautyFaceTitle;
      TextView tvBeautyFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyFaceTitle == null) {
        break missingId;
      }

      id = R.id.tvVirtualBgArrow;
      TextView tvVirtualBgArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBgArrow == null) {
        break missingId;
      }

      id = R.id.tvVirtualBgContent;
      TextView tvVirtualBgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBgContent == null) {
        break missingId;
      }

      id = R.id.tvVirtualBgTitle;
      TextView tvVirtualBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBgTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the binding is non-null.
      return new AiSettingsBinding(rootView, settingBeautyFaceEntryContainer,
          settingVirtualBgEntryContainer, tvBeautyFaceArrow, tvBeautyFaceContent,
          tvBeautyFaceTitle, tvVirtualBgArrow, tvVirtualBgContent, tvVirtualBgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
