/*
 * Five no-argument callbacks, one each for the first to fifth click.
 */
package com.torvenix.pellanix.usercenter.utils;

public interface OneKeyClick {
        void onFirstClick();
        void onSecondClick();
        void onThirdClick();
        void onFourthClick();
        void onFifthClick();
}
