/*
 * Hosts native map fragments, each inside its own FrameLayout child tagged with its mapId, and
 * applies the map events a page sends: insert, remove, update layout and update markers. When a
 * CustomMapEventHandler is registered, the event is processed here through dispatchToHandler.
 * Otherwise it is handed to EventHelper.Dispatcher. Both routes end in MapEventListener, which
 * changes views and fragments and answers through pageCore.invokeCallback. fragmentTags records
 * the inserted mapIds so that onDetachedFromWindow can remove the fragments still present. Events
 * that arrive after this container has left the window are not applied.
 */
package com.syvonix.lib.applet.nativemap

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.sdk.map.CustomMapEventHandler
import com.syvonix.lib.applet.sdk.map.CustomMapEventHelper
import com.syvonix.lib.applet.service.key.ServiceKeyFactory
import com.syvonix.lib.applet.widget.BaseLayout
import org.json.JSONException
import org.json.JSONObject

/**
 * 可以管理原生地图的View容器
 */
@SuppressLint("ViewConstructor")
internal class NativeMapView(private val activity: FragmentActivity, private val pageCore: PageCore) : BaseLayout(activity) {

    /**
     * Containers created by insertMapView must get an id above ID_BAIDU_MAX_VALUE. New ids are
     * drawn until one passes it.
     */
    companion object {
        /**
         * 动态生成的容器id需大于该值
         */
        private const val ID_BAIDU_MAX_VALUE = 100
    }

    /**
     * 已添加的地图fragment的tag（即mapId）
     */
    private var fragmentTags: MutableList<String>? = null

