/*
 * Builds and updates the layout_main_menu binding. The constructor maps views into an array of 17
 * slots, and the mDirtyFlags bitmask tracks pending work. Calls to setItem or invalidateAll set a
 * dirty bit and request a rebind. executeBindings then takes the flags and clears them under the
 * object lock, reads the login, auth, nick, image URL and auth description values from the item,
 * and writes the texts, the image and the visibilities. Views in slots 0 to 5 have no entry in
 * sViewsWithIds; they are located by their binding tags, which the constructor then clears.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class LayoutMainMenuBindingImpl extends LayoutMainMenuBinding {

    /**
     * Null means this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 6 to 16 are found only by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.signEvery, 6);
        sViewsWithIds.put(R.id.mMyNoteLayout, 7);
        sViewsWithIds.put(R.id.mPracticeLayout, 8);
        sViewsWithIds.put(R.id.mScoreLayout, 9);
        sViewsWithIds.put(R.id.pointTv, 10);
        sViewsWithIds.put(R.id.mCouponLayout, 11);
        sViewsWithIds.put(R.id.mCertLayout, 12);
        sViewsWithIds.put(R.id.mCommentQuestion, 13);
        sViewsWithIds.put(R.id.mFeedbackLayout, 14);
        sViewsWithIds.put(R.id.mSettingLayout, 15);
        sViewsWithIds.put(R.id.tv_view, 16);
    }
    /**
     * Root ScrollView, slot 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Shows the item's nick.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the auth description and is visible only when item.auth is true.
     */
    @NonNull
    private final com.flyco.roundview.RoundTextView mboundView4;
    /**
     * Shows the same auth description and is visible only when item.auth is false, so at most one
     * of the two is shown.
     */
    @NonNull
    private final com.flyco.roundview.RoundTextView mboundView5;

    public LayoutMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots (0 to 16), one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which matches onFieldChange
        // always returning false. Each cast must match the view type declared in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.flyco.roundview.RoundFrameLayout) bindings[12]
            , (com.flyco.roundview.RoundFrameLayout) bindings[13]
            , (com.flyco.roundview.RoundFrameLayout) bindings[11]
            , (com.flyco.roundview.RoundFrameLayout) bindings[14]
            , (com.flyco.roundview.RoundFrameLayout) bindings[7]
            , (com.flyco.roundview.RoundFrameLayout) bindings[8]
            , (com.flyco.roundview.RoundFrameLayout) bindings[9]
            , (com.flyco.roundview.RoundFrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that were used to locate the tagged views, leaving each view's tag free
        // after binding.
        this.authLayout.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.flyco.roundview.RoundTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.flyco.roundview.RoundTextView) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to the root view so that the base class can find the binding again
        // from that view.
        setRootTag(root);
        // Schedules the first full binding, so the views show the defaults even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the invalidate-all bit. executeBindings tests against 0x3, so 0x2 &
                // 0x3 = 2 is non-zero and triggers a full apply, just as setItem's 0x1 does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, from setItem or invalidateAll, until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id this binding uses for item, the same id passed to notifyPropertyChanged in
        // setItem. Any other id returns false so the caller knows this layout has no such
        // variable.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MainMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MainMenuItem Item) {
        // The field is written outside the lock; only the dirty bit 0x1 is set under it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first. requestRebind then schedules executeBindings instead
        // of running it immediately, so several setItem calls in a row can result in a single
        // pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setItem arriving
            // during the apply sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAuthDescription = null;
        boolean itemLogin = false;
        java.lang.Object itemImgUrl = null;
        java.lang.String itemNick = null;
        boolean itemAuth = false;
        int authVar_visible = 0;
        oblavio.com.education.model.MainMenuItem item = mItem;
        int AuthLayoutAuthVisible = 0;
        int itemAuthVisibleAuth = 0;

        // 0x3 combines 0x1 (item changed) and 0x2 (invalidate all); either one causes the item
        // values to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults remain: login and auth false and all texts null.
                // That gives authLayout INVISIBLE, mboundView4 GONE and mboundView5 VISIBLE with
                // null text.
                if (item != null) {
                    // read item.login
                    itemLogin = item.isLogin();
                    // read item.authDescription
                    itemAuthDescription = item.getAuthDescription();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.nick
                    itemNick = item.getNick();
                    // read item.auth
                    itemAuth = item.isAuth();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemLogin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAuth) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.login ? VISIBLE : INVISIBLE
                AuthLayoutAuthVisible = ((itemLogin) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read item.auth ? VISIBLE : GONE
                itemAuthVisibleAuth = ((itemAuth) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.auth ? GONE : VISIBLE
                authVar_visible = ((itemAuth) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are only touched when item or invalidate-all was flagged. For example, login true
        // and auth false give authLayout VISIBLE, mboundView4 GONE and mboundView5 VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.authLayout.setVisibility(AuthLayoutAuthVisible);
            // The image value is passed as an Object to the app's loadImage adapter together with
            // ivHead.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.ivHead, itemImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemNick);
            // Both description views receive the same text; only their visibilities differ, based
            // on item.auth.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAuthDescription);
            this.mboundView4.setVisibility(itemAuthVisibleAuth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemAuthDescription);
            this.mboundView5.setVisibility(authVar_visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
