/*
 * Callback for a view event, given its view, integer type and active flag.
 */
package qi;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(View view, int eventType, boolean isActive);
}
