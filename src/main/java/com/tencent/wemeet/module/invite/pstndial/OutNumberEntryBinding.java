/*
 * Holds references to the out-number text and its title text in the wm_invite_out_number_entry
 * layout, whose views are added directly into a caller-supplied parent. inflate attaches that
 * layout to the parent and passes the parent to bind. bind resolves both texts by ID and returns
 * the holder only when both exist.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;

public final class OutNumberEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView outNumberText;

  @NonNull
  public final TextView outNumberTitleText;

  private OutNumberEntryBinding(@NonNull View rootView, @NonNull TextView outNumberText,
      @NonNull TextView outNumberTitleText) {
    this.rootView = rootView;
    this.outNumberText = outNumberText;
    this.outNumberTitleText = outNumberTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OutNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the inflater attaches the views to it, so bind searches the parent.
    inflater.inflate(R.layout.wm_invite_out_number_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static OutNumberEntryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if tvOutNumber is found but tvOutNumberTitle is not, the
    // thrown message ends with the id/tvOutNumberTitle resource name.
    missingId: {
      id = R.id.tvOutNumber;
      TextView outNumberText = ViewBindings.findChildViewById(rootView, id);
      if (outNumberText == null) {
        break missingId;
      }

      id = R.id.tvOutNumberTitle;
      TextView outNumberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (outNumberTitleText == null) {
        break missingId;
      }

      return new OutNumberEntryBinding(rootView, outNumberText, outNumberTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
