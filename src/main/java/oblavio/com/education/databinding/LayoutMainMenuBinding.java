/*
 * Gives typed access to the views of the layout_main_menu layout and to the MainMenuItem shown in
 * it, on top of the androidx ViewDataBinding base. Callers get an instance from one of the static
 * inflate or bind factories, each of which hands R.layout.layout_main_menu to the base class. A
 * concrete subclass such as LayoutMainMenuBindingImpl fills the final view fields through the
 * protected constructor and implements setItem. setItem writes the protected mItem field, and
 * getItem reads it back.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.MainMenuItem;

public abstract class LayoutMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout authLayout;

  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final RoundFrameLayout mCertLayout;

  @NonNull
  public final RoundFrameLayout mCommentQuestion;

  @NonNull
  public final RoundFrameLayout mCouponLayout;

  @NonNull
  public final RoundFrameLayout mFeedbackLayout;

  @NonNull
  public final RoundFrameLayout mMyNoteLayout;

  @NonNull
  public final RoundFrameLayout mPracticeLayout;

  @NonNull
  public final RoundFrameLayout mScoreLayout;

  @NonNull
  public final RoundFrameLayout mSettingLayout;

  @NonNull
  public final ImageView pointTv;

  @NonNull
  public final TextView signEvery;

  @NonNull
  public final TextView tvView;

  @Bindable
  protected MainMenuItem mItem;

  /**
   * The base class takes the number of observable fields this binding watches;
   * LayoutMainMenuBindingImpl passes 0. Each view is stored in a final field, so the references
   * cannot be swapped after construction.
   */
  protected LayoutMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout authLayout, QMUIRadiusImageView ivHead, RoundFrameLayout mCertLayout,
      RoundFrameLayout mCommentQuestion, RoundFrameLayout mCouponLayout,
      RoundFrameLayout mFeedbackLayout, RoundFrameLayout mMyNoteLayout,
      RoundFrameLayout mPracticeLayout, RoundFrameLayout mScoreLayout,
      RoundFrameLayout mSettingLayout, ImageView pointTv, TextView signEvery, TextView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authLayout = authLayout;
    this.ivHead = ivHead;
    this.mCertLayout = mCertLayout;
    this.mCommentQuestion = mCommentQuestion;
    this.mCouponLayout = mCouponLayout;
    this.mFeedbackLayout = mFeedbackLayout;
    this.mMyNoteLayout = mMyNoteLayout;
    this.mPracticeLayout = mPracticeLayout;
    this.mScoreLayout = mScoreLayout;
    this.mSettingLayout = mSettingLayout;
    this.pointTv = pointTv;
    this.signEvery = signEvery;
    this.tvView = tvView;
  }

  /**
   * Null is accepted. In LayoutMainMenuBindingImpl a null item makes executeBindings use default
   * values instead of reading any getters.
   */
  public abstract void setItem(@Nullable MainMenuItem item);

  @Nullable
  public MainMenuItem getItem() {
    // Returns the last value given to setItem, or null if setItem has not been called yet.
    return mItem;
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component from DataBindingUtil; when attachToParent is true the
    // inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates layout_main_menu through the base class and returns it as this type. Of the inflate
    // overloads that take a component, this one also takes a parent; prefer the overloads without
    // the component argument.
    return ViewDataBinding.<LayoutMainMenuBinding>inflateInternal(inflater, R.layout.layout_main_menu, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything and receives no layout
    // params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutMainMenuBinding>inflateInternal(inflater, R.layout.layout_main_menu, null, false, component);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component; the view must come from
    // layout_main_menu.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the base class resolves the view to a binding of this layout.
    return (LayoutMainMenuBinding)bind(component, view, R.layout.layout_main_menu);
  }
}
