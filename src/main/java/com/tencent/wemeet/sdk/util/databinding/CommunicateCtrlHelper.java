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
 * Binding for wm_uikit_history_card, the content of WmHistoryCardView.
 */
public final class CommunicateCtrlHelper implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private CommunicateCtrlHelper(@NonNull View rootView, @NonNull TextView number, @NonNull TextView owner, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.number = number;
    this.owner = owner;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicateCtrlHelper create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_history_card, parent);
    return bind(parent);
  }

  @NonNull
  public static CommunicateCtrlHelper bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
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

      return new CommunicateCtrlHelper(rootView, number, owner, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
