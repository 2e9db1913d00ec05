// Stand-in for the PAG animation renderer (not usable here: a native engine of the maker): a sized container of layers; its duration covers its layers.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {
    private final int width;
    private final int height;
    private final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height, long duration) {
        super(duration);
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) { return new PAGComposition(width, height, 0); }

    public int width() { return width; }

    public int height() { return height; }

    public int numChildren() { return layers.size(); }

    public PAGLayer getLayerAt(int index) { return index >= 0 && index < layers.size() ? layers.get(index) : null; }

    public boolean addLayer(PAGLayer layer) {
        if (layer == null) return false;
        layers.add(layer);
        layer.parent = this;
        duration = Math.max(duration, layer.startTime + layer.duration);
        return true;
    }

    public PAGLayer removeLayerAt(int index) {
        PAGLayer layer = layers.remove(index);
        layer.parent = null;
        return layer;
    }

    @Override
    public void setCurrentTime(long time) {
        super.setCurrentTime(time);
        for (PAGLayer layer : layers) layer.setCurrentTime(time - layer.startTime);
    }
}
