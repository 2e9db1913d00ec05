package com.baijiayun.liveuibase.widgets.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * One page of the live room's settings window: shows its layout, shares the room's router model
 * with the rest of the room screen, sets itself up in init and lets go of its subscriptions in
 * dispose when its view goes.
 */
public abstract class BaseSettingFragment extends Fragment {
    protected QueryPlus $;
    protected View rootView;
    protected RouterViewModel routerViewModel;
    private final ClickThrottle clickThrottle = new ClickThrottle();

    public abstract int getLayoutId();

    public void init(@Nullable Bundle savedInstanceState) {
    }

    /** Ends the page's subscriptions. */
    public abstract void dispose();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        $ = QueryPlus.with(view);
        routerViewModel = new ViewModelProvider(requireActivity(), new BaseViewModelFactory<>(RouterViewModel::new)).get(RouterViewModel.class);
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dispose();
        clickThrottle.clear();
        super.onDestroyView();
    }

    /** Shows [message] briefly over the room screen. */
    public void showToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isClassStart() {
        return routerViewModel.liveRoom.isClassStarted();
    }

    /** Whether this device's microphone is being sent to the room. */
    public boolean isAudioAttached() {
        return routerViewModel.liveRoom.getRecorder().isAudioAttached();
    }

    public boolean isTeacherOrAssistant() {
        return routerViewModel.liveRoom.isTeacherOrAssistant();
    }

    /** Whether this student's application to speak was granted (status 2). */
    public boolean isStudentSpeakApply() {
        Integer status = routerViewModel.getSpeakApplyStatus().getValue();
        return status != null && status == 2;
    }

    public LPConstants.TemplateType getTemplateType() {
        return routerViewModel.liveRoom.getTemplateType();
    }

    public LPPartnerConfig getPartnerConfig() {
        return routerViewModel.liveRoom.getPartnerConfig();
    }

    /** Whether students are forbidden to turn the courseware's pages themselves. */
    public boolean getStudentSwitchPPTState() {
        return routerViewModel.liveRoom.getStudentSwitchPPTState();
    }

    /** Shows (true) or hides the teacher's remarks under the courseware. */
    public void setRemarksEnable(boolean enable) {
        routerViewModel.getPpt().setRemarksEnable(enable);
    }

    /**
     * The student-preview switch: position 0 (on) lets students turn the pages themselves, 1
     * forbids it.
     */
    public void switchChangePPTEnable(int checkedPosition) {
        routerViewModel.liveRoom.requestForbidStudentSwitchPPT(checkedPosition != 0);
    }

    /**
     * Per-action throttle keyed by the tip text: the first call for a key returns true and locks
     * that key for 2 seconds; calls while it is locked show the tip and return false.
     */
    public boolean checkClickable(String tips) {
        if (clickThrottle.tryClick(tips)) {
            return true;
        }
        showToastMessage(tips);
        return false;
    }

    /** Whether the screen is upright now. */
    public boolean isPortrait() {
        return DisplayUtils.isPortrait(getContext());
    }

    /** The media engine the room runs on. */
    public int getWebrtcType() {
        return routerViewModel.liveRoom.getRoomInfo().webRTCType;
    }

    /** The kind of room (one class, small groups, ...). */
    public LPConstants.LPRoomType getRoomType() {
        return routerViewModel.liveRoom.getRoomInfo().roomType;
    }

    /** Whether students are forbidden to raise their hands now. */
    public boolean getForbidRaiseHandStatus() {
        return routerViewModel.liveRoom.getForbidRaiseHandStatus();
    }

    /** Whether the whole room's chat is forbidden now. */
    public boolean getForbidStatus() {
        return routerViewModel.liveRoom.getChatVM().getForbidAllChatStatus();
    }

    /** Whether every student's microphone is forbidden now. */
    public boolean getForbidAllAudioStatus() {
        return routerViewModel.liveRoom.getForbidAllAudioStatus();
    }

    /** The ids of the users whose video is mirrored left to right now. */
    public Set<String> getHorizontalMirrorModeSet() {
        return routerViewModel.liveRoom.getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    /** The ids of the users whose video is mirrored upside down now. */
    public Set<String> getVerticalMirrorModeSet() {
        return routerViewModel.liveRoom.getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /** Forbids students to raise their hands, or lets them again. */
    public void switchForbidRaiseHand() {
        routerViewModel.liveRoom.requestForbidRaiseHand(!getForbidRaiseHandStatus());
    }

    /**
     * Forbids the whole room's chat, or allows it again; returns whether it is forbidden now (a
     * class not started yet changes nothing).
     */
    public boolean switchForbidStatus() {
        boolean forbid = !getForbidStatus();
        if (!isClassStart()) {
            return !forbid;
        }
        routerViewModel.liveRoom.getChatVM().requestForbidAllChat(forbid);
        return forbid;
    }

    /** Forbids (true) every student's microphone, or allows it again. */
    public void switchForbidAllAudio(boolean forbid) {
        if (forbid != getForbidAllAudioStatus()) {
            routerViewModel.liveRoom.requestForbidAllAudio(forbid);
        }
    }

    /** Mirrors everyone's video left to right (true) or takes the mirror off, keeping the other direction. */
    public void switchAllHorizonMirrorMode(boolean mirror) {
        routerViewModel.liveRoom.getSpeakQueueVM().updateAllMirrorMode(mirror ? 1 : 0, getVerticalMirrorModeSet().isEmpty() ? 0 : 1);
    }

    /** Mirrors everyone's video upside down (true) or takes the mirror off, keeping the other direction. */
    public void switchAllVerticalMirrorMode(boolean mirror) {
        routerViewModel.liveRoom.getSpeakQueueVM().updateAllMirrorMode(getHorizontalMirrorModeSet().isEmpty() ? 0 : 1, mirror ? 1 : 0);
    }

    /** Whether the microphone is sent as music (no noise or echo filtering). */
    public boolean isMusicModeOn() {
        return routerViewModel.liveRoom.getRecorder().isMusicModeOn();
    }

    /** Sends the microphone as music (true) or as speech again. */
    public void changeMusicMode(boolean on) {
        routerViewModel.liveRoom.getRecorder().setMusicModeOn(on);
    }

    /** Asks the room screen for its list of Bluetooth handwriting boards to connect. */
    public void showBleDialog() {
        routerViewModel.getActionShowBleDialog().setValue(kotlin.Unit.INSTANCE);
    }

    /** Whether this device's camera is being sent to the room. */
    public boolean isVideoAttached() {
        return routerViewModel.liveRoom.getRecorder().isVideoAttached();
    }

    /** Whether this user's camera is replaced by another stream (then its camera can't be turned). */
    public boolean isReplaceCamera() {
        return routerViewModel.liveRoom.getSpeakQueueVM().isReplacedUser();
    }

    /** The definition the camera is captured in now. */
    public LPConstants.LPResolutionType getVideoDefinition() {
        return routerViewModel.liveRoom.getRecorder().getVideoDefinition();
    }

    /** Captures the camera in [definition]; returns why it can't, or null when it does. */
    @Nullable
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        return routerViewModel.liveRoom.getRecorder().setCaptureVideoDefinition(definition);
    }
}
