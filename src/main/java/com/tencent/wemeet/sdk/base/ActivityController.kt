/*
 * Keeps an in-memory stack of ActivityRecord entries (creation time, process name, activity) for
 * the current process, with the top at the end of a LinkedList. Activities enter through push and
 * leave through remove, finishAbove, finishIf, clear2 or finishAfterTime. In the main process,
 * finishAbove and finishIf send the anchor activity's creation time to MainServiceController in a
 * Bundle under "time_stamp". In the web process, init() registers this object with
 * WebServiceCallback, and remoteSyncStack then pops every record created after that time.
 */
package com.tencent.wemeet.sdk.base

import android.app.Activity
import android.os.Bundle
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.IRemoteActivityStackManager
import com.tencent.wemeet.sdk.appcommon.remote.MainServiceController
import com.tencent.wemeet.sdk.appcommon.remote.WebServiceCallback
import com.tencent.wemeet.sdk.meeting.inmeeting.view.pip.isInMeetingPipActive
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.HashSet
import java.util.LinkedList

object ActivityController : IRemoteActivityStackManager {

    init {
        // Runs once, when the object is first accessed, and logs which process loaded it.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: ${ProcessUtil.getProcessName(AppContextHolder.getApplication())}, ${System.currentTimeMillis()}", null, "unknown_file", "unknown_method", 0)
    }

    // Activity 栈，栈顶在末尾
    private val activityStack = LinkedList<ActivityRecord>()

