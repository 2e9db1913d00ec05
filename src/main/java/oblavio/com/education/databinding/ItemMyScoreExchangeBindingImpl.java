/*
 * Renders one MyScoreExchangeItem into an exchange row: its name and image, plus three formatted
 * strings for the original price, the limit and total count, and the welfare score. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. The library later calls
 * executeBindings, which takes and clears those flags under a lock, reads the item once, builds
 * the strings from string resources and writes them into the views. The fuliLabel view is located
 * but never written here.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMyScoreExchangeBindingImpl extends ItemMyScoreExchangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 6 of the bindings array is filled by looking up fuliLabel by its id, while tagged
        // views fill slots 0–5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fuliLabel, 6);
    }

    public ItemMyScoreExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 7 views, and the private constructor then casts each slot
        // to the type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyScoreExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings matched and leaves fuliLabel, which was found by id,
        // untouched; the root then gets this binding as its tag.
        this.count.setTag(null);
        this.iv.setTag(null);
        this.mContain.setTag(null);
        this.name.setTag(null);
        this.original.setTag(null);
        this.score.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes every view, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them in; 0x2 alone still passes the 0x3
                // test in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is left unconsumed, including the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 5; any other id returns false so the caller knows nothing was
        // stored.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MyScoreExchangeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MyScoreExchangeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: on a fresh binding after invalidateAll (0x2), this makes 0x3; either bit on
            // its own also triggers a full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 5 that setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.MyScoreExchangeItem item = mItem;
        java.lang.String countCount = null;
        java.lang.String itemName = null;
        java.lang.String itemWelfare = null;
        java.lang.String itemImgUrl = null;
        int itemTotal = 0;
        int itemLimit = 0;
        java.lang.String itemOriginal = null;
        java.lang.String scoreLeftJavaLangStringRightItemWelfare = null;
        java.lang.String originalLeftJavaLangStringRightItemOriginal = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the strings stay null and limit and total stay 0, but the
                // formats below still run, so the price, count and score views get their resource
                // templates filled with those defaults.
                if (item != null) {
                    // read item.original
                    itemOriginal = item.getOriginal();
                    // read item.limit
                    itemLimit = item.getLimit();
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.name
                    itemName = item.getName();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.welfare
                    itemWelfare = item.getWelfare();
                }
                // read (@string/my_score_my_exchange_item_original_price) + (item.original)
                originalLeftJavaLangStringRightItemOriginal = java.lang.String.format(original.getResources().getString(R.string.my_score_my_exchange_item_original_price), itemOriginal);
                // read (@string/my_score_my_exchange_item_count) + (item.limit) + (item.total)
                countCount = java.lang.String.format(count.getResources().getString(R.string.my_score_my_exchange_item_count), itemLimit, itemTotal);
                // read (@string/my_score_my_exchange_item_score) + (item.welfare)
                scoreLeftJavaLangStringRightItemWelfare = java.lang.String.format(score.getResources().getString(R.string.my_score_my_exchange_item_score), itemWelfare);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, countCount);
            // The image is reloaded on every rebind, with a null URL when there is no item; the
            // fixed string "113,64" is passed through unchanged.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.iv, itemImgUrl, "113,64");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.original, originalLeftJavaLangStringRightItemOriginal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.score, scoreLeftJavaLangStringRightItemWelfare);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
