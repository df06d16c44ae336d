// Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: an ad that
// carries nothing.
package com.startapp.sdk.adsbase;

public class Ad {
}
