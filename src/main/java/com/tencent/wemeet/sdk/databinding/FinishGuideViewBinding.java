/*
 * Gives typed access to eleven views of the wm_finish_guide_view layout: two image views, a
 * button, three text views, a LinearLayout, two Guidelines and two plain Views. inflate adds the
 * layout's views directly into a parent supplied by the caller and then binds that parent, so the
 * root of the binding is the caller's parent, not a view created from the layout. bind also works
 * on any view that already contains these children. Each lookup in bind must succeed, otherwise an
 * exception names the missing id, so a binding that is returned holds no null field.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class FinishGuideViewBinding implements ViewBinding {
  /**
   * Typed only as View, because inflate stores whatever ViewGroup the caller passed in as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button jumpDetailButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout rootCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final Guideline verLineLeft;

  @NonNull
  public final Guideline verLineRight;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private FinishGuideViewBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull Button jumpDetailButton, @NonNull TextView contentText,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout rootCard,
      @NonNull TextView titleText, @NonNull TextView topTitleText, @NonNull Guideline verLineLeft,
      @NonNull Guideline verLineRight, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.jumpDetailButton = jumpDetailButton;
    this.contentText = contentText;
    this.backgroundImage = backgroundImage;
    this.rootCard = rootCard;
    this.titleText = titleText;
    this.topTitleText = topTitleText;
    this.verLineLeft = verLineLeft;
    this.verLineRight = verLineRight;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected explicitly. Without a
    // parent the inflated views would be attached nowhere, and bind(parent) would have nothing to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate attaches the new views to parent and returns
    // parent, so the return value can be ignored. If parent already holds children with the same
    // ids, the lookups in bind may find those earlier children first.
    inflater.inflate(R.layout.wm_finish_guide_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FinishGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break therefore exits with id set to the first missing
    // view, and the message below names that view.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnJumpDetail;
      Button btnJumpDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpDetail == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgBackGround;
      ImageView imgBackGround = ViewBindings.findChildViewById(rootView, id);
      if (imgBackGround == null) {
        break missingId;
      }

      id = R.id.rootCard;
      LinearLayout rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.verLineLeft;
      // Guidelines are looked up like any other child. A layout without them fails here with the
      // missing-id exception.
      Guideline verLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (verLineLeft == null) {
        break missingId;
      }

      id = R.id.ver_line_right;
      Guideline verLineRight = ViewBindings.findChildViewById(rootView, id);
      if (verLineRight == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so this binding accepts any View as its root as
      // long as all eleven children are found beneath it.
      return new FinishGuideViewBinding(rootView, btnClose, btnJumpDetail, content, imgBackGround,
          rootCard, title, topTitle, verLineLeft, verLineRight, view3, view4);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
