/*
 * Exposes the views of the item_microprofess_cardview layout, plus one MicroProItem variable,
 * through static factories that either inflate the layout or wrap a view already inflated from it.
 * Each factory ends in a ViewDataBinding call keyed by this layout id, and that call returns the
 * implementing subclass. The subclass implements setItem and pushes the item's image into the
 * content view. Callers set the item after obtaining the binding, and the view changes on the next
 * rebind.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.MicroProfessmEntrance;

public abstract class ItemMicroprofessCardviewBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView content;

  @NonNull
  public final PercentFrameLayout top;

  @NonNull
  public final CardView uoocCarview;

  /**
   * Holds the last value passed to setItem. It stays null until then, and getItem returns it
   * unchanged.
   */
  @Bindable
  protected MicroProfessmEntrance.MicroProItem mItem;

  /**
   * Only subclasses call this, passing views they have already located. The final fields then let
   * callers reach those views without findViewById.
   */
  protected ItemMicroprofessCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView content, PercentFrameLayout top, CardView uoocCarview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.top = top;
    this.uoocCarview = uoocCarview;
  }

  public abstract void setItem(@Nullable MicroProfessmEntrance.MicroProItem item);

  @Nullable
  public MicroProfessmEntrance.MicroProItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMicroprofessCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers of this overload need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_microprofess_cardview for root. When attachToRoot is false, root only provides
    // layout parameters and the view is not added to it, as with LayoutInflater.
    return ViewDataBinding.<ItemMicroprofessCardviewBinding>inflateInternal(inflater, R.layout.item_microprofess_cardview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroprofessCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root view without parent-derived layout
    // parameters. The caller must add it to a container.
    return ViewDataBinding.<ItemMicroprofessCardviewBinding>inflateInternal(inflater, R.layout.item_microprofess_cardview, null, false, component);
  }

  public static ItemMicroprofessCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMicroprofessCardviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_microprofess_cardview layout, because the cast relies
    // on the library returning a binding for that layout id.
    return (ItemMicroprofessCardviewBinding)bind(component, view, R.layout.item_microprofess_cardview);
  }
}
