/*
 * Gives the pad error layout a typed binding: six view references handed in through the
 * constructor, plus two bindable slots. One slot holds the model whose fields fill the dialog, the
 * other the fragment that receives its clicks. The setters are left abstract for the concrete
 * class, and the getters read back the protected fields that class holds. The static factories
 * hand inflation and binding to the data binding library with the default component.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;
import com.baijiayun.liveuibase.error.ErrorPadFragment;

/**
 * Data binding base for the pad error dialog: the message, the two buttons and their containers;
 * the concrete class shows the model's text and routes the buttons to the fragment.
 */
public abstract class FragmentPadErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveBaseDialogMainDisplay;

  @NonNull
  public final RelativeLayout liveBaseDialogMainDisplayContainer;

  @NonNull
  public final TextView liveBaseDialogNegative;

  @NonNull
  public final TextView liveBaseDialogPositiveRed;

  @NonNull
  public final TextView liveBaseDialogTech;

  @NonNull
  public final RelativeLayout liveCommonDialogRootContainer;

  @Bindable
  protected ErrorFragmentModel mErrorModel;

  @Bindable
  protected ErrorPadFragment mErrorFragment;

  /**
   * The six views arrive already found, so this constructor only stores them; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  public FragmentPadErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView liveBaseDialogMainDisplay, RelativeLayout liveBaseDialogMainDisplayContainer,
      TextView liveBaseDialogNegative, TextView liveBaseDialogPositiveRed, TextView liveBaseDialogTech,
      RelativeLayout liveCommonDialogRootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveBaseDialogMainDisplay = liveBaseDialogMainDisplay;
    this.liveBaseDialogMainDisplayContainer = liveBaseDialogMainDisplayContainer;
    this.liveBaseDialogNegative = liveBaseDialogNegative;
    this.liveBaseDialogPositiveRed = liveBaseDialogPositiveRed;
    this.liveBaseDialogTech = liveBaseDialogTech;
    this.liveCommonDialogRootContainer = liveCommonDialogRootContainer;
  }

  public abstract void setErrorModel(@Nullable ErrorFragmentModel errorModel);

  public abstract void setErrorFragment(@Nullable ErrorPadFragment errorFragment);

  /**
   * Null until the concrete setter stores a model; nothing in this class assigns the field.
   */
  @Nullable
  public ErrorFragmentModel getErrorModel() {
    return mErrorModel;
  }

  @Nullable
  public ErrorPadFragment getErrorFragment() {
    return mErrorFragment;
  }

  @NonNull
  public static FragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated view is added to parent during inflation; the returned
    // binding is still the one for the inflated layout.
    return ViewDataBinding.<FragmentPadErrorBinding>inflateInternal(inflater, R.layout.fragment_pad_error, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_pad_error, since the cast is applied to the library's binding
   * for that layout id.
   */
  public static FragmentPadErrorBinding bind(@NonNull View view) {
    return (FragmentPadErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pad_error);
  }
}
