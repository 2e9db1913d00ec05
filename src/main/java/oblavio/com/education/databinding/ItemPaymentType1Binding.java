/*
 * Gives typed, non-null fields for the five views of item_payment_type1, one of them a
 * SuperTextView from the coorchice library. The inflate overloads build the tree from that layout
 * and the bind overloads wrap an existing one. Every overload without a component argument
 * forwards the default DataBindingUtil component to its deprecated twin, so all paths meet in
 * ViewDataBinding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import oblavio.com.education.R;

public abstract class ItemPaymentType1Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llQq;

    @NonNull
    public final SuperTextView mGoCourse;

    @NonNull
    public final TextView tvQq;

    @NonNull
    public final TextView viewResult;

    @NonNull
    public final ImageView viewSuccess;

    /**
     * Stores the views the subclass found; none is looked up again later.
     */
    protected ItemPaymentType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llQq, SuperTextView mGoCourse, TextView tvQq, TextView viewResult,
        ImageView viewSuccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llQq = llQq;
        this.mGoCourse = mGoCourse;
        this.tvQq = tvQq;
        this.viewResult = viewResult;
        this.viewSuccess = viewSuccess;
    }

    @NonNull
    public static ItemPaymentType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to the parent or only takes
        // layout parameters from it.
        return ViewDataBinding.<ItemPaymentType1Binding>inflateInternal(inflater, R.layout.item_payment_type1, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPaymentType1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller places the returned root in a container.
        return ViewDataBinding.<ItemPaymentType1Binding>inflateInternal(inflater, R.layout.item_payment_type1, null, false, component);
    }

    public static ItemPaymentType1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentType1Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_payment_type1 layout, or the cast to this type
        // fails.
        return (ItemPaymentType1Binding)bind(component, view, R.layout.item_payment_type1);
    }
}
