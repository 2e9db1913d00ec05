package com.github.library.widget.java.treelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the row of one content type of a tree list. {@link #onPaddingHeight} indents a
 * row by its depth; binders override it for rows that must not be indented.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode<?> node);

    private static final int INDENT_DP = 12;

    /** Called with the row's depth in the tree (0 for a root) after the row is bound. */
    public void onPaddingHeight(VH holder, int height) {
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        holder.itemView.setPaddingRelative((int) (height * INDENT_DP * density), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingEnd(), holder.itemView.getPaddingBottom());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }

        protected <T extends View> T findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
