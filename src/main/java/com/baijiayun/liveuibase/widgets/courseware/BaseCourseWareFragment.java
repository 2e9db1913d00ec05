/*
 * Runs a courseware panel with three tabs: class documents, cloud files and homework. The shared
 * tabState field picks the branch in the image picker, uploads, search, load-more and refresh.
 * Subclasses supply the live room, presenter and listener, and onCreateView builds everything in a
 * fixed order: presenter, views, listener, then the adapter, and role setup last, because
 * updateTabView needs the adapter. Presenter callbacks feed the adapter and then call
 * showListState, which shows one of three areas: empty hint, spinner or list. Search typing is
 * debounced by posting one of three Runnables on the search box 500 ms later.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.baijiahulian.common.permission.AppPermissions;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.FileUtils;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPDocTranslateProgressModel;
import com.baijiayun.livecore.models.LPUploadingDocumentModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory;
import com.baijiayun.liveuibase.utils.ToastUtil;
import com.baijiayun.liveuibase.widgets.common.DirRecordTextView;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 课件管理
 */
public abstract class BaseCourseWareFragment extends Fragment implements BaseCourseWareContract.BaseCourseWareView, View.OnTouchListener {
    /**
     * Request code passed to the system settings dialog shown when the storage permission is
     * refused in doUploadImage.
     */
    public static final int REQUEST_CODE_PERMISSION_WRITE = 12345;

    /**
     * Created by initPresenter in onCreateView and destroyed in onDestroy; the adapter and upload
     * paths forward requests to it.
     */
    protected BaseCourseWareContract.BaseCourseWarePresenter presenter;
    /**
     * Null until initCoursewareContainer runs, so any method touching the list must run after that
     * point in onCreateView.
     */
    protected BaseCourseWareFileAdapter courseWareAdapter;
    /**
     * Bound to this fragment's lifecycle; the homework refresh subscription in onRefreshDocList is
     * auto-disposed through it.
     */
    protected ScopeProvider scopeProvider;
    /**
     * Set in onCreateView before the adapter is built, since the adapter receives it, and cleared
     * to null in onDestroy.
     */
    protected ICourseWareViewListener courseWareViewListener;

    protected CheckBox cbEnableStudentUpload;
    protected RecyclerView rlCourseware;
    protected SmartRefreshLayout smartRefreshLayout;
    protected EditText etSearcher;

    public View homeworkTab;
    public View docFileTab;
    public View cloudFileTab;
    public DirRecordTextView dirRecordView;

    /**
     * Starts on DocFile to match docFileTab.setSelected(true) in onCreateView; only updateTabView
     * changes it afterwards.
     */
    public TabState tabState = TabState.DocFile;
    protected BaseCourseWareUploadDialog uploadDialog;
    /**
     * Last answer from updateHomeworkSupport; while it is false, switching to the homework tab
     * reminds the user directly instead of asking the presenter again.
     */
    protected boolean allIsSupportHomework = true;
    /**
     * True whenever the search box holds any text; it chooses the empty-hint wording and the
     * keyword sent when loading the next page.
     */
    protected boolean isOnSearching;
    /**
     * Folder path of the current cloud-file view, replaced wholesale by updateCloudDirRecord; an
     * empty list hides the breadcrumb and shows the upload buttons.
     */
    protected List<LPCloudFileModel> dirRecordList = new ArrayList<>();
    /**
     * Kept so a second homework refresh can dispose the first subscription, leaving at most one
     * listener on the refresh observable.
     */
    private Disposable homeworkRefreshDisposable;
    /**
     * Reads the search text when it runs, not when it is posted, so the debounced request uses
     * whatever was typed last.
     */
    public Runnable searchHomeworkRunnable = () -> presenter.requestSearchHomework(etSearcher.getText().toString());
    /**
     * Skipped when there is no live room, so a late-firing debounce after teardown does nothing.
     */
    public Runnable searchCloudFileRunnable = () -> {
        if (getLiveRoom() != null) {
            getLiveRoom().getCloudFileVM().requestSearchFile(etSearcher.getText().toString(), true);
        }
    };

    /**
     * Filters locally through the adapter with no network round trip, so the list state is
     * recomputed right away instead of waiting for a callback.
     */
    public Runnable searchDocRunnable = () -> {
        courseWareAdapter.updateDocSearchKeyword(etSearcher.getText().toString());
        showListState(computeListState());
    };

    protected Context context;
    protected View contentView;
    // 选图页面的屏幕方向
    protected int defaultPickImageOrientation = 0;

    /**
     * Remind state for unsupported homework files: updateTabView sets WAITING_FOR_RST and asks the
     * presenter, then updateHomeworkSupport shows the reminder at most once and moves to
     * HAS_SHOW_RST; with DO_NOT_REMIND neither a request nor a reminder happens.
     */
    protected HomeworkRemindStatus homeworkRemindStatus = HomeworkRemindStatus.HAS_SHOW_RST;

