package com.github.library.widget.java.treelist;

/** A tree node content that says which row layout shows it. */
public interface LayoutItemType {
    int getLayoutId();
}
