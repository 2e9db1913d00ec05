/*
 * Holds one node of a tree, plus the two flags the tree list adapter reads: whether the node is
 * expanded and whether it is locked against toggling by tap. Adding a child sets the child's
 * parent link and clears its cached depth. getHeight then recomputes the depth on demand by
 * walking up the parents, and caches it. The expand and collapse calls only change flags; the
 * adapter decides which rows are shown.
 */
package com.github.library.widget.java.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a collapsible tree list: its content (which names the row layout), its parent, its
 * children and whether it is expanded. The height is the depth below the root (root = 0).
 */
public class TreeNode<T extends LayoutItemType> implements Cloneable {
    private T content;
    private TreeNode parent;
    private List<TreeNode> childList;
    private boolean isExpand;
    private boolean isLocked;
    /**
     * -1 marks a depth that has not been computed yet.
     */
    private int height = UNDEFINE;
    private static final int UNDEFINE = -1;

    public TreeNode(T content) {
        this.content = content;
        this.childList = new ArrayList<>();
    }

    public int getHeight() {
        // A root always reports 0. Any other node computes its parent's depth plus one once and
        // then reuses it; for example, a grandchild of a root gets 2.
        if (isRoot()) {
            height = 0;
        } else if (height == UNDEFINE) {
            height = parent.getHeight() + 1;
        }
        return height;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return childList == null || childList.isEmpty();
    }

    public void setContent(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public void setChildList(List<TreeNode> childList) {
        // Clears this node's own list and re-adds each given node through addChild, so each one
        // gets its parent set and its depth reset.
        this.childList.clear();
        for (TreeNode child : childList) {
            addChild(child);
        }
    }

    public TreeNode addChild(TreeNode node) {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        childList.add(node);
        node.parent = this;
        node.height = UNDEFINE;
        return this;
    }

    /** Puts the nodes, in their order, before the children there are. */
    public TreeNode addChildToHead(List<TreeNode> nodes) {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        // Inserting at index 0 keeps the given order: adding [x, y] before [a] gives [x, y, a].
        childList.addAll(0, nodes);
        for (TreeNode node : nodes) {
            node.parent = this;
            node.height = UNDEFINE;
        }
        return this;
    }

    public boolean toggle() {
        isExpand = !isExpand;
        return isExpand;
    }

    public void collapse() {
        if (isExpand) {
            isExpand = false;
        }
    }

    public void collapseAll() {
        // Recurses into every descendant, shown or not, so a reopened node shows its children
        // closed.
        collapse();
        if (childList == null || childList.isEmpty()) {
            return;
        }
        for (TreeNode child : childList) {
            child.collapseAll();
        }
    }

    public void expand() {
        if (!isExpand) {
            isExpand = true;
        }
    }

    public void expandAll() {
        expand();
        if (childList == null || childList.isEmpty()) {
            return;
        }
        for (TreeNode child : childList) {
            child.expandAll();
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
        this.height = UNDEFINE;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * A locked node still responds to toggle, expand and collapse; only the adapter's tap handling
     * skips it.
     */
    public TreeNode<T> lock() {
        isLocked = true;
        return this;
    }

    public TreeNode<T> unlock() {
        isLocked = false;
        return this;
    }

    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public String toString() {
        // Prints the parent's content and the number of children instead of the nodes themselves,
        // which keeps the text short.
        return "TreeNode{content=" + content + ", parent=" + (parent == null ? "null" : parent.getContent())
                + ", childList=" + (childList == null ? 0 : childList.size()) + ", isExpand=" + isExpand + "}";
    }

    @Override
    protected TreeNode<T> clone() throws CloneNotSupportedException {
        // The copy shares the content and keeps the expanded flag. It has no parent and no
        // children, is unlocked, and recomputes its depth.
        TreeNode<T> clone = new TreeNode<>(this.content);
        clone.isExpand = this.isExpand;
        return clone;
    }
}
