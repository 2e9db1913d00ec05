/*
 * Declares the typed view handles and the bindable item for the authentication form layout, plus
 * the static inflate and bind entry points for R.layout.activity_auth. The item is held in mItem
 * and written only through setItem, which subclasses implement so they can mark their bindings
 * dirty and refresh the views; getItem just reads the field back. Inflate overloads without a
 * component delegate with DataBindingUtil.getDefaultComponent(). All paths resolve through
 * inflateInternal or bind, which create the concrete binding and return it cast to this type.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;
import oblavio.com.education.model.AuthenticationItem;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  @Bindable
  protected AuthenticationItem mItem;

  @NonNull
  public final ImageView arrowNick;

  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final ImageView mExtraClear;

  @NonNull
  public final EditText mExtraInput;

  @NonNull
  public final ImageView mIDImage;

  @NonNull
  public final LinearLayout mIDImageLayout;

  @NonNull
  public final ImageView mNameClear;

  @NonNull
  public final EditText mNameInput;

  @NonNull
  public final RoundLinearLayout mOrganizationLayout;

  @NonNull
  public final TextView mOrganizationTv;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final ImageView mStuIdClear;

  @NonNull
  public final EditText mStuIdInput;

  @NonNull
  public final TextView star1;

  @NonNull
  public final TextView star2;

  @NonNull
  public final TextView star3;

  @NonNull
  public final TextView star4;

  @NonNull
  public final QMUITopBar topbar;

  @NonNull
  public final TextView viewSchoolSelect;

  /**
   * Receives the nineteen views a subclass has already looked up and stores them unchanged;
   * because the fields are final, a binding stays tied to one inflated layout for its lifetime.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowNick, LinearLayout mContain, ImageView mExtraClear, EditText mExtraInput,
      ImageView mIDImage, LinearLayout mIDImageLayout, ImageView mNameClear, EditText mNameInput,
      RoundLinearLayout mOrganizationLayout, TextView mOrganizationTv, SuperTextView mStart,
      ImageView mStuIdClear, EditText mStuIdInput, TextView star1, TextView star2, TextView star3,
      TextView star4, QMUITopBar topbar, TextView viewSchoolSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowNick = arrowNick;
    this.mContain = mContain;
    this.mExtraClear = mExtraClear;
    this.mExtraInput = mExtraInput;
    this.mIDImage = mIDImage;
    this.mIDImageLayout = mIDImageLayout;
    this.mNameClear = mNameClear;
    this.mNameInput = mNameInput;
    this.mOrganizationLayout = mOrganizationLayout;
    this.mOrganizationTv = mOrganizationTv;
    this.mStart = mStart;
    this.mStuIdClear = mStuIdClear;
    this.mStuIdInput = mStuIdInput;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.topbar = topbar;
    this.viewSchoolSelect = viewSchoolSelect;
  }

  /**
   * Implementations store the item and schedule a rebind; a null item is accepted.
   */
  public abstract void setItem(@Nullable AuthenticationItem item);

  @Nullable
  public AuthenticationItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_auth under the given parent, attaching to it only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag yield a detached root that the caller must add to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_auth; the cast assumes bind resolved a binding
    // for that layout.
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
