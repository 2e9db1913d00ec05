/*
 * Holds the integer codes that the in-meeting chat layer uses to name the operations it can be
 * asked to run, the events it raises, and the kinds and states of conversations, messages,
 * elements, files, rooms and receivers. Constants are grouped by a name prefix (Chat_,
 * PrivateChatRecord_, ChatIMPolicy_, ChatControl_, ChatMessage_, ChatFile_, EmojiRes_,
 * ChatIMLiveGroup_, PrivateChatMembersBiz_, ChatView_, ChatRecord_). Within a prefix, each
 * kCallFunc, kEvent or kind list has its own numbering. The same number shows up in many lists, so
 * an int only has meaning together with the list it was taken from. The class keeps no state and
 * has no methods, and the empty source-retained annotation types at the end list no values of
 * their own.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every field is a static final int set from a literal, so it is a compile-time constant that
 * javac copies into each class using it. If a number here changes, classes compiled against the
 * old number keep the old value until they are recompiled too.
 */
public class ModelDefine {
	/**
	 * Chat call-function codes run from 4 to 69, and each number appears once. Values 0 to 3 are
	 * not used in this list, so a zero or uninitialised int never names a Chat call here.
	 */
	public final static int Chat_kCallFuncJoinChatGroup = 4;
	public final static int Chat_kCallFuncLeaveChatGroup = 5;
	public final static int Chat_kCallFuncDeleteChatGroup = 6;
	public final static int Chat_kCallFuncSendTextMessage = 7;
	public final static int Chat_kCallFuncSendEmojiMessage = 8;
	public final static int Chat_kCallFuncRevokeChatMessage = 9;
	public final static int Chat_kCallFuncGetMsgList = 10;
	/**
	 * The fetch request and its On counterpart take neighbouring numbers (10 and 11). The same
	 * pairing occurs again at 62 and 63 for the variant keyed by a message id.
	 */
	public final static int Chat_kCallFuncOnGetMsgList = 11;
	public final static int Chat_kCallFuncResetUnRead = 12;
    public final static int Chat_kCallFuncGetUnRead = 13;
	public final static int Chat_kCallFuncFindMsg = 14;
	public final static int Chat_kCallFuncGenerateIMUserName = 15;
	public final static int Chat_kCallFuncParseIMUserName = 16;
	public final static int Chat_kCallFuncIncUnreadCount = 17;
	public final static int Chat_kCallFuncGetIMModuleReady = 18;
	public final static int Chat_kCallFuncGetChatKey = 19;
	public final static int Chat_kCallFuncGetMsgIDReady = 20;
	public final static int Chat_kCallFuncSetChatKeyTipsState = 21;
	public final static int Chat_kCallFuncGetChatKeyTipsState = 22;
	public final static int Chat_kCallFuncSendTextMessageToWaitingRoom = 23;
	public final static int Chat_kCallFuncSendTextMessageToWatchLiveRoom = 24;
	public final static int Chat_kCallFuncUpdateMySelfProfileNickName = 25;
	public final static int Chat_kCallFuncLogin = 26;
	public final static int Chat_kCallFuncLogout = 27;
	public final static int Chat_kCallFuncReLogin = 28;
	public final static int Chat_kCallFuncRealSendMessage = 29;
	public final static int Chat_kCallFuncSendImageMessage = 30;
	public final static int Chat_kCallFuncSendImageMessageToWaitingRoom = 31;
	public final static int Chat_kCallFuncDownloadMsgElemMessage = 32;
	/**
	 * Number 33 is skipped: 32 is followed directly by 34. It is the only hole between 4 and 69,
	 * so a new entry can take 33 or 70 without colliding with an existing code.
	 */
	public final static int Chat_kCallFuncReSendMsg = 34;
	public final static int Chat_kCallFuncRealSendExMessage = 35;
	public final static int Chat_kCallFuncCancelSendMessage = 36;
	public final static int Chat_kCallFuncDeleteMessage = 37;
	public final static int Chat_kCallFuncDownloadStatus = 38;
	public final static int Chat_kCallFuncIsInLiveRoom = 39;
	public final static int Chat_kCallFuncSendTextMessageToAllPanelistForAttendee = 40;
	public final static int Chat_kCallFuncSendBroadcastTextMessageToBreakoutRoom = 41;
	public final static int Chat_kCallFuncSendChatControlMessageToAllPanelistForAttendee = 42;
	public final static int Chat_kCallFuncGetBroadcastGroupInfo = 43;
	public final static int Chat_kCallFuncCloseBroadcastMenu = 44;
	public final static int Chat_kCallFuncGetMeetingIMGroupID = 45;
	public final static int Chat_kCallFuncGetBulletUnRead = 46;
	public final static int Chat_kCallFuncSendNoticeMessage = 47;
	public final static int Chat_kCallFuncReadNoticeMessage = 48;
	public final static int Chat_kCallFuncSendOpenAppMessageToMeeting = 49;
	public final static int Chat_kCallFuncGuidePopoverDismiss = 50;
	public final static int Chat_kCallFuncIsIMForceOffline = 51;
	public final static int Chat_kCallFuncSendFileMessage = 52;
	public final static int Chat_kCallFuncDeleteReceivedFile = 53;
	public final static int Chat_kCallFuncRealSendFileMessage = 54;
	public final static int Chat_kCallFuncRecordChatPanelOpenStatus = 55;
	public final static int Chat_kCallFuncGetChatPanelOpenStatus = 56;
	public final static int Chat_kCallFuncSendFileMessageToWaitingRoom = 57;
	public final static int Chat_kCallFuncFindMessage = 58;
	/**
	 * The generic send, unified send and convert codes (59 to 61) sit beside older, type-specific
	 * send codes such as 7, 30 and 52. Each one is a separate number, so a dispatcher has to
	 * handle every code it accepts on its own.
	 */
	public final static int Chat_kCallFuncSendMessage = 59;
	public final static int Chat_kCallFuncSendUnifiedMessage = 60;
	public final static int Chat_kCallFuncConvertToUIMsg = 61;
	public final static int Chat_kCallFuncGetMsgListBeforeMsgId = 62;
	public final static int Chat_kCallFuncOnGetMsgListBeforeMsgId = 63;
	public final static int Chat_kCallFuncResendMessageByMsgId = 64;
	public final static int Chat_kCallFuncRevokeMessageByMsgId = 65;
	public final static int Chat_kCallFuncDeleteMessageByMsgId = 66;
	public final static int Chat_kCallFuncUpdateMsgContent = 67;
	public final static int Chat_kCallFuncUpdateMsgExtContent = 68;
	public final static int Chat_kCallFuncPreJoinMeeting = 69;
	/**
	 * Chat event codes run without gaps from 1 to 41 and have no zero value. They overlap the call
	 * codes above: 4 is both kCallFuncJoinChatGroup and kEventForceOffline. A bare int therefore
	 * cannot say whether it is a call or an event.
	 */
	public final static int Chat_kEventLogin = 1;
	public final static int Chat_kEventLogout = 2;
	public final static int Chat_kEventChatConnectChanged = 3;
	public final static int Chat_kEventForceOffline = 4;
	public final static int Chat_kEventJoinChatGroup = 5;
	public final static int Chat_kEventLeaveChatGroup = 6;
	public final static int Chat_kEventUserSigExpired = 7;
	public final static int Chat_kEventNewChatMessage = 8;
	public final static int Chat_kEventConversatonUpdate = 9;
	public final static int Chat_kEventGroupUpdate = 10;
	public final static int Chat_kEventRevokeChatMessage = 11;
	public final static int Chat_kEventCreateConversation = 12;
	public final static int Chat_kEventDeleteConversaton = 13;
	public final static int Chat_kEventGetMsgList = 14;
	public final static int Chat_kEventResetUnReadMsg = 15;
	public final static int Chat_kEventSendMsgResult = 16;
	public final static int Chat_kEventFindMsg = 17;
	public final static int Chat_kEventMsgRevoked = 18;
	public final static int Chat_kEventNewEmojiMessage = 19;
	public final static int Chat_kEventChatReady = 20;
	public final static int Chat_kEventChatMSGIDReady = 21;
	public final static int Chat_kEventChatUpdateList = 22;
	public final static int Chat_kEventSendingMsg = 23;
	public final static int Chat_kEventResendingMsg = 24;
	public final static int Chat_kEventUploadMsgProgress = 25;
	public final static int Chat_kEventDownloadMsgProgress = 26;
	public final static int Chat_kEventCancelMsgResult = 27;
	public final static int Chat_kEventDeleteMsg = 28;
	public final static int Chat_kEventSendBroadcastSucc = 29;
	public final static int Chat_kEventCloseBroadcastMenu = 30;
	public final static int Chat_kEventReceiveBulletTip = 31;
	public final static int Chat_kEventUnReadMsgCountUpdate = 32;
	public final static int Chat_kEventShowChatTridePopover = 33;
	public final static int Chat_kEventSendMessage = 34;
	public final static int Chat_kEventMessageAdded = 35;
	public final static int Chat_kEventMessageDeleted = 36;
	public final static int Chat_kEventMessageUpdated = 37;
	/**
	 * MessageAddedForSucceed (38) is a separate code from MessageAdded (35), so a listener that
	 * handles only 35 does not receive 38.
	 */
	public final static int Chat_kEventMessageAddedForSucceed = 38;
	public final static int Chat_kEventGetMsgIdList = 39;
	public final static int Chat_kEventConvertToUIMsg = 40;
	public final static int Chat_kEventIMUserStatus = 41;
	/**
	 * Conversation kinds are 1 to 3, with Invalid set to 0 and declared last. Because a Java int
	 * field defaults to 0, a conversation-type field that was never assigned reads as Invalid.
	 */
	public final static int Chat_kConversation2C = 1;
	public final static int Chat_kConversationGroup = 2;
	public final static int Chat_kConversationSystem = 3;
	public final static int Chat_kConversationInvalid = 0;
	/**
	 * Normal has the value 0, so an unset message-type int reads as Normal rather than as an error
	 * value. The other message types are 1 to 5.
	 */
	public final static int Chat_kMsgType_Normal = 0;
	public final static int Chat_kMsgType_Tip = 1;
	public final static int Chat_kMsgType_PrivateChat = 2;
	public final static int Chat_kMsgType_RedPacketSend = 3;
	public final static int Chat_kMsgType_RedPacketReceipt = 4;
	public final static int Chat_kMsgType_BulletEmoji = 5;
	/**
	 * Image formats run from 1 to 5, and Unknow is the highest value, 5, not 0. A zero format
	 * therefore matches no constant in this list.
	 */
	public final static int Chat_kMsgFormat_Jpg = 1;
	public final static int Chat_kMsgFormat_Gif = 2;
	public final static int Chat_kMsgFormat_Png = 3;
	public final static int Chat_kMsgFormat_Bmp = 4;
	public final static int Chat_kMsgFormat_Unknow = 5;
	/**
	 * These two use a capital K, but they carry on the lowercase kChatFindMsgReason list declared
	 * below (Unknow 0, Revoke 1, PushRevoke 2, ReSend 3). The full reason range is 0 to 5, split
	 * across two places and two spellings, so a search by one prefix finds only part of it.
	 */
	public final static int Chat_KChatFindMsgReasonDownload = 4;
	public final static int Chat_KChatFindMsgReasonOnReceiveSelf = 5;
	/**
	 * Message scope has only two values: Normal 0 and InMeeting 1.
	 */
	public final static int Chat_kChatMsgScopeNormal = 0;
	public final static int Chat_kChatMsgScopeInMeeting = 1;
	public final static int Chat_kChatFindMsgReasonUnknow = 0;
	public final static int Chat_kChatFindMsgReasonRevoke = 1;
	public final static int Chat_kChatFindMsgReasonPushRevoke = 2;
	public final static int Chat_kChatFindMsgReasonReSend = 3;
	/**
	 * Send kinds run from 0 to 3. Text is 0, so an unset send-kind int reads as a text send, and
	 * Mixed (3) is a separate kind from the single-content kinds 0 to 2.
	 */
	public final static int Chat_kSendTextMessage = 0;
	public final static int Chat_kSendImageMessage = 1;
	public final static int Chat_kSendFileMessage = 2;
	public final static int Chat_kSendMixedMessage = 3;
	/**
	 * Orig is declared after Compression and HD but holds the lowest value, 0. Reading the list in
	 * declaration order would wrongly suggest that 0 means Compression.
	 */
	public final static int Chat_kMsgImageLevel_Compression = 1;
	public final static int Chat_kMsgImageLevel_HD = 2;
	public final static int Chat_kMsgImageLevel_Orig = 0;
	/**
	 * Group kinds run from 0 to 4 with no invalid value. An unset int reads as Public.
	 */
	public final static int Chat_kTIMGroupPublic = 0;
	public final static int Chat_kTIMGroupPrivate = 1;
	public final static int Chat_kTIMGroupChatRoom = 2;
	public final static int Chat_kTIMGroupBChatRoom = 3;
	public final static int Chat_kTIMGroupAVChatRoom = 4;
	/**
	 * Element kinds run from 0 to 9, with Unknow set to -1. A value v names a listed kind exactly
	 * when 0 <= v <= 9. For example, 9 is Video and 10 falls outside the list.
	 */
	public final static int Chat_kTIMElemText = 0;
	public final static int Chat_kTIMElemImage = 1;
	public final static int Chat_kTIMElemSound = 2;
	public final static int Chat_kTIMElemCustom = 3;
	public final static int Chat_kTIMElemFile = 4;
	public final static int Chat_kTIMElemGroupTips = 5;
	public final static int Chat_kTIMElemFace = 6;
	public final static int Chat_kTIMElemLocation = 7;
	public final static int Chat_kTIMElemGroupReport = 8;
	public final static int Chat_kTIMElemVideo = 9;
	public final static int Chat_kTIMElemUnknow = -1;
	/**
	 * Message send states run from 1 to 9, and Invalid is -1. No constant here equals 0, so a
	 * default-initialised status matches neither a real state nor Invalid.
	 */
	public final static int Chat_kTIMMsgSending = 1;
	public final static int Chat_kTIMMsgSendSucc = 2;
	public final static int Chat_kTIMMsgSendFail = 3;
	public final static int Chat_kTIMMsgDeleted = 4;
	public final static int Chat_kTIMMsgLocalImported = 5;
	public final static int Chat_kTIMMsgRevoked = 6;
	public final static int Chat_kTIMMsgCanceled = 7;
	public final static int Chat_kTIMMsgShielded = 8;
	public final static int Chat_kTIMMsgPrepare = 9;
	public final static int Chat_kTIMMsgInvalid = -1;
	/**
	 * Business element kinds run from 0 to 11, and Tip is the only negative value, -1. So a range
	 * check of 0 to 11 leaves Tip out even though it is listed here.
	 */
	public final static int Chat_kChatElemBizTypeText = 0;
    public final static int Chat_kChatElemBizTypeFace = 1;
    public final static int Chat_kChatElemBizTypeRedPacket = 2;
    public final static int Chat_kChatElemBizTypeRedPacketReceipt = 3;
    public final static int Chat_kChatElemBizTypePic = 4;
    public final static int Chat_kChatElemBizTypeChatControl = 5;
    public final static int Chat_kChatElemBizTypeNotice = 6;
    public final static int Chat_kChatElemBizTypeOpenApp = 7;
    public final static int Chat_kChatElemBizTypeFile = 8;
    public final static int Chat_kChatElemBizTypeWebinarRedPacket = 9;
    public final static int Chat_kChatElemBizTypeWebinarRedPacketReceipt = 10;
    public final static int Chat_kChatElemBizTypeSystemTip = 11;
    public final static int Chat_kChatElemBizTypeTip = -1;
    /**
     * The eight face indexes run from 0 (Ok) to 7 (Potiweixiao).
     */
    public final static int Chat_kFaceElemIndexOk = 0;
    public final static int Chat_kFaceElemIndexHandsup = 1;
    public final static int Chat_kFaceElemIndexThumb = 2;
    public final static int Chat_kFaceElemIndexApplaud = 3;
    public final static int Chat_kFaceElemIndexWulian = 4;
    public final static int Chat_kFaceElemIndexZiya = 5;
    public final static int Chat_kFaceElemIndexTouxiao = 6;
    public final static int Chat_kFaceElemIndexPotiweixiao = 7;
    /**
     * Begin (-1) and End (8) sit one step outside the real indexes. An index i is a listed face
     * exactly when Begin < i < End. A loop from Begin + 1 to End - 1 visits all eight, 0 through
     * 7.
     */
    public final static int Chat_kFaceElemIndexBegin = -1;
    public final static int Chat_kFaceElemIndexEnd = 8;
    /**
     * File transfer states run from 0 to 12. By name, upload states take 0 to 4 and download
     * states take 5 to 10, followed by Unrecognized 11 and Expired 12. A range test such as status
     * <= 4 therefore picks out the upload side.
     */
    public final static int Chat_kFileStatusPrepareUpload = 0;
    public final static int Chat_kFileStatusUploading = 1;
    public final static int Chat_kFileStatusPauseUpload = 2;
    public final static int Chat_kFileStatusUploadSuccessed = 3;
    public final static int Chat_kFileStatusUploadFailed = 4;
    public final static int Chat_kFileStatusNotDownload = 5;
    public final static int Chat_kFileStatusPrepareDownload = 6;
    public final static int Chat_kFileStatusDownloading = 7;
    public final static int Chat_kFileStatusPauseDownload = 8;
    public final static int Chat_kFileStatusDownloadSuccessed = 9;
    public final static int Chat_kFileStatusDownloadFailed = 10;
    public final static int Chat_kFileStatusUnrecognized = 11;
    public final static int Chat_kFileStatusExpired = 12;
    /**
     * Room types use -1 for None and 0 to 4 for real rooms. Unlike conversation kinds, zero here
     * is Meeting, so an unset room-type int reads as a meeting room, not as None.
     */
    public final static int Chat_kRoomTypeNone = -1;
    public final static int Chat_kRoomTypeMeeting = 0;
    public final static int Chat_kRoomTypeWaitingroom = 1;
    public final static int Chat_kRoomTypeWatchLiveRoom = 2;
    public final static int Chat_kRoomTypeWebinarLiveRoom = 3;
    public final static int Chat_kRoomTypeBreakoutBroadcastRoom = 4;
    /**
     * Receiver kinds run from 0 to 8, and Unknown is 0. Single-user receivers (1, 6, 7) are mixed
     * in with all-of-a-group receivers, so a receiver's kind cannot be told from its number's
     * position in the range.
     */
    public final static int Chat_kReceiverUnknown = 0;
    public final static int Chat_kReceiverUser = 1;
    public final static int Chat_kReceiverAllOfInMeetingUsers = 2;
    public final static int Chat_kReceiverAllOfWaitingRoomUsers = 3;
    public final static int Chat_kReceiverAllOfPanelists = 4;
    public final static int Chat_kReceiverAllOfPanelistsAndAttendees = 5;
    public final static int Chat_kReceiverWaitingRoomUser = 6;
    public final static int Chat_kReceiverWaitingRoomHost = 7;
    public final static int Chat_kReceiverAllOfBreakoutRoomUsers = 8;
    /**
     * Chat situations start at 1 (1 to 3). Zero matches none of them.
     */
    public final static int Chat_kChatSituation_InMeeting = 1;
    public final static int Chat_kChatSituation_AfterMeeting = 2;
    public final static int Chat_kChatSituation_WaitingRoom = 3;

