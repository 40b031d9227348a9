// Stand-in for the popup library's quick builder (razerdp BasePopup), which no registry here serves: only the members
// the app calls. The popup is a plain list under its anchor, one row per item of the content settings, each row with
// the item's view id, labelled by the app's string of the same name (else the id's name).
package razerdp.widget;

import android.view.View;

import razerdp.basepopup.QuickPopupConfig;

public class QuickPopupBuilder {
    private final View anchor;
    private QuickPopupConfig content = QuickPopupConfig.build();

    private QuickPopupBuilder(View anchor) {
        this.anchor = anchor;
    }

    public static QuickPopupBuilder with(View anchor) {
        return new QuickPopupBuilder(anchor);
    }

    public QuickPopupBuilder contentView(QuickPopupConfig config) {
        content = config;
        return this;
    }

    /** The popup's look (its arrow); the plain list has none. */
    public QuickPopupBuilder config(QuickPopupConfig config) {
        return this;
    }

    public QuickPopup show() {
        QuickPopup popup = new QuickPopup(anchor.getContext(), content);
        popup.showAsDropDown(anchor);
        return popup;
    }
}
