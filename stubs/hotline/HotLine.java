// Stand-in for the customer-service chat SDK, an outside service that is not rebuilt: it opens no chat.
package hotline;

import android.app.Activity;

public final class HotLine {
    private HotLine() {
    }

    public static void openHotLineChat(Activity activity) {
    }
}
