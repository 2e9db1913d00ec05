/*
 * Declares the typed view handles for activity_search and its static inflate and bind methods.
 * Each inflate overload passes the layout id to ViewDataBinding.inflateInternal. The overloads
 * that take no component supply DataBindingUtil's default, and bind works the same way for an
 * already inflated view. The protected constructor stores the eleven views, including two
 * RecyclerViews and a RefreshCustomerLayout, into final fields in the order the implementation
 * passes them.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_search: the views ActivitySearchBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned only in the constructor, so a binding's view references
   * never change after construction.
   */
  @NonNull
  public final android.widget.TextView mCancel;

  @NonNull
  public final android.widget.ImageView mClearAll;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final android.widget.LinearLayout mHistoryPage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mHotRecyclerView;

  @NonNull
  public final android.widget.EditText mInput;

  @NonNull
  public final android.widget.ImageView mIvClear;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View mLineHolder;

  @NonNull
  public final android.widget.LinearLayout mRecentLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecentRecyclerView;

  @NonNull
  public final com.github.refresh.RefreshCustomerLayout mRefreshLayout;

  /**
   * Several parameters share a type: three LinearLayouts, two RecyclerViews and two ImageViews. A
   * reordering that keeps the types would compile yet attach the wrong views, so the order must
   * stay in step with the implementation's slot casts.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mCancel, android.widget.ImageView mClearAll, android.widget.LinearLayout mContain, android.widget.LinearLayout mHistoryPage, androidx.recyclerview.widget.RecyclerView mHotRecyclerView, android.widget.EditText mInput, android.widget.ImageView mIvClear, android.view.View mLineHolder, android.widget.LinearLayout mRecentLayout, androidx.recyclerview.widget.RecyclerView mRecentRecyclerView, com.github.refresh.RefreshCustomerLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCancel = mCancel;
    this.mClearAll = mClearAll;
    this.mContain = mContain;
    this.mHistoryPage = mHistoryPage;
    this.mHotRecyclerView = mHotRecyclerView;
    this.mInput = mInput;
    this.mIvClear = mIvClear;
    this.mLineHolder = mLineHolder;
    this.mRecentLayout = mRecentLayout;
    this.mRecentRecyclerView = mRecentRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  /**
   * Inflates under a parent with the default component; as with LayoutInflater, attachToRoot false
   * uses the parent only for layout parameters.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent (null root, attachToRoot false) using the default component.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * For a view already inflated from activity_search, with the default component.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id picks the binding class, and the result is cast to this type.
   */
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
