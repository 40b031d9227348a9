package app.startup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.torvenix.pellanix.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher icon is one of the two manifest aliases: the festival type enables its alias, any other type the default. */
@RunWith(RobolectricTestRunner.class)
public class AppIconSwitcherTest {

    @Test
    public void festivalTypeSwapsTheLauncherAliasAndAnyOtherTypeRestoresTheDefault() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PackageManager pm = activity.getPackageManager();
        ComponentName def = new ComponentName(activity, "com.torvenix.pellanix.Default");
        ComponentName festival = new ComponentName(activity, "com.torvenix.pellanix.SpringFestival");

        AppIconSwitcher.INSTANCE.switchAppIcon(activity, AppIconSwitcher.SPRING_FESTIVAL_TYPE);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(def));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(festival));

        AppIconSwitcher.INSTANCE.switchAppIcon(activity, "unknown");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(def));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(festival));
    }
}
