/*
 * Binds the channel-selection screen: a back button, a RecyclerView list and a title, all found by
 * ID under a ConstraintLayout root. bind checks the children in order and throws a
 * NullPointerException naming the first ID that is missing. channelSelectLayout is not looked up;
 * it is the root itself cast to ConstraintLayout, so it can never be reported missing.
 */
package com.tencent.wemeet.module.siminterpret.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.siminterpret.R;

public final class ChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ConstraintLayout channelSelectLayout;

  @NonNull
  public final TextView channelSelectTitle;

  private ChannelSelectBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btnBack,
      @NonNull RecyclerView channelList, @NonNull ConstraintLayout channelSelectLayout,
      @NonNull TextView channelSelectTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.channelList = channelList;
    this.channelSelectLayout = channelSelectLayout;
    this.channelSelectTitle = channelSelectTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is updated before each lookup so the failure message can name whichever
      // lookup broke out.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      // Assigned from the root without a search, so it needs no null check and no id update.
      ConstraintLayout channelSelectLayout = (ConstraintLayout) rootView;

      id = R.id.channelSelectTitle;
      TextView channelSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelSelectTitle == null) {
        break missingId;
      }

      // The root is cast twice, once for rootLayout and once through channelSelectLayout; a root
      // of any other type fails here with ClassCastException.
      return new ChannelSelectBinding((ConstraintLayout) rootView, btnBack, channelList,
          channelSelectLayout, channelSelectTitle);
    }
    // Reached only by a break, and names the last ID assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
