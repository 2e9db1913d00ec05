/*
 * Connects the inflated my-score-detail layout to a binding object. A static id table tells
 * mapBindings which views to collect into a five-slot array, and the private constructor casts
 * those slots to the typed views that the superclass constructor takes. No observed fields are
 * registered (the local field count is zero), so the dirty flag only records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityMyScoreDetailBindingImpl extends ActivityMyScoreDetailBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Slot numbers are indexes into the array that mapBindings fills. Slot 0 holds the root
		// LinearLayout, so these ids start at 1 and the array size is 5 for 4 ids.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.topbar, 1);
		sViewsWithIds.put(R.id.my_score, 2);
		sViewsWithIds.put(R.id.mTab, 3);
		sViewsWithIds.put(R.id.mPager, 4);
	}

	public ActivityMyScoreDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private ActivityMyScoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.LinearLayout) bindings[0]
			, (androidx.viewpager.widget.ViewPager) bindings[4]
			, (com.qmuiteam.qmui.widget.tab.QMUITabSegment) bindings[3]
			, (android.widget.TextView) bindings[2]
			, (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
			);
		// Clears the layout tag on the root container once mapping has used it. setRootTag then
		// stores this binding on the root view, so a later bind on that view finds this instance.
		this.mContain.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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

	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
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
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
