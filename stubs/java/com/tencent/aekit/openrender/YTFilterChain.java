// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.openrender;

import com.tencent.aekit.api.standard.filter.AEFilterGallery;

import java.util.ArrayList;
import java.util.List;

public class YTFilterChain {
    private final List<AEChainI> filters = new ArrayList<>();
    private AEFilterGallery lut;

    public void init() {
        filters.clear();
    }

    /** Adds the filter once; adding it again keeps one entry. */
    public void add(AEChainI filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void remove(AEChainI filter) {
        filters.remove(filter);
    }

    public void addLut(AEFilterGallery lut) {
        this.lut = lut;
    }

    public List<AEChainI> getFilters() {
        return new ArrayList<>(filters);
    }

    /** With no GL engine the frame is not drawn; returns the target texture. */
    public int process(int srcTexture, int dstTexture, int width, int height) {
        return dstTexture;
    }

    public void destroy() {
        filters.clear();
        lut = null;
    }
}
