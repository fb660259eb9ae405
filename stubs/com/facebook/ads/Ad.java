// Stand-in for the ad SDK's Ad type (the ad service is not rebuilt here): what the listener's
// callbacks are handed.
package com.facebook.ads;

public interface Ad {
}
