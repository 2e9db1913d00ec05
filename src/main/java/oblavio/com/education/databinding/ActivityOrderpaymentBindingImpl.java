/*
 * Concrete binding for the order-payment layout that maps 28 view slots, wires in two included
 * layouts as nested bindings and forwards binding work to them. It has no variables or expressions
 * of its own, so executeBindings clears its flags and then runs each nested binding's pending
 * bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner each reach
 * into both nested bindings, so the outer binding stands for the whole tree. Dirty bits 0x1 and
 * 0x2 mark changes reported for mPurchaseAllCourseType1 and payResult, and 0x4 marks a full
 * invalidation.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ActivityOrderpaymentBindingImpl extends ActivityOrderpaymentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 28 slots as mapBindings. Each setIncludes call names the container
        // slot, the include tag, the slot the nested binding lands in, and its layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // Slot 1, the viewTv1 LinearLayout, holds item_payment_type1, whose binding is stored at
        // slot 3 and becomes payResult. Likewise, slot 2 holds item_payment_type0 at slot 4, which
        // becomes mPurchaseAllCourseType1.
        sIncludes.setIncludes(1, 
            new String[] {"item_payment_type1"},
            new int[] {3},
            new int[] {oblavio.com.education.R.layout.item_payment_type1});
        sIncludes.setIncludes(2, 
            new String[] {"item_payment_type0"},
            new int[] {4},
            new int[] {oblavio.com.education.R.layout.item_payment_type0});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids run from slot 5 to 27. Slots 0 to 4 are the root, the two include containers and the
        // two nested bindings, which are found through tags and sIncludes instead.
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.nested_scrollview, 6);
        sViewsWithIds.put(R.id.mPurchaseAllCourse_Type2, 7);
        sViewsWithIds.put(R.id.rl_coupon, 8);
        sViewsWithIds.put(R.id.use_coupon_or_code, 9);
        sViewsWithIds.put(R.id.rl_payding, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.view_tv2, 12);
        sViewsWithIds.put(R.id.rl_alipay, 13);
        sViewsWithIds.put(R.id.view_iv_alipay, 14);
        sViewsWithIds.put(R.id.view_iv_huabei, 15);
        sViewsWithIds.put(R.id.ali_pay_btn, 16);
        sViewsWithIds.put(R.id.rl_wchat, 17);
        sViewsWithIds.put(R.id.view_iv_wchat, 18);
        sViewsWithIds.put(R.id.wechat_btn, 19);
        sViewsWithIds.put(R.id.view_line2, 20);
        sViewsWithIds.put(R.id.ll_aggressment, 21);
        sViewsWithIds.put(R.id.isAgree, 22);
        sViewsWithIds.put(R.id.mProtocol, 23);
        sViewsWithIds.put(R.id.rl_order_info, 24);
        sViewsWithIds.put(R.id.tv_pay_money, 25);
        sViewsWithIds.put(R.id.tv_orginary_money, 26);
        sViewsWithIds.put(R.id.mStart, 27);
    }

    public ActivityOrderpaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityOrderpaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one observable slot per nested binding, matching
        // localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (oblavio.com.education.databinding.ItemPaymentType0Binding) bindings[4]
            , (oblavio.com.education.ui.widget.ViewOrderPaymentItem) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (oblavio.com.education.databinding.ItemPaymentType1Binding) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioButton) bindings[19]
            );
        this.mContain.setTag(null);
        this.mPurchaseAllCourse.setTag(null);
        // Registers each nested binding as contained in this one, so rebind requests from the
        // nested binding are passed up here.
        setContainedBinding(this.mPurchaseAllCourseType1);
        setContainedBinding(this.payResult);
        this.viewTv1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing. executeBindings never reads the value; it only
                // clears the flags.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too; otherwise executeBindingsOn would find nothing
        // pending in them.
        payResult.invalidateAll();
        mPurchaseAllCourseType1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding makes the whole tree pending, even when this
        // binding's own flags are 0.
        if (payResult.hasPendingBindings()) {
            return true;
        }
        if (mPurchaseAllCourseType1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so both nested bindings work under the same lifecycle as
        // this one.
        payResult.setLifecycleOwner(lifecycleOwner);
        mPurchaseAllCourseType1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 map to flag bits 0x1 and 0x2; any other slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMPurchaseAllCourseType1((oblavio.com.education.databinding.ItemPaymentType0Binding) object, fieldId);
            case 1 :
                return onChangePayResult((oblavio.com.education.databinding.ItemPaymentType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMPurchaseAllCourseType1(oblavio.com.education.databinding.ItemPaymentType0Binding MPurchaseAllCourseType1, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other field id leaves the flags untouched and reports no change.
        return false;
    }
    private boolean onChangePayResult(oblavio.com.education.databinding.ItemPaymentType1Binding PayResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no expression here depends on
            // them.
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending bindings now, payResult first, so they update in the
        // same pass as this one.
        executeBindingsOn(payResult);
        executeBindingsOn(mPurchaseAllCourseType1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping any variable.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mPurchaseAllCourseType1
        flag 1 (0x2L): payResult
        flag 2 (0x4L): null
    flag mapping end*/
}
