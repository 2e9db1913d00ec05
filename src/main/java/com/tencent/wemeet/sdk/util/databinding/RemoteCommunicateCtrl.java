/*
 * Binds the card layout's three text views after merging that layout into a caller's container.
 * The factory is named create rather than inflate but follows the same steps: reject a null
 * container, inflate into it, bind from it. bind finds state, time and title in that order and
 * throws with the first missing id's name.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_card, the content of WmCardView.
 */
public final class RemoteCommunicateCtrl implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RemoteCommunicateCtrl(@NonNull View rootView, @NonNull TextView state, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.state = state;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCommunicateCtrl create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null container is rejected with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_card, parent);
    // Binding from parent makes getRoot return the container.
    return bind(parent);
  }

  @NonNull
  public static RemoteCommunicateCtrl bind(@NonNull View rootView) {
    int id;
    missingId: {
      // state is checked first. If only title is missing, the first two lookups succeed and the
      // message names title.
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RemoteCommunicateCtrl(rootView, state, time, title);
    }
    // Resolves the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
