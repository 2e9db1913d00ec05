/*
 * Gives code typed handles to the views of the activity_about layout, and the ways to create them.
 * The four inflate overloads all end in ViewDataBinding.inflateInternal with that layout, and the
 * two bind overloads wrap a view tree that was already inflated. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(), so both paths reach the same forms that take a
 * component. The view fields are set once in the constructor and never reassigned, so a subclass
 * must pass each view in the declared order.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_about: the views ActivityAboutBindingImpl binds, in the order its constructor passes them.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView agreement;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottom;

  @NonNull
  public final android.widget.TextView copyright;

  @NonNull
  public final android.view.View ivHead;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mContain;

  @NonNull
  public final android.widget.TextView mNewVersionTv;

  /**
   * Typed as the SmartRefresh library's layout class, so callers can use its refresh methods
   * without a cast.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final com.coorchice.library.SuperTextView mStart;

  @NonNull
  public final android.widget.TextView policy;

  @NonNull
  public final android.widget.FrameLayout startLayout;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  @NonNull
  public final android.widget.RelativeLayout versionPanel;

  @NonNull
  public final android.view.View viewLine;

  /**
   * The arguments after _localFieldCount map one to one onto the final fields; the first three go
   * to ViewDataBinding unchanged.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView agreement, androidx.constraintlayout.widget.ConstraintLayout bottom, android.widget.TextView copyright, android.view.View ivHead, androidx.constraintlayout.widget.ConstraintLayout mContain, android.widget.TextView mNewVersionTv, com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout, com.coorchice.library.SuperTextView mStart, android.widget.TextView policy, android.widget.FrameLayout startLayout, android.widget.LinearLayout titleLayout, com.qmuiteam.qmui.widget.QMUITopBar topbar, android.widget.RelativeLayout versionPanel, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.bottom = bottom;
    this.copyright = copyright;
    this.ivHead = ivHead;
    this.mContain = mContain;
    this.mNewVersionTv = mNewVersionTv;
    this.mRefreshLayout = mRefreshLayout;
    this.mStart = mStart;
    this.policy = policy;
    this.startLayout = startLayout;
    this.titleLayout = titleLayout;
    this.topbar = topbar;
    this.versionPanel = versionPanel;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so a component set through
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is left detached, and the caller
    // adds it to a window or parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_about; the component is passed on as
    // given, even when it is null.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
