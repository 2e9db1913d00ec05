/*
 * Binds the simultaneous-listener layout's channel name text and icon. inflate attaches
 * R.layout.wm_in_meeting_simultaneous_listener_layout to a required parent and binds that parent,
 * so the parent becomes the binding's root. bind can also be used on an existing view; it checks
 * the children in order and throws a NullPointerException naming the first ID that is missing. The
 * root is stored as a plain View with no cast.
 */
package com.tencent.wemeet.module.siminterpret.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.siminterpret.R;

public final class SimultaneousInterpretBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView siInterpretIcon;

  private SimultaneousInterpretBinding(@NonNull View rootView, @NonNull TextView channelName,
      @NonNull ImageView siInterpretIcon) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.siInterpretIcon = siInterpretIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this returns the caller's parent, which now holds the inflated children.
    return rootView;
  }

  @NonNull
  public static SimultaneousInterpretBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because @NonNull is not enforced at runtime; a null parent would
    // otherwise leave the inflated views with no container to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The return value is ignored; with parent as the root, the inflated children are attached to
    // parent and found there by bind.
    inflater.inflate(R.layout.wm_in_meeting_simultaneous_listener_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SimultaneousInterpretBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the failure message names the lookup that broke out.
      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The icon field siInterpretIcon is found under the ID siIcon.
      id = R.id.siIcon;
      ImageView siInterpretIcon = ViewBindings.findChildViewById(rootView, id);
      if (siInterpretIcon == null) {
        break missingId;
      }

      return new SimultaneousInterpretBinding(rootView, channelName, siInterpretIcon);
    }
    // Reached only through a break, and names the first of the two children that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
