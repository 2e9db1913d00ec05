/*
 * Static native entry points that drive the effect pipeline from Java: set up, render a frame held
 * in a ByteBuffer of a given size, set rotation, add an indexed effect or a LUT file with an
 * intensity, check a status flag, and clean up.
 */
package com.tencent.youtu;

import java.nio.ByteBuffer;

public class YTParvatiNativeTest {

    /**
     * 初始化
     */
    public static native void initParvatiNativeTest();

    /**
     * 数据源
     */
    public static native int testDoRender(ByteBuffer src, int width, int height);

    /**
     * 设置旋转角度
     */
    public static native void testRotate(int rotate);

    /**
     * 添加效果
     */
    public static native void testAddEffect(int index, int intensity);

    /**
     * 添加颜色滤镜
     */
    public static native void testAddLut(String path, int intensity);

    /***
     * 是否真的在使用cl
     */
    public static native boolean testCheckCLStatus();

    /**
     * 资源清理
     */
    public static native void testDestroy();
}
