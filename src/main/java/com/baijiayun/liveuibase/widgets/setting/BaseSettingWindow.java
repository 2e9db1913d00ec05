/*
 * Builds a classroom settings popup: a row of tab labels above one content area that holds a
 * single settings page at a time. The constructor runs subclass data setup and then wires the
 * tabs. Each tab click inflates that tab's layout into the shared container and passes it to an
 * init method; camera, mic, PPT and room-control pages are filled by subclasses, while beauty and
 * the handwriting/music page are filled here. All room state is read and written through the
 * presenter, which onCreateContentView gets from initPresenter and setPresenter can replace.
 * onMirrorModeChange and setWhichCameraEnable are contract callbacks that update controls on pages
 * already built.
 */
package com.baijiayun.liveuibase.widgets.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseTitleWindow;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

import java.util.List;
import java.util.Set;

/**
 * 教室-系统设置弹窗，负责UI展示及绑定视图
 */
public abstract class BaseSettingWindow extends BaseTitleWindow implements BaseSettingContract.BaseSettingView {

    /**
     * Told the new music mode state after a toggle passes the click throttle and the presenter has
     * switched the mode.
     */
    public interface MusicModeChangeListener {
        void onMusicModeChange(boolean isOn);
    }


    /**
     * Wrappers around each tab's inflated page. Each is replaced every time its tab is shown, so
     * an older wrapper points at views already removed from settingContainer. Each one stays null
     * until its tab is first shown; initView shows the camera tab.
     */
    protected QueryPlus $camera, $mic, $ppt, $other, $beauty, $roomControl;
    protected Context context;
    /**
     * Holds only the page of the current tab, because every show*Tab method empties it before
     * inflating.
     */
    public ViewGroup settingContainer;
    public QueryPlus navigation;
    public ClipboardManager clipboardManager;
    /**
     * The tab label currently highlighted. The show*Tab methods read it to un-highlight the
     * previous tab, and the click handlers update it afterwards.
     */
    public TextView selectedTab;

    /**
     * Last non-null mirror state received in onMirrorModeChange, used to compare against the next
     * update.
     */
    public LPMirrorModeModel mirrorModeModel = new LPMirrorModeModel();
    //防止频繁点击
    public final ClickThrottle clickThrottle = new ClickThrottle();
    /**
     * Called without a null check when music mode changes, so it must be set before the user can
     * flip the music switch.
     */
    public MusicModeChangeListener musicModeChangeListener;

    protected BaseSettingContract.BaseSettingPresenter presenter;

    protected SettingSwitch beautySwitch;
    public AppCompatImageView beautyIcon, whitenessIcon;
    public AppCompatSeekBar beautySeekBar, whitenessSeekBar;

    /**
     * Static, so the chosen levels are shared by every settings window in the process and survive
     * rebuilding the beauty page. They are written only after the presenter accepts a new level.
     */
    public static float lastBeautyLevel = 0.5f;
    public static float lastWhitenessLevel = 0.5f;

    /**
     * initView reads the presenter and clipboardManager, so both must already be set when it runs,
     * by onCreateContentView or setPresenter.
     */
    public BaseSettingWindow(Context context) {
        super(context);
        allowTouch = true;
        this.context = context;
        setTitle(getString(R.string.bjy_base_setting_title));

        // Runs before initView, so data a subclass prepares here is ready when the first camera
        // page is built.
        initChildData();

        initView();

    }

    /**
     * Switching off clears the icons' selected state, which shows their "off" drawables from the
     * state lists built in initBeautyContainer. It also disables both seekbars and gives them a
     * transparent thumb, so only the track remains visible.
     */
    private void setBeautyControlsEnabled(boolean isChecked) {
        whitenessIcon.setSelected(isChecked);
        beautyIcon.setSelected(isChecked);
        beautySeekBar.setEnabled(isChecked);
        whitenessSeekBar.setEnabled(isChecked);
        if (isChecked){
            beautySeekBar.setThumb(AppCompatResources.getDrawable(context,R.drawable.bjy_base_seekbar_thumb));
            whitenessSeekBar.setThumb(AppCompatResources.getDrawable(context,R.drawable.bjy_base_seekbar_thumb));
        }else {
            beautySeekBar.setThumb(new ColorDrawable(0));
            whitenessSeekBar.setThumb(new ColorDrawable(0));
        }
    }


