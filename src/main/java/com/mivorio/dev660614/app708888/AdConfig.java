/*
 * Banner sizes for AdBannerLoader.load; CONTENT is the only size.
 */
package com.mivorio.dev660614.app708888;

final class AdConfig {
    enum AdSize {
        CONTENT
    }
}
