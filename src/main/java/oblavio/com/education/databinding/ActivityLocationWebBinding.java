/*
 * Holds typed references to the nine views of the activity_location_web layout, among them a
 * WebView, a SmartRefreshLayout and a QMUITopBar, plus static factories that inflate the layout or
 * bind to a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). They forward to the ones that call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_location_web. The concrete
 * subclass looks up the views and passes them to the protected constructor, which only stores
 * them.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import oblavio.com.education.R;

public abstract class ActivityLocationWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final SuperTextView mAggress;

  /**
   * Outermost view of the layout; the subclass takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final SuperTextView mRefuse;

  @NonNull
  public final WebView mWebLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final QMUITopBar topbar;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final View viewLine;

  /**
   * Views arrive in alphabetical order of field name, and the subclass casts its mapped slots in
   * this same order, so both must change together.
   */
  protected ActivityLocationWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, SuperTextView mAggress, LinearLayout mContain, SuperTextView mRefuse,
      WebView mWebLayout, SmartRefreshLayout refreshLayout, QMUITopBar topbar,
      LinearLayout viewBottom, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.mAggress = mAggress;
    this.mContain = mContain;
    this.mRefuse = mRefuse;
    this.mWebLayout = mWebLayout;
    this.refreshLayout = refreshLayout;
    this.topbar = topbar;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
  }

  /**
   * Inflates under the given parent with the default component; attachToRoot decides whether the
   * result is added to root.
   */
  @NonNull
  public static ActivityLocationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationWebBinding>inflateInternal(inflater, R.layout.activity_location_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityLocationWebBinding>inflateInternal(inflater, R.layout.activity_location_web, null, false, component);
  }

  /**
   * For a view already inflated from activity_location_web instead of a fresh inflation.
   */
  public static ActivityLocationWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on bind being given the layout id that this class inflates.
    return (ActivityLocationWebBinding)bind(component, view, R.layout.activity_location_web);
  }
}
