/*
 * Binds one ScheduleItem onto a five-view schedule row: the image, then the title, teacher and
 * mark texts. Each setter stores the value, marks a dirty bit under the instance lock and requests
 * a rebind. executeBindings later takes and clears the flags, reads the item once and pushes all
 * four values into the views.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.model.ScheduleItem;
import oblavio.com.education.utils.DataBindingAdapterUtilKt;

public class ItemScheduleCourseWaitBindingImpl extends ItemScheduleCourseWaitBinding {

    /**
     * No included layouts, and no id-only views besides the bound ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * mboundView0 to mboundView4 follow their binding-tag indexes 0 to 4 in the layout.
     */
    @NonNull
    private final RoundLinearLayout mboundView0;
    @NonNull
    private final QMUIRadiusImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemScheduleCourseWaitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 slots with the tagged views, indexed
        // by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemScheduleCourseWaitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RoundLinearLayout) bindings[0];
        // Clears the binding tags once the views are captured. setRootTag then links this binding
        // to the root for later lookups.
        this.mboundView0.setTag(null);
        this.mboundView1 = (QMUIRadiusImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass, so a row with no item still starts with empty texts and
        // a null image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "everything". executeBindings tests mask 0x3, so this bit alone
                // re-runs every setter.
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
        // Id 5 is the item. Any other id returns false, so a generic caller learns the variable is
        // unknown here.
        if (5 == variableId) {
            setItem((ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // item. Example: a fresh binding gets flags 0x2|0x1 = 0x3.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setItem during the binding pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mark = null;
        String title = null;
        Object imgUrl = null;
        String teacher = null;
        ScheduleItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item all four values stay null, so the texts are cleared and
                // loadImage receives null.
                if (Item != null) {
                    // read item.title
                    title = Item.getTitle();
                    // read item.teacher
                    teacher = Item.getTeacher();
                    // read item.imgUrl
                    imgUrl = Item.getImgUrl();
                    // read item.mark
                    mark = Item.getMark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapterUtilKt.loadImage(this.mboundView1, imgUrl);
            TextViewBindingAdapter.setText(this.mboundView2, title);
            TextViewBindingAdapter.setText(this.mboundView3, teacher);
            TextViewBindingAdapter.setText(this.mboundView4, mark);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
