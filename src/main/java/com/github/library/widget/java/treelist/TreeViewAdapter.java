/*
 * Keeps a flat list of the visible nodes in tree order and maps each adapter position to a node.
 * The list is built by walking the roots and descending only into expanded nodes. Toggling a node
 * inserts or removes the rows of its visible subtree right after it, and sends the matching range
 * notifications so that only those rows change. A layout id has three roles: it is the view type,
 * the resource inflated for the row and the key used to find the binder. So each content layout id
 * needs a binder with the same id.
 */
package com.github.library.widget.java.treelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a tree: it shows the roots and the children of expanded nodes, one
 * row per node, each drawn by the binder whose layout id is the node content's layout id.
 * A tap on a row goes to the listener first; when it does not consume the tap, a node with
 * children is expanded or collapsed.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends TreeViewBinder> viewBinders;
    /**
     * Holds the visible nodes in display order; its indexes are the adapter positions.
     */
    private final List<TreeNode> displayNodes;
    private final boolean toCollapseChild;
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<? extends TreeViewBinder> viewBinders) {
        this(null, viewBinders, false);
    }

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this(nodes, viewBinders, false);
    }

    /**
     * @param toCollapseChild when true, collapsing a node also collapses its expanded descendants
     */
    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders, boolean toCollapseChild) {
        this.displayNodes = new ArrayList<>();
        if (nodes != null) {
            findDisplayNodes(nodes);
        }
        this.viewBinders = viewBinders;
        this.toCollapseChild = toCollapseChild;
    }

    private void findDisplayNodes(List<TreeNode> nodes) {
        // The walk is pre-order, so a node comes before its children. For example, an expanded
        // root R with children A and B gives R, A, B.
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (!node.isLeaf() && node.isExpand()) {
                findDisplayNodes(node.getChildList());
            }
        }
    }

    public List<TreeNode> getDisplayNodes() {
        return displayNodes;
    }

    @Override
    public int getItemViewType(int position) {
        // The content's layout id doubles as the view type, so onCreateViewHolder can inflate it
        // directly.
        return ((LayoutItemType) displayNodes.get(position).getContent()).getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(v);
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        // Throws instead of returning null when no binder carries the layout id.
        throw new IllegalStateException("no binder for layout " + layoutId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = displayNodes.get(position);
        TreeViewBinder binder = binderFor(getItemViewType(position));
        // The listener reads the holder's position at tap time, because inserts and removals above
        // the row shift it after binding. A stale or unset position, including a negative one, is
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at < 0 || at >= displayNodes.size()) {
                    return;
                }
                TreeNode selected = displayNodes.get(at);
                // A listener that returns true consumes the tap. A tap never toggles a leaf or a
                // locked node.
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(selected, holder)) {
                    return;
                }
                if (selected.isLeaf() || selected.isLocked()) {
                    return;
                }
                toggleNode(selected, holder);
            }
        });
        binder.bindView(holder, position, node);
        // The depth is passed after binding, so the binder can indent the row.
        binder.onPaddingHeight(holder, node.getHeight());
    }

    /** Expands a collapsed node (its children appear under it) or collapses an expanded one. */
    public void toggleNode(TreeNode node, RecyclerView.ViewHolder holder) {
        // A node that is not currently shown is ignored.
        int position = displayNodes.indexOf(node);
        if (position < 0) {
            return;
        }
        boolean wasExpand = node.isExpand();
        if (onTreeNodeListener != null) {
            // Called before the list changes, with the state the node is about to take.
            onTreeNodeListener.onToggle(!wasExpand, holder);
        }
        int start = position + 1;
        if (wasExpand) {
            int removed = removeChildNodes(node, true);
            notifyItemRangeRemoved(start, removed);
        } else {
            int added = addChildNodes(node, start);
            notifyItemRangeInserted(start, added);
        }
        // Rebinds the node's own row so it can show its new expanded state.
        notifyItemChanged(position);
        if (onTreeNodeListener != null) {
            onTreeNodeListener.onToggleAfter(node, !wasExpand, holder);
        }
    }

    private int addChildNodes(TreeNode node, int start) {
        List<TreeNode> children = node.getChildList();
        int count = 0;
        // Re-adds the children, and for each child still marked expanded, its visible descendants
        // right below it; count is the number of rows inserted. For example, child A (expanded,
        // with two leaves) and child B give A, A's two leaves, then B, and the method returns 4.
        for (TreeNode child : children) {
            displayNodes.add(start + count, child);
            count++;
            if (child.isExpand()) {
                count += addChildNodes(child, start + count);
            }
        }
        // toggleNode calls this only for collapsed nodes, so this marks the node expanded once its
        // rows are in.
        if (!node.isExpand()) {
            node.toggle();
        }
        return count;
    }

    private int removeChildNodes(TreeNode node, boolean shouldToggle) {
        if (node.isLeaf()) {
            return 0;
        }
        List<TreeNode> children = node.getChildList();
        int removed = children.size();
        // Removes all direct children at once, then the rows of each expanded child's subtree; the
        // earlier example removes 2 + 2 = 4 rows. Without toCollapseChild, the children keep their
        // expanded flag, so expanding again restores their subtrees. With it, they are closed
        // along the way.
        displayNodes.removeAll(children);
        for (TreeNode child : children) {
            if (child.isExpand()) {
                if (toCollapseChild) {
                    child.toggle();
                }
                removed += removeChildNodes(child, false);
            }
        }
        // Only the tapped node is toggled here; the recursive calls pass false.
        if (shouldToggle && node.isExpand()) {
            node.toggle();
        }
        return removed;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    /** Shows a new tree in place of the current one. */
    public void refresh(List<TreeNode> treeNodes) {
        // The whole visible list is replaced, so a full data-set notification is sent instead of
        // ranges.
        displayNodes.clear();
        findDisplayNodes(treeNodes);
        notifyDataSetChanged();
    }

    public interface OnTreeNodeListener {
        /** @return true when the tap is handled and the node must not be toggled */
        boolean onClick(TreeNode<?> node, RecyclerView.ViewHolder holder);

        default void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
        }

        default void onToggleAfter(TreeNode<?> selectedNode, boolean isInsert, RecyclerView.ViewHolder holder) {
        }
    }
}
