package com.baijiayun.liveuibase.base;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * The live room screen as its windows and dialogs reach it: the state its parts share.
 */
public abstract class LiveRoomBaseActivity extends AppCompatActivity {
    public abstract RouterViewModel getRouterListener();
}
