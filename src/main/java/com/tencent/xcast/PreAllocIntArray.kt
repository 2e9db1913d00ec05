/*
 * A growable int list that doubles internalArray when it is full and shrinks back to eight slots
 * on clear; only the first size entries of internalArray are valid.
 */
package com.tencent.xcast

class PreAllocIntArray {
    companion object {
        private const val INIT_CAPACITY = 8
    }

    private var _size: Int = 0
    var internalArray: IntArray = IntArray(INIT_CAPACITY)
        private set
    val size: Int
        get() = this._size

    fun add(value: Int) {
        if (this.internalArray.size == this._size) {
            // Doubling always grows the array because capacity never drops below eight; for
            // example, adding a ninth value grows 8 slots to 16.
            val newArray = IntArray(this._size + this._size)
            System.arraycopy(this.internalArray, 0, newArray, 0, this._size)
            this.internalArray = newArray
        }
        this.internalArray[this._size++] = value
    }

    fun clear() {
        this._size = 0
        if (this.internalArray.size != INIT_CAPACITY) {
            this.internalArray = IntArray(INIT_CAPACITY)
        }
    }

    fun removeLast(): Int {
        return this.internalArray[--this._size]
    }
}
