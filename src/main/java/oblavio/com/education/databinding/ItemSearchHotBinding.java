/*
 * Typed view holder for the item_search_hot layout, exposing a RoundTextView as tv and holding one
 * bindable String, item. getItem returns whatever the subclass's setItem last stored. The static
 * factories inflate the layout or wrap a view already built from it. Each public factory forwards
 * to a deprecated overload with DataBindingUtil's default component.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public abstract class ItemSearchHotBinding extends ViewDataBinding {
  public final RoundTextView tv;

  @Bindable
  protected String mItem;

  protected ItemSearchHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  /**
   * The implementation stores the value, flags it dirty and schedules a rebind, so tv shows the
   * new text on the next pass.
   */
  public abstract void setItem(String item);

  public String getItem() {
    return mItem;
  }

  /**
   * Inflates under parent, adding the result to parent only when attachToParent is true.
   */
  public static ItemSearchHotBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<ItemSearchHotBinding>inflateInternal(inflater, R.layout.item_search_hot, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  public static ItemSearchHotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ItemSearchHotBinding>inflateInternal(inflater, R.layout.item_search_hot, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view. The two-argument form casts on the assumption that the view came from
   * item_search_hot.
   */
  public static ItemSearchHotBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotBinding bind(View view, Object bindingComponent) {
    return (ItemSearchHotBinding)bind(bindingComponent, view, R.layout.item_search_hot);
  }
}
