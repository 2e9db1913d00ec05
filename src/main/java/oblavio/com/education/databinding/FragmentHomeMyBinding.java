/*
 * Data-binding base for the fragment_home_my layout, exposing its views as final fields and
 * holding one bindable MainMenuItem. The protected constructor stores the twenty-one views, and
 * the subclass provides setItem, while getItem reads the mItem field. The static inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * existing root; overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.github.florent37.arclayout.ArcLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import oblavio.com.education.R;
import oblavio.com.education.model.MainMenuItem;
import oblavio.com.education.utils.view.emojirain.RainView;

public abstract class FragmentHomeMyBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout authLayout;
    @NonNull
    public final FrameLayout headLayout;
    /**
     * The head image belongs to headLayout, which sits next to authLayout at the top of the
     * layout.
     */
    @NonNull
    public final QMUIRadiusImageView ivHead;
    @NonNull
    public final ArcLayout mArc;
    /**
     * The classic header is a separate field from mRefreshLayout, which is a SmartRefreshLayout,
     * unlike the RefreshCustomerLayout used in the other layouts.
     */
    @NonNull
    public final ClassicsHeader mHeader;
    @NonNull
    public final TextView mNote;
    @NonNull
    public final TextView mPractice;
    @NonNull
    public final RainView mRainEmoji;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final TextView mResume;
    /**
     * pointMessage and pointScore are plain Views with no text, declared only as View.
     */
    @NonNull
    public final View pointMessage;
    @NonNull
    public final View pointScore;
    @NonNull
    public final TextView signEvery;
    /**
     * Each SuperTextView is one settings-style row, such as coupons, feedback, certificates,
     * messages, score, teaching courses and settings.
     */
    @NonNull
    public final SuperTextView stvCommonProblem;
    @NonNull
    public final SuperTextView stvCoupon;
    @NonNull
    public final SuperTextView stvFeedback;
    @NonNull
    public final SuperTextView stvMyCertificate;
    @NonNull
    public final SuperTextView stvMyMessage;
    @NonNull
    public final SuperTextView stvMyScore;
    @NonNull
    public final SuperTextView stvMyTeachCourse;
    @NonNull
    public final SuperTextView stvSetting;
    @Bindable
    protected MainMenuItem mItem;

    /**
     * The twenty-one view parameters follow field-name order. Several share a type, including
     * three TextViews in a row, two FrameLayouts, two Views and seven SuperTextViews, so a
     * subclass passing them out of order would still compile.
     */
    protected FragmentHomeMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout authLayout, FrameLayout headLayout, QMUIRadiusImageView ivHead, ArcLayout mArc,
        ClassicsHeader mHeader, TextView mNote, TextView mPractice, RainView mRainEmoji,
        SmartRefreshLayout mRefreshLayout, TextView mResume, View pointMessage, View pointScore,
        TextView signEvery, SuperTextView stvCommonProblem, SuperTextView stvCoupon,
        SuperTextView stvFeedback, SuperTextView stvMyCertificate, SuperTextView stvMyMessage,
        SuperTextView stvMyScore, SuperTextView stvMyTeachCourse, SuperTextView stvSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authLayout = authLayout;
        this.headLayout = headLayout;
        this.ivHead = ivHead;
        this.mArc = mArc;
        this.mHeader = mHeader;
        this.mNote = mNote;
        this.mPractice = mPractice;
        this.mRainEmoji = mRainEmoji;
        this.mRefreshLayout = mRefreshLayout;
        this.mResume = mResume;
        this.pointMessage = pointMessage;
        this.pointScore = pointScore;
        this.signEvery = signEvery;
        this.stvCommonProblem = stvCommonProblem;
        this.stvCoupon = stvCoupon;
        this.stvFeedback = stvFeedback;
        this.stvMyCertificate = stvMyCertificate;
        this.stvMyMessage = stvMyMessage;
        this.stvMyScore = stvMyScore;
        this.stvMyTeachCourse = stvMyTeachCourse;
        this.stvSetting = stvSetting;
    }

    /**
     * setItem is abstract, so how the item reaches the views depends on the concrete subclass.
     */
    public abstract void setItem(@Nullable MainMenuItem item);
    @Nullable
    public MainMenuItem getItem() {
        // This returns null until an item has been set.
        return mItem;
    }

    @NonNull
    public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_my, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<FragmentHomeMyBinding>inflateInternal(inflater, R.layout.fragment_home_my, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_my, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root leaves the inflated tree without layout params from a parent.
        return ViewDataBinding.<FragmentHomeMyBinding>inflateInternal(inflater, R.layout.fragment_home_my, null, false, component);
    }

    public static FragmentHomeMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHomeMyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view is the root of fragment_home_my.
        return (FragmentHomeMyBinding)bind(component, view, R.layout.fragment_home_my);
    }
}
