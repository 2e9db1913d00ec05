package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

/**
 * Binding for item_study_launch_img with one variable, item. item is typed Object, and the
 * subclass passes it unchanged to the image loader for content.
 */
public abstract class ItemStudyLaunchImgBinding extends ViewDataBinding {
    public final ImageView content;
    public final QMUIRadiusImageView del;

    /**
     * content and del are the views the layout exposes. _localFieldCount is the number of
     * observable fields tracked, and the shown subclass passes 0.
     */
    protected ItemStudyLaunchImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView content
        , QMUIRadiusImageView del
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.del = del;
    }

    @Bindable
    protected Object mItem;

    /**
     * Returns the last value given to setItem, which may be null.
     */
    public Object getItem() {
        return mItem;
    }

    /**
     * Abstract because the dirty-flag bookkeeping and the rebind request live in the subclass.
     */
    public abstract void setItem(@Nullable Object item);

    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater For inflating views.
     * @return The ItemStudyLaunchImgBinding.
     */
    @NonNull
    public static ItemStudyLaunchImgBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null if none was
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater       For inflating views.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyLaunchImgBinding.
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyLaunchImgBinding inflate(LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        // With no parent, LayoutInflater cannot build the root's layout params. The XML sizes on
        // the root are not applied until it is added to a parent.
        return (ItemStudyLaunchImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_launch_img, null, false, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @return The ItemStudyLaunchImgBinding.
     */
    @NonNull
    public static ItemStudyLaunchImgBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout params be built, whether or not attachToParent
        // adds it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyLaunchImgBinding.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyLaunchImgBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent,
                                                            @Nullable Object bindingComponent) {
        // Returns the binding either way. Take the root from the binding rather than from the
        // parent.
        return (ItemStudyLaunchImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_launch_img, parent, attachToParent, bindingComponent);
    }

    /**
     * Binds to the view.
     *
     * @param view Root view.
     * @return The ItemStudyLaunchImgBinding.
     */
    public static ItemStudyLaunchImgBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_study_launch_img layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the view.
     *
     * @param view           Root view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyLaunchImgBinding.
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static ItemStudyLaunchImgBinding bind(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
        return (ItemStudyLaunchImgBinding) bind(bindingComponent, view, R.layout.item_study_launch_img);
    }

}
