package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.refresh.RefreshCustomerLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

/**
 * Binding for the activity_my_resume layout (written for MyResumeActivity, which reads mContain and
 * mRefreshLayout; the layout was missing); each field is a view with an id in that layout, so
 * renaming or removing an id there breaks this class.
 */
public abstract class ActivityMyResumeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * The views arrive already looked up by the subclass; this class only stores them and never
   * checks them for null.
   */
  protected ActivityMyResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mContain, RefreshCustomerLayout mRefreshLayout, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mRefreshLayout = mRefreshLayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityMyResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityMyResumeBinding>inflateInternal(inflater, R.layout.activity_my_resume, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so layout params from a parent are not applied.
    return ViewDataBinding.<ActivityMyResumeBinding>inflateInternal(inflater, R.layout.activity_my_resume, null, false, component);
  }

  public static ActivityMyResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyResumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_my_resume; another layout gives a
    // different binding type or fails.
    return (ActivityMyResumeBinding)bind(component, view, R.layout.activity_my_resume);
  }
}
