/*
 * Holds references to the calling background image, the calling and call-others texts, and an
 * open-keyboard group made of a layout, an icon and a text. These come from the
 * wm_invite_pstn_calling_view layout, whose views are added directly into a caller-supplied
 * parent. inflate attaches that layout to the parent and hands the parent to bind. bind resolves
 * all six children by ID in a fixed order and builds the holder only when every one is found;
 * otherwise it throws and names the first missing ID.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;

public final class PSTNCallingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView callingBgImage;

  @NonNull
  public final TextView callOthersText;

  @NonNull
  public final TextView callingText;

  @NonNull
  public final ImageView openKeyboardIcon;

  /**
   * Bound from llOpenKeyboard; openKeyboardIcon and openKeyboardText are found by their own IDs,
   * and bind does not check that they are nested inside this layout.
   */
  @NonNull
  public final LinearLayout openKeyboardLayout;

  @NonNull
  public final TextView openKeyboardText;

  /**
   * Parameters run images, then layout, then texts, which is not the field declaration order. The
   * three adjacent TextView parameters could be swapped without a compile error, so the call in
   * bind must keep this order.
   */
  private PSTNCallingViewBinding(@NonNull View rootView, @NonNull ImageView callingBgImage,
      @NonNull ImageView openKeyboardIcon, @NonNull LinearLayout openKeyboardLayout,
      @NonNull TextView callOthersText, @NonNull TextView callingText,
      @NonNull TextView openKeyboardText) {
    this.rootView = rootView;
    this.callingBgImage = callingBgImage;
    this.openKeyboardIcon = openKeyboardIcon;
    this.openKeyboardLayout = openKeyboardLayout;
    this.callOthersText = callOthersText;
    this.callingText = callingText;
    this.openKeyboardText = openKeyboardText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSTNCallingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent fails by name instead of reaching the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the views to it, so bind is given the parent to
    // search.
    inflater.inflate(R.layout.wm_invite_pstn_calling_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PSTNCallingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivCallingBg, ivOpenKeyboardIcon, llOpenKeyboard, tvCallOthers, tvCallingText,
    // tvOpenKeyboard. Because id is set before each one, if only tvCallingText is missing, the
    // error ends with id/tvCallingText.
    missingId: {
      id = R.id.ivCallingBg;
      ImageView callingBgImage = ViewBindings.findChildViewById(rootView, id);
      if (callingBgImage == null) {
        break missingId;
      }

      id = R.id.ivOpenKeyboardIcon;
      ImageView openKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (openKeyboardIcon == null) {
        break missingId;
      }

      id = R.id.llOpenKeyboard;
      LinearLayout openKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (openKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.tvCallOthers;
      TextView callOthersText = ViewBindings.findChildViewById(rootView, id);
      if (callOthersText == null) {
        break missingId;
      }

      id = R.id.tvCallingText;
      TextView callingText = ViewBindings.findChildViewById(rootView, id);
      if (callingText == null) {
        break missingId;
      }

      id = R.id.tvOpenKeyboard;
      TextView openKeyboardText = ViewBindings.findChildViewById(rootView, id);
      if (openKeyboardText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order;
      // the constructor maps each one to its field by name.
      return new PSTNCallingViewBinding(rootView, callingBgImage, openKeyboardIcon,
          openKeyboardLayout, callOthersText, callingText, openKeyboardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
