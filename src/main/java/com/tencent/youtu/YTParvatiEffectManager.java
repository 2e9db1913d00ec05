/*
 * Manages a chain of GPU filters (skin smoothing with whiten and ruddy, face beauty, face
 * transform, a colour LUT) plus a face detector, and renders video frames through them. Callers
 * set levels with addEffect, addLut and setRotate, and these only change fields. updateFilter then
 * turns those fields into filters: it creates, configures, attaches to or removes from mChain, and
 * lazily frees them. doRender runs detection and mChain from a source texture into a destination
 * texture, using whatever filters exist, so it relies on updateFilter having run first. Because
 * doRender calls GLES20, a GL context must be current on the calling thread.
 */
package com.tencent.youtu;

import android.opengl.GLES20;

import com.tencent.aekit.api.standard.ai.AEDetector;
import com.tencent.aekit.api.standard.filter.AEFaceBeauty;
import com.tencent.aekit.api.standard.filter.AEFilterGallery;
import com.tencent.aekit.api.standard.filter.AESmooth;
import com.tencent.aekit.api.supplement.filter.AEFaceTransformForWesee;
import com.tencent.aekit.openrender.YTFilterChain;
import com.tencent.aekit.plugin.core.AIAttr;
import com.tencent.aekit.plugin.core.AIParam;
import com.tencent.ttpic.openapi.PTFaceAttr;
import com.tencent.ttpic.openapi.config.BeautyRealConfig;
import com.tencent.ttpic.openapi.plugin.AICtrl;

import java.util.HashMap;

public class YTParvatiEffectManager {

    /**
     * Number of updateFilter calls a face filter may sit at level zero before it is freed; with
     * 20, the filter is freed on the 21st such call, when its counter reaches 21.
     */
    public static int RELEASE_FRAME_LIMIT = 20;
    private static final String TAG = "YTParvatiEffectManager";
    private AEDetector mAEDetector;
    private AEFaceBeauty mFaceBeauty;
    private AEFaceTransformForWesee mFaceTrans;
    private AESmooth mSmooth;
    private AEFilterGallery mLut;
    private int smoothLevel = 0;
    private int whitenLevel = 0;
    private int redLevel = 0;
    private int lutLevel = 0;
    /**
     * extLutPath is the requested LUT file; lastLutPath is the path mLut was created from, so
     * updateFilter can tell when a new LUT must be built.
     */
    private String extLutPath = "", lastLutPath = "";
    /**
     * Sum of the levels of effects 3..7, kept up to date by addEffect; it is above zero exactly
     * when some face beauty effect is on.
     */
    private int beautyLevel = 0;
    /**
     * Counts updateFilter calls since face beauty last had a nonzero level; checkFilterAndRelease
     * frees filters once it passes RELEASE_FRAME_LIMIT.
     */
    private int beautyBlankFrameCount = 0;
    private int transLevel = 0;
    private int transBlankFrameCount = 0;
    private AIAttr mAIAttr = new AIAttr();
    private AIParam aiParam = new AIParam();
    private AICtrl aiCtrl = new AICtrl();
    /**
     * beautyLevel as of the last updateFilter pass that handled face beauty; a positive value
     * forces one more pass after the level drops to zero, so the filter gets removed and zero
     * levels are pushed.
     */
    private int pre_beautyLevel = 0;
    private int pre_transLevel = 0;
    private int rotateDegree = 0;
    private int pre_lutLevel = 0;
    /**
     * Built from scratch on each updateFilter from the number of face effects with a nonzero
     * level, then passed to the detector's setLoad.
     */
    private int faceEffEnabled=0;
    /**
     * Maps the effect index given to addEffect (0..21) to its config type.
     */
    private HashMap<Integer, BeautyRealConfig.TYPE> typeMap;
    /**
     * Every key is preset to 0, so lookups for indexes 3..7 never return null and can be unboxed
     * safely.
     */
    private HashMap<BeautyRealConfig.TYPE, Integer> beautyEffectMap;
    /**
     * Preset to 0 for indexes 8..21 for the same reason as beautyEffectMap.
     */
    private HashMap<BeautyRealConfig.TYPE, Integer> transEffectMap;
    private YTFilterChain mChain;

