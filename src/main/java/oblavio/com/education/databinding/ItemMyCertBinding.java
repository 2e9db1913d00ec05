/*
 * Gives typed access to the item_my_cert layout: a QMUIRadiusImageView named content, two
 * SuperTextViews, and a bindable MyCertItem. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component argument use DataBindingUtil's default component. A subclass implements setItem;
 * getItem returns mItem.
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
 * Base binding type for item_my_cert: the views ItemMyCertBindingImpl binds, in the order its constructor passes them.
 */
public abstract class ItemMyCertBinding extends ViewDataBinding {
  /**
   * Read back by getItem; it stays null until the subclass assigns it.
   */
  @Bindable
  protected oblavio.com.education.model.MyCertItem mItem;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView content;

  /**
   * mApply and mShare are exposed as final fields so callers can attach listeners to them
   * directly.
   */
  @NonNull
  public final com.coorchice.library.SuperTextView mApply;

  @NonNull
  public final com.coorchice.library.SuperTextView mShare;

  /**
   * The views are stored in the order of the parameters, so a subclass must pass them as content,
   * mApply, mShare.
   */
  protected ItemMyCertBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.widget.QMUIRadiusImageView content, com.coorchice.library.SuperTextView mApply, com.coorchice.library.SuperTextView mShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.mApply = mApply;
    this.mShare = mShare;
  }

  /**
   * Left to the subclass, which decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable oblavio.com.education.model.MyCertItem item);

  @Nullable
  public oblavio.com.education.model.MyCertItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_cert, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attach, so the caller must add the returned root to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_cert, null, false, component);
  }

  public static ItemMyCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyCertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of item_my_cert, since the binding class is
    // chosen from that layout id.
    return (ItemMyCertBinding)bind(component, view, R.layout.item_my_cert);
  }
}
