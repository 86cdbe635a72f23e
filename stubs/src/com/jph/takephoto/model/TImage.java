// Stand-in for TakePhoto's TImage (the photo library is not available here): one taken or picked image file.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String compressPath;

    private TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The stand-in does not compress: the compress path is the image file itself. */
    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "TImage{compressPath='" + compressPath + "'}";
    }
}
