/*
 * Gives typed access to layout_internship_search_menu: a RecyclerView named mRefreshLayoutScreen
 * and a reset TextView, with no bindable variable. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil's default component.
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
 * Base binding type for layout_internship_search_menu (included by its parent layout): the views LayoutInternshipSearchMenuBindingImpl binds,
 * in the order its constructor passes them. Written from what the screens read through it.
 */
public abstract class LayoutInternshipSearchMenuBinding extends ViewDataBinding {
  /**
   * Despite its name, this field holds a RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRefreshLayoutScreen;

  /**
   * Exposed so that callers can attach their own click handling for reset.
   */
  @NonNull
  public final android.widget.TextView tvReset;

  /**
   * A subclass must pass the list first and the reset view second.
   */
  protected LayoutInternshipSearchMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRefreshLayoutScreen, android.widget.TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRefreshLayoutScreen = mRefreshLayoutScreen;
    this.tvReset = tvReset;
  }

  @NonNull
  public static LayoutInternshipSearchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInternshipSearchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the result is added to root; otherwise root only provides layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_internship_search_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInternshipSearchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInternshipSearchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, so the caller must place the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_internship_search_menu, null, false, component);
  }

  public static LayoutInternshipSearchMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutInternshipSearchMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of layout_internship_search_menu, because the binding
    // class is looked up by that id.
    return (LayoutInternshipSearchMenuBinding)bind(component, view, R.layout.layout_internship_search_menu);
  }
}
