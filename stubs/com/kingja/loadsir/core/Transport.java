// Stand-in for the LoadSir library (com.kingja.loadsir), which no registry serves: lets a caller
// edit a status page's views before it is shown. Written from the app's callers.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
