/*
 * Holds direct references to the shop panel's root ConstraintLayout and 26 child views of the
 * bjy_show_fragment_shop layout, so callers reach them without repeated id lookups. Both inflate
 * methods end in bind, which can also be called on an existing view. bind resolves each child by
 * id in a fixed order and stops at the first missing one, throwing NullPointerException with that
 * view's resource name. bind therefore never builds a half-filled instance. Nothing here listens
 * to or changes the views; they are only looked up once.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once, so an instance never changes after construction.
 */
public final class BjyShowFragmentShopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout fragmentMoreContainer;

    @NonNull
    public final FrameLayout fragmentReplaceContainer;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView ivSort;

    @NonNull
    public final View liveShowProductCloseBgBottom;

    @NonNull
    public final View liveShowProductCloseBgLeft;

    @NonNull
    public final View liveShowProductCloseBgRight;

    @NonNull
    public final View liveShowProductCloseBgTop;

    /**
     * The lookup's generic result is cast to ControllerWebView on assignment, so a view of another
     * class under this id fails with ClassCastException.
     */
    @NonNull
    public final ControllerWebView liveShowProductDetailWebview;

    @NonNull
    public final TextView liveShowProductEmptyDesc;

    @NonNull
    public final AppCompatImageView liveShowProductEmptyIcon;

    @NonNull
    public final Button liveShowProductEmptyRefresh;

    /**
     * This is a second ConstraintLayout, separate from root; it is found among root's descendants.
     */
    @NonNull
    public final ConstraintLayout liveShowShopContainer;

    @NonNull
    public final View liveShowShopDivideLive;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Switch showShopSw;

    @NonNull
    public final TextView showShopTv;

    @NonNull
    public final TabItem tabOnSale;

    @NonNull
    public final TabItem tabTakeOff;

    @NonNull
    public final TabLayout tlShop;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final TextView tvStuCount;

    /**
     * Stores the views bind resolved, in bind's argument order; it makes no null checks of its own
     * despite the annotations.
     */
    public BjyShowFragmentShopBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentMoreContainer,
            @NonNull FrameLayout fragmentReplaceContainer, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivSearch,
            @NonNull AppCompatImageView ivSort, @NonNull View liveShowProductCloseBgBottom,
            @NonNull View liveShowProductCloseBgLeft, @NonNull View liveShowProductCloseBgRight,
            @NonNull View liveShowProductCloseBgTop,
            @NonNull ControllerWebView liveShowProductDetailWebview,
            @NonNull TextView liveShowProductEmptyDesc,
            @NonNull AppCompatImageView liveShowProductEmptyIcon,
            @NonNull Button liveShowProductEmptyRefresh,
            @NonNull ConstraintLayout liveShowShopContainer, @NonNull View liveShowShopDivideLive,
            @NonNull RecyclerView recyclerView, @NonNull Switch showShopSw,
            @NonNull TextView showShopTv, @NonNull TabItem tabOnSale, @NonNull TabItem tabTakeOff,
            @NonNull TabLayout tlShop, @NonNull TextView tvMore, @NonNull TextView tvSearch,
            @NonNull TextView tvSort, @NonNull TextView tvStuCount) {
        this.root = rootView;
        this.fragmentMoreContainer = fragmentMoreContainer;
        this.fragmentReplaceContainer = fragmentReplaceContainer;
        this.ivClose = ivClose;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.ivSort = ivSort;
        this.liveShowProductCloseBgBottom = liveShowProductCloseBgBottom;
        this.liveShowProductCloseBgLeft = liveShowProductCloseBgLeft;
        this.liveShowProductCloseBgRight = liveShowProductCloseBgRight;
        this.liveShowProductCloseBgTop = liveShowProductCloseBgTop;
        this.liveShowProductDetailWebview = liveShowProductDetailWebview;
        this.liveShowProductEmptyDesc = liveShowProductEmptyDesc;
        this.liveShowProductEmptyIcon = liveShowProductEmptyIcon;
        this.liveShowProductEmptyRefresh = liveShowProductEmptyRefresh;
        this.liveShowShopContainer = liveShowShopContainer;
        this.liveShowShopDivideLive = liveShowShopDivideLive;
        this.recyclerView = recyclerView;
        this.showShopSw = showShopSw;
        this.showShopTv = showShopTv;
        this.tabOnSale = tabOnSale;
        this.tabTakeOff = tabTakeOff;
        this.tlShop = tlShop;
        this.tvMore = tvMore;
        this.tvSearch = tvSearch;
        this.tvSort = tvSort;
        this.tvStuCount = tvStuCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root on every call, so generic ViewBinding code can reach the top view
        // without knowing the layout.
        return root;
    }

    @NonNull
    public static BjyShowFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards means bind always receives the
        // layout's own root, not the parent. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.bjy_show_fragment_shop, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // A missing child surfaces here as bind's NullPointerException, after root may already
        // have been added to parent.
        return bind(root);
    }

    @NonNull
    public static BjyShowFragmentShopBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was absent.
        int id;
        // Each null result breaks out of this labeled block, skipping the constructor and reaching
        // the throw below.
        missingId: {
            id = R.id.fragment_more_container;
            // findChildViewById searches only the descendants of rootView, so rootView itself
            // never matches any of these ids.
            FrameLayout fragmentMoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMoreContainer == null) {
                break missingId;
            }

            id = R.id.fragment_replace_container;
            FrameLayout fragmentReplaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReplaceContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            // The four close background views are typed as plain View, so any view class under
            // these ids passes.
            id = R.id.live_show_product_close_bg_bottom;
            View liveShowProductCloseBgBottom = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductCloseBgBottom == null) {
                break missingId;
            }

            id = R.id.live_show_product_close_bg_left;
            View liveShowProductCloseBgLeft = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductCloseBgLeft == null) {
                break missingId;
            }

            id = R.id.live_show_product_close_bg_right;
            View liveShowProductCloseBgRight = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductCloseBgRight == null) {
                break missingId;
            }

            id = R.id.live_show_product_close_bg_top;
            View liveShowProductCloseBgTop = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductCloseBgTop == null) {
                break missingId;
            }

            id = R.id.live_show_product_detail_webview;
            ControllerWebView liveShowProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductDetailWebview == null) {
                break missingId;
            }

            id = R.id.live_show_product_empty_desc;
            TextView liveShowProductEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductEmptyDesc == null) {
                break missingId;
            }

            id = R.id.live_show_product_empty_icon;
            AppCompatImageView liveShowProductEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductEmptyIcon == null) {
                break missingId;
            }

            id = R.id.live_show_product_empty_refresh;
            Button liveShowProductEmptyRefresh = ViewBindings.findChildViewById(rootView, id);
            if (liveShowProductEmptyRefresh == null) {
                break missingId;
            }

            id = R.id.live_show_shop_container;
            ConstraintLayout liveShowShopContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveShowShopContainer == null) {
                break missingId;
            }

            id = R.id.live_show_shop_divide_live;
            View liveShowShopDivideLive = ViewBindings.findChildViewById(rootView, id);
            if (liveShowShopDivideLive == null) {
                break missingId;
            }

            // This id is camel-case, unlike the snake-case ids around it, so the layout and this
            // lookup must keep the same spelling.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.show_shop_sw;
            Switch showShopSw = ViewBindings.findChildViewById(rootView, id);
            if (showShopSw == null) {
                break missingId;
            }

            id = R.id.show_shop_tv;
            TextView showShopTv = ViewBindings.findChildViewById(rootView, id);
            if (showShopTv == null) {
                break missingId;
            }

            // Tab items are checked like every other child: if one is absent, the whole bind
            // fails.
            id = R.id.tab_on_sale;
            TabItem tabOnSale = ViewBindings.findChildViewById(rootView, id);
            if (tabOnSale == null) {
                break missingId;
            }

            id = R.id.tab_take_off;
            TabItem tabTakeOff = ViewBindings.findChildViewById(rootView, id);
            if (tabTakeOff == null) {
                break missingId;
            }

            id = R.id.tl_shop;
            TabLayout tlShop = ViewBindings.findChildViewById(rootView, id);
            if (tlShop == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // This is the last lookup; if it succeeds, control falls through to the constructor
            // call.
            id = R.id.tv_stu_count;
            TextView tvStuCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStuCount == null) {
                break missingId;
            }

            // Reached only when all 26 lookups returned a view; the arguments must stay in the
            // constructor's parameter order.
            return new BjyShowFragmentShopBinding((ConstraintLayout) rootView, fragmentMoreContainer,
                    fragmentReplaceContainer, ivClose, ivMore, ivSearch, ivSort,
                    liveShowProductCloseBgBottom, liveShowProductCloseBgLeft,
                    liveShowProductCloseBgRight, liveShowProductCloseBgTop,
                    liveShowProductDetailWebview, liveShowProductEmptyDesc,
                    liveShowProductEmptyIcon, liveShowProductEmptyRefresh, liveShowShopContainer,
                    liveShowShopDivideLive, recyclerView, showShopSw, showShopTv, tabOnSale,
                    tabTakeOff, tlShop, tvMore, tvSearch, tvSort, tvStuCount);
        }
        // getResourceName turns the numeric id into the package:type/name form, for example
        // com.baijiayun.liveuibase:id/tv_sort when that view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so callers need no try block; the message is the fixed
        // prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
