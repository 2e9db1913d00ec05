/*
 * Runs the bottom message-input dialog of the live chat: it wires the text box, send button,
 * emoji, picture, private-chat and quick-reply controls and hands every send to the presenter. The
 * presenter must be set through setPresenter before init runs, since init queries it at once.
 * Typed text passes a length filter and an "@" filter, and sending chooses between text and
 * single-emoji paths, each routed to private or public chat and carrying any quoted reference and
 * @-mentioned users. The emoji panel and the private-chat user list are child panels tracked by
 * emojiFragment2 and privateChatUsersFragment, and each toggle closes the other panel or the soft
 * keyboard first. Quick-reply tap counts are read from shared preferences in init, merged with the
 * presenter's list, shown sorted by count and written back in onDestroy.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.BaseMessageSendFragment;
import com.baijiayun.livebase.widgets.emoji.EmojiFragment;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChooseAtUserDialog;
import com.baijiayun.liveuibase.chat.LengthFilter;
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersDialogFragment;
import com.baijiayun.liveuibase.widgets.chat.MsgEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dialog view for MessageSendContract; the presenter decides what may be sent and calls back into
 * the show methods to update the panels.
 */
public class MessageSendFragment extends BaseMessageSendFragment implements MessageSendContract.View {
    /**
     * Assigned in setPresenter and set to null in onDestroy, so no callback may use it after the
     * fragment is destroyed.
     */
    public MessageSendContract.Presenter presenter;
    /**
     * Non-null only while the private-chat user list is attached to dialog_private_chat_users; the
     * toggles use it to know which panel is open.
     */
    public ChatUsersDialogFragment privateChatUsersFragment;
    /**
     * Checked with privateChatUsersFragment by the panel toggles; when non-null the emoji panel
     * counts as open.
     */
    public EmojiFragment emojiFragment2;
    /**
     * One-shot flag: when true, init opens the private-chat user chooser instead of focusing the
     * text box, then resets it.
     */
    public boolean autoChoosePrivateChatUser = false;
    /**
     * Text to prefill into the box on init; an empty string leaves the box untouched.
     */
    public String enterMessage = "";
    public static final String QUICK_REPLY_PREFS_NAME = "live_ui_quick_reply";
    /**
     * Quick-reply text mapped to the number of times it was tapped; it drives display order and is
     * the state saved to QUICK_REPLY_PREFS_NAME.
     */
    public Map<String, Integer> quickReplyCounts;

    public static final String AT_SYMBOL = "@";
    /**
     * Length cap for non-student users; students get the partner-configured limit instead.
     */
    public static final int MAX_MESSAGE_LENGTH = 400;
    /**
     * Effective cap set in initEditText; it feeds the LengthFilter and clamps the cursor when a
     * quick reply is inserted.
     */
    public int maxMessageLength;


    /**
     * Opens a single-image album picker in landscape, tinted with the theme's product color; the
     * picked image's path goes straight to presenter.sendPicture without cropping.
     */
    private void openPictureAlbum(View v) {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .setMainElementsColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
        BJCommonImageCropHelper.openImageSingleAblum(contextReference, BJCommonImageCropHelper.PhotoCropType.None, builder.build(), image -> {
            presenter.sendPicture(image.path);
            return null;
        });
    }

