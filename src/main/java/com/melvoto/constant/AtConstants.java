package com.melvoto.constant;

/** The plain status codes that the older screens compare their beans' states against. */
public class AtConstants {
    public static final int COMMON_ZERO = 0;
    public static final int COMMON_ONE = 1;
    public static final int COMMON_TWO = 2;
    public static final int COMMON_THREE = 3;
}
