/*
 * Holds the views of the image-upload authentication screen and creates bindings for layout
 * activity_auth_image_upload. It keeps final references to the root LinearLayout, the mImage
 * ImageView, mSubmit, mUploadImage and the top bar. Its static inflate and bind factories reach
 * the ViewDataBinding routines with that layout id. The overloads without a component argument add
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

/**
 * Abstract: the binding pass and dirty tracking live in ActivityAuthImageUploadBindingImpl.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityAuthImageUploadBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final ImageView mImage;

  @NonNull
  public final SuperTextView mSubmit;

  @NonNull
  public final SuperButton mUploadImage;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * The local field count is supplied by the subclass, which passes 0 because nothing is observed.
   */
  protected ActivityAuthImageUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mContain, ImageView mImage, SuperTextView mSubmit,
      SuperButton mUploadImage, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mImage = mImage;
    this.mSubmit = mSubmit;
    this.mUploadImage = mUploadImage;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityAuthImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this path can only inflate activity_auth_image_upload.
    return ViewDataBinding.<ActivityAuthImageUploadBinding>inflateInternal(inflater, R.layout.activity_auth_image_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ActivityAuthImageUploadBinding>inflateInternal(inflater, R.layout.activity_auth_image_upload, null, false, component);
  }

  public static ActivityAuthImageUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthImageUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from activity_auth_image_upload. The cast narrows the
    // general binding type.
    return (ActivityAuthImageUploadBinding)bind(component, view, R.layout.activity_auth_image_upload);
  }
}
