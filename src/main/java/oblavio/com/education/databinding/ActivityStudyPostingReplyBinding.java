/*
 * Binds the activity_study_posting_reply layout to final fields for its reply button, its text
 * input and the LinearLayout around them, so callers reach those views without looking them up.
 * The inflate overloads load the layout, and bind wraps a view that already holds it. Overloads
 * without a component fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads that take one, and those hand the work to ViewDataBinding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public abstract class ActivityStudyPostingReplyBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView mReplyBtn;

  @NonNull
  public final EditText mReplyInput;

  @NonNull
  public final LinearLayout mReplyLayout;

  /**
   * Only subclasses call this; the three views are kept as final fields, while the root view and
   * _localFieldCount pass unchanged to ViewDataBinding.
   */
  protected ActivityStudyPostingReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView mReplyBtn, EditText mReplyInput,
      LinearLayout mReplyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mReplyBtn = mReplyBtn;
    this.mReplyInput = mReplyInput;
    this.mReplyLayout = mReplyLayout;
  }

  @NonNull
  public static ActivityStudyPostingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyPostingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyPostingReplyBinding>inflateInternal(inflater, R.layout.activity_study_posting_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyPostingReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyPostingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller adds
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityStudyPostingReplyBinding>inflateInternal(inflater, R.layout.activity_study_posting_reply, null, false, component);
  }

  public static ActivityStudyPostingReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyPostingReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a hierarchy inflated from
    // activity_study_posting_reply.
    return (ActivityStudyPostingReplyBinding)bind(component, view, R.layout.activity_study_posting_reply);
  }
}