    public YTParvatiEffectManager() {
        typeMap = new HashMap<>();
        typeMap.put(0, BeautyRealConfig.TYPE.SMOOTH);
        typeMap.put(1, BeautyRealConfig.TYPE.WHITEN);
        typeMap.put(2, BeautyRealConfig.TYPE.RED);
        typeMap.put(3, BeautyRealConfig.TYPE.EYE_LIGHTEN);
        typeMap.put(4, BeautyRealConfig.TYPE.TOOTH_WHITEN);
        typeMap.put(5, BeautyRealConfig.TYPE.REMOVE_POUNCH);
        typeMap.put(6, BeautyRealConfig.TYPE.REMOVE_WRINKLES);
        typeMap.put(7, BeautyRealConfig.TYPE.REMOVE_WRINKLES2);
        typeMap.put(8, BeautyRealConfig.TYPE.FOREHEAD);
        typeMap.put(9, BeautyRealConfig.TYPE.EYE);
        typeMap.put(10, BeautyRealConfig.TYPE.EYE_DISTANCE);
        typeMap.put(11, BeautyRealConfig.TYPE.EYE_ANGLE);
        typeMap.put(12, BeautyRealConfig.TYPE.MOUTH_SHAPE);
        typeMap.put(13, BeautyRealConfig.TYPE.CHIN);
        typeMap.put(14, BeautyRealConfig.TYPE.FACE_THIN);
        typeMap.put(15, BeautyRealConfig.TYPE.FACE_V);
        typeMap.put(16, BeautyRealConfig.TYPE.NOSE_WING);
        typeMap.put(17, BeautyRealConfig.TYPE.NOSE_POSITION);
        typeMap.put(18, BeautyRealConfig.TYPE.LIPS_THICKNESS);
        typeMap.put(19, BeautyRealConfig.TYPE.BASIC3);
        typeMap.put(20, BeautyRealConfig.TYPE.FACE_SHORTEN);
        typeMap.put(21, BeautyRealConfig.TYPE.NOSE);

        beautyEffectMap = new HashMap<>();
        beautyEffectMap.put(BeautyRealConfig.TYPE.EYE_LIGHTEN, 0);
        beautyEffectMap.put(BeautyRealConfig.TYPE.TOOTH_WHITEN, 0);
        beautyEffectMap.put(BeautyRealConfig.TYPE.REMOVE_POUNCH, 0);
        beautyEffectMap.put(BeautyRealConfig.TYPE.REMOVE_WRINKLES, 0);
        beautyEffectMap.put(BeautyRealConfig.TYPE.REMOVE_WRINKLES2, 0);
        transEffectMap = new HashMap<>();
        transEffectMap.put(BeautyRealConfig.TYPE.FOREHEAD, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.EYE, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.EYE_DISTANCE, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.EYE_ANGLE, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.MOUTH_SHAPE, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.CHIN, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.FACE_THIN, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.FACE_V, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.NOSE_WING, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.NOSE_POSITION, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.LIPS_THICKNESS, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.BASIC3, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.FACE_SHORTEN, 0);
        transEffectMap.put(BeautyRealConfig.TYPE.NOSE, 0);
        mChain = new YTFilterChain();
        mChain.init();

    }

    /**
     * Runs at the end of each updateFilter. mSmooth and mLut are never freed here, only by
     * release.
     */
    private void checkFilterAndRelease() {
        if (beautyBlankFrameCount > RELEASE_FRAME_LIMIT && mFaceBeauty != null) {
            YTParvati.logCB.onPrintInfo(TAG, "checkFilterAndRelease: mFaceBeauty release");
            // Detached from the chain and freed; updateFilter recreates it when needed.
            mChain.remove(mFaceBeauty);
            mFaceBeauty.clear();
            mFaceBeauty = null;
        }
        if (transBlankFrameCount > RELEASE_FRAME_LIMIT && mFaceTrans != null) {
            YTParvati.logCB.onPrintInfo(TAG, "checkFilterAndRelease: mFaceTrans release");
            mChain.remove(mFaceTrans);
            mFaceTrans.clear();
            mFaceTrans = null;
        }
        // The detector serves both face filters, so it is freed only once both counters have
        // passed the limit; doRender then feeds the source texture straight to the chain.
        if ((beautyBlankFrameCount > RELEASE_FRAME_LIMIT && transBlankFrameCount > RELEASE_FRAME_LIMIT) && mAEDetector != null) {
            YTParvati.logCB.onPrintInfo(TAG, "checkFilterAndRelease: mAEDetector release");
            mAEDetector.clear();
            mAEDetector = null;
        }
    }

