/*
 * Wraps a native variant value (null, boolean, string, integer, double, pointer, list, map, shared
 * or weak any) in a Kotlin object that holds only the raw native pointer, with the typed views
 * Primitive, Map and List layered on top. Factory functions in the companion allocate native
 * values through the nativeNew* calls and hand out wrappers from SimpleVariantPool and
 * SubVariantPool. Each view keeps a reference to its underlying Variant and forwards every call to
 * that Variant's native methods. Ownership follows shouldReleasePtr: release frees the native
 * value only when the Kotlin side owns it, and then zeroes nativeRef so later checks see a null
 * pointer. Parcel support writes a type tag and then the payload, recursing through maps and
 * lists, and createFromParcel reads the same layout back in the same order.
 */
package com.tencent.wemeet.sdk.appcommon

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.wemeet.sdk.appcommon.jni.NativeObject
import com.tencent.wemeet.sdk.appcommon.pooling.PoolingObject
import com.tencent.wemeet.sdk.appcommon.pooling.SimpleVariantPool
import com.tencent.wemeet.sdk.appcommon.pooling.SubVariantPool
import com.tencent.wemeet.sdk.os.LooperMessageCounter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 原生 Variant
 *
 * Kotlin 对象只是打包了 native 指针（nativeRef），shouldReleasePtr 为 true 时由 Kotlin 侧负责 release。
 * 非 Kotlin 侧释放的 Variant 会记录创建时的 looper 消息 id。
 */