	/**
	 * Private chat record events run from 0 to 2 and its call codes from 0 to 5. Both reuse
	 * numbers that mean other things in the Chat lists above.
	 */
	public final static int PrivateChatRecord_kEventPrivateChatUserChange = 0;
	public final static int PrivateChatRecord_kEventPrivateChatAttendeeListUpdate = 1;
	public final static int PrivateChatRecord_kEventPrivateChatUserIMInfoUpdate = 2;
	public final static int PrivateChatRecord_kCallFuncSetPrivateChatUserInfo = 0;
	public final static int PrivateChatRecord_kCallFuncGetPrivateChatUserInfo = 1;
	public final static int PrivateChatRecord_kCallFuncGetAttendeeHistoryList = 2;
	public final static int PrivateChatRecord_kCallFuncGetIMUserName = 3;
	public final static int PrivateChatRecord_kCallFuncNeedIMUserInfo = 4;
	public final static int PrivateChatRecord_kCallFuncAppendIMUserInfo = 5;



	/**
	 * The single policy event and the first policy call code are both 0. Call codes then run from
	 * 1 to 9, with the waiting-room get/set pair at 6 and 7.
	 */
	public final static int ChatIMPolicy_kEventAuthorityInfoChanged = 0;
	public final static int ChatIMPolicy_kCallFuncGetAuthorityInfo = 0;
	public final static int ChatIMPolicy_kCallFuncGetForbidChatAuthorityInfo = 1;
	public final static int ChatIMPolicy_kCallFuncGetPolicy = 2;
	public final static int ChatIMPolicy_kCallFuncSetPolicy = 3;
	public final static int ChatIMPolicy_kCallFuncGetPolicyForPanelist = 4;
	public final static int ChatIMPolicy_kCallFuncGetPolicyForAttendee = 5;
	public final static int ChatIMPolicy_kCallFuncGetPolicyForWaitingRoom = 6;
	public final static int ChatIMPolicy_kCallFuncSetPolicyForWaitingRoom = 7;
	public final static int ChatIMPolicy_kCallFuncCanShareOpenAppForPolicy = 8;
	public final static int ChatIMPolicy_kCallFuncCanSendEmojiForPolicy = 9;


