/*
 * Shows the live-show product list in a dialog, and its layout and behaviour depend on the user's
 * role. Teachers and assistants get on-sale and not-on-shelf tabs, a sort panel, a settings panel
 * and a switch that controls product visibility. Students get a count line, and the dialog closes
 * when products are hidden. Initial lists come from liveRoom.getLiveShowVM() in onViewCreated,
 * then Rx subscriptions rebind on each update through bindProducts, which also toggles the empty
 * state. setLiveRoom must be called before the view is created. routerViewModel is fetched in
 * onAttach, and subscriptions are released in onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ShopFragment extends BaseDialogFragment {

    public TabLayout shopTabLayout;

    public RecyclerView recyclerView;
    public ProductAdapter productAdapter;
    /**
     * Time in milliseconds of the last requestNextPage call made by the touch or scroll path. Both
     * paths skip a request if 1000 ms or less have passed since this time.
     */
    public long lastLoadTime;

    public Button emptyRefreshButton;
    public TextView emptyDesc;
    public ImageView emptyIcon;

    public ControllerWebView detailWebView;

    /**
     * Created in bindLiveShowObservers and disposed in onDestroyView, so subscriptions never
     * outlive the views they update.
     */
    public CompositeDisposable disposables;

    /**
     * Must be set through setLiveRoom before onViewCreated runs, because view setup and every
     * observer dereference it.
     */
    public LiveRoom liveRoom;

    public TextView stuCountText;

    public ImageView sortIcon;
    public TextView sortText;
    public ImageView searchIcon;
    public TextView searchText;
    public ImageView moreIcon;
    public TextView moreText;
    public Switch showShopSwitch;
    public TextView showShopText;

    /**
     * -1 means nothing pending. The scroll listener stores the last dy reported by onScrolled, not
     * an accumulated offset, and onViewCreated replays it once when the view is rebuilt.
     */
    public int pendingScrollY = -1;

    public FrameLayout replaceContainer;
    public FrameLayout moreContainer;
    public RouterViewModel routerViewModel;

    /**
     * Returns the input list instance unchanged when no product is being explained. Otherwise it
     * builds a new list with the explained product first and drops any input item with the same
     * id. For example, [A,B,C] with B explained gives [B,A,C]. If the explained product is absent
     * from the input, it is still prepended, so [A,C] gives [B,A,C]. The shared explain model is
     * marked on shelf before it is inserted.
     */
    public final List<LPLiveProductModel> putExplainProductFirst(List<LPLiveProductModel> productModels) {
        if (TextUtils.isEmpty(liveRoom.getLiveShowVM().getExplainProduct().getId())) {
            return productModels;
        }
        LPLiveProductModel explainProductModel = liveRoom.getLiveShowVM().getExplainProduct();
        explainProductModel.setOnShelf(true);
        List<LPLiveProductModel> resultList = new ArrayList<>();
        resultList.add(explainProductModel);
        for (LPLiveProductModel item : productModels) {
            if (!Objects.equals(item.getId(), explainProductModel.getId())) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * Needs the views and productAdapter assigned in onViewCreated. All UI work is moved to the
     * main thread before touching views.
     */
    private void bindLiveShowObservers() {
        disposables = new CompositeDisposable();
        // throttleFirst lets at most one refresh through per second, however often the empty-state
        // button is tapped.
        disposables.add(RxUtils.clicks(emptyRefreshButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(integer -> liveRoom.getLiveShowVM().refreshProductList()));

        disposables.add(liveRoom.getLiveShowVM().getObservableOfSellProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpLiveProductModels -> {
                    // For staff, the emitted list is ignored: the list for the selected tab is
                    // re-read from the view model, so tab 0 shows on-sale products with the
                    // explained one first and tab 1 shows not-on-shelf ones. Tab titles are then
                    // refreshed with the new counts.
                    if (liveRoom.isTeacherOrAssistant()) {
                        bindProducts(shopTabLayout.getSelectedTabPosition() == 0 ? putExplainProductFirst(liveRoom.getLiveShowVM().getProductsOnSale()) : liveRoom.getLiveShowVM().getProductsNotSale());
                        updateTabTitles();
                    } else {
                        bindProducts(putExplainProductFirst(lpLiveProductModels));
                    }
                }));

        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Staff see counts in the tab titles, while students see them in stuCountText.
                    if (liveRoom.isTeacherOrAssistant()) {
                        updateTabTitles();
                    } else {
                        updateProductCount(integer);
                    }
                }));

        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isVisible -> {
                    // For staff this only syncs the switch. The switch listener writes back to the
                    // view model only when the value differs, so this does not echo the change.
                    if (liveRoom.isTeacherOrAssistant()) {
                        showShopSwitch.setChecked(isVisible);
                    } else {
                        if (!isVisible) {
                            dismissAllowingStateLoss();
                        }
                    }
                }));

        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductExplain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // The explained product changed, so the on-sale list is rebuilt with it first.
                    // This happens for students and for staff viewing tab 0. Staff on tab 1 are
                    // left alone because that list is never reordered.
                    if (shopTabLayout.getSelectedTabPosition() == 0 || !liveRoom.isTeacherOrAssistant()) {
                        bindProducts(putExplainProductFirst(liveRoom.getLiveShowVM().getProductsOnSale()));
                    }
                }));
        // The filter runs before observeOn, on the emitting thread. Only students get a full
        // adapter redraw when price visibility changes.
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductPriceVisible()
                .filter(pair -> routerViewModel.liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> productAdapter.notifyDataSetChanged()));
    }

    /**
     * stuCountText is null until onViewCreated assigns it. A count of 5 gives "共5件商品", or "共5件X"
     * when the partner config supplies a custom name X.
     */
    @SuppressLint("SetTextI18n")
    public final void updateProductCount(int totalCount) {
        if (stuCountText != null) {
            if (TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
                stuCountText.setText("共" + totalCount + "件商品");
            } else {
                stuCountText.setText("共" + totalCount + "件" + liveRoom.getPartnerConfig().productCustomRename);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateTabTitles() {
        TabLayout.Tab tab1 = shopTabLayout.getTabAt(0);
        TabLayout.Tab tab2 = shopTabLayout.getTabAt(1);
        if (tab1 != null && tab2 != null) {
            tab1.setText(getString(R.string.bjy_base_show_on_sale, liveRoom.getLiveShowVM().getProductsOnSale().size()));
            tab2.setText(getString(R.string.bjy_base_show_no_shelf, liveRoom.getLiveShowVM().getProductsNotSale().size()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_show_fragment_shop;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
        hideTitleBar();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses the activity-scoped RouterViewModel, so this dialog shares state with the host
        // activity and its other fragments.
        routerViewModel = new ViewModelProvider(getActivity()).get(RouterViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Keeps the dialog from resizing or panning when the keyboard opens, for example from the
        // search panel.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the tab listener, tells router observers the shop was closed, then disposes all
        // Rx subscriptions.
        shopTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        routerViewModel.getActionCloseShopFragment().setValue(true);
        RxUtils.dispose(disposables);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        contentBackgroundColor(Color.TRANSPARENT);
        replaceContainer = root.findViewById(R.id.fragment_replace_container);
        moreContainer = root.findViewById(R.id.fragment_more_container);
        // The four transparent edge areas around the content act as outside-tap targets that close
        // the dialog.
        root.findViewById(R.id.live_show_product_close_bg_top).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.live_show_product_close_bg_bottom).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.live_show_product_close_bg_left).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.live_show_product_close_bg_right).setOnClickListener(v -> dismissAllowingStateLoss());

        // Each callback first defers to an external ShopProductCallback registered in
        // CallbackManager. Without one, buy and detail both open the product's buy URL in the
        // in-dialog web view, while explain and shelf-state changes do nothing. The last argument
        // passes whether live show is supported.
        productAdapter = new ProductAdapter(contextReference, liveRoom, false, new ProductAdapter.ProductCallback() {
            @Override
            public void onOpenBrowserToBuy(@Nullable LPLiveProductModel productModel) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onOpenBrowserToBuy(contextReference, productModel);
                } else {
                    if (productModel != null) {
                        loadWebUrl(productModel.getBuyUrl());
                    }
                }
            }

            @Override
            public void onExplainProduct(@Nullable LPLiveProductModel productModel) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onExplainProduct(contextReference, productModel);
                }
            }

            @Override
            public void onOpenProductDetail(@Nullable LPLiveProductModel productModel) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onOpenProductDetail(contextReference, productModel);
                } else {
                    if (productModel != null) {
                        loadWebUrl(productModel.getBuyUrl());
                    }
                }
            }

            @Override
            public void onProductShelfStateChanged(@Nullable LPLiveProductModel productModel, boolean isOpen) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onProductShelfStateChanged(contextReference, productModel, isOpen);
                }
            }

            @Override
            public void onBackToShop(@NonNull Fragment fragment) {
                // Removes the search or sort child fragment and hides its container, returning to
                // the list underneath.
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                replaceContainer.setVisibility(View.GONE);
            }
        }, routerViewModel.isSupportLiveShow());
        stuCountText = root.findViewById(R.id.tv_stu_count);
        shopTabLayout = root.findViewById(R.id.tl_shop);
        detailWebView = root.findViewById(R.id.live_show_product_detail_webview);
        // The web view's own operation callback hides it, which reveals the list again.
        detailWebView.setOnOptListener(() -> detailWebView.setVisibility(View.GONE));
        emptyIcon = root.findViewById(R.id.live_show_product_empty_icon);
        emptyDesc = root.findViewById(R.id.live_show_product_empty_desc);
        emptyRefreshButton = root.findViewById(R.id.live_show_product_empty_refresh);

        sortIcon = root.findViewById(R.id.iv_sort);
        sortText = root.findViewById(R.id.tv_sort);
        searchIcon = root.findViewById(R.id.iv_search);
        searchText = root.findViewById(R.id.tv_search);
        moreIcon = root.findViewById(R.id.iv_more);
        moreText = root.findViewById(R.id.tv_more);
        showShopSwitch = root.findViewById(R.id.show_shop_sw);
        showShopText = root.findViewById(R.id.show_shop_tv);

        // Search results get the same adapter callback, so buy, detail and back actions behave as
        // they do in the main list.
        searchIcon.setOnClickListener(v -> {
            replaceContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(replaceContainer.getId(), new SearchFragment(productAdapter.getCallback())).commitAllowingStateLoss();
        });
        searchText.setOnClickListener(v -> searchIcon.performClick());

        if (liveRoom.isTeacherOrAssistant()) {

            // A single settings fragment is created per view and reused each time the more button
            // is pressed. Its close listener hides the container and removes it.
            ProductSettingFragment productSettingFragment = new ProductSettingFragment();
            productSettingFragment.setCloseListener(fragment -> {
                moreContainer.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                return null;
            });

            moreIcon.setOnClickListener(v -> {
                moreContainer.setVisibility(View.VISIBLE);
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.live_dialog_send_msg_enter, R.anim.live_dialog_send_msg_exit)
                        .replace(moreContainer.getId(), productSettingFragment)
                        .commitAllowingStateLoss();
            });

            moreText.setOnClickListener(v -> moreIcon.performClick());

            shopTabLayout.setVisibility(View.VISIBLE);
            updateTabTitles();
            // The listener is attached before tab 0 is selected. Initial data does not depend on
            // it, because bindProducts is called explicitly further down.
            shopTabLayout.addOnTabSelectedListener(tabSelectedListener);

            shopTabLayout.selectTab(shopTabLayout.getTabAt(0));
            stuCountText.setVisibility(View.GONE);
            sortIcon.setVisibility(View.VISIBLE);
            sortText.setVisibility(View.VISIBLE);

            sortIcon.setOnClickListener(v -> {
                replaceContainer.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().replace(replaceContainer.getId(), new SortFragment(productAdapter.getCallback())).commitAllowingStateLoss();
            });
            sortText.setOnClickListener(v -> sortIcon.performClick());

            showShopSwitch.setVisibility(View.VISIBLE);
            // Disabling state saving keeps a restored instance state from overriding the switch;
            // its value always comes from the view model below.
            showShopSwitch.setSaveEnabled(false);
            showShopSwitch.setShowText(false);
            showShopSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                //开启 展示商品 关闭 隐藏商品
                if (isChecked) {
                    showShopText.setText(getString(R.string.bjy_base_show_show_shop));
                    showShopText.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_main_text_color));
                } else {
                    showShopText.setText(getString(R.string.bjy_base_show_hide_shop));
                    showShopText.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_assistant_text_color));
                }
                // Writing only on a real difference avoids re-sending a value that came from the
                // view model, as when the visibility observer sets the switch.
                if (liveRoom.getLiveShowVM().isProductVisible() != isChecked) {
                    liveRoom.getLiveShowVM().setProductVisible(isChecked);
                }
            });

            // The listener is already attached, but it runs only if this call changes the checked
            // state. With visibility false, the label keeps its layout text.
            showShopSwitch.setChecked(liveRoom.getLiveShowVM().isProductVisible());

        } else {
            shopTabLayout.setVisibility(View.GONE);
            stuCountText.setVisibility(View.VISIBLE);
            sortIcon.setVisibility(View.GONE);
            sortText.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            showShopSwitch.setVisibility(View.GONE);
            showShopText.setVisibility(View.GONE);
        }

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutWrapManager(getContext()));
        recyclerView.setAdapter(productAdapter);
        // canScrollVertically with a positive value checks for downward room. When the list is at
        // its end, any touch requests the next page, throttled by lastLoadTime: a touch at 5000 ms
        // after a load at 4500 ms is skipped. The event is still passed to onTouchEvent so normal
        // scrolling continues.
        recyclerView.setOnTouchListener((v, event) -> {
            if (!recyclerView.canScrollVertically(2) &&
                    System.currentTimeMillis() - lastLoadTime > 1000) {
                liveRoom.getLiveShowVM().requestNextPage();
                lastLoadTime = System.currentTimeMillis();
            }
            return v.onTouchEvent(event);
        });
        // Replays the stored delta once after the view is rebuilt, then clears it so it is not
        // applied again.
        if (pendingScrollY != -1) {
            recyclerView.scrollBy(0, pendingScrollY);
            pendingScrollY = -1;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // True when the most recent onScrolled moved the content down. It gates the idle-state
            // page request so that settling after an upward fling does not load.
            public boolean scrolledDown;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
                pendingScrollY = dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Pages are requested only once scrolling settles. The last item must be fully
                    // visible, the last move must be downward, and the throttle window shared with
                    // the touch path must have passed.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }
                    //列表滚动到底部
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                            && scrolledDown) {
                        //加载更多
                        if (System.currentTimeMillis() - lastLoadTime > 1000) {
                            liveRoom.getLiveShowVM().requestNextPage();
                            lastLoadTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });

        // Staff start on the on-sale tab with the explained product first, while students see the
        // full sell list and its total count.
        if (liveRoom.isTeacherOrAssistant()) {
            bindProducts(putExplainProductFirst(liveRoom.getLiveShowVM().getProductsOnSale()));
            updateTabTitles();
        } else {
            bindProducts(putExplainProductFirst(liveRoom.getLiveShowVM().getSellProductsAll()));
            updateProductCount(liveRoom.getLiveShowVM().getProductCount());
        }

        // With a custom product name, the empty-state text uses it in place of the layout's
        // default wording.
        if (!TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
            emptyDesc.setText("暂无" + liveRoom.getPartnerConfig().productCustomRename);
        }

        // Subscribed after the initial bind, so any later emission replaces the data bound above.
        bindLiveShowObservers();

        // Live-show mode gives the content a rounded background in the theme's window colour with
        // 8 dp corners.
        if (routerViewModel.isSupportLiveShow()) {
            View container = root.findViewById(R.id.live_show_shop_container);
            container.setBackground(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(root.getContext(), R.attr.base_theme_window_bg_color))
                    .cornerRadius(UtilsKt.getDp(8))
                    .build());
            // Outside the EE variant, the panel is 400 dp wide and as tall as the screen minus the
            // status bar, centred horizontally. replaceContainer gets the same geometry so the
            // search and sort panels cover exactly the list area. The casts assume the context is
            // an Activity.
            if (!routerViewModel.isLiveEE()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                layoutParams.width = UtilsKt.getDp(400);
                layoutParams.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
                layoutParams.matchConstraintPercentHeight = 1f;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                container.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams replaceParams = (ConstraintLayout.LayoutParams) replaceContainer.getLayoutParams();
                replaceParams.width = UtilsKt.getDp(400);
                replaceParams.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
                replaceParams.matchConstraintPercentHeight = 1f;
                replaceParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                replaceParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                replaceParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                replaceContainer.setLayoutParams(replaceParams);
            }
            View closeIcon = root.findViewById(R.id.iv_close);
            // For non-admin users, the search label is hidden and a close icon is shown. The
            // search icon is re-anchored to sit vertically centred just before the close icon with
            // an 8 dp end margin.
            if (!BaseUtilsKt.isAdmin(routerViewModel.liveRoom)) {
                searchText.setVisibility(View.GONE);
                closeIcon.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchIcon.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.endToStart = R.id.iv_close;
                layoutParams.topToTop = R.id.iv_close;
                layoutParams.bottomToBottom = R.id.iv_close;
                layoutParams.setMarginEnd(UtilsKt.getDp(8));
            }

            closeIcon.setOnClickListener(v -> dismissAllowingStateLoss());
        }

    }

    /**
     * Must be called before the fragment's view is created.
     */
    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        if (getContext() == null) {
            return;
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (routerViewModel.isSupportLiveShow()) {
            if (routerViewModel.isLiveEE()) {
                params.height = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * 0.8);
                params.gravity = Gravity.BOTTOM | Gravity.END;
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
            }
            params.dimAmount = 0.3f;
            return;
        }
        params.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.windowAnimations = R.style.BJYBaseSendMsgDialogAnim;
    }

    /**
     * The URL is handed straight to the web view, which is then shown over the list until its
     * operation callback hides it.
     */
    public final void loadWebUrl(String url) {
        detailWebView.resetUrl(url);
        detailWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the adapter data and shows either the list or the empty-state views. After the next
     * layout pass, the next page is requested if the list cannot scroll down: either it does not
     * fill the viewport, or it is empty and hidden. This path does not check or update
     * lastLoadTime.
     */
    public final void bindProducts(List<LPLiveProductModel> productList) {
        productAdapter.setData(productList);
        boolean empty = productList.size() == 0;
        emptyIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyDesc.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyRefreshButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(2)) {
                liveRoom.getLiveShowVM().requestNextPage();
            }
        });
    }

    /**
     * Tab 0 binds on-sale products with the explained product first, while tab 1 binds
     * not-on-shelf products in view-model order. Reselecting or unselecting a tab does nothing.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (shopTabLayout.getSelectedTabPosition() == 0) {
                bindProducts(putExplainProductFirst(liveRoom.getLiveShowVM().getProductsOnSale()));
            } else {
                bindProducts(liveRoom.getLiveShowVM().getProductsNotSale());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


}
