// Stand-in for the live-class SDK's camera-texture input filter (its GL filter library is not in the
// tree; no GL context here).
package com.baijiayun.gpuimage;

public class GPUImageOesInputFilter extends GPUImageFilter {
}
