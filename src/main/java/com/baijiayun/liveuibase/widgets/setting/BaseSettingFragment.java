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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One page of the live room's settings window: shows its layout, shares the room's router model
 * with the rest of the room screen, sets itself up in init and lets go of its subscriptions in
 * dispose when its view goes.
 */
public abstract class BaseSettingFragment extends Fragment {
    protected QueryPlus $;
    protected View rootView;
    protected RouterViewModel routerViewModel;
    private final Map<String, AtomicBoolean> clickableStates = new ConcurrentHashMap<>();
    private final CompositeDisposable timerDisposables = new CompositeDisposable();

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
        timerDisposables.clear();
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
        AtomicBoolean clickable = clickableStates.get(tips);
        if (clickable == null) {
            clickable = new AtomicBoolean(true);
            clickableStates.put(tips, clickable);
        }
        if (clickable.get()) {
            clickable.set(false);
            AtomicBoolean lock = clickable;
            timerDisposables.add(Observable.timer(2, TimeUnit.SECONDS).subscribe(s -> lock.set(true)));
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
}
