/*
 * Declares the typed handles for the order-payment layout and the static factories that produce
 * them. Each public field is set once in the constructor, which the concrete subclass calls with
 * views and nested bindings cast from its mapped array. Two fields, mPurchaseAllCourseType1 and
 * payResult, are bindings of included layouts rather than views, so their own views are reached
 * through them. All inflate overloads end in inflateInternal with the activity_orderpayment
 * layout, and the bind overloads wrap a view already inflated from that layout. The overloads that
 * take no component use DataBindingUtil's default component.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;
import oblavio.com.education.ui.widget.ViewOrderPaymentItem;

public abstract class ActivityOrderpaymentBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton aliPayBtn;
    @NonNull
    public final CheckBox isAgree;
    @NonNull
    public final LinearLayout llAggressment;
    @NonNull
    public final RelativeLayout mContain;
    @NonNull
    public final TextView mProtocol;
    @NonNull
    public final LinearLayout mPurchaseAllCourse;
    /**
     * A nested binding for an included layout, not a view; the subclass also registers it as a
     * contained binding.
     */
    @NonNull
    public final ItemPaymentType0Binding mPurchaseAllCourseType1;
    /**
     * Holds the app's own ViewOrderPaymentItem widget, bound as a view rather than as an included
     * binding.
     */
    @NonNull
    public final ViewOrderPaymentItem mPurchaseAllCourseType2;
    @NonNull
    public final SuperTextView mStart;
    @NonNull
    public final NestedScrollView nestedScrollview;
    /**
     * Also a nested binding of an included layout, handled the same way as
     * mPurchaseAllCourseType1.
     */
    @NonNull
    public final ItemPaymentType1Binding payResult;
    @NonNull
    public final RelativeLayout rlAlipay;
    @NonNull
    public final LinearLayout rlCoupon;
    @NonNull
    public final RelativeLayout rlOrderInfo;
    @NonNull
    public final RelativeLayout rlPayding;
    @NonNull
    public final RelativeLayout rlWchat;
    @NonNull
    public final QMUITopBar topbar;
    @NonNull
    public final TextView tvOrginaryMoney;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView useCouponOrCode;
    @NonNull
    public final ImageView viewIvAlipay;
    @NonNull
    public final ImageView viewIvHuabei;
    @NonNull
    public final ImageView viewIvWchat;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final LinearLayout viewTv1;
    @NonNull
    public final TextView viewTv2;
    @NonNull
    public final RadioButton wechatBtn;
    /**
     * _localFieldCount sets how many observable slots the base class reserves; the subclass passes
     * 2, one per nested binding. The argument order must match the subclass's casts exactly,
     * because several parameters share a type and a swap would still compile.
     */
    protected ActivityOrderpaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton aliPayBtn, CheckBox isAgree, LinearLayout llAggressment, RelativeLayout mContain,
        TextView mProtocol, LinearLayout mPurchaseAllCourse, ItemPaymentType0Binding mPurchaseAllCourseType1,
        ViewOrderPaymentItem mPurchaseAllCourseType2, SuperTextView mStart, NestedScrollView nestedScrollview,
        ItemPaymentType1Binding payResult, RelativeLayout rlAlipay, LinearLayout rlCoupon,
        RelativeLayout rlOrderInfo, RelativeLayout rlPayding, RelativeLayout rlWchat, QMUITopBar topbar,
        TextView tvOrginaryMoney, TextView tvPayMoney, TextView useCouponOrCode, ImageView viewIvAlipay,
        ImageView viewIvHuabei, ImageView viewIvWchat, View viewLine, View viewLine2, LinearLayout viewTv1,
        TextView viewTv2, RadioButton wechatBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aliPayBtn = aliPayBtn;
        this.isAgree = isAgree;
        this.llAggressment = llAggressment;
        this.mContain = mContain;
        this.mProtocol = mProtocol;
        this.mPurchaseAllCourse = mPurchaseAllCourse;
        this.mPurchaseAllCourseType1 = mPurchaseAllCourseType1;
        this.mPurchaseAllCourseType2 = mPurchaseAllCourseType2;
        this.mStart = mStart;
        this.nestedScrollview = nestedScrollview;
        this.payResult = payResult;
        this.rlAlipay = rlAlipay;
        this.rlCoupon = rlCoupon;
        this.rlOrderInfo = rlOrderInfo;
        this.rlPayding = rlPayding;
        this.rlWchat = rlWchat;
        this.topbar = topbar;
        this.tvOrginaryMoney = tvOrginaryMoney;
        this.tvPayMoney = tvPayMoney;
        this.useCouponOrCode = useCouponOrCode;
        this.viewIvAlipay = viewIvAlipay;
        this.viewIvHuabei = viewIvHuabei;
        this.viewIvWchat = viewIvWchat;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewTv1 = viewTv1;
        this.viewTv2 = viewTv2;
        this.wechatBtn = wechatBtn;
    }
    @NonNull
    public static ActivityOrderpaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderpaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so the inflated view is added to root only when it is
        // true.
        return ViewDataBinding.<ActivityOrderpaymentBinding>inflateInternal(inflater, R.layout.activity_orderpayment, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOrderpaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderpaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree itself.
        return ViewDataBinding.<ActivityOrderpaymentBinding>inflateInternal(inflater, R.layout.activity_orderpayment, null, false, component);
    }
    public static ActivityOrderpaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderpaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // The component argument comes first in the base call, the reverse of this method's order,
        // and the result is cast to this type.
        return (ActivityOrderpaymentBinding)bind(component, view, R.layout.activity_orderpayment);
    }
}
