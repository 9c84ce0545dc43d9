package com.prinetra.commont;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The cover options under the name the book detail list uses; the same as ImageOptions.bookCoverOptions. */
public class ImageConfig {

    public static DisplayImageOptions bookCoverOptions = ImageOptions.bookCoverOptions;
}
