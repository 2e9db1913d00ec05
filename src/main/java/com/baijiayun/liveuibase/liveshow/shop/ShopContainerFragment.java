/*
 * Hosts the shop view: once the container's view exists it makes sure a ShopFragment exists, gives
 * it the live room from the shared router view model and shows it through the child fragment
 * manager.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.os.Bundle;
import android.view.View;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BasePadFragment;

import org.jetbrains.annotations.NotNull;

public class ShopContainerFragment extends BasePadFragment {

    public ShopFragment shopFragment;

    @Override
    public int getLayoutId() {
        return R.layout.bjy_base_shop_container_layout;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses an existing ShopFragment when the view is created again, so a fragment assigned
        // from outside is kept.
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
        }
        // The live room is passed before show so the shop has it when it starts.
        shopFragment.setLiveRoom(routerViewModel.liveRoom);
        shopFragment.show(getChildFragmentManager(), ShopFragment.class.getSimpleName());
    }
}
