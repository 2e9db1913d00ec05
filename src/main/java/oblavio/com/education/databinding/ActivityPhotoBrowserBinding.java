/*
 * View binding for the photo-browser layout, with no data binding involved. It holds the
 * FrameLayout root and five child views looked up by id. Both inflate overloads inflate without
 * attaching and then call bind. bind returns a binding only when every required child is found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import oblavio.com.education.R;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView photoOrderTv;

  @NonNull
  public final TextView saveTv;

  private ActivityPhotoBrowserBinding(@NonNull FrameLayout rootView, @NonNull ImageView centerIv,
      @NonNull ImageView crossIv, @NonNull ViewPager pager, @NonNull TextView photoOrderTv,
      @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.centerIv = centerIv;
    this.crossIv = crossIv;
    this.pager = pager;
    this.photoOrderTv = photoOrderTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout params.
    // The view is then attached by hand below when requested.
    View root = inflater.inflate(R.layout.activity_photo_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // missing. For example, if pager is absent, id is R.id.pager and the later lookups never run.
    missingId: {
      id = R.id.centerIv;
      ImageView centerIv = ViewBindings.findChildViewById(rootView, id);
      if (centerIv == null) {
        break missingId;
      }

      id = R.id.crossIv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoOrderTv;
      TextView photoOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (photoOrderTv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityPhotoBrowserBinding((FrameLayout) rootView, centerIv, crossIv, pager,
          photoOrderTv, saveTv);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
