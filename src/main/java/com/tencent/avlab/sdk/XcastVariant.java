/*
 * Wraps a native variant value behind one long handle, native_ref_, where 0 means no native value
 * is held. Typed constructors store the handle returned by a matching native new* call, while the
 * copy constructor shares another wrapper's handle and calls ref() on it. release() calls unref()
 * once and zeroes the handle, and finalize() calls release(). Overloaded getters, setters and add
 * methods forward to native accessors for keyed or indexed children.
 */
package com.tencent.avlab.sdk;

import java.nio.ByteBuffer;

public class XcastVariant {
    /**
     * type() returns a char but these are ints holding char codes, e.g. v_int32 is 'i' (105), so
     * type() == v_int32 widens the char and compares correctly; v_null is 0.
     */
    public interface XcastVariantType {
        int v_null = 0;
        int v_bool = 'b';
        int v_int16 = 'n';
        int v_int32 = 'i';
        int v_int64 = 'x';
        int v_float = 'f';
        int v_double = 'd';
        int v_string = 'c';
        int v_array = '[';
        int v_dict = '{';
    }

    /**
     * The only Java-side state; 0 means empty, and release() then skips unref().
     */
    protected long native_ref_;

    public XcastVariant() {
        native_ref_ = 0;
    }

    public XcastVariant(boolean value) {
        native_ref_ = newBoolean(value);
    }

    public XcastVariant(byte value) {
        native_ref_ = newByte(value);
    }

    public XcastVariant(short value) {
        native_ref_ = newShort(value);
    }

    public XcastVariant(int value) {
        native_ref_ = newInt(value);
    }

    public XcastVariant(long value) {
        native_ref_ = newLong(value);
    }

    public XcastVariant(float value) {
        native_ref_ = newFloat(value);
    }

    public XcastVariant(double value) {
        native_ref_ = newDouble(value);
    }

    public XcastVariant(String value) {
        native_ref_ = newStr(value);
    }

    public XcastVariant(ByteBuffer value) {
        native_ref_ = newBuf(value);
    }

    /**
     * Chosen when no more specific constructor applies without boxing, e.g. new
     * XcastVariant(Integer.valueOf(5)) resolves here by subtyping instead of unboxing to the int
     * constructor.
     */
    public XcastVariant(Object value) {
        native_ref_ = newObject(value);
    }
    /**
     * Shares val's handle instead of creating a new value; the ref() call pairs with the unref()
     * this wrapper makes in release(). If val holds 0 this wrapper stays empty; a null val throws
     * NullPointerException.
     */
    public XcastVariant(XcastVariant val) {
        if (val.native_ref_ != 0) {
            native_ref_ = val.native_ref_;
            ref();
        }
    }

    private static XcastVariant create() {
        return new XcastVariant();
    }

    /**
     * If release() already ran, native_ref_ is 0 and this does nothing.
     */
    @Override
    public void finalize() {
        release();
    }

    /**
     * The first call unrefs and zeroes the handle; later calls find 0 and return.
     */
    public void release() {
        if (native_ref_ != 0) {
            String.format("0x%x", native_ref_);
            unref();
            native_ref_ = 0;
        }
    }

    /**
     * Maps a null dump() to an empty string, so this never returns null.
     */
    @Override
    public String toString() {
        String dumpStr = dump();
        return dumpStr != null ? dumpStr : "";
    }

    /**
     * e.g. format(XcastProperty.CHANNEL_STATE, "main") wraps the string "channel.main.state".
     */
    public static XcastVariant format(String fmt, Object... args) {
        String str_ = String.format(fmt, args);
        return new XcastVariant(str_);
    }

    //! check if container is empty
    public native boolean empty();
    //! check if a key contains in container
    public native boolean contains(String key);
    //! get type of current node
    public native char type();
    //! get size of container
    public native int size();
    //! get string comparsion value of given 2 variants
    public native int strCmp(XcastVariant var, String key);
    //! dump variant to string
    public native String dump();

