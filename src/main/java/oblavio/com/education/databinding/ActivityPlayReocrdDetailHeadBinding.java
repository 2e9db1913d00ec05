/*
 * Holds the recording head's three views, the IjkVideoView player and the two title TextViews, and
 * the static ways to get a binding for activity_play_reocrd_detail_head. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal. The bind overloads look up the
 * binding of a view already inflated from it. The overloads marked deprecated take an explicit
 * component, and the others pass DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import oblavio.com.education.utils.player.IjkVideoView;

import oblavio.com.education.R;

/**
 * Binding for the recording's head: its player, title and subtitle (the host and teacher).
 */
public abstract class ActivityPlayReocrdDetailHeadBinding extends ViewDataBinding {
  @NonNull
  public final IjkVideoView mIjkPlayer;

  @NonNull
  public final TextView mTvSubTitle;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Arguments come in the order player, subtitle, title. The two TextViews share a type, so
   * swapping them would compile and show the title in the subtitle field.
   */
  protected ActivityPlayReocrdDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IjkVideoView mIjkPlayer, TextView mTvSubTitle, TextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIjkPlayer = mIjkPlayer;
    this.mTvSubTitle = mTvSubTitle;
    this.mTvTitle = mTvTitle;
  }

  @NonNull
  public static ActivityPlayReocrdDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayReocrdDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root, which also supplies their
    // layout params.
    return ViewDataBinding.<ActivityPlayReocrdDetailHeadBinding>inflateInternal(inflater, R.layout.activity_play_reocrd_detail_head, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayReocrdDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayReocrdDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityPlayReocrdDetailHeadBinding>inflateInternal(inflater, R.layout.activity_play_reocrd_detail_head, null, false, component);
  }

  public static ActivityPlayReocrdDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayReocrdDetailHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_play_reocrd_detail_head layout; any
    // other layout gives a different type or fails.
    return (ActivityPlayReocrdDetailHeadBinding)bind(component, view, R.layout.activity_play_reocrd_detail_head);
  }
}
