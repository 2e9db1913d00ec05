/*
 * Base for windows with a title bar and a container that subclasses fill with views or fragments.
 * The constructor picks a background from the router view model's EE flag, then runs init,
 * onCreateContainerView and initView in that order. These subclass hooks therefore run before the
 * subclass constructor body and cannot rely on its fields. Back, refresh and title changes made
 * through the setters take effect only in the EE style.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public abstract class BaseComplexWindow extends BaseWindow {

    protected FrameLayout complexContainer;
    protected boolean isPortrait;
    protected boolean isLiveEE;
    protected FragmentManager mFragmentManager;

    protected RouterViewModel mRouterViewModel;

    public BaseComplexWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        // The router view model is taken only from a LiveRoomBaseActivity host.
        if(context instanceof LiveRoomBaseActivity) {
            mRouterViewModel = ((LiveRoomBaseActivity) context).getRouterListener();
        }
        isLiveEE = mRouterViewModel.isLiveEE();
        isPortrait = DisplayUtils.isPortrait(context);
        if(isLiveEE) {
            // Passes true for landscape, reading the orientation again here instead of using
            // isPortrait.
            view.setBackground(ThemeDataUtil.getBiggerHalfCornerWindowBg(context,!DisplayUtils.isPortrait(context)));
        } else {
            view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        }
        init();
        onCreateContainerView(context);
        initView();
    }

    private void init() {
        // The container is looked up here, before onCreateContainerView runs.
        complexContainer = view.findViewById(R.id.complex_window_container);
        setBackBtnVisibility(isShowBackBtn() ? View.VISIBLE : View.GONE);
        setRefreshBtnVisibility(isShowRefreshBtn() ? View.VISIBLE : View.GONE);
        // Sets the title directly, unlike setTitle, so the default title appears whether or not
        // isLiveEE is set.
        $.id(R.id.tv_complex_window_title).text(getDefaultWindowTitle());

        setBackListener();
        setRefreshListener();
        setExitListener();
    }

    public void removeFragment(Fragment fragment) {
        if(fragment == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        // Allowing state loss keeps the removal from throwing after the host has saved its state;
        // a null fragment is ignored.
        transaction.commitAllowingStateLoss();
    }

    public abstract void setExitListener();

    public void setBackListener() {}

    public void setRefreshListener() {}

    public abstract boolean isShowBackBtn();

    public abstract boolean isShowRefreshBtn();

    public abstract String getDefaultWindowTitle();

    public abstract void onCreateContainerView(Context context);

    // 显示View
    public abstract void initView();

    @Override
    public View onCreateView(Context context) {
        setNeedShowShadow(true);
        return View.inflate(context, R.layout.bjy_ee_base_complex_window, null);
    }

    public void setBackBtnVisibility(int visibility) {
        if(isLiveEE) {
            $.id(R.id.iv_complex_window_back).visibility(visibility);
        }
    }

    public void setRefreshBtnVisibility(int visibility) {
        if(isLiveEE) {
            $.id(R.id.iv_complex_window_refresh).visibility(visibility);
        }
    }

    public void setTitle(String title) {
        if(isLiveEE) {
            $.id(R.id.tv_complex_window_title).text(title);
        }
    }

    public void setTitle(int titleRes) {
        setTitle(getString(titleRes));
    }

    public void showFragment(Fragment fragment) {
        // Replace drops whatever fragment the container held, and a plain commit throws if it is
        // called after the host's state is saved.
        mFragmentManager.beginTransaction().replace(R.id.complex_window_container, fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the activity's view model so the window no longer holds it after
        // destroy.
        mRouterViewModel = null;
    }
}
