/*
 * A fragment that lists key-frame marks and reports which one the user taps. newInstance turns the
 * list into a JSON string stored under "mark_data" in the arguments. onViewCreated parses that
 * string back into a list and attaches a MarkAdapter to the recycler view. If the string is
 * missing or empty, no adapter is created and the list stays blank. The fragment must be created
 * with arguments set, as newInstance does.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.google.gson.reflect.TypeToken

class MarkFragment : Fragment() {
    lateinit var binding: BjyPbFragmentPptPointBinding
    var onItemClickListener: ((View, Int) -> Unit)? = null
    var adapter: MarkAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        val bundle = arguments!!
        bundle.getString("mark_data")?.also {
            if (it.isNotEmpty()) {
                // The TypeToken keeps the generic List<LPKeyFrameModel> type, so the parser can
                // rebuild the typed list from the JSON.
                val list = PBJsonUtils.parseString(
                    it,
                    object : TypeToken<List<LPKeyFrameModel>>() {}.type
                ) as List<LPKeyFrameModel>

                adapter = MarkAdapter(view.context, list).also {
                    it.setOnItemClickListener { itemView, point ->
                        val index = VideoPlayerUtils.formatDuration(list[point].timeOffset)
                        // The outer listener gets the row's timeOffset converted by
                        // formatDuration, not the row position.
                        onItemClickListener?.invoke(itemView, index)
                        // The highlight moves 400 ms after the listener has run, not at the moment
                        // of the click.
                        view.postDelayed({
                            adapter?.updateSelectedItem(point)
                        },400)
                    }
                }
                binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
                binding.recyclerView.adapter = adapter
            }
        }


    }

    /**
     * Negative positions are ignored. Before onViewCreated has built the adapter, this call does
     * nothing.
     */
    fun updateSelectedItem(position: Int) {
        if (position >= 0) {
            adapter?.updateSelectedItem(position)
        }
    }

    companion object {

        fun newInstance(keyframeModeList: List<LPKeyFrameModel>): MarkFragment {

            val bundle = Bundle()
            bundle.putString("mark_data", PBJsonUtils.toString(keyframeModeList))
            val fragment = MarkFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
