/*
 * Lists the files of a play record and marks the one that is playing. The list can arrive through
 * setPlayRecordList before or after the fragment first becomes visible. Both paths call init,
 * which builds the adapter and wires the RecyclerView only once, and both then show the content or
 * the empty state. Tapping an item sends a PLAY_RECORD_NOTIFY event with that file and flags it as
 * playing; changePlaytoOther does the same flagging for a URL given from outside.
 */
package oblavio.com.education.ui.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentPlayRecordListBinding
import oblavio.com.education.model.PlayRecordItem
import oblavio.com.education.ui.adapter.PlayRecordAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.PlayRecordPresenter
import oblavio.com.education.ui.view.IPlayRecordActivity
import oblavio.com.education.utils.PLAY_RECORD_NOTIFY

class PlayRecordListFragment : BaseFragment<PlayRecordPresenter, FragmentPlayRecordListBinding>(), IPlayRecordActivity {

    /**
     * Holds the last list given to setPlayRecordList; item clicks index into it by adapter
     * position.
     */
    private var mVideoList: ArrayList<PlayRecordItem.File>? = null
    var mAdapter: PlayRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_record_list
    }

    override fun onFirstUserVisible() {
        init()
        if (mVideoList != null && mVideoList!!.size > 0){
            showContent()
            mAdapter?.setNewInstance(mVideoList!!)
        }else{
            showEmpty()
        }

    }

    fun changePlaytoOther(url: String?) {
        if (TextUtils.isEmpty(url)) return

        for (datum in mAdapter?.data as ArrayList<PlayRecordItem.File>) {
            // For example, if url matches the second item's videlUrl, only that item gets isPlay
            // true; items sharing that URL would all be flagged.
            datum.isPlay = datum.videlUrl.equals(url)
        }
        mAdapter?.notifyDataSetChanged()
    }

    fun setPlayRecordList(list: ArrayList<PlayRecordItem.File>) {
        init()
        mVideoList = list

        if (list.size != 0){
            showContent()
            mAdapter?.setNewInstance(list)
        }else{
            showEmpty()
        }
    }

    fun init() {

        // Makes repeated calls harmless, so the adapter and its click listener are created once.
        if (mAdapter != null) return

        mAdapter = PlayRecordAdapter()

        mAdapter!!.setOnItemClickListener { _, _, i ->

            if (mVideoList != null && mVideoList!!.size > i) {
                // The size check keeps a click position past the end of mVideoList from reading
                // out of range.
                sendEvent(this@PlayRecordListFragment, Event.obtain(PLAY_RECORD_NOTIFY, mVideoList!![i]))

                for (datum in mAdapter?.data as ArrayList<PlayRecordItem.File>) {
                    datum.isPlay = datum.videlUrl.equals(mVideoList!![i].videlUrl)
                }

                mAdapter?.notifyDataSetChanged()
            }

        }

        // mRefreshLayout is used directly as the RecyclerView here, receiving the layout manager
        // and adapter.
        val recyclerView = mBinding.mRefreshLayout

        recyclerView.layoutManager = LinearLayoutManager(activity)

        recyclerView.adapter = mAdapter
    }
}
