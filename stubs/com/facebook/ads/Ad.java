// Stand-in for the Facebook Audience Network SDK, whose ad service is not here: it shows no ad.
package com.facebook.ads;

/**
 * Declares no methods here, unlike the SDK's Ad, which declares loadAd() and destroy().
 */
public interface Ad {
}
