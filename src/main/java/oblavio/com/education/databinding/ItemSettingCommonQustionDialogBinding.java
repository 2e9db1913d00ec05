/*
 * Typed view holder for the item_setting_common_qustion_dialog layout. It exposes a
 * QMUIFloatLayout as qmuidemoFloatlayout and holds one bindable CommonProblemRequest.Type, item.
 * getItem returns the value the subclass's setItem last stored. The static factories inflate the
 * layout or wrap an existing view from it. Each public factory forwards DataBindingUtil's default
 * component to a deprecated overload, which lets ViewDataBinding build the concrete binding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import oblavio.com.education.R;
import oblavio.com.education.api.request.CommonProblemRequest;

public abstract class ItemSettingCommonQustionDialogBinding extends ViewDataBinding {
  /**
   * Exposed so callers can fill the float layout themselves. Nothing in the bound item is written
   * into it by the binding.
   */
  public final QMUIFloatLayout qmuidemoFloatlayout;

  @Bindable
  protected CommonProblemRequest.Type mItem;

  protected ItemSettingCommonQustionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIFloatLayout qmuidemoFloatlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qmuidemoFloatlayout = qmuidemoFloatlayout;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind that updates the
   * text and the plain View's visibility.
   */
  public abstract void setItem(CommonProblemRequest.Type item);

  public CommonProblemRequest.Type getItem() {
    return mItem;
  }

  /**
   * Inflates under parent, attaching only when attachToParent is true.
   */
  public static ItemSettingCommonQustionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingCommonQustionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<ItemSettingCommonQustionDialogBinding>inflateInternal(inflater, R.layout.item_setting_common_qustion_dialog, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root somewhere.
   */
  public static ItemSettingCommonQustionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingCommonQustionDialogBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ItemSettingCommonQustionDialogBinding>inflateInternal(inflater, R.layout.item_setting_common_qustion_dialog, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view. The two-argument form casts on the assumption that the view came from
   * this layout.
   */
  public static ItemSettingCommonQustionDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingCommonQustionDialogBinding bind(View view,
      Object bindingComponent) {
    return (ItemSettingCommonQustionDialogBinding)bind(bindingComponent, view, R.layout.item_setting_common_qustion_dialog);
  }
}
