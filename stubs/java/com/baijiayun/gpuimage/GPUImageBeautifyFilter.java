// Stand-in for the live-class SDK's beauty filter (its GL filter library is not in the tree; no GL
// context here): the beauty and whiteness levels set.
package com.baijiayun.gpuimage;

public class GPUImageBeautifyFilter extends GPUImageFilter {
    public float beautyLevel;
    public float whitenessLevel;

    public void setBeautyLevel(float level) { beautyLevel = level; }

    public void setWhitenessLevel(float level) { whitenessLevel = level; }
}
