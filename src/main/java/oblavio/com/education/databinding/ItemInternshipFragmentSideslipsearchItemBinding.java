/*
 * Declares the typed binding for item_internship_fragment_sideslipsearch_item. It holds a bindable
 * InternshipSearchItem.JobConditionItem and exposes the layout's RoundLinearLayout as the public
 * field roundllayout. Every static inflate and bind overload reaches ViewDataBinding with this
 * layout id, using the default DataBindingComponent unless one is passed. The concrete subclass
 * supplies setItem and the view updates.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ItemInternshipFragmentSideslipsearchItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setItem and returned by getItem; it may be null.
     */
    @Bindable
    protected oblavio.com.education.model.InternshipSearchItem.JobConditionItem mItem;
    @NonNull
    public final com.flyco.roundview.RoundLinearLayout roundllayout;
    protected ItemInternshipFragmentSideslipsearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.flyco.roundview.RoundLinearLayout roundllayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundllayout = roundllayout;
    }
    public abstract void setItem(@Nullable oblavio.com.education.model.InternshipSearchItem.JobConditionItem Item);
    @Nullable
    public oblavio.com.education.model.InternshipSearchItem.JobConditionItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemInternshipFragmentSideslipsearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the new view is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshipFragmentSideslipsearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInternshipFragmentSideslipsearchItemBinding>inflateInternal(inflater, R.layout.item_internship_fragment_sideslipsearch_item, root, attachToRoot, component);
    }
    @NonNull
    public static ItemInternshipFragmentSideslipsearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshipFragmentSideslipsearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<ItemInternshipFragmentSideslipsearchItemBinding>inflateInternal(inflater, R.layout.item_internship_fragment_sideslipsearch_item, null, false, component);
    }
    public static ItemInternshipFragmentSideslipsearchItemBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInternshipFragmentSideslipsearchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view against this layout id and returns the binding cast to this class.
        return (ItemInternshipFragmentSideslipsearchItemBinding)bind(component, view, R.layout.item_internship_fragment_sideslipsearch_item);
    }
}
