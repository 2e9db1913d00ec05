package com.baijiayun.liveuibase.ppt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.speaklist.SwitchableType;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import kotlin.Pair;

/**
 * The pad room's courseware view as one of the room's places: it starts in the big area and swaps
 * places with the main video through the router model, like the speakers' items do.
 */
public class PadPPTView extends PPTView implements Switchable {
    private final RouterViewModel routerViewModel;
    private SwitchableStatus pptStatus = SwitchableStatus.MaxScreen;
    private boolean fullScreen;
    /** Set while the PPT leaves its place for the teacher's outside camera. */
    private boolean closingByExtCamera;
    /** Set once the outside camera holds the PPT's place. */
    private boolean closeByExtCamera;

    public PadPPTView(Context context, RouterViewModel routerViewModel) {
        super(context);
        this.routerViewModel = routerViewModel;
    }

    public SwitchableStatus getPptStatus() {
        return pptStatus;
    }

    public boolean isClosingByExtCamera() {
        return closingByExtCamera;
    }

    public void setClosingByExtCamera(boolean closingByExtCamera) {
        this.closingByExtCamera = closingByExtCamera;
    }

    public boolean getCloseByExtCamera() {
        return closeByExtCamera;
    }

    public void setCloseByExtCamera(boolean closeByExtCamera) {
        this.closeByExtCamera = closeByExtCamera;
    }

    /** Leaves the PPT's place to the outside camera (which takes it with syncPPTExtCamera). */
    public void closePPTbyExtCamera() {
        removeFromParent();
        closeByExtCamera = true;
    }

    @Override
    public SwitchableType getSwitchableType() {
        return SwitchableType.PPT;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getIdentity() {
        return "PPT";
    }

    @Override
    public SwitchableStatus getSwitchableStatus() {
        return pptStatus;
    }

    @Override
    public void setSwitchableStatus(SwitchableStatus state) {
        pptStatus = state;
    }

    @Override
    public int getPositionInParent() {
        if (getParent() == null) {
            return -1;
        }
        return ((ViewGroup) getParent()).indexOfChild(this);
    }

    private void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Takes the place of [item] and sends it to the place the PPT had.
     */
    @Override
    public void replaceVideoSync(Switchable item) {
        if (item == null || item == this) {
            return;
        }
        SwitchableStatus mine = pptStatus;
        switchToStatus(item.getSwitchableStatus(), this);
        switchToStatus(mine, item);
        if (fullScreen) {
            switchToFullScreen(false);
            item.switchToFullScreen(true);
        } else if (item.isInFullScreen()) {
            item.switchToFullScreen(false);
            switchToFullScreen(true);
        }
    }

    private static void switchToStatus(SwitchableStatus status, Switchable item) {
        switch (status) {
            case MaxScreen:
                item.switchToMaxScreen();
                break;
            case MainVideo:
                item.switchToMainScreen();
                break;
            case SpeakList:
                item.switchToSpeakList();
                break;
            default:
                break;
        }
    }

    @Override
    public void switchToMainScreen() {
        removeFromParent();
        routerViewModel.getSwitch2MainVideo().setValue(this);
        pptStatus = SwitchableStatus.MainVideo;
    }

    @Override
    public void switchToSpeakList() {
        removeFromParent();
        routerViewModel.getSwitch2SpeakList().setValue(this);
        pptStatus = SwitchableStatus.SpeakList;
    }

    @Override
    public void switchToMaxScreen() {
        removeFromParent();
        routerViewModel.getSwitch2MaxScreen().setValue(this);
        pptStatus = SwitchableStatus.MaxScreen;
    }

    /**
     * Back to the big area on this device only (when what held it went away).
     */
    public void switch2MaxScreenLocal() {
        if (fullScreen) {
            switchToFullScreen(false);
        }
        switchToMaxScreen();
    }

    @Override
    public void switchToFullScreen(boolean screen) {
        removeFromParent();
        routerViewModel.getSwitch2FullScreen().setValue(new Pair<>(screen, this));
        fullScreen = screen;
    }

    @Override
    public boolean isInFullScreen() {
        return fullScreen;
    }

    @Override
    public void switchPPTVideoSync() {
        switchPPTVideoWithoutSync();
    }

    /**
     * Swaps places with the main video.
     */
    @Override
    public void switchPPTVideoWithoutSync() {
        Switchable main = routerViewModel.getMainScreenItem();
        if (main == null || main == this) {
            return;
        }
        replaceVideoSync(main);
    }

    @Override
    public void syncPPTExtCamera(Switchable item) {
        switchToStatus(item.getSwitchableStatus(), this);
        if (item.isInFullScreen()) {
            switchToFullScreen(true);
        }
    }

    @Override
    public boolean isPlaceholderItem() {
        return false;
    }
}
