/*
 * Holds final references to the six views of the activity_note layout, so callers reach them
 * without findViewById. The six are two LinearLayouts, a RoundLinearLayout, an ImageView, a
 * TextView and a QMUITopBar. The non-deprecated inflate and bind methods fill in DataBindingUtil's
 * default component and delegate. The deprecated ones pass the activity_note layout id to
 * ViewDataBinding.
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

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityNoteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final RoundLinearLayout mCourseDialog;

  @NonNull
  public final ImageView mTopArrow;

  @NonNull
  public final TextView mTopTitle;

  @NonNull
  public final LinearLayout mWebLayout;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Because the fields are final, these assignments are the only ones they ever receive. A view
   * passed in the wrong position stays in the wrong field for the binding's whole lifetime.
   */
  protected ActivityNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mContain, RoundLinearLayout mCourseDialog, ImageView mTopArrow,
      TextView mTopTitle, LinearLayout mWebLayout, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mCourseDialog = mCourseDialog;
    this.mTopArrow = mTopArrow;
    this.mTopTitle = mTopTitle;
    this.mWebLayout = mWebLayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added under root. When it is false, a
    // non-null root only supplies layout parameters for the top view.
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, null, false, component);
  }

  public static ActivityNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoteBinding)bind(component, view, R.layout.activity_note);
  }
}