	/**
	 * Chat control events run from 0 to 6 and call codes from 0 to 10. Here an event and a call
	 * with similar names do not share a number: the forbid-chat event is 1 while the forbid-chat
	 * call is 0.
	 */
	public final static int ChatControl_kEventOnGetShieldInfo = 0;
	public final static int ChatControl_kEventOnForbidChat = 1;
	public final static int ChatControl_kEventOnShieldMsg = 2;
	public final static int ChatControl_kEventOnShieldUserMsg = 3;
	public final static int ChatControl_kEventOnGetManualCheckEntranceInfo = 4;
	public final static int ChatControl_kEventOnGetManualCheckEntranceInfoPush = 5;
	public final static int ChatControl_kEventOnManualCheckResetPassword = 6;
	public final static int ChatControl_kCallFuncForbidChat = 0;
	public final static int ChatControl_kCallFuncShieldMsg = 1;
	public final static int ChatControl_kCallFuncShieldUserMsg = 2;
	public final static int ChatControl_kCallFuncGetSensitiveWordEditUrl = 3;
	public final static int ChatControl_kCallFuncIsMsgShield = 4;
	public final static int ChatControl_kCallFuncStartGetShieldInfo = 5;
	public final static int ChatControl_kCallFuncStopGetShieldInfo = 6;
	public final static int ChatControl_kCallFuncGetManualCheckEntranceInfo = 7;
	public final static int ChatControl_kCallFuncQueryManualCheckEntranceInfo = 8;
	public final static int ChatControl_kCallFuncModifyManualCheckEntranceInfo = 9;
	public final static int ChatControl_kCallFuncManualCheckResetPassword = 10;



