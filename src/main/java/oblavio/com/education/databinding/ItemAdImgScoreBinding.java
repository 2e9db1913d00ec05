/*
 * Defines the typed binding for the score-exchange advert layout, holding its RatioImageView and a
 * bindable MyScoreExchangeItem. Subclasses implement setItem, and getItem returns the stored
 * field. The inflate and bind overloads all route into the library with this layout's resource id;
 * the ones without a component supply DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.model.MyScoreExchangeItem;
import oblavio.com.education.utils.view.RatioImageView;

public abstract class ItemAdImgScoreBinding extends ViewDataBinding {
  @NonNull
  public final oblavio.com.education.utils.view.RatioImageView iv;

  /**
   * Written by the subclass setItem before a rebind and read back by getItem.
   */
  @Bindable
  protected MyScoreExchangeItem mItem;

  protected ItemAdImgScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView iv) {
    // The local field count passes to the library unchanged; the subclass sends zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  public abstract void setItem(@Nullable MyScoreExchangeItem Item);

  @Nullable
  public MyScoreExchangeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdImgScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, which is marked deprecated but does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdImgScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdImgScoreBinding>inflateInternal(inflater, R.layout.item_ad_img_score, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdImgScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdImgScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned binding's root stays detached until the caller
    // adds it.
    return ViewDataBinding.<ItemAdImgScoreBinding>inflateInternal(inflater, R.layout.item_ad_img_score, null, false, component);
  }

  /**
   * For a view already inflated from this layout; nothing new is inflated.
   */
  public static ItemAdImgScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdImgScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdImgScoreBinding)bind(component, view, R.layout.item_ad_img_score);
  }
}
