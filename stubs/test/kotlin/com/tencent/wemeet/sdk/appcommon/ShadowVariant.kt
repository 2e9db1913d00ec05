// Stand-in for the meeting engine's native library behind Variant (libwemeet_base): on the JVM
// the `external` methods of Variant are answered here, through Robolectric, with the values held
// in Java objects. Register with @Config(shadows = [ShadowVariant::class],
// instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"]).
package com.tencent.wemeet.sdk.appcommon

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@Implements(value = Variant::class, isInAndroidSdk = false)
class ShadowVariant {
    @RealObject
    private lateinit var real: Variant

    /** One value; maps and lists hold cells, so an element read out can be changed in place. */
    class Cell(var type: Int = Variant.TYPE_NULL, var value: Any? = null) {
        fun deepCopy(): Cell = Cell(type, when (type) {
            Variant.TYPE_MAP -> LinkedHashMap((value as Map<*, *>).entries.associate { (k, v) -> k as String to (v as Cell).deepCopy() })
            Variant.TYPE_LIST -> ArrayList((value as List<*>).map { (it as Cell).deepCopy() })
            else -> value
        })

        fun assignFrom(other: Cell) {
            val copy = other.deepCopy()
            type = copy.type
            value = copy.value
        }

        @Suppress("UNCHECKED_CAST")
        fun map(): LinkedHashMap<String, Cell> {
            if (type != Variant.TYPE_MAP) { type = Variant.TYPE_MAP; value = LinkedHashMap<String, Cell>() }
            return value as LinkedHashMap<String, Cell>
        }

        @Suppress("UNCHECKED_CAST")
        fun list(): ArrayList<Cell> {
            if (type != Variant.TYPE_LIST) { type = Variant.TYPE_LIST; value = ArrayList<Cell>() }
            return value as ArrayList<Cell>
        }

        fun asLong(): Long = when (val v = value) {
            is Number -> v.toLong()
            is Boolean -> if (v) 1L else 0L
            is String -> v.toLongOrNull() ?: 0L
            else -> 0L
        }

        fun asDouble(): Double = when (val v = value) {
            is Number -> v.toDouble()
            is Boolean -> if (v) 1.0 else 0.0
            is String -> v.toDoubleOrNull() ?: 0.0
            else -> 0.0
        }

        fun asBoolean(): Boolean = when (val v = value) {
            is Boolean -> v
            is Number -> v.toLong() != 0L
            is String -> v == "true"
            else -> false
        }

        fun asString(): String = when (type) {
            Variant.TYPE_STRING -> value as String
            Variant.TYPE_NULL -> ""
            Variant.TYPE_MAP, Variant.TYPE_LIST -> dump()
            else -> value.toString()
        }

        fun dump(skip: Set<String> = emptySet()): String = when (type) {
            Variant.TYPE_NULL -> "null"
            Variant.TYPE_STRING -> quote(value as String)
            Variant.TYPE_MAP -> map().entries.joinToString(",", "{", "}") { (k, v) ->
                quote(k) + ":" + if (k in skip) "\"***\"" else v.dump(skip)
            }
            Variant.TYPE_LIST -> list().joinToString(",", "[", "]") { it.dump(skip) }
            else -> value.toString()
        }

        override fun equals(other: Any?): Boolean =
            other is Cell && other.type == type && other.value == value

        override fun hashCode(): Int = type * 31 + (value?.hashCode() ?: 0)

        private fun quote(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
    }

    private fun cell(): Cell = cellOf(ReflectionHelpers.getField<Long>(real, "nativeRef"))

    private fun child(cell: Cell, key: String): Cell = cell.map().getOrPut(key) { Cell() }

    // --- values made by the Kotlin side -----------------------------------------------------

    @Implementation
    fun nativeType(): Int = cell().type

    @Implementation
    fun nativeAssign(other: Long) = cell().assignFrom(cellOf(other))

    @Implementation
    fun nativeEquals(other: Long): Boolean = cell() == cellOf(other)

