/*
 * Binds a layout with a RelativeLayout root to eight child views found by id: one LinearLayout,
 * three RoundTextViews and four TextViews. No data reaches them. mapBindings fills a nine-slot
 * array, and the private constructor casts each slot into the superclass field with the matching
 * name. It keeps the root privately and schedules a first rebind. That rebind only clears the
 * dirty flag, so pending state lasts from invalidateAll until executeBindings runs.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public class ItemStudyExamType3BindingImpl extends ItemStudyExamType3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow this order, with slot 0 always the root.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.state, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
        sViewsWithIds.put(R.id.title_holder, 5);
        sViewsWithIds.put(R.id.score, 6);
        sViewsWithIds.put(R.id.view_rtv, 7);
        sViewsWithIds.put(R.id.each_rtv, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemStudyExamType3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemStudyExamType3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants fields alphabetically, so slots are read as 8, 1, 6, 2, 4, 3, 5, 7.
        // For example, each_rtv in slot 8 becomes the first argument, eachRtv.
        super(bindingComponent, root, 0
            , (RoundTextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (RoundTextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (RoundTextView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's lookup tag is cleared after it is found, and setRootTag ties this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single full-refresh flag.
                mDirtyFlags = 0x1L;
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
            // No variables exist, so any id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so only the flag is reset, under the same lock as invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
