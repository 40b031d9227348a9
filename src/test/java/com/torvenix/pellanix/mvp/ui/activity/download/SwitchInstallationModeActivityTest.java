package com.torvenix.pellanix.mvp.ui.activity.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.torvenix.downloadframework.R;
import com.torvenix.pellanix.basecommons.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The install-mode screen ticks the stored mode (browser by default); choosing assistant
 * installation and confirming stores it and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchInstallationModeActivityTest {

    @Test
    public void chosenModeIsStored() throws Exception {
        // the click debounce is shared by every view: start with no earlier click recorded
        java.lang.reflect.Field last = Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        SwitchInstallationModeActivity activity = Robolectric.buildActivity(SwitchInstallationModeActivity.class).setup().get();
        CheckBox assistant = activity.findViewById(R.id.switch_install_assistant);
        CheckBox browser = activity.findViewById(R.id.switch_install_browser);
        assertTrue(browser.isChecked());

        assistant.performClick();
        assertFalse(browser.isChecked());
        activity.findViewById(R.id.switch_install_confirm).performClick();

        assertTrue(CacheUtils.INSTANCE.getBoolean("installation_method"));
        assertTrue(activity.isFinishing());
    }
}
