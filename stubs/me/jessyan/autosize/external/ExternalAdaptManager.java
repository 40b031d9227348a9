// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: scales the density so
// that a design width in dp fills the screen width. Written from the app's callers.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/** Activities of other code (ad SDKs...) that must keep the system density. */
public class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (targetClass != null && !cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return cancelAdaptList.contains(targetClass.getCanonicalName());
    }
}
