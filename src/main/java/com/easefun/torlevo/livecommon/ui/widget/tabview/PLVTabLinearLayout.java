/*
 * A LinearLayout whose direct children form a tab group. Every add or remove of a child rebuilds
 * the group's list from the current children. setSelectedChild can then select one child and
 * deselect the rest without any manual registration.
 */
package com.easefun.torlevo.livecommon.ui.widget.tabview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 可使用{@link #setSelectedChild(View)}实现选中效果的 {@link android.widget.LinearLayout}
 */
public class PLVTabLinearLayout extends LinearLayout {

    /*
    当前View的tab子view分组
     */
    public final PLVTabGroup tabGroup = new PLVTabGroup();

    public PLVTabLinearLayout(Context context) {
        super(context);
    }

    public PLVTabLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVTabLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PLVTabLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This runs after the superclass call, so the rebuilt list is taken from getChildCount and
        // getChildAt at that point.
        tabGroup.setChildByParent(this);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The whole list is rebuilt instead of patched, so its order always follows the layout's
        // child order.
        tabGroup.setChildByParent(this);
    }

    /**
     * 设置选中的view，其他（同一个ViewGroup的）view取消选中
     *
     * @param view 需要设置选中的view
     */
    public void setSelectedChild(View view) {
        // Only views in the list built at the last add or remove are selected or deselected.
        tabGroup.setSelectedChild(view);
    }

}
