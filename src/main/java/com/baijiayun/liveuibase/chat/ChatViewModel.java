/*
 * Keeps the chat panel's message lists in step with the room's ChatVM and tells the views what
 * changed through LiveData. subscribe() loads the expressions, the forbid state and the pinned
 * list, then sends each room event (message, revoke, pinned list, forbid, translation, whisper
 * page, online groups) on the main thread into in-memory stores. Each message lands in the full
 * list, in the teacher list when a teacher or assistant sent it, and in a per-peer pool when it is
 * private. getShownMessages picks one of these by the router's private chat user and the filter
 * flag, and every row accessor reads through it. Pinning and recalling only send requests; the
 * stores change when the room's event comes back.
 */
package com.baijiayun.liveuibase.chat;

import androidx.lifecycle.MutableLiveData;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.liveuibase.base.BaseViewModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

/**
 * The chat panel's model over the room's chat: the messages received (the whole room's, the
 * teachers' only when filtered, or the ones with the private chat's user), the pinned messages,
 * translations, whisper pages and the pictures being sent.
 */
public class ChatViewModel extends BaseViewModel {
    /** Who sent the last change of the list: this user (the list follows it to the end) or not. */
    public enum MsgType { None, Me, Other }

    /** At most this many messages are pinned at once. */
    private static final int STICKY_MAX = 3;
    /**
     * Size of one whisper history request. A page this full means older messages may remain.
     */
    private static final int WHISPER_PAGE = 30;

    private final RouterViewModel routerViewModel;
    /**
     * Posted after any change to the stores behind the shown list. The view redraws the whole list
     * from getCount and getMessage.
     */
    private final MutableLiveData<Unit> notifyDataSetChange = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notifyLoadDataComplete = new MutableLiveData<>();
    /**
     * Carries the row index, within the shown list, of a message whose translation just arrived.
     */
    private final MutableLiveData<Integer> notifyItemChange = new MutableLiveData<>();
    private final MutableLiveData<Integer> notifyItemInsert = new MutableLiveData<>();
    private final MutableLiveData<List<LPMessageModel>> notifyStickyMessage = new MutableLiveData<>();
    /**
     * True when the input must be locked. It is set from either the whole-room forbid event or
     * this user's own forbid event.
     */
    private final MutableLiveData<Boolean> notifyForbidChat = new MutableLiveData<>();
    private final MutableLiveData<List<LPGroupItem>> onlineUserGroup = new MutableLiveData<>();
    private final MutableLiveData<String> showBigChatPicture = new MutableLiveData<>();
    private final MutableLiveData<Unit> startStickyWarningAnim = new MutableLiveData<>();
    private final MutableLiveData<LPMessageReferenceModel> referenceModel = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showMessageReminder = new MutableLiveData<>();

    /**
     * Every message received or picture being sent, in arrival order.
     */
    private final ArrayList<IMessageModel> messages = new ArrayList<>();
    /**
     * Only messages whose sender is a teacher or an assistant. It is shown when filterMessage is
     * on.
     */
    private final ArrayList<IMessageModel> filterMessages = ChatMessageFilterListProvider.INSTANCE.invoke();
    /**
     * Private messages grouped by the number of the other user. A picture being sent to that user
     * is held here too.
     */
    private final ConcurrentHashMap<String, ArrayList<IMessageModel>> privateMessagePool = PrivateChatMessagePoolProvider.INSTANCE.invoke();
    /**
     * Per peer number, whether the last whisper page was full. A missing entry means no page has
     * come yet.
     */
    private final HashMap<String, Boolean> privatePageHasMore = PrivateChatMessagePageHasMoreMapProvider.INSTANCE.invoke();
    /**
     * Translations keyed by the messageId the room returned them with. getTranslateResult looks
     * them up by translateKey.
     */
    private final ConcurrentHashMap<String, LPMessageTranslateModel> translateResults = TranslateMessageModelsProvider.INSTANCE.invoke();
    private final LinkedBlockingQueue<UploadingImageModel> uploadingQueue = ImageMessageUploadingQueueProvider.INSTANCE.invoke();
    private final HashMap<String, String> expressions = new HashMap<>();
    /**
     * Recipient of each picture queued from this model. A null value means the picture goes to the
     * whole room.
     */
    private final HashMap<UploadingImageModel, IUserModel> uploadingRecipients = new HashMap<>();
    /**
     * Replaced as a whole whenever the room pushes a new pinned list. It is a copy, so revoke's
     * removeIf changes only this list.
     */
    private List<LPMessageModel> stickyMessages = new ArrayList<>();

