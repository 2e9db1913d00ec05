/*
 * Displays a vertical list of debug cards: three fixed cards at positions 0, 1 and 2 (global
 * statistics, an API-call log and the local user), followed by one card per remote user. Callers
 * change the cards through addLog, setLocalUserId, updateStatistics and the add and remove
 * methods, and each change is followed by an adapter notify call so the affected cards are bound
 * again. createBaseCardItem must run first, because the setters fetch the base cards by enum
 * ordinal and cast them. updateStatistics brings the remote cards into line with each statistics
 * snapshot. Log lines wait in the API card until that card is bound, and are then handed to its
 * nested log list.
 */
package org.jaltavia.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.R;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class ContentRecycleView extends RecyclerView {
    public static final String TAG = "DebugPanelView";
    /**
     * Vertical gap in pixels that marginDecoration adds above and below every card. It is read
     * when offsets are computed, so it only needs to be set before the first layout, and setLayout
     * does that.
     */
    public int itemOffset;
    public LayoutInflater inflater;
    public RecyclerViewAdapter adapter = new RecyclerViewAdapter();
    /**
     * Adapter data. After createBaseCardItem, positions 0, 1 and 2 hold the config, API-call and
     * local-user cards in enum-ordinal order, and remote-user cards follow from position 3. The
     * by-ordinal lookups and casts in this class depend on that order.
     */
    public List<CardItem> cardItems = new ArrayList<>();
    public MarginDecoration marginDecoration = new MarginDecoration();

    public ContentRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContentRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ContentRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        setAdapter(adapter);
        setLayout(context);
    }

    private void setLayout(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        // The decoration reads itemOffset lazily, so assigning the offset on the next line still
        // takes effect before any card is laid out.
        addItemDecoration(marginDecoration);
        itemOffset = loadItemOffset(context);
    }

    /**
     * Keeps the latest entry in callText and logLevel and appends it to the two parallel pending
     * lists, where index i in each list belongs to the same entry. It then requests a rebind of
     * position 1, where ApiCallViewHolder.bind drains the queue. Requires the base cards, because
     * get(1) throws on a shorter list.
     */
    public void addLog(SdkLogRecyclerView.SdkLogLevel level, String text) {
        ApiCallCardItem bindItem = (ApiCallCardItem) cardItems.get(CARD_VIEW_TYPE.API_CALL.ordinal());
        if (bindItem != null) {
            bindItem.callText = text;
            bindItem.logLevel = level;
            bindItem.pendingLevels.add(level);
            bindItem.pendingTexts.add(text);
            adapter.notifyItemChanged(CARD_VIEW_TYPE.API_CALL.ordinal());
        }
    }

    /**
     * The duplicate check ignores case and covers every user card, the local one included, so an
     * id that matches the local user adds nothing. A new card is appended at the end, which keeps
     * remote cards after the three base cards.
     */
    public void addRemoteUserCardItem(String userId) {
        CardItem oldItem = findUserCardItem(userId);
        if (oldItem != null) {
            LogUtil.w(TAG, "addRemoteUserCardItem: " + userId + " already exist");
            return;
        }
        RemoteUserInfoCardItem newItem = new RemoteUserInfoCardItem();
        newItem.userId = userId;
        cardItems.add(newItem);
        adapter.notifyItemInserted(cardItems.size() - 1);
    }

    /**
     * Appends the three fixed cards in the order of CARD_VIEW_TYPE ordinals 0, 1 and 2, which
     * getItemViewType and every by-ordinal lookup rely on. It must run before addLog,
     * setLocalUserId or updateStatistics. A full refresh is used because several positions appear
     * at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void createBaseCardItem() {
        cardItems.add(new SdkConfigInfoCardItem());
        cardItems.add(new ApiCallCardItem());
        cardItems.add(new LocalUserInfoCardItem());
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans every card and returns the first user card whose id equals userId ignoring case, so
     * "Bob" matches "BOB". Cards with a null id are skipped, and the result is null when nothing
     * matches.
     */
    public final CardItem findUserCardItem(String userId) {
        for (CardItem cardItem : cardItems) {
            if (cardItem instanceof UserCardItem) {
                String itemuserId = ((UserCardItem) cardItem).userId;
                if (itemuserId != null && itemuserId.compareToIgnoreCase(userId) == 0) {
                    return cardItem;
                }
            }
        }
        return null;
    }

    /**
     * getDimension converts the dimension resource to pixels for the current display, and the int
     * cast truncates, so 12.75 px becomes 12.
     */
    public final int loadItemOffset(Context context) {
        Resources resources = context.getResources();
        float offsetF = resources.getDimension(R.dimen.debug_panel_card_item_offset);
        return (int) offsetF;
    }

    /**
     * Starts at index 2 (REMOTE_USER_INFO ordinal 3 minus 1) and removes only the first user card
     * whose id matches ignoring case, notifying that single position. With no match the list is
     * left unchanged.
     */
    public void removeRemoteUserCardItem(String userId) {
        int startIdx = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1;
        for (int i = startIdx; i < cardItems.size(); ++i) {
            CardItem cardItem = cardItems.get(i);
            if (cardItem instanceof UserCardItem) {
                String itemUserId = ((UserCardItem) cardItem).userId;
                if (itemUserId != null && itemUserId.compareToIgnoreCase(userId) == 0) {
                    cardItems.remove(i);
                    adapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * Stores the id on the card at position 2 and rebinds it. Like addLog, it depends on
     * createBaseCardItem having run.
     */
    public void setLocalUserId(String userId) {
        LocalUserInfoCardItem bindItem = (LocalUserInfoCardItem) cardItems.get(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        if (bindItem != null) {
            bindItem.userId = userId;
            adapter.notifyItemChanged(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        }
    }


    /**
     * getItemCount reads cardItems directly, so every change to that list must be paired with the
     * matching notify call for the RecyclerView to stay consistent.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One holder per base card type is created on the first request for that type and returned
         * again on later requests for it.
         */
        public SdkConfigInfoViewHolder sdkConfigInfoViewHolder;
        public ApiCallViewHolder apiCallViewHolder;
        public LocalUserInfoViewHolder localUserInfoViewHolder;

        @Override
        public int getItemCount() {
            return cardItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the position, not from the card. Positions 0, 1 and 2 are
            // the base cards and every position from 3 up is a remote-user card, so position 5
            // gives ordinal 3.
            switch (position) {
                case 0:
                    return CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal();
                case 1:
                    return CARD_VIEW_TYPE.API_CALL.ordinal();
                case 2:
                    return CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal();
                default:
                    return CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal();
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal()) {
                if (null == sdkConfigInfoViewHolder) {
                    sdkConfigInfoViewHolder = new SdkConfigInfoViewHolder(inflater.inflate(R.layout.sdk_config_info, parent, false));
                }
                return sdkConfigInfoViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.API_CALL.ordinal()) {
                if (null == apiCallViewHolder) {
                    apiCallViewHolder = new ApiCallViewHolder(inflater.inflate(R.layout.apicall_and_action, parent, false));
                }
                return apiCallViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal()) {
                if (null == localUserInfoViewHolder) {
                    localUserInfoViewHolder = new LocalUserInfoViewHolder(inflater.inflate(R.layout.local_user_info, parent, false));
                }
                return localUserInfoViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal()) {
                // Remote cards can be many, so each request creates a new holder that the
                // RecyclerView can recycle among those positions.
                return new RemoteUserInfoViewHolder(inflater.inflate(R.layout.remote_user_info, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null item is only logged. Each bind then fails its instanceof check and leaves the
            // views as they were.
            CardItem bindItem = cardItems.get(position);
            if (bindItem == null) {
                LogUtil.w(TAG, "onBindViewHolder: bindItem is null");
            }

            // Dispatches on the holder's runtime class, and each bind checks the card type again
            // before using it.
            if (holder instanceof SdkConfigInfoViewHolder) {
                ((SdkConfigInfoViewHolder) holder).bind(bindItem);
            } else if (holder instanceof ApiCallViewHolder) {
                ((ApiCallViewHolder) holder).bind(bindItem);
            } else if (holder instanceof LocalUserInfoViewHolder) {
                ((LocalUserInfoViewHolder) holder).bind(bindItem);
            } else if (holder instanceof RemoteUserInfoViewHolder) {
                ((RemoteUserInfoViewHolder) holder).bind(bindItem);
            }
        }
    }

    /**
     * Gives every card full width, the height passed in by the subclass (WRAP_CONTENT or a pixel
     * count), and left and right margins of 10 pixels. setMargins takes raw pixels, not
     * density-independent units.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView, int height) {
            super(itemView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(10, 0, 10, 0);
            itemView.setLayoutParams(layoutParams);
        }
    }

    public class SdkConfigInfoViewHolder extends BaseViewHolder {
        public TextView deviceModelView;
        public TextView sysVersionView;
        public CustomMultiLineTextView globalStatisticsView;

        public SdkConfigInfoViewHolder(@NonNull View itemView) {
            super(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            deviceModelView = itemView.findViewById(R.id.device_model);
            sysVersionView = itemView.findViewById(R.id.sys_version);
            globalStatisticsView = itemView.findViewById(R.id.global_statistics);
            // Device model and OS release stay the same while the app runs, so they are written
            // once here rather than on every bind.
            deviceModelView.setText(Build.MODEL);
            sysVersionView.setText(Build.VERSION.RELEASE);
        }

        /**
         * Builds one labeled line per counter from the card and replaces the whole text. It
         * returns without change when the card is of another type or the layout lacks the
         * statistics view.
         */
        public void bind(CardItem bindItem) {
            if (bindItem instanceof SdkConfigInfoCardItem && globalStatisticsView != null) {
                SdkConfigInfoCardItem configInfoCardItem = (SdkConfigInfoCardItem) bindItem;
                int appCpu = configInfoCardItem.appCpu;
                int rtt = configInfoCardItem.rtt;
                int upLoss = configInfoCardItem.upLoss;
                int downLoss = configInfoCardItem.downLoss;
                long sendBytes = configInfoCardItem.sendBytes;
                long receiveBytes = configInfoCardItem.receiveBytes;

                String statisticsStr = "应用CPU: " + appCpu + "\n" +
                        "RTT: " + rtt + "\n" +
                        "上行总丢包: " + upLoss + "\n" +
                        "下行总丢包: " + downLoss + "\n" +
                        "总发送字节数: " + sendBytes + "\n" +
                        "总接收字节数: " + receiveBytes + "\n" +
                        "信令服务器: " + "\n" +
                        "自适应开关: " + "\n" +
                        "SVC开关: " + "\n" +
                        "FEC开关: " + "\n" +
                        "按需推流开关: " + "\n" +
                        "KCP开关: " + "\n";

                globalStatisticsView.setText(statisticsStr);
            }
        }
    }

    public class ApiCallViewHolder extends BaseViewHolder {
        public SdkLogRecyclerView logView;

        public ApiCallViewHolder(@NonNull View itemView) {
            // Uses a fixed height of 600 pixels instead of WRAP_CONTENT, giving the nested log
            // list a bounded area inside this card.
            super(itemView, 600);
            logView = itemView.findViewById(R.id.sdk_log_recycle_view);
        }

        /**
         * Each bind appends the log lines queued since the last bind to the nested log, then clears
         * the queue, so a rebind of this position appends nothing already shown.
         */
        public void bind(CardItem bindItem) {
            if (logView != null && bindItem instanceof ApiCallCardItem) {
                ApiCallCardItem apiCallCardItem = (ApiCallCardItem) bindItem;
                for (int i = 0; i < apiCallCardItem.pendingTexts.size(); ++i) {
                    SdkLogRecyclerView.SdkLogLevel level = apiCallCardItem.pendingLevels.get(i);
                    String text = apiCallCardItem.pendingTexts.get(i);
                    // Entries with a null level, a null text or an empty text are skipped, and the
                    // clears below drop them from the queue as well.
                    if (level != null && text != null && !text.isEmpty()) {
                        logView.addLog(level, text);
                    }
                }
                apiCallCardItem.pendingLevels.clear();
                apiCallCardItem.pendingTexts.clear();
            }
        }
    }

    public class LocalUserInfoViewHolder extends BaseViewHolder {
        public TextView userIdView;
        public TextView statisticsView;

        public LocalUserInfoViewHolder(@NonNull View itemView) {
            super(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            userIdView = itemView.findViewById(R.id.local_uid);
            statisticsView = itemView.findViewById(R.id.local_stream_statistics);
        }

        public void bind(CardItem bindItem) {
            if (bindItem instanceof LocalUserInfoCardItem && statisticsView != null) {
                LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem) bindItem;
                // The id is refreshed on every bind. The statistics text is rebuilt only when at
                // least one local stream is present, and otherwise the previous text stays.
                userIdView.setText(localUserInfoCardItem.userId);

                if (!localUserInfoCardItem.isLocalStatisticsArrayListEmpty()) {
                    StringBuilder strBuilder = new StringBuilder();
                    // Writes a stream-count line and then one brace-delimited block per local
                    // stream, so two streams give a count of 2 followed by two blocks.
                    strBuilder.append("本地流数量: " + localUserInfoCardItem.localStatisticsArrayList.size() + "\n");
                    for (BRTCStatistics.BRTCLocalStatistics localStats : localUserInfoCardItem.localStatisticsArrayList) {
                        strBuilder.append("{\n").
                                append("分辨率: " + localStats.width + "x" + localStats.height + "\n").
                                append("帧率: " + localStats.frameRate + "\n").
                                append("视频码率: " + localStats.videoBitrate + "\n").
                                append("音频采样率: " + localStats.audioSampleRate + "\n").
                                append("音频码率: " + localStats.audioBitrate + "\n").
                                append("流类型: " + localStats.streamType + "\n").
                                append("}\n");
                    }

                    statisticsView.setText(strBuilder.toString());
                }
            }
        }
    }

    public class RemoteUserInfoViewHolder extends BaseViewHolder {
        public TextView userIdView;
        public TextView statisticsView;

        public RemoteUserInfoViewHolder(@NonNull View itemView) {
            super(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            userIdView = itemView.findViewById(R.id.remote_uid);
            statisticsView = itemView.findViewById(R.id.remote_stream_statistics);
        }

        public void bind(CardItem bindItem) {
            if (bindItem instanceof RemoteUserInfoCardItem && statisticsView != null) {
                RemoteUserInfoCardItem remoteUserInfoCardItem = (RemoteUserInfoCardItem) bindItem;
                userIdView.setText(remoteUserInfoCardItem.userId);

                // A card added before its statistics arrive shows only its id, and its statistics
                // text is left as it was.
                if (remoteUserInfoCardItem.remoteStatistics != null) {
                    int videoWidth = remoteUserInfoCardItem.remoteStatistics.width;
                    int videoHeight = remoteUserInfoCardItem.remoteStatistics.height;
                    int frameRate = remoteUserInfoCardItem.remoteStatistics.frameRate;
                    int videoBitrate = remoteUserInfoCardItem.remoteStatistics.videoBitrate;
                    int audioSampleRate = remoteUserInfoCardItem.remoteStatistics.audioSampleRate;
                    int audioBitrate = remoteUserInfoCardItem.remoteStatistics.audioBitrate;
                    int jitterBufferDelay = remoteUserInfoCardItem.remoteStatistics.jitterBufferDelay;
                    int streamType = remoteUserInfoCardItem.remoteStatistics.streamType;
                    int finalLoss = remoteUserInfoCardItem.remoteStatistics.finalLoss;

                    String statisticsStr = "分辨率: " + videoWidth + "x" + videoHeight + "\n" +
                            "帧率: " + frameRate + "\n" +
                            "视频码率: " + videoBitrate + "\n" +
                            "音频采样率: " + audioSampleRate + "\n" +
                            "音频码率: " + audioBitrate + "\n" +
                            "抖动缓冲延迟: " + jitterBufferDelay + "\n" +
                            "流类型: " + streamType + "\n" +
                            "最终丢包率: " + finalLoss + "\n";

                    statisticsView.setText(statisticsStr);
                }
            }
        }
    }


    public class MarginDecoration extends RecyclerView.ItemDecoration {
        /**
         * The private constructor means only the enclosing view creates the decoration, through
         * the field initializer.
         */
        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // Top and bottom both get itemOffset, so neighbouring cards are separated by twice the
            // offset: 8 px each gives a 16 px gap. The first and last cards also get the offset at
            // the edges of the list.
            outRect.top = itemOffset;
            outRect.bottom = itemOffset;
        }
    }

    /**
     * The ordinals act both as list positions for the three base cards and as adapter view types,
     * so reordering the constants changes both.
     */
    public enum CARD_VIEW_TYPE {
        SDK_CONFIG_INFO, API_CALL, LOCAL_USER_INFO, REMOTE_USER_INFO,
    }

    public static abstract class CardItem {
        public CARD_VIEW_TYPE viewType;

        public CardItem(CARD_VIEW_TYPE viewType) {
            this.viewType = viewType;
        }
    }

    public class SdkConfigInfoCardItem extends CardItem {
        public int appCpu;
        public int rtt;
        public int upLoss;
        public int downLoss;
        public long sendBytes;
        public long receiveBytes;

        public SdkConfigInfoCardItem() {
            super(CARD_VIEW_TYPE.SDK_CONFIG_INFO);
        }
    }

    public class ApiCallCardItem extends CardItem {
        public SdkLogRecyclerView.SdkLogLevel logLevel;
        public String callText;
        public final List<SdkLogRecyclerView.SdkLogLevel> pendingLevels = new ArrayList<>();
        public final List<String> pendingTexts = new ArrayList<>();

        public ApiCallCardItem() {
            super(CARD_VIEW_TYPE.API_CALL);
        }
    }

    public class UserCardItem extends CardItem {
        public String userId;

        public UserCardItem(CARD_VIEW_TYPE viewType) {
            super(viewType);
            // The "Unset" default keeps the id non-null, so the case-insensitive comparisons in
            // updateStatistics can call it directly on the card.
            userId = "Unset";
        }
    }

    public class LocalUserInfoCardItem extends UserCardItem {
        /**
         * Null until the first updateStatistics call. isLocalStatisticsArrayListEmpty treats null
         * and empty the same way.
         */
        public ArrayList<BRTCStatistics.BRTCLocalStatistics> localStatisticsArrayList;

        public LocalUserInfoCardItem() {
            super(CARD_VIEW_TYPE.LOCAL_USER_INFO);
        }

        public boolean isLocalStatisticsArrayListEmpty() {
            return localStatisticsArrayList == null || localStatisticsArrayList.isEmpty();
        }
    }

    public class RemoteUserInfoCardItem extends UserCardItem {
        /**
         * Null until a statistics update names this user.
         */
        public BRTCStatistics.BRTCRemoteStatistics remoteStatistics;

        public RemoteUserInfoCardItem() {
            super(CARD_VIEW_TYPE.REMOTE_USER_INFO);
        }
    }

    /**
     * Copies the global counters into the config card, then refills the local stream list. It then
     * updates the remote cards whose ids appear in statistics.remoteArray, appends cards for ids
     * not yet shown, and removes remote cards whose ids are absent. Cards [config, api, local, A,
     * B] with remote statistics for B and C become [config, api, local, B, C]: B is updated, C is
     * appended and A is removed. Requires the base cards.
     */
    public void updateStatistics(BRTCStatistics statistics) {
        SdkConfigInfoCardItem sdkConfigInfoCardItem = (SdkConfigInfoCardItem) cardItems.get(CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal());
        if (sdkConfigInfoCardItem != null) {
            sdkConfigInfoCardItem.appCpu = statistics.appCpu;
            sdkConfigInfoCardItem.rtt = statistics.rtt;
            sdkConfigInfoCardItem.upLoss = statistics.upLoss;
            sdkConfigInfoCardItem.downLoss = statistics.downLoss;
            sdkConfigInfoCardItem.sendBytes = statistics.sendBytes;
            sdkConfigInfoCardItem.receiveBytes = statistics.receiveBytes;

            adapter.notifyItemChanged(CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal());
        }

        LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem) cardItems.get(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        if (localUserInfoCardItem != null) {
            // The list is created once and afterwards cleared and refilled in place, so the card
            // keeps the same list object across updates.
            if (localUserInfoCardItem.localStatisticsArrayList == null) {
                localUserInfoCardItem.localStatisticsArrayList = new ArrayList<>();
            }
            localUserInfoCardItem.localStatisticsArrayList.clear();
            localUserInfoCardItem.localStatisticsArrayList.addAll(statistics.localArray);

            adapter.notifyItemChanged(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        }

        // The search begins at index 2, which holds the local card, and the RemoteUserInfoCardItem
        // check skips that card.
        int startIdx = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1;
        for (BRTCStatistics.BRTCRemoteStatistics remoteStatistics : statistics.remoteArray) {
            // update remote card item
            boolean isExist = false;
            for (int i = startIdx; i < cardItems.size(); ++i) {
                CardItem cardItem = cardItems.get(i);
                if (cardItem instanceof RemoteUserInfoCardItem) {
                    RemoteUserInfoCardItem remoteUserInfoCardItem = (RemoteUserInfoCardItem) cardItem;
                    if (remoteUserInfoCardItem.userId.compareToIgnoreCase(remoteStatistics.userId) == 0) {
                        remoteUserInfoCardItem.remoteStatistics = remoteStatistics;
                        adapter.notifyItemChanged(i);
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                // add
                addRemoteUserCardItem(remoteStatistics.userId);
                CardItem newItem = findUserCardItem(remoteStatistics.userId);
                if (newItem instanceof RemoteUserInfoCardItem) {
                    ((RemoteUserInfoCardItem) newItem).remoteStatistics = remoteStatistics;
                }
            }
        }

        // remove all card item not in stats array
        for (int i = startIdx; i < cardItems.size(); ++i) {
            // A removal shifts later items down, so i is stepped back to check the element that
            // moves into slot i in this pass.
            CardItem cardItem = cardItems.get(i);
            if (cardItem instanceof RemoteUserInfoCardItem) {
                UserCardItem userCardItem = (RemoteUserInfoCardItem) cardItem;

                boolean isExist = false;
                // Membership is tested ignoring case against every remote entry, so the work grows
                // with the number of cards times the number of entries.
                for (BRTCStatistics.BRTCRemoteStatistics remoteStatistics : statistics.remoteArray) {
                    if (userCardItem.userId.compareToIgnoreCase(remoteStatistics.userId) == 0) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    removeRemoteUserCardItem(userCardItem.userId);
                    --i;
                }
            }
        }
    }
}
