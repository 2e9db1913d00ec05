/*
 * Declares the typed handle for the fragment_micro_profession_certify layout: one view field and a
 * bindable item that subclasses set. Callers obtain an instance through the static inflate and
 * bind methods, which resolve the layout resource and forward to ViewDataBinding with either the
 * default component or a given one.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.model.MicroProfessmEntrance;

public abstract class FragmentMicroProfessionCertifyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCertify;

  @Bindable
  protected MicroProfessmEntrance.MicroProItem mItem;

  protected FragmentMicroProfessionCertifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCertify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCertify = layoutCertify;
  }

  /**
   * Subclasses store the value that getItem reads back. Null is allowed.
   */
  public abstract void setItem(@Nullable MicroProfessmEntrance.MicroProItem item);

  @Nullable
  public MicroProfessmEntrance.MicroProItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentMicroProfessionCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the certify layout and returns its binding. attachToParent decides whether the new
    // view is added to parent.
    return ViewDataBinding.<FragmentMicroProfessionCertifyBinding>inflateInternal(inflater, R.layout.fragment_micro_profession_certify, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMicroProfessionCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMicroProfessionCertifyBinding>inflateInternal(inflater, R.layout.fragment_micro_profession_certify, null, false, component);
  }

  @NonNull
  public static FragmentMicroProfessionCertifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionCertifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for a view inflated from the certify layout and casts it to this type.
    return (FragmentMicroProfessionCertifyBinding)bind(component, view, R.layout.fragment_micro_profession_certify);
  }
}
