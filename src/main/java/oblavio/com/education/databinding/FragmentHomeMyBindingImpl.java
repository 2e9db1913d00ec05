/*
 * Binds the home-my fragment layout to a MainMenuItem. setItem stores the item, sets dirty bit 0
 * and requests a rebind; executeBindings later reads the item's login flag, auth description,
 * image url and nick and writes them into the views. Slots 0 to 2 are views without ids, kept as
 * private fields, while slots 3 to 23 are the views with ids handed to FragmentHomeMyBinding's
 * constructor. mDirtyFlags is read and cleared under the object's lock, so a setItem that arrives
 * during a rebind leaves its bit set for the next pass.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Binds fragment_home_my: slot 0 is the root, 1 and 2 the nick and auth texts bound to the item,
 * 3 to 23 the views with ids, in the order FragmentHomeMyBinding's constructor takes them.
 */
public class FragmentHomeMyBindingImpl extends FragmentHomeMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbering starts at 3 because slots 1 and 2 are already taken by the two text views
        // bound to the item.
        sViewsWithIds.put(R.id.authLayout, 3);
        sViewsWithIds.put(R.id.headLayout, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.mArc, 6);
        sViewsWithIds.put(R.id.mHeader, 7);
        sViewsWithIds.put(R.id.mNote, 8);
        sViewsWithIds.put(R.id.mPractice, 9);
        sViewsWithIds.put(R.id.mRainEmoji, 10);
        sViewsWithIds.put(R.id.mRefreshLayout, 11);
        sViewsWithIds.put(R.id.mResume, 12);
        sViewsWithIds.put(R.id.pointMessage, 13);
        sViewsWithIds.put(R.id.pointScore, 14);
        sViewsWithIds.put(R.id.signEvery, 15);
        sViewsWithIds.put(R.id.stvCommonProblem, 16);
        sViewsWithIds.put(R.id.stvCoupon, 17);
        sViewsWithIds.put(R.id.stvFeedback, 18);
        sViewsWithIds.put(R.id.stvMyCertificate, 19);
        sViewsWithIds.put(R.id.stvMyMessage, 20);
        sViewsWithIds.put(R.id.stvMyScore, 21);
        sViewsWithIds.put(R.id.stvMyTeachCourse, 22);
        sViewsWithIds.put(R.id.stvSetting, 23);
    }
    /**
     * The root FrameLayout, held so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives item.nick in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives item.authDescription in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentHomeMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root, the two bound texts, and the 21 views with ids at slots 3 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order from 3 to 23; a slot whose view is not the cast type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (com.github.florent37.arclayout.ArcLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (oblavio.com.education.utils.view.emojirain.RainView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.allen.library.SuperTextView) bindings[16]
            , (com.allen.library.SuperTextView) bindings[17]
            , (com.allen.library.SuperTextView) bindings[18]
            , (com.allen.library.SuperTextView) bindings[19]
            , (com.allen.library.SuperTextView) bindings[20]
            , (com.allen.library.SuperTextView) bindings[21]
            , (com.allen.library.SuperTextView) bindings[22]
            , (com.allen.library.SuperTextView) bindings[23]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the markers that mapBindings used to find these untagged-by-id views, so they
        // hold no stale layout tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Requests the first pass, which fills the views even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-all bit, separate from setItem's bit 0. executeBindings
                // tests both with mask 0x3, so either one refreshes every view.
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
        // Only BR.item is accepted; any other id returns false to show the variable is not part of
        // this layout.
        if (oblavio.com.education.BR.item == variableId) {
            // A value that is not a MainMenuItem throws ClassCastException here, while null is
            // allowed and clears the bound views on the next pass.
            setItem((oblavio.com.education.model.MainMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MainMenuItem Item) {
        // The field is written before the lock is taken, so executeBindings uses whichever item
        // was stored last.
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit 1 already pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding that item changed. requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(oblavio.com.education.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means any change made after this point sets fresh
        // bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAuthDescription = null;
        boolean itemLogin = false;
        java.lang.Object itemImgUrl = null;
        java.lang.String itemNick = null;
        // mItem is read once into a local, so one pass uses a single item even if setItem runs at
        // the same time.
        oblavio.com.education.model.MainMenuItem item = mItem;

        // 0x3 covers bit 0 from setItem and bit 1 from invalidateAll. For example, after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the views are filled even with no
        // item.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the locals keep their defaults: login false hides authLayout,
                // and the image, nick and description are passed as null.
                if (item != null) {
                    // read item.login
                    itemLogin = item.isLogin();
                    // read item.authDescription
                    itemAuthDescription = item.getAuthDescription();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.nick
                    itemNick = item.getNick();
                }
        }
        // Same mask as above, so all four views are written together whenever any bit is dirty;
        // there is no per-property change check.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.login ? VISIBLE : GONE
            this.authLayout.setVisibility(itemLogin ? android.view.View.VISIBLE : android.view.View.GONE);
            // Hands the image url to the app's loadImage adapter, which gets null when there is no
            // item.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.ivHead, itemImgUrl);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so rebinding the same nick leaves the view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAuthDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