	/**
	 * Every chat message event has a call code with the same suffix and the same number, 0 to 4.
	 * For example, GetUnReadMsgCount is 4 in both lists, so only the list a value came from says
	 * which one is meant.
	 */
	public final static int ChatMessage_kEventShowChatTips = 0;
	public final static int ChatMessage_kEventChatUnReadInfoChanged = 1;
	public final static int ChatMessage_kEventGetMeetingNoticeIsRead = 2;
	public final static int ChatMessage_kEventMeetingNoticeIsReadUpdate = 3;
	public final static int ChatMessage_kEventGetUnReadMsgCount = 4;
	public final static int ChatMessage_kCallFuncShowChatTips = 0;
	public final static int ChatMessage_kCallFuncChatUnReadInfoChanged = 1;
	public final static int ChatMessage_kCallFuncGetMeetingNoticeIsRead = 2;
	public final static int ChatMessage_kCallFuncMeetingNoticeIsReadUpdate = 3;
	public final static int ChatMessage_kCallFuncGetUnReadMsgCount = 4;


	/**
	 * Chat file events run from 0 to 5.
	 */
	public final static int ChatFile_kEventFileMsgUIDataChanged = 0;
	public final static int ChatFile_kEventFileMsgSecurityChanged = 1;
	public final static int ChatFile_kEventFileMsgOperateFileError = 2;
	public final static int ChatFile_kEventChattingRecordFileMsgDataChanged = 3;
	public final static int ChatFile_kEventFileMsgRevoked = 4;
	public final static int ChatFile_kEventFileNetworkTips = 5;
	/**
	 * Operation-button kinds run from 0 to 3, with None at 0, so an unset button kind reads as
	 * None.
	 */
	public final static int ChatFile_kChatFileOperationBtnTypeNone = 0;
	public final static int ChatFile_kChatFileOperationBtnTypeContinue = 1;
	public final static int ChatFile_kChatFileOperationBtnTypeDonwload = 2;
	public final static int ChatFile_kChatFileOperationBtnTypeCancel = 3;
	/**
	 * Chat file call codes run without gaps from 0 to 21. Upload codes come first (0 to 3), then
	 * download codes (4 to 6), and the file-type query codes sit together at 12 to 17.
	 */
	public final static int ChatFile_kCallFuncBeginUpload = 0;
	public final static int ChatFile_kCallFuncKeepUpload = 1;
	public final static int ChatFile_kCallFuncCancelUpload = 2;
	public final static int ChatFile_kCallFuncCancelUploadForDelete = 3;
	public final static int ChatFile_kCallFuncBeginDownload = 4;
	public final static int ChatFile_kCallFuncCancelDownload = 5;
	public final static int ChatFile_kCallFuncCancelDownloadForDelete = 6;
	public final static int ChatFile_kCallFuncRevoke = 7;
	public final static int ChatFile_kCallFuncRecordFileMessages = 8;
	public final static int ChatFile_kCallFuncRecordFileMessagesForChattingRecord = 9;
	public final static int ChatFile_kCallFuncResetFileMessagesForChattingRecord = 10;
	public final static int ChatFile_kCallFuncRecordFileMessageAndResetFileInfo = 11;
	public final static int ChatFile_kCallFuncCheckIfFileTypeSupportToSend = 12;
	public final static int ChatFile_kCallFuncGetSupportedFileTypesToSend = 13;
	public final static int ChatFile_kCallFuncCheckIfFileTypeInhibitToSend = 14;
	public final static int ChatFile_kCallFuncGetInhibitFileTypesToSend = 15;
	public final static int ChatFile_kCallFuncCheckIfFileTypeSupportToOpen = 16;
	public final static int ChatFile_kCallFuncGetSupportedFileTypesToOpen = 17;
	public final static int ChatFile_kCallFuncRemoveAllFilesOfMeeting = 18;
	public final static int ChatFile_kCallFuncDownloadSucceed = 19;
	public final static int ChatFile_kCallFuncUpdateCurrentChattingRecordMeetingId = 20;
	public final static int ChatFile_kCallFuncGetCurrentChattingRecordMeetingId = 21;


