/*
 * Base type for the image_item_reference binding. It holds nine views of an image item as final
 * fields, plus the HahaItem variable that a subclass receives through setItem. The views arrive
 * from a subclass constructor in parameter order and are fixed from then on. inflate uses
 * DataBindingUtil's default component and attaches according to attachToRoot, and bind wraps a
 * view already inflated from that layout.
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
import oblavio.com.education.model.HahaItem;

public abstract class ImageItemReferenceBinding extends ViewDataBinding {
  @NonNull
  public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView biv;

  @NonNull
  public final android.widget.ImageView ivComment;

  @NonNull
  public final android.widget.FrameLayout ivLayout;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final oblavio.com.education.utils.view.LabelView lvGif;

  @NonNull
  public final android.widget.TextView refTitle;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView siv;

  @NonNull
  public final android.widget.TextView time;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected HahaItem mItem;

  /**
   * Each view parameter goes straight to the field of the same name. A subclass that swapped two
   * views of the same type would compile but show data in the wrong place.
   */
  protected ImageItemReferenceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView biv, android.widget.ImageView ivComment, android.widget.FrameLayout ivLayout, android.widget.ImageView ivShare, oblavio.com.education.utils.view.LabelView lvGif, android.widget.TextView refTitle, com.facebook.drawee.view.SimpleDraweeView siv, android.widget.TextView time, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biv = biv;
    this.ivComment = ivComment;
    this.ivLayout = ivLayout;
    this.ivShare = ivShare;
    this.lvGif = lvGif;
    this.refTitle = refTitle;
    this.siv = siv;
    this.time = time;
    this.title = title;
  }

  /**
   * Implemented by a subclass. getItem just returns mItem, so it reflects an item only once
   * setItem has stored it.
   */
  public abstract void setItem(@Nullable HahaItem item);

  @Nullable
  public HahaItem getItem() {
    return mItem;
  }

  /**
   * The only inflate overload here, and it always uses the default component.
   */
  @NonNull
  public static ImageItemReferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_item_reference, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageItemReferenceBinding bind(@NonNull View view) {
    // The cast succeeds only when view is the root of an image_item_reference layout.
    return (ImageItemReferenceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_item_reference);
  }
}
