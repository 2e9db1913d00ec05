/*
 * Renders one MyScoreExchangeMeItem into its row: the name, the image, the state text, a formatted
 * original price and a fuliLabel string built from welfare and count. setItem and invalidateAll
 * mark bits in mDirtyFlags and request a rebind. executeBindings later consumes those bits under a
 * lock, reads the item once and writes all five views. No view is located by id alone; each one is
 * found through the tags that mapBindings reads.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMyScoreExchangeMeBindingImpl extends ItemMyScoreExchangeMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because all six views are found by their binding tags, so no id lookup is needed.
        sViewsWithIds = null;
    }

    public ItemMyScoreExchangeMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, 0 to 5, and the private constructor then casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyScoreExchangeMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tag on every mapped view, fuliLabel included, and then tags the root
        // with this binding.
        this.fuliLabel.setTag(null);
        this.iv.setTag(null);
        this.mContain.setTag(null);
        this.name.setTag(null);
        this.original.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are written even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone passes the 0x3 mask, so all views refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones initial value also counts as pending until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 5; returning false for any other id signals that the value was ignored.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MyScoreExchangeMeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MyScoreExchangeMeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Adds bit 0x1 on top of any pending bits, so 0x2 becomes 0x3; both values lead to the
            // same full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing outside setItem marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps an item set mid-bind from
            // being dropped, because it marks new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.MyScoreExchangeMeItem item = mItem;
        java.lang.String originalLeftJavaLangStringRightItemOriginal = null;
        java.lang.String itemName = null;
        java.lang.String itemState = null;
        java.lang.String itemWelfare = null;
        java.lang.String itemImgUrl = null;
        java.lang.String itemOriginal = null;
        int itemCount = 0;
        java.lang.String welfareCountFuliLabelAndroidStringMyScoreMyExchangeItemFuliMeAndrJavaLangStringRightMyScoreExchangeMeItemWelfare8dp8dp_melJavaLangStringRightMyScoreExchangeMeItemCount1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves state, name, image URL, welfare and original null and count
                // at 0, but the two format calls below still run with those values.
                if (item != null) {
                    // read item.original
                    itemOriginal = item.getOriginal();
                    // read item.name
                    itemName = item.getName();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.state
                    itemState = item.getState();
                    // read item.welfare
                    itemWelfare = item.getWelfare();
                    // read item.count
                    itemCount = item.getCount();
                }
                // read (@string/my_score_my_exchange_item_original_price) + (item.original)
                originalLeftJavaLangStringRightItemOriginal = java.lang.String.format(original.getResources().getString(R.string.my_score_my_exchange_item_original_price), itemOriginal);


                // read (@string/my_score_my_exchange_item_fuli_me) + (item.welfare) + (item.count)
                welfareCountFuliLabelAndroidStringMyScoreMyExchangeItemFuliMeAndrJavaLangStringRightMyScoreExchangeMeItemWelfare8dp8dp_melJavaLangStringRightMyScoreExchangeMeItemCount1 = java.lang.String.format(fuliLabel.getResources().getString(R.string.my_score_my_exchange_item_fuli_me), itemWelfare, itemCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fuliLabel, welfareCountFuliLabelAndroidStringMyScoreMyExchangeItemFuliMeAndrJavaLangStringRightMyScoreExchangeMeItemWelfare8dp8dp_melJavaLangStringRightMyScoreExchangeMeItemCount1);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.iv, itemImgUrl, "113,64");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.original, originalLeftJavaLangStringRightItemOriginal);
            // State is set as it is, with no resource template.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, itemState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
