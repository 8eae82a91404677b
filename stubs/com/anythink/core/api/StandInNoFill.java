// Plain stand-in of the TopOn ad SDK (not served here): what every load of the stand-in answers.
// The answer comes on the main thread after a network-like delay, so callers that reload on
// failure do not spin.
package com.anythink.core.api;

public final class StandInNoFill {

    public static final long ANSWER_DELAY_MS = 1000;
    static final String NO_FILL_CODE = "204";

    private StandInNoFill() {
    }

    public static AdError error(String placementId) {
        return new AdError(NO_FILL_CODE, "no fill for placement " + placementId);
    }
}
