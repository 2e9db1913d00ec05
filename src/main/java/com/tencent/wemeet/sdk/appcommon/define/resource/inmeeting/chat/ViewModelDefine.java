/*
 * Declares integer codes for in-meeting chat: private-chat permission menus and policies, message
 * context-menu items, the private-chat member picker, emoji and bullet chat, the chat top bar,
 * file transfer states and icons, room modes, list update kinds, element and item layouts, and
 * chat actions. Each group starts with an empty marker annotation with source retention, which the
 * compiler drops. Its constants follow, sharing one name prefix. Every constant is a static final
 * int with a literal initializer, so it is a compile-time constant copied into each class that
 * uses it, and changing a value means recompiling those classes. A bare int carries no group, so
 * the same number means different things in different groups.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no instance members; it is only a namespace for the constant groups.
 */
public class ViewModelDefine {

  /**
   * The values run 0 to 2 with no gap, title first. The member picker cell type below puts option
   * at 0 and title at 1, the reverse order.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatAuthorityMenuItemType {};

  //菜单项类型;标题
  public static final int PrivateChatAuthority_kMenuItemTypeTitle = 0;
  //菜单项类型;菜单
  public static final int PrivateChatAuthority_kMenuItemTypeOption = 1;
  //菜单项类型;单选
  public static final int PrivateChatAuthority_kMenuItemTypeCheckBox = 2;

  /**
   * These are the only values in the file that use a negative number, -1, for the "no private
   * chat" case. The other two values are 0 and 11, with nothing in between. The value 0 is also
   * used by the policy group below, but there it has a different meaning.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatAuthorityAllowChatWaitingRoom {};

  //等候室聊天;不允许私聊
  public static final int PrivateChatAuthority_kAllowChatNone = -1;
  //等候室聊天;全部等候人员
  public static final int PrivateChatAuthority_kAllowChatNormal = 0;
  //等候室聊天;仅主持人
  public static final int PrivateChatAuthority_kAllowWaitingRoomChatHost = 11;

  /**
   * Values cover 0 through 13 except 11, and 11 belongs to the waiting-room group above. The value
   * 1 is held by both kAllowChatHost and kAllowChatOnlyPublic, so a received 1 cannot tell them
   * apart, and one switch cannot have case labels for both because Java rejects duplicate labels.
   * The declaration order is not numeric: 4 comes after 10, and 13 comes before 12. Panelist
   * variants take 4 to 7 and attendee variants take 8 to 10.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatAuthorityAllowChatPolicy {};

  //允许私聊;禁止参与者私聊主持人
  public static final int PrivateChatAuthority_kForbidChatHost = 0;
  //允许私聊;允许参与者私聊主持人
  public static final int PrivateChatAuthority_kAllowChatHost = 1;
  //允许私聊;仅允许公开聊天
  public static final int PrivateChatAuthority_kAllowChatOnlyPublic = 1;
  //允许私聊;允许参与者私聊大嘉宾
  public static final int PrivateChatAuthority_kAllowChatOnlySendToHost = 2;
  //允许私聊;允许参与者私聊主持人
  public static final int PrivateChatAuthority_kAllowChatOnlyHost = 3;
  //允许私聊;允许出席者聊公开聊天, 成员只能通过全员聊天框聊全员
  public static final int PrivateChatAuthority_kAllowChatOnlyPublicForWebinarPanelist = 5;
  //允许私聊;允许出席者私聊大嘉宾, 成员只能私聊大嘉宾
  public static final int PrivateChatAuthority_kAllowChatOnlySendToHostForWebinarPanelist = 6;
  //允许私聊;允许出席者私聊主持人, 大嘉宾只能私聊主持人
  public static final int PrivateChatAuthority_kAllowChatOnlyHostForWebinarPanelist = 7;
  //允许私聊;允许出席者聊公开聊天，出席者只能通过全员聊天框聊全员
  public static final int PrivateChatAuthority_kAllowChatOnlyPublicForWebinarAttendee = 8;
  //允许私聊;允许出席者私聊大嘉宾，出席者只能私聊大嘉宾
  public static final int PrivateChatAuthority_kAllowChatOnlySendToAllPanelistForWebinarAttendee = 9;
  //允许私聊;允许出席者私聊主持人，出席者只能私聊主持人
  public static final int PrivateChatAuthority_kAllowChatOnlyHostForWebinarAttendee = 10;
  //允许私聊;允许所有人相互私聊
  public static final int PrivateChatAuthority_kAllowChatNormalForWebinarPanelist = 4;
  //允许私聊;需要手动审核的所有人相互私聊
  public static final int PrivateChatAuthority_kAllowChatManualCheck = 13;
  //允许私聊;敏感词
  public static final int PrivateChatAuthority_kAllowSensitiveWords = 12;

  /**
   * Starts at 0, unlike the member-item action just below, which starts at 1. Values 0 to 2 cover
   * choosing a policy, cancelling the page and reporting exposure.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatAuthorityAction {};

  //元素选中;允许
  public static final int PrivateChatAuthority_kActionSelectAllowChat = 0;
  //元素选中;取消页面
  public static final int PrivateChatAuthority_kActionSelectCancel = 1;
  //上报可见性
  public static final int PrivateChatAuthority_kActionExposureReport = 2;

  /**
   * Has a single code, 1. No code is defined for 0 in this group.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMemberItemAction {};

  //设置信息
  public static final int PrivateChatMemberItem_kActionSetUserInfo = 1;

  /**
   * Uses two values: 0 for chat after the meeting and 1 for chat during it.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingMenuSource {};

  //会后聊天
  public static final int ChattingMenu_kSourceHistoryMeeting = 0;
  //会中聊天
  public static final int ChattingMenu_kSourceInmeetingChat = 1;

  /**
   * Runs from 0 to 17 with no gaps, which is 18 codes. Values 0 to 7 act on messages and images,
   * and 8 to 17 act on files. So there are separate pairs for a message and for a file: recall is
   * 0 and file revoke is 13, copy is 2 and file copy is 17, save-as is 6 and file save-as is 16.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingMenuMenuItemType {};

  //菜单;撤回
  public static final int ChattingMenu_kMenuItemTypeRecall = 0;
  //菜单;删除
  public static final int ChattingMenu_kMenuItemTypeDelete = 1;
  //菜单;复制
  public static final int ChattingMenu_kMenuItemTypeCopy = 2;
  //菜单;禁言
  public static final int ChattingMenu_kMenuItemTypeForbidChat = 3;
  //菜单;屏蔽消息
  public static final int ChattingMenu_kMenuItemTypeShieldMsg = 4;
  //菜单;踢出
  public static final int ChattingMenu_kMenuItemTypeKickout = 5;
  //菜单;另存为
  public static final int ChattingMenu_kMenuItemTypeSaveAs = 6;
  //菜单;图片复制
  public static final int ChattingMenu_kMenuItemTypeImageCopy = 7;
  //菜单;文件, 持续上传
  public static final int ChattingMenu_kMenuItemTypeKeepUploadFile = 8;
  //菜单;文件, 停止上传
  public static final int ChattingMenu_kMenuItemTypeStopUploadFile = 9;
  //菜单;文件, 取消下载
  public static final int ChattingMenu_kMenuItemTypeCancelDownloadFile = 10;
  //菜单;文件, 下载至本地(选择本地路径)
  public static final int ChattingMenu_kMenuItemTypeDownloadFileToPath = 11;
  //菜单;文件, 预览
  public static final int ChattingMenu_kMenuItemTypePreviewFile = 12;
  //菜单;文件, 撤回
  public static final int ChattingMenu_kMenuItemTypeRevokeFile = 13;
  //菜单;文件, 打开文件
  public static final int ChattingMenu_kMenuItemTypeOpenFile = 14;
  //菜单;文件, 打开所在文件夹
  public static final int ChattingMenu_kMenuItemTypeOpenDir = 15;
  //菜单;文件，下载到本地
  public static final int ChattingMenu_kMenuItemTypeFileSaveAs = 16;
  //菜单;文件，复制
  public static final int ChattingMenu_kMenuItemTypeFileCopy = 17;

  /**
   * Here 0 means no source. The chat value 1 and the bullet value 2 equal the two selection
   * actions of the member-picker action group below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMembersSource {};

  //None
  public static final int PrivateChatMembers_kSourceNone = 0;
  //聊天
  public static final int PrivateChatMembers_kSourceChat = 1;
  //弹幕
  public static final int PrivateChatMembers_kSourceBullet = 2;

  /**
   * Uses two values: 0 for panelist titles and 1 for attendee titles.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMembersTitleType {};

  //大嘉宾
  public static final int PrivateChatMembers_kTitleTypePanelist = 0;
  //参与者
  public static final int PrivateChatMembers_kTitleTypeAttendee = 1;

  /**
   * Here option is 0 and title is 1, the reverse of the permission menu's item type above, where
   * title is 0.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMembersCellType {};

  //Option
  public static final int PrivateChatMembers_kCellTypeOption = 0;
  //标题
  public static final int PrivateChatMembers_kCellTypeTitle = 1;

  /**
   * Both kUndefined and kUserNormal are 0, so a status of 0 reads as either one. In-meeting states
   * use 0 and 1, and waiting-room states use 2 to 4, so a check such as status >= 2 picks out the
   * waiting-room entries.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMembersUserStatus {};

  //Undefined
  public static final int PrivateChatMembers_kUndefined = 0;
  //会中Normal
  public static final int PrivateChatMembers_kUserNormal = 0;
  //会中AllItem
  public static final int PrivateChatMembers_kUserAllItem = 1;
  //等候室AllItem
  public static final int PrivateChatMembers_kWaitingUserAllItem = 2;
  //等候室Normal
  public static final int PrivateChatMembers_kWaitingNormal = 3;
  //等候室主持人
  public static final int PrivateChatMembers_kWaitingRoomHost = 4;

  /**
   * Uses 1 for portrait and 2 for landscape. No orientation is defined for 0.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMembersOrientation {};

  //竖屏
  public static final int PrivateChatMembers_kPortrait = 1;
  //横屏
  public static final int PrivateChatMembers_kLandScape = 2;

  /**
   * Runs 1 to 9 with no gaps and no 0. Search has three separate codes: 4 for the query, 5 for
   * focus and 6 for cancel.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPrivateChatMembersAction {};

  //元素选中;Chat
  public static final int PrivateChatMembers_kActionSelectItemForIMChat = 1;
  //元素选中;弹幕
  public static final int PrivateChatMembers_kActionSelectItemForBulletChat = 2;
  //关闭页面
  public static final int PrivateChatMembers_kActionClose = 3;
  //搜索用户
  public static final int PrivateChatMembers_kActionSearchUser = 4;
  //搜索;获取焦点
  public static final int PrivateChatMembers_kActionSearchFocus = 5;
  //搜索;取消
  public static final int PrivateChatMembers_kActionSearchCancel = 6;
  //展开折叠状态改变
  public static final int PrivateChatMembers_kActionChangeExpandCollapseStatus = 7;
  //上报可见性
  public static final int PrivateChatMembers_kActionReportExposure = 8;
  //屏幕方向发生变化
  public static final int PrivateChatMembers_kActionOrientationChanged = 9;

  /**
   * Has three codes, 1 to 3, and none for 0.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetEmojiListAction {};

  //Click
  public static final int EmojiList_kActionClickItem = 1;
  //ReportEntranceExplore
  public static final int EmojiList_kActionReportExplore = 2;
  //SetEntranceType
  public static final int EmojiList_kActionSetEntranceType = 3;

  /**
   * Uses 0 for the in-meeting window and 1 for screen share. The emoji chat action 14, which sets
   * the source, sits in the group below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetEmojiChatEmojiSource {};

  //会中页
  public static final int EmojiChat_kEmojiSourceFromInmeetingWnd = 0;
  //共享页
  public static final int EmojiChat_kEmojiSourceFromScreenShare = 1;

  /**
   * Runs 1 to 19 with no gaps. Quick replies come in click/close pairs: 8 and 9 for text, 10 and
   * 11 for emoji. ShowMeetingNotice is 18 and IsMsgShield is 19 here, while the chatting action
   * group below gives the same names 33 and 31, so these codes only make sense inside their own
   * group.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetEmojiChatAction {};

  //发送消息
  public static final int EmojiChat_kActionSendMessage = 1;
  //设置Emoji消息回复
  public static final int EmojiChat_kActionSetResponseEmojiMsg = 2;
  //点击红包
  public static final int EmojiChat_kActionClickRedPacketBullet = 3;
  //点击红包领取者
  public static final int EmojiChat_kActionClickRedPacketRecipientBullet = 4;
  //Hide or Show Bullet Panel
  public static final int EmojiChat_kActionHideOrShowBulletPanel = 5;
  //Hover or Click Bullet Panel
  public static final int EmojiChat_kActionHoverOrClickBulletPanel = 6;
  //Send Emoji Message
  public static final int EmojiChat_kActionSendEmojiMessage = 7;
  //Quick Text Reply
  public static final int EmojiChat_kActionQuickReplyTextClick = 8;
  //Close Quick Text Reply
  public static final int EmojiChat_kActionCloseQuickReplyText = 9;
  //Quick Emoji Reply
  public static final int EmojiChat_kActionQuickReplyEmojiClick = 10;
  //Close Quick Emoji Reply
  public static final int EmojiChat_kActionCloseQuickReplyEmoji = 11;
  //Handle PicInPic Switch On
  public static final int EmojiChat_kActionHandlePicInPicSwitchOn = 12;
  //Handle Query PicInPic State Info
  public static final int EmojiChat_kActionHandleQueryPicInPicStateInfo = 13;
  //Set Emoji Source
  public static final int EmojiChat_kActionSetEmojiSource = 14;
  //OpenAndCloseTimerCard
  public static final int EmojiChat_kActionOpenAndCloseTimerCard = 15;
  //HideOrShowChatView
  public static final int EmojiChat_kActionHideOrShowChatView = 16;
  //MsgClicked
  public static final int EmojiChat_kActionMsgClicked = 17;
  //ShowMeetingNotice
  public static final int EmojiChat_kActionShowMeetingNotice = 18;
  //IsMsgShield
  public static final int EmojiChat_kActionIsMsgShield = 19;

  /**
   * Uses two values: 0 closes, and 1 switches between undocked and docked.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingTopbarAction {};

  //点击关闭
  public static final int ChattingTopbar_kActionCloseMenuClick = 0;
  //点击上拉/停靠
  public static final int ChattingTopbar_kActionUndockMenuClick = 1;

  /**
   * Upload stages take 0 to 4 and download stages take 5 to 10, so status <= 4 marks an upload
   * state and 5 to 10 marks a download state. The values 11 to 13 are for unrecognized, expired
   * and security-risk files, which are outside both ranges.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingChatFileTransStatus {};

  //准备上传
  public static final int Chatting_kFileStatusPrepareUpload = 0;
  //开始上传;上传中
  public static final int Chatting_kFileStatusUploading = 1;
  //暂停上传
  public static final int Chatting_kFileStatusPauseUpload = 2;
  //上传成功
  public static final int Chatting_kFileStatusUploadSuccessed = 3;
  //上传失败
  public static final int Chatting_kFileStatusUploadFailed = 4;
  //未下载
  public static final int Chatting_kFileStatusNotDownload = 5;
  //准备下载
  public static final int Chatting_kFileStatusPrepareDownload = 6;
  //下载中
  public static final int Chatting_kFileStatusDownloading = 7;
  //暂停下载
  public static final int Chatting_kFileStatusPauseDownload = 8;
  //下载成功
  public static final int Chatting_kFileStatusDownloadSuccessed = 9;
  //下载失败
  public static final int Chatting_kFileStatusDownloadFailed = 10;
  //不可识别文件
  public static final int Chatting_kFileStatusUnrecognized = 11;
  //过期文件
  public static final int Chatting_kFileStatusExpired = 12;
  //安全风险
  public static final int Chatting_kFileStatusSecurityRisk = 13;

  /**
   * Uses 1 to go to download and 2 to go to preview. No navigation is defined for 0.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingChatFilePreviewActionType {};

  //转到下载
  public static final int Chatting_kFilePreviewNavigationToDownload = 1;
  //转到预览
  public static final int Chatting_kFilePreviewNavigationToPreview = 2;

  /**
   * Uses 0 for an invalid type, then file kinds 1 to 9 with no gaps. A table of ten entries
   * indexed by value would cover every icon type.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingChatFileIconType {};

  //Invalid
  public static final int Chatting_kIconTypeInvalid = 0;
  //Word
  public static final int Chatting_kIconTypeWord = 1;
  //PPT
  public static final int Chatting_kIconTypePPT = 2;
  //Excel
  public static final int Chatting_kIconTypeExcel = 3;
  //Pdf
  public static final int Chatting_kIconTypePdf = 4;
  //Txt
  public static final int Chatting_kIconTypeTxt = 5;
  //Video
  public static final int Chatting_kIconTypeVideo = 6;
  //Mind
  public static final int Chatting_kIconTypeMind = 7;
  //Image
  public static final int Chatting_kIconTypeImage = 8;
  //Zip
  public static final int Chatting_kIconTypeZip = 9;

  /**
   * Uses 0 for the standalone in-meeting room and 1 for the waiting room.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingChattingRoomMode {};

  //MeetingRoomMode;会中独立模式
  public static final int Chatting_kChattingRoomMode_MeetingRoom = 0;
  //WaitingRoomMode;等候室
  public static final int Chatting_kChattingRoomMode_WaitingRoom = 1;

  /**
   * Runs 0 to 5 with no gaps. Add is 0 and Remove is 5, and Recall (1) and Update (4) sit between
   * them.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingUpdateType {};

  //Add, 添加
  public static final int Chatting_kUpdateType_Add = 0;
  //Recall, 撤回
  public static final int Chatting_kUpdateType_Recall = 1;
  //More, 更多
  public static final int Chatting_kUpdateType_More = 2;
  //ResetList, 清空列表（包含回到初始状态）
  public static final int Chatting_kUpdateType_Reset = 3;
  //Update, 更新
  public static final int Chatting_kUpdateType_Update = 4;
  //Remove, 移除
  public static final int Chatting_kUpdateType_Remove = 5;

  /**
   * Values go 0 to 4 and then 6 to 8, leaving 5 unassigned, so any table indexed by this value
   * needs a slot for the gap. The numbering differs from the message item types below: for
   * example, file is 8 here but 6 there.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingChatElemLayoutType {};

  //ChatElemLayoutType_Text;文本
  public static final int Chatting_kChatElemLayoutTypeText = 0;
  //ChatElemLayoutType_Face;表情
  public static final int Chatting_kChatElemLayoutTypeFace = 1;
  //ChatElemLayoutType_RedPacket;红包
  public static final int Chatting_kChatElemLayoutTypeRedPacket = 2;
  //ChatElemLayoutType_RedPacketReceipt;红包回执
  public static final int Chatting_kChatElemLayoutTypeRedPacketReceipt = 3;
  //ChatElemLayoutType_Pic;图片
  public static final int Chatting_kChatElemLayoutTypePic = 4;
  //ChatElemLayoutType_Notice;公告
  public static final int Chatting_kChatElemLayoutTypeNotice = 6;
  //ChatElemLayoutType_Card;名片
  public static final int Chatting_kChatElemLayoutTypeCard = 7;
  //ChatElemLayoutType_File;文件
  public static final int Chatting_kChatElemLayoutTypeFile = 8;

  /**
   * Runs 0 to 6 with no gaps. Mixed, at 5, is its own item type, separate from text and image.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingMsgItemType {};

  //文字
  public static final int Chatting_kMsgItemType_Text = 0;
  //表情
  public static final int Chatting_kMsgItemType_Emoji = 1;
  //链接
  public static final int Chatting_kMsgItemType_Link = 2;
  //图片
  public static final int Chatting_kMsgItemType_Image = 3;
  //名片
  public static final int Chatting_kMsgItemType_Card = 4;
  //富文本
  public static final int Chatting_kMsgItemType_Mixed = 5;
  //文件
  public static final int Chatting_kMsgItemType_File = 6;

  /**
   * Runs 1 to 41 with no gaps and no 0. The send codes are spread out: text is 1, image 2, mixed 3
   * and file 36, while resend is 21. Several file-message codes, 35 to 39, sit together near the
   * end.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetChattingAction {};

  //发送文本
  public static final int Chatting_kActionSendTextMessage = 1;
  //发送自定义图片
  public static final int Chatting_kActionSendImageMessage = 2;
  //发送图文混排
  public static final int Chatting_kActionSendMixedMessage = 3;
  //改变发送配置
  public static final int Chatting_kActionChangeSendConfig = 4;
  //上报事件日志
  public static final int Chatting_kActionLogEvent = 5;
  //关闭
  public static final int Chatting_kActionClose = 6;
  //弹出停靠
  public static final int Chatting_kActionPopDock = 7;
  //保存userinput高度
  public static final int Chatting_kActionSaveInputHeight = 8;
  //设置聊天对象
  public static final int Chatting_kActionSetPrivateChatUser = 9;
  //拉取更多历史消息列表
  public static final int Chatting_kActionGetMoreMsgList = 10;
  //旋转屏时是否showOrientationChangeToast
  public static final int Chatting_kActionGetIsShowOrientationChangeToast = 11;
  //私聊权限点击
  public static final int Chatting_kActionPrivateChatAuthorityClick = 12;
  //私密聊天与XX聊天点击
  public static final int Chatting_kActionPrivateChatSelectUserClick = 13;
  //解开会中聊天秘钥按钮点击
  public static final int Chatting_kActionGetChatKeyClick = 14;
  //会中聊天秘钥提示关闭
  public static final int Chatting_kActionChatKeyTipsClose = 15;
  //是否展示删除弹窗
  public static final int Chatting_kActionAlertClearRecord = 16;
  //红包最佳手气/领取详情
  public static final int Chatting_kActionClickRedPacketRecipient = 17;
  //点击红包卡片
  public static final int Chatting_kActionClickRedPacketCard = 18;
  //滚动到底部
  public static final int Chatting_kActionSnapToBottom = 19;
  //点击未读提示
  public static final int Chatting_kActionClickUnreadTips = 20;
  //重发
  public static final int Chatting_kActionReSendMessage = 21;
  //点击下拉菜单
  public static final int Chatting_kActionChatExtensionExpand = 22;
  //点击下拉菜单对应小项
  public static final int Chatting_kActionChatExtensionItem = 23;
  //会中聊天下载引导
  public static final int Chatting_kActionDownloadMsg = 24;
  //刷新图片下载状态
  public static final int Chatting_kActionRefreshImage = 25;
  //点击预览图片
  public static final int Chatting_kActionClickPreviewImage = 26;
  //保存图片
  public static final int Chatting_kActionSaveImageClick = 27;
  //拍照
  public static final int Chatting_kActionTakePic2Sending = 28;
  //发送图片日志
  public static final int Chatting_kActionSendImagesLog = 29;
  //安全提示是否关闭
  public static final int Chatting_kActionSecurityTipsClose = 30;
  //消息是否被屏蔽
  public static final int Chatting_kActionIsMsgShield = 31;
  //图片发送失败提示
  public static final int Chatting_kActionImageSendFailTip = 32;
  //展示通知消息
  public static final int Chatting_kActionShowMeetingNotice = 33;
  //点击打开应用消息
  public static final int Chatting_kActionClickOpenAppMsg = 34;
  //文件操作按钮点击
  public static final int Chatting_kActionOperationFileBtnClick = 35;
  //发送文件消息
  public static final int Chatting_kActionSendFileMessage = 36;
  //文件消息操作按钮点击
  public static final int Chatting_kActionFileMessageOperationBtnClick = 37;
  //文件消息卡片双击
  public static final int Chatting_kActionFileMessageCardDoubleClick = 38;
  //文件消息卡片单击
  public static final int Chatting_kActionFileMessageCardClick = 39;
  //更新绑定View显示状态
  public static final int Chatting_kActionBindViewVisible = 40;
  //公告按钮点击
  public static final int Chatting_kActionNoticeBtnClick = 41;

}
