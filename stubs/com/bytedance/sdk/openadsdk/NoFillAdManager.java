// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): the manager TTAdSdk hands out; its
// loaders answer every request with "no fill".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

final class NoFillAdManager implements TTAdManager {

    @Override
    public TTAdNative createAdNative(Context context) {
        return new NoFillAdNative();
    }
}
