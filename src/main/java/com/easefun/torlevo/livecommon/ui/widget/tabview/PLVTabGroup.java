/*
 * Keeps a list of views and marks one of them selected at a time. The list comes either from a
 * list that is passed in or from a snapshot of a parent's current children.
 */
package com.easefun.torlevo.livecommon.ui.widget.tabview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PLVTabGroup {

    /**
     * Stays null until one of the setters runs. Until then setSelectedChild does nothing.
     */
    public List<View> children = null;

    public void setChildByList(List<View> childs) {
        this.children = childs;
    }

    public void setChildByParent(ViewGroup parent) {
        // Copies the parent's children at call time. Children the parent gains or loses later are
        // not seen until this runs again.
        children = new ArrayList<>(parent.getChildCount());
        for (int i = 0; i < parent.getChildCount(); i++) {
            children.add(parent.getChildAt(i));
        }
    }

    /**
     * 设置选中的view，其他（同一个ViewGroup的）view取消选中
     *
     * @param view 需要设置选中的view
     */
    public void setSelectedChild(View view) {
        if (children != null) {
            for (View v : children) {
                // Views are compared by reference, so passing null or a view outside the list
                // deselects every view.
                v.setSelected(v == view);
            }
        }
    }

}
