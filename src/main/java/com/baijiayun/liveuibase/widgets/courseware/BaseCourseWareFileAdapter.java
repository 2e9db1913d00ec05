/*
 * Turns the active tab's data into a flat list of strings and shows each as a padded TextView.
 * Every setter replaces or edits one source (uploads and their state text, download state text,
 * documents, media, cloud files, homework, homework search results) and then calls refresh.
 * refresh rebuilds rows from scratch for the current tabState and reports a full data change. On
 * the document tab, searching filters names by substring. On the homework tab, searching swaps in
 * the search results instead.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPDocTranslateProgressModel;
import com.baijiayun.livecore.models.LPUploadingDocumentModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The courseware window's file list for the tab shown: the class's uploads, documents and media,
 * the cloud drive, or homework (search results while searching), each a name with its state.
 */
public class BaseCourseWareFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ICourseWareViewListener listener;
    private final boolean isTeacherOrAssistant;
    private final Context context;
    private BaseCourseWareContract.BaseCourseWarePresenter presenter;
    private TabState tabState = TabState.DocFile;
    private boolean onSearching;
    private String docKeyword = "";
    /**
     * A LinkedHashMap lists uploads in the order they were added; putting an existing UUID again
     * replaces the model but keeps its place.
     */
    private final Map<String, LPUploadingDocumentModel> uploads = new LinkedHashMap<>();
    private final Map<String, String> uploadStates = new HashMap<>();
    /**
     * Keyed by the id passed to updateDownloadState and read by docId on the homework tab only.
     */
    private final Map<String, String> downloadStates = new HashMap<>();
    /**
     * Replaced by copies, so later changes to a caller's list show only after the next update
     * call.
     */
    private List<LPDocModel> docs = new ArrayList<>();
    private List<LPMediaCoursewareModel> media = new ArrayList<>();
    private List<LPCloudFileModel> cloudFiles = new ArrayList<>();
    private final List<LPDocModel> homework = new ArrayList<>();
    private final List<LPDocModel> homeworkSearch = new ArrayList<>();
    /**
     * Display text rebuilt by refresh; getItemCount and onBindViewHolder read only this list.
     */
    private final List<String> rows = new ArrayList<>();

    public BaseCourseWareFileAdapter(ICourseWareViewListener listener, boolean isTeacherOrAssistant, Context context) {
        this.listener = listener;
        this.isTeacherOrAssistant = isTeacherOrAssistant;
        this.context = context;
    }

    public void setPresenter(BaseCourseWareContract.BaseCourseWarePresenter presenter) {
        this.presenter = presenter;
    }

    public void addUploadModel(LPUploadingDocumentModel model) {
        uploads.put(model.getDocUUID(), model);
        // A new upload starts with the in-progress text until updateUploadState replaces it.
        uploadStates.put(model.getDocUUID(), "上传中");
        refresh();
    }

    public void updateUploadState(LPUploadingDocumentModel model, BaseUIConstant.FileUploadState state, LPDocTranslateProgressModel errModel) {
        // Only Translating and UploadFailed get their own text; any other state, including null,
        // shows the transcode-failed text.
        String text = state == BaseUIConstant.FileUploadState.Translating ? "转码中" : state == BaseUIConstant.FileUploadState.UploadFailed ? "上传失败" : "转码失败";
        // When the error model carries a message it follows the state text after a full-width
        // colon; otherwise the bare text is kept.
        uploadStates.put(model.getDocUUID(), errModel != null && errModel.message != null ? text + "：" + errModel.message : text);
        refresh();
    }

    public void removeUpload(String docUUID) {
        uploads.remove(docUUID);
        uploadStates.remove(docUUID);
        refresh();
    }

    public void updateAllDocList(List<LPDocModel> docList) {
        docs = new ArrayList<>(docList);
        refresh();
    }

    public void updateMediaCoursewareList(List<LPMediaCoursewareModel> list) {
        media = list == null ? new ArrayList<>() : new ArrayList<>(list);
        refresh();
    }

    public void updateDocSearchKeyword(String keyword) {
        // A null keyword becomes empty, and every name contains the empty string, so nothing is
        // filtered out.
        docKeyword = keyword == null ? "" : keyword;
        refresh();
    }

    public void updateAllCloudFile(List<LPCloudFileModel> list) {
        cloudFiles = list == null ? new ArrayList<>() : new ArrayList<>(list);
        refresh();
    }

    public void updateAllHomework(LPResHomeworkAllModel all) {
        homework.clear();
        homework.addAll(all.homeworkList);
        refresh();
    }

    /** The homework a search found; null clears the results. */
    public void updateHomeworkSearchRst(LPResHomeworkAllModel all) {
        homeworkSearch.clear();
        if (all != null) homeworkSearch.addAll(all.homeworkList);
        refresh();
    }

    public void updateDownloadState(String docUUID, BaseUIConstant.HomeworkDownloadState state, float progress) {
        // progress is a fraction truncated to a whole percent: 0.456 gives 45%.
        downloadStates.put(docUUID, state == BaseUIConstant.HomeworkDownloadState.Downloading ? "下载中 " + (int) (progress * 100) + "%"
                : state == BaseUIConstant.HomeworkDownloadState.HasDownload ? "已下载" : "下载失败");
        refresh();
    }

    public void cancelDownload(String docUUID) {
        // With the entry gone the homework row shows only the file name again.
        downloadStates.remove(docUUID);
        refresh();
    }

    public void setOnSearching(boolean onSearching) {
        this.onSearching = onSearching;
        // Leaving search clears the document keyword; homework search results are kept but shown
        // only while searching.
        if (!onSearching) docKeyword = "";
        refresh();
    }

    public void updateTabState(TabState tabState) {
        this.tabState = tabState;
        refresh();
    }

    public void destroy() {
        presenter = null;
        uploads.clear();
        rows.clear();
    }

    private void refresh() {
        rows.clear();
        switch (tabState) {
            case DocFile:
                for (LPUploadingDocumentModel upload : uploads.values()) {
                    // Each upload row is the path's last segment, two spaces, then its state text.
                    rows.add(new java.io.File(upload.getFilePath()).getName() + "  " + uploadStates.get(upload.getDocUUID()));
                }
                for (LPDocModel doc : docs) {
                    // While searching, only names containing the keyword are kept,
                    // case-sensitively: keyword "ch" keeps "chapter1" but not "Chapter2"; null
                    // names are always skipped.
                    if (doc.name != null && (!onSearching || doc.name.contains(docKeyword))) rows.add(doc.name);
                }
                for (LPMediaCoursewareModel one : media) {
                    if (one.name != null && (!onSearching || one.name.contains(docKeyword))) rows.add(one.name);
                }
                break;
            case CloudFile:
                // Cloud files are listed unfiltered, even while searching.
                for (LPCloudFileModel file : cloudFiles) rows.add(file.getName());
                break;
            case HomeworkFile:
                // While searching, this tab lists the search results and not the full homework
                // list.
                for (LPDocModel doc : onSearching ? homeworkSearch : homework) {
                    String state = downloadStates.get(doc.docId);
                    rows.add(state == null ? doc.name : doc.name + "  " + state);
                }
                break;
            default:
                break;
        }
        // Every row may have changed, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp of padding on each side, converted to pixels with the screen density.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