    /**
     * finish 并移除栈中位于 activity 之上的所有 Activity；
     * 在主进程中还会通知 Web 进程按 activity 的时间戳同步栈
     */
    fun finishAbove(activity: Activity, bundle: Bundle?) {
        // indexOfFirst compares with ==, so the lowest matching record is the anchor. If the
        // activity is not in the stack, nothing is finished and no message is sent.
        val index = activityStack.indexOfFirst { it.activity == activity }
        if (index >= 0) {
            // Example: with stack [A, B, C, D] and activity B, index is 1 and top is 2, so C and D
            // are finished and then cut from the list.
            val top = index + 1
            val stackSize = activityStack.size
            if (top < stackSize) {
                //将top之上所有Activity，finish掉
                for (i in top until stackSize) {
                    activityStack[i].activity.finish()
                }
            }

            // 将top之上所有Activity出栈
            val subList = activityStack.subList(top, activityStack.size)
            // Clearing the subList view removes those entries from activityStack itself. index
            // stays valid because only elements above it are dropped.
            subList.clear()

            val activityRecord = activityStack[index]
            val activity = activityRecord.activity
            if (activity is BaseActivity) {
                activity.logBundle(bundle)
            }

            // Only the main process forwards. The Bundle carries the anchor's createTime, so the
            // web process finishes its own records that were created later.
            if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.getApplication())) {
                Bundle().apply {
                    getTimeStamp(activityStack[index].activity)
                        ?.also { this.putLong("time_stamp", it) }
                }.also { MainServiceController.handleWebActivityStack(it) }
            }
        }
    }

    /**
     * 拿到 activityStack
     */
    fun getActivityStack(): MutableList<ActivityRecord> {
        // Returns the live list, not a copy, so callers that add or remove entries change the
        // shared stack.
        return activityStack
    }

    /**
     * 通过 Activity 类型找到 Activity 的实例
     */
    fun findActivity(c: Class<*>): Activity? {
        // indexOfLast picks the match nearest the top, and isInstance also matches subclasses of
        // c.
        val index = activityStack.indexOfLast { c.isInstance(it.activity) }
        if (index < 0) {
            return null
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: get activity is ${activityStack[index].activity}", null, "unknown_file", "unknown_method", 0)
        return activityStack[index].activity
    }

    /**
     * 如果是 WEB 进程则将自身注册为远程栈管理器
     */
    fun init() {
        if (ProcessUtil.isWebProcess(AppContextHolder.getApplication())) {
            WebServiceCallback.setRemoteControlStack(this)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager web 进程初始化完成", null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * 判断栈是否为空
     */
    fun isEmpty(): Boolean {
        return activityStack.isEmpty()
    }

    /**
     * 将 Activity 压栈
     */
    fun push(activity: Activity) {
        // createTime is the wall-clock time in ms at push. Records pushed in the same millisecond
        // get equal times, and finishAfterTime keeps them because it compares with >.
        activityStack.add(ActivityRecord(System.currentTimeMillis(), ProcessUtil.getProcessName(AppContextHolder.getApplication()), activity))
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: the stack size is ${size()}", null, "unknown_file", "unknown_method", 0)

        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: the detail of this activity is " + activity, null, "unknown_file", "unknown_method", 0)
    }

    /**
     * 直接特定的 Activity 从栈中弹走
     */
    fun remove(activity: Activity) {
        // Searches from the top and removes only that one record, so if the same activity was
        // pushed twice, the lower entry remains.
        val index = activityStack.indexOfLast { it.activity == activity }

        if (index != -1) {
            activityStack.removeAt(index)
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "this stack doesn't contain this element", null, "unknown_file", "unknown_method", 0)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: the stack size is " + size(), null, "unknown_file", "unknown_method", 0)
    }

    /**
     * 总是保留当前 Activity，删除其他所有 Activity
     */
    fun finishOthers(activity: Activity) {
        // filter builds a new list, so finish() runs over a snapshot. This method does not remove
        // any records, so they stay in the stack.
        getActivityStack()
            .filter { it.activity !== activity }
            .forEach { it.activity.finish() }
    }

    /**
     * Returns the createTime of the topmost record for the activity, or null when it is not in the
     * stack. finishAbove and finishIf use this value as the sync time.
     */
    fun getTimeStamp(activity: Activity): Long? {
        val index = activityStack.indexOfLast { it.activity == activity }
        if (index < 0) {
            return null
        }
        return activityStack[index].createTime
    }

    fun clear2(activity: Activity) {
        // Finishes every activity first, then empties the list in one step.
        for ( i in activityStack) {
            i.activity.finish()
        }
        activityStack.clear()
    }

    /**
     * 远程调用触发，Web 进程 finish 掉创建时间晚于 timeStamp 的所有 activity
     */
    override fun remoteSyncStack(params: Bundle) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: the handleStackFun is called", null, "unknown_file", "unknown_method", 0)
        // Bundle.getLong returns 0 when "time_stamp" is absent, and then every record with a
        // positive time is popped.
        finishAfterTime(params.getLong("time_stamp"))
    }

    fun size() = activityStack.size

    /**
     * 用户：activity1 --> activity2 --> ... --> activityN，然后遍历执行@param function函数，传入的参数是每个activity，返回值是Boolean
     * true : 关闭这个activity
     * false: 保留这个activity
     *
     * activity1 --> activity2 --> ... --> activityM
     * activityM = function(activityM)
     * if(activityM) => finish()
     * else pass
     */
    fun finishIf(activity: Activity, function: (Activity) -> Boolean) {
        // The scan starts at the anchor itself, so function is also called on the anchor and can
        // finish it.
        val index = activityStack.indexOfFirst { it.activity == activity  }
        if(index < 0){
            Logger2.logDebug("this activity $activity is not in this stack")
            return
        }

        val timeStamp = getTimeStamp(activity)
        if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.getApplication())) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManger: the main process begin to clean the web stack", null, "unknown_file", "unknown_method", 0)
            val bundle = Bundle().apply {
                // index >= 0 means the activity is in the stack, so getTimeStamp cannot be null
                // here.
                this.putLong("time_stamp", timeStamp!!)
            }
            MainServiceController.handleWebActivityStack(bundle)
        }
        // 遍历直到最后一个，将符合function的销毁
        val hashSet = HashSet<ActivityRecord>()
        // Records to drop are collected first and removed after the loop, because removing inside
        // the index loop would shift later indices. Example: with stack [A, B, C, D], finishIf(B)
        // with a function that returns true only for D finishes D and leaves [A, B, C].
        if (index < activityStack.size) {
            for (i in index until activityStack.size) {
                val activityRecord = activityStack[i]
                if (function(activityRecord.activity)) {
                    activityRecord.activity.finish()
                    hashSet.add(activityRecord)
                }
            }
        }
        for (element in hashSet) {
            activityStack.remove(element)
        }
    }

    /**
     * 从栈顶开始查找并返回第一个符合条件的 Activity，栈为空或没有符合条件的 Activity 时返回 null
     */
    fun getTopActivity(withPip: Boolean = false, isActive: Boolean = false): Activity? {
        // Example: with stack [A, B] and B in picture-in-picture, getTopActivity() returns A,
        // while getTopActivity(withPip = true) returns B.
        if (isEmpty()) {
            return null
        }

        /**
         * withPip，如果为 false，跳过处于 PIP 模式的 Activity；
         * isActive，如果为 true，跳过 isFinishing 或 isDestroyed 的 Activity；
         */
        return activityStack
            .lastOrNull {
                (withPip || (!it.activity.isInPictureInPictureMode && !isInMeetingPipActive(it.activity)))
                        && (!isActive || !(it.activity.isFinishing || it.activity.isDestroyed))
            }?.activity
    }

    /**
     * 仅在 Web 进程中生效，finish 掉栈顶所有创建时间晚于 timeStamp 的 activity
     */
    private fun finishAfterTime(timeStamp: Long?) {
        // Only the web process acts on this; in any other process the call does nothing.
        if (!ProcessUtil.isWebProcess(AppContextHolder.getApplication())) {
            return
        }
        timeStamp?.also {
            // finish 掉所有 time 大于 `timeStamp` 的 activity
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: Web finishAfterTimeOf : $it", null, "unknown_file", "unknown_method", 0)
            // Pops from the top and stops at the first record that is not newer than timeStamp.
            // Example: with times [100, 200, 300] and timeStamp 200, only the 300 record is
            // popped.
            while (activityStack.isNotEmpty()) {
                if (activityStack.peekLast()?.createTime!! > it) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityStackManager: the popped activity is ${activityStack.peekLast()?.activity}", null, "unknown_file", "unknown_method", 0)
                    // The record is taken off the stack before finish() is called on its activity.
                    activityStack.removeLast().activity.finish()
                } else {
                    break
                }
            }
        }
    }

}