    /**
     * Effects 0..2 set the smoothing levels directly. Other indexes update the per-type maps and
     * running sums. Calls with out-of-range indexes or negative values are ignored.
     */
    public void addEffect(int effect, int value) {
        if (effect < 0 || effect > 21 || value < 0) {
            return;
        }
        switch (effect) {
            case 0:
                smoothLevel = value;
                break;
            case 1:
                whitenLevel = value;
                break;
            case 2:
                redLevel = value;
                break;
            default:
                // 3..7 are face beauty effects, 8..21 are face transform effects
                if (effect <= 7) {
                    int pre_value = beautyEffectMap.get(typeMap.get(effect));
                    beautyEffectMap.put(typeMap.get(effect), value);
                    beautyLevel += (value - pre_value);
                } else {
                    // Example: EYE (9) at 30 set to 50 stores 50 and adds 20 to transLevel.
                    int pre_value = transEffectMap.get(typeMap.get(effect));
                    transEffectMap.put(typeMap.get(effect), value);
                    transLevel += (value - pre_value);
                }
                break;
        }
    }

    /**
     * A null or empty path forces lutLevel to 0, so the next updateFilter frees the LUT; negative
     * values are clamped to 0.
     */
    public void addLut(String path, int value) {
        if (path == null || path.length() == 0) path = "";
        extLutPath = path;
        lutLevel = path.length() == 0 ? 0 : Math.max(value, 0);
    }

    /**
     * True while any filter or the detector is allocated; false before the first updateFilter and
     * after release.
     */
    public boolean checkStatus() {
        return (mSmooth != null || mFaceBeauty != null
                || mFaceTrans != null || mAEDetector != null || mLut != null);
    }

    public void doRender(int texid, int dstid, int width, int height) {
        int resLimit = 180;
        // detection scale: 1/6 for large frames, otherwise keep at least resLimit pixels per side
        float scaleWidth = (float) (width / 6.0) > resLimit && (float) (height / 6.0) > resLimit ? 1 / 6f : Math.max(resLimit / (float) width, resLimit / (float) height);
        aiParam.update(width, height, rotateDegree);
        aiParam.setModuleParam("videoFaceDetect", "phoneRoll", rotateDegree * 1.f);
        aiParam.setModuleParam("videoFaceDetect", "scale", scaleWidth);
        aiCtrl.switchModule("videoFaceDetect", true);
        // With no detector, the chain works on the source texture itself.
        int dst = texid;
        if (mAEDetector != null) {
            dst = mAEDetector.detectFrame(texid, null, mAIAttr, aiParam, aiCtrl);
        }
        // mAIAttr holds the latest detection result, and doRender reads it even when no detection
        // ran this frame.
        PTFaceAttr faceAttr = (PTFaceAttr) mAIAttr.getFaceAttr();
        if (mFaceTrans != null) {
            mFaceTrans.setFaceStatus(faceAttr.getAllFacePoints(), faceAttr.getAllFaceAngles(), faceAttr.getFaceDetectScale(), 0);
        }
        if (mFaceBeauty != null && faceAttr != null) {
            mFaceBeauty.setVideoSize(width, height, faceAttr.getFaceDetectScale());
            mFaceBeauty.setFaceStatus(faceAttr, scaleWidth, rotateDegree * 1.f);

        }
        mChain.process(dst, dstid, width, height);
        // Blocks until all GL work has completed, so dstid is fully rendered when this returns.
        GLES20.glFinish();
    }

    /**
     * Frees every filter and the detector, then destroys mChain, which is not rebuilt, so this
     * should be the last call.
     */
    public void release() {
        if (mSmooth != null) {
            mSmooth.clear();
            mSmooth = null;
        }
        if (mFaceBeauty != null) {
            mFaceBeauty.clear();
            mFaceBeauty = null;
        }
        if (mFaceTrans != null) {
            mFaceTrans.clear();
            mFaceTrans = null;
        }
        if (mAEDetector != null) {
            mAEDetector.clear();
            mAEDetector = null;
        }
        if (mLut != null) {
            mLut.clear();
            mLut = null;
        }
        mChain.destroy();
    }

    /**
     * The degree is used for detection parameters and for the face beauty filter in doRender.
     */
    public void setRotate(int degree) {
        rotateDegree = degree;
    }