	/**
	 * The emoji resource list has one event (0) and call codes 0 to 5.
	 */
	public final static int EmojiRes_kEventEmojiResComplete = 0;
	public final static int EmojiRes_kCallFuncGetEmojiResList = 0;
	public final static int EmojiRes_kCallFuncGetOneEmojiRes = 1;
	public final static int EmojiRes_kCallFuncReportClick = 2;
	public final static int EmojiRes_kCallFuncReportExplore = 3;
	public final static int EmojiRes_kCallFuncSetEntranceType = 4;
	public final static int EmojiRes_kCallFuncRandomGetEmojiResList = 5;



	/**
	 * This list holds only one constant, and its value is 4. No code from 0 to 3 is defined for
	 * this prefix.
	 */
	public final static int ChatIMLiveGroup_kCallFuncGetGroupIDForWebinar = 4;


	/**
	 * Member-list events are 0 and 1, and call codes run from 0 to 5, with Activate at 0 and
	 * Deactivate at 1.
	 */
	public final static int PrivateChatMembersBiz_kEventUpdateAllUserList = 0;
	public final static int PrivateChatMembersBiz_kEventUpdateAllSearchUserList = 1;
	public final static int PrivateChatMembersBiz_kCallFuncActivate = 0;
	public final static int PrivateChatMembersBiz_kCallFuncDeactivate = 1;
	public final static int PrivateChatMembersBiz_kCallFuncSearchMembers = 2;
	public final static int PrivateChatMembersBiz_kCallFuncCancelSearch = 3;
	public final static int PrivateChatMembersBiz_kCallFuncCanLoadMore = 4;
	public final static int PrivateChatMembersBiz_kCallFuncLoadMore = 5;



