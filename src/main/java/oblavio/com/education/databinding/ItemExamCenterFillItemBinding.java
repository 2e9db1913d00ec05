/*
 * Binds item_exam_center_fill_item with view binding rather than data binding: a LinearLayout root
 * plus an ImageView, an EditText and a RoundLinearLayout. inflate builds the view tree and hands
 * its root to bind. bind looks up each child by id and constructs the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;

public final class ItemExamCenterFillItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot() typed as LinearLayout, the root type that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final EditText input;

  @NonNull
  public final RoundLinearLayout mAddImageForFill;

  private ItemExamCenterFillItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull EditText input, @NonNull RoundLinearLayout mAddImageForFill) {
    this.rootView = rootView;
    this.img = img;
    this.input = input;
    this.mAddImageForFill = mAddImageForFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamCenterFillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamCenterFillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so parent only supplies layout
    // parameters and addView attaches the view afterwards; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_exam_center_fill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamCenterFillItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this labelled block with id still holding the failed lookup; the return
    // inside is the only way out on success.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.mAddImageForFill;
      RoundLinearLayout mAddImageForFill = ViewBindings.findChildViewById(rootView, id);
      if (mAddImageForFill == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemExamCenterFillItemBinding((LinearLayout) rootView, img, input,
          mAddImageForFill);
    }
    // For example, if img and input are found but mAddImageForFill is not, id holds
    // R.id.mAddImageForFill and the message ends with its full name, of the form
    // package:id/mAddImageForFill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
