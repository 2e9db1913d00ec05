/*
 * Base class for views in the stage list that move between the max screen, the main video slot,
 * the speak list and full screen. Each switchTo method detaches the item's view, hands the item to
 * the matching value on the RouterViewModel, then records the new status locally. The swap methods
 * take two items, exchange their statuses first, and only then move the full-screen flag so that
 * it follows the swapped positions. Taps reach showOptionDialog through a GestureDetector that
 * ignores repeat taps within one second.
 */
package com.baijiayun.liveuibase.speaklist;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.liveuibase.ppt.PadPPTView;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/*
 * 上台列表中视图的基类
 * */
public abstract class BaseSwitchItem implements Switchable {

    /**
     * Starts as None; it changes only through the switchTo methods, setSwitchableStatus and
     * exitFullScreen.
     */
    protected SwitchableStatus status = SwitchableStatus.None;
    /**
     * Kept separate from status: an item keeps its slot while full screen, and only
     * switchToFullScreen changes this flag.
     */
    public boolean fullScreen = false;
    protected SpeakItemType itemType;
    /**
     * Shared router that supplies the PPT view, the current max-screen and main items, the live
     * room, and the switch values each move is posted to.
     */
    protected RouterViewModel routerListener;
    public static final String TAG = "LPSpeakQueueViewModel";

    public BaseSwitchItem(RouterViewModel routerViewModel) {
        this.routerListener = routerViewModel;
    }

