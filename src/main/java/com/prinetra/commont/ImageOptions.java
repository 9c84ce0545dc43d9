package com.prinetra.commont;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader, under the names the lists and screens use. Covers and
 * avatars are cached in memory and on disk as RGB_565; wide images (banners) keep ARGB_8888.
 */
public class ImageOptions {

    private static DisplayImageOptions build(Bitmap.Config config) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(config)
                .build();
    }

    private static final DisplayImageOptions COVER_OPTIONS = build(Bitmap.Config.RGB_565);
    private static final DisplayImageOptions AVATAR_OPTIONS = build(Bitmap.Config.RGB_565);
    private static final DisplayImageOptions WIDE_OPTIONS = build(Bitmap.Config.ARGB_8888);

    /** Book covers. */
    public static DisplayImageOptions cover = COVER_OPTIONS;
    public static DisplayImageOptions COVER = COVER_OPTIONS;
    public static DisplayImageOptions smallCover = COVER_OPTIONS;
    public static DisplayImageOptions tagCover = COVER_OPTIONS;
    public static DisplayImageOptions bookCoverOptions = COVER_OPTIONS;
    public static DisplayImageOptions coverOptions = COVER_OPTIONS;
    public static DisplayImageOptions featuredCoverOptions = COVER_OPTIONS;
    public static DisplayImageOptions displayOptions = COVER_OPTIONS;
    public static DisplayImageOptions defaultOptions = COVER_OPTIONS;

    /** User and author pictures. */
    public static DisplayImageOptions avatar = AVATAR_OPTIONS;
    public static DisplayImageOptions AVATAR = AVATAR_OPTIONS;
    public static DisplayImageOptions avatarOptions = AVATAR_OPTIONS;

    /** Banners and other full-width images. */
    public static DisplayImageOptions wideImage = WIDE_OPTIONS;
    public static DisplayImageOptions bannerOptions = WIDE_OPTIONS;
}