    public enum HomeworkRemindStatus {
        DO_NOT_REMIND, WAITING_FOR_RST, HAS_SHOW_RST;

        /**
         * Returns a new array each call, with the three constants in declaration order.
         */
        public static HomeworkRemindStatus[] getAll() {
            return new HomeworkRemindStatus[]{DO_NOT_REMIND, WAITING_FOR_RST, HAS_SHOW_RST};
        }
    }

    /**
     * Valid levels are 0 to size minus 2, because the last entry is the folder already shown; with
     * three records, levels 0 and 1 navigate and 2 is ignored, as is any negative level.
     */
    public final void navigateBackDirRecord(int level) {
        if (level < 0 || level >= dirRecordList.size() - 1) {
            return;
        }
        getLiveRoom().getCloudFileVM().requestBackDirRecord(level);
    }

    public abstract LiveRoom getLiveRoom();

    /**
     * Both backgrounds round only the top two corners by 2dp: selected is filled with the theme
     * product color, unselected is a 0.5dp stroke. The state list swaps them through
     * View.setSelected, which updateTabSelected drives, and a click routes to updateTabView.
     */
    public final void setupTabView(View tab, TabState tabType) {
        Drawable selectedBg = new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .cornerRadii(UtilsKt.getDp(2), UtilsKt.getDp(2), 0, 0)
                .build();
        Drawable notSelectedBg = new DrawableBuilder()
                .strokeWidth((int) UtilsKt.getDp(0.5f))
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                .cornerRadii(UtilsKt.getDp(2), UtilsKt.getDp(2), 0, 0)
                .build();
        tab.setOnClickListener(v -> updateTabView(tabType));
        tab.setBackground(new StateListDrawableBuilder()
                .normal(notSelectedBg)
                .selected(selectedBg)
                .build());

    }

    /**
     * Size is measured in whole megabytes by integer division, so it rounds down: a 20.9 MB file
     * counts as 20 and passes a limit of 20. A missing file is rejected. With a limit of 0 only
     * files under 1 MB pass.
     */
    public final boolean isFileSizeValid(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        if (file.exists()) {
            long sizeM = file.length() / 1024 / 1024;
            flag = sizeM <= getDocumentMaxSize();
        }
        return flag;
    }

    /**
     * Returns 0 when there is no live room, which makes isFileSizeValid reject anything of 1 MB or
     * more.
     */
    public final int getDocumentMaxSize() {
        if (getLiveRoom() == null) {
            return 0;
        }
        return getLiveRoom().getPartnerConfig().documentMaxSize;
    }

    /**
     * Yields only Empty or NotEmpty, never Requesting, based on the adapter's current row count
     * for the active tab.
     */
    public final BaseUIConstant.ListState computeListState() {
        if (courseWareAdapter.getItemCount() == 0) {
            return BaseUIConstant.ListState.Empty;
        } else {
            return BaseUIConstant.ListState.NotEmpty;
        }
    }



    /**
     * Homework is enabled only when the partner config value is exactly 1; with no live room it is
     * treated as disabled.
     */
    public final boolean isHomeworkEnabled() {
        if (getLiveRoom() == null) {
            return false;
        }
        return getLiveRoom().getPartnerConfig().enableUseHomeWork == 1;

    }


    public final boolean isOrganizationUser() {
        if (getLiveRoom() == null) {
            return false;
        }
        return getLiveRoom().isOrganizationUser();
    }

    public abstract BaseCourseWareContract.BaseCourseWarePresenter initPresenter();

    public abstract void initChildData();

    public abstract ICourseWareViewListener initCourseWareViewListener();


