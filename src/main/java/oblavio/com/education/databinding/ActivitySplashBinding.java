/*
 * Provides typed access to the activity_splash layout: a FrameLayout, an ImageView, a
 * LottieAnimationView from the Lottie library and a TextView. The binding is created by one of the
 * static inflate methods, or attached to existing views with bind. The convenience overloads fill
 * in DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads, which pass the
 * activity_splash layout id to ViewDataBinding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import oblavio.com.education.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the four views once. Because the fields are final, later code can change the state of
   * these views but cannot replace them.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, ImageView ivAd, LottieAnimationView lav, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.ivAd = ivAd;
    this.lav = lav;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new hierarchy is added under root. With false, a non-null root
    // only provides layout parameters for the top view, and a null root provides none.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the view was bound through a different binding
    // class.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
