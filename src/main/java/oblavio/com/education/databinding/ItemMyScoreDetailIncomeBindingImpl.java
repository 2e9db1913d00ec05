/*
 * Writes a MyScoreDetailInComeItem into a score row: score, month, name and time become text, the
 * income flag picks the score's color, and an empty month hides the month view. setItem sets bit
 * 0x1 and invalidateAll sets bit 0x2, and both request a rebind. executeBindings copies and clears
 * the flags under the lock, reads each item field once, and sets every bound view when either bit
 * was present.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ItemMyScoreDetailIncomeBindingImpl extends ItemMyScoreDetailIncomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mContain has no bound value, so it is only looked up by id, into slot 5.
        sViewsWithIds.put(R.id.mContain, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyScoreDetailIncomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root linear layout, 1 to 4 are the bound text views
        // and 5 is the container from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyScoreDetailIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to find the bound views during mapping are cleared before any binding
        // runs.
        this.count.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.month.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // On the first pass with a null item, all texts are null, and count is colored B1 because
        // income defaults to false. Month is GONE because TextUtils.isEmpty treats null as empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind, and the 0x3 mask in executeBindings covers it.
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
        boolean variableSet = true;
        // Only variable id 5 is accepted, and any other id returns false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MyScoreDetailInComeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.MyScoreDetailInComeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // mDirtyFlags is changed under the same lock that executeBindings uses to read and
            // clear it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so editing the item in place leaves the row stale
        // until setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together, so a change made during this pass sets a
            // new bit instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String mItemScore = null;
        boolean mItemIncome = false;
        java.lang.String mItemMonth = null;
        int countTextColor = 0;
        int monthVISIBLEGONETextUtilsIsEmptyMItemM = 0;
        java.lang.String mItemName = null;
        java.lang.String mItemTime = null;
        oblavio.com.education.model.MyScoreDetailInComeItem item = mItem;
        boolean mItemGetMonthTextUtilsIsEmptyMItemM = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null, every string stays null and income stays false.
                if (item != null) {
                    // read mItem.score
                    mItemScore = item.getScore();
                    // read mItem.income
                    mItemIncome = item.getIncome();
                    // read mItem.month
                    mItemMonth = item.getMonth();
                    // read mItem.name
                    mItemName = item.getName();
                    // read mItem.time
                    mItemTime = item.getTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mItemIncome) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read mItem.income ? @color/B3 : @color/B1
                countTextColor = ((mItemIncome) ? (getColorFromResource(count, R.color.B3)) : (getColorFromResource(count, R.color.B1)));
                // read TextUtils.isEmpty(mItem.month)
                mItemGetMonthTextUtilsIsEmptyMItemM = android.text.TextUtils.isEmpty(mItemMonth);
            if((dirtyFlags & 0x3L) != 0) {
                if(!mItemGetMonthTextUtilsIsEmptyMItemM) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(mItem.month) ? View.GONE : View.VISIBLE
                monthVISIBLEGONETextUtilsIsEmptyMItemM = ((mItemGetMonthTextUtilsIsEmptyMItemM) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, mItemScore);
            // The color is resolved through the count view's resources. For example, income true
            // gives B3 and false gives B1.
            this.count.setTextColor(countTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.month, mItemMonth);
            // Example: a month of "" or null makes the view GONE, and a non-empty month makes it
            // VISIBLE. The text is set just above either way.
            this.month.setVisibility(monthVISIBLEGONETextUtilsIsEmptyMItemM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, mItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, mItemTime);
        }
    }
    // every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
