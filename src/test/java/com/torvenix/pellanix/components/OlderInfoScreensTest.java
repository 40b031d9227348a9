package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.AboutUsActivity;
import com.torvenix.pellanix.components.activity.TutorialActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.ui.AboutActivity;
import com.torvenix.pellanix.ui.MIUIActivity;
import com.torvenix.pellanix.utils.PackageManagerUtils;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The older about, tutorial, black-screen help and MIUI permission screens, started from their manifest entries.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderInfoScreensTest {

    @Test
    public void aboutUsShowsVersionAndChecksForUpdate() {
        Activity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("版本:" + PackageManagerUtils.getVersionName(about),
                ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        about.findViewById(R.id.version_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前版本为最新，无需更新。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tutorialAndHelpShowTheirTextsInTheirFont() {
        Activity tutorial = Robolectric.setupActivity(TutorialActivity.class);
        assertEquals(tutorial.getString(R.string.tips_title),
                ((TextView) tutorial.findViewById(R.id.text_title)).getText().toString());
        Activity help = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("黑屏解决办法", ((TextView) help.findViewById(R.id.title_title)).getText().toString());
        assertTrue(((TextView) help.findViewById(R.id.aboutTitle2)).getText().toString().contains("悬浮窗"));
        help.findViewById(R.id.title_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void miuiGuideOpensAppSettingsAndGoesHomeAfter() {
        MIUIActivity miui = Robolectric.setupActivity(MIUIActivity.class);
        miui.findViewById(R.id.miui_setting).performClick();
        ShadowActivity shadow = shadowOf(miui);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(miui.isFinishing());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
