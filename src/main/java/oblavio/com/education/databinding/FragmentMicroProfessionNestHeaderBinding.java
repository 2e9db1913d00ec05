/*
 * Gives typed access to the two views of the nest header, a Lottie animation view and a
 * RecyclerView. It also offers the static methods that inflate
 * fragment_micro_profession_nest_header or bind a copy that is already inflated. Inflation goes
 * through ViewDataBinding.inflateInternal and binding through bind(component, view, layoutId).
 * FragmentMicroProfessionNestHeaderBindingImpl supplies both views once through the protected
 * constructor.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for fragment_micro_profession_nest_header (included by its parent layout): the views FragmentMicroProfessionNestHeaderBindingImpl binds,
 * in the order its constructor passes them. Written from what the screens read through it.
 */
public abstract class FragmentMicroProfessionNestHeaderBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView topIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView eightLayout;

  /**
   * topIv comes from slot 1 and eightLayout from slot 2 of the subclass's slot array, so the
   * argument order must follow the parameter list.
   */
  protected FragmentMicroProfessionNestHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView topIv, androidx.recyclerview.widget.RecyclerView eightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topIv = topIv;
    this.eightLayout = eightLayout;
  }

  @NonNull
  public static FragmentMicroProfessionNestHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMicroProfessionNestHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_micro_profession_nest_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMicroProfessionNestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMicroProfessionNestHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller adds the returned root wherever the header
    // goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_micro_profession_nest_header, null, false, component);
  }

  public static FragmentMicroProfessionNestHeaderBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this header layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMicroProfessionNestHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMicroProfessionNestHeaderBinding)bind(component, view, R.layout.fragment_micro_profession_nest_header);
  }
}
