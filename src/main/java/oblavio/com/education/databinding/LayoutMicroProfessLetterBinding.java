/*
 * Gives typed access to the two ImageView fields of the layout_micro_profess_letter layout; this
 * binding has no data variables. The static inflate and bind factories pass the layout id to
 * ViewDataBinding. A concrete subclass hands the two views to the protected constructor in the
 * order ivClose, then ivOpen.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class LayoutMicroProfessLetterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  /**
   * Both image views are kept in final fields, so they cannot be replaced after construction;
   * _localFieldCount goes straight to the base class.
   */
  protected LayoutMicroProfessLetterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
  }

  @NonNull
  public static LayoutMicroProfessLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil; the root is added to parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroProfessLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates layout_micro_profess_letter through the base class and returns it as this type.
    return ViewDataBinding.<LayoutMicroProfessLetterBinding>inflateInternal(inflater, R.layout.layout_micro_profess_letter, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutMicroProfessLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroProfessLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached.
    return ViewDataBinding.<LayoutMicroProfessLetterBinding>inflateInternal(inflater, R.layout.layout_micro_profess_letter, null, false, component);
  }

  @NonNull
  public static LayoutMicroProfessLetterBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroProfessLetterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_micro_profess_letter for this cast to succeed.
    return (LayoutMicroProfessLetterBinding)bind(component, view, R.layout.layout_micro_profess_letter);
  }
}