    /**
     * Does nothing when the view or its parent is null; the parent is cast to ViewGroup. An
     * Android view can have only one parent, so every switchTo method calls this before handing
     * the view on.
     */
    public void removeSwitchableFromParent(Switchable item) {
        View view = item.getView();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void registerClickEvent(View view) {
        // The detector holds the item only weakly, through ClickGestureDetector.
        GestureDetector gestureDetector = new GestureDetector(view.getContext(), new ClickGestureDetector(this));
        view.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            // Returning true consumes every touch event, so the detector sees the whole gesture
            // from down to up.
            return true;
        });
    }

    @Override
    public SwitchableStatus getSwitchableStatus() {
        return status;
    }

    @Override
    public void setSwitchableStatus(SwitchableStatus state) {
        this.status = state;
    }

    @Override
    public int getPositionInParent() {
        View view = getView();
        // Returns -1 while the view is detached, otherwise its index among its siblings.
        ViewParent parent = getView().getParent();
        if (parent == null) {
            return -1;
        }
        return ((ViewGroup) parent).indexOfChild(view);
    }

    /*
     * 与 item 交换所在位置及全屏状态
     * */
    @Override
    public void replaceVideoSync(Switchable item) {
        if (item == null) {
            return;
        }
        LPLogger.d(TAG, "this id:" + getIdentity() + ",type:" + getSwitchableType() + ",status:" + getSwitchableStatus() + "---id:" + item.getIdentity() + ",type:" + item.getSwitchableType() + ",status:" + item.getSwitchableStatus());
        // Swapping with itself re-applies its own status, which detaches the view and posts it to
        // the same slot again.
        if (item == this) {
            switchToStatus(item.getSwitchableStatus(), this);
            return;
        }
        //前者视频或者后者的视频为空位时视图进行交换
        //若为全屏时，交换后再进行全屏的值重置
        if (isPlaceholderItem() || item.isPlaceholderItem()) {
            // When either side is a placeholder, only this item moves into the other's slot, and
            // full screen is handed over inside syncSwitchStatus.
            syncSwitchStatus(item);
            return;
        }
        //取出this的状态，把item的状态赋给this
        SwitchableStatus tempItem1Status = this.status;
        switchToStatus(item.getSwitchableStatus(), this);
        //把之前取出来的状态赋给item
        switchToStatus(tempItem1Status, item);
        // Full screen follows the swap: if this was full screen, it is turned off here and turned
        // on for item, and the same applies the other way round.
        if (isInFullScreen()) {
            switchToFullScreen(false);
            item.switchToFullScreen(true);
        } else if (item.isInFullScreen()) {
            item.switchToFullScreen(false);
            switchToFullScreen(true);
        }

        //主视图切到大屏后，确保PPT在主屏位置
        if (this.getSwitchableType() == SwitchableType.MainItem && this.getSwitchableStatus() == SwitchableStatus.MaxScreen) {
            LPLogger.d(TAG, "ppt switch to main");
            Switchable ppt = routerListener.getPpt();
            if (ppt.getSwitchableStatus() != SwitchableStatus.MainVideo) {
                ppt.switchToMainScreen();
            }
        }
    }

    @Override
    public void switchToMainScreen() {
        // The order is detach, notify the router, then set status, so status describes where the
        // item has just been sent.
        removeSwitchableFromParent(this);
        routerListener.getSwitch2MainVideo().setValue(this);
        this.status = SwitchableStatus.MainVideo;
        LPLogger.d(TAG, "switchToMainScreen: " + getIdentity());
    }

    @Override
    public void switchToSpeakList() {
        removeSwitchableFromParent(this);
        routerListener.getSwitch2SpeakList().setValue(this);
        this.status = SwitchableStatus.SpeakList;
        LPLogger.d(TAG, "switchToSpeakList: " + getIdentity());
    }

    @Override
    public void switchToMaxScreen() {
        removeSwitchableFromParent(this);
        routerListener.getSwitch2MaxScreen().setValue(this);
        this.status = SwitchableStatus.MaxScreen;
        LPLogger.d(TAG, "switchToMaxScreen: " + getIdentity());
    }

    @Override
    public void switchToFullScreen(boolean screen) {
        removeSwitchableFromParent(this);
        routerListener.getSwitch2FullScreen().setValue(new Pair<>(screen, this));
        // Leaves status untouched, so an item keeps its slot while full screen.
        this.fullScreen = screen;
    }

    @Override
    public boolean isInFullScreen() {
        return this.fullScreen;
    }

    public final void exitFullScreen(Switchable item) {
        // Resets this item's status to None, not item's; callers then put the item back in a slot
        // with a switchTo call.
        setSwitchableStatus(SwitchableStatus.None);
        item.switchToFullScreen(false);
    }

    public boolean canSwitchPPTAndMainVideo() {
        //LIVE_WALL 模板下画廊布局不可切换
        if (routerListener.getLiveRoom().getTemplateType() == LPConstants.TemplateType.LIVE_WALL) {
            return routerListener.getLiveRoom().getCurrentRoomLayout() != LPConstants.RoomLayoutMode.GALLERY;
        }
        //非视频模板可以切换主屏与PPT的显示
        return routerListener.getLiveRoom().getTemplateType() != LPConstants.TemplateType.VIDEO;
    }

    @Override
    public void switchPPTVideoSync() {
        switchPPTVideoWithoutSync();
    }

    @Override
    public void switchPPTVideoWithoutSync() {
        Switchable maxScreenItem = routerListener.getMaxScreenItem();
        // Without a max-screen item there is nothing to swap with, so the error is logged and
        // nothing moves.
        if (maxScreenItem == null) {
            AliYunLogHelper.getInstance().addErrorLog("切换报错出错,ppt:" + routerListener.getPpt() + "---main:" + routerListener.getMainScreenItem());
            return;
        }
        PadPPTView ppt = routerListener.getPpt();
        switch (getSwitchableType()) {
            case MainItem:
                // The PPT goes to the main slot, and the old max-screen item goes to the speak
                // list if it is a speak item.
                switchToMainAndSpeakList(ppt, maxScreenItem);
                break;
            case SpeakItem:
                // If the old max-screen item is the main item, the PPT goes to the speak list and
                // the main item returns to the main slot; otherwise the old max item goes to the
                // speak list.
                switchSpeakAndMain(ppt, maxScreenItem);
                break;
            case PPT:
                // The old max-screen item leaves full screen and returns to the default slot for
                // its type.
                exitFullScreenAndSwitchByType(maxScreenItem);
                break;
            default:
                break;
        }
        if (fullScreen) {
            // exitFullScreen sets status to None, and switchToMaxScreen then sets it to MaxScreen.
            exitFullScreen(this);
        }
        switchToMaxScreen();
    }

    @Override
    public void syncPPTExtCamera(Switchable item) {
        // EE巡课版不同步 ppt 与摄像头的全屏
        if (routerListener.isLiveEE()) {
            return;
        }
        // This item copies item's slot, and also full screen when item is full screen.
        if (item.isInFullScreen()) {
            switchToStatus(item.getSwitchableStatus(), this);
            switchToFullScreen(true);
        } else {
            switchToStatus(item.getSwitchableStatus(), this);
        }
    }

    //按类型切回默认位置
    public final void switchByType(Switchable item) {
        // Default slots: main item to main video, speak item to speak list, PPT to max screen;
        // None does nothing.
        switch (item.getSwitchableType()) {
            case MainItem:
                item.switchToMainScreen();
                break;
            case SpeakItem:
                item.switchToSpeakList();
                break;
            case PPT:
                item.switchToMaxScreen();
                break;
            default:
                break;
        }
    }

    public final void switchToMainAndSpeakList(Switchable main, Switchable speak) {
        // 全屏状态下交换时，暂时关闭全屏标识
        if (main.isInFullScreen()) {
            // Each side leaves full screen before it moves, so the full-screen value never carries
            // an item that is being moved to another slot.
            exitFullScreen(main);
        }
        main.switchToMainScreen();

        if (speak.getSwitchableType() == SwitchableType.SpeakItem) {
            if (speak.isInFullScreen()) {
                exitFullScreen(speak);
            }
            speak.switchToSpeakList();
        }
    }

    public final void switchSpeakAndMain(Switchable main, Switchable speak) {
        if (speak.getSwitchableType() == SwitchableType.MainItem) {
            if (main.isInFullScreen()) {
                exitFullScreen(main);
            }
            main.switchToSpeakList();

            if (speak.isInFullScreen()) {
                exitFullScreen(speak);
            }
            speak.switchToMainScreen();
        } else {
            if (speak.isInFullScreen()) {
                exitFullScreen(speak);
            }
            speak.switchToSpeakList();
        }
    }

    public final void exitFullScreenAndSwitchByType(Switchable item) {
        if (item.isInFullScreen()) {
            exitFullScreen(item);
        }
        switchByType(item);
    }

    @Override
    public boolean isPlaceholderItem() {
        return false;
    }

    public final void switchToStatus(SwitchableStatus status, Switchable item) {
        // A None status matches no case, so the item is left where it is.
        switch (status) {
            case MaxScreen:
                item.switchToMaxScreen();
                LPLogger.d(TAG, "addMax,id:" + item.getIdentity());
                break;
            case MainVideo:
                item.switchToMainScreen();
                LPLogger.d(TAG, "addMain,id:" + item.getIdentity());
                break;
            case SpeakList:
                item.switchToSpeakList();
                LPLogger.d(TAG, "addSpeak,id:" + item.getIdentity());
                break;
        }
    }

    public final void syncSwitchStatus(Switchable item) {
        // Only this item moves. In the SpeakList case it stays where it is and only a log line is
        // written.
        switch (item.getSwitchableStatus()) {
            case MainVideo:
                LPLogger.d(TAG, "id:" + getIdentity() + ",switch to main,type:" + getSwitchableType());
                this.switchToMainScreen();
                break;
            case MaxScreen:
                LPLogger.d(TAG, "id:" + getIdentity() + ",switch to max,type:" + getSwitchableType());
                this.switchToMaxScreen();
                break;
            case SpeakList:
                LPLogger.d(TAG, "presenter switch2SpeakList");
                break;
        }
        //若为全屏时，交换后再进行全屏的值重置
        if (this.isInFullScreen()) {
            this.switchToFullScreen(false);
            item.switchToFullScreen(true);
        } else if (item.isInFullScreen()) {
            item.switchToFullScreen(false);
            this.switchToFullScreen(true);
        }
        //当前为真实视频，对方为占位视图
        if (!isPlaceholderItem() && item.isPlaceholderItem()) {
            //均非全屏时，占位视图切到主屏
            if (!isInFullScreen() && !item.isInFullScreen()) {
                item.switchToMainScreen();
            }
            //当前在大屏时，PPT切到主屏
            Switchable ppt = routerListener.getPpt();
            if (this.getSwitchableStatus() == SwitchableStatus.MaxScreen) {
                ppt.switchToMainScreen();
            }
        }

    }


    public abstract void showOptionDialog();

    /**
     * The view's touch listener keeps this detector alive, and the weak reference keeps that chain
     * from holding the item itself.
     */
    public static class ClickGestureDetector extends GestureDetector.SimpleOnGestureListener {
        public WeakReference<BaseSwitchItem> itemRef;
        public Disposable tapDisposable;

        public ClickGestureDetector(BaseSwitchItem item) {
            itemRef = new WeakReference<>(item);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            BaseSwitchItem item = itemRef.get();
            // Once the item has been collected, any pending debounce timer is disposed and the tap
            // is ignored.
            if (item == null) {
                RxUtils.dispose(tapDisposable);
                return false;
            }
            if (isDebouncing()) {
                return false;
            }
            // The dialog opens unless the item is on the max screen and not full screen.
            if (item.getSwitchableStatus() != SwitchableStatus.MaxScreen || item.isInFullScreen()) {
                item.showOptionDialog();
            }
            return true;
        }

        /**
         * 防抖处理：一秒内的重复点击返回 true。
         */
        public final boolean isDebouncing() {
            // The first tap starts a one-second timer that disposes itself when it fires; until
            // then, later taps return true. For example, taps at 0 s and 0.4 s let only the first
            // through, and a tap at 1.2 s is accepted.
            if (tapDisposable == null || tapDisposable.isDisposed()) {
                tapDisposable = Observable.timer(1, TimeUnit.SECONDS).subscribe(it -> RxUtils.dispose(tapDisposable));
                return false;
            } else {
                return true;
            }
        }
    }
}
