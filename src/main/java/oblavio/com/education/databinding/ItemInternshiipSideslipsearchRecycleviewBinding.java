/*
 * Declares the typed binding for the item_internship_sideslipsearch_recycleview layout. It holds
 * the bindable OtherConditionsContain item and the layout's RecyclerView, and leaves setItem to
 * the concrete subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. They pass the default
 * DataBindingComponent unless the caller supplies one, and the result is returned typed as this
 * class.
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

public abstract class ItemInternshiipSideslipsearchRecycleviewBinding extends ViewDataBinding {

    /**
     * Read by getItem and by the subclass's executeBindings; it is written only through the
     * subclass's setItem.
     */
    @Bindable
    protected oblavio.com.education.model.InternshipSearchItem.OtherConditionsContain mItem;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRecycleView;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
     * passes 0.
     */
    protected ItemInternshiipSideslipsearchRecycleviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView mRecycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecycleView = mRecycleView;
    }
    public abstract void setItem(@Nullable oblavio.com.education.model.InternshipSearchItem.OtherConditionsContain Item);
    @Nullable
    public oblavio.com.education.model.InternshipSearchItem.OtherConditionsContain getItem() {
        return mItem;
    }
    @NonNull
    public static ItemInternshiipSideslipsearchRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshiipSideslipsearchRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInternshiipSideslipsearchRecycleviewBinding>inflateInternal(inflater, R.layout.item_internshiip_sideslipsearch_recycleview, root, attachToRoot, component);
    }
    @NonNull
    public static ItemInternshiipSideslipsearchRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshiipSideslipsearchRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // new root view.
        return ViewDataBinding.<ItemInternshiipSideslipsearchRecycleviewBinding>inflateInternal(inflater, R.layout.item_internshiip_sideslipsearch_recycleview, null, false, component);
    }
    public static ItemInternshiipSideslipsearchRecycleviewBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInternshiipSideslipsearchRecycleviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view against this layout id and returns the binding cast to this class.
        return (ItemInternshiipSideslipsearchRecycleviewBinding)bind(component, view, R.layout.item_internshiip_sideslipsearch_recycleview);
    }
}
