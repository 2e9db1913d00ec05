/*
 * Gives typed access to layout_history_study, which has seven views and no bindable variable. The
 * root LinearLayout holds left, right and bottom arrow images and an inner container with a title
 * and a subtitle. The inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap an existing view. The overloads without a component argument
 * delegate using DataBindingUtil's default component.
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
 * Base binding type for layout_history_study: the views LayoutHistoryStudyBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class LayoutHistoryStudyBinding extends ViewDataBinding {
  /**
   * The root of the layout; the subclass passes the view in slot 0 here.
   */
  @NonNull
  public final android.widget.LinearLayout studyRecordLayout;

  @NonNull
  public final android.widget.ImageView srlGoLeft;

  /**
   * The inner container that holds rslTitle and rslSubTitle.
   */
  @NonNull
  public final android.widget.LinearLayout rslContain;

  @NonNull
  public final android.widget.TextView rslTitle;

  @NonNull
  public final android.widget.TextView rslSubTitle;

  @NonNull
  public final android.widget.ImageView srlGoRight;

  @NonNull
  public final android.widget.ImageView srlGoBottom;

  /**
   * The subclass must pass the views in this exact order; it passes 0 for _localFieldCount because
   * nothing is observed.
   */
  protected LayoutHistoryStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout studyRecordLayout, android.widget.ImageView srlGoLeft, android.widget.LinearLayout rslContain, android.widget.TextView rslTitle, android.widget.TextView rslSubTitle, android.widget.ImageView srlGoRight, android.widget.ImageView srlGoBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyRecordLayout = studyRecordLayout;
    this.srlGoLeft = srlGoLeft;
    this.rslContain = rslContain;
    this.rslTitle = rslTitle;
    this.rslSubTitle = rslSubTitle;
    this.srlGoRight = srlGoRight;
    this.srlGoBottom = srlGoBottom;
  }

  @NonNull
  public static LayoutHistoryStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHistoryStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_history_study, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHistoryStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHistoryStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets default layout params until a container adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_history_study, null, false, component);
  }

  public static LayoutHistoryStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHistoryStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen from the layout_history_study id, so view must be that layout's
    // root for the cast to succeed.
    return (LayoutHistoryStudyBinding)bind(component, view, R.layout.layout_history_study);
  }
}
