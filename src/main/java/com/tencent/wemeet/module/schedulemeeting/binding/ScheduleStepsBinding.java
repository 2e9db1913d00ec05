/*
 * Binds a layout with two step entries, each an icon text plus a description, joined by a next
 * icon, under a ConstraintLayout root. inflate creates a fresh root view, optionally adds it to a
 * parent, and passes that new view to bind. bind looks up the five children in a fixed order and
 * throws on the first missing id.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class ScheduleStepsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final TextView descStepOneText;

  @NonNull public final TextView descStepTwoText;

  @NonNull public final ImageView nextIcon;

  @NonNull public final TextView stepOneIconText;

  @NonNull public final TextView stepTwoIconText;

  private ScheduleStepsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView descStepOneText, @NonNull TextView descStepTwoText,
      @NonNull ImageView nextIcon, @NonNull TextView stepOneIconText,
      @NonNull TextView stepTwoIconText) {
    this.rootLayout = rootLayout;
    this.descStepOneText = descStepOneText;
    this.descStepTwoText = descStepTwoText;
    this.nextIcon = nextIcon;
    this.stepOneIconText = stepOneIconText;
    this.stepTwoIconText = stepTwoIconText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ScheduleStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when one is given, to build the root's
    // layout parameters, but leaves adding the view to the caller.
    View root = inflater.inflate(R.layout.wm_schedule_steps_view, parent, false);
    // The view is added only on request and before bind, so in both cases the returned binding's
    // root is the newly inflated view and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleStepsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id naming the missing view. For example, if iconNext is
    // absent, the two description lookups have already succeeded and the icon lookups never run.
    missingId: {
      id = R.id.descStepOne;
      TextView descStepOneText = ViewBindings.findChildViewById(rootView, id);
      if (descStepOneText == null) {
        break missingId;
      }

      id = R.id.descStepTwo;
      TextView descStepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (descStepTwoText == null) {
        break missingId;
      }

      id = R.id.iconNext;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.iconStepOne;
      TextView stepOneIconText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneIconText == null) {
        break missingId;
      }

      id = R.id.iconStepTwo;
      TextView stepTwoIconText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoIconText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all five children were found.
      return new ScheduleStepsBinding((ConstraintLayout) rootView, descStepOneText, descStepTwoText,
          nextIcon, stepOneIconText, stepTwoIconText);
    }
    // Reached only through a break; getResourceName converts the failed id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
