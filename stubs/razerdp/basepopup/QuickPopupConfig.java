// Stand-in for the popup library's quick-popup settings (razerdp BasePopup), which no registry here serves: only the
// members the app calls. It holds the items of a popup (a view id each, with its click and whether the click closes
// the popup), the popup's gravity and whether it shows an arrow.
package razerdp.basepopup;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class QuickPopupConfig {
    public static final int GRAVITY_BOTTOM = Gravity.BOTTOM;

    public final List<Integer> ids = new ArrayList<>();
    public final List<View.OnClickListener> clicks = new ArrayList<>();
    public final List<Boolean> dismissOnClick = new ArrayList<>();
    public int gravity = Gravity.BOTTOM;
    public boolean showArrow = true;

    public static QuickPopupConfig build() {
        return new QuickPopupConfig();
    }

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        ids.add(viewId);
        clicks.add(listener);
        dismissOnClick.add(dismissWhenClick);
        return this;
    }

    public QuickPopupConfig showArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }
}
