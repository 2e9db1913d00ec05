/*
 * Holds the LinearLayout root of bjy_fragment_emoji and its single ViewPager. inflate builds the
 * layout and passes the root to bind. bind throws unless a ViewPager with id
 * fragment_emoji_container_viewpager sits below the root.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.live.ui.R;

public final class BjyFragmentEmojiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager fragmentEmojiContainerViewpager;

  public BjyFragmentEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager fragmentEmojiContainerViewpager) {
    this.rootView = rootView;
    this.fragmentEmojiContainerViewpager = fragmentEmojiContainerViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to turn into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so inflate returns the LinearLayout root itself; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ViewPager is the only required child. A root that is not a LinearLayout throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BjyFragmentEmojiBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.fragment_emoji_container_viewpager;
      ViewPager fragmentEmojiContainerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmojiContainerViewpager == null) {
        break missingId;
      }

      return new BjyFragmentEmojiBinding((LinearLayout) rootView, fragmentEmojiContainerViewpager);
    }
    // Reached only when the ViewPager lookup returned null; id still names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
