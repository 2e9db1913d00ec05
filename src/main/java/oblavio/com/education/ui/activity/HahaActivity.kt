/*
 * Hosts five list fragments in a pager with a tab strip, each given a "top" string tag that
 * matches its position. A refresh button and a second button act on the current page. On page 0
 * the second button opens a bottom sheet with two filter choices that set HahaWebGoodFilter. On
 * page 3 it starts a pulsing animation loop and asks the presenter for topics, which come back
 * through showTopics into another sheet. Choosing a filter or topic dismisses its sheet and clicks
 * refresh. The companion values hold the chosen topic and filter.
 */
package oblavio.com.education.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.florent37.expectanim.ExpectAnim
import com.github.refresh.RefreshCustomerLayout
import com.google.android.flexbox.FlexboxLayoutManager

import kotlinx.android.synthetic.main.activity_haha.*
import kotlinx.android.synthetic.main.item_haha_comment_list.view.*

import unnamed.AnimExpectations
import unnamed.BaseMvpActivity
import unnamed.ClickThrottle
import unnamed.DimensionUtil
import unnamed.EventKeys
import unnamed.FlexDivider
import unnamed.HahaListFragment
import unnamed.HahaModel
import unnamed.HahaPresenter
import unnamed.HahaView
import unnamed.PageEvents
import unnamed.PulseInExpectation
import unnamed.RefreshBinder
import unnamed.ResourceColors
import unnamed.ScrollEdgeWatcher
import unnamed.SheetDialog
import unnamed.SnackBuilder
import unnamed.StatusBarFit
import unnamed.ValueDelegate
import unnamed.WindowSetup

import oblavio.com.education.R
import oblavio.com.education.model.HahaTopicItem
import oblavio.com.education.ui.adapter.HahaTopicListAdapter

class HahaActivity : BaseMvpActivity<HahaPresenter, HahaModel>(), HahaView {
    /**
     * Filled in onCreate in title order, so entry i is the fragment for pager position i and tab
     * title i.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private var lastBackPressTime = 0L
    /**
     * Set only when the topic sheet is first built in showTopics, which then dereferences it with
     * !! on every call.
     */
    private var topicLayout: RefreshCustomerLayout? = null
    /**
     * Built on the first page-0 click of the topic button and kept, so later clicks only show it
     * again.
     */
    var commentDialog: SheetDialog? = null
    var topicDialog: SheetDialog? = null
    /**
     * Created by a page-3 click and set back to null by message 3 or onDestroy, so the next page-3
     * click after that builds a new one.
     */
    var messageHandler: Handler? = null

    companion object {

        /**
         * Topic used for tab 3's title, replaced when a row in the topic sheet is picked; starts
         * at id 1 with the content shown.
         */
        var HahaRequestId by ValueDelegate(null, HahaTopicItem(1, "#妹子图#"))
        /**
         * Filter picked in the page-0 sheet: empty for the first row, "week" for the second.
         */
        var HahaWebGoodFilter by ValueDelegate(null, "")

        /**
         * Each tag is passed as the "top" argument of the fragment at the same pager index, 0 to 4
         * in declaration order.
         */
        val webGoodTag = "web_good"
        val newTag = "new"
        val picTag = "pic"
        val topicTag = "topic"
        val hotCommentTag = "hot_comment"
    }

