/*
 * Holds typed references to the fragment_qa_interactive layout's LinearLayout root and four
 * children: an exit image, a TabLayout, a ViewPager and a send text button. inflate builds the
 * layout unattached, adds it to the parent only on request, and passes it to bind. bind looks each
 * child up by id and throws a NullPointerException naming the first missing one.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.liveuibase.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQaInteractiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView qaExitTv;

  @NonNull
  public final TabLayout qaTablayout;

  @NonNull
  public final ViewPager qaViewpager;

  @NonNull
  public final TextView sendQaBtn;

  public FragmentQaInteractiveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView qaExitTv, @NonNull TabLayout qaTablayout,
      @NonNull ViewPager qaViewpager, @NonNull TextView sendQaBtn) {
    this.rootView = rootView;
    this.qaExitTv = qaExitTv;
    this.qaTablayout = qaTablayout;
    this.qaViewpager = qaViewpager;
    this.sendQaBtn = sendQaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root rather than the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_qa_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaInteractiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Children are checked in the order exit, tabs, pager, send. For example, if both the pager
    // and the send button are missing, only qa_viewpager is reported.
    missingId: {
      id = R.id.qa_exit_tv;
      AppCompatImageView qaExitTv = ViewBindings.findChildViewById(rootView, id);
      if (qaExitTv == null) {
        break missingId;
      }

      id = R.id.qa_tablayout;
      TabLayout qaTablayout = ViewBindings.findChildViewById(rootView, id);
      if (qaTablayout == null) {
        break missingId;
      }

      id = R.id.qa_viewpager;
      ViewPager qaViewpager = ViewBindings.findChildViewById(rootView, id);
      if (qaViewpager == null) {
        break missingId;
      }

      id = R.id.send_qa_btn;
      TextView sendQaBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendQaBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though every child
      // was found.
      return new FragmentQaInteractiveBinding((LinearLayout) rootView, qaExitTv, qaTablayout,
          qaViewpager, sendQaBtn);
    }
    // id holds whichever lookup failed last, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
