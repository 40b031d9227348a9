package com.torvenix.pellanix.basecommons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ARouterUtils opens a screen named by route path (through RouteTable) or by class name. */
@RunWith(RobolectricTestRunner.class)
public class ARouterUtilsTest {
    public static class TargetActivity extends Activity { }

    @Test
    public void opensTheScreenOfARoutePathAndOfAClassNameWithTheBundle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteTable.add("/test/TargetActivity", TargetActivity.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("appId", "42");

        ARouterUtils.navigate(bundle, "/test/TargetActivity", host);
        Intent byPath = shadowOf(host).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), byPath.getComponent().getClassName());
        assertEquals("42", byPath.getStringExtra("appId"));

        ARouterUtils.navigateForResult(host, null, 1006, TargetActivity.class.getName());
        assertEquals(1006, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void withoutAContextStartsInANewTaskAndAnUnknownPathOpensNothing() {
        ARouterUtils.navigate(TargetActivity.class.getName());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        ARouterUtils.navigate("/nowhere/MissingActivity");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
