// Stand-in for the InMobi SDK's com.inmobi.monetization.IMErrorCode.
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
}
