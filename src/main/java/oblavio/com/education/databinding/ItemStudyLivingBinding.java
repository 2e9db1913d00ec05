package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.StudyLivingItem;

/**
 * Binding for item_study_living with one StudyLivingItem variable. It feeds the image view iv and
 * the livingFlag, time and title text views.
 */
public abstract class ItemStudyLivingBinding extends ViewDataBinding {
    public final QMUIRadiusImageView iv;
    public final TextView livingFlag;
    public final TextView time;
    public final TextView title;

    /**
     * The views arrive in field order. _localFieldCount is the number of observable fields
     * tracked, and the shown subclass passes 0.
     */
    protected ItemStudyLivingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRadiusImageView iv
        , TextView livingFlag
        , TextView time
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.livingFlag = livingFlag;
        this.time = time;
        this.title = title;
    }

    @Bindable
    protected StudyLivingItem mItem;

    /**
     * Returns the last item given to setItem, which may be null.
     */
    public StudyLivingItem getItem() {
        return mItem;
    }

    /**
     * Abstract because the subclass keeps the dirty flags and requests the rebind.
     */
    public abstract void setItem(@Nullable StudyLivingItem item);

    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater For inflating views.
     * @return The ItemStudyLivingBinding.
     */
    @NonNull
    public static ItemStudyLivingBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null if none was
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater       For inflating views.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyLivingBinding.
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyLivingBinding inflate(LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        // With no parent, LayoutInflater cannot build the root's layout params. The XML sizes on
        // the root are not applied until it is added to a parent.
        return (ItemStudyLivingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_living, null, false, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @return The ItemStudyLivingBinding.
     */
    @NonNull
    public static ItemStudyLivingBinding inflate(LayoutInflater inflater,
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
     * @return The ItemStudyLivingBinding.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyLivingBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent,
                                                            @Nullable Object bindingComponent) {
        // Returns the binding either way. Take the root from the binding rather than from the
        // parent.
        return (ItemStudyLivingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_living, parent, attachToParent, bindingComponent);
    }

    /**
     * Binds to the view.
     *
     * @param view Root view.
     * @return The ItemStudyLivingBinding.
     */
    public static ItemStudyLivingBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_study_living layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the view.
     *
     * @param view           Root view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyLivingBinding.
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static ItemStudyLivingBinding bind(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
        return (ItemStudyLivingBinding) bind(bindingComponent, view, R.layout.item_study_living);
    }

}
