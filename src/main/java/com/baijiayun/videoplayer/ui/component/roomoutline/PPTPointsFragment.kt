/*
 * Shows a clickable list of room outline entries that is passed in as a JSON string in the
 * fragment arguments, and highlights one entry as selected. onViewCreated parses the JSON, builds
 * the adapter and wires item clicks. A click turns the entry's millisecond offset into whole
 * seconds for the outside listener, then moves the highlight. A selection request that arrives
 * before the adapter exists is stored in pendingSelectedPosition and applied once the list is
 * built.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.google.gson.reflect.TypeToken
import kotlin.math.ceil

class PPTPointsFragment : Fragment() {
    lateinit var binding: BjyPbFragmentPptPointBinding
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private var adapter: PPTListAdapter? = null
    /**
     * Holds a selection requested before the adapter exists; -1 means no request is waiting.
     */
    private var pendingSelectedPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        // The fragment must be created through newInstance; the non-null assertion throws if
        // arguments are missing.
        val getString = arguments!!.getString("room_outline_data")
        // If the string is null or empty, no adapter is created, so clicks are never wired and any
        // pending selection stays stored.
        if (!TextUtils.isEmpty(getString)) {
            // A TypeToken keeps the generic element type, so the JSON is parsed into
            // RoomOutlineBean objects and not plain maps.
            val type = object : TypeToken<List<RoomOutlineBean>>() {}.type
            val data = PBJsonUtils.parseString<List<RoomOutlineBean>>(getString, type)
            adapter = PPTListAdapter(view.context, data)
            // The listener receives the offset rounded up to whole seconds, e.g. 12500 ms gives
            // ceil(12.5) = 13 and 12000 ms gives 12.
            adapter?.setOnItemClickListener { itemView, position ->
                val index = ceil(data[position].offsetTimeStampMs.toDouble() / 1000).toInt()
                itemClickListener?.invoke(itemView, index)
                // The highlight moves 400 ms after the listener has been called.
                view.postDelayed({
                    adapter?.updateSelectedItem(position)
                }, 400)
            }
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
            binding.recyclerView.adapter = adapter
            // Applies a selection that updateSelectedItem stored before the view was created.
            if (pendingSelectedPosition != -1) {
                adapter?.updateSelectedItem(pendingSelectedPosition)
            }
        }
    }

    /**
     * Negative positions are ignored; before the adapter exists, the position is kept and applied
     * in onViewCreated.
     */
    fun updateSelectedItem(position: Int) {
        if (position >= 0) {
            if (adapter == null) {
                pendingSelectedPosition = position
                return
            }
            adapter?.updateSelectedItem(position)
        }
    }
    companion object {
        /**
         * Serializes the list to JSON under the same key that onViewCreated reads.
         */
        fun newInstance(data: List<RoomOutlineBean>): PPTPointsFragment {
            val bundle = Bundle()
            bundle.putString(
                "room_outline_data",
                PBJsonUtils.toString(data)
            )
            return PPTPointsFragment().apply {
                arguments = bundle
            }
        }
    }

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        itemClickListener = listener
    }
}