    public static MessageSendFragment newInstance() {
        return new MessageSendFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_dialog_message_send;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
        // Views must be bound to the base-class fields first, because the later visibility,
        // listener and panel setup all work on them.
        hideTitleBar();
        tvSend = (TextView) $.id(R.id.dialog_message_send_btn).view();
        etMsgSend = (EditText) $.id(R.id.dialog_message_send_et).view();
        ivChatEmoji = (ImageView) $.id(R.id.dialog_message_emoji).view();
        setEmojiContainer((FrameLayout) $.id(R.id.dialog_message_send_emoji).view());

        // Without whisper support the private-chat button and its divider are hidden, so
        // showPrivateChatChange only runs when the button exists.
        if (presenter.isLiveCanWhisper()) {
            showPrivateChatChange();
        } else {
            $.id(R.id.dialog_private_chat_btn).gone();
            $.id(R.id.dialog_interval_line).gone();
        }

        $.id(R.id.dialog_message_send_pic).clicked(v -> openPictureAlbum(v));

        if (presenter.canSendPicture()) {
            $.id(R.id.dialog_message_send_pic).visible();
        } else {
            $.id(R.id.dialog_message_send_pic).gone();
        }

        $.id(R.id.dialog_message_send_container).background(createSendBackground());


        $.id(R.id.dialog_private_chat_btn).clicked(v -> presenter.choosePrivateChatUser());

        // The send button starts disabled; the text watcher from getTextWatcher enables it once
        // the box holds any text.
        $.id(R.id.dialog_message_send_btn).enable(false);

        // Opening the user chooser at once is used instead of focusing the box, so the keyboard
        // and the panel do not compete on first show.
        if (autoChoosePrivateChatUser) {
            presenter.choosePrivateChatUser();
            autoChoosePrivateChatUser = false;
        } else {
            $.id(R.id.dialog_message_send_et).view().requestFocus();
        }

        if (!TextUtils.isEmpty(enterMessage)) {
            EditText editText = (EditText) $.id(R.id.dialog_message_send_et).view();
            // Posted so the prefill runs after the current setup pass; the cursor is then placed
            // at the end of the inserted text.
            editText.post(() -> {
                editText.setText(enterMessage);
                editText.setSelection(enterMessage.length());
            });
        }

        // Every stored entry is read as a tap count; the cast relies on onDestroy writing only int
        // values to this file.
        SharedPreferences quickReplyPreferences = contextReference.getSharedPreferences(QUICK_REPLY_PREFS_NAME, Context.MODE_PRIVATE);
        if (quickReplyPreferences == null) quickReplyCounts = new HashMap<>();
        else quickReplyCounts = (Map<String, Integer>) quickReplyPreferences.getAll();

        // The answer comes back through setChatQuickReplyList, which reconciles it with the counts
        // just loaded.
        presenter.getChatQuickReplyList();
        initReferenceView();
    }


