/*
 * Only static constants; the private constructor keeps the class from being instantiated.
 */
package com.zalnonex.res;

/** The app's R.string ids under the name its callers use. */
public final class Resources {
    public static final int fileprovider_image_folder = com.zalnonex.pipes.R.string.fileprovider_image_folder;

    private Resources() {
    }
}
