package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

/**
 * Binds the item_state_view_logout layout and keeps its QMUIRadiusImageView, TextView label, plain
 * View line and SuperTextView mStart as final fields. Inflate overloads create the hierarchy from
 * R.layout.item_state_view_logout, and bind wraps one that already exists. Each overload without a
 * component takes DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload,
 * which calls ViewDataBinding.
 */
public abstract class ItemStateViewLogoutBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final TextView label;

  @NonNull
  public final View line;

  @NonNull
  public final SuperTextView mStart;

  /**
   * The four views arrive in ivHead, label, line, mStart order and are kept in matching final
   * fields; line is typed as plain View, so only View methods are available on it without a cast.
   */
  protected ItemStateViewLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivHead, TextView label, View line, SuperTextView mStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.label = label;
    this.line = line;
    this.mStart = mStart;
  }

  @NonNull
  public static ItemStateViewLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root; false returns it detached while root still lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStateViewLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStateViewLogoutBinding>inflateInternal(inflater, R.layout.item_state_view_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStateViewLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStateViewLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<ItemStateViewLogoutBinding>inflateInternal(inflater, R.layout.item_state_view_logout, null, false, component);
  }

  public static ItemStateViewLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStateViewLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_state_view_logout.
    return (ItemStateViewLogoutBinding)bind(component, view, R.layout.item_state_view_logout);
  }
}
