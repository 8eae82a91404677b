/*
 * Turns an integer ad type into a new AdInterface implementation for AdManager. AdConfig's default
 * type and AdManager's config-free init both use AD_TYPE_TOPON.
 */
package com.sydevan.sdk.ad;

import com.sydevan.sdk.ad.panglin.PanglinAdImpl;
import com.sydevan.sdk.ad.toponad.ToponAdImpl;

public class AdFactory {
    // 广告类型常量
    public static final int AD_TYPE_PANGLIN = 1;
    public static final int AD_TYPE_TOPON = 2;

    /**
     * 创建广告实例
     * @param adType 广告类型
     * @return 广告实例
     */
    public static AdInterface createAd(int adType) {
        switch (adType) {
            case AD_TYPE_PANGLIN:
                return new PanglinAdImpl();
            case AD_TYPE_TOPON:
                return new ToponAdImpl();
            default:
                // Any other value, including 0, throws, so an unknown type fails at
                // initialization.
                throw new IllegalArgumentException("Unsupported ad type: " + adType);
        }
    }
}