    //! get child object via key
    public native XcastVariant get(String key);
    //! get value accessors
    public native XcastVariant getAt(int index);
    public native boolean booleanAt(int index);
    public native short shortAt(int index);
    public native byte byteAt(int index);
    public native int intAt(int index);
    public native long longAt(int index);
    public native float floatAt(int index);
    public native double doubleAt(int index);
    public native String strAt(int index);
    public native ByteBuffer bufAt(int index);
    public native boolean booleanVal();
    public native short shortVal();
    public native byte byteVal();
    public native int intVal();
    public native long longVal();
    public native float floatVal();
    public native double doubleVal();
    public native String strVal();
    public native ByteBuffer bufVal();
    public native Object objectVal();

    //! value setters
    public native void setBoolean(String key, boolean val);
    public native void setShort(String key, short val);
    public native void setByte(String key, byte val);
    public native void setInt(String key, int val);
    public native void setLong(String key, long val);
    public native void setStr(String key, String val);
    public native void setBuf(String key, ByteBuffer val);
    public native void setObject(String key, Object val);
    public native void add(XcastVariant val);
    public native void set(String key, XcastVariant val);

    //! get value with default
    public native boolean getBoolean(String key, boolean val);
    public native short getShort(String key, short val);
    public native byte getByte(String key, byte val);
    public native int getInt(String key, int val);
    public native long getLong(String key, long val);
    public native float getFloat(String key, float val);
    public native double getDouble(String key, double val);
    public native String getStr(String key, String val);
    public native ByteBuffer getBuf(String key, ByteBuffer val);
    public native Object getObject(String key, Object val);

    /**
     * Defaults are false, 0 or null (String, ByteBuffer, Object); use the two-argument form to
     * tell a stored 0 from the default.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
    public ByteBuffer getBuf(String key) {
        return getBuf(key, null);
    }
    public byte getByte(String key) {
        return getByte(key, (byte) 0);
    }
    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }
    public float getFloat(String key) {
        return getFloat(key, 0.0f);
    }
    public int getInt(String key) {
        return getInt(key, 0);
    }
    public long getLong(String key) {
        return getLong(key, 0L);
    }
    public Object getObject(String key) {
        return getObject(key, null);
    }
    public short getShort(String key) {
        return getShort(key, (short) 0);
    }
    public String getStr(String key) {
        return getStr(key, null);
    }

    public native void addBoolean(boolean val);
    public native void addShort(short val);
    public native void addByte(byte val);
    public native void addInt(int val);
    public native void addLong(long val);
    public native void addFloat(float val);
    public native void addDouble(double val);
    public native void addStr(String val);
    public native void addBuf(ByteBuffer val);

    /**
     * Picked by static type: add(5) calls addInt, add(5L) calls addLong, and an XcastVariant
     * argument picks the native add.
     */
    public void add(boolean val){
        this.addBoolean(val);
    }
    public void add(short  val){
        this.addShort(val);
    }
    public void add(byte val){
        this.addByte(val);
    }
    public void add(int val){
        this.addInt(val);
    }
    public void add(long val){
        this.addLong(val);
    }
    public void add(float val){
        this.addFloat(val);
    }
    public void add(double val){
        this.addDouble(val);
    }
    public void add(String val){
        this.addStr(val);
    }
    public void add(ByteBuffer val){
        this.addBuf(val);
    }
    /**
     * No float or double overload exists, so set(key, 1.5f) boxes to Float and reaches setObject,
     * as does a boxed Integer; an XcastVariant argument picks the native set.
     */
    public void set(String key, boolean val){
        this.setBoolean(key,val);
    }
    public void set(String key, short val){
        this.setShort(key,val);
    }
    public void set(String key, byte val){
        this.setByte(key,val);
    }
    public void set(String key, int val){
        this.setInt(key,val);
    }
    public void set(String key, long val){
        this.setLong(key,val);
    }
    public void set(String key, String val){
        this.setStr(key,val);
    }
    public void set(String key, ByteBuffer val){
        this.setBuf(key,val);
    }
    public void set(String key, Object val){
        this.setObject(key,val);
    }

    /**
     * The copy constructor calls ref() and release() calls unref(); both act on this wrapper's own
     * handle.
     */
    public native void ref();
    public native void unref();
    public native long newBoolean(boolean val);
    public native long newShort(short val);
    public native long newByte(byte val);
    public native long newInt(int val);
    public native long newLong(long val);
    public native long newFloat(float val);
    public native long newDouble(double val);
    public native long newStr(String str);
    public native long newBuf(ByteBuffer buf);
    public native long newObject(Object buf);
}
