/*
 * Declares typed handles to eight views of the request-head layout, plus static entry points that
 * create or attach a binding for it. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component. The inflate paths end in inflateInternal with
 * R.layout.activity_study_request_head, which returns the concrete binding the data binding mapper
 * registers for that layout. The fields are final and set only in the constructor, so a subclass
 * must pass the views in exactly the parameter order shown.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_study_request_head (included by its parent layout): the views ActivityStudyRequestHeadBindingImpl binds,
 * in the order its constructor passes them. Written from what the screens read through it.
 */
public abstract class ActivityStudyRequestHeadBinding extends ViewDataBinding {
  /**
   * Each field is annotated NonNull and filled from the implementation's slots 1 to 8, so every id
   * must exist in the inflated layout.
   */
  @NonNull
  public final android.widget.LinearLayout viewLayoutTitle;

  @NonNull
  public final android.widget.EditText mTitleInput;

  @NonNull
  public final android.widget.EditText mContentInput;

  @NonNull
  public final android.widget.TextView tvRemain;

  @NonNull
  public final android.widget.LinearLayout viewLayoutImages;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecycleView;

  @NonNull
  public final android.widget.ImageView mAddImage;

  @NonNull
  public final android.widget.ImageView mIvClear;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * ActivityStudyRequestHeadBindingImpl passes 0.
   */
  protected ActivityStudyRequestHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout viewLayoutTitle, android.widget.EditText mTitleInput, android.widget.EditText mContentInput, android.widget.TextView tvRemain, android.widget.LinearLayout viewLayoutImages, androidx.recyclerview.widget.RecyclerView mRecycleView, android.widget.ImageView mAddImage, android.widget.ImageView mIvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLayoutTitle = viewLayoutTitle;
    this.mTitleInput = mTitleInput;
    this.mContentInput = mContentInput;
    this.tvRemain = tvRemain;
    this.viewLayoutImages = viewLayoutImages;
    this.mRecycleView = mRecycleView;
    this.mAddImage = mAddImage;
    this.mIvClear = mIvClear;
  }

  @NonNull
  public static ActivityStudyRequestHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyRequestHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_request_head, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyRequestHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyRequestHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout_ attributes on the layout's root view have no parent params to
    // resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_request_head, null, false, component);
  }

  public static ActivityStudyRequestHeadBinding bind(@NonNull View view) {
    // For a view already inflated from activity_study_request_head, for example one placed with
    // include; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStudyRequestHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind is cast to this type, so the view must come from the layout
    // named here.
    return (ActivityStudyRequestHeadBinding)bind(component, view, R.layout.activity_study_request_head);
  }
}
