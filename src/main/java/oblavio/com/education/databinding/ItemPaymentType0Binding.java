/*
 * Gives typed, non-null fields for the nine views of the item_payment_type0 layout, so callers
 * reach them without findViewById lookups. The static inflate overloads build the view tree from
 * that layout and return the subclass instance that ViewDataBinding creates for it. The bind
 * overloads wrap a view that is already inflated. Each overload without a component argument
 * passes the default component from DataBindingUtil to its deprecated counterpart, so both paths
 * end in the same library call.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ItemPaymentType0Binding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final FrameLayout ffLayout;

    @NonNull
    public final ImageView ivGoodsBg;

    @NonNull
    public final LinearLayout llContainsCourse;

    @NonNull
    public final LinearLayout llGoodsContain;

    @NonNull
    public final TextView payGoodTitle;

    @NonNull
    public final RelativeLayout rlGoodsBg;

    @NonNull
    public final TextView tvContainGoodNum;

    @NonNull
    public final TextView tvGoodMoney;

    /**
     * Receives views the subclass has already located in the inflated tree and stores each once;
     * the local field count goes to ViewDataBinding, which tracks that many observable fields.
     */
    protected ItemPaymentType0Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrow, FrameLayout ffLayout, ImageView ivGoodsBg, LinearLayout llContainsCourse,
        LinearLayout llGoodsContain, TextView payGoodTitle, RelativeLayout rlGoodsBg,
        TextView tvContainGoodNum, TextView tvGoodMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.ffLayout = ffLayout;
        this.ivGoodsBg = ivGoodsBg;
        this.llContainsCourse = llContainsCourse;
        this.llGoodsContain = llGoodsContain;
        this.payGoodTitle = payGoodTitle;
        this.rlGoodsBg = rlGoodsBg;
        this.tvContainGoodNum = tvContainGoodNum;
        this.tvGoodMoney = tvGoodMoney;
    }

    @NonNull
    public static ItemPaymentType0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so one set through DataBindingUtil applies without callers
        // passing it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentType0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters and the returned view
        // is not added to it.
        return ViewDataBinding.<ItemPaymentType0Binding>inflateInternal(inflater, R.layout.item_payment_type0, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPaymentType0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentType0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root gets no parent-derived layout parameters, and the caller
        // must add it to a container itself.
        return ViewDataBinding.<ItemPaymentType0Binding>inflateInternal(inflater, R.layout.item_payment_type0, null, false, component);
    }

    public static ItemPaymentType0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentType0Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_payment_type0 layout; the cast depends on the
        // library returning this layout's binding type.
        return (ItemPaymentType0Binding)bind(component, view, R.layout.item_payment_type0);
    }
}
