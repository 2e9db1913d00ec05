/*
 * Binds the screen share icon layout's image view and name text view to fields, inflating the
 * layout into a required parent that then serves as the root, and throwing with the resource name
 * of whichever id is missing first.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;

public final class ScreenShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nameTV;

  private ScreenShareBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.iv = iv;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * getRoot returns parent itself, since the layout is attached to it and its children are looked
   * up under it.
   */
  @NonNull
  public static ScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_screen_share_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // iv is checked before nameTV, so if both are missing only iv is reported.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      return new ScreenShareBinding(rootView, iv, nameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
