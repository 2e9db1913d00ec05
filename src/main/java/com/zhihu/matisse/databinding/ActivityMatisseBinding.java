/*
 * Binds the activity_matisse layout by looking up its required child views once and holding them
 * in final fields. inflate creates the layout and passes the root to bind. bind checks each id in
 * turn and either builds the binding or throws, naming the first id that was not found.
 */
package com.zhihu.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.ui.widget.CheckRadioView;

public final class ActivityMatisseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final TextView buttonPreview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView selectedAlbum;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views that are already found; bind is the path that checks none is missing before
   * calling it.
   */
  public ActivityMatisseBinding(@NonNull RelativeLayout root, @NonNull FrameLayout bottomToolbar,
      @NonNull TextView buttonApply, @NonNull TextView buttonPreview,
      @NonNull FrameLayout container, @NonNull FrameLayout emptyView,
      @NonNull TextView emptyViewContent, @NonNull CheckRadioView original,
      @NonNull LinearLayout originalLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView selectedAlbum, @NonNull Toolbar toolbar) {
    this.root = root;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.buttonPreview = buttonPreview;
    this.container = container;
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.original = original;
    this.originalLayout = originalLayout;
    this.rootLayout = rootLayout;
    this.selectedAlbum = selectedAlbum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMatisseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatisseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout root, not the parent, is
    // returned. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_matisse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatisseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break out of this labeled block therefore leaves id
    // holding the view that was missing, so the code after the block can report it.
    missingId: {
      id = R.id.bottom_toolbar;
      FrameLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.button_apply;
      TextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_preview;
      TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      TextView emptyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.original;
      CheckRadioView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      // No lookup here: rootLayout is the root view itself, so root and rootLayout refer to the
      // same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selected_album;
      TextView selectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlbum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ActivityMatisseBinding((RelativeLayout) rootView, bottomToolbar, buttonApply,
          buttonPreview, container, emptyView, emptyViewContent, original, originalLayout,
          rootLayout, selectedAlbum, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
