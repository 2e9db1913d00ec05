/*
 * Holds the views of the score enter dialog layout and creates that binding through static inflate
 * and bind factories built on item_my_score_enter_dialog. It declares no bindable variable and no
 * setter, so callers reach the views only through its public fields. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call the
 * library's inflateInternal or bind.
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

import oblavio.com.education.R;

public abstract class ItemMyScoreEnterDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView titleEnter;

  /**
   * There are no variables, so the subclass passes 0 observable fields along with the eight views
   * it located.
   */
  protected ItemMyScoreEnterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, SuperTextView mStart, TextView title,
      LinearLayout title2, TextView title3, TextView title4, TextView title6, TextView titleEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.mStart = mStart;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title6 = title6;
    this.titleEnter = titleEnter;
  }

  /**
   * When attachToRoot is true, the dialog content is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemMyScoreEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyScoreEnterDialogBinding>inflateInternal(inflater, R.layout.item_my_score_enter_dialog, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemMyScoreEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyScoreEnterDialogBinding>inflateInternal(inflater, R.layout.item_my_score_enter_dialog, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from item_my_score_enter_dialog.
   */
  @NonNull
  public static ItemMyScoreEnterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreEnterDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMyScoreEnterDialogBinding)bind(component, view, R.layout.item_my_score_enter_dialog);
  }
}
