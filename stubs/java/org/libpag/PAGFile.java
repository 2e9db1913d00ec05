// Stand-in for the PAG animation renderer (not usable here: a native engine of the maker): an animation file. This stand-in cannot decode the format, so a file is an empty
// composition of the default size; its images and texts are kept by index.
package org.libpag;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PAGFile extends PAGComposition {
    private static final int DEFAULT_SIZE = 720;
    private final String path;
    private final Map<Integer, PAGImage> images = new HashMap<>();
    private final Map<Integer, PAGText> texts = new HashMap<>();

    private PAGFile(String path) {
        super(DEFAULT_SIZE, DEFAULT_SIZE, 0);
        this.path = path;
    }

    /** The file at the path, or null when there is none. */
    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) return null;
        return new PAGFile(path);
    }

    public String path() { return path; }

    public PAGFile copyOriginal() {
        PAGFile copy = new PAGFile(path);
        copy.images.putAll(images);
        copy.texts.putAll(texts);
        return copy;
    }

    public void replaceImage(int index, PAGImage image) {
        if (image == null) images.remove(index); else images.put(index, image);
    }

    public PAGText getTextData(int index) {
        PAGText text = texts.get(index);
        if (text == null) return null;
        PAGText copy = new PAGText();
        copy.text = text.text;
        return copy;
    }

    public void replaceText(int index, PAGText text) {
        if (text == null) texts.remove(index); else texts.put(index, text);
    }
}
