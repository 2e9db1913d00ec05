/*
 * Declares the typed binding for item_internship_fragment_job_item. It holds a bindable
 * InternshipSearchItem.JobTypeItem and exposes no view fields. Every inflate and bind overload
 * resolves through ViewDataBinding with this layout id, using the default DataBindingComponent
 * unless one is passed. setItem is left to the subclass, which turns the item into text and a text
 * color.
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

public abstract class ItemInternshipFragmentJobItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setItem and returned by getItem; it may be null.
     */
    @Bindable
    protected oblavio.com.education.model.InternshipSearchItem.JobTypeItem mItem;
    /**
     * Takes no view arguments, because this binding exposes none.
     */
    protected ItemInternshipFragmentJobItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable oblavio.com.education.model.InternshipSearchItem.JobTypeItem Item);
    @Nullable
    public oblavio.com.education.model.InternshipSearchItem.JobTypeItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemInternshipFragmentJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshipFragmentJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInternshipFragmentJobItemBinding>inflateInternal(inflater, R.layout.item_internship_fragment_job_item, root, attachToRoot, component);
    }
    @NonNull
    public static ItemInternshipFragmentJobItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshipFragmentJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<ItemInternshipFragmentJobItemBinding>inflateInternal(inflater, R.layout.item_internship_fragment_job_item, null, false, component);
    }
    public static ItemInternshipFragmentJobItemBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInternshipFragmentJobItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view against this layout id and returns the binding cast to this class.
        return (ItemInternshipFragmentJobItemBinding)bind(component, view, R.layout.item_internship_fragment_job_item);
    }
}