    override fun getLayoutId() = R.layout.activity_haha;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every create so a new activity starts on the first filter row, whatever value
        // an earlier instance left in the companion.
        HahaWebGoodFilter = ""
        WindowSetup.setUp(this)
        StatusBarFit.fit(this)
        for (i in 0 until tabLayout.getChildCount()) {
            StatusBarFit.fit(this, tabLayout.getChildAt(i))
        }
        // Posts the refresh event and turns the icon a full circle in 500 ms; both sheets reach
        // this path through performClick after storing a new choice.
        ClickThrottle.onClick(ivRefresh) {
            PageEvents.post(this, EventKeys.of(4082))
            ivRefresh.animate().rotationBy(360F).setDuration(500).start()
        }
        // Throttled to one run per 2000 ms; only pages 0 and 3 are handled, the same pages where
        // onPageSelected shows this button.
        ClickThrottle.onClick(ivTopic, 2000) {
            when (mPager.currentItem) {
                0 -> {
                    if (commentDialog == null) {
                        val lay = layoutInflater.inflate(R.layout.item_haha_comment_list, null)
                        val commentLayout = lay.mBottomRefreshLayout
                        RefreshBinder.bind(commentLayout.setLayoutManager(LinearLayoutManager(this@HahaActivity))
                                .setFirstPage(1)
                                .setPageSize(1)
                                .setMode(RefreshCustomerLayout.LoadMore), {

                        }, { _, _ ->
                            commentLayout.setData(mutableListOf(), true)
                        })
                                .setAdapter(HotSelAdapter(R.layout.item_haha_hot_sel).apply {
                                    onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                                            commentDialog?.dismiss()
                                            // Row position maps straight to the filter, so
                                            // position 0 stores "" and position 1 stores "week".
                                            when (position) {
                                                0 -> HahaWebGoodFilter = ""
                                                1 -> HahaWebGoodFilter = "week"
                                            }
                                            // Runs the refresh action after the assignment, so the
                                            // new filter is already stored when the refresh event
                                            // is posted.
                                            ivRefresh.performClick()
                                        }
                                    }
                                })
                        // Row order must match the click handler: today at position 0, week at
                        // position 1.
                        commentLayout.setData(arrayListOf(
                                getString(R.string.haha_good_today), getString(R.string.haha_good_week)
                        ), false)
                        commentDialog = SheetDialog(lay.context).apply {
                            setContentView(lay)
                        }
                    }
                    commentDialog?.show()
                }
                3 -> {
                    // Switches the topic button between two states every second until message 3 stops it
                    if (messageHandler == null) messageHandler = object : Handler() {
                        override fun handleMessage(msg: Message?) {
                            // Each pulse animation lasts 500 ms and the next message is posted
                            // 1000 ms later, so the button rests about 500 ms between pulses.
                            when (msg?.what) {
                                1 -> {
                                    ExpectAnim().expect(ivTopic).toBe(AnimExpectations
                                            .pulseOut()).toAnimation().setDuration(500).start()
                                    postDelayed({
                                        Message.obtain(messageHandler, 2).sendToTarget()
                                    }, 1000)
                                }
                                2 -> {
                                    ExpectAnim().expect(ivTopic).toBe(PulseInExpectation())
                                            .toAnimation().setDuration(500).start()
                                    postDelayed({
                                        Message.obtain(messageHandler, 1).sendToTarget()
                                    }, 1000)
                                }
                                3 -> {
                                    // Removing pending posts breaks the 1→2→1 chain; clearing the
                                    // field lets a later page-3 click build a new handler.
                                    messageHandler?.removeCallbacksAndMessages(null)
                                    messageHandler = null
                                }
                            }
                        }
                    }
                    // Starts the loop, then requests topic page 1 with stopRefresh false, which
                    // makes showTopics open the sheet.
                    Message.obtain(messageHandler, 1).sendToTarget()
                    mPresenter.requestTopics(this, 1, false)
                }
            }
        }

        // Titles are listed in pager order; index 3 is read from the stored topic, so it shows the
        // last topic picked.
        val titles = arrayOf(getString(R.string.haha_recommend),
                getString(R.string.haha_refresh),
                getString(R.string.haha_funny),
                HahaRequestId.content,
                getString(R.string.haha_hot_comment))

        (0 until titles.size).forEach { i ->
            fragments.add(HahaListFragment().apply {
                arguments = Bundle().apply {
                    putString("top", when (i) {
                        0 -> webGoodTag
                        1 -> newTag
                        2 -> picTag
                        3 -> topicTag
                        4 -> hotCommentTag
                        else -> ""
                    })
                }
            })
        }

        mPager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(object : ViewPager.SimpleOnPageChangeListener() {
            // Slides the topic button in on pages 0 and 3, the only pages its click handler acts
            // on, and hides it on the other three.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0, 3 -> ExpectAnim().expect(ivTopic).toBe(AnimExpectations.shown())
                            .toAnimation().setDuration(300).start()
                    else -> ExpectAnim().expect(ivTopic).toBe(AnimExpectations.hidden(48)).toAnimation().setDuration(300).start()
                }
            }
        })
        // A limit equal to the page count keeps all five fragments attached while the user
        // switches tabs.
        mPager.offscreenPageLimit = titles.size
        mTab.setViewPager(mPager, titles, this, fragments)
        // Reaching the top edge of the page's R.id.mRecycleView list shows the tab bar; reaching
        // the bottom edge hides it.
        ScrollEdgeWatcher().attach(null, mPager = mPager, scrollId = R.id.mRecycleView) {
            when (it) {
                ScrollEdgeWatcher.Edge.TOP -> animateTabs(true)
                ScrollEdgeWatcher.Edge.BOTTOM -> animateTabs(false)
            }
        }
    }

    override fun showComments(beanList: MutableList<*>, stopRefresh: Boolean) {
        super.showComments(beanList, stopRefresh)
    }

    /**
     * The sheet and its list are built on the first call only; every call, including later ones,
     * passes the new data to the same topicLayout.
     */
    override fun showTopics(beanList: MutableList<*>, stopRefresh: Boolean) {
        if (topicDialog == null) {
            val lay = layoutInflater.inflate(R.layout.item_haha_comment_list, null)
            topicLayout = lay.mBottomRefreshLayout
            topicLayout!!.setPadding(DimensionUtil.dp2px(5F), DimensionUtil.dp2px(5F), DimensionUtil.dp2px(5F), DimensionUtil.dp2px(5F))
            // Flexbox list with page size 7 in load-more mode; loading more requests the next page
            // with stopRefresh true, so those pages do not reopen the sheet.
            RefreshBinder.bind(topicLayout!!.setLayoutManager(FlexboxLayoutManager(this).apply {
                Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(4)
            }).addDecoration(FlexDivider(this).apply {
                setOrientation(3)
                setDrawable(ResourceColors.getDrawable(this@HahaActivity, R.drawable.haha_flex_divider))
            })
                    .setFirstPage(1)
                    .setPageSize(7)
                    .setMode(RefreshCustomerLayout.LoadMore), {

            }, { _, page ->
                mPresenter.requestTopics(this, page, true)
            })
                    .setAdapter(HahaTopicListAdapter().apply {
                        setHasStableIds(false)
                        onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                                val item = adapter?.getItem(position)
                                // Rows that are not HahaTopicItem are ignored; for content "abc"
                                // the stored topic becomes "#abc#", which also becomes tab 3's
                                // title before refresh runs.
                                if (item is HahaTopicItem) {
                                    HahaRequestId = HahaTopicItem(item.id, "#${item.content}#")
                                    mTab.getTitleView(3).setText(HahaRequestId.content)
                                    topicDialog?.dismiss()
                                    ivRefresh.performClick()
                                }
                            }
                        }
                    })
            topicDialog = SheetDialog(lay.context).apply {
                setContentView(lay)
            }!!
            // Every dismissal, whether after a pick or not, sends message 3 to stop the pulse loop
            // started by the page-3 click.
            topicDialog!!.setOnDismissListener {
                Message.obtain(messageHandler, 3).sendToTarget()
            }
        }
        topicLayout!!.setData(beanList, stopRefresh)

        // Only a first-page result (stopRefresh false) opens the sheet and scrolls its list back
        // to the top; load-more results leave the sheet as it is.
        if (!stopRefresh) {
            topicDialog!!.show()
            topicLayout?.recyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun showHotList(beanList: MutableList<*>, stopRefresh: Boolean) {}

    override fun showError(error: Any, content: String) {

    }

    /**
     * The else-if is the exact negation of the first test, so exactly one of the two animations
     * runs.
     */
    fun animateTabs(isTop: Boolean) {
        if (isTop) {
            ExpectAnim().expect(tabLayout).toBe(AnimExpectations.shown())
                    .toAnimation().setDuration(300).start()
        } else if (!isTop) {
            ExpectAnim().expect(tabLayout).toBe(AnimExpectations.hidden(48))
                    .toAnimation().setDuration(300).start()
        }
    }

    override fun onDestroy() {
        // Drops any queued pulse messages so none run on the button after the activity is
        // destroyed.
        messageHandler?.removeCallbacksAndMessages(null)
        messageHandler = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press more than 2000 ms after the last hint shows the hint and consumes the key;
        // a press within that window goes to default handling. Example: presses at 0 ms and 1500
        // ms give the hint, then a normal back.
        if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - lastBackPressTime > 2000) {
            SnackBuilder.with(findViewById(android.R.id.content))
                    .setMessage(getString(R.string.haha_exit_title))
                    .setMessageColor(Color.WHITE)
                    .show()

            lastBackPressTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
