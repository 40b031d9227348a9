package com.torvenix.pellanix.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The development address switch: the saved address is checked on opening, and the switch button
 * saves the newly checked one for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class BmSwitchUrlActivityTest {

    @Test
    public void checkedAddressIsSavedBySwitch() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("share_data", Context.MODE_PRIVATE);
        prefs.edit().putInt("ENVIRONMENT_TYPE", 4).commit();

        BmSwitchUrlActivity activity = Robolectric.buildActivity(BmSwitchUrlActivity.class).setup().get();
        CheckBox release = activity.findViewById(R.id.cb_release_url);
        CheckBox product = activity.findViewById(R.id.cb_product_url);
        assertTrue(release.isChecked());

        product.performClick();
        assertFalse(release.isChecked());
        activity.findViewById(R.id.btn_switch_url).performClick();

        assertEquals(1, prefs.getInt("ENVIRONMENT_TYPE", 0));
        assertEquals("退出应用后重进生效", ShadowToast.getTextOfLatestToast());
    }
}
