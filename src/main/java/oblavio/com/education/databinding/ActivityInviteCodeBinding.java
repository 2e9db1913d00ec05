/*
 * Holds typed references to the eight views of the activity_invite_code layout, plus static
 * factories that inflate that layout or bind to a view already inflated from it. Factories without
 * a component argument fill in DataBindingUtil.getDefaultComponent(). They forward to the
 * overloads that call ViewDataBinding.inflateInternal or bind with R.layout.activity_invite_code.
 * The concrete subclass finds the views and passes them to the protected constructor, which only
 * stores them.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityInviteCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView codeIv;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final View line;

  /**
   * Outermost view of the layout; the subclass supplies it from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Views arrive in alphabetical order of field name, the order that the subclass's casts follow,
   * so any change here must be matched there.
   */
  protected ActivityInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView code, ImageView codeIv, TextView codeLabel, TextView codeTv, View line,
      LinearLayout mContain, SuperTextView mStart, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.codeIv = codeIv;
    this.codeLabel = codeLabel;
    this.codeTv = codeTv;
    this.line = line;
    this.mContain = mContain;
    this.mStart = mStart;
    this.topbar = topbar;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteCodeBinding>inflateInternal(inflater, R.layout.activity_invite_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityInviteCodeBinding>inflateInternal(inflater, R.layout.activity_invite_code, null, false, component);
  }

  /**
   * For a view already inflated from activity_invite_code; the cast in the overload below depends
   * on that layout id matching.
   */
  public static ActivityInviteCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteCodeBinding)bind(component, view, R.layout.activity_invite_code);
  }
}
