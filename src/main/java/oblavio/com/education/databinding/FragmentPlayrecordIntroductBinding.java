/*
 * Holds the WebView of fragment_playrecord_introduct, plus the static methods that inflate that
 * layout or bind a view already inflated from it. Overloads without a component supply
 * DataBindingUtil's default and forward. The deprecated overloads that take a component call
 * ViewDataBinding.inflateInternal or bind(component, view, layoutId) themselves.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.webkit.WebView;

import oblavio.com.education.R;

/**
 * Binding for the recording's introduction page: one web view.
 */
public abstract class FragmentPlayrecordIntroductBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * A subclass passes the WebView it mapped from the layout, and the final field is set only here.
   */
  protected FragmentPlayrecordIntroductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentPlayrecordIntroductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayrecordIntroductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument pins inflateInternal's generic result to this binding.
    return ViewDataBinding.<FragmentPlayrecordIntroductBinding>inflateInternal(inflater, R.layout.fragment_playrecord_introduct, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayrecordIntroductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayrecordIntroductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is returned unattached and without parent layout params.
    return ViewDataBinding.<FragmentPlayrecordIntroductBinding>inflateInternal(inflater, R.layout.fragment_playrecord_introduct, null, false, component);
  }

  public static FragmentPlayrecordIntroductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayrecordIntroductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_playrecord_introduct; the result is cast to this type.
    return (FragmentPlayrecordIntroductBinding)bind(component, view, R.layout.fragment_playrecord_introduct);
  }
}
