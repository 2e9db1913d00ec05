/*
 * Declares the views and the item variable of the resume row, and offers factories that either
 * inflate the item_my_resume layout or wrap a view already inflated from it. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those end in the library's inflateInternal or bind, which return the concrete implementation for
 * the layout id. Subclasses supply setItem, and getItem only returns the stored field.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.MyResumeItem;

public abstract class ItemMyResumeBinding extends ViewDataBinding {
  @NonNull
  public final RoundRelativeLayout contentLayout;

  @NonNull
  public final RoundTextView copy;

  @NonNull
  public final RoundTextView deletePlatform;

  @NonNull
  public final RoundTextView deleteUser;

  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final RoundTextView modify;

  @NonNull
  public final RoundTextView preview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundTextView typeFlag;

  @NonNull
  public final RelativeLayout typePlatform;

  @NonNull
  public final RelativeLayout typeUser;

  @Bindable
  protected MyResumeItem mItem;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * fields the subclass watches, and the subclass in this package passes 0.
   */
  protected ItemMyResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundRelativeLayout contentLayout, RoundTextView copy, RoundTextView deletePlatform,
      RoundTextView deleteUser, QMUIRadiusImageView ivHead, RoundTextView modify,
      RoundTextView preview, TextView title, RoundTextView typeFlag, RelativeLayout typePlatform,
      RelativeLayout typeUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.copy = copy;
    this.deletePlatform = deletePlatform;
    this.deleteUser = deleteUser;
    this.ivHead = ivHead;
    this.modify = modify;
    this.preview = preview;
    this.title = title;
    this.typeFlag = typeFlag;
    this.typePlatform = typePlatform;
    this.typeUser = typeUser;
  }

  /**
   * The implementation in this package stores the item and schedules a rebind, so the views change
   * on the next binding pass, not inside this call.
   */
  public abstract void setItem(@Nullable MyResumeItem item);

  @Nullable
  public MyResumeItem getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is true, the inflated row is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemMyResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyResumeBinding>inflateInternal(inflater, R.layout.item_my_resume, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, so the row gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ItemMyResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyResumeBinding>inflateInternal(inflater, R.layout.item_my_resume, null, false, component);
  }

  /**
   * The view must come from item_my_resume, because the result is cast to this type.
   */
  @NonNull
  public static ItemMyResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyResumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyResumeBinding)bind(component, view, R.layout.item_my_resume);
  }
}
