package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torvenix.pellanix.component.activity.BmHistoryActivity;
import com.torvenix.pellanix.components.activity.ProtocolActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older entry screen: a tap on its skip label opens the user agreement until it is agreed to, and home after.
 */
@RunWith(RobolectricTestRunner.class)
public class BmHistoryActivityTest {

    private static Intent skip() {
        BmHistoryActivity activity = Robolectric.buildActivity(BmHistoryActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.id_tv_history_hideTime)).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void skipOpensTheAgreementFirstAndHomeOnceAgreed() {
        SharePreferenceUtils.setProtocolState(RuntimeEnvironment.getApplication(), false);
        assertEquals(ProtocolActivity.class.getName(), skip().getComponent().getClassName());

        SharePreferenceUtils.setProtocolState(RuntimeEnvironment.getApplication(), true);
        assertEquals(MainActivity.class.getName(), skip().getComponent().getClassName());
    }
}
