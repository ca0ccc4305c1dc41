// Stand-in for lzy ImagePicker's ImageItem: one picked picture.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * No equals here, so two items match only by identity, unlike the library's ImageItem, which
 * compares path and time.
 */
public class ImageItem implements Serializable {
    /** The file name. */
    public String name;
    /** The absolute file path. */
    public String path;
}