@Keep
class Variant(nativeRef: Long = 0L, shouldReleasePtr: Boolean = false) :
    NativeObject(nativeRef, shouldReleasePtr, variantFinalizer), Parcelable, PoolingObject {

    /**
     * The companion doubles as the Parcelable.Creator, so it is the CREATOR object that Parcel
     * looks up when it reads a Variant.
     */
    companion object CREATOR : Parcelable.Creator<Variant> {
        /**
         * Same value that looperMessageId takes for Kotlin-owned variants.
         */
        const val ALLOW_ASYNC_CALLING = -1L

        /**
         * Size constants for the simple and sub-variant pools.
         */
        const val SIMPLE_VARIANT_POOL_SIZE = 200
        const val SUB_VARIANT_POOL_SIZE = 50

        private const val TAG = "Variant"

        /**
         * Type codes returned by nativeType. TYPE_NULL is 0, and isValid treats that code as
         * invalid.
         */
        const val TYPE_NULL = 0
        const val TYPE_BOOLEAN = 1
        const val TYPE_STRING = 2
        const val TYPE_INTEGER = 3
        const val TYPE_DOUBLE = 4
        const val TYPE_PTR = 5
        const val TYPE_LIST = 6
        const val TYPE_MAP = 7
        const val TYPE_ANY_SHARED = 8
        const val TYPE_ANY_WEAK = 9

        /**
         * Handed to NativeObject as the finalizer. It receives the raw pointer and frees it on the
         * native side.
         */
        private val variantFinalizer = fun(ref: Long) {
            nativeRelease(ref)
        }

        /**
         * Sentinel with pointer 0. Its release frees nothing because the pointer is 0.
         * VariantSubclass.onBackToPool assigns it, and checkValue compares against it by identity.
         */
        val NULLPTR: Variant = Variant(0L, true)

        /**
         * Built once when the companion initializes. It is an owned native empty value shared by
         * every caller.
         */
        val EMPTY: Variant = empty()

        /**
         * Lookup table for typeToString; codes missing from it get a numeric fallback.
         */
        private val TYPE_NAMES = mapOf(
            TYPE_NULL to "TYPE_NULL",
            TYPE_BOOLEAN to "TYPE_BOOLEAN",
            TYPE_STRING to "TYPE_STRING",
            TYPE_INTEGER to "TYPE_INTEGER",
            TYPE_DOUBLE to "TYPE_DOUBLE",
            TYPE_PTR to "TYPE_PTR",
            TYPE_LIST to "TYPE_LIST",
            TYPE_MAP to "TYPE_MAP",
            TYPE_ANY_SHARED to "TYPE_ANY_SHARED",
            TYPE_ANY_WEAK to "TYPE_ANY_WEAK"
        )

        /**
         * Marks nativeType's result as one of the TYPE_* codes and is kept at runtime.
         */
        @Retention(AnnotationRetention.RUNTIME)
        internal annotation class VariantType

        @JvmStatic
        external fun nativeNewEmpty(): Long

        @JvmStatic
        external fun nativeNewBoolean(value: Boolean): Long

        @JvmStatic
        external fun nativeNewInt(value: Int): Long

        @JvmStatic
        external fun nativeNewDouble(value: Double): Long

        @JvmStatic
        external fun nativeNewString(value: String): Long

        @JvmStatic
        external fun nativeNewInteger(value: Long): Long

        @JvmStatic
        external fun nativeNewMap(): Long

        @JvmStatic
        external fun nativeNewArray(): Long

        @JvmStatic
        external fun nativeRelease(nativeRef: Long)

        /**
         * 由 native 指针获取 Variant 对象，isHeapVariant 为 true 时由 Kotlin 侧负责释放，@see Variant.release()
         */
        @JvmStatic
        fun fromNative(nativePtr: Long, isHeapVariant: Boolean): Variant {
            // The wrapper comes from the pool rather than a constructor. isHeapVariant decides
            // whether release will free the native pointer.
            return SimpleVariantPool.obtain(nativePtr, isHeapVariant)
        }

        /**
         * In this form the action simply runs with the receiver; no extra check is made before it.
         */
        private inline fun <R> Variant.checkASyncCalling(action: (Variant) -> R): R {
            return action(this)
        }

        // 检查 VariantSubclass 持有的 Variant 是否已被回收
        private inline fun <V : VariantSubclass, R> V.checkValue(action: (V) -> R): R {
            // Detects use after recycle only through identity with NULLPTR, which onBackToPool
            // installs. A wrapper whose own pointer is 0 but which is not NULLPTR passes this
            // check.
            check(variant !== NULLPTR) { "the current variant is nullPtr, did you touch the object after its recycle?" }
            return action(this)
        }

        private inline fun <V : VariantSubclass, R> V.checkASyncCalling(action: (V) -> R): R {
            // Order of checks: checkValue first, then the Variant-level call wrapper, then the
            // action on the subclass.
            return checkValue { subclass -> subclass.variant.checkASyncCalling { action(subclass) } }
        }

        /**
         * 在 List 的基础上快捷放入一个值
         */
        private fun put(anotherVariant: List, value: Any) {
            // Nested Kotlin maps and lists are rebuilt as new native containers through ofMap and
            // ofList and then appended. A Variant.List is itself a kotlin List, so it matches that
            // branch and is copied element by element rather than taking the VariantSubclass
            // branch.
            when (value) {
                is Boolean -> anotherVariant.add(value)
                is Int -> anotherVariant.add(value)
                is Long -> anotherVariant.add(value)
                is Double -> anotherVariant.add(value)
                is String -> anotherVariant.add(value)
                is kotlin.collections.Map<*, *> -> anotherVariant.add(ofMap(value as kotlin.collections.Map<String, *>))
                is kotlin.collections.List<*> -> anotherVariant.add(ofList(value))
                is Variant -> anotherVariant.add(value)
                is VariantSubclass -> anotherVariant.add(value.variant)
                else -> throw IllegalArgumentException("Cannot put type ${value.javaClass} into Variant")
            }
        }

        /**
         * Map keys must be String or Long; any other key type fails the require with
         * IllegalArgumentException.
         */
        private fun put(anotherVariant: Map, key: Any, value: Any) {
            require(key is String || key is Long) { "key class: ${key.javaClass} is not allowed" }
            // Long keys are stored as their decimal text, so 42L and "42" address the same entry.
            val keyStr = key.toString()

            // Variant.Map and Variant.List are matched before the generic Kotlin collection
            // branches, so they are set directly instead of being rebuilt.
            when (value) {
                is Boolean -> anotherVariant.set(keyStr, value)
                is Int -> anotherVariant.set(keyStr, value)
                is Long -> anotherVariant.set(keyStr, value)
                is Double -> anotherVariant.set(keyStr, value)
                is String -> anotherVariant.set(keyStr, value)
                is Map -> anotherVariant.set(keyStr, value)
                is kotlin.collections.Map<*, *> -> anotherVariant.set(
                    keyStr, ofMap(value as kotlin.collections.Map<String, *>)
                )

                is List -> anotherVariant.set(keyStr, value)
                is kotlin.collections.List<*> -> anotherVariant.set(
                    keyStr, ofList(value)
                )

                is Variant -> anotherVariant.set(keyStr, value)
                is VariantSubclass -> anotherVariant.set(keyStr, value.variant)
                else -> throw IllegalArgumentException("Cannot put type ${value.javaClass} into Variant")
            }
        }

        internal fun typeToString(type: Int): String {
            // Unknown codes fall back to a numeric name, e.g. 12 gives "TYPE[12]".
            return TYPE_NAMES[type] ?: "TYPE[$type]"
        }

        fun newMap(): Map {
            // Allocates a fresh native map and marks it owned, so releasing the returned view
            // frees it.
            return SubVariantPool.obtainMap(nativeNewMap(), true)
        }

        fun newList(): List {
            return SubVariantPool.obtainList(nativeNewArray(), true)
        }

        /**
         * 新建一个空的 Variant
         */
        fun empty(): Variant {
            // Constructed directly rather than taken from a pool, and owned by the Kotlin side.
            return Variant(nativeNewEmpty(), true)
        }

        fun ofString(str: String): Primitive {
            // Each of* factory allocates a native primitive and wraps it as an owned, pooled
            // Primitive.
            return SubVariantPool.obtainPrimitive(nativeNewString(str), true)
        }

        fun ofInt(int: Int): Primitive {
            return SubVariantPool.obtainPrimitive(nativeNewInt(int), true)
        }

        fun ofInteger(long: Long): Primitive {
            return SubVariantPool.obtainPrimitive(nativeNewInteger(long), true)
        }

        fun ofBoolean(boolean: Boolean): Primitive {
            return SubVariantPool.obtainPrimitive(nativeNewBoolean(boolean), true)
        }

        fun ofDouble(double: Double): Primitive {
            return SubVariantPool.obtainPrimitive(nativeNewDouble(double), true)
        }

        fun ofMap(): Map {
            return newMap()
        }

        fun ofMap(vararg pairs: Pair<String, *>): Map {
            // Pairs are applied in argument order. A null value throws NullPointerException at the
            // non-null assertion.
            val ret = newMap()
            pairs.forEach {
                put(ret, it.first, it.second!!)
            }
            return ret
        }

        @JvmName("ofLongMap")
        fun ofMap(vararg pairs: Pair<Long, *>): Map {
            val ret = newMap()
            pairs.forEach {
                put(ret, it.first, it.second!!)
            }
            return ret
        }

        fun ofPair(key: String, value: Boolean): Map {
            // Shorthand for a new map with a single entry.
            return newMap().apply {
                set(key, value)
            }
        }

        fun ofPair(key: String, value: Int): Map {
            return newMap().apply {
                set(key, value)
            }
        }

        fun ofPair(key: String, value: String): Map {
            return newMap().apply {
                set(key, value)
            }
        }

        fun ofPair(key: String, value: Long): Map {
            return newMap().apply {
                set(key, value)
            }
        }

        /**
         * 直接从 kotlin.collections.Map 中生成
         */
        fun ofMap(map: kotlin.collections.Map<String, *>): Map {
            // Entries are copied in the source map's iteration order; a null value throws
            // NullPointerException.
            return newMap().apply {
                for (entry in map) {
                    put(this, entry.key, entry.value!!)
                }
            }
        }

        /**
         * 直接从 kotlin.collections.Map 中生成
         */
        @JvmName("ofLongMap")
        fun ofMap(map: kotlin.collections.Map<Long, *>): Map {
            return newMap().apply {
                for (entry in map) {
                    put(this, entry.key, entry.value!!)
                }
            }
        }

        /**
         * 直接从 kotlin.collections.List 中生成
         */
        fun ofList(list: kotlin.collections.List<*>): List {
            // Elements are appended in order; a null element throws NullPointerException.
            return newList().apply {
                for (entry in list) {
                    put(this, entry!!)
                }
            }
        }

        /**
         * 格式化字符串并生成 Primitive
         */
        fun format(format: String, vararg args: Any): Primitive {
            // Formats with String.format, so e.g. format("%d-%s", 3, "a") stores "3-a".
            return ofString(String.format(format, *args))
        }

        fun Intent.putExtra(key: String, value: VariantSubclass): Intent {
            // Stores the wrapped Variant, which is Parcelable, under the key.
            return putExtra(key, value.variant)
        }

        @SuppressLint("Recycle")
        override fun createFromParcel(parcel: Parcel): Variant {
            // Reads the tag written by writeToParcel. A list is a count followed by that many
            // Variants; a map is a count followed by name and Variant pairs. Every other tag,
            // including pointers and any-values, yields an empty Variant and reads no payload,
            // which matches writeToParcel writing only the tag for those types.
            return when (parcel.readInt()) {
                TYPE_NULL -> empty()
                TYPE_LIST -> {
                    val size = parcel.readInt()
                    val list = newList()
                    for (i in 0 until size) {
                        // Nested Variants are read with the class loader of the companion class.
                        val elem = parcel.readParcelable<Variant>(CREATOR::class.java.classLoader)
                        list.add(elem!!)
                    }
                    // Returns the Variant underneath the List view, not the view itself.
                    list.variant
                }

                TYPE_MAP -> {
                    val size = parcel.readInt()
                    val map = newMap()
                    for (i in 0 until size) {
                        val name = parcel.readString()
                        val variant = parcel.readParcelable<Variant>(CREATOR::class.java.classLoader)
                        map.set(name!!, variant!!)
                    }
                    map.variant
                }

                TYPE_STRING -> ofString(parcel.readString()!!).variant
                // Booleans travel as a single byte; any nonzero byte reads back as true.
                TYPE_BOOLEAN -> ofBoolean(parcel.readByte().toInt() != 0).variant
                TYPE_INTEGER -> ofInteger(parcel.readLong()).variant
                TYPE_DOUBLE -> ofDouble(parcel.readDouble()).variant
                else -> empty()
            }
        }

        override fun newArray(size: Int): Array<Variant?> {
            // Required by Parcelable.Creator; all slots start as null.
            return arrayOfNulls(size)
        }

        @SuppressLint("Recycle")
        fun ofAny(any: Any): Variant {
            // Unlike put, this accepts no Variant or VariantSubclass; a Long becomes an integer
            // variant via ofInteger.
            return when (any) {
                is Boolean -> ofBoolean(any)
                is Int -> ofInt(any)
                is Long -> ofInteger(any)
                is Double -> ofDouble(any)
                is String -> ofString(any)
                is kotlin.collections.Map<*, *> -> ofMap(any as kotlin.collections.Map<String, *>)
                is kotlin.collections.List<*> -> ofList(any)
                else -> throw IllegalArgumentException("Cannot convert to variant: $any")
            }.variant
        }
    }

    // 作为容器元素取出时，持有所属的容器
    private var containerRef: Variant? = null

    /**
     * Mutable so that release can zero it. A value of 0 means the wrapper no longer refers to any
     * native value.
     */
    internal var nativeRef: Long = nativeRef

    /**
     * Owned variants get -1. Non-owned ones record the LooperMessageCounter count at creation;
     * onBackToPool later resets it to 0.
     */
    var looperMessageId: Long = if (shouldReleasePtr) -1L else LooperMessageCounter.getMessageCount()

    // 填写 VariantType 定义的数据
    @CREATOR.VariantType
    external fun nativeType(): Int

    /**
     * Takes the raw pointer of the source Variant, not the Kotlin object.
     */
    external fun nativeAssign(other: Long)
    external fun nativeEquals(other: Long): Boolean

    /**
     * 将 nativePtr 的 Variant 复制一份，返回新的 native 指针
     */
    external fun nativeCopy(): Long
    external fun nativeClear()
    external fun nativeSize(): Int
    external fun nativeEmpty(): Boolean
    external fun nativeHas(key: String): Boolean
    /**
     * Returns a pointer to a native list of keys, which Map.keys wraps as an owned Variant.
     */
    external fun nativeKeys(): Long

    external fun nativeSet(key: String, data: Variant)
    external fun nativeSetBoolean(key: String, value: Boolean)
    external fun nativeSetInt(key: String, value: Int)
    external fun nativeSetDouble(key: String, value: Double)
    external fun nativeSetInteger(key: String, value: Long)
    external fun nativeSetString(key: String, value: String)

    /**
     * Returns a Kotlin Variant. Map.get wraps the call so that the result records its container.
     */
    external fun nativeGet(key: String): Variant
    external fun nativeGetBoolean(key: String): Boolean

    // 此方法适用于 IDL 定义字段
    external fun nativeGetBooleanIdl(key: Long): Boolean

    external fun nativeGetInt(key: String): Int

    // 此方法适用于 IDL 定义字段
    external fun nativeGetIntIdl(key: Long): Int
    external fun nativeGetDouble(key: String): Double
    external fun nativeGetInteger(key: String): Long
    external fun nativeGetString(key: String): String

    // 此方法适用于 IDL 定义字段
    external fun nativeGetStringIdl(key: Long): String

    external fun nativeGetObject(key: String): Any

    external fun nativeGetPointer(key: String): Long

    external fun nativeAsBoolean(): Boolean
    external fun nativeAsInt(): Int
    external fun nativeAsDouble(): Double
    external fun nativeAsInteger(): Long
    external fun nativeAsString(): String
    external fun nativeAsPointer(): Long
    external fun nativeAsObject(): Any

    // dump 当前 variant 为 UTF-8 文本
    external fun nativeDumpAsByteArray(): ByteArray

    /**
     * dump 当前 variant 为 UTF-8 文本，指定敏感词过滤
     */
    external fun nativeDumpAsByteArrayWithout(keywords: Array<out String>): ByteArray

    // add 仅用来添加进 list 中
    external fun nativeAddBoolean(value: Boolean)

    // add 仅用来添加进 list 中
    external fun nativeAddInt(value: Int)

    // add 仅用来添加进 list 中
    external fun nativeAddDouble(value: Double)

    // add 仅用来添加进 list 中
    external fun nativeAddInteger(value: Long)

    // add 仅用来添加进 list 中
    external fun nativeAddString(value: String)

    // add 仅用来添加进 list 中
    external fun nativeAddVariant(data: Variant)

    // add 仅用来添加一个 list 进 list 中
    external fun nativeAddVariantList(data: Variant)

    // 以下函数仅适用于 list 容器
    external fun nativeSetAt(index: Int, variantNativeRef: Long)
    /**
     * Index-based counterparts of the keyed getters, used by List.
     */
    external fun nativeGetAt(index: Int): Variant
    external fun nativeBooleanAt(index: Int): Boolean
    external fun nativeIntAt(index: Int): Int
    external fun nativeDoubleAt(index: Int): Double
    external fun nativeIntegerAt(index: Int): Long
    external fun nativeStringAt(index: Int): String

    /**
     * Takes a snapshot of the keys when created and looks up each value by key. hasNext compares
     * against the live map size, not the snapshot size.
     */
    class VariantMapIterator internal constructor(private val map: Map) : Iterator<VariantMapIterator.MapEntry> {
        private var mNextIndex = 0
        /**
         * The key list is owned and is released right after the last element is returned.
         */
        private val mKeys: List = map.keys()

        /**
         * Data class, so entries compare by key and by Variant equality.
         */
        data class MapEntry(override val key: String, override val value: Variant) : kotlin.collections.Map.Entry<String, Variant>

        override fun hasNext(): kotlin.Boolean {
            return mNextIndex < map.size()
        }

        override fun next(): MapEntry {
            // Calling next past the end throws IllegalStateException.
            check(mNextIndex in 0 until map.size())

            val nextKey = mKeys[mNextIndex].asString()
            // The value comes through Map.get, so it holds a reference to the map.
            val nextValue = map[nextKey]
            mNextIndex++

            if (mNextIndex >= mKeys.sizeDeprecated()) {
                // 释放 mKeys 的生命周期
                mKeys.release()
            }

            // The key is a plain String copied out of the key list, so it remains usable after the
            // key list is released.
            return MapEntry(nextKey, nextValue)
        }
    }

    /**
     * Reads by index through List.get, and the bound is re-read from the list on every call.
     */
    class VariantListIterator internal constructor(private val list: List) : MutableIterator<Variant> {
        private var mNextIndex = 0

        override fun hasNext(): kotlin.Boolean {
            return mNextIndex < list.size
        }

        override fun next(): Variant {
            check(mNextIndex in 0 until list.size)
            return list[mNextIndex++]
        }

        override fun remove() {
            // Removal through the iterator is not supported.
            throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * Base of the typed views. variant is mutable so that the pool can detach the view from it on
     * recycle.
     */
    abstract class VariantSubclass(variant: Variant) : PoolingObject {
        var variant: Variant = variant

        fun isNullptr(): Boolean = variant.isNullptr()

        fun isValid(): Boolean = variant.isValid()

        fun nativePtr(): Long = variant.nativePtr()

        /**
         * Order matters: free the native value if owned, return the Variant wrapper to
         * SimpleVariantPool, then install NULLPTR so later calls fail in checkValue.
         */
        override fun onBackToPool() {
            release()
            SimpleVariantPool.recycle(variant)
            variant = NULLPTR
        }

        /**
         * Frees the native value only if the underlying Variant owns it.
         */
        fun release() {
            variant.release()
        }

        override fun toString(): String {
            return variant.toString()
        }
    }

    /**
     * 基本类型
     */
    class Primitive(private val v: Variant) : VariantSubclass(v) {
        /**
         * Each accessor first checks for recycle; the Variant accessor then throws
         * ClassCastException on a type mismatch.
         */
        fun asBoolean() = checkValue { variant.asBoolean() }
        fun asInt() = checkValue { variant.asInt() }
        fun asDouble() = checkValue { variant.asDouble() }

        fun copy(): Primitive {
            return checkValue {
                // Copies the native value into a new owned Variant, then wraps it in a pooled
                // Primitive.
                val copied = variant.copy()
                SubVariantPool.obtainPrimitive(copied)
            }
        }

        fun asString() = checkValue { variant.asString() }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Primitive
            // Uses Variant.equals: the same pointer, or native content equality.
            return variant == other.variant
        }

        override fun hashCode(): Int {
            // The hash comes from v, the Variant given at construction, rather than the current
            // variant.
            return v.hashCode()
        }

    }

    /**
     * Keyed view over a native map. Iteration yields MapEntry objects through VariantMapIterator.
     */
    class Map(private val v: Variant) : VariantSubclass(v), Iterable<VariantMapIterator.MapEntry> {
        fun clear() = checkASyncCalling { variant.nativeClear() }
        /**
         * Builds the view directly around an owned copy, not through the pool and without
         * checkValue.
         */
        fun copy() = Map(variant.copy())
        fun size(): kotlin.Int = checkASyncCalling { variant.nativeSize() }
        fun isEmpty(): kotlin.Boolean = size() == 0
        fun isNotEmpty(): kotlin.Boolean = size() != 0
        /**
         * The returned list is owned, so callers should release it when done.
         */
        fun keys(): List = checkASyncCalling { fromNative(variant.nativeKeys(), true).asList() }

        /**
         * Returns null when the map is invalid, is empty, lacks the key, or holds an invalid value
         * under it; otherwise returns the element, which keeps its container reachable.
         */
        fun getOrNull(key: String): Variant? {
            return checkASyncCalling {
                when {
                    !variant.isValid() -> null
                    variant.nativeEmpty() -> null
                    !variant.nativeHas(key) -> null
                    else -> {
                        val retValue = get(key)
                        if (retValue.isValid()) retValue else null
                    }
                }
            }
        }

        /**
         * Makes no recycle check itself. The element records this map's Variant as its container.
         */
        operator fun get(key: String): Variant = variant.wrapAsContainerElement { variant.nativeGet(key) }
        /**
         * A Long key is looked up by its decimal text.
         */
        operator fun get(key: kotlin.Long): Variant = get(key.toString())
        fun getBoolean(key: String) = checkASyncCalling { variant.nativeGetBoolean(key) }
        /**
         * getBoolean(Long) and getString(Long) pass the numeric key to the Idl natives, whereas
         * getInt(Long) and getInteger(Long) convert the key to text.
         */
        fun getBoolean(key: kotlin.Long) = checkASyncCalling { variant.nativeGetBooleanIdl(key) }
        fun getInt(key: String) = checkASyncCalling { variant.nativeGetInt(key) }
        fun getInt(key: kotlin.Long) = checkASyncCalling { getInt(key.toString()) }
        fun getDouble(key: String) = checkASyncCalling { variant.nativeGetDouble(key) }
        fun getInteger(key: String) = checkASyncCalling { variant.nativeGetInteger(key) }
        fun getInteger(key: kotlin.Long) = checkASyncCalling { variant.nativeGetInteger(key.toString()) }
        fun getString(key: String) = checkASyncCalling { variant.nativeGetString(key) }
        fun getString(key: kotlin.Long) = checkASyncCalling { variant.nativeGetStringIdl(key) }
        /**
         * Null when the key is missing or its value is invalid; asMap throws if the value is
         * neither a map nor null.
         */
        fun getMap(key: String) = checkASyncCalling { getOrNull(key)?.asMap() }
        fun getObject(key: String) = checkASyncCalling { variant.nativeGetObject(key) }
        fun getPointer(key: String) = checkASyncCalling { variant.nativeGetPointer(key) }
        fun has(key: String) = checkASyncCalling { variant.nativeHas(key) }
        fun has(key: kotlin.Long) = checkASyncCalling { variant.nativeHas(key.toString()) }

        /**
         * Setters forward to the typed native setter; Long keys become decimal text.
         */
        operator fun set(key: String, value: kotlin.Boolean) = checkASyncCalling { variant.nativeSetBoolean(key, value) }
        operator fun set(key: kotlin.Long, value: kotlin.Boolean) =
            checkASyncCalling { variant.nativeSetBoolean(key.toString(), value) }
        operator fun set(key: String, value: kotlin.Int) = checkASyncCalling { variant.nativeSetInt(key, value) }
        operator fun set(key: kotlin.Long, value: kotlin.Int) = checkASyncCalling { set(key.toString(), value) }
        operator fun set(key: String, value: kotlin.Double) = checkASyncCalling { variant.nativeSetDouble(key, value) }
        operator fun set(key: String, value: kotlin.Long) = checkASyncCalling { variant.nativeSetInteger(key, value) }
        operator fun set(key: kotlin.Long, value: kotlin.Long) = checkASyncCalling { set(key.toString(), value) }
        operator fun set(key: String, value: kotlin.String) = checkASyncCalling { variant.nativeSetString(key, value) }
        operator fun set(key: kotlin.Long, value: kotlin.String) = checkASyncCalling { set(key.toString(), value) }
        /**
         * Passes the Variant object itself to the native setter.
         */
        operator fun set(key: String, value: Variant) = checkASyncCalling { variant.nativeSet(key, value) }
        operator fun set(key: kotlin.Long, value: Variant) = checkASyncCalling { set(key.toString(), value) }
        /**
         * Map and List values are stored through their underlying Variant.
         */
        operator fun set(key: String, value: Map) = checkASyncCalling { set(key, value.variant) }
        operator fun set(key: String, value: List) = checkASyncCalling { set(key, value.variant) }
        operator fun set(key: kotlin.Long, value: List) = checkASyncCalling { set(key.toString(), value) }

        /**
         * Copies every entry of other into this map by key, using the entry's Variant as the
         * value.
         */
        fun putAll(other: Map) {
            for (entry in other) {
                set(entry.key, entry.value)
            }
        }

        /**
         * The iterator is created only after the recycle check passes.
         */
        override fun iterator(): Iterator<VariantMapIterator.MapEntry> =
            checkASyncCalling { VariantMapIterator(this) }

        /**
         * Equal when both are Maps whose variants are equal by pointer or by native content.
         */
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Map
            return variant == other.variant
        }

        override fun hashCode(): kotlin.Int {
            // The hash comes from the construction-time Variant v.
            return v.hashCode()
        }

        override fun toString(): kotlin.String {
            return variant.toString()
        }

        /**
         * 快速将 Variant 转换为一个 Java 的 Map
         */
        fun toJavaMap(): kotlin.collections.Map<String, Any?> {
            // Values are unwrapped recursively; a HashMap does not keep the native key order.
            val javaMap = HashMap<String, Any?>()
            for (entry in this) {
                javaMap[entry.key] = entry.value.unwrap()
            }
            return javaMap
        }

        /**
         * 转换为 Bundle，不支持的类型会抛出异常
         */
        fun toBundle(): Bundle {
            // Builds the Bundle entry by entry from the map's iteration.
            val bundle = Bundle()
            for (entry in this) {
                val entryType = entry.value.type()
                when (entryType) {
                    // Null values are skipped, so the key is absent from the Bundle.
                    TYPE_NULL -> {}

                    TYPE_LIST -> {
                        val list = entry.value.asList()
                        val listSize = list.sizeDeprecated()

                        // An empty list is stored as an empty string ArrayList.
                        if (listSize == 0) {
                            bundle.putStringArrayList(entry.key, ArrayList<String>())
                            continue
                        }

                        // The element type is taken from the first element only, and every element
                        // is converted as that type. For [1, "a"] the type is integer, and
                        // asInteger on "a" throws ClassCastException. Pointer elements, and types
                        // without a branch, add nothing, while list and map elements are added as
                        // Variant copies.
                        val listEntryValueType = list[0].type()
                        val entryListObject = ArrayList<Any?>()
                        for (entryListEntry in list) {
                            when (listEntryValueType) {
                                TYPE_NULL -> entryListObject.add(null)
                                TYPE_BOOLEAN -> entryListObject.add(entryListEntry.asBoolean())
                                TYPE_STRING -> entryListObject.add(entryListEntry.asString())
                                TYPE_INTEGER -> entryListObject.add(entryListEntry.asInteger())
                                TYPE_DOUBLE -> entryListObject.add(entryListEntry.asDouble())
                                TYPE_PTR -> {}
                                TYPE_LIST -> entryListObject.add(entryListEntry.copy())
                                TYPE_MAP -> entryListObject.add(entryListEntry.copy())
                            }
                        }
                        // The cast is unchecked under erasure, so the collected objects are stored
                        // as they are.
                        bundle.putStringArrayList(entry.key, entryListObject as java.util.ArrayList<String>?)
                    }

                    // Nested maps become nested Bundles by recursion.
                    TYPE_MAP -> bundle.putBundle(entry.key, entry.value.asMap().toBundle())
                    TYPE_BOOLEAN -> bundle.putBoolean(entry.key, entry.value.asBoolean())
                    TYPE_STRING -> bundle.putString(entry.key, entry.value.asString())
                    // Integers are stored as Long.
                    TYPE_INTEGER -> bundle.putLong(entry.key, entry.value.asInteger())
                    TYPE_DOUBLE -> bundle.putDouble(entry.key, entry.value.asDouble())
                    else -> throw UnsupportedOperationException("unsupported type: key = ${entry.key}, value type = ${entry.value.type()}, this = ${this}")
                }
            }
            return bundle
        }

        /**
         * 输出文本时过滤指定的敏感关键字
         */
        fun toStringWithout(vararg sensitiveKeywords: String): String {
            // Applies the keyword filter during the native dump.
            return variant.toStringWithout(*sensitiveKeywords)
        }
    }

    /**
     * Index-based view over a native list. Reading, appending and overwriting by index are
     * supported; removing, inserting at an index and searching throw
     * UnsupportedOperationException.
     */
    class List(v: Variant) : VariantSubclass(v), MutableList<Variant> {
        val indices: IntRange
            get() = 0 until size

        /**
         * A null pointer or a TYPE_NULL value reports size 0.
         */
        override val size: kotlin.Int
            get() = checkASyncCalling { if (variant.isValid()) variant.nativeSize() else 0 }

        override fun isEmpty(): kotlin.Boolean {
            return size == 0
        }

        fun isNotEmpty(): kotlin.Boolean {
            return size != 0
        }

        /**
         * The element records this list's Variant as its container.
         */
        override fun get(index: kotlin.Int): Variant =
            variant.wrapAsContainerElement { variant.nativeGetAt(index) }

        /**
         * Takes an owned copy of the old element before overwriting, so the returned value does
         * not depend on the slot being replaced. The new element is passed by raw pointer.
         */
        override fun set(index: kotlin.Int, element: Variant): Variant {
            checkASyncCalling {
                val copied = get(index).copy()
                variant.nativeSetAt(index, element.nativeRef)
                return copied
            }
        }

        override fun clear() {
            checkASyncCalling { variant.nativeClear() }
        }

        /**
         * Returns a new owned list holding each element in range, not a view. With size 3, (1, 3)
         * gives two elements, while (2, 1) throws IndexOutOfBoundsException.
         */
        override fun subList(fromIndex: kotlin.Int, toIndex: kotlin.Int): List {
            // A pooled List view over this same Variant, used only for size checks and reads.
            val rawList = variant.asList()
            if (fromIndex < 0 || toIndex > rawList.sizeDeprecated() || fromIndex > toIndex) {
                throw IndexOutOfBoundsException("index exception, fromIndex : $fromIndex, toIndex : $toIndex, total size : ${rawList.sizeDeprecated()}")
            }

            val ret = newList()
            for (i in fromIndex until toIndex) {
                ret.add(rawList[i])
            }
            return ret
        }

        /**
         * The copy is owned and wrapped in a pooled List.
         */
        fun copy() = checkValue { SubVariantPool.obtainList(variant.copy()) }

        @JvmName("sizeDeprecated")
        fun sizeDeprecated(): kotlin.Int = size

        /**
         * Always reports true, as the MutableList contract expects for a successful append.
         */
        override fun add(element: Variant): kotlin.Boolean {
            checkASyncCalling {
                variant.nativeAddVariant(element)
                return true
            }
        }

        fun add(value: Map) = checkASyncCalling { variant.nativeAddVariant(value.variant) }
        fun add(value: List) = checkASyncCalling { variant.nativeAddVariant(value.variant) }
        fun add(value: kotlin.Boolean) = checkASyncCalling { variant.nativeAddBoolean(value) }
        fun add(value: kotlin.Int) = checkASyncCalling { variant.nativeAddInt(value) }
        fun add(value: kotlin.Long) = checkASyncCalling { variant.nativeAddInteger(value) }
        fun add(value: kotlin.Double) = checkASyncCalling { variant.nativeAddDouble(value) }
        fun add(value: kotlin.String) = checkASyncCalling { variant.nativeAddString(value) }

        /**
         * A Variant.List is appended in one native call; any other collection is added element by
         * element. The result is true even when nothing was added.
         */
        override fun addAll(elements: Collection<Variant>): kotlin.Boolean {
            checkASyncCalling {
                when (elements) {
                    is List -> {
                        variant.nativeAddVariantList(elements.variant)
                    }

                    else -> {
                        for (element in elements) {
                            add(element)
                        }
                    }
                }
                return true
            }
        }

        /**
         * Same bounds rule as subList, but an out-of-range request is logged at level 3 and
         * returns null instead of throwing.
         */
        fun subListOrNull(fromIndex: kotlin.Int, toIndex: kotlin.Int): List? {
            val rawList = variant.asList()
            if (fromIndex < 0 || toIndex > rawList.sizeDeprecated() || fromIndex > toIndex) {
                val tag = LogTag.DEFAULT
                val message = "index exception, fromIndex : $fromIndex, toIndex : $toIndex, total size : ${rawList.sizeDeprecated()}"
                LoggerHolder.log(3, tag.name, message, null, "unknown_file", "unknown_method", 0)
                return null
            }

            val ret = newList()
            for (i in fromIndex until toIndex) {
                ret.add(rawList[i])
            }
            return ret
        }

        /**
         * Search and positional mutation operations from MutableList all throw
         * UnsupportedOperationException.
         */
        override fun contains(element: Variant): kotlin.Boolean {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun containsAll(elements: Collection<Variant>): kotlin.Boolean {
            throw UnsupportedOperationException("Not yet implemented")
        }

        /**
         * Equal when both are Lists whose variants are equal by pointer or by native content.
         */
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as List
            return variant == other.variant
        }

        override fun hashCode(): kotlin.Int {
            // Unlike Primitive and Map, this hashes the current variant.
            return variant.hashCode()
        }

        override fun iterator(): MutableIterator<Variant> =
            checkASyncCalling { VariantListIterator(this) }

        override fun addAll(index: Int, elements: Collection<Variant>): Boolean {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun add(index: kotlin.Int, element: Variant) {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun remove(element: Variant): kotlin.Boolean {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun listIterator(): MutableListIterator<Variant> {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun listIterator(index: kotlin.Int): MutableListIterator<Variant> {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun removeAll(elements: Collection<Variant>): kotlin.Boolean {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun removeAt(index: kotlin.Int): Variant {
            throw UnsupportedOperationException("Not yet implemented")
        }

        /**
         * Every element must be a map; asMap throws ClassCastException otherwise. The result is
         * presized to the list size.
         */
        fun <R> map(transform: (Map) -> R): kotlin.collections.List<R> {
            val ret = ArrayList<R>(size)
            val iterator = iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                ret.add(transform(next.asMap()))
            }
            return ret
        }

        override fun retainAll(elements: Collection<Variant>): kotlin.Boolean {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun lastIndexOf(element: Variant): kotlin.Int {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun indexOf(element: Variant): kotlin.Int {
            throw UnsupportedOperationException("Not yet implemented")
        }

        override fun toString(): kotlin.String {
            return variant.toString()
        }
    }

    /**
     * Requires one exact type, e.g. calling asBoolean on a string fails with "type TYPE_STRING
     * cannot be cast to TYPE_BOOLEAN".
     */
    private fun assertType(type: Int) {
        val actualType = type()
        if (type != actualType) {
            throw ClassCastException("type ${typeToString(actualType)} cannot be cast to ${typeToString(type)}")
        }
    }

    private fun assertTypes(types: IntArray, allowNullptr: Boolean = false) {
        // The type check is skipped only when allowNullptr is set and the pointer is 0; otherwise
        // the actual type must be in the set.
        if (!allowNullptr || nativeRef != 0L) {
            val actualType = type()
            if (!types.contains(actualType)) {
                throw ClassCastException(
                    "type ${typeToString(actualType)} cannot be cast to ${types.joinToString(", ") { typeToString(it) }}"
                )
            }
        }
    }

    // 从容器中取出的元素持有容器的引用
    private fun wrapAsContainerElement(elementGetter: () -> Variant): Variant {
        // Setting containerRef keeps the container's Kotlin object reachable for as long as the
        // element is.
        val variant = elementGetter()
        variant.containerRef = this
        return variant
    }

    fun asBoolean(): Boolean {
        assertType(TYPE_BOOLEAN)
        return nativeAsBoolean()
    }

    fun asDouble(): Double {
        assertType(TYPE_DOUBLE)
        return nativeAsDouble()
    }

    fun asInt(): Int {
        // Only integer variants pass; doubles are rejected.
        assertTypes(intArrayOf(TYPE_INTEGER))
        return nativeAsInt()
    }

    fun asInteger(): Long {
        assertTypes(intArrayOf(TYPE_INTEGER))
        return nativeAsInteger()
    }

    fun asList(): List {
        // Accepts a null pointer, a list or a null value, and returns a pooled view over this same
        // Variant, not a copy.
        assertTypes(intArrayOf(TYPE_LIST, TYPE_NULL), true)
        return SubVariantPool.obtainList(this)
    }

    fun asMap(): Map {
        assertTypes(intArrayOf(TYPE_MAP, TYPE_NULL), true)
        // Same acceptance rule as asList, but for maps.
        return SubVariantPool.obtainMap(this)
    }

    fun asObject(): Any {
        // Only shared any-values are accepted; weak ones fail the check.
        assertTypes(intArrayOf(TYPE_ANY_SHARED))
        return nativeAsObject()
    }

    fun asPointer(): Long {
        assertTypes(intArrayOf(TYPE_PTR))
        return nativeAsPointer()
    }

    fun asPrimitive(): Primitive {
        // A null pointer passes the check, and the result wraps this Variant without copying it.
        assertTypes(intArrayOf(TYPE_STRING, TYPE_BOOLEAN, TYPE_DOUBLE, TYPE_INTEGER), true)
        return SubVariantPool.obtainPrimitive(this)
    }

    fun asString(): String {
        assertType(TYPE_STRING)
        return nativeAsString()
    }

    fun assign(anOther: Variant) {
        // Passes only the raw pointer of the other Variant to the native call.
        nativeAssign(anOther.nativeRef)
    }

    fun copy(): Variant {
        // The copy is owned, so releasing it frees the new native value.
        val nativeCopy = nativeCopy()
        return SimpleVariantPool.obtain(nativeCopy, true)
    }

    override fun describeContents(): kotlin.Int {
        // No special Parcel contents such as file descriptors are involved.
        return 0
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as Variant

        // The same pointer means equal, including two null pointers, so NULLPTR equals
        // Variant(0L).
        if (nativeRef == other.nativeRef) {
            return true
        }

        // A null pointer never equals a non-null one, and native comparison is reached only when
        // both pointers are set.
        if (nativeRef == 0L || other.nativeRef == 0L) {
            return false
        }

        return nativeEquals(other.nativeRef)
    }

    override fun hashCode(): kotlin.Int {
        // The hash is derived from the pointer value only.
        return nativeRef.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: kotlin.Int) {
        // The tag goes first so that createFromParcel can choose how to read the rest.
        val type = type()
        parcel.writeInt(type)
        when (type) {
            TYPE_MAP -> {
                val map = asMap()
                parcel.writeInt(map.size())
                // Each entry is written as key then value, the order createFromParcel reads them
                // in.
                for (entry in map) {
                    parcel.writeString(entry.key)
                    parcel.writeParcelable(entry.value, flags)
                }
            }

            TYPE_LIST -> {
                val list = asList()
                parcel.writeInt(list.sizeDeprecated())
                for (element in list) {
                    parcel.writeParcelable(element, flags)
                }
            }

            TYPE_BOOLEAN -> parcel.writeByte(if (asBoolean()) 1.toByte() else 0.toByte())
            TYPE_STRING -> parcel.writeString(asString())
            TYPE_INTEGER -> parcel.writeLong(asInteger())
            TYPE_DOUBLE -> parcel.writeDouble(asDouble())
            // Null and unsupported types write only the tag.
            TYPE_NULL -> empty()
            else -> empty()
        }
    }

    override fun onBackToPool() {
        // Frees the native value first, then clears the recorded message id before reuse.
        release()
        looperMessageId = 0L
    }

    override fun release() {
        // Only owned wrappers with a nonzero pointer free natively. nativeRef is zeroed in every
        // case, so a non-owned wrapper detaches without freeing.
        if (shouldRelease) {
            val ref = nativeRef
            if (ref != 0L) {
                nativeRelease(ref)
                super.release()
            }
        }
        nativeRef = 0L
    }

    /**
     * Invalid when the pointer is 0 or the native type is TYPE_NULL.
     */
    fun isValid() = nativeRef != 0L && nativeType() != 0
    fun isNullptr(): kotlin.Boolean {
        return nativeRef == 0L
    }

    fun nativePtr(): Long = nativeRef

    /**
     * For example, a true boolean gives type 1 and value true.
     */
    fun toRemoteMap(): kotlin.collections.Map<String, Any?> {
        val type = type()
        val map = HashMap<String, Any?>()
        map["type"] = type
        map["value"] = unwrap()
        return map
    }

    override fun toString(): String {
        // A null pointer prints the default object text with "[nullptr]" appended.
        if (nativeRef == 0L) {
            return super.toString() + "[nullptr]"
        }
        return String(nativeDumpAsByteArray(), Charsets.UTF_8)
    }

    fun toStringWithout(vararg sensitiveKeywords: String): String {
        if (nativeRef == 0L) {
            // With a null pointer there is nothing to filter, so the plain text is returned.
            return toString()
        }
        return String(nativeDumpAsByteArrayWithout(sensitiveKeywords), Charsets.UTF_8)
    }

    /**
     * 获取类型，取值见 TYPE_* 常量
     */
    fun type(): kotlin.Int = nativeType()

    /**
     * 得到当前值，请务必保证当前的类型匹配，否则会导致异常。
     * 如果不确定类型，请先调用 [type] 接口来获取类型。
     *
     * @return 类型映射： NULL -> null, BOOLEAN -> Boolean, STRING -> String, INTEGER -> Long, DOUBLE -> Double,
     *  PTR -> Long, LIST -> Any JavaList, MAP -> Any JavaMap
     */
    fun unwrap(): kotlin.Any? =
        when (type()) {
            // Converts recursively, e.g. a list holding 1 and "a" becomes a Kotlin list [1L, "a"].
            // Any-values and other codes throw IllegalArgumentException.
            TYPE_NULL -> null
            TYPE_BOOLEAN -> asBoolean()
            TYPE_INTEGER -> asInteger()
            TYPE_DOUBLE -> asDouble()
            TYPE_STRING -> asString()
            TYPE_PTR -> asPointer()
            TYPE_LIST -> asList().mapIndexed { _, element -> element.unwrap() }
            TYPE_MAP -> asMap().toJavaMap()
            else -> throw IllegalArgumentException()
        }
}
