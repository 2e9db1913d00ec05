/*
 * Shows a main notice and, when enabled, a group notice, each with an optional link tip that opens
 * the link when the text is tapped. A presenter calls setType to pick which rows are visible and
 * setNoticeInfo to fill the text. If setNoticeInfo arrives while $ is null, the model is kept in
 * announcementModel and init applies it later. Both panels share setTipText and bindLinkClick, so
 * the tip and the click handler follow the same link value.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.liveuibase.R;

public class DoubleAnnFragment extends BaseFragment implements  DoubleAnnContract.View {
    /**
     * Holds a model that arrived before the views could be filled; init passes it back to
     * setNoticeInfo.
     */
    public IAnnouncementModel announcementModel;
    /**
     * Whether the info label and down arrow show when there is no group; setType sets it from the
     * type.
     */
    public boolean infoVisible = true;

    public DoubleAnnFragment() {
    }

    /**
     * Expects v to be a TextView; a null or empty link clears the tip, and any other link shows
     * the fixed tip string rather than the link itself.
     */
    public final void setTipText(View v, String link) {
        if (v == null) return;
        if (TextUtils.isEmpty(link)) {
            ((TextView) v).setText("");
        } else {
            ((TextView) v).setText(getResources().getString(R.string.string_notice_link_tips));
        }
    }

    public final void bindLinkClick(View v, String link) {
        if (v == null) return;
        if (TextUtils.isEmpty(link)) {
            // Clearing the listener removes a handler left from an earlier notice, so a notice
            // without a link is not clickable.
            v.setOnClickListener(null);
        } else {
            v.setOnClickListener(view -> UtilsKt.startActivityByUrl(getContext(), link));
        }
    }

    public final void updateInfoVisibility(boolean hasGroup) {
        // A group hides the row whatever infoVisible says; the only caller here passes false.
        if (hasGroup) {
            $.id(R.id.tv_double_ann_info).visibility(View.GONE);
            $.id(R.id.iv_double_ann_down).visibility(View.GONE);
        } else if (infoVisible) {
            $.id(R.id.tv_double_ann_info).visibility(View.VISIBLE);
            $.id(R.id.iv_double_ann_down).visibility(View.VISIBLE);
        } else {
            $.id(R.id.tv_double_ann_info).visibility(View.GONE);
            $.id(R.id.iv_double_ann_down).visibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_fragment_announcement_double_ann;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        TextView tvNoticeInfo = (TextView) $.id(R.id.tv_announcement_notice_info).view();
        TextView tvNoticeGroupInfo = (TextView) $.id(R.id.tv_announcement_notice_group_info).view();

        // Lets long notice text scroll inside its TextView.
        tvNoticeInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvNoticeGroupInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (announcementModel != null) {
            setNoticeInfo(announcementModel);
        }
    }


    @Override
    public void setNoticeInfo(IAnnouncementModel model) {
        // Keep the model so init can replay this call once the views are ready.
        if ($ == null) {
            announcementModel = model;
            return;
        }
        View viewInfo, viewInfoTip;
        String linkContent = null;
        // The theme color is set again on each call, so a gray placeholder from an earlier empty
        // notice does not stick.
        int textColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_main_text_color);
        // A group of "0" or an empty group means the main notice; any other group id fills the
        // group panel.
        if ("0".equals(model.getGroup()) || TextUtils.isEmpty(model.getGroup())) {
            viewInfo = $.id(R.id.tv_announcement_notice_info).view();
            viewInfoTip = $.id(R.id.tv_announcement_notice_info_tips).view();
            ((TextView) viewInfo).setTextColor(textColor);
            // Empty content shows a gray placeholder and leaves linkContent null, so there is no
            // tip and no click.
            if (TextUtils.isEmpty(model.getContent())) {
                ((TextView) viewInfo).setTextColor(Color.parseColor("#FF999999"));
                $.id(R.id.tv_announcement_notice_info).text(getResources().getString(R.string.live_announcement_none));
            } else {
                $.id(R.id.tv_announcement_notice_info).text(model.getContent());
                linkContent = model.getLink();
            }
        } else {
            viewInfo = $.id(R.id.tv_announcement_notice_group_info).view();
            viewInfoTip = $.id(R.id.tv_announcement_double_info_tips).view();
            ((TextView) viewInfo).setTextColor(textColor);
            // A "notice_change" message carries the group text in the model itself; any other
            // message reads it from getSGroup, falling back to the placeholder when that is null
            // or empty.
            if ("notice_change".equals(model.getMessageType())) {
                if (TextUtils.isEmpty(model.getContent())) {
                    ((TextView) viewInfo).setTextColor(Color.parseColor("#FF999999"));
                    $.id(R.id.tv_announcement_notice_group_info).text(getResources().getString(R.string.string_notice_group_none));
                } else {
                    $.id(R.id.tv_announcement_notice_group_info).text(model.getContent());
                    linkContent = model.getLink();
                }
            } else {
                if (model.getSGroup() != null && !TextUtils.isEmpty(model.getSGroup().content)) {
                    $.id(R.id.tv_announcement_notice_group_info).text(model.getSGroup().content);
                    linkContent = model.getSGroup().link;
                } else {
                    ((TextView) viewInfo).setTextColor(Color.parseColor("#FF999999"));
                    $.id(R.id.tv_announcement_notice_group_info).text(getResources().getString(R.string.string_notice_group_none));
                }
            }
        }
        // For example, a group notice with content and a link puts the tip string on
        // tv_announcement_double_info_tips and makes tapping the group text open that link.
        setTipText(viewInfoTip, linkContent);
        bindLinkClick(viewInfo, linkContent);
    }

    @Override
    public void setType(int type, int groupType) {
        // Type 1001 hides the group title and text with INVISIBLE, which keeps their space, and
        // removes the info row.
        if (type == 1001) {
            // 单公告
            $.id(R.id.tv_announcement_double_group_title2).visibility(View.INVISIBLE);
            $.id(R.id.tv_announcement_notice_group_info).visibility(View.INVISIBLE);
            $.id(R.id.tv_double_ann_info).visibility(View.GONE);
            $.id(R.id.iv_double_ann_down).visibility(View.GONE);
        } else {
            // 双公告
            if (type == 1002) {
                infoVisible = true;
            } else {
                infoVisible = false;
            }
            updateInfoVisibility(false);
        }
        // groupType 0 removes the whole group section with GONE, which overrides the INVISIBLE
        // state set for type 1001.
        if (groupType == 0) {
            $.id(R.id.tv_announcement_double_group_delimiter).visibility(View.GONE);
            $.id(R.id.tv_announcement_double_group_title2).visibility(View.GONE);
            $.id(R.id.tv_announcement_notice_group_info).visibility(View.GONE);
            $.id(R.id.tv_announcement_double_info_tips).visibility(View.GONE);
        }
    }


    @Override
    public void setPresenter(DoubleAnnContract.Presenter presenter) {
        setBasePresenter(presenter);
    }
}
