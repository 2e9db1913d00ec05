/*
 * Shows two tabs over a ViewPager, each holding a PPTOutlineFragment: the first in outline mode
 * and the second in preview mode with thumbnails. Both children get their data and playing time
 * from the same activity-scoped view model, so their lists stay in step. The tab layout takes its
 * titles from the pager adapter and its colors from the playback color resources.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptTripleBinding

class PPTTripleFragment : Fragment() {
    companion object {
        fun newInstance(): PPTTripleFragment {
            val bundle = Bundle()
            // Takes no arguments; the bundle is empty.
            return PPTTripleFragment().apply { arguments = bundle }
        }
    }

    private var binding: BjyPbFragmentPptTripleBinding? = null
    /**
     * Valid only while the view exists; throws before onCreateView or after onDestroyView.
     */
    fun getBinding() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bjy_pb_fragment_ppt_triple, container, false)
        binding = BjyPbFragmentPptTripleBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager: ViewPager = getBinding().viewPager
        // childFragmentManager makes the pages nested fragments that follow this fragment's
        // lifecycle.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                // Must match the two branches in getItem and getPageTitle; any index other than 0
                // maps to the preview page.
                return 2
            }

            override fun getItem(position: Int): Fragment {
                // Page 0 passes isOutline = true, so its adapter hides thumbnails.
                return if (position == 0) {
                    PPTOutlineFragment.newInstance(true)
                } else {
                    PPTOutlineFragment.newInstance(false)
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 0) {
                    getString(R.string.bjy_player_video_ppt_outline)
                } else {
                    getString(R.string.bjy_player_video_ppt_preview)
                }
            }
        }
        // The first color is for unselected tabs and the second for the selected tab.
        getBinding().tab.setTabTextColors(
            ContextCompat.getColor(view.context, R.color.pb_main_color),
            ContextCompat.getColor(view.context, R.color.pb_product_color)
        )
        getBinding().tab.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
            view.context, R.color.pb_product_color
        ))
        // Creates one tab per pager page, titled by getPageTitle, and keeps tab and page selection
        // in sync.
        getBinding().tab.setupWithViewPager(getBinding().viewPager)
    }
}
