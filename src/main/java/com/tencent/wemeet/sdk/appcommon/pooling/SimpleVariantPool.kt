/*
 * Reuses Variant objects through a CommonObjectPool capped at 200, and creates a new Variant
 * whenever the pool has none to give. A reused Variant gets its native pointer, release flag and
 * looper message id overwritten, so those fields carry nothing from its previous use. Usage
 * counters live in VariantPoolStatistics and are bumped from obtain and recycle; dumpPoolReport
 * writes them to the log.
 */
package com.tencent.wemeet.sdk.appcommon.pooling

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.os.LooperMessageCounter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 功能：
 * 用于Variant对象复用的池子。
 *
 * 注意：
 * 所有方法都不是线程安全的，因此只支持主线程使用。
 */
internal object SimpleVariantPool {
    private val mPool = CommonObjectPool<Variant>(200)

    // 是否开启统计
    const val openStatistics: Boolean = false
    val report = VariantPoolStatistics()

    /**
     * The pool yields null when it is empty or when called off the main thread. Both cases fall
     * back to a fresh Variant and count as a new instance rather than a successful obtain.
     */
    fun obtain(nativePtr: Long, shouldReleasePtr: Boolean = false): Variant {
        val finalVariant = mPool.obtain()
        if (finalVariant == null) {
            report.recordNewInstance()
            return Variant(nativePtr, shouldReleasePtr)
        }
        finalVariant.nativeRef = nativePtr
        finalVariant.shouldRelease = shouldReleasePtr
        if (shouldReleasePtr) {
            // 不是从消息中获得的，因此设置为无效值
            finalVariant.looperMessageId = -1L
        } else {
            // 记录Message的Id
            finalVariant.looperMessageId = LooperMessageCounter.getMessageCount()
        }
        report.recordSucObtain()
        return finalVariant
    }

    fun recycle(variant: Variant) {
        if (variant === Variant.NULLPTR) {
            // NULLPTR 不回收到池中
            return
        }
        // The recycle counter goes up after this call whether or not the pool actually kept the
        // object.
        mPool.recycle(variant)
        report.recordSucRecycled()
    }

    class VariantPoolStatistics {
        // 新生成的Variant数目
        private var newInstanceNum: Int = 0
        // 从Pool成功取出的Variant数目
        private var sucObtainNum: Int = 0
        // 已被gc的Variant数目
        private var gcNum: Int = 0
        // 回收到Pool的Variant数目
        private var recycledNum: Int = 0

        fun recordNewInstance() {
            if (ableToRecord()) newInstanceNum++
        }

        fun recordSucObtain() {
            if (ableToRecord()) sucObtainNum++
        }

        fun recordGc() {
            if (ableToRecord()) gcNum++
        }

        fun recordSucRecycled() {
            if (ableToRecord()) {
                recycledNum++
            }
        }

        /**
         * Because openStatistics is the constant false, this always returns false and every record
         * method is a no-op.
         */
        fun ableToRecord(): Boolean {
            return !BuildVariant.isDebugChannel() && openStatistics
        }

        fun dumpPoolReport() {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "VariantPool| sucObtainNum:$sucObtainNum || newInstanceNum:$newInstanceNum || recycledNum:$recycledNum",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // 回收到Pool的Variant占回收与gc总数的比例
            val varaintRecyDataRate= recycledNum.toDouble() / (recycledNum + gcNum).toDouble()
            // The rate is recycledNum divided by recycledNum plus gcNum. With 30 recycled and 10
            // collected it is 0.75; with both zero it is NaN.
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "VariantPool| gcNum:$gcNum || current recycler rate=$varaintRecyDataRate",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
    }

}
