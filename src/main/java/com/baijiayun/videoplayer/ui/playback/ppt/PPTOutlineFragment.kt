/*
 * Shows one page of the slide outline, driven by the VideoPlayViewModel shared with the activity.
 * The screen data feeds the adapter's setData, the playing time moves the checked row through
 * setChecked, and a row click seeks playback to that row's time. The IS_OUTLINE argument is
 * inverted into the adapter's showImage, so the outline page is text only and the other page shows
 * thumbnails. The binding exists only between onCreateView and onDestroyView.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptOutlineBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel

class PPTOutlineFragment : Fragment() {
    companion object {
        /**
         * Argument key read in onViewCreated; if it is missing, the value is false.
         */
        const val IS_OUTLINE = "is_outline"
        fun newInstance(isOutline: Boolean): PPTOutlineFragment {
            val bundle = Bundle()
            bundle.putBoolean(IS_OUTLINE, isOutline)
            return PPTOutlineFragment().apply { arguments = bundle }
        }
    }

    // shared with the hosting activity
    private val viewModel: VideoPlayViewModel by lazy {
        // The factory is used only when the activity has no VideoPlayViewModel yet; otherwise the
        // existing instance is returned.
        val factory: () -> VideoPlayViewModel = { VideoPlayViewModel() }
        // Needs an attached activity, so the view model must be first used after attachment, as
        // onViewCreated does.
        ViewModelProvider(activity!!, BaseViewModelFactory(factory)).get(VideoPlayViewModel::class.java)
    }
    private var binding: BjyPbFragmentPptOutlineBinding? = null
    private var adapter: PPTOutlineAdapter? = null
    /**
     * Throws if called outside the view's lifetime, since the binding is cleared in onDestroyView.
     */
    fun getBinding() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.bjy_pb_fragment_ppt_outline, container, false)
        binding = BjyPbFragmentPptOutlineBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isOutline = arguments?.getBoolean(IS_OUTLINE, false) ?: false
        // Outline mode hides thumbnails; preview mode shows them.
        adapter = PPTOutlineAdapter(!isOutline)
        adapter?.setListener {
            // Seeks to the time of the clicked page.
            viewModel.seek(it)
        }
        getBinding().recyclerView.layoutManager = LinearLayoutWrapManager(view.context)
        getBinding().recyclerView.addItemDecoration(ListSpacingDecoration(12.dp))
        getBinding().recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; null
        // screens are skipped.
        viewModel.tripartiteScreenLiveData.observe(viewLifecycleOwner) {
            it?.let { adapter?.setData(it) }
        }
        // Each playing time update moves the checked row to match playback.
        viewModel.playingTimeLiveData.observe(viewLifecycleOwner, {
            it?.let { adapter?.setChecked(it) }
        })
    }
}
