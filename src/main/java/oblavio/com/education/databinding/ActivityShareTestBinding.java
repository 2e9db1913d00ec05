/*
 * Gives typed access to the views of the activity_share_test layout: seven buttons and the root
 * LinearLayout. The static inflate and bind factories pass that layout id to ViewDataBinding.
 * ActivityShareTestBindingImpl then supplies the views to the protected constructor, which stores
 * each one in a final field.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ActivityShareTestBinding extends ViewDataBinding {
  @NonNull
  public final Button qqlogin;

  @NonNull
  public final Button qqshare;

  @NonNull
  public final Button qzoneshare;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button sinalogin;

  @NonNull
  public final Button wxTimeLineShare;

  @NonNull
  public final Button wxlogin;

  @NonNull
  public final Button wxshare;

  /**
   * _localFieldCount is the number of observed fields ViewDataBinding tracks;
   * ActivityShareTestBindingImpl passes 0.
   */
  protected ActivityShareTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button qqlogin, Button qqshare, Button qzoneshare, LinearLayout rootLayout,
      Button sinalogin, Button wxTimeLineShare, Button wxlogin, Button wxshare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qqlogin = qqlogin;
    this.qqshare = qqshare;
    this.qzoneshare = qzoneshare;
    this.rootLayout = rootLayout;
    this.sinalogin = sinalogin;
    this.wxTimeLineShare = wxTimeLineShare;
    this.wxlogin = wxlogin;
    this.wxshare = wxshare;
  }

  @NonNull
  public static ActivityShareTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareTestBinding>inflateInternal(inflater, R.layout.activity_share_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the inflated view stays detached from any parent.
    return ViewDataBinding.<ActivityShareTestBinding>inflateInternal(inflater, R.layout.activity_share_test, null, false, component);
  }

  public static ActivityShareTestBinding bind(@NonNull View view) {
    // For a view already inflated from activity_share_test, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_share_test, since bind looks up the
    // binding by that layout id.
    return (ActivityShareTestBinding)bind(component, view, R.layout.activity_share_test);
  }
}
