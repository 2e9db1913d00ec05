/*
 * Gives typed access to the layout_micro_profess_letter_detail layout: a SuperTextView field named
 * stvFinish and a WebView field named wv, with no data variables. The static inflate and bind
 * factories pass the layout id to ViewDataBinding. A concrete subclass supplies the views through
 * the protected constructor in the order stvFinish, then wv.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import oblavio.com.education.R;

public abstract class LayoutMicroProfessLetterDetailBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvFinish;

  @NonNull
  public final WebView wv;

  /**
   * Both views are stored in final fields; _localFieldCount is passed unchanged to the base class.
   */
  protected LayoutMicroProfessLetterDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView stvFinish, WebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvFinish = stvFinish;
    this.wv = wv;
  }

  @NonNull
  public static LayoutMicroProfessLetterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil; the root is attached to parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroProfessLetterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates layout_micro_profess_letter_detail through the base class and returns it as this
    // type.
    return ViewDataBinding.<LayoutMicroProfessLetterDetailBinding>inflateInternal(inflater, R.layout.layout_micro_profess_letter_detail, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutMicroProfessLetterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroProfessLetterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must place the returned root view itself.
    return ViewDataBinding.<LayoutMicroProfessLetterDetailBinding>inflateInternal(inflater, R.layout.layout_micro_profess_letter_detail, null, false, component);
  }

  @NonNull
  public static LayoutMicroProfessLetterDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroProfessLetterDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_micro_profess_letter_detail for this cast to succeed.
    return (LayoutMicroProfessLetterDetailBinding)bind(component, view, R.layout.layout_micro_profess_letter_detail);
  }
}
