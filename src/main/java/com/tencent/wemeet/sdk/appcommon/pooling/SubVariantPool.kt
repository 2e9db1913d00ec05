/*
 * Pools the Map, List and Primitive wrappers around Variant, each in its own CommonObjectPool
 * holding up to 50. Every obtain takes a wrapper from its pool or builds a new one, and points its
 * variant field at an inner Variant. The nativePtr overloads first get that inner Variant from
 * SimpleVariantPool, while the Variant overloads wrap the caller's object. Recycling returns the
 * wrapper to its own pool only.
 */
package com.tencent.wemeet.sdk.appcommon.pooling

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 *
 * 功能：
 * 用于Variant.Map、Variant.List、Variant.Primitive对象复用的池子。
 *
 * 注意：
 * 所有方法都不是线程安全的，因此只支持主线程使用。
 */
object SubVariantPool {
    private val mMapPool = CommonObjectPool<Variant.Map>(50)
    private val mListPool = CommonObjectPool<Variant.List>(50)
    private val mPrimitivePool = CommonObjectPool<Variant.Primitive>(50)

    // 通用创建入口
    fun obtainList(nativePtr: Long, shouldReleasePtr :Boolean = false): Variant.List {
        // The inner Variant is obtained before the wrapper, so it comes from SimpleVariantPool
        // even when a new List has to be constructed.
        val innerObj = SimpleVariantPool.obtain(nativePtr, shouldReleasePtr)
        val finalList = mListPool.obtain()
        if (finalList == null) {
            return Variant.List(innerObj)
        } else {
            // Only the variant field is reset on reuse; any other wrapper state is left to its
            // onBackToPool, which CommonObjectPool calls on recycle.
            finalList.variant = innerObj
            return finalList
        }
    }

    // 通用创建入口
    fun obtainMap(nativePtr: Long, shouldReleasePtr :Boolean = false): Variant.Map {
        val innerObj = SimpleVariantPool.obtain(nativePtr, shouldReleasePtr)
        val finalVariant = mMapPool.obtain()
        if (finalVariant == null) {
            return Variant.Map(innerObj)
        } else {
            finalVariant.variant = innerObj
            return finalVariant
        }
    }


    // 通用创建入口
    fun obtainPrimitive(nativePtr: Long, shouldReleasePtr :Boolean = false): Variant.Primitive {
        val innerObj = SimpleVariantPool.obtain(nativePtr, shouldReleasePtr)
        val finalPrimitiveVariant = mPrimitivePool.obtain()
        if (finalPrimitiveVariant == null) {
            return Variant.Primitive(innerObj)
        } else {
            finalPrimitiveVariant.variant = innerObj
            return finalPrimitiveVariant
        }
    }


    /**
     * The wrapped Variant is not handed to SimpleVariantPool here, so it has to be recycled
     * separately if it should be reused.
     */
    fun recycleList(listVariant: Variant.List) {
        mListPool.recycle(listVariant)
    }

    fun recycleMap(mapVariant: Variant.Map) {
        mMapPool.recycle(mapVariant)
    }

    fun recyclePrimitive(primitiveVariant: Variant.Primitive) {
        mPrimitivePool.recycle(primitiveVariant)
    }

    fun obtainList(innerVariant: Variant): Variant.List {
        // 通用创建入口
        val finalList = mListPool.obtain()
        if (finalList == null) {
            return Variant.List(innerVariant)
        } else {
            finalList.variant = innerVariant
            return finalList
        }
    }

    fun obtainMap(innerVariant: Variant): Variant.Map {
        val finalVariant = mMapPool.obtain()
        if (finalVariant == null) {
            return Variant.Map(innerVariant)
        } else {
            finalVariant.variant = innerVariant
            return finalVariant
        }
    }


    fun obtainPrimitive(innerVariant: Variant): Variant.Primitive {
        val finalPrimitive = mPrimitivePool.obtain()
        if (finalPrimitive == null) {
            return Variant.Primitive(innerVariant)
        } else {
            finalPrimitive.variant = innerVariant
            return finalPrimitive
        }
    }

}