    /**
     * Allows up to 20 images. tabState is read when the result arrives, so images go to the tab
     * active at that moment. Cloud and homework uploads pass true for the same flag onUpload fills
     * from FileUtils.isImageFile.
     */
    public final void openImagePicker() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setScreenOrientation(defaultPickImageOrientation)
                .setMainElementsColor(ContextCompat.getColor(context, R.color.base_product_color_50_press));
        BJCommonImageCropHelper.openImageMulti(context, 20, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerFailure(String e) {
                showToast(e);
            }

            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                switch (tabState) {
                    case DocFile:
                        for (PhotoInfo model : resultList) {
                            presenter.sendImageShape(model.getPhotoPath(), false);
                        }
                        break;
                    case CloudFile:
                        for (PhotoInfo model : resultList) {
                            presenter.sendPPTCloudFile(model.getPhotoPath(), false, true);
                        }
                        break;
                    case HomeworkFile:
                        for (PhotoInfo model : resultList) {
                            presenter.sendHomeWork(model.getPhotoPath(), true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Teachers and assistants keep all tabs, but the cloud tab is hidden unless the user is an
     * organization user. Everyone else is forced onto the homework tab with the tab bar, title,
     * upload checkbox and search area adjusted. This must run after the adapter exists, because
     * updateTabView uses it.
     */
    public final void initRoleViews() {
        if (isTeacherOrAssistant()) {
            if (!isOrganizationUser()) {
                cloudFileTab.setVisibility(View.GONE);
            }
        } else {
            updateTabView(TabState.HomeworkFile);
            setVisibility(R.id.window_course_ware_tab_container, false);
            // 非老师或助教时，标题改为作业，隐藏允许提交作业的checkbox
            TextView baseCourseWareTitle = contentView.findViewById(R.id.base_course_ware_title);
            baseCourseWareTitle.setText(R.string.base_course_manage_homework_tab);
            // Has to come after updateTabView, because updateHomeworkHintVisibility inside it
            // makes the checkbox and its label visible on the homework tab.
            cbEnableStudentUpload.setVisibility(View.GONE);
            setVisibility(R.id.window_course_ware_enable_student_upload_tv, false);
            setVisibility(R.id.window_course_ware_search_container, false);
        }
    }

    /**
     * In NewSmallGroup rooms a group teacher or group assistant also counts; in other room types
     * only the room-level role is checked.
     */
    public boolean isTeacherOrAssistant() {
        if (getLiveRoom() == null) {
            return false;
        }

        if (getLiveRoom().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            return getLiveRoom().isTeacherOrAssistant() || getLiveRoom().isGroupTeacherOrAssistant();
        }
        return getLiveRoom().isTeacherOrAssistant();
    }

    /**
     * Exactly one of three areas is visible for each state: empty container, spinner, or refresh
     * layout holding the list. For example, an empty result while searching on the homework tab
     * shows the no-search-homework hint.
     */
    public final void showListState(BaseUIConstant.ListState state) {
        switch (state) {
            case Empty: {
                setVisibility(R.id.window_course_ware_empty_file_container, true);
                setVisibility(R.id.window_course_ware_loading, false);
                String hintText;
                if (isOnSearching) {
                    hintText = context.getString(tabState == TabState.HomeworkFile ?
                            R.string.base_course_manage_no_search_homework_file :
                            R.string.base_course_manage_no_search_file);
                } else {
                    hintText = context.getString(tabState == TabState.HomeworkFile ?
                            R.string.base_course_manage_no_homework_file :
                            R.string.base_course_manage_no_file);
                }
                TextView emptyDes = contentView.findViewById(R.id.window_course_ware_empty_file_des);
                emptyDes.setText(hintText);
                setVisibility(R.id.window_course_ware_file_refresh_layout, false);
                stopLoadingAnimation();
                break;
            }
            case NotEmpty:
                setVisibility(R.id.window_course_ware_empty_file_container, false);
                setVisibility(R.id.window_course_ware_loading, false);
                setVisibility(R.id.window_course_ware_file_refresh_layout, true);
                stopLoadingAnimation();
                break;
            case Requesting:
                setVisibility(R.id.window_course_ware_empty_file_container, false);
                setVisibility(R.id.window_course_ware_loading, true);
                setVisibility(R.id.window_course_ware_file_refresh_layout, false);
                startLoadingAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Returns early if an animation is already attached, so repeated Requesting states do not
     * restart the spin. One turn takes 2 s around the view centre and repeats without end.
     */
    public final void startLoadingAnimation() {
        View loading = contentView.findViewById(R.id.window_course_ware_loading);
        if (loading.getAnimation() != null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        contentView.findViewById(R.id.window_course_ware_loading).setAnimation(animation);
        animation.start();
    }

    /**
     * Clearing detaches the animation, so the null check in startLoadingAnimation lets the next
     * start build a new one.
     */
    public final void stopLoadingAnimation() {
        contentView.findViewById(R.id.window_course_ware_loading).clearAnimation();
    }

    /**
     * The row is added before the size check so an oversize file still appears, marked
     * UploadFailed with a tip that includes the megabyte limit. Returning false lets the caller
     * skip the actual upload.
     */
    @Override
    public boolean addUploadModel(LPUploadingDocumentModel model) {
        courseWareAdapter.addUploadModel(model);
        showListState(computeListState());
        if (!isFileSizeValid(model.getFilePath())) {
            String tips = String.format(context.getResources().getString(R.string.base_tip_upload_file_over_size), getDocumentMaxSize());
            courseWareAdapter.updateUploadState(model, BaseUIConstant.FileUploadState.UploadFailed, new LPDocTranslateProgressModel(-1, tips));
            return false;
        }
        return true;
    }

    /**
     * Empty here, so upload progress is not shown by this class.
     */
    @Override
    public void uploadProgress(String docUUID, int progress) {

    }

    /**
     * Empty here, so translation progress is not shown by this class.
     */
    @Override
    public void translateProgress(String docUUID, int progress) {

    }

    @Override
    public void startTranslate(LPUploadingDocumentModel model) {
        // Posting to contentView runs the adapter change on the UI thread's queue, whichever
        // thread invoked the callback; the other posted callbacks below rely on the same thing.
        contentView.post(() -> courseWareAdapter.updateUploadState(model, BaseUIConstant.FileUploadState.Translating, null));
    }

    @Override
    public void translateFailure(LPUploadingDocumentModel model, LPDocTranslateProgressModel errModel) {
        contentView.post(() -> courseWareAdapter.updateUploadState(model, BaseUIConstant.FileUploadState.TranslateFailed, errModel));
    }

    @Override
    public void uploadFailure(LPUploadingDocumentModel model, String errMsg) {
        contentView.post(() -> {
            LPDocTranslateProgressModel errModel = new LPDocTranslateProgressModel(-1, errMsg);
            courseWareAdapter.updateUploadState(model, BaseUIConstant.FileUploadState.UploadFailed, errModel);
        });
    }

    @Override
    public void removeUploadDocument(String docUUID) {
        contentView.post(() -> courseWareAdapter.removeUpload(docUUID));
    }

    @Override
    public void updateAllDocList(@NotNull List<LPDocModel> docLists) {
        courseWareAdapter.updateAllDocList(docLists);
        showListState(computeListState());
    }

    @Override
    public void updateMediaCoursewareList(List<LPMediaCoursewareModel> resMediaCoursewareListModel) {
        courseWareAdapter.updateMediaCoursewareList(resMediaCoursewareListModel);
        showListState(computeListState());
    }

    @Override
    public void onDownloadProgress(String docUUID, float progress) {
        // Progress is passed through to the adapter unchanged; onDownloadSuccess later marks the
        // row with 1.
        contentView.post(() -> courseWareAdapter.updateDownloadState(docUUID, BaseUIConstant.HomeworkDownloadState.Downloading, progress));
    }

    @Override
    public void onDownloadSuccess(String docUUID) {
        contentView.post(() -> courseWareAdapter.updateDownloadState(docUUID, BaseUIConstant.HomeworkDownloadState.HasDownload, 1));
    }

    @Override
    public void onDownloadFailed(String docUUID, String msg) {
        // A message containing "cancel" in any letter case is treated as a user cancel and resets
        // the row. Any other message marks the row DownloadFailed with progress 0. A null message
        // only shows the generic toast and leaves the row's state unchanged.
        contentView.post(() -> {
            if (msg != null && msg.toLowerCase().contains("cancel")) {
                showToast(context.getResources().getString(R.string.base_course_manage_cancel_download));
                courseWareAdapter.cancelDownload(docUUID);
            } else if (msg != null) {
                showToast(msg);
                courseWareAdapter.updateDownloadState(docUUID, BaseUIConstant.HomeworkDownloadState.DownloadFailed, 0);
            } else {
                showToast(context.getResources().getString(R.string.base_course_manage_download_failed));
            }
        });
    }

    @Override
    public void updateHomeworkSearchRst(LPResHomeworkAllModel resHomeworkAll) {
        courseWareAdapter.updateHomeworkSearchRst(resHomeworkAll);
        showListState(computeListState());
        // Closes the load-more footer opened by the listener in initCoursewareContainer; the cloud
        // and homework list updates below do the same.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateAllCloudFile(List<LPCloudFileModel> list) {
        courseWareAdapter.updateAllCloudFile(list);
        showListState(computeListState());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateAllHomework(@NotNull LPResHomeworkAllModel resHomeworkAll) {
        courseWareAdapter.updateAllHomework(resHomeworkAll);
        showListState(computeListState());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateAllowUpdateHomework(boolean allowUpdateHomework) {
        // The checkbox mirrors the server value for everyone, but only non-teachers have their
        // upload buttons hidden when uploads are not allowed.
        cbEnableStudentUpload.setChecked(allowUpdateHomework);
        if (!isTeacherOrAssistant()) {
            // 不可提交作业时，学生对于作业是禁止操作的
            contentView.findViewById(R.id.window_course_ware_upload).setVisibility(allowUpdateHomework ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.window_course_ware_upload_image).setVisibility(allowUpdateHomework ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateCloudDirRecord(List<LPCloudFileModel> list) {
        // The breadcrumb visibility is updated before the empty-list return, so an empty record
        // hides the breadcrumb even though its items stay as they were.
        dirRecordList = list;
        updateFinderRecordView();
        if (list.size() == 0) {
            return;
        }
        // Folder names in order, except that the first entry with a search key contributes that
        // key and ends the list: records root, A (key "x"), B give labels "root", "x".
        List<String> names = new ArrayList<>();
        for (LPCloudFileModel one : list) {
            if (!TextUtils.isEmpty(one.getSearchKey())) {
                names.add(one.getSearchKey());
                break;
            }
            names.add(one.getName());
        }
        dirRecordView.updateItems(names);
    }

    @Override
    public void updateHomeworkSupport(boolean allIsSupportHomework) {
        this.allIsSupportHomework = allIsSupportHomework;
        // The reminder fires only while a tab switch is waiting for this answer and some file
        // lacks support. The status then becomes HAS_SHOW_RST, so a repeated answer does not
        // remind again.
        if (homeworkRemindStatus == HomeworkRemindStatus.WAITING_FOR_RST && !allIsSupportHomework) {
            courseWareViewListener.onRemindHomeworkSupport();
            homeworkRemindStatus = HomeworkRemindStatus.HAS_SHOW_RST;
        }
    }

    /**
     * Maps each upload type to a chosen file path. A null key stops the loop, and any .bds path
     * aborts the whole call with a toast, so entries after it are not handled.
     */
    public void onUpload(@NotNull Map<BaseUIConstant.UploadType, String> uploadMap) {
        Set<BaseUIConstant.UploadType> keys = uploadMap.keySet();
        for (BaseUIConstant.UploadType key : keys) {
            if (key == null) {
                break;
            }
            String filePath = uploadMap.get(key);
            if (filePath.endsWith(".bds")) {
                showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                return;
            }
            switch (key) {
                // Animated types must pass the animation path check; otherwise the user is told to
                // pick a ppt or pptx file.
                case AnimDoc:
                    if (FileUtils.checkAnimFilePathValid(filePath)) {
                        presenter.sendPPTDocument(filePath, true);
                    } else {
                        showToast(context.getString(R.string.base_tip_please_upload_ppt_or_pptx));
                    }
                    break;
                case AnimCloudFile:
                    if (FileUtils.checkAnimFilePathValid(filePath)) {
                        presenter.sendPPTCloudFile(filePath, true, false);
                    } else {
                        showToast(context.getString(R.string.base_tip_please_upload_ppt_or_pptx));
                    }
                    break;
                // Static documents split by file type: images become image shapes, everything else
                // is sent as a document.
                case StaticDoc:
                    if (FileUtils.checkStaticFilePathValid(filePath)) {
                        if (FileUtils.isImageFile(filePath)) {
                            presenter.sendImageShape(filePath, false);
                        } else {
                            presenter.sendPPTDocument(filePath, false);
                        }
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                case StaticCloudFile:
                    if (FileUtils.checkStaticFilePathValid(filePath)) {
                        presenter.sendPPTCloudFile(filePath, false, FileUtils.isImageFile(filePath));
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                case TransferFromChatImg:
                    if (FileUtils.checkStaticFilePathValid(filePath)) {
                        presenter.sendChatImageShape(filePath);
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                case HomeWork:
                    if (FileUtils.checkStaticFilePathValid(filePath)) {
                        presenter.sendHomeWork(filePath, FileUtils.isImageFile(filePath));
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Touching the list clears search focus on ACTION_DOWN but returns false, so scrolling and
     * item clicks still reach the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initCoursewareContainer() {
        rlCourseware.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    clearEditFocus(etSearcher);
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        rlCourseware.setLayoutManager(new LinearLayoutManager(context));
        courseWareAdapter = new BaseCourseWareFileAdapter(courseWareViewListener, isTeacherOrAssistant(), context);
        courseWareAdapter.setPresenter(presenter);
        rlCourseware.setAdapter(courseWareAdapter);

        // Pull-to-refresh is off; the layout is used only for load-more paging at the bottom.
        smartRefreshLayout.setEnableRefresh(false);
        ClassicsFooter refreshFooter = contentView.findViewById(R.id.window_course_ware_file_refresh_footer);
        int accentColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color);
        refreshFooter.setAccentColor(accentColor);

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Class documents are not paged, so the footer closes at once.
            if (tabState == TabState.DocFile) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // An empty keyword loads the next unfiltered page; while searching, the current text
            // filters paging.
            String keyword = isOnSearching ? etSearcher.getText().toString() : "";
            if (tabState == TabState.HomeworkFile) {
                courseWareViewListener.requestLoadNextPage(keyword);
            } else {
                getLiveRoom().getCloudFileVM().loadNextPage(keyword);
            }
            // 至少保持2s loading
            smartRefreshLayout.finishLoadMore(2000);
        });
        // Load-more is allowed only when the content is taller than the list and has been scrolled
        // to the end. For example, range 1200, offset 700 and extent 500 give 1200 <= 1200, so it
        // loads.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                if (rlCourseware == null) {
                    return false;
                }
                int contentHeight = rlCourseware.computeVerticalScrollRange();
                int offsetY = rlCourseware.computeVerticalScrollOffset();
                int scrollExtent = rlCourseware.computeVerticalScrollExtent();
                // 高度超过, 无需展示加载更多
                if (rlCourseware.getHeight() > contentHeight) {
                    return false;
                } else {
                    // 滚动到底部，可以加载更多
                    return contentHeight <= offsetY + scrollExtent;
                }
            }

            @Override
            public boolean canRefresh(View content) {
                return true;
            }
        });
    }

    /**
     * Clicking breadcrumb item i calls navigateBackDirRecord with i as the level.
     */
    public void initTabsAndDirTextView() {
        homeworkTab = contentView.findViewById(R.id.window_course_ware_homework_tab);
        docFileTab = contentView.findViewById(R.id.window_course_ware_class_files_tab);
        cloudFileTab = contentView.findViewById(R.id.window_course_ware_cloud_files_tab);

        dirRecordView = contentView.findViewById(R.id.window_course_ware_record_dir_more);
        dirRecordView.setOnItemClickListener(this::navigateBackDirRecord);
    }

    public void initViewId() {
        initTabsAndDirTextView();
        cbEnableStudentUpload = contentView.findViewById(R.id.window_course_ware_enable_student_upload_check_box);
        rlCourseware = contentView.findViewById(R.id.window_course_ware_file_list_rl);
        smartRefreshLayout = contentView.findViewById(R.id.window_course_ware_file_refresh_layout);
        etSearcher = contentView.findViewById(R.id.window_course_ware_searcher);
        // Any edit cancels all three pending searches before posting the one for the current tab,
        // so only text left unchanged for 500 ms triggers a request.
        etSearcher.addTextChangedListener(new SimpleTextWatcher() {
            // False only when the text was empty both before and after the change, for example
            // setText("") on an empty box during a tab switch.
            boolean hadTextBeforeChange;

            @Override
            public void afterTextChanged(Editable editable) {
                isOnSearching = !TextUtils.isEmpty(editable);
                courseWareAdapter.setOnSearching(isOnSearching);
                etSearcher.removeCallbacks(searchHomeworkRunnable);
                etSearcher.removeCallbacks(searchCloudFileRunnable);
                etSearcher.removeCallbacks(searchDocRunnable);
                if (isOnSearching) {
                    showListState(BaseUIConstant.ListState.Requesting);
                } else {
                    showListState(computeListState());
                }
                if (tabState == TabState.HomeworkFile) {
                    // Old homework search results are dropped at once so stale rows do not show
                    // while the new query waits.
                    courseWareAdapter.updateHomeworkSearchRst(null);
                    if (isOnSearching) {
                        etSearcher.postDelayed(searchHomeworkRunnable, 500);
                    }
                } else if (tabState == TabState.CloudFile) {
                    // In the cloud tab an empty-to-empty change does nothing, which avoids
                    // repeating the refresh updateTabView has already issued. Clearing real text
                    // requests the unfiltered list at once without the debounce.
                    if (hadTextBeforeChange) {
                        if (isOnSearching) {
                            etSearcher.postDelayed(searchCloudFileRunnable, 500);
                        } else {
                            getLiveRoom().getCloudFileVM().requestSearchFile(etSearcher.getText().toString(), true);
                        }
                    }
                } else {
                    if (isOnSearching) {
                        etSearcher.postDelayed(searchDocRunnable, 500);
                    }
                }
                setVisibility(R.id.window_course_ware_search_clear, isOnSearching);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                hadTextBeforeChange = count + after > 0;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initViewId must find the tabs before setupTabView uses them, and the
        // listener must exist before the adapter is built from it.
        context = getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.uibase_courseware_manage_layout, container, false);
        presenter = initPresenter();
        initChildData();
        initViewId();
        scopeProvider = AndroidLifecycleScopeProvider.from(this);
        courseWareViewListener = initCourseWareViewListener();
        contentView.setOnTouchListener(this);
        contentView.findViewById(R.id.base_courseware_container).setBackground(ThemeDataUtil.getCommonWindowBg(context));
        contentView.findViewById(R.id.window_course_ware_close).setOnClickListener((view -> {
            if (courseWareViewListener != null) {
                courseWareViewListener.onClose();
            }
        }));
        setupTabView(docFileTab, TabState.DocFile);
        setupTabView(cloudFileTab, TabState.CloudFile);
        initCoursewareContainer(); // init courseware list after tab finished
        // The homework tab gets its background and click handler only when homework is enabled;
        // otherwise it is removed from the layout.
        if (isHomeworkEnabled()) {
            setupTabView(homeworkTab, TabState.HomeworkFile);
        } else {
            homeworkTab.setVisibility(View.GONE);
        }
        // Starts as allowed, so students see the upload buttons until the server reports
        // otherwise.
        updateAllowUpdateHomework(true);
        // A click on the label is forwarded to the checkbox, so both paths toggle it and report
        // the new checked value to the listener.
        contentView.findViewById(R.id.window_course_ware_enable_student_upload_tv).setOnClickListener(view -> cbEnableStudentUpload.performClick());
        cbEnableStudentUpload.setOnClickListener(view -> courseWareViewListener.onUpdateAllowUploadHomework(cbEnableStudentUpload.isChecked()));
        docFileTab.setSelected(true);
        etSearcher.setOnEditorActionListener((textView, i, keyEvent) -> {
            clearEditFocus(etSearcher);
            return true;
        });
        contentView.findViewById(R.id.window_course_ware_search_clear).setOnClickListener(view -> {
            clearEditFocus(etSearcher);
            etSearcher.setText("");
        });
        contentView.findViewById(R.id.window_course_ware_upload).setOnClickListener(view -> {
            // Assistants without document upload permission are stopped here with a toast; other
            // roles skip this check.
            if (getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Assistant
                    && !getLiveRoom().getAdminAuth().documentUpload) {
                showToast(getString(R.string.base_ui_forbid_upload_ppt));
                return;
            }
            // Homework goes straight to the system file manager, while other tabs first ask for
            // animated or static upload.
            if (tabState == TabState.HomeworkFile) {
                ExtensionKt.openSystemFileManager(this, BaseUIConstant.UploadType.HomeWork.getValue(), false);
            } else {
                showUploadDialog();
            }
        });
        contentView.findViewById(R.id.window_course_ware_upload_image).setOnClickListener(view -> doUploadImage());
        contentView.findViewById(R.id.window_course_ware_refresh).setOnClickListener(view -> onRefreshDocList());
        contentView.findViewById(R.id.window_course_ware_record_dir_root).setOnClickListener(view -> {
            // Returning to the cloud root reloads all cloud files, shows the spinner and clears
            // the search text.
            getLiveRoom().getCloudFileVM().requestCloudFileAll();
            showListState(BaseUIConstant.ListState.Requesting);
            clearEditFocus(etSearcher);
            etSearcher.setText("");
        });
        initRoleViews();
        return contentView;
    }

    /**
     * Focus is cleared for any view, but the soft keyboard is hidden only when the view is an
     * EditText.
     */
    public void clearEditFocus(View view) {
        view.clearFocus();
        if (view instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On API 33 and above the picker opens without asking for READ_EXTERNAL_STORAGE. Below that, a
     * refusal opens the system settings dialog, and the request is auto-disposed at ON_DESTROY.
     */
    public void doUploadImage() {
        //兼容 Android13 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImagePicker();
        } else {
            AppPermissions.newPermissions(getActivity())
                    .request(PermissionTipBuilderFactory.createPermissionTipsView(context, Manifest.permission.READ_EXTERNAL_STORAGE), Manifest.permission.READ_EXTERNAL_STORAGE)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            openImagePicker();
                        } else {
                            BaseUtilsKt.showSystemSettingDialog(getActivity(), REQUEST_CODE_PERMISSION_WRITE);
                        }
                    });
        }
    }

    /**
     * Hidden views use GONE so they take no space, and ids missing from the layout are ignored.
     */
    public void setVisibility(int id, boolean visible) {
        View view = contentView.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter and adapter are released before the spinner stops; the listener is cleared
        // last so later clicks cannot reach it.
        presenter.destroy();
        courseWareAdapter.destroy();
        stopLoadingAnimation();
        courseWareViewListener = null;
    }

    /**
     * The dialog is built once and reused. Its callbacks read tabState when a choice is made, so
     * the same dialog picks cloud or document upload types for whichever tab is open.
     */
    public void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new BaseCourseWareUploadDialog(context, new BaseCourseWareUploadDialog.IOnChooseUploadTypeListener() {
                @Override
                public void onChooseAnim() {
                    ExtensionKt.openSystemFileManager(BaseCourseWareFragment.this,
                            (tabState == TabState.CloudFile ? BaseUIConstant.UploadType.AnimCloudFile : BaseUIConstant.UploadType.AnimDoc).getValue(), false);
                }

                @Override
                public void onChooseStatic() {
                    ExtensionKt.openSystemFileManager(BaseCourseWareFragment.this,
                            (tabState == TabState.CloudFile ? BaseUIConstant.UploadType.StaticCloudFile : BaseUIConstant.UploadType.StaticDoc).getValue(), false);
                }
            });
        }
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    public void updateUploadText() {
        TextView textView = contentView.findViewById(R.id.window_course_ware_upload_name);
        textView.setText(tabState == TabState.HomeworkFile ? R.string.base_course_manage_upload_homework_file : R.string.base_course_manage_upload_file);
    }

    /**
     * Shows the spinner first; the result arrives later through the list update callbacks, which
     * swap it for the list or the empty hint.
     */
    public void onRefreshDocList() {
        if (getLiveRoom() == null) {
            return;
        }
        showListState(BaseUIConstant.ListState.Requesting);
        switch (tabState) {
            case DocFile:
                getLiveRoom().getDocListVM().requestDocAllReq();
                break;
            case CloudFile:
                getLiveRoom().getCloudFileVM().onRefresh();
                break;
            case HomeworkFile:
                // Uses the room-level role check only, unlike isTeacherOrAssistant above. Teachers
                // get a subscription that recomputes the list state on each refresh emission,
                // replacing any earlier one, while others request the full homework list with an
                // empty keyword.
                if (getLiveRoom().isTeacherOrAssistant()) {
                    if (homeworkRefreshDisposable != null) {
                        homeworkRefreshDisposable.dispose();
                    }
                    homeworkRefreshDisposable = getLiveRoom().getDocListVM().getObservableOfRefreshDocList()
                            .as(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(bitmap -> contentView.post(() -> showListState(computeListState())));
                } else {
                    getLiveRoom().getDocListVM().requestHomeworkAllList("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新tab选中状态
     */
    public void updateTabSelected() {
        // Selection drives the state list backgrounds set up in setupTabView.
        docFileTab.setSelected(tabState == TabState.DocFile);
        cloudFileTab.setSelected(tabState == TabState.CloudFile);
        homeworkTab.setSelected(tabState == TabState.HomeworkFile);
    }

    /**
     * Re-selecting the same tab skips the reminder and cloud refresh but still clears the search
     * and recomputes the view.
     */
    public void updateTabView(TabState tabType) {
        // Computed before tabState changes, because afterwards the old and new tab can no longer
        // be compared.
        boolean requestingCloud = this.tabState != tabType && tabType == TabState.CloudFile;
        if (this.tabState != tabType) {
            if (tabType == TabState.HomeworkFile && isTeacherOrAssistant()) {
                // Reminds directly when support is already known to be missing, but only from
                // HAS_SHOW_RST. Otherwise it asks the presenter and waits, and
                // updateHomeworkSupport handles the answer.
                if (!allIsSupportHomework || homeworkRemindStatus == HomeworkRemindStatus.DO_NOT_REMIND) {
                    if (homeworkRemindStatus == HomeworkRemindStatus.HAS_SHOW_RST) {
                        courseWareViewListener.onRemindHomeworkSupport();
                    }
                } else {
                    homeworkRemindStatus = HomeworkRemindStatus.WAITING_FOR_RST;
                    presenter.requestHomeworkSupport();
                }
            }
            if (tabType == TabState.CloudFile) {
                getLiveRoom().getCloudFileVM().onRefresh();
                showListState(BaseUIConstant.ListState.Requesting);
            }
        }
        // Assigned before setText("") below, so the search watcher sees the new tab and runs its
        // branch.
        tabState = tabType;
        courseWareAdapter.updateTabState(tabType);
        updateTabSelected();
        etSearcher.setText("");
        etSearcher.setHint(tabType == TabState.HomeworkFile ? R.string.base_course_manage_homework_search_hint : R.string.base_course_manage_search_hint);
        updateUploadText();
        clearEditFocus(etSearcher);
        updateHomeworkHintVisibility();
        updateFinderRecordView();
        // Overrides the state the text watcher just set: switching into the cloud tab keeps the
        // spinner because a refresh was started above.
        showListState(requestingCloud ? BaseUIConstant.ListState.Requesting : computeListState());
    }

    /**
     * The hint, its icon and the allow-upload checkbox with its label appear only on the homework
     * tab.
     */
    public void updateHomeworkHintVisibility() {
        setVisibility(R.id.window_course_ware_tab_hint, tabState == TabState.HomeworkFile);
        setVisibility(R.id.window_course_ware_tab_hint_icon, tabState == TabState.HomeworkFile);
        setVisibility(R.id.window_course_ware_enable_student_upload_check_box, tabState == TabState.HomeworkFile);
        setVisibility(R.id.window_course_ware_enable_student_upload_tv, tabState == TabState.HomeworkFile);
    }

    public void updateFinderRecordView() {
        // In the cloud tab, once a folder record exists, the breadcrumb takes the place of the two
        // upload buttons; everywhere else the buttons show.
        boolean hideUploadRecord = tabState != TabState.CloudFile || dirRecordList.size() == 0;
        setVisibility(R.id.window_course_ware_upload, hideUploadRecord);
        setVisibility(R.id.window_course_ware_upload_image, hideUploadRecord);
        setVisibility(R.id.window_course_ware_record_dir_root, !hideUploadRecord);
        setVisibility(R.id.window_course_ware_record_dir_more, !hideUploadRecord);
    }

    public void showToast(String text) {
        new ToastUtil(context).setText(text).show();
    }

    @Override
    public boolean onTouch(View v, @NotNull MotionEvent event) {
        // Touches outside the search box drop its focus. Returning true consumes the event, so it
        // is not passed up to views behind the panel.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() != R.id.window_course_ware_searcher) {
            clearEditFocus(etSearcher);
        }
        return true;
    }
}
