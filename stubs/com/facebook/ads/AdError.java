// Stand-in for the ad SDK's AdError (the ad service is not rebuilt here): a type only, as no ad
// request is sent that could fail.
package com.facebook.ads;

/**
 * Carries no error code or message in this stub, unlike the SDK's AdError.
 */
public class AdError {
}
