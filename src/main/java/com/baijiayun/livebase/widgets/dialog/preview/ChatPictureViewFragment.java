/*
 * Shows chat images full screen in a swipeable pager, starting at the "pos" argument. Each page
 * loads its URL with Glide: ".gif" URLs load as animated GIFs and the rest through a scaled URL
 * sized to the screen. The error label is hidden once an image loads and shows a failure message
 * if loading fails. A tap dismisses the dialog and a long press hands the URL to Callback.save.
 * For teachers or assistants, a button hands it to Callback.toCourseware and then stays disabled
 * for two seconds. When a page leaves the pager, its timer, Glide request and view are released.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.DataSource;
import com.baijiayun.glide.load.engine.GlideException;
import com.baijiayun.glide.load.resource.gif.GifDrawable;
import com.baijiayun.glide.request.RequestListener;
import com.baijiayun.glide.request.target.Target;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.AliCloudImageUtil;
import com.baijiayun.livebase.widgets.view.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatPictureViewFragment extends BaseDialogFragment {
  public Callback callback;

  /**
   * Stores no "pos" or "isTeacherOrAssistant", so init opens page 0 and the courseware button
   * stays hidden, since getInt and getBoolean default to 0 and false.
   */
  public static ChatPictureViewFragment newInstance(ArrayList<String> urls) {
    Bundle args = new Bundle();
    args.putStringArrayList("url", urls);
    ChatPictureViewFragment fragment = new ChatPictureViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static ChatPictureViewFragment newInstance(ArrayList<String> urls, int pos, boolean isTeacherOrAssistant) {
    Bundle args = new Bundle();
    args.putStringArrayList("url", urls);
    args.putInt("pos", pos);
    args.putBoolean("isTeacherOrAssistant", isTeacherOrAssistant);
    ChatPictureViewFragment fragment = new ChatPictureViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_chat_image_preview;
  }

  @Override
  public void init(Bundle savedInStance, Bundle bundle) {
    hideTitleBar();
    PreviewViewpager viewpager = (PreviewViewpager) $.id(R.id.chat_preview_viewpager).view();
    viewpager.setAdapter(getArguments() != null ?
             new ChatPicturePagerAdapter(getArguments().getStringArrayList("url"))
        : null);
    // A missing "pos" reads as 0, the first image.
    viewpager.setCurrentItem(getArguments().getInt("pos"));
  }

  @Override
  public int getContentBackgroundColor() {
    return ContextCompat.getColor(contextReference, R.color.base_transparent);
  }

  @Override
  public void setWindowParams(@NonNull WindowManager.LayoutParams layoutParams) {
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    // The content background is transparent, so this dim is what darkens the screen behind the
    // image.
    layoutParams.dimAmount = 0.85f;
    layoutParams.gravity = Gravity.CENTER;
    layoutParams.windowAnimations = R.style.BJYViewBigPicAnim;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    callback = null;
  }

  /**
   * Returned by instantiateItem as the page key; isViewFromObject matches it by itemView, and
   * destroyItem uses it to release the timer, the image request and the view.
   */
  public static class ViewHolder {
    public Disposable disposable;
    public PhotoView photoView;
    public View itemView;
  }

  public class ChatPicturePagerAdapter extends PagerAdapter {

    public List<String> urls;

    public ChatPicturePagerAdapter(List<String> urlList){
      urls = urlList;
    }

    public final void bindDismissOnTap(final PhotoView photoView) {
      photoView.setOnViewTapListener((view, x, y) -> ChatPictureViewFragment.this.dismissAllowingStateLoss());
    }

    @Override
    public int getCount() {
      // A null URL list gives an empty pager rather than an exception.
      return urls == null ? 0 : urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      ViewHolder holder = new ViewHolder();
      Context context = container.getContext();
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_image_preview, container, false);
      PhotoView photoView = itemView.findViewById(R.id.lp_dialog_big_picture_img);
      TextView txvLoadImgErr = itemView.findViewById(R.id.lp_dialog_big_picture_loading_label);
      ImageView ivToCoursewareBtn = itemView.findViewById(R.id.picture_to_courseware_btn);
      if (getArguments() != null) {
        ivToCoursewareBtn.setVisibility(getArguments().getBoolean("isTeacherOrAssistant") ? View.VISIBLE : View.GONE);
      }

      String url = urls.get(position);
      // endsWith is case-sensitive, so a URL ending in ".GIF" takes the static-image branch.
      if (url.endsWith(".gif")) {
        Glide.with(ChatPictureViewFragment.this)
            .asGif()
            .load(url)
            .listener(new RequestListener<GifDrawable>() {
              @Override
              public boolean onLoadFailed(GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                // getString throws on a fragment that is no longer attached, so the failure text
                // is only set while an activity is present.
                if (getActivity() != null) {
                  txvLoadImgErr.setText(getString(R.string.live_image_loading_fail));
                }

                // Returning false lets Glide go on with its own failure handling on the target.
                return false;
              }

              @Override
              public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                txvLoadImgErr.setVisibility(View.GONE);
                return false;
              }
            })
            .into(photoView);

      } else {
        // Screen size is passed to the scaling helper so the image asked for fits the display, for
        // example 1080 by 1920 on such a screen.
        int screenWidth = DisplayUtils.getScreenWidthPixels(context);
        int screenHeight = DisplayUtils.getScreenHeightPixels(context);
        Glide.with(ChatPictureViewFragment.this)
            .load(AliCloudImageUtil.getScaledUrl(url, "m_mfit", screenWidth, screenHeight))
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                if (getActivity() != null) {
                  txvLoadImgErr.setText(getString(R.string.live_image_loading_fail));
                }
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                txvLoadImgErr.setVisibility(View.GONE);
                return false;
              }
            })
            .into(photoView);
      }
      holder.photoView = photoView;
      holder.itemView = itemView;
      // The long press is always consumed, even with no callback set, so it never also counts as a
      // tap.
      photoView.setOnLongClickListener(v -> {
        if (callback != null) {
          callback.save(url);
        }
        return true;
      });

      bindDismissOnTap(photoView);

      ivToCoursewareBtn.setOnClickListener(v -> {
        // Ignores clicks until an image has loaded, so a failed or pending page sends nothing.
        if (photoView.getDrawable() == null) {
          return;
        }
        ivToCoursewareBtn.setEnabled(false);
        if (callback != null) {
          callback.toCourseware(url);
        }
        // Disabling for two seconds blocks repeated sends; the timer is kept on the holder so
        // destroyItem can cancel it if the page goes away first.
        holder.disposable = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> ivToCoursewareBtn.setEnabled(true));
      });
      // PagerAdapter requires instantiateItem to add the page view to the container itself.
      container.addView(itemView);
      return holder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      ViewHolder holder = (ViewHolder) object;
      return view == holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      ViewHolder holder = (ViewHolder) object;
      RxUtils.dispose(holder.disposable);
      // Clearing through Glide cancels a load that is still pending, so it can't write into a
      // recycled view.
      Glide.with(container).clear(holder.photoView);
      container.removeView(holder.itemView);
    }
  }

  public interface Callback {
    void save(String mDialogUrl);

    void toCourseware(String mDialogUrl);
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * A no-op Callback, so callers can override only the method they need.
   */
  public static class SimpleChatPicCallback implements Callback {

    @Override
    public void save(String url) {

    }

    @Override
    public void toCourseware(String url) {

    }
  }
}