    @Implementation
    fun nativeCopy(): Long = register(cell().deepCopy())

    @Implementation
    fun nativeClear() {
        val c = cell()
        when (c.type) {
            Variant.TYPE_MAP -> c.map().clear()
            Variant.TYPE_LIST -> c.list().clear()
            else -> { c.type = Variant.TYPE_NULL; c.value = null }
        }
    }

    @Implementation
    fun nativeSize(): Int {
        val c = cell()
        return when (c.type) {
            Variant.TYPE_MAP -> c.map().size
            Variant.TYPE_LIST -> c.list().size
            Variant.TYPE_NULL -> 0
            else -> 1
        }
    }

    @Implementation
    fun nativeEmpty(): Boolean = nativeSize() == 0

    @Implementation
    fun nativeHas(key: String): Boolean = cell().let { it.type == Variant.TYPE_MAP && it.map().containsKey(key) }

    @Implementation
    fun nativeKeys(): Long = register(Cell(Variant.TYPE_LIST, ArrayList(cell().map().keys.map { Cell(Variant.TYPE_STRING, it) })))

    // --- maps -------------------------------------------------------------------------------

    @Implementation
    fun nativeSet(key: String, data: Variant) = child(cell(), key).assignFrom(cellOf(ref(data)))

    @Implementation
    fun nativeSetBoolean(key: String, value: Boolean) = put(key, Variant.TYPE_BOOLEAN, value)

    @Implementation
    fun nativeSetInt(key: String, value: Int) = put(key, Variant.TYPE_INTEGER, value.toLong())

    @Implementation
    fun nativeSetDouble(key: String, value: Double) = put(key, Variant.TYPE_DOUBLE, value)

    @Implementation
    fun nativeSetInteger(key: String, value: Long) = put(key, Variant.TYPE_INTEGER, value)

    @Implementation
    fun nativeSetString(key: String, value: String) = put(key, Variant.TYPE_STRING, value)

    private fun put(key: String, type: Int, value: Any) {
        val c = child(cell(), key)
        c.type = type
        c.value = value
    }

    /** The element itself, not a copy: changes through it show in the map. */
    @Implementation
    fun nativeGet(key: String): Variant = Variant(register(child(cell(), key)), false)

    @Implementation
    fun nativeGetBoolean(key: String): Boolean = child(cell(), key).asBoolean()

    @Implementation
    fun nativeGetBooleanIdl(key: Long): Boolean = nativeGetBoolean(key.toString())

    @Implementation
    fun nativeGetInt(key: String): Int = child(cell(), key).asLong().toInt()

    @Implementation
    fun nativeGetIntIdl(key: Long): Int = nativeGetInt(key.toString())

    @Implementation
    fun nativeGetDouble(key: String): Double = child(cell(), key).asDouble()

    @Implementation
    fun nativeGetInteger(key: String): Long = child(cell(), key).asLong()

    @Implementation
    fun nativeGetString(key: String): String = child(cell(), key).asString()

    @Implementation
    fun nativeGetStringIdl(key: Long): String = nativeGetString(key.toString())

    @Implementation
    fun nativeGetObject(key: String): Any? = child(cell(), key).value

    @Implementation
    fun nativeGetPointer(key: String): Long = child(cell(), key).asLong()

    // --- single values ----------------------------------------------------------------------

    @Implementation
    fun nativeAsBoolean(): Boolean = cell().asBoolean()

    @Implementation
    fun nativeAsInt(): Int = cell().asLong().toInt()

    @Implementation
    fun nativeAsDouble(): Double = cell().asDouble()

    @Implementation
    fun nativeAsInteger(): Long = cell().asLong()

    @Implementation
    fun nativeAsString(): String = cell().asString()

    @Implementation
    fun nativeAsPointer(): Long = cell().asLong()

    @Implementation
    fun nativeAsObject(): Any? = cell().value

    @Implementation
    fun nativeDumpAsByteArray(): ByteArray = cell().dump().toByteArray(Charsets.UTF_8)

