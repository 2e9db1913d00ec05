/*
 * Gives typed access to the views of the face record layout: five image views, a plain View, the
 * root LinearLayout, three text views and the top bar. The subclass constructor fills these fields
 * once, and they are never reassigned. There are no bindable variables, so the inflate and bind
 * overloads only create or locate the view tree. Each overload resolves to ViewDataBinding with
 * R.layout.activity_face_record, using DataBindingUtil's default component when none is given.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

/**
 * Binding for the face capture screen: the preview's frame, the photo taken and the capture controls.
 */
public abstract class ActivityFaceRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icFacecase;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView imgRotateLeft;

  /**
   * Declared as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View mCenterPoint;

  /**
   * This is the layout root itself, taken from slot 0, not a nested view.
   */
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final TextView mPrecautions;

  @NonNull
  public final TextView mReSelect;

  @NonNull
  public final ImageView mSelectPic;

  @NonNull
  public final TextView mUseSelect;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * The views are passed by position, and several share a type. A swapped argument would still
   * compile but put the wrong view in a field.
   */
  protected ActivityFaceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icFacecase, ImageView imgRotate, ImageView imgRotateLeft, View mCenterPoint, LinearLayout mContain, TextView mPrecautions, TextView mReSelect, ImageView mSelectPic, TextView mUseSelect, ImageView recordButton, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icFacecase = icFacecase;
    this.imgRotate = imgRotate;
    this.imgRotateLeft = imgRotateLeft;
    this.mCenterPoint = mCenterPoint;
    this.mContain = mContain;
    this.mPrecautions = mPrecautions;
    this.mReSelect = mReSelect;
    this.mSelectPic = mSelectPic;
    this.mUseSelect = mUseSelect;
    this.recordButton = recordButton;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityFaceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal, together with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityFaceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRecordBinding>inflateInternal(inflater, R.layout.activity_face_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityFaceRecordBinding>inflateInternal(inflater, R.layout.activity_face_record, null, false, component);
  }

  /**
   * Use this when the activity_face_record tree already exists. It binds with the default
   * component.
   */
  public static ActivityFaceRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFaceRecordBinding)bind(component, view, R.layout.activity_face_record);
  }
}
