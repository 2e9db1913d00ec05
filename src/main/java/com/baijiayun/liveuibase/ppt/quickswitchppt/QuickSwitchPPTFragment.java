/*
 * Shows a bottom dialog for jumping between pages of the shared document list. Pages whose docId
 * is "0" go in a horizontal whiteboard strip, and all other pages go in a second strip. Both
 * strips use the inner adapter over lists the fragment owns. docListChanged splits incoming pages
 * into the two lists. setIndex and item taps keep one global currentIndex in which document pages
 * come after all whiteboard pages. setPresenter must run before init, because initView reads the
 * presenter's router and permissions.
 */
package com.baijiayun.liveuibase.ppt.quickswitchppt;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.AliCloudImageUtil;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class QuickSwitchPPTFragment extends BaseDialogFragment implements SwitchPPTContract.View {

    /**
     * Must be set through setPresenter before init, since initView and every click handler use it
     * without a null check.
     */
    public SwitchPPTContract.Presenter presenter;

    public QuickSwitchPPTAdapter boardAdapter;
    public QuickSwitchPPTAdapter pptAdapter;
    /**
     * Both lists are final and shared by reference with their adapters, so docListChanged clears
     * and refills them in place instead of reassigning them.
     */
    public final List<LPDocModel> boardDocs = new ArrayList<>();
    public final List<LPDocModel> pptDocs = new ArrayList<>();

    /**
     * In live-room mode, docListChanged keeps pages only up to this global index; it starts from
     * the "maxIndex" argument.
     */
    public int maxPage;
    /**
     * Global position across both strips: with 3 whiteboard pages, index 4 is the second item of
     * the document strip.
     */
    public int currentIndex;
    public int previousIndex;

    /**
     * Read by updateSwitchLayout, which then inverts it, so it names the layout the next call will
     * apply, not the current one.
     */
    public boolean opened = false;
    public boolean isTypeTraining = false;
    public boolean isLiveRoom = false;

    // 是否为添加白板页操作
    public boolean isAddPageAction = false;

    public static QuickSwitchPPTFragment newInstance(Bundle bundle) {
        QuickSwitchPPTFragment pptDialog = new QuickSwitchPPTFragment();
        pptDialog.setArguments(bundle);
        return pptDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_dialog_ppt_switch;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
        super.hideTitleBar();
        initView();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        boardAdapter = new QuickSwitchPPTAdapter(boardDocs);
        ((RecyclerView) $.id(R.id.dialog_switch_ppt_rv).view()).setLayoutManager(manager);
        ((RecyclerView) $.id(R.id.dialog_switch_ppt_rv).view()).setAdapter(boardAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        pptAdapter = new QuickSwitchPPTAdapter(pptDocs);
        ((RecyclerView) $.id(R.id.dialog_switch_ppt).view()).setLayoutManager(manager2);
        ((RecyclerView) $.id(R.id.dialog_switch_ppt).view()).setAdapter(pptAdapter);

        // Falls back to 0 when no arguments were supplied.
        maxPage = getArguments() != null ? getArguments().getInt("maxIndex") : 0;
        // Starting previousIndex equal to currentIndex means the first setIndex sees no pending
        // highlight to clear.
        previousIndex = currentIndex = getArguments().getInt("currentIndex");
    }

    private void initView() {
        // The hint row is shown only to users who are neither teacher nor assistant, which is why
        // updateSwitchLayout gives them a taller panel.
        if (!presenter.getRouter().getLiveRoom().isTeacherOrAssistant()) {
            $.id(R.id.stu_tips_ll).visibility(View.VISIBLE);
        }
        $.id(R.id.iv_ppt_switch).clicked(v -> updateSwitchLayout());
        $.id(R.id.iv_board_add).clicked(v -> {
            // Broadcasting is checked before document-control permission. The flag set below tells
            // the next docListChanged to jump to the newly added last whiteboard page.
            if (presenter.isBroadcasting()) {
                showToast(getString(R.string.bjy_live_broadcast_operate_tip));
                return;
            }
            if (!presenter.canOperateDocumentControl()) {
                showToast(getString(R.string.live_room_document_control_permission_forbid));
                return;
            }
            isAddPageAction = true;
            presenter.addPage();
        });
        $.id(R.id.tv_ppt_ok).clicked(v -> {
            if (!presenter.canOperateDocumentControl()) {
                showToast(getString(R.string.live_room_document_control_permission_forbid));
                return;
            }
            // The confirm button leaves delete mode, and it is subject to the same permission
            // check as the other controls.
            setConfirmMode(false);
        });
        if (getContext() != null) {
            $.id(R.id.tv_ppt_ok).background(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color))
                    .cornerRadius((int) UtilsKt.getDp(6))
                    .build());
        }
    }

    /**
     * Entered by long-pressing a whiteboard item and left by the confirm button. It forces opened
     * to true before updateSwitchLayout, so the document strip collapses to its narrow 58dp column
     * either way, and rebinding the whiteboard strip shows or hides its delete icons.
     */
    public final void setConfirmMode(boolean show) {
        if (show) {
            $.id(R.id.ll_ppt_ok).visibility(View.VISIBLE);
            boardAdapter.setShowDelete(true);
        } else {
            $.id(R.id.ll_ppt_ok).visibility(View.INVISIBLE);
            boardAdapter.setShowDelete(false);
        }
        boardAdapter.notifyDataSetChanged();
        opened = true;
        updateSwitchLayout();
    }

    /**
     * Switches ll_ppt between a 58dp right-aligned column and a full-width row starting 80dp from
     * the left. The height is 76dp for teacher or assistant and 96dp otherwise. Does nothing when
     * detached.
     */
    public final void updateSwitchLayout() {
        if (getContext() == null) return;
        int dialogHeight = 96;
        if (presenter.getRouter().getLiveRoom().isTeacherOrAssistant()) {
            dialogHeight = 76;
        }
        RelativeLayout.LayoutParams params;
        Drawable buttonImage;
        if (opened) {
            params = new RelativeLayout.LayoutParams((int) UtilsKt.getDp(58), (int) UtilsKt.getDp(dialogHeight));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_ppt_switch);
            buttonImage = ContextCompat.getDrawable(getContext(), R.drawable.iv_back_left);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UtilsKt.getDp(dialogHeight));
            params.leftMargin = (int) UtilsKt.getDp(80);

            buttonImage = ContextCompat.getDrawable(getContext(), R.drawable.iv_back_right);
        }
        // Flipping after use makes consecutive calls alternate between the two layouts, which is
        // what the iv_ppt_switch button relies on.
        opened = !opened;
        $.id(R.id.ll_ppt).view().setLayoutParams(params);
        $.id(R.id.iv_ppt_switch).background(buttonImage);
    }

    @Override
    public void setPresenter(SwitchPPTContract.Presenter presenter) {
        this.presenter = presenter;
        super.setBasePresenter(presenter);
    }

    @Override
    public void setIndex(int index) {
        // previousIndex always shifts. A negative index leaves currentIndex unchanged and skips
        // the maxPage update.
        previousIndex = currentIndex;
        if (index >= 0) {
            if (previousIndex != index) {
                currentIndex = index;
            }
        }
        if (index >= 0) {
            // When isDisableOverTeacherMaxPage is set, maxPage follows the highest index reached;
            // otherwise it is the full doc list size. The doc list is refreshed only when maxPage
            // changes.
            int newMaxPage;
            // With the limit flag on, maxPage only grows: from 5, index 3 keeps 5 and index 7
            // gives 7. Otherwise it becomes the doc list size.
            if (presenter.getRouter().getLiveRoom().getDocListVM().isDisableOverTeacherMaxPage()) {
                newMaxPage = Math.max(maxPage, index);
            } else {
                newMaxPage = presenter.getRouter().getLiveRoom().getDocListVM().getDocList().size();
            }
            if (maxPage != newMaxPage) {
                maxPage = newMaxPage;
                presenter.changeDocList();
            }
        }
        // Example with 3 whiteboard pages and currentIndex 4: the else branch scrolls the document
        // strip to position 1 and clears opened so the strip expands to full width. Each branch
        // rebinds the other strip only when the old highlight was there.
        if (currentIndex < boardDocs.size()) {
            ((RecyclerView) $.id(R.id.dialog_switch_ppt_rv).view()).scrollToPosition(currentIndex);
            boardAdapter.notifyDataSetChanged();
            if (previousIndex >= boardDocs.size()) {
                pptAdapter.notifyDataSetChanged();
            }
        } else {
            ((RecyclerView) $.id(R.id.dialog_switch_ppt).view()).scrollToPosition(currentIndex - boardDocs.size());
            opened = false;
            updateSwitchLayout();
            if (previousIndex < boardDocs.size()) {
                boardAdapter.notifyDataSetChanged();
            }
            pptAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Intentionally empty; the maximum is derived in setIndex instead.
     */
    @Override
    public void setMaxIndex(int index) {
    }

    @Override
    public void docListChanged(List<LPDocModel> docModels) {
        boardDocs.clear();
        pptDocs.clear();
        if (isLiveRoom) {
            // 只取不超过 maxPage 的页面，白板文档添加到 boardDocs 列表，其余添加到 pptDocs 列表
            for (int i = 0; i < docModels.size() && maxPage >= i; i++) {
                LPDocModel docModel = docModels.get(i);
                if ("0".equals(docModel.docId)) {
                    boardDocs.add(docModel);
                } else {
                    pptDocs.add(docModel);
                }
            }
        } else {
            for (int i = 0; i < docModels.size(); i++) {
                LPDocModel docModel = docModels.get(i);
                if ("0".equals(docModel.docId)) {
                    boardDocs.add(docModel);
                } else {
                    pptDocs.add(docModel);
                }
            }
            // After an add-page click, the new whiteboard page is taken to be the last one and is
            // switched to. The flag is reset on every non-live refresh, whether or not a page was
            // added.
            if (isAddPageAction && boardDocs.size() > 0) {
                presenter.changePage(boardDocs.get(boardDocs.size() - 1).pageId);
            }
            isAddPageAction = false;
        }
        // Hides the whole document strip when no document pages remain.
        if (pptDocs.size() <= 0) {
            $.id(R.id.ll_ppt).visibility(View.GONE);
        } else {
            $.id(R.id.ll_ppt).visibility(View.VISIBLE);
        }
        // The offset turns a document-strip position into a global index on tap. Title mode off
        // makes its items show plain numbers and compare against currentIndex minus the whiteboard
        // count.
        pptAdapter.setPageOffset(boardDocs.size());
        pptAdapter.setTitleMode(false);
        boardAdapter.notifyDataSetChanged();
        pptAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams layoutParams) {
        // Full width, content height, anchored to the bottom edge with the send-message dialog
        // animation.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.windowAnimations = R.style.BJYBaseSendMsgDialogAnim;
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }

    /**
     * Ignores negative page ids and calls made while detached. Deletion is sent to the presenter
     * only on the positive button.
     */
    public final void showDeleteDialog(int pageId) {
        if (pageId < 0 || getActivity() == null) {
            return;
        }
        new ThemeMaterialDialogBuilder(getActivity())
                .title(getString(R.string.live_exit_hint_title))
                .content(getString(R.string.string_board_del_info))
                .positiveText(getString(R.string.live_confirm))
                .negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getActivity(), R.attr.base_theme_dialog_negative_text_color))
                .negativeText(getString(R.string.base_cancel))
                .onPositive((dialog, which) -> {
                    presenter.delPage(pageId);
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    @Override
    public void setType(boolean editMode, boolean isTypeTraining) {
        // The edit-mode flag is stored as isLiveRoom; either it or training mode hides the
        // add-page row.
        isLiveRoom = editMode;
        this.isTypeTraining = isTypeTraining;
        if (editMode || isTypeTraining) {
            $.id(R.id.ll_add_page).visibility(View.GONE);
        } else {
            $.id(R.id.ll_add_page).visibility(View.VISIBLE);
        }
    }

    /**
     * Serves both strips. With useTitleLabel true (the whiteboard strip) it labels items with the
     * board title plus a 1-based number and highlights the item whose position equals
     * currentIndex. With it false (the document strip) it shows bare numbers and subtracts the
     * whiteboard count before comparing.
     */
    public class QuickSwitchPPTAdapter extends RecyclerView.Adapter<SwitchHolder> {

        public int pageOffset = 0;
        public final List<LPDocModel> docs;
        public boolean useTitleLabel = true;
        public boolean showDelete = false;

        public QuickSwitchPPTAdapter(List<LPDocModel> docs) {
            this.docs = docs;
        }

        @Override
        public void onBindViewHolder(@NonNull final SwitchHolder holder, final int i) {
            if (getContext() != null) {
                // H5 documents get a fixed cover drawable. Others load their URL scaled to
                // 200x200, and whiteboard pages are tinted with the theme's blackboard color.
                if (docs.get(i).isH5Doc) {
                    Glide.with(getContext())
                            .load(ContextCompat.getDrawable(getContext(), R.drawable.lp_h5_ppt_cover))
                            .into(holder.cover);
                } else {
                    Glide.with(getContext()).load(AliCloudImageUtil.getScaledUrl(docs.get(i)
                            .url, "m_mfit", 200, 200)).into(holder.cover);
                    if (TextUtils.equals("0", docs.get(i).docId)) {
                        holder.cover.setImageTintList(ColorStateList.valueOf(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_blackboard_color)));
                    }
                }

                if (useTitleLabel) {
                    holder.orderText.setText(getResources().getString(R.string.string_board_title) + (i + 1));
                    holder.itemLayout.setSelected(currentIndex == i);
                } else {
                    holder.orderText.setText(String.valueOf(i + 1));
                    holder.itemLayout.setSelected(i == (currentIndex - boardDocs.size()));
                }
                if (showDelete) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setTag(docs.get(i).pageId);
                    holder.deleteButton.setOnClickListener(view -> showDeleteDialog(docs.get(i).pageId));
                } else {
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                }
            }
            // Tap handler. previousIndex is captured before currentIndex changes. notifyAdapters
            // only schedules rebinding, which happens on the next layout pass and so sees the new
            // currentIndex.
            holder.itemLayout.setOnClickListener(v -> {
                if (!presenter.canOperateDocumentControl()) {
                    showToast(getString(R.string.live_room_document_control_permission_forbid));
                    return;
                }
                previousIndex = currentIndex;
                notifyAdapters(useTitleLabel);
                // Offset 0 for the whiteboard strip, whiteboard count for the document strip: with
                // 3 whiteboards, document position 1 becomes global index 4.
                currentIndex = Math.max(pageOffset, 0) + i;
                presenter.setSwitchPosition(i + Math.max(pageOffset, 0));
            });

            // Gives the item a 1dp stroke that switches to the theme's product color when
            // selected, so the highlight follows the setSelected calls above.
            holder.itemLayout.setBackground(new StateListDrawableBuilder()
                    .normal(new DrawableBuilder()
                            .strokeColor(ContextCompat.getColor(getContext(), R.color.base_bg_stroke))
                            .strokeWidth((int) UtilsKt.getDp(1))
                            .build())
                    .selected(new DrawableBuilder()
                            .strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color))
                            .strokeWidth((int) UtilsKt.getDp(1))
                            .build())
                    .build());
            // Only the whiteboard strip, outside live-room and training modes, enters delete mode.
            // Returning false leaves the long press unconsumed.
            holder.itemLayout.setOnLongClickListener(v -> {
                if (!presenter.canOperateDocumentControl()) {
                    showToast(getString(R.string.live_room_document_control_permission_forbid));
                    return false;
                }
                if (!useTitleLabel || isLiveRoom || isTypeTraining) {
                    return false;
                }
                setConfirmMode(true);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return docs.size();
        }

        @NonNull
        @Override
        public SwitchHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
            return new SwitchHolder(LayoutInflater.from(getActivity()).inflate(R.layout.bjy_item_switch_ppt, viewGroup, false));
        }

        public void setTitleMode(boolean use) {
            useTitleLabel = use;
        }

        public void setPageOffset(int offset) {
            pageOffset = offset;
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

    }

    /**
     * boardMode names the strip that was tapped. That strip always rebinds, and the other strip
     * rebinds only if previousIndex lay inside it, so its old highlight is cleared.
     */
    public final void notifyAdapters(boolean boardMode) {
        if (boardMode) {
            boardAdapter.notifyDataSetChanged();
            if (previousIndex >= boardDocs.size()) {
                pptAdapter.notifyDataSetChanged();
            }
        } else {
            if (previousIndex < boardDocs.size()) {
                boardAdapter.notifyDataSetChanged();
            }
            pptAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the cover, order label, clickable frame and delete icon views of one inflated
     * bjy_item_switch_ppt item.
     */
    public static class SwitchHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView orderText;
        public RelativeLayout itemLayout;
        public ImageView deleteButton;

        public SwitchHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_ppt_view);
            orderText = (TextView) itemView.findViewById(R.id.item_ppt_order);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_ppt_rl);
            deleteButton = itemView.findViewById(R.id.iv_ppt_delete);
        }
    }
}
