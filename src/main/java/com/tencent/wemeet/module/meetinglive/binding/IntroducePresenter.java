/*
 * Wraps a LivePlayerIntroduceView together with its introduce content, logo and empty-state views
 * as typed fields. bind requires the root itself to be a LivePlayerIntroduceView, finds each child
 * by ID in order, and throws a NullPointerException naming the first ID it cannot find. There is
 * no inflate here, so the caller supplies a view that is already built.
 */
package com.tencent.wemeet.module.meetinglive.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.meetinglive.R;
import com.tencent.wemeet.module.meetinglive.view.LivePlayerIntroduceView;

public final class IntroducePresenter implements ViewBinding {
  /**
   * The root view, cast from the view passed to bind; getRoot and getIntroduceView both return
   * this same object.
   */
  @NonNull
  private final LivePlayerIntroduceView introduceView;

  @NonNull
  public final TextView introduceContentText;

  @NonNull
  public final ScrollView introduceLayout;

  @NonNull
  public final ImageView introduceLogo;

  @NonNull
  public final LinearLayout noIntroduceLayout;

  @NonNull
  public final TextView noIntroduceText;

  private IntroducePresenter(@NonNull LivePlayerIntroduceView introduceView,
      @NonNull TextView introduceContentText, @NonNull ScrollView introduceLayout,
      @NonNull ImageView introduceLogo, @NonNull LinearLayout noIntroduceLayout,
      @NonNull TextView noIntroduceText) {
    this.introduceView = introduceView;
    this.introduceContentText = introduceContentText;
    this.introduceLayout = introduceLayout;
    this.introduceLogo = introduceLogo;
    this.noIntroduceLayout = noIntroduceLayout;
    this.noIntroduceText = noIntroduceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getIntroduceView();
  }

  @NonNull
  public LivePlayerIntroduceView getIntroduceView() {
    return introduceView;
  }

  @NonNull
  public static IntroducePresenter bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id still set to the ID of the
    // missing view.
    missingId: {
      id = R.id.introduceContent;
      TextView introduceContentText = ViewBindings.findChildViewById(rootView, id);
      if (introduceContentText == null) {
        break missingId;
      }

      id = R.id.introduceLayout;
      ScrollView introduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.introduceLogo;
      ImageView introduceLogo = ViewBindings.findChildViewById(rootView, id);
      if (introduceLogo == null) {
        break missingId;
      }

      id = R.id.noIntroduceLayout;
      LinearLayout noIntroduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noIntroduceLayout == null) {
        break missingId;
      }

      id = R.id.noIntroduceTxt;
      TextView noIntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (noIntroduceText == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root of another type passes the
      // lookups and then fails here with a ClassCastException rather than the missing-view error.
      return new IntroducePresenter((LivePlayerIntroduceView) rootView, introduceContentText,
          introduceLayout, introduceLogo, noIntroduceLayout, noIntroduceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