    private boolean chatPadMode = true;
    private boolean filterMessage;
    private boolean selfForbidden;
    /**
     * Set while one upload is in flight, so continueUploadQueue starts at most one at a time.
     */
    private boolean uploading;
    private String languageTranslateTo = "";
    private int receivedNewMsgNum;
    /**
     * Read by the view to decide whether to scroll, and reset by it through the setter.
     */
    private MsgType receiveMsgType = MsgType.None;

    public ChatViewModel(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
    }

    /**
     * Reads the router on every call, so it follows whatever room the router holds at that moment.
     */
    private LiveRoom getLiveRoom() {
        return routerViewModel.getLiveRoom();
    }

    private ChatVM getChatVM() {
        return getLiveRoom().getChatVM();
    }

    @Override
    public void subscribe() {
        // Each expression is stored under two keys, its box name and its key in brackets. A key
        // "smile" is therefore also found as "[smile]".
        for (LPExpressionModel expression : getExpressions_2()) {
            expressions.put(expression.getBoxName(), expression.getUrl());
            expressions.put("[" + expression.getKey() + "]", expression.getUrl());
        }
        // The current forbid state and pinned list are read once here. Later changes come through
        // the observables below.
        selfForbidden = getChatVM().isSelfChatForbid();
        stickyMessages = new ArrayList<>(getChatVM().getStickyMessages());
        notifyStickyMessage.setValue(stickyMessages);
        // Every subscription observes on the main thread. That is where LiveData.setValue must be
        // called and where the plain lists below are changed.
        getCompositeDisposable().add(getChatVM().getObservableOfReceiveMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::receiveMessage));
        getCompositeDisposable().add(getChatVM().getObservableOfMsgRevoke()
                .filter(RevokeHasTargetFilter.INSTANCE::invoke)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::revoke));
        getCompositeDisposable().add(getChatVM().getObservableOfStickyMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    stickyMessages = new ArrayList<>(list);
                    notifyStickyMessage.setValue(stickyMessages);
                }));
        getCompositeDisposable().add(getChatVM().getObservableOfForbidAllChatStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> notifyForbidChat.setValue(result.isForbid && !getLiveRoom().isTeacherOrAssistant())));
        getCompositeDisposable().add(getChatVM().getObservableOfIsSelfChatForbid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(forbid -> {
                    selfForbidden = forbid;
                    notifyForbidChat.setValue(forbid || getChatVM().isChatForbidden());
                }));
        getCompositeDisposable().add(getChatVM().getObservableOfMessageTranslateResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::receiveTranslate));
        getCompositeDisposable().add(getChatVM().getObservableOfWhisperList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::receiveWhisperPage));
        getCompositeDisposable().add(getLiveRoom().getOnlineUserVM().getObservableOfOnlineUserGroup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onlineUserGroup::setValue));
        // Draws the list once right after subscribing, before any event arrives.
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    private boolean isMine(IMessageModel message) {
        IUserModel me = getLiveRoom().getCurrentUser();
        // Matches by user number. It is false when the message has no sender or there is no
        // current user.
        return message.getFrom() != null && me != null && me.getNumber().equals(message.getFrom().getNumber());
    }

    /** The number of the other side of a private message. */
    private String peerNumber(IMessageModel message) {
        // For a message from someone else, the other side is the sender. For this user's own
        // message, it is the recipient's number, or the raw getTo() value when no recipient model
        // is set.
        if (!isMine(message)) {
            return message.getFrom().getNumber();
        }
        return message.getToUser() != null ? message.getToUser().getNumber() : message.getTo();
    }

    private static boolean isTeacherMessage(IMessageModel message) {
        // This reads the sender's type without a null check, so the message must have a sender.
        LPConstants.LPUserType type = message.getFrom().getType();
        return type == LPConstants.LPUserType.Teacher || type == LPConstants.LPUserType.Assistant;
    }

    private void receiveMessage(IMessageModel message) {
        messages.add(message);
        if (isTeacherMessage(message)) {
            filterMessages.add(message);
        }
        if (message.isPrivateChat()) {
            // The pool is created on the first private message with a given peer and kept
            // afterwards.
            ArrayList<IMessageModel> pool = privateMessagePool.get(peerNumber(message));
            if (pool == null) {
                pool = new ArrayList<>();
                privateMessagePool.put(peerNumber(message), pool);
            }
            pool.add(message);
        }
        // Only messages from others raise the unread counter. Messages from this user only mark
        // the change as Me.
        receiveMsgType = isMine(message) ? MsgType.Me : MsgType.Other;
        if (receiveMsgType == MsgType.Other) {
            receivedNewMsgNum++;
        }
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    private void revoke(LPMessageRevoke revoke) {
        // Collects the single revoked id and any listed ids into one list. A null list of user
        // numbers becomes an empty one.
        ArrayList<String> ids = new ArrayList<>();
        if (revoke.messageId != null) ids.add(revoke.messageId);
        if (revoke.ids != null) ids.addAll(revoke.ids);
        ArrayList<String> numbers = revoke.userNumbers != null ? new ArrayList<>(revoke.userNumbers) : new ArrayList<>();
        // The same ids and numbers are applied to every store: the full list, the teacher list,
        // each private pool, the upload queue and the pinned list.
        messages.removeIf(new MessageIdOrSenderMatchFirst(ids, numbers)::invoke);
        filterMessages.removeIf(new MessageIdOrSenderMatchSecond(ids, numbers)::invoke);
        for (ArrayList<IMessageModel> pool : privateMessagePool.values()) {
            pool.removeIf(new MessageIdOrSenderMatchThird(ids, numbers)::invoke);
        }
        uploadingQueue.removeIf(new UploadingImageIdOrSenderMatch(ids, numbers)::invoke);
        // The pinned-list observers are told only when something was actually removed.
        if (stickyMessages.removeIf(new RemovedMessageIdOrSenderMatch(ids, numbers)::invoke)) {
            notifyStickyMessage.setValue(stickyMessages);
        }
        IMessageModel reference = referenceModel.getValue();
        // The message quoted in the input is cleared when it matches the revoke.
        if (reference != null && new MessageIdOrSenderMatchFourth(ids, numbers).invoke(reference)) {
            referenceModel.setValue(null);
        }
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    private static String translateKey(IMessageModel message) {
        // The sender's user id with the timestamp in milliseconds appended. User "12" at 5000 ms
        // gives "125000". A translation is found only if it came back with this exact messageId.
        return message.getFrom().getUserId() + message.getTimestamp().getTime();
    }

    private void receiveTranslate(LPMessageTranslateModel model) {
        translateResults.put(model.messageId, model);
        // Only rows of the currently shown list are notified. A translation for a message in
        // another list is stored but not signalled.
        List<IMessageModel> shown = getShownMessages();
        for (int i = 0; i < shown.size(); i++) {
            if (model.messageId.equals(translateKey(shown.get(i)))) {
                notifyItemChange.setValue(i);
            }
        }
    }

    private void receiveWhisperPage(List<IMessageModel> page) {
        // The page is filed under whichever private chat user is chosen when it arrives.
        IUserModel user = routerViewModel.getPrivateChatUser().getValue();
        if (user != null) {
            ArrayList<IMessageModel> pool = privateMessagePool.get(user.getNumber());
            if (pool == null) {
                pool = new ArrayList<>();
                privateMessagePool.put(user.getNumber(), pool);
            }
            // Pages hold older messages, so each one is put in front of the pool.
            pool.addAll(0, page);
            // A page of 30 leaves paging open. A page of 12 closes it, and loadMoreWhisperList
            // then stops asking.
            privatePageHasMore.put(user.getNumber(), page.size() >= WHISPER_PAGE);
        }
        // Loading is marked complete even when no private chat user is chosen, so the view's
        // loading state ends.
        notifyLoadDataComplete.setValue(true);
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    private List<IMessageModel> getShownMessages() {
        IUserModel user = routerViewModel.getPrivateChatUser().getValue();
        // The private chat user takes precedence over the filter flag. With a user chosen, only
        // that peer's pool is shown, or a fresh empty list when there is none.
        if (user != null) {
            ArrayList<IMessageModel> pool = privateMessagePool.get(user.getNumber());
            return pool != null ? pool : new ArrayList<>();
        }
        return filterMessage ? filterMessages : messages;
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    public int getCount() {
        return getShownMessages().size();
    }

    public IMessageModel getMessage(int position) {
        return getShownMessages().get(position);
    }

    /** The row of [message] in the list shown, or -1. */
    public int getMessagePosition(IMessageModel message) {
        // Uses indexOf, so the result depends on the message model's equals.
        return message == null ? -1 : getShownMessages().indexOf(message);
    }

    public boolean isPrivateChatMode() {
        return routerViewModel.getPrivateChatUser().getValue() != null;
    }

    public boolean isChatPadMode() {
        return chatPadMode;
    }

    public void setChatPadMode(boolean chatPadMode) {
        this.chatPadMode = chatPadMode;
    }

    public boolean isFilterMessage() {
        return filterMessage;
    }

    /**
     * Only stores the flag. The caller must trigger a redraw for the list to change.
     */
    public void setFilterMessage(boolean filterMessage) {
        this.filterMessage = filterMessage;
    }

    public boolean isSelfForbidden() {
        return selfForbidden;
    }

    public String getLanguageTranslateTo() {
        return languageTranslateTo;
    }

    public void setLanguageTranslateTo(String languageTranslateTo) {
        this.languageTranslateTo = languageTranslateTo;
    }

    public int getReceivedNewMsgNum() {
        return receivedNewMsgNum;
    }

    /**
     * The counter only grows in receiveMessage. Bringing it back to zero is left to the caller.
     */
    public void setReceivedNewMsgNum(int receivedNewMsgNum) {
        this.receivedNewMsgNum = receivedNewMsgNum;
    }

    public MsgType getReceiveMsgType() {
        return receiveMsgType;
    }

    public void setReceiveMsgType(MsgType receiveMsgType) {
        this.receiveMsgType = receiveMsgType;
    }

    /** The expressions' pictures by their bracketed names, e.g. "[smile]". */
    public Map<String, String> getExpressions() {
        return expressions;
    }

    public List<LPExpressionModel> getExpressions_2() {
        List<LPExpressionModel> list = getLiveRoom().getExpressions();
        // Never returns null. A room without expressions gives an empty list.
        return list != null ? list : new ArrayList<>();
    }

    /** Whether a user forbidden to chat with the room may still whisper to the teacher. */
    public boolean canWhisperTeacherInForbidAllMode() {
        // Both the room's whisper permission and the partner setting must be on.
        return getChatVM().canWhisper() && getLiveRoom().getPartnerConfig().enableWhisperTeacherInForbidAll;
    }

    /** 1: the message may be recalled (this user's own), 2: deleted (by a teacher), 0: neither. */
    public int getRecallStatus(IMessageModel message) {
        // A picture still being sent can be neither recalled nor deleted.
        if (message instanceof UploadingImageModel) return 0;
        if (isMine(message)) return 1;
        // Teachers and assistants, including group ones, may delete other users' messages.
        return getLiveRoom().isTeacherOrAssistant() || getLiveRoom().isGroupTeacherOrAssistant() ? 2 : 0;
    }

    public void reCallMessage(IMessageModel message) {
        // Only asks the room. The message leaves the lists when the revoke event reaches revoke().
        getChatVM().requestMsgRevoke(message.getId(), message.getFrom().getUserId());
    }

    public boolean containsMessageInSticky(IMessageModel message) {
        for (LPMessageModel sticky : stickyMessages) {
            if (sticky.getId() != null && sticky.getId().equals(message.getId())) return true;
        }
        return false;
    }

    public void addSticky(IMessageModel message) {
        // Only room message models can be pinned, and a message already pinned is ignored.
        if (!(message instanceof LPMessageModel) || containsMessageInSticky(message)) return;
        // With three messages already pinned, a fourth only plays the warning animation.
        if (stickyMessages.size() >= STICKY_MAX) {
            startStickyWarningAnim.setValue(Unit.INSTANCE);
            return;
        }
        // The request carries a copy with the new message appended. stickyMessages itself changes
        // only when the room pushes the new list.
        List<LPMessageModel> list = new ArrayList<>(stickyMessages);
        list.add((LPMessageModel) message);
        getChatVM().requestStickyMessage(list);
    }

    public void cancelSticky(IMessageModel message) {
        for (LPMessageModel sticky : stickyMessages) {
            // Pinned entries without an id never match. Only the first entry with the same id is
            // removed.
            if (sticky.getId() != null && sticky.getId().equals(message.getId())) {
                getChatVM().removeStickyMessage(sticky);
                return;
            }
        }
    }

    /** The translation of the message at [position], or "" when it has none. */
    public String getTranslateResult(int position) {
        LPMessageTranslateModel model = translateResults.get(translateKey(getMessage(position)));
        return model != null && model.result != null ? model.result : "";
    }

    public void removeTranslateResult(IMessageModel message) {
        translateResults.remove(translateKey(message));
    }

    public void translateMessage(String text, String messageId, String fromLanguage, String toLanguage) {
        // The translation comes back keyed by the given messageId. It shows up in
        // getTranslateResult only if that id equals translateKey of the message.
        getChatVM().requestTranslateMessage(text, messageId, fromLanguage, toLanguage);
    }

    public void loadFirstWhisperList() {
        IUserModel user = routerViewModel.getPrivateChatUser().getValue();
        // The first page is requested only when no pool exists for that user. A pool already
        // created by an incoming private message or a sent picture also counts.
        if (user != null && !privateMessagePool.containsKey(user.getNumber())) {
            getChatVM().requestWhisperList(user.getNumber(), "", WHISPER_PAGE);
        }
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    public void loadMoreWhisperList() {
        IUserModel user = routerViewModel.getPrivateChatUser().getValue();
        // Paging stops once a short page was recorded. A user with no entry yet still gets a
        // request.
        if (user == null || Boolean.FALSE.equals(privatePageHasMore.get(user.getNumber()))) {
            notifyLoadDataComplete.setValue(true);
            return;
        }
        List<IMessageModel> pool = getShownMessages();
        // The oldest message held, the first in the pool, anchors the next page. An empty pool
        // sends "".
        getChatVM().requestWhisperList(user.getNumber(), pool.isEmpty() ? "" : pool.get(0).getId(), WHISPER_PAGE);
    }

    /** Shows the picture at [path] as being sent and queues its upload. */
    public void sendImageMessage(String path) {
        IUserModel to = routerViewModel.getPrivateChatUser().getValue();
        // A picture for the room has a null recipient id. A private one carries the chosen user's
        // id.
        UploadingImageModel model = new UploadingImageModel(path, getLiveRoom().getCurrentUser(), to != null ? to.getUserId() : null);
        // The placeholder appears at once in the full list and, when private, in the peer's pool.
        // It is removed again when the upload succeeds.
        messages.add(model);
        if (to != null) {
            ArrayList<IMessageModel> pool = privateMessagePool.get(to.getNumber());
            if (pool == null) {
                pool = new ArrayList<>();
                privateMessagePool.put(to.getNumber(), pool);
            }
            pool.add(model);
        }
        uploadingRecipients.put(model, to);
        uploadingQueue.add(model);
        // Marked as this user's change, so the list treats it as the user's own message.
        receiveMsgType = MsgType.Me;
        notifyDataSetChange.setValue(Unit.INSTANCE);
        continueUploadQueue();
    }

    /** Uploads the first queued picture (again, after a failure) and sends it when it is up. */
    public void continueUploadQueue() {
        // peek rather than poll keeps the picture at the head of the queue until its upload
        // succeeds, so it is retried after a failure.
        UploadingImageModel model = uploadingQueue.peek();
        if (model == null || uploading) return;
        uploading = true;
        // The status is set before the request so the row shows the upload in progress.
        model.status = UploadingImageModel.STATUS_UPLOADING;
        notifyDataSetChange.setValue(Unit.INSTANCE);
        getCompositeDisposable().add(getChatVM().requestUploadImage(model.getUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    uploading = false;
                    // On success the placeholder leaves the queue, the full list and every private
                    // pool before the image message is sent.
                    uploadingQueue.remove(model);
                    messages.remove(model);
                    for (ArrayList<IMessageModel> pool : privateMessagePool.values()) {
                        pool.remove(model);
                    }
                    // containsKey separates a picture recorded for the room, stored as null, from
                    // one not recorded by this model. Only the second falls back to the currently
                    // chosen private chat user.
                    IUserModel to = uploadingRecipients.containsKey(model)
                            ? uploadingRecipients.remove(model) : routerViewModel.getPrivateChatUser().getValue();
                    getChatVM().sendImageMessage(url, to);
                    notifyDataSetChange.setValue(Unit.INSTANCE);
                    // Moves on to the next queued picture, so the queue is drained one upload
                    // after another.
                    continueUploadQueue();
                }, throwable -> {
                    // The flag is cleared so a later call can retry the same head picture.
                    uploading = false;
                    new UploadQueueFailureHandler(model, this).invoke(throwable);
                }));
    }

    public MutableLiveData<Unit> getNotifyDataSetChange() {
        return notifyDataSetChange;
    }

    public MutableLiveData<Boolean> getNotifyLoadDataComplete() {
        return notifyLoadDataComplete;
    }

    public MutableLiveData<Integer> getNotifyItemChange() {
        return notifyItemChange;
    }

    public MutableLiveData<Integer> getNotifyItemInsert() {
        return notifyItemInsert;
    }

    public MutableLiveData<List<LPMessageModel>> getNotifyStickyMessage() {
        return notifyStickyMessage;
    }

    public MutableLiveData<Boolean> getNotifyForbidChat() {
        return notifyForbidChat;
    }

    public MutableLiveData<List<LPGroupItem>> getOnlineUserGroup() {
        return onlineUserGroup;
    }

    public MutableLiveData<String> getShowBigChatPicture() {
        return showBigChatPicture;
    }

    public MutableLiveData<Unit> getStartStickyWarningAnim() {
        return startStickyWarningAnim;
    }

    public MutableLiveData<LPMessageReferenceModel> getReferenceModel() {
        return referenceModel;
    }

    public MutableLiveData<Boolean> getShowMessageReminder() {
        return showMessageReminder;
    }
}
