/*
 * Shows a closable panel with up to two tabs: playback marks and slide outline points. Event
 * handlers share the `outlineList` and `markList` fields and the two fragment fields. Code -80023
 * shows or hides the panel, and -80034 hides it. The custom data event replaces the lists and
 * rebuilds the tabs through setupTabs. Later events move the highlighted row: the player events
 * use the play position, and the page-change event uses the document id and offset. Row clicks in
 * either tab go through one debounced runnable that calls requestSeek, so only the last click
 * within 300 ms causes a seek.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutRoomOutlineComponentBinding;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomOutlineComponent extends BaseComponent {
    public MarkFragment markFragment;
    public PPTPointsFragment pptPointsFragment;
    /**
     * Both lists start empty rather than null, so setupTabs and the sort in onPlayerEvent are safe
     * to call before any data event. Each non-null payload replaces the list as a whole.
     */
    public List<RoomOutlineBean> outlineList = new ArrayList<>();
    public List<LPKeyFrameModel> markList = new ArrayList<>();
    public BjyPbLayoutRoomOutlineComponentBinding binding;

    public RoomOutlineComponent(Context context) {
        super(context);
        // Binds to the component's root view, so the required children must exist in the layout
        // inflated by onCreateComponentView, or bind throws.
        binding = BjyPbLayoutRoomOutlineComponentBinding.bind(getView());
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_room_outline_component, null);
    }

    @Override
    public void setKey() {
        key = "room_outline_component";
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        if (eventCode == -80023) {
            // request to open or close the outline panel
            switch (bundle.getInt("req_toggle_menu", -1)) {
                case -80027:
                    binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
                    break;
                case -80030:
                    binding.bjplayerRlRoomOutlineContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if (eventCode == -80034) {
            binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        switch (eventCode) {
            case -80031:
                // A missing offset reads as 0, and updateSelection also clamps negative offsets to
                // 0.
                updateSelection(bundle.getString("doc_id"), bundle.getInt("offset_timestamp_ms"));
                break;
            case -80029:
                Serializable outlineObj = bundle.getSerializable("room_outline_data");
                Serializable markObj = bundle.getSerializable("mark_data");

                // A null payload keeps the previous list, so a bundle carrying only one of the two
                // lists refreshes only that one.
                if (outlineObj != null) {
                    outlineList = (List<RoomOutlineBean>) outlineObj;
                }

                if (markObj != null) {
                    markList = (List<LPKeyFrameModel>) markObj;
                }

                // Tabs are rebuilt before the cached page change is applied, because
                // updateSelection only reaches the outline through `pptPointsFragment`, which
                // setupTabs creates.
                setupTabs();

                Serializable cacheObj = bundle.getSerializable("page_change_cache");
                if (cacheObj != null) {
                    LPAnimChangeModel cache = (LPAnimChangeModel) cacheObj;
                    updateSelection(cache.docId, cache.offsetTimeStampMs);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99019:
            case -99014:
                int position = bundle.getInt("int_data");
                // Sorts `markList` in place by the integer that formatDuration returns, so the
                // backward scan below finds the latest mark. For example, with mark values 10, 30
                // and 60 and a position of 45, the scan skips index 2 (60 > 45) and selects index
                // 1. A position before every mark, or an empty list, leaves the selection at 0.
                Collections.sort(markList, (o1, o2) -> VideoPlayerUtils.formatDuration(o1.timeOffset) - VideoPlayerUtils.formatDuration(o2.timeOffset));
                // last mark whose time is not after the current position
                int selectIndex = 0;
                for (int i = markList.size() - 1; i >= 0; i--) {
                    if (position >= VideoPlayerUtils.formatDuration(markList.get(i).timeOffset)) {
                        selectIndex = i;
                        break;
                    }
                }
                if (markFragment != null) {
                    markFragment.updateSelectedItem(selectIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tab pages from the current lists, with the mark tab first and the outline tab
     * second. `fragments` and `titles` are always appended together, so the adapter's indexes line
     * up. When either list is empty, the divider and tab strip are hidden and at most one page is
     * shown. A fragment field is only assigned when its list is non-empty, so an earlier instance
     * stays in the field otherwise.
     */
    public final void setupTabs() {
        binding.closeIv.setOnClickListener(v -> binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE));
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        if (outlineList.isEmpty() || markList.isEmpty()) {
            binding.viewDiv.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        }
        if (!markList.isEmpty()) {
            markFragment = MarkFragment.Companion.newInstance(markList);
            fragments.add(markFragment);
            titles.add(getContext().getString(R.string.bjy_pb_playback_points_mark));
        }
        if (!outlineList.isEmpty()) {
            pptPointsFragment = PPTPointsFragment.Companion.newInstance(outlineList);
            fragments.add(pptPointsFragment);
            titles.add(getContext().getString(R.string.bjy_pb_playback_ppt_points));
        }

        // seeks are debounced so that only the last click within 300 ms takes effect
        SeekEventRunnable runnable = new SeekEventRunnable();
        if (markFragment != null) {
            markFragment.setOnItemClickListener((v, position) -> {
                runnable.setPosition(position);
                getView().removeCallbacks(runnable);
                getView().postDelayed(runnable, 300);
                return null;
            });
        }

        if (pptPointsFragment != null) {
            pptPointsFragment.setOnItemClickListener((v, position) -> {
                runnable.setPosition(position);
                getView().removeCallbacks(runnable);
                getView().postDelayed(runnable, 300);
                return null;
            });
        }

        // Unselected tab titles use white at 0x99 alpha (about 60%), and the selected title is
        // opaque white.
        int defaultTextColor = Color.parseColor("#99FFFFFF");
        binding.tabLayout.setTabTextColors(defaultTextColor, Color.parseColor("#FFFFFFFF"));

        // Assumes the component's context is a FragmentActivity; any other context throws
        // ClassCastException here.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Holds the position of the most recent click. When the posted delay expires, run sends that
     * position to requestSeek in a pooled bundle under `int_data`. Negative positions are ignored.
     */
    public class SeekEventRunnable implements Runnable {
        public int position;

        public SeekEventRunnable() {
        }

        public SeekEventRunnable(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            if (position < 0) return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", position);
            requestSeek(bundle);
        }
    }

    /**
     * Highlights an outline row for the page now shown. Rows of type 0 are skipped. Among rows
     * whose doc id matches, the first row whose offset is later than the timestamp selects the row
     * before it, or row 0 if it is the first row. For example, with rows [type 0, (d, 0), (d,
     * 5000), (d, 9000)] and a timestamp of 6000, the row at index 3 is the first later one, so
     * index 2 is selected. At 10000, index 3 is the last row and is selected itself. If nothing
     * matches, the selection is untouched.
     */
    public final void updateSelection(String docId, int offsetTimeStamp) {
        // Negative offsets are treated as 0, so they compare as the very start of the document.
        offsetTimeStamp = Math.max(0, offsetTimeStamp);
        int lastMatch = -1;
        for (int i = 0; i < outlineList.size(); i++) {
            RoomOutlineBean bean = outlineList.get(i);
            if (bean.getType() == 0) {
                continue;
            }
            if (TextUtils.equals(bean.getDocId(), docId)) {
                lastMatch = i;
                if (offsetTimeStamp < bean.getOffsetTimeStampMs()) {
                    if (pptPointsFragment != null) {
                        if (i == 0) {
                            pptPointsFragment.updateSelectedItem(0);
                        } else {
                            pptPointsFragment.updateSelectedItem(i - 1);
                        }
                    }
                    return;
                } else if (i == outlineList.size() - 1) {
                    if (pptPointsFragment != null) {
                        pptPointsFragment.updateSelectedItem(i);
                    }
                    return;
                }
            }
        }
        // Reached when no matching row starts later than the timestamp and the last list row is
        // not a match. The latest matching row is then selected.
        if (lastMatch >= 0 && pptPointsFragment != null) {
            pptPointsFragment.updateSelectedItem(lastMatch);
        }

    }
}
