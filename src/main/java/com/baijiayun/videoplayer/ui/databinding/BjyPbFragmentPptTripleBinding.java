/*
 * Binds the courseware panel layout to its tab strip and pager. inflate builds
 * bjy_pb_fragment_ppt_triple and hands the root to bind, which looks up the tab first and the
 * pager second. A missing view ends the lookup and throws with that view's resource name, so a
 * finished binding holds both views.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the three-part playback's courseware panel: the tab strip and the pager of
 * its outline and preview pages.
 */
public final class BjyPbFragmentPptTripleBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  public BjyPbFragmentPptTripleBinding(@NonNull View root, @NonNull TabLayout tab,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbFragmentPptTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPptTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_fragment_ppt_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentPptTripleBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break leaves this labeled block, skips the constructor and falls through to the throw;
    // only the return exits normally.
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BjyPbFragmentPptTripleBinding(rootView, tab, viewPager);
    }
    // If both views are missing, only the tab's ID is reported, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
