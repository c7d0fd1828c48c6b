/* Stand-in for the ad SDK's AdRequest (com.google.ads): only its error codes. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST
	}
}
