/*
 * Binds a dialog layout rooted at a CardView: title, description, content and app-name text, an
 * app icon, a divider, and two text-view buttons inside a button row. bind looks up ten children
 * in a fixed order and builds the binding only when every one is present; otherwise it reports the
 * first absent id. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.R;

public final class WebDialogBinding implements ViewBinding {
  /**
   * Named cardRoot rather than rootView, but getRoot returns it all the same.
   */
  @NonNull
  private final CardView cardRoot;

  /**
   * These buttons are TextViews, not Button widgets; a view of an incompatible class under this id
   * throws ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Held as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llIconAppName;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private WebDialogBinding(@NonNull CardView cardRoot, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull View dividingLine, @NonNull ImageView ivAppIcon,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llIconAppName,
      @NonNull TextView tvAppName, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.cardRoot = cardRoot;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dividingLine = dividingLine;
    this.ivAppIcon = ivAppIcon;
    this.llButton = llButton;
    this.llIconAppName = llIconAppName;
    this.tvAppName = tvAppName;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return cardRoot;
  }

  /**
   * Lookups run from btnNegative through tvTitle. If tvDesc and tvTitle are both absent, the
   * exception names tvDesc.
   */
  @NonNull
  public static WebDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llIconAppName;
      LinearLayout llIconAppName = ViewBindings.findChildViewById(rootView, id);
      if (llIconAppName == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast happens only after all ten lookups pass.
      return new WebDialogBinding((CardView) rootView, btnNegative, btnPositive, dividingLine,
          ivAppIcon, llButton, llIconAppName, tvAppName, tvContent, tvDesc, tvTitle);
    }
    // id holds the failed lookup when control breaks out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
