/*
 * Binds the custom user dialog layout, a LinearLayout root with a logo, a title, scrollable
 * content text and two action text views. inflate builds the tree and delegates to bind. bind
 * treats the root itself as the container, resolves the other six views by ID, and stops at the
 * first missing one with a NullPointerException naming it. A returned instance therefore always
 * has every field set, with container and rootView referring to the same view.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;

public final class DialogCustomUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView navigateTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  public DialogCustomUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ScrollView contentContainer, @NonNull TextView contentTv, @NonNull ImageView logoIv,
      @NonNull TextView navigateTv, @NonNull TextView positiveTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.logoIv = logoIv;
    this.navigateTv = navigateTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_custom_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById only searches below rootView and cannot find the root, so the root is
      // cast directly; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // Each step sets id before its lookup, so after a break id names exactly the missing view;
      // for example it is R.id.logo_iv when content_container and content_tv exist but logo_iv
      // does not.
      id = R.id.content_container;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.navigate_tv;
      TextView navigateTv = ViewBindings.findChildViewById(rootView, id);
      if (navigateTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCustomUserBinding((LinearLayout) rootView, container, contentContainer,
          contentTv, logoIv, navigateTv, positiveTv, titleTv);
    }
    // getResourceName gives the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
