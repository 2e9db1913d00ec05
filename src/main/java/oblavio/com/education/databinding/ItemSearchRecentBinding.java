/*
 * Typed view holder for the item_search_recent layout, exposing a QMUIRadiusImageView as clear and
 * holding one bindable String, item. getItem returns the value most recently passed to the
 * subclass's setItem. The static factories either inflate the layout or wrap an already inflated
 * view. Each public overload passes DataBindingUtil's default component to a deprecated overload
 * that delegates to ViewDataBinding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

public abstract class ItemSearchRecentBinding extends ViewDataBinding {
  public final QMUIRadiusImageView clear;

  @Bindable
  protected String mItem;

  protected ItemSearchRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView clear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
  }

  /**
   * Implemented to store the value, mark it dirty and request a rebind, which updates the text
   * row.
   */
  public abstract void setItem(String item);

  public String getItem() {
    return mItem;
  }

  /**
   * Inflates under parent. The view is added to parent only when attachToParent is true.
   */
  public static ItemSearchRecentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchRecentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<ItemSearchRecentBinding>inflateInternal(inflater, R.layout.item_search_recent, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates without a parent or attachment.
   */
  public static ItemSearchRecentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchRecentBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ItemSearchRecentBinding>inflateInternal(inflater, R.layout.item_search_recent, null, false, bindingComponent);
  }

  /**
   * Binds an existing view. The two-argument form's cast expects that view to come from
   * item_search_recent.
   */
  public static ItemSearchRecentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchRecentBinding bind(View view, Object bindingComponent) {
    return (ItemSearchRecentBinding)bind(bindingComponent, view, R.layout.item_search_recent);
  }
}
