// Stand-in for the modifier's Flurry analytics collector (the Flurry SDK is served by no registry):
// accepts the call and collects nothing.
package com.fennonor.home;

public class FlurryCollector {

    public static void collect() {
    }
}
