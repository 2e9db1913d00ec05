/*
 * Typed view holder for the item_score_exchange_empty layout, exposing a SuperTextView as mStart
 * and a TextView as message. The static factories either inflate that layout or attach to a view
 * already built from it. Each public overload supplies DataBindingUtil's default component and
 * delegates to a deprecated overload. That overload asks ViewDataBinding to create the concrete
 * binding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import oblavio.com.education.R;

public abstract class ItemScoreExchangeEmptyBinding extends ViewDataBinding {
  public final SuperTextView mStart;

  public final TextView message;

  protected ItemScoreExchangeEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView mStart, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mStart = mStart;
    this.message = message;
  }

  /**
   * Inflates the layout under parent. When attachToParent is true, the result is also added to
   * parent as a child.
   */
  public static ItemScoreExchangeEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreExchangeEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<ItemScoreExchangeEmptyBinding>inflateInternal(inflater, R.layout.item_score_exchange_empty, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root
   * itself.
   */
  public static ItemScoreExchangeEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreExchangeEmptyBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ItemScoreExchangeEmptyBinding>inflateInternal(inflater, R.layout.item_score_exchange_empty, null, false, bindingComponent);
  }

  /**
   * Binds to an existing view. The cast in the two-argument form expects a view inflated from
   * item_score_exchange_empty.
   */
  public static ItemScoreExchangeEmptyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreExchangeEmptyBinding bind(View view,
      Object bindingComponent) {
    return (ItemScoreExchangeEmptyBinding)bind(bindingComponent, view, R.layout.item_score_exchange_empty);
  }
}
