// Stand-in for the LoadSir library (com.kingja.loadsir), which no registry serves: the "success"
// page, i.e. the registered target view itself. Written from the app's callers.
package com.kingja.loadsir.callback;

/** Marks the target's own content; LoadService.showCallback(SuccessCallback.class) shows it. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