	/**
	 * Template kinds run from 0 to 3, with WatchLive at 0, so an unset template int reads as
	 * WatchLive.
	 */
	public final static int ChatView_kTemplateTypeWatchLive = 0;
	public final static int ChatView_kTemplateTypeBarrage = 1;
	public final static int ChatView_kTemplateTypeChatPanel = 2;
	public final static int ChatView_kTemplateTypeChatRecordPanel = 3;



	/**
	 * Chat record events (1 to 9) and call codes (1 to 14) start at 1, unlike most other sub-lists
	 * here, which start at 0. A zero value names nothing in either list.
	 */
	public final static int ChatRecord_kEventMsgList = 1;
	public final static int ChatRecord_kEventGetMsgID = 2;
	public final static int ChatRecord_kEventGetKeyFromServerSuc = 3;
	public final static int ChatRecord_kEventFindMsgList = 4;
	public final static int ChatRecord_kEventChatKeyReady = 5;
	public final static int ChatRecord_kEventChatSaveResult = 6;
	public final static int ChatRecord_kEventChatDeleteMsg = 7;
	public final static int ChatRecord_kEventChatSaveUnifiedMsgResult = 8;
	public final static int ChatRecord_kEventChatMsgListReset = 9;
	public final static int ChatRecord_kCallFuncSaveMsg = 1;
	public final static int ChatRecord_kCallFuncGetMsgList = 2;
	public final static int ChatRecord_kCallFuncFindMsg = 3;
	public final static int ChatRecord_kCallFuncGetMsgID = 4;
	public final static int ChatRecord_kCallFuncUpdateMsgStatus = 5;
	public final static int ChatRecord_kCallFuncDeleteMsg = 6;
	public final static int ChatRecord_kCallFuncDeleteAllMsg = 7;
	public final static int ChatRecord_kCallFuncGetIMModuleReady = 8;
	public final static int ChatRecord_kCallFuncUpdateMsgFromServer = 9;
	public final static int ChatRecord_kCallFuncSetAllMsgFail = 10;
	public final static int ChatRecord_kCallFuncUpdateMsgListStatus = 11;
	public final static int ChatRecord_kCallFuncUpdateOneMsg = 12;
	public final static int ChatRecord_kCallFuncSaveUnifiedMsg = 13;
	public final static int ChatRecord_kCallFuncUpdateMsgStatusWithMsgId = 14;


