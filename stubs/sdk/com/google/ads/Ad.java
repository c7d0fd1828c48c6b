/* Stand-in for the ad SDK's Ad (com.google.ads): no ads are fetched or drawn. */
package com.google.ads;

public interface Ad {
}
