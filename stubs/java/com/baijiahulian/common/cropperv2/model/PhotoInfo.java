// Stand-in for Baijiahulian's image album and cropper library (see BJCommonImageCropHelper): a
// picture picked, by its file's path.
package com.baijiahulian.common.cropperv2.model;

public class PhotoInfo {
    public String path;

    public String getPhotoPath() {
        return path;
    }
}