	/**
	 * Each of these annotation types has an empty body and SOURCE retention. The compiler drops
	 * it, so it never reaches the class file and reflection cannot see it. It also names no
	 * allowed values, so putting it on an int records intent only, and any int is still accepted.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatViewTemplateType {}

	/**
	 * By name, this goes with the ChatFile operation-button values 0 to 3.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatFileChatFileOperationBtnType {}

	/**
	 * By name, this goes with the ChatFile event codes 0 to 5.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatFileChatFileEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatFileChatFileCallFunc {}

	/**
	 * By name, this goes with the ChatMessage event codes 0 to 4. Those share their numbers with
	 * the call codes named by the next annotation.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatMessageChatMessageEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatMessageChatMessageCallFunc {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPrivateChatMembersBizPrivateChatMembersBizEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPrivateChatMembersBizPrivateChatMembersBizCallFunc {}

	/**
	 * By name, this goes with the ChatControl event codes 0 to 6.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatControlChatControlEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatControlChatControlCallFunc {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPrivateChatRecordChatEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPrivateChatRecordPrivateChatRecordCallFunc {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatIMLiveGroupChatIMLiveGroupCallFunc {}

	/**
	 * By name, this goes with the single ChatIMPolicy event, 0.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatIMPolicyChatIMPolicyEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatIMPolicyChatIMPolicyCallFunc {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetEmojiResEmojiResEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetEmojiResEmojiResCallFunc {}

	/**
	 * By name, this goes with the ChatRecord event codes 1 to 9.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatRecordChatRecordEvent {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatRecordChatRecordCallFunc {}

	/**
	 * By name, this goes with the send kinds 0 to 3 (text, image, file, mixed).
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatSendType {}

	/**
	 * By name, this goes with the file transfer states 0 to 12.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatFileTransStatus {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatReceiverType {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatSituation {}

	/**
	 * By name, this goes with the image formats 1 to 5, where zero is not a format.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatMsgImageFormat {}

	/**
	 * By name, this goes with the image levels, where 0 is Orig.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatMsgImageLevel {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatMsgType {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatMsgScope {}

	/**
	 * By name, this goes with the room types, where -1 is None.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatRoomType {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatFindMsgReason {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatElemBizType {}

	/**
	 * By name, this goes with the face indexes, including the Begin and End bounds.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatFaceElemIndex {}

	/**
	 * By name, this goes with the message send states 1 to 9 and Invalid -1.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatMsgStatus {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatElemType {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatConversationType {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatGroupType {}

	/**
	 * By name, this goes with the Chat event codes 1 to 41.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatEvent {}

	/**
	 * By name, this goes with the Chat call-function codes 4 to 69, where 33 is unused.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetChatChatCallFunc {}
}
