/*
 * Binds the two views of an area button, a loading icon and its text label, found by id under a
 * root view. inflate attaches the area-button layout to the given parent and binds against that
 * parent. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

public final class AreaButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final TextView areaButtonText;

  private AreaButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView loadingIcon,
      @NonNull TextView areaButtonText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.areaButtonText = areaButtonText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land inside parent rather than being returned, so the returned binding's root is
    // parent itself.
    inflater.inflate(R.layout.wm_uikit_area_button, parent);
    return bind(parent);
  }

  @NonNull
  public static AreaButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is searched before the text, so when both are absent the exception names
      // R.id.ivLoading.
      id = R.id.ivLoading;
      AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tvAreaButton;
      TextView areaButtonText = ViewBindings.findChildViewById(rootView, id);
      if (areaButtonText == null) {
        break missingId;
      }

      return new AreaButtonBinding(rootView, loadingIcon, areaButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
