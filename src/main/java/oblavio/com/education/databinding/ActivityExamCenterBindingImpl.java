/*
 * Wires the exam center view tree into the base binding. mapBindings walks the root once and fills
 * a nine-slot array: slot 0 holds the root, slot 1 the included preview binding, and slots 2 to 8
 * the views with ids. The layout declares no variables, so the only binding work is to clear this
 * binding's dirty flag and pass rebinds through to the preview. invalidateAll and
 * hasPendingBindings also consult the preview, so a pending change in either binding keeps the
 * pair dirty.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * The preview (item_exam_center_preview) is an included binding in slot 1 and local field 0; the
 * other views are bound by id.
 */
public class ActivityExamCenterBindingImpl extends ActivityExamCenterBinding {

    /**
     * Entry 0 of the included-layouts table is the root. Its one include, tagged
     * item_exam_center_preview, goes to slot 1 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the nine slots that mapBindings fills in the constructor below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"item_exam_center_preview"},
            new int[] {1},
            new int[] {oblavio.com.education.R.layout.item_exam_center_preview});
        // Id slots start at 2 because slot 0 is the root and slot 1 the include. A new view needs
        // the next free number and a larger count in the mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.countTv, 2);
        sViewsWithIds.put(R.id.mRecycleView, 3);
        sViewsWithIds.put(R.id.nextTv, 4);
        sViewsWithIds.put(R.id.previousTv, 5);
        sViewsWithIds.put(R.id.questionLayout, 6);
        sViewsWithIds.put(R.id.saveTv, 7);
        sViewsWithIds.put(R.id.topbar, 8);
    }

    public ActivityExamCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the base constructor's parameter order, not slot order. For example,
     * the preview comes from slot 1 even though it is the third view argument.
     */
    private ActivityExamCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (oblavio.com.education.databinding.ItemExamCenterPreviewBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Links the preview to this binding so that rebinds flow from parent to child. It must
        // come after super(), which sets mPreviewLayout.
        setContainedBinding(this.mPreviewLayout);
        setRootTag(root);
        // Marks everything dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is due. The preview is invalidated separately
                // on the next line.
                mDirtyFlags = 0x2L;
        }
        mPreviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no changes of its own pending, the answer comes from the preview. A rebind is
        // therefore reported whenever either binding is dirty.
        return mPreviewLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are accepted here, so every call reports false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the preview's pending bindings right after this binding's own, keeping the two in
        // step.
        executeBindingsOn(mPreviewLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
