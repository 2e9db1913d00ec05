/*
 * Fills a coupon row from a CouponListRequest item. setItem stores the item, sets dirty bit 0x1
 * and requests a rebind; executeBindings later reads money, title name, description, use date and
 * a visibility value, then writes them into four text views and the coupon-type image. mDirtyFlags
 * is shared between these steps under synchronized(this), with 0x2 standing for a full
 * invalidation. Views with no data expression are located through the sViewsWithIds table and
 * exposed only as public fields.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemCouponBindingImpl extends ItemCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array slots 6 to 10 for views found by id rather than by tag; these are
     * the views that receive no data in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_use_now, 6);
        sViewsWithIds.put(R.id.view_money, 7);
        sViewsWithIds.put(R.id.useConditions, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.view_linearlayout, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 to 10: slots 0 to 5 come from tagged views and 6 to 10 from
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card, slot 1 the coupon-type image, and slots 6 to 10 the id-mapped views;
        // slots 2 to 5 are kept as the private text views below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Only views that were located by tag have their tags cleared; the id-mapped views keep
        // theirs.
        this.ivCouponType.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.uoocCarview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still passes the 0x3 check, so every
                // bound view is rewritten from mItem.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than 5, so a caller can tell the layout does not declare
        // that variable.
        boolean variableSet = true;
        // 5 is the variable id of "item"
        if (5 == variableId) {
            setItem((oblavio.com.education.api.request.CouponListRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.api.request.CouponListRequest Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told the item changed before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered on the item, so edits inside it need another setItem or
        // invalidateAll before they appear.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a concurrent setItem sets a
        // new bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMoney = null;
        java.lang.String itemTitleName = null;
        java.lang.String itemDesc = null;
        int itemTitleVisible = 0;
        java.lang.String itemUseDate = null;
        oblavio.com.education.api.request.CouponListRequest Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the item is null, the four strings stay null and itemTitleVisible stays 0.
                if (Item != null) {
                    // read item.money
                    itemMoney = Item.getMoney();
                    // read item.titleName
                    itemTitleName = Item.getTitleName();
                    // read item.desc
                    itemDesc = Item.getDesc();
                    // read item.titleVisible
                    itemTitleVisible = Item.getTitleVisible();
                    // read item.useDate
                    itemUseDate = Item.getUseDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int from getTitleVisible is passed straight to setVisibility. With a null item
            // it is 0, which equals View.VISIBLE, so the image shows.
            this.ivCouponType.setVisibility(itemTitleVisible);
            // Money goes to mboundView2, title name to mboundView3, description to mboundView4 and
            // use date to mboundView5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemUseDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
