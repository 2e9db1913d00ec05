/*
 * Declares the typed view handles and the bindable AuthenticationItem for the
 * authentication-center layout. It also provides static entry points that inflate
 * R.layout.activity_auth_center or bind an existing view of it. The fourteen view fields are fixed
 * in the constructor, while the item lives in mItem and changes only through setItem, which
 * subclasses implement to record the change and refresh the views. The overloads without a
 * component delegate with DataBindingUtil.getDefaultComponent(), and every path ends in
 * inflateInternal or bind, whose result is cast to this type.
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

public abstract class ActivityAuthCenterBinding extends ViewDataBinding {
  @Bindable
  protected AuthenticationItem mItem;

  @NonNull
  public final ImageView arrowNick;

  @NonNull
  public final LinearLayout mContain;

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
  public final TextView studentTv;

  @NonNull
  public final QMUITopBar topbar;

  @NonNull
  public final TextView viewSchoolSelect;

  /**
   * Called by subclasses with the views already resolved from the layout; _localFieldCount is
   * forwarded to the base class as the number of observed fields.
   */
  protected ActivityAuthCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowNick, LinearLayout mContain, ImageView mNameClear, EditText mNameInput,
      RoundLinearLayout mOrganizationLayout, TextView mOrganizationTv, SuperTextView mStart,
      ImageView mStuIdClear, EditText mStuIdInput, TextView star1, TextView star2,
      TextView studentTv, QMUITopBar topbar, TextView viewSchoolSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowNick = arrowNick;
    this.mContain = mContain;
    this.mNameClear = mNameClear;
    this.mNameInput = mNameInput;
    this.mOrganizationLayout = mOrganizationLayout;
    this.mOrganizationTv = mOrganizationTv;
    this.mStart = mStart;
    this.mStuIdClear = mStuIdClear;
    this.mStuIdInput = mStuIdInput;
    this.star1 = star1;
    this.star2 = star2;
    this.studentTv = studentTv;
    this.topbar = topbar;
    this.viewSchoolSelect = viewSchoolSelect;
  }

  /**
   * Declared abstract so the subclass both stores the item and marks its views for refresh; null
   * is an accepted value.
   */
  public abstract void setItem(@Nullable AuthenticationItem item);

  @Nullable
  public AuthenticationItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_auth_center under the given parent, attaching to it only when attachToRoot
    // is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_center, null, false, component);
  }

  public static ActivityAuthCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAuthCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_auth_center; the cast holds only if bind resolves a binding
    // for that layout.
    return (ActivityAuthCenterBinding)bind(component, view, R.layout.activity_auth_center);
  }
}
