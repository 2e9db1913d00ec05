// Stand-in for the whiteboard SDK's native bridge (the SDK and its libtmboard engine are not served by
// the registries): the calls WhiteBoardView makes. The board draws nothing and keeps no tabs; queries
// answer the board's defaults (pen tool, normal black 28px text, tab 0).
package com.tencent.tmboard.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.tencent.tmboard.sdk.model.EditTextInfo;

public final class JniUtil {
    private JniUtil() {
    }

    /**
     * Every void call here has an empty body, so nothing reaches a native board engine as it would
     * in the SDK.
     */
    public static void initWhiteBoardView(View view, int width, int height, Bitmap bitmap) {
    }

    public static void initConfiguration(int width, int height, float density) {
    }

    public static void updateBitmap(int width, int height, Bitmap bitmap) {
    }

    public static void setBackgroundBitmap(Bitmap bitmap, int width, int height) {
    }

    public static void setBackgroundColor(int color) {
    }

    public static void dynamicSendViewData() {
    }

    public static void UpdateCooperationData() {
    }

    public static int getToolType() {
        return 0;
    }

    public static int getTextFontStyle() {
        return 0;
    }

    public static int getTextFontColor() {
        return Color.BLACK;
    }

    public static float getTextFontSize() {
        return 28f;
    }

    public static void resetBoard() {
    }

    public static void tapMultiFingersDown(float x, float y, int id) {
    }

    public static void tapMultiFingersUp(float x, float y, int id) {
    }

    public static void tapMultiFingersMoved(float[] xs, float[] ys, int[] ids) {
    }

    /**
     * Always null in this stub, so callers never get text back to edit at a tap point.
     */
    public static EditTextInfo enterEditText(float x, float y) {
        return null;
    }

    public static void addCanvasLayer(Bitmap layer) {
    }

    public static void deleteCanvasLayer() {
    }

    public static void drawText(String text, float x, float y) {
    }

    public static void editingText(String[] lines, float x, float y) {
    }

    public static void endEditText() {
    }

    public static int getCurrentBoardTab() {
        return 0;
    }

    public static int[] getWrittenBoardTabArray() {
        return new int[0];
    }

    public static void getBitmapByPosition(Bitmap bitmap, int position) {
    }

    public static void recycleBitmap() {
    }

    public static void setHightLighterMfEnabled(boolean enabled) {
    }

    public static void setPartialEraseEnabled(boolean enabled) {
    }
}