    /**
     * Keeps the container visible only while it has children. Adding any child shows it, and
     * removing the last one sets it to GONE so it takes no layout space.
     */
    init {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                this@NativeMapView.visibility = View.VISIBLE
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (this@NativeMapView.childCount < 1) {
                    this@NativeMapView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Resolved once, on first use. If CustomMapEventHelper.eventHandler is null at that moment,
     * the null is cached and every event goes through EventHelper.Dispatcher.
     */
    private val customMapEventHandler: CustomMapEventHandler? by lazy { CustomMapEventHelper.eventHandler }
    /**
     * One listener serves both routes. dispatchToHandler calls it directly, and
     * EventHelper.Dispatcher is given it so results can come back.
     */
    private val mapEventListener = MapEventListener()

    override fun onDetachedFromWindow() {
        // 从窗口分离时，清除掉所有的地图
        fragmentTags.let {
            // Each tracked mapId's fragment is removed at once with commitNowAllowingStateLoss,
            // which does not throw after the activity has saved its state. The whole list is then
            // reported as removed in one call and cleared, so a later detach finds nothing left to
            // do.
            if (it != null && !it.isEmpty()) {
                for (tag in it) {
                    val fragment = activity.supportFragmentManager?.findFragmentByTag(tag)
                    fragment?.let {
                        activity.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commitNowAllowingStateLoss()
                    }
                }
                removeMaps(it)
                it.clear()
            }
        }
        super.onDetachedFromWindow()
    }

    /**
     * With a custom handler, the ids go to handleRemoveMap and the return skips the dispatch.
     * Otherwise they are sent as a customRemoveMap event with no callback id.
     */
    private fun removeMaps(mapIdList: List<String>) {
        customMapEventHandler?.apply {
            handleRemoveMap(mapIdList)
            return
        }
        EventHelper.Dispatcher.dispatch(
            pageCore.host,
            "customRemoveMap",
            mapIdList,
            null,
            ServiceKeyFactory.Key.create("customRemoveMap", mapIdList)
        )
    }

    /**
     * 解析LayoutParams的width,height,left,top 4个参数
     */
    private fun parseLayoutParams(params: JSONObject): LayoutParams? {
        // Returns null when params has no style object or when parsing throws. width, height, left
        // and top default to 0.0 and pass through DimensionUtils.toPx to become size and margins.
        // For example, style {width: 300, height: 200} yields toPx(300) by toPx(200) with margins
        // toPx(0).
        var layoutParams: LayoutParams? = null
        try {
            val styles = params.optJSONObject("style")
            if (null != styles) {
                val width = (styles.optDouble("width", 0.0)).toFloat()
                val height = (styles.optDouble("height", 0.0)).toFloat()
                val left = styles.optDouble("left", 0.0).toFloat()
                val top = styles.optDouble("top", 0.0).toFloat()
                layoutParams = LayoutParams(
                    DimensionUtils.toPx(
                        context,
                        width
                    ),
                    DimensionUtils.toPx(
                        context,
                        height
                    )
                )
                layoutParams.leftMargin = DimensionUtils.toPx(
                    context,
                    left
                )
                layoutParams.topMargin = DimensionUtils.toPx(
                    context,
                    top
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return layoutParams
    }

    private fun dispatchToHandler(
        event: String,
        params: String,
        callbackId: String?,
        eventHandler: CustomMapEventHandler
    ) {
        // params is parsed once to read mapId. A JSON error fails the callback with the exception
        // text, and an empty mapId fails it too, both before the handler is called.
        val paramsObj: JSONObject
        val mapId: String
        try {
            paramsObj = JSONObject(params)
            mapId = paramsObj.optString("mapId")
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString(event, e.toString()))
            return
        }
        if (mapId.isEmpty()) {
            pageCore.invokeCallback(callbackId, apiFailString(event, "mapId is null or empty!"))
            return
        }
        // The custom handler acts first. An unrecognised event yields null here, and the second
        // when then returns without invoking the callback.
        val result: CustomMapEventHandler.HandleResult? = when (event) {
            "insertNativeMap" -> {
                eventHandler.handleInsertMap(params)
            }
            "removeNativeMap" -> {
                eventHandler.handleRemoveMap(listOf(mapId))
            }
            "updateNativeMapMarkers" -> {
                eventHandler.handleUpdateMapMarkers(params)
            }
            "updateNativeMap" -> {
                eventHandler.handleUpdateMap(params)
            }
            else -> {
                null
            }
        }
        // A non-null errMsg fails the call. A null result or a null errMsg counts as success.
        val errMsg = result?.errMsg
        if (errMsg != null) {
            pageCore.invokeCallback(callbackId, apiFailString(event, errMsg))
            return
        }
        // Builds the payload shapes that MapEventListener casts to. Insert needs Triple(mapId,
        // fragment, Pair(layout, hidden flag)), remove needs Pair(mapId, fragment), and update
        // needs Pair(mapId, layout or null).
        val invokeData: Any?
        when (event) {
            "insertNativeMap" -> {
                // The handler's result is cast to InsertResult to get the fragment. The layout
                // comes from parseLayoutParamsSafe, so it is never null. The hidden flag is null,
                // so the container starts visible.
                invokeData = Triple(
                    mapId,
                    (result as CustomMapEventHandler.InsertResult).mapFragment,
                    Pair(parseLayoutParamsSafe(paramsObj), null)
                )
            }
            "removeNativeMap" -> {
                // The fragment is looked up by its mapId tag after the handler has already run
                // handleRemoveMap. A missing fragment fails the callback and nothing is removed
                // from the view.
                val fragment = activity.supportFragmentManager.findFragmentByTag(mapId)
                if (fragment == null) {
                    pageCore.invokeCallback(
                        callbackId, apiFailString(event, "map fragment not found, mapId:$mapId")
                    )
                    return
                }
                invokeData = Pair(mapId, fragment)
            }
            "updateNativeMapMarkers" -> {
                invokeData = null
            }
            "updateNativeMap" -> {
                // Uses the nullable parser, so an absent style gives null, and updateMapView then
                // leaves the child untouched.
                invokeData = Pair(mapId, parseLayoutParams(paramsObj))
            }
            else -> {
                return
            }
        }
        mapEventListener.invokeEvent(event, callbackId, invokeData)
    }

    /**
     * 局部刷新整个地图的宽高布局边界。
     *
     */
    private fun updateChildLayout(tag: String, layoutParams: LayoutParams) {
        // Finds the first child whose tag equals the given mapId and copies only the size and
        // margin values that differ into its existing LayoutParams. It requests layout only if
        // something changed, so repeating an identical update costs no layout pass. The cast
        // expects the child's params to be this container's LayoutParams, as insertMapView creates
        // them.
        for (i in 0 until this.childCount) {
            val childView = this.getChildAt(i)
            if (childView.tag == tag) {
                val childLayoutParams = childView.layoutParams as LayoutParams
                var needRequestLayout = false
                if (childLayoutParams.width != layoutParams.width) {
                    childLayoutParams.width = layoutParams.width
                    needRequestLayout = true
                }
                if (childLayoutParams.height != layoutParams.height) {
                    childLayoutParams.height = layoutParams.height
                    needRequestLayout = true
                }
                if (childLayoutParams.leftMargin != layoutParams.leftMargin) {
                    childLayoutParams.leftMargin = layoutParams.leftMargin
                    needRequestLayout = true
                }
                if (childLayoutParams.topMargin != layoutParams.topMargin) {
                    childLayoutParams.topMargin = layoutParams.topMargin
                    needRequestLayout = true
                }
                if (needRequestLayout) {
                    childView.requestLayout()
                }
                break
            }
        }
    }

    /**
     * Entry point for map events. Null or empty params fail immediately. With a custom handler the
     * event is processed locally. Otherwise it goes to EventHelper.Dispatcher with
     * mapEventListener as the receiver, keyed by event, params and callbackId.
     */
    @Throws(JSONException::class)
    fun handleEvent(event: String, params: String?, callbackId: String?) {
        if (params.isNullOrEmpty()) {
            pageCore.invokeCallback(callbackId, apiFailString(event, "params is null or empty!"))
            return
        }
        customMapEventHandler?.apply {
            dispatchToHandler(event, params, callbackId, this)
            return
        }
        EventHelper.Dispatcher.dispatch(
            pageCore.host,
            event,
            params,
            callbackId,
            mapEventListener,
            ServiceKeyFactory.Key.create(event, params, callbackId)
        )
    }

    /**
     * Unlike parseLayoutParams, this always returns params. A missing style, or an exception
     * partway through, leaves every value not yet read at 0 before toPx converts it.
     */
    private fun parseLayoutParamsSafe(params: JSONObject): LayoutParams {
        val layoutParams: LayoutParams
        var width = 0f
        var height = 0f
        var left = 0f
        var top = 0f
        val styles = params.optJSONObject("style")
        if (null != styles) {
            try {
                width = (styles.optDouble("width", 0.0)).toFloat()
                height = (styles.optDouble("height", 0.0)).toFloat()
                left = styles.optDouble("left", 0.0).toFloat()
                top = styles.optDouble("top", 0.0).toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        layoutParams = LayoutParams(
            DimensionUtils.toPx(
                context, (width)
            ),
            DimensionUtils.toPx(
                context,
                (height)
            )
        )
        layoutParams.leftMargin =
            DimensionUtils.toPx(context, (left))
        layoutParams.topMargin =
            DimensionUtils.toPx(context, (top))
        return layoutParams
    }

    /**
     * Applies map results to this container, whichever route produced them. invoke carries the
     * main events, and customInvoke carries side requests from the dispatcher.
     */
    private inner class MapEventListener : FinEventHandler {

        override fun invoke(event: String, callbackId: String?, invokeData: Any?) {
            invokeEvent(event, callbackId, invokeData)
        }

        /**
         * customSetHide expects Pair(mapId, Boolean) and shows or hides the container with that
         * tag. customGetSurface expects an embedded id and returns the surface from
         * pageCore.embeddedManager. A payload of the wrong type, or any other event, returns null.
         */
        override fun customInvoke(event: String, invokeData: Any?): Any? {
            when (event) {
                "customSetHide" -> {
                    val (mapId, hide) = invokeData as? Pair<*, *> ?: return null
                    val mapIdTyped = mapId as? String ?: return null
                    val hideTyped = hide as? Boolean ?: return null
                    findViewWithTag<View>(mapIdTyped)?.run {
                        if (hideTyped) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                        }
                    }
                }
                "customGetSurface" -> {
                    val embeddedId = invokeData as? String ?: return null
                    return pageCore.embeddedManager.getSurface(embeddedId)
                }
            }
            return null
        }

        /**
         * 处理地图事件
         */
        fun invokeEvent(event: String, callbackId: String?, invokeData: Any?) {
            // A String payload is taken as an error message, and the callback fails with it.
            if (invokeData is String) {
                pageCore.invokeCallback(callbackId, apiFailString(event, (invokeData)))
                return
            }

            // 判断当前地图控件是否还是在窗口中显示
            if (isMapOutsideWindow()) {
                // Outside the window nothing is attached. An insert instead reports its mapId as
                // removed right away. The other events return here without a callback.
                when (event) {
                    "insertNativeMap" -> {
                        val (mapId, _, _) =
                            @Suppress("UNCHECKED_CAST")
                            invokeData as Triple<String, Fragment, Pair<LayoutParams?, Boolean?>>
                        removeMaps(listOf(mapId))
                        return
                    }
                }
                return
            }

            when (event) {
                "insertNativeMap" -> {
                    @Suppress("UNCHECKED_CAST")
                    insertMapView(
                        event,
                        callbackId,
                        invokeData as Triple<String, Fragment, Pair<LayoutParams?, Boolean?>>
                    )
                }
                "removeNativeMap" -> {
                    @Suppress("UNCHECKED_CAST")
                    removeMapView(event, callbackId, invokeData as Pair<String, Fragment>)
                }
                "updateNativeMap" -> {
                    @Suppress("UNCHECKED_CAST")
                    updateMapView(event, callbackId, invokeData as Pair<String, LayoutParams?>)
                }
                "updateNativeMapMarkers" -> {
                    pageCore.invokeCallback(callbackId, apiOkString(event))
                }
            }
        }

        /**
         * 为地图创建一个以mapId为tag的容器，再将地图fragment放入容器中
         */
        private fun insertMapView(event: String, callbackId: String?, invokeData: Triple<String, Fragment, Pair<LayoutParams?, Boolean?>>) {
            val (mapId, fragment, layoutParamsPair) = invokeData
            val (layoutParams, isGone) = layoutParamsPair

            // The list is created on the first insert. Recording the mapId lets
            // onDetachedFromWindow find and remove this fragment later.
            if (fragmentTags == null) {
                fragmentTags = ArrayList()
            }
            fragmentTags?.add(mapId)
            // Each map gets its own FrameLayout, which gives the fragment a container id to be
            // placed into. A hidden flag of true starts it as GONE.
            val contentView = FrameLayout(context)
            if (isGone == true) {
                contentView.visibility = View.GONE
            }
            // Ids at or below the limit are thrown away. For example, a first id of 5 is
            // discarded, and calls repeat until one above 100 comes back.
            var viewId = View.generateViewId()
            while (viewId <= ID_BAIDU_MAX_VALUE) {
                viewId = View.generateViewId()
            }
            contentView.id = viewId
            // updateChildLayout, removeMapView and customSetHide all find the container by this
            // tag.
            contentView.tag = mapId
            // Adding the child triggers the hierarchy listener, which makes this container visible
            // before the fragment arrives.
            addView(contentView, layoutParams)
            // The container is added before the transaction so that replace can find its id in the
            // hierarchy. Committing now means success is reported only after the fragment is
            // placed.
            activity.supportFragmentManager.beginTransaction().replace(contentView.id, fragment, mapId).commitNowAllowingStateLoss()
            pageCore.invokeCallback(callbackId, apiOkString(event))
        }

        /**
         * 先隐藏并异步移除mapId对应的容器，再移除地图fragment
         */
        private fun removeMapView(event: String, callbackId: String?, invokeData: Pair<String, Fragment>) {
            // The mapId is untracked, and the first child tagged with it is found. That container
            // is hidden at once but removed later through post, while the fragment is removed
            // synchronously. When the last container goes, the hierarchy listener hides this view.
            val (mapId, fragment) = invokeData
            fragmentTags?.remove(mapId)
            var cacheView: View? = null
            var i = 0
            val j = childCount
            while (i < j) {
                val child = getChildAt(i)
                if (child?.tag == mapId) {
                    cacheView = child
                    break
                }
                i++
            }
            val finalCacheView = cacheView
            finalCacheView?.visibility = View.GONE
            finalCacheView?.apply { post { removeView(finalCacheView) } }
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            pageCore.invokeCallback(callbackId, apiOkString(event))
        }


        /**
         * 通过判断窗口的视图树是否包含当前容器，判断地图是否已不在窗口中
         */
        private fun isMapOutsideWindow(): Boolean {
            // Searches the whole decor view tree from its root. This container is a ViewGroup, so
            // recursing only into ViewGroups is enough to find it.
            val decorView = activity.window.decorView
            return !ChildViewSearcher.containsView(decorView as ViewGroup, this@NativeMapView)
        }

        /**
         * A null layoutParams leaves the child unchanged. Either way the callback reports success.
         */
        private fun updateMapView(event: String, callbackId: String?, invokeData: Pair<String, LayoutParams?>) {
            val (mapId, layoutParams) = invokeData
            layoutParams?.run {
                updateChildLayout(mapId, layoutParams)
            }
            pageCore.invokeCallback(callbackId, apiOkString(event))
        }
    }

    private object ChildViewSearcher {

        /**
         * Depth-first search that returns true as soon as c equals vg or any nested ViewGroup.
         * Views that are not ViewGroups are skipped, and the cost grows with the size of the tree.
         */
        fun containsView(vg: ViewGroup, c: View): Boolean {
            if (vg == c) {
                return true
            }
            val childCount = vg.childCount
            for (index in 0 until childCount) {
                val child = vg.getChildAt(index)
                if (child is ViewGroup) {
                    if (containsView(child, c)) {
                        return true
                    }
                }
            }
            return false
        }

    }
}