    @Override
    public void setEnableBeauty(boolean enableBeauty) {
        // Writes straight into the live room's partner config rather than local state, so other
        // readers of that config see the change.
        presenter.getLiveRoom().getPartnerConfig().enableBeauty = enableBeauty;
    }

    private void updateBeautyTabVisibility() {
        // The beauty tab is shown only when the presenter reports a webrtc type of 3 or more;
        // otherwise it is removed from the layout entirely.
        if (presenter.getWebrtcType() >= 3) {
            navigation.id(R.id.bjy_base_setting_type_beauty).visible();
        } else {
            navigation.id(R.id.bjy_base_setting_type_beauty).gone();
        }
    }

    private void initView() {


        settingContainer = (ViewGroup) $.id(R.id.fl_setting_container).view();
        ViewGroup navigationContainer = (ViewGroup) $.id(R.id.fl_navigation_container).view();
        // The navigation container is emptied first, so the navigation layout is never inflated
        // into it twice.
        navigationContainer.removeAllViews();
        // With a non-null root, LayoutInflater.inflate attaches the layout and returns the root
        // itself. navigation therefore wraps navigationContainer, and its id lookups search the
        // tab labels inside it.
        navigation = QueryPlus.with(LayoutInflater.from(context).inflate(R.layout.fragment_setting_navigation, navigationContainer));
        TextView roomIdTextView = (TextView) $.id(R.id.bjy_base_setting_room_id_textview).view();
        roomIdTextView.setText(context.getResources().getString(R.string.bjy_base_setting_class_id, presenter.getRoomId()));
        View customView = $.id(R.id.bjy_base_setting_copy_room_id).view();
        TextView copyRoomIdTextView = (TextView) customView;
        copyRoomIdTextView.setOnClickListener(button -> {
            // Copies the whole formatted label text, not just the bare room id from the presenter.
            ClipData clipData = ClipData.newPlainText("roomId", roomIdTextView.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            showToastMessage(context.getResources().getString(R.string.bjy_base_setting_copy_class_id));
        });
        //===========顶部导航切换===========
        showCameraTab(navigation.id(R.id.bjy_base_setting_type_camera).view());
        // selectedTab is still null during the showCameraTab call just above, so that call skips
        // un-highlighting. It is set only afterwards.
        selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_camera).view();
        // The "other" tab holds the handwriting-board settings and is hidden when the partner
        // config disables the board.
        if (!presenter.getPartnerConfig().liveEnableUseHandWritingBoard) {
            navigation.id(R.id.bjy_base_setting_type_other).visibility(View.GONE);
        }
        // Every handler shows its tab first and updates selectedTab second. The show method must
        // see the old selectedTab to un-highlight it; swapping the two steps would leave the
        // previous label highlighted.
        navigation.id(R.id.bjy_base_setting_type_camera).clicked(v -> {
            showCameraTab(v);
            selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_camera).view();
        });
        navigation.id(R.id.bjy_base_setting_type_mic).clicked(v -> {
            showMicTab(v);
            selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_mic).view();
        });
        navigation.id(R.id.bjy_base_setting_type_room_control).clicked(v -> {
            showRoomControlTab(v);
            selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_room_control).view();
        });
        navigation.id(R.id.bjy_base_setting_type_ppt).clicked(v -> {
            showPPTTab(v);
            selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_ppt).view();
        });
        navigation.id(R.id.bjy_base_setting_type_beauty).clicked(v -> {
            showBeautyTab(v);
            selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_beauty).view();
        });
        navigation.id(R.id.bjy_base_setting_type_other).clicked(v -> {
            showOtherTab(v);
            selectedTab = (TextView) navigation.id(R.id.bjy_base_setting_type_other).view();
        });

        updateBeautyTabVisibility();

        // In small-group rooms the mic tab is always hidden. For users who are neither teacher nor
        // assistant, the room-control tab is also hidden unless hiding other students' video is
        // enabled.
        if (presenter.getLiveRoom().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            //小班课不显示麦克风设置
            navigation.id(R.id.bjy_base_setting_type_mic).visibility(View.GONE);
            if(!presenter.getLiveRoom().isTeacherOrAssistant()){
                if(!presenter.getLiveRoom().getPartnerConfig().enableHideOtherStudentVideo)
                    navigation.id(R.id.bjy_base_setting_type_room_control).visibility(View.GONE);//未开启遮罩不显示
            }
        }
    }


    /**
     * Clicking the tab that is already selected skips the un-highlight step but still rebuilds its
     * page, which resets the page to fresh state.
     */
    public final void showCameraTab(View newly) {
        ((TextView) navigation.id(R.id.bjy_base_setting_type_camera).view())
                .setTextColor(Color.WHITE);
        //取消之前选中的标签
        if (selectedTab != null && selectedTab != newly) {
            selectedTab.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
            selectedTab.setSelected(false);
        }
        navigation.id(R.id.bjy_base_setting_type_camera).view().setSelected(true);

        // Emptying the container before inflating keeps exactly one page in it. The new $camera
        // wrapper is ready before initCameraContainer, which subclasses implement against it.
        settingContainer.removeAllViews();
        $camera = QueryPlus.with(LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_layout_setting_camera, settingContainer));

        initCameraContainer();
    }

    /**
     * Same steps as showCameraTab for the mic page: highlight, un-highlight the previous tab,
     * replace the page, then hand it to initMicContainer.
     */
    public final void showMicTab(View newly) {
        ((TextView) navigation.id(R.id.bjy_base_setting_type_mic).view())
                .setTextColor(Color.WHITE);
        //取消之前选中的标签
        if (selectedTab != null && selectedTab != newly) {
            selectedTab.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
            selectedTab.setSelected(false);
        }
        navigation.id(R.id.bjy_base_setting_type_mic).view().setSelected(true);

        settingContainer.removeAllViews();
        $mic = QueryPlus.with(LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_layout_setting_mic, settingContainer));

        initMicContainer();
    }

    /**
     * Same steps as showCameraTab for the PPT page, ending in the subclass's initPPTContainer.
     */
    public final void showPPTTab(View newly) {
        ((TextView) navigation.id(R.id.bjy_base_setting_type_ppt).view())
                .setTextColor(Color.WHITE);
        //取消之前选中的标签
        if (selectedTab != null && selectedTab != newly) {
            selectedTab.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
            selectedTab.setSelected(false);
        }
        navigation.id(R.id.bjy_base_setting_type_ppt).view().setSelected(true);

        settingContainer.removeAllViews();
        $ppt = QueryPlus.with(LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_layout_setting_ppt, settingContainer));

        initPPTContainer();
    }
    /**
     * Same steps as showCameraTab. initBeautyContainer, which is implemented here, then rebuilds
     * the switch, icons and seekbars from the stored levels.
     */
    public final void showBeautyTab(View newly) {
        ((TextView) navigation.id(R.id.bjy_base_setting_type_beauty).view())
                .setTextColor(Color.WHITE);
        //取消之前选中的标签
        if (selectedTab != null && selectedTab != newly) {
            selectedTab.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
            selectedTab.setSelected(false);
        }
        navigation.id(R.id.bjy_base_setting_type_beauty).view().setSelected(true);

        settingContainer.removeAllViews();
        $beauty = QueryPlus.with(LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_layout_setting_beauty, settingContainer));

        initBeautyContainer();
    }

    /**
     * Same steps as the other tabs, except that the previous tab is un-highlighted without a null
     * check on selectedTab.
     */
    public final void showOtherTab(View newly) {
        ((TextView) navigation.id(R.id.bjy_base_setting_type_other).view())
                .setTextColor(Color.WHITE);
        //取消之前选中的标签
        if (selectedTab != newly) {
            selectedTab.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
            // Unlike the other tabs there is no null check, so selectedTab must be
            // non-null. initView sets it before any click can arrive.
            selectedTab.setSelected(false);
        }
        navigation.id(R.id.bjy_base_setting_type_other).view().setSelected(true);

        settingContainer.removeAllViews();
        $other = QueryPlus.with(LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_layout_setting_other, settingContainer));

        initOtherContainer();
    }

    /**
     * Same steps as showCameraTab. The new $roomControl wrapper is what onMirrorModeChange and
     * hideMirrorMenu write to afterwards.
     */
    public final void showRoomControlTab(View newly) {
        ((TextView) navigation.id(R.id.bjy_base_setting_type_room_control).view())
                .setTextColor(Color.WHITE);
        //取消之前选中的标签
        if (selectedTab != null && selectedTab != newly) {
            selectedTab.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
            selectedTab.setSelected(false);
        }
        navigation.id(R.id.bjy_base_setting_type_room_control).view().setSelected(true);

        settingContainer.removeAllViews();
        $roomControl = QueryPlus.with(LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_layout_setting_room_control, settingContainer));

        initRoomControlContainer();
    }

    @Override
    public void setWhichCameraEnable(boolean isFront) {
        // Acts on the current $camera page; a camera page built later starts from its layout
        // defaults until initCameraContainer or this callback sets it again.
        $camera.id(R.id.bjy_base_setting_camera_orientation_switch).enable(isFront);
    }


    /**
     * Shows or hides the music-mode label, debug text and switch together on the current "other"
     * page.
     */
    private void setMusicModeVisibility(int visibility) {
        $other.id(R.id.bjy_base_setting_music_mode_text).visibility(visibility);
        $other.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(visibility);
        $other.id(R.id.bjy_base_setting_music_mode_switch).visibility(visibility);
    }

    /**
     * Shows or hides the handwriting-board Bluetooth label, device name, connected checkbox and
     * connect button together.
     */
    private void setBluetoothVisibility(int visibility) {
        $other.id(R.id.bjy_base_setting_bluetooth_text).visibility(visibility);
        $other.id(R.id.bjy_base_setting_connected_device_tv).visibility(visibility);
        $other.id(R.id.bjy_base_setting_connected_checkbox).visibility(visibility);
        $other.id(R.id.bjy_base_setting_connect_tv).visibility(visibility);
    }

    public boolean checkClickable(String tips) {
        // Returns true when the throttle lets the click through. Otherwise it shows the same tip
        // as a toast and returns false, so the caller can undo what the user just did.
        if (clickThrottle.tryClick(tips)) {
            return true;
        }
        showToastMessage(tips);
        return false;
    }

    public void hideMirrorMenu() {
        // Hides the label and both open/close buttons of the horizontal and vertical global-mirror
        // rows on the current room-control page.
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE);
    }

    /**
     * 子类初始化数据
     */
    public abstract void initChildData();

    /**
     * 初始化Presenter
     */
    public abstract BaseSettingContract.BaseSettingPresenter initPresenter();

    /**
     * 初始化摄像头设置页面
     */
    public abstract void initCameraContainer();

    /**
     * 初始化麦克风设置页面
     */
    public abstract void initMicContainer();

    /**
     * 初始化PPT设置页面
     */
    public abstract void initPPTContainer();

    /**
     * Fills the room-control page just inflated into $roomControl, whose global-mirror buttons
     * onMirrorModeChange and hideMirrorMenu then update.
     */
    public abstract void initRoomControlContainer();

    /**
     * Rebuilds every beauty control on a freshly inflated page and reassigns the fields, since
     * controls from an earlier page were removed with it.
     */
    public void initBeautyContainer() {
        $beauty.clearRefCache();
        beautySwitch = (SettingSwitch) $beauty.id(R.id.bjy_base_setting_beauty_switch).view();
        beautyIcon = (AppCompatImageView) $beauty.id(R.id.bjy_base_setting_beauty_icon).view();
        // Selected-state drawables let setBeautyControlsEnabled switch each icon between on and
        // off artwork just by toggling selection.
        StateListDrawable beautyIconSrc = new StateListDrawableBuilder()
                .normal(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_beauty_off))
                .selected(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_beauty_on))
                .build();
        beautyIcon.setImageDrawable(beautyIconSrc);

        whitenessIcon = (AppCompatImageView) $beauty.id(R.id.bjy_base_setting_whiteness_icon).view();
        StateListDrawable whitenessIconSrc = new StateListDrawableBuilder()
                .normal(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_whiteness_off))
                .selected(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_whiteness_on))
                .build();
        whitenessIcon.setImageDrawable(whitenessIconSrc);
        beautySeekBar = (AppCompatSeekBar) $beauty.id(R.id.bjy_base_setting_beauty_seekbar).view();
        beautySeekBar.setThumb(AppCompatResources.getDrawable(context,R.drawable.bjy_base_seekbar_thumb));
        beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is turned into a fraction of the maximum; for example, progress 30 of
                // max 100 gives 0.3. Only the end of a drag is sent, not each step.
                float beautyLevel = seekBar.getProgress() * 1.0f / seekBar.getMax();
                presenter.setBeautyLevel(beautyLevel);
                // Stores the level the presenter reports back rather than the computed one, so the
                // saved value matches what was applied.
                lastBeautyLevel = presenter.getBeautyLevel();
            }
        });
        whitenessSeekBar = (AppCompatSeekBar) $beauty.id(R.id.bjy_base_setting_whiteness_seekbar).view();
        whitenessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Whiteness uses the same conversion as beauty, for example 70 of 100 giving 0.7,
                // and saves the presenter's value into lastWhitenessLevel.
                float beautyLevel = seekBar.getProgress() * 1.0f / seekBar.getMax();
                presenter.setWhitenessLevel(beautyLevel);
                lastWhitenessLevel = presenter.getWhitenessLevel();
            }
        });


        // Without attached video the switch is shown off and disabled, so beauty cannot be turned
        // on.
        if (presenter.isVideoAttached()) {
            beautySwitch.setEnabled(true);
            if (presenter.enableBeauty()) {
                beautySwitch.setCheckedStatus(true);
                // Stored fractions are scaled by 100 for the seekbars, so the default 0.5 becomes
                // progress 50, and they are pushed to the presenter again on each rebuild.
                beautySeekBar.setProgress((int) (lastBeautyLevel * 100));
                presenter.setBeautyLevel(lastBeautyLevel);
                whitenessSeekBar.setProgress((int) (lastWhitenessLevel * 100));
                presenter.setWhitenessLevel(lastWhitenessLevel);
                setBeautyControlsEnabled(true);
            } else {
                beautySwitch.setCheckedStatus(false);
                setBeautyControlsEnabled(false);
            }
        } else {
            beautySwitch.setCheckedStatus(false);
            beautySwitch.setEnabled(false);
            setBeautyControlsEnabled(false);
        }
        // checkedState: 0 开启，1 关闭
        beautySwitch.setOnCheckedChangeListener((MultiSwitchCompat.OnCheckedChangeListener) (view,checkedState) ->{
            if (checkedState == 0) {
                beautySeekBar.setProgress((int) (lastBeautyLevel * 100));
                presenter.setBeautyLevel(lastBeautyLevel);
                whitenessSeekBar.setProgress((int) (lastWhitenessLevel * 100));
                presenter.setWhitenessLevel(lastWhitenessLevel);
            } else {
                // Turning off zeroes both seekbars and both presenter levels but keeps
                // lastBeautyLevel and lastWhitenessLevel. Turning on again restores the earlier
                // levels, for example 0.3 back to progress 30.
                beautySeekBar.setProgress(0);
                whitenessSeekBar.setProgress(0);
                presenter.setBeautyLevel(0f);
                presenter.setWhitenessLevel(0f);
            }
            setBeautyControlsEnabled(checkedState == 0);
            // Also saves the on/off choice in the partner config, which the presenter's
            // enableBeauty check may read when the page is rebuilt.
            setEnableBeauty(checkedState == 0);
        });
    }
    //控制手写板的设置
    public void initOtherContainer() {

        // Runs on the newly inflated "other" page before any of its views are looked up.
        $other.clearRefCache();
        if (presenter.getPartnerConfig().liveEnableUseHandWritingBoard) {
            setBluetoothVisibility(View.VISIBLE);
            List<LPBleDevice> lpBleDevices = presenter.getRecentBleDevices();
            if (!lpBleDevices.isEmpty()) {
                // Only the first recent device is shown. When nothing is connected, its name is
                // grayed and the connected checkbox hidden; when a device is connected, the name
                // uses the theme text colour and the checkbox is shown.
                $other.id(R.id.bjy_base_setting_connected_device_tv).text(lpBleDevices.get(0).name);
                if (presenter.getConnectedDevice() == null) {
                    $other.id(R.id.bjy_base_setting_connected_device_tv).textColor(R.color.base_live_bluetooth_gray);
                    $other.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE);
                } else {
                    $other.id(R.id.bjy_base_setting_connected_device_tv).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
                    $other.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.VISIBLE);
                }
            } else {
                // With no recent devices, the device name and checkbox are hidden, but the label
                // and connect button stay visible.
                $other.id(R.id.bjy_base_setting_connected_device_tv).visibility(View.GONE);
                $other.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE);
            }
            // The connect button is always selected and enabled here and opens the presenter's
            // Bluetooth dialog.
            $other.id(R.id.bjy_base_setting_connect_tv).view().setSelected(true);
            $other.id(R.id.bjy_base_setting_connect_tv).enable(true);
            $other.id(R.id.bjy_base_setting_connect_tv).clicked(v -> {
                presenter.showBleDialog();
            });
        } else {
            setBluetoothVisibility(View.GONE);
        }


        // Music mode can only be changed after class has started; before that the switch is shown
        // but disabled.
        $other.id(R.id.bjy_base_setting_music_mode_switch).enable(presenter.isClassStart());
        setMusicModeVisibility(View.VISIBLE);
        // The music-mode group is made visible first, and then only its debug text is hidden
        // again.
        $other.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(View.GONE);
        ((SettingSwitch) $other.id(R.id.bjy_base_setting_music_mode_switch).view()).setCheckedStatus(presenter.isMusicModeOn());
        // checkedState: 0 开启，1 关闭
        ((SettingSwitch) $other.id(R.id.bjy_base_setting_music_mode_switch).view()).setOnCheckedChangeListener((MultiSwitchCompat.OnCheckedChangeListener) (view,checkedState) ->{

            // Ignores events whose requested state already matches the presenter, for example
            // state 0 (on) while music mode is already on. This keeps the guarded status resets
            // from toggling the mode a second time.
            if ((presenter.isMusicModeOn() && checkedState == 0)
                    || (!presenter.isMusicModeOn() && checkedState == 1)) {
                return;
            }
            // On a throttled click the mode is left unchanged, and the switch is reset to the
            // presenter's current state so it does not show a change that never happened.
            if (checkClickable(context.getString(R.string.bjy_base_frequent_music_mode))) {
                presenter.changeMusicMode(!presenter.isMusicModeOn());
                // The listener receives the mode as read back from the presenter after the change.
                musicModeChangeListener.onMusicModeChange(presenter.isMusicModeOn());
            } else {
                ((SettingSwitch) $other.id(R.id.bjy_base_setting_music_mode_switch).view()).setCheckedStatus(presenter.isMusicModeOn(), false);
            }
        });
    }

    @Override
    public void onCreateContentView(Context context) {
        // Inflates the settings layout into the title window's content area and gets the clipboard
        // service and presenter. initView later reads all three.
        LayoutInflater.from(context).inflate(R.layout.uibase_setting_fragment, clContentContainer);
        allowTouch = false;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        presenter = initPresenter();
    }

    @Override
    public void onDestroy() {
        // The click throttle is cleared after the base window's own teardown.
        super.onDestroy();
        // Ends the pending unlocks; the next click for any tip passes.
        clickThrottle.clear();
    }

    @Override
    public void onMirrorModeChange(LPMirrorModeModel mirrorMode, Set<String> openSet, Set<String> closeSet) {

        //收到全局镜像的广播，就更新所有镜像选项，同时记录镜像状态
        if (mirrorMode != null && mirrorMode.isToAll) {
            // For a global mirror broadcast, each axis's button for the current mode (1 meaning
            // open) becomes selected and disabled, and its counterpart becomes enabled and
            // unselected, so only the opposite action can be clicked.
            if (mirrorMode.horizonMirrorMode == 1) {
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(false);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(true);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(true);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(false);
            } else {
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(false);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(true);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false);
            }
            if (mirrorMode.verticalMirrorMode == 1) {
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(false);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(true);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(true);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(false);
            } else {
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(false);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(true);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false);
            }
        } else {
            // A null mode re-enables and un-selects both global "open" buttons. The "close"
            // buttons below are then enabled only when the matching set is non-empty.
            if (mirrorMode == null) {
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true);
                $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true);
                $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false);

            } else {
                if (mirrorMode.horizonMirrorMode == mirrorModeModel.horizonMirrorMode) {
                    $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true);
                }
                if (mirrorMode.verticalMirrorMode == mirrorModeModel.verticalMirrorMode) {
                    $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true);
                }
            }

            $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(!openSet.isEmpty());
            $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(!closeSet.isEmpty());
        }

        // Only non-null modes are recorded, so a null update keeps the last known state for the
        // next comparison.
        if (mirrorMode != null) {
            mirrorModeModel = mirrorMode;
        }
    }

    /**
     * Needed before any music-mode toggle, since the switch handler calls the listener without a
     * null check.
     */
    public void setMusicModeChangeListener(MusicModeChangeListener musicModeChangeListener) {
        this.musicModeChangeListener = musicModeChangeListener;
    }

    public void setPresenter(BaseSettingContract.BaseSettingPresenter presenter) {
        // Replaces the presenter used by every later call, including callbacks already registered
        // on existing pages.
        this.presenter = presenter;
    }
}
