/*
 * Holds ad slot ids as string constants so callers refer to a slot by name rather than by its
 * digits.
 */
package com.zalronor.securities.comm.ad;

/**
 * 广告位ID（广告服务按位置ID下发素材）
 */
public final class AdPosition {
    /** 新股中心轮播图 */
    public static final String IPO_CENTER = "430";
    /** 素材的图片放在extra字段中的广告位 */
    public static final String EXTRA_IMAGE_FIRST = "431";
    public static final String EXTRA_IMAGE_SECOND = "432";
    public static final String EXTRA_IMAGE_THIRD = "433";
}