    @Implementation
    fun nativeDumpAsByteArrayWithout(keywords: Array<out String>): ByteArray =
        cell().dump(keywords.toSet()).toByteArray(Charsets.UTF_8)

    // --- lists ------------------------------------------------------------------------------

    @Implementation
    fun nativeAddBoolean(value: Boolean) { cell().list().add(Cell(Variant.TYPE_BOOLEAN, value)) }

    @Implementation
    fun nativeAddInt(value: Int) { cell().list().add(Cell(Variant.TYPE_INTEGER, value.toLong())) }

    @Implementation
    fun nativeAddDouble(value: Double) { cell().list().add(Cell(Variant.TYPE_DOUBLE, value)) }

    @Implementation
    fun nativeAddInteger(value: Long) { cell().list().add(Cell(Variant.TYPE_INTEGER, value)) }

    @Implementation
    fun nativeAddString(value: String) { cell().list().add(Cell(Variant.TYPE_STRING, value)) }

    @Implementation
    fun nativeAddVariant(data: Variant) { cell().list().add(cellOf(ref(data)).deepCopy()) }

    @Implementation
    fun nativeAddVariantList(data: Variant) { cell().list().addAll(cellOf(ref(data)).list().map { it.deepCopy() }) }

    @Implementation
    fun nativeSetAt(index: Int, variantNativeRef: Long) { cell().list()[index] = cellOf(variantNativeRef).deepCopy() }

    @Implementation
    fun nativeGetAt(index: Int): Variant = Variant(register(cell().list()[index]), false)

    @Implementation
    fun nativeBooleanAt(index: Int): Boolean = cell().list()[index].asBoolean()

    @Implementation
    fun nativeIntAt(index: Int): Int = cell().list()[index].asLong().toInt()

    @Implementation
    fun nativeDoubleAt(index: Int): Double = cell().list()[index].asDouble()

    @Implementation
    fun nativeIntegerAt(index: Int): Long = cell().list()[index].asLong()

    @Implementation
    fun nativeStringAt(index: Int): String = cell().list()[index].asString()

    companion object {
        private val next = AtomicLong(1)
        private val cells = ConcurrentHashMap<Long, Cell>()

        /** Gives [cell] a reference number, the stand-in for a native pointer. */
        fun register(cell: Cell): Long {
            val ref = next.getAndIncrement()
            cells[ref] = cell
            return ref
        }

        /** Reference 0 (and any released one) reads as an empty value. */
        fun cellOf(ref: Long): Cell = cells.getOrPut(ref) { Cell() }

        private fun ref(v: Variant): Long = ReflectionHelpers.getField(v, "nativeRef")

        @JvmStatic
        @Implementation
        fun nativeNewEmpty(): Long = register(Cell())

        @JvmStatic
        @Implementation
        fun nativeNewBoolean(value: Boolean): Long = register(Cell(Variant.TYPE_BOOLEAN, value))

        @JvmStatic
        @Implementation
        fun nativeNewInt(value: Int): Long = register(Cell(Variant.TYPE_INTEGER, value.toLong()))

        @JvmStatic
        @Implementation
        fun nativeNewDouble(value: Double): Long = register(Cell(Variant.TYPE_DOUBLE, value))

        @JvmStatic
        @Implementation
        fun nativeNewString(value: String): Long = register(Cell(Variant.TYPE_STRING, value))

        @JvmStatic
        @Implementation
        fun nativeNewInteger(value: Long): Long = register(Cell(Variant.TYPE_INTEGER, value))

        @JvmStatic
        @Implementation
        fun nativeNewMap(): Long = register(Cell(Variant.TYPE_MAP, LinkedHashMap<String, Cell>()))

        @JvmStatic
        @Implementation
        fun nativeNewArray(): Long = register(Cell(Variant.TYPE_LIST, ArrayList<Cell>()))

        @JvmStatic
        @Implementation
        fun nativeRelease(nativeRef: Long) {
            cells.remove(nativeRef)
        }
    }
}
