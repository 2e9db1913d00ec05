/*
 * Gives typed access to the three views of the activity_chat_webview layout: a ConstraintLayout
 * root, a QMUITopBar and a LinearLayout named webviewParent. Static inflate methods create the
 * tree from the layout, and static bind methods wrap a tree that already exists. Both delegate to
 * ViewDataBinding, which builds the concrete subclass that fills the fields.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityChatWebviewBinding extends ViewDataBinding {
  /**
   * Root of the layout, taken from binding slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout mContain;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Matches the layout id webview_parent; the layout declares it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout webviewParent;

  /**
   * Subclasses must pass the views in this order, root first; the fields are final and set only
   * here.
   */
  protected ActivityChatWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mContain, QMUITopBar topbar, LinearLayout webviewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.topbar = topbar;
    this.webviewParent = webviewParent;
  }

  @NonNull
  public static ActivityChatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds globally, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatWebviewBinding>inflateInternal(inflater, R.layout.activity_chat_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflate with a null parent and attachToRoot false, so the caller must attach the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatWebviewBinding>inflateInternal(inflater, R.layout.activity_chat_webview, null, false, component);
  }

  public static ActivityChatWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from the layout id, so the cast expects a view from
    // activity_chat_webview.
    return (ActivityChatWebviewBinding)bind(component, view, R.layout.activity_chat_webview);
  }
}