    /**
     * Listens to two router LiveData streams for mention picks: getAtUser inserts a mention span
     * directly, while getChooseAtUser answers the dialog opened by typing "@". Each value is reset
     * to null after use, and the null check makes that reset a no-op, so one pick inserts exactly
     * one span.
     */
    public final void observeAtUserSelection() {
        presenter.getRouter().getAtUser().observe(this, onlineUserModel -> {
            if (onlineUserModel != null) {
                // The span text is the user's name followed by a tab, with the model holding name
                // and number so the send path can report whom the message mentions.
                LPMessageAtUserModel atUserModel = new LPMessageAtUserModel(onlineUserModel.getName(), onlineUserModel.getNumber());
                ((MsgEditText) etMsgSend).addAtSpan(AT_SYMBOL, onlineUserModel.getName() + "\t", atUserModel);
                presenter.getRouter().getAtUser().setValue(null);
            }
        });
        presenter.getRouter().getChooseAtUser().observe(this, onlineUserModel -> {
            if (onlineUserModel != null) {
                LPMessageAtUserModel atUserModel = new LPMessageAtUserModel(onlineUserModel.getName(), onlineUserModel.getNumber());
                // The "@" the user typed stays in the text because the input filter passes it
                // through, so it is removed here before addAtSpan adds its own symbol.
                UtilsKt.deleteLastChar(etMsgSend);
                ((MsgEditText) etMsgSend).addAtSpan(AT_SYMBOL, onlineUserModel.getName() + "\t", atUserModel);
                presenter.getRouter().getChooseAtUser().setValue(null);
                // The keyboard is reshown after 500 ms so the chooser dialog has time to close;
                // the guard skips this when the activity is gone or finishing.
                etMsgSend.postDelayed(() -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(etMsgSend, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initReferenceView() {
        View referenceView = $.id(R.id.layout_reference).view();
        QueryPlus queryPlus = QueryPlus.with(referenceView);
        referenceView.setBackground(new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_bg_color))
                .build());
        // Consuming every touch keeps taps on the bar from reaching the views beneath it.
        referenceView.setOnTouchListener((v, event) -> true);
        // Clearing the model is enough to close the bar, because the observer below hides it on
        // null.
        queryPlus.id(R.id.close_iv).clicked(v -> presenter.getRouter().getReferenceModel().setValue(null));
        ((TextView) queryPlus.id(R.id.content_tv).view()).setMaxLines(presenter.getRouter().isLiveEE() ? 2 : 1);
        ((TextView) queryPlus.id(R.id.content_tv).view()).setEllipsize(TextUtils.TruncateAt.END);
        // The value is a pair of quoted message and display text; while a quote is active the
        // private-chat button is disabled, so a quoted reply stays a public message.
        presenter.getRouter().getReferenceModel().observe(this, r -> {
            if (r != null && r.getFirst() != null) {
                $.id(R.id.dialog_private_chat_btn).enable(false);
                $.id(R.id.layout_reference).visibility(View.VISIBLE);
                queryPlus.id(R.id.name_tv).text(r.getFirst().from.name);
                queryPlus.id(R.id.content_tv).text(r.getSecond() == null ? "" : r.getSecond());
            } else {
                $.id(R.id.dialog_private_chat_btn).enable(true);
                $.id(R.id.layout_reference).visibility(View.GONE);
            }

        });

        // Mention handling is registered only when the room allows users to @ each other;
        // otherwise typed "@" and picks are ignored here.
        if (presenter.getRouter().getLiveRoom().getChatVM().enableUserAtUser()) {
            observeAtUserSelection();
        }
    }

    @Override
    public void initEmojiView() {
        // The emoji button goes through the presenter instead of toggling the panel locally.
        $.id(R.id.dialog_message_emoji).clicked(v -> presenter.chooseEmoji());
    }

    @Override
    public void initEditText() {
        super.initEditText();
        // 软键盘顶起
        $.id(R.id.dialog_message_send_et).view().postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        // Tapping the box closes whichever panel is open, the user list taking priority, and then
        // shows the keyboard if the input method is not active.
        $.id(R.id.dialog_message_send_et).clicked(v -> {
            if (privateChatUsersFragment != null) {
                $.id(R.id.dialog_private_chat_users).gone();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(privateChatUsersFragment);
                transaction.commitNowAllowingStateLoss();
                privateChatUsersFragment = null;
            } else if (emojiFragment2 != null) {
                hideEmojiFragment();
            }
            InputMethodManager inputManager = null;
            if (getActivity() != null) {
                inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (inputManager != null && !inputManager.isActive()) {
                inputManager.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Students get the partner-configured limit floored at 1, so a configured 0 yields 1; all
        // other user types get MAX_MESSAGE_LENGTH.
        if (presenter.getRouter().liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student) {
            maxMessageLength = Math.max(1, presenter.getRouter().liveRoom.getPartnerConfig().messageStudentSendMax);
        } else
            maxMessageLength = MAX_MESSAGE_LENGTH;

        // typing "@" opens the user picker when @-mentions are allowed
        etMsgSend.setFilters(new InputFilter[]{new LengthFilter(getContext(), maxMessageLength), (source, start, end, dest, dstart, dend) -> {
            // Fires only when the inserted text is exactly "@", as one keystroke, and only outside
            // private chat with mentions enabled; the source is returned unchanged, so the "@" is
            // still inserted and later removed when a user is picked.
            if (TextUtils.equals(source, AT_SYMBOL) && (presenter.getRouter().getPrivateChatUser().getValue() == null && presenter.getRouter().getLiveRoom().getChatVM().enableUserAtUser())) {
                showAtUserDialog();
            }
            return source;
        }});

        // The keyboard's send action reuses the button's enabled state, so an empty box sends
        // nothing; returning true consumes every editor action.
        etMsgSend.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if ($.id(R.id.dialog_message_send_btn).view().isEnabled())
                    sendCurrentMessage();
            }
            return true;
        });
        // The hint falls back to the generic prompt when the partner config gives no chat-tab
        // title, otherwise it embeds that title.
        String hintText = "";
        if (TextUtils.isEmpty(presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle)) {
            hintText += getString(R.string.live_input_chat);
        } else {
            hintText += getString(R.string.live_input_chat_1, presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle);
        }
        etMsgSend.setHint(hintText);
    }

    /**
     * Opens the mention chooser only when the online-user view model's private user list is
     * non-empty.
     */
    public final void showAtUserDialog() {
        if (presenter.getRouter().getLiveRoom().getOnlineUserVM().getPrivateUser().isEmpty()) {
            return;
        }
        ChooseAtUserDialog chooseAtUserDialog = new ChooseAtUserDialog();
        chooseAtUserDialog.show(getChildFragmentManager(), "ChooseAtUserDialog");
    }

    /**
     * Builds the rounded, stroked container background for the enabled and disabled states; when
     * the fragment is detached it returns an empty drawable with no states.
     */
    public final Drawable createSendBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (getContext() == null) return stateListDrawable;
        stateListDrawable.addState(new int[]{+android.R.attr.state_enabled},//enable
                new DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_bg_color))
                        .cornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                        .strokeColor(ContextCompat.getColor(getContext(), R.color.base_bg_stroke))
                        .strokeWidth(1)
                        .build());

        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},//disable
                new DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_bg_color))
                        .cornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                        .strokeColor(ContextCompat.getColor(getContext(), R.color.base_bg_stroke))
                        .strokeWidth(1)
                        .build());

        return stateListDrawable;
    }

    @Override
    public void initSendTextView() {
        // The send button shows no text and uses the send_btn drawable as its whole look.
        $.id(R.id.dialog_message_send_btn).clicked(v -> {
            sendCurrentMessage();
        });
        $.id(R.id.dialog_message_send_btn).text("");
        $.id(R.id.dialog_message_send_btn).background(ContextCompat.getDrawable(contextReference, R.drawable.send_btn));
    }

    /**
     * Sends the box content by one of four routes. An all-forbidden room blocks sending unless
     * whispering to the teacher or secret-message mode is allowed. For example, with all
     * forbidden, whisper-to-teacher allowed and secret mode off, the first check passes, but a
     * public send is then stopped by the second check while a private one goes through.
     */
    public final void sendCurrentMessage() {
        if (presenter.isAllForbidden() && !presenter.canWisperTeacherInForbidAllMode() && !presenter.useSecretMsgSendForbid()) {
            showToast(getString(R.string.live_forbid_send_message));
            dismissAllowingStateLoss();
            return;
        }

        Set<LPMessageAtUserModel> atUserSet = ((MsgEditText) etMsgSend).getAtUserList();
        // A non-null result means the trimmed text is a single expression, which is then sent as
        // an emoji in the form "[key]" instead of plain text.
        LPExpressionModel emojiModel = presenter.getSingleEmoji(etMsgSend.getText().toString().trim());
        if (emojiModel == null) {
            if (presenter.isPrivateChat()) {
                presenter.sendMessageToUser(((EditText) $.id(R.id.dialog_message_send_et).view()).getEditableText().toString());
            } else {

                if (presenter.isAllForbidden() && !presenter.useSecretMsgSendForbid()) {
                    showToast(getString(R.string.live_forbid_send_message));
                    dismissAllowingStateLoss();
                    return;
                }
                LPMessageReferenceModel referenceModel = presenter.getRouter().getReferenceModel().getValue() != null ? presenter.getRouter().getReferenceModel().getValue().getFirst() : null;
                presenter.sendMessage(etMsgSend.getEditableText().toString(), referenceModel, atUserSet);
            }
            // Only the text path closes the dialog here; the emoji path leaves it open.
            dismissAllowingStateLoss();
        } else {
            Object tag = etMsgSend.getTag();
            // An expression model stored in the box's tag is preferred over the lookup result when
            // their name or key matches.
            if (tag instanceof LPExpressionModel && tag != emojiModel) {
                LPExpressionModel mode = (LPExpressionModel) tag;
                if (TextUtils.equals(mode.name, emojiModel.name) || TextUtils.equals(mode.key, emojiModel.key))
                    emojiModel = mode;
            }
            if (presenter.isPrivateChat()) {
                presenter.sendEmojiToUser("[" + emojiModel.getKey() + "]");
            } else {
                if (presenter.isAllForbidden() && !presenter.useSecretMsgSendForbid()) {
                    showToast(getString(R.string.live_forbid_send_message));
                    dismissAllowingStateLoss();
                    return;
                }
                LPMessageReferenceModel referenceModel = presenter.getRouter().getReferenceModel().getValue() != null ? presenter.getRouter().getReferenceModel().getValue().getFirst() : null;
                presenter.sendEmoji("[" + emojiModel.getKey() + "]", referenceModel, atUserSet);
            }
        }
        // Clearing the quote and the tag happens only after a send; the early returns above keep
        // both.
        presenter.getRouter().getReferenceModel().setValue(null);
        etMsgSend.setTag(null);
    }


    @Override
    public void showEmojiPanel() {
        if (emojiFragment2 == null && privateChatUsersFragment == null) {
            InputMethodManager inputManager = null;
            if (getActivity() != null) {
                inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (inputManager != null && inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
            }
            contentView.postDelayed(() -> showEmojiFragment(), 100);
        } else {
            if (privateChatUsersFragment != null) {
                InputMethodManager inputManager = null;
                if (getActivity() != null) {
                    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputManager != null && inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
                }
                $.id(R.id.dialog_private_chat_users).gone();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(privateChatUsersFragment);
                // Committing synchronously keeps the fragment manager in step with the field being
                // set to null on the next line.
                transaction.commitNowAllowingStateLoss();
                privateChatUsersFragment = null;
                showEmojiFragment();
            } else {
                $.id(R.id.dialog_message_send_emoji).gone();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(emojiFragment2);
                transaction.commitNowAllowingStateLoss();
                emojiFragment2 = null;
                InputMethodManager inputManager = null;
                if (getActivity() != null) {
                    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputManager != null) {
                    inputManager.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }


    @Override
    public void showPrivateChatUserPanel() {
        if (presenter.isLiveCanWhisper()) {
            if (privateChatUsersFragment == null && emojiFragment2 == null) {
                InputMethodManager inputManager = null;
                if (getActivity() != null) {
                    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputManager != null && inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
                }
                contentView.postDelayed(() -> {
                    // The view may be torn down during the 100 ms delay, so the panel is not
                    // attached when the query helper is gone.
                    if ($ == null) return;
                    $.id(R.id.dialog_private_chat_users).visible();
                    privateChatUsersFragment = new ChatUsersDialogFragment();
                    // In private chat the list is told the current target so it can mark that
                    // user.
                    if (presenter.isPrivateChat()) {
                        privateChatUsersFragment.initPrivateChatLabel(presenter.getPrivateChatUser());
                    }
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.dialog_private_chat_users, privateChatUsersFragment);
                    transaction.commitNowAllowingStateLoss();
                }, 100);
            } else if (emojiFragment2 != null) {
                InputMethodManager inputManager = null;
                if (getActivity() != null) {
                    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputManager != null && inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
                }
                hideEmojiFragment();
                $.id(R.id.dialog_private_chat_users).visible();
                privateChatUsersFragment = new ChatUsersDialogFragment();
                if (presenter.isPrivateChat()) {
                    privateChatUsersFragment.initPrivateChatLabel(presenter.getPrivateChatUser());
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.dialog_private_chat_users, privateChatUsersFragment);
                transaction.commitNowAllowingStateLoss();
            } else {
                $.id(R.id.dialog_private_chat_users).gone();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(privateChatUsersFragment);
                transaction.commitNowAllowingStateLoss();
                privateChatUsersFragment = null;
                InputMethodManager inputManager = null;
                if (getActivity() != null) {
                    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputManager != null && !inputManager.isActive()) {
                    inputManager.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    @Override
    public void showPrivateChatChange() {
        if (!presenter.isLiveCanWhisper()) {
            return;
        }
        if (presenter.isPrivateChat()) {
            ((EditText) $.id(R.id.dialog_message_send_et).view()).setHint(getString(R.string.private_chat) + UtilsKt.getEncodePhoneNumber(presenter.getPrivateChatUser().getName()));
            $.id(R.id.dialog_private_chat_btn).view().setSelected(true);
            ((TextView) $.id(R.id.dialog_private_chat_btn).view()).setTextColor(getResources().getColor(R.color.base_white));
        } else {
            String hintText = "";
            if (TextUtils.isEmpty(presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle)) {
                hintText += getString(R.string.live_input_chat);
            } else {
                hintText += getString(R.string.live_input_chat_1, presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle);
            }
            ((EditText) $.id(R.id.dialog_message_send_et).view()).setHint(hintText);
            $.id(R.id.dialog_private_chat_btn).view().setSelected(false);
            ((TextView) $.id(R.id.dialog_private_chat_btn).view()).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_assistant_text_color));
        }
    }

    @Override
    public void showMessageSuccess() {
        // Clearing the box before closing keeps the sent text from reappearing.
        $.id(R.id.dialog_message_send_et).text("");
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // The prefs file is cleared and rewritten, so replies dropped in setChatQuickReplyList
        // also vanish from storage; quickReplyCounts must already have been loaded in init.
        super.onDestroy();
        presenter = null;
        SharedPreferences.Editor editor = getContext().getSharedPreferences(QUICK_REPLY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        for (Map.Entry<String, Integer> entry : quickReplyCounts.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means the next panel toggle starts from the no-panel state
        // instead of removing a fragment from a destroyed view.
        if (privateChatUsersFragment != null) {
            privateChatUsersFragment = null;
        }
    }

    @Override
    public void onPictureSend() {
        dismissAllowingStateLoss();
    }

    @Override
    public void setPresenter(MessageSendContract.Presenter presenter) {
        // The base class keeps its own presenter reference, so both must be set.
        super.setBasePresenter(presenter);
        this.presenter = presenter;
    }

    @Override
    public void setWindowParams(@NonNull WindowManager.LayoutParams params) {
        super.setWindowParams(params);
        // Replaces the window animation set by the base class with the send-dialog slide style.
        params.windowAnimations = R.style.BJYBaseSendMsgDialogAnim;
    }

    @NonNull
    @Override
    public SimpleTextWatcher getTextWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text, even only spaces, enables the send button.
                $.id(R.id.dialog_message_send_btn).enable(!TextUtils.isEmpty(s));
            }
        };
    }

    @Nullable
    @Override
    public Drawable getEmojiIcon() {
        return ContextCompat.getDrawable(contextReference, R.drawable.live_ic_emotion);
    }

    @Nullable
    @Override
    public Drawable getKeyboardIcon() {
        return ContextCompat.getDrawable(contextReference, R.drawable.live_ic_emotion);
    }

    @Nullable
    @Override
    public List<LPExpressionModel> getEmojiList() {
        // The emoji panel lists every expression the live room holds.
        return presenter.getRouter().liveRoom.getExpressions();
    }

    public void setEnterMessage(String enterMessage) {
        this.enterMessage = enterMessage;
    }

    public void setAutoChoosePrivateChatUser(boolean autoChoosePrivateChatUser) {
        this.autoChoosePrivateChatUser = autoChoosePrivateChatUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume reorders the replies by the counts changed by taps since the last
        // render.
        refreshQuickReplies();
    }

    @Override
    public void setChatQuickReplyList(List<String> quickReplyList) {
        // Makes the counts match the given list: new replies start at 0 and stored ones missing
        // from the list are dropped. For example, stored {a=3, b=1} with the list [b, c] becomes
        // {b=1, c=0}. An empty result hides the quick-reply row and its divider.
        for (String quickReply : quickReplyList) {
            if (!quickReplyCounts.containsKey(quickReply)) {
                quickReplyCounts.put(quickReply, 0);
            }
        }
        List<String> keyToRemove = new ArrayList<>();
        for (String key : quickReplyCounts.keySet()) {
            if (!quickReplyList.contains(key)) keyToRemove.add(key);
        }
        for (String key : keyToRemove) {
            quickReplyCounts.remove(key);
        }
        if (quickReplyCounts.isEmpty()) {
            $.id(R.id.dialog_quick_reply_sclv).gone();
            $.id(R.id.dialog_divider_line).gone();
            return;
        }
        $.id(R.id.dialog_quick_reply_sclv).visible();
        $.id(R.id.dialog_divider_line).visible();
        refreshQuickReplies();
    }

    public final void refreshQuickReplies() {
        // Rebuilds the whole row, highest tap count first; ties follow the map's iteration order.
        if (!quickReplyCounts.isEmpty()) {
            List<Map.Entry<String, Integer>> entryList = new ArrayList<>(quickReplyCounts.entrySet());
            Collections.sort(entryList, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
            ((LinearLayout) $.id(R.id.dialog_quick_reply_container).view()).removeAllViews();
            for (Map.Entry<String, Integer> entry : entryList) {
                TextView textView = new TextView(getContext());
                textView.setMaxLines(1);
                textView.setMaxEms(20);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor("#FF999999"));
                textView.setText(entry.getKey());
                textView.setBackground(ContextCompat.getDrawable(contextReference, R.drawable.bjy_bg_chat_quick_reply));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixel values, not density-scaled.
                params.setMargins(20, 0, 20, 0);
                textView.setPadding(11, 4, 11, 4);
                textView.setOnClickListener(v -> {
                    EditText editText = (EditText) $.id(R.id.dialog_message_send_et).view();
                    editText.post(() -> {
                        editText.setText(textView.getText());
                        // The cursor is clamped to maxMessageLength because the length filter may
                        // cut a long reply short.
                        editText.setSelection(Math.min(maxMessageLength, textView.getText().length()));
                    });
                    // Counts change only in memory here; the new order shows on the next rebuild
                    // and is saved in onDestroy. For example, a reply at 2 becomes 3.
                    int count = quickReplyCounts.get(textView.getText()) + 1;
                    quickReplyCounts.put((String) textView.getText(), count);
                });
                ((LinearLayout) $.id(R.id.dialog_quick_reply_container).view()).addView(textView, params);
            }
        }
    }
}