    /**
     * Call once per frame before doRender.
     */
    public void updateFilter() {
        faceEffEnabled=0;
        // Both counters grow on every call and are reset below when their level is nonzero.
        beautyBlankFrameCount++;
        transBlankFrameCount++;

        // An existing LUT is handled even at level zero so that it can be freed.
        if (mLut != null || lutLevel > 0) {
            if (mLut != null) {
                // Example: lutLevel 80 gives an adjust value of 0.8.
                mLut.setAdjustParam(lutLevel / 100f);
                if (extLutPath.length() == 0 || lutLevel == 0) {
                    mLut.clear();
                    mLut = null;
                    // Resetting the path means adding the same file again builds a new filter.
                    lastLutPath = "";
                } else if (!extLutPath.equals(lastLutPath)) {
                    mLut.updateLut(extLutPath);
                }
            } else {
                if (!extLutPath.equals(lastLutPath)) {
                    mLut = new AEFilterGallery(extLutPath);
                    mLut.apply();
                    mLut.setAdjustParam(lutLevel / 100f);
                    lastLutPath = extLutPath;
                }
            }
            mChain.addLut(mLut);
        }
        // The smoothing filter is built on the first call and kept until release, so its levels
        // can change every frame.
        if (mSmooth == null) {
            YTParvati.logCB.onPrintInfo(TAG, "updateFilter: smooth inited");
            mSmooth = new AESmooth(YTParvati.LUT_PATH + "baixi_lf.png");
            mSmooth.apply();
            mChain.add(mSmooth);
        }
        mSmooth.setBeautyLevel(smoothLevel);
        mSmooth.setWhitenLevel(whitenLevel);
        mSmooth.setRuddyLevel(redLevel);

        // Runs while face beauty is on, once more just after it goes off, and whenever its level
        // has changed while the filter exists.
        if (beautyLevel > 0 || pre_beautyLevel > 0 || (mFaceBeauty != null && beautyLevel != pre_beautyLevel)) {
            pre_beautyLevel = beautyLevel;
            if (mFaceBeauty == null) {
                YTParvati.logCB.onPrintInfo(TAG, "updateFilter: facebeauty inited");
                mFaceBeauty = new AEFaceBeauty();
                mFaceBeauty.apply();
            }
            if (beautyLevel > 0) {
                beautyBlankFrameCount = 0;
                mChain.add(mFaceBeauty);
            } else if (beautyLevel == 0) {
                mChain.remove(mFaceBeauty);
            }
            // Pushes every level for types 3..7, including zeros, and counts the nonzero ones.
            for (int i = 3; i < 8; i++) {
                BeautyRealConfig.TYPE type = typeMap.get(i);
                int level = beautyEffectMap.get(type);
                mFaceBeauty.setFaceBeautyLevel(type, level);
                faceEffEnabled+=(level>0)?1:0;
            }
        }
        if (transLevel > 0 || pre_transLevel > 0 || (mFaceTrans != null && transLevel != pre_transLevel)) {
            // If face beauty counted any effects, that count is doubled before transform effects
            // are added; example: 2 beauty and 3 transform effects give 2*2+3 = 7.
            faceEffEnabled*=faceEffEnabled==0?1:2;
            pre_transLevel = transLevel;

            if (mFaceTrans == null) {
                YTParvati.logCB.onPrintInfo(TAG, "updateFilter: facetrans inited");
                mFaceTrans = new AEFaceTransformForWesee();
                mFaceTrans.apply();
            }
            if (transLevel > 0) {
                transBlankFrameCount = 0;
                mChain.add(mFaceTrans);
            } else if (transLevel == 0) {
                mChain.remove(mFaceTrans);
            }
            // Pushes all levels for types 8..21 and counts the nonzero ones.
            for (int i = 8; i < 22; i++) {
                BeautyRealConfig.TYPE type = typeMap.get(i);
                int level = transEffectMap.get(type);
                mFaceTrans.setFaceTransformLevel(type, level);
                faceEffEnabled+=(level>0)?1:0;
            } 
        }
        // The detector is created only when some face effect is on; setLoad gets the count built
        // above.
        if (beautyLevel + transLevel > 0) {
            if (mAEDetector == null) {
                YTParvati.logCB.onPrintInfo(TAG, "updateFilter: detector");
                mAEDetector = new AEDetector();
                mAEDetector.init();
            }
            mAEDetector.setLoad(faceEffEnabled);
        }
        // Runs last, so counters reset in this call keep their filters alive.
        checkFilterAndRelease();
    }

}
