package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.accounttransaction.ui.activity.BmTransactionActivity;
import com.torvenix.pellanix.basecommons.utils.MainAppHolder;
import com.torvenix.pellanix.basecommons.utils.MainAppUtils;
import com.torvenix.pellanix.basecommons.weight.guild.NewbieGuide;
import com.torvenix.pellanix.basecommons.weight.guild.core.GuideLayout;
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage;
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight;
import com.torvenix.pellanix.basecommons.weight.guild.model.HighlightOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The main screen shows the home tab with the bottom bar; switching tabs shows one fragment at a
 * time, the transaction tab is the home fragment's module 1 and opens the trading home, and the shortcut's "index" extra opens
 * the sandbox tab, as does the MOD speed-up card's tab event. The tabs are tapped through the activity_main binding. The page.video.home jump
 * shows the community home (ending the home menu's guide), and the video publish prompt's "bind now" opens the phone binding.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, MainActivity.getInstance());
        // The screen draws its own bars: the window has none above them.
        assertEquals(null, activity.getSupportActionBar());
        assertEquals(0, activity.getCurrentTab());
        assertTrue(activity.getHomeTabFragment().isVisible());
        assertEquals(activity.getString(R.string.main_tab_mine),
                ((TextView) activity.findViewById(R.id.tab_mine)).getText().toString());
        assertNotNull(activity.findViewById(R.id.tab_transaction));
        assertNotNull(activity.getBinding());
        assertTrue(MainAppHolder.INSTANCE.isEnabledFor(activity));
        assertSame(activity.findViewById(R.id.target_view), MainAppHolder.INSTANCE.getMainView());
        assertSame(activity.findViewById(R.id.target_view), MainAppUtils.getModTabView());

        activity.findViewById(R.id.tab_sandbox).performClick();
        assertEquals(2, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());
        assertFalse(activity.getHomeTabFragment().isVisible());

        activity.findViewById(R.id.tab_transaction).performClick();
        assertEquals(BmTransactionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getHomeTabFragment().isVisible());
        assertFalse(activity.getSandboxFragment().isVisible());
        assertEquals(1, activity.getHomeTabFragment().getCurrentModule());
        assertEquals(activity.getString(R.string.home_module_transaction),
                ((TextView) activity.findViewById(R.id.tv_home_module)).getText().toString());

        activity.switchTab(0);
        assertEquals(0, activity.getHomeTabFragment().getCurrentModule());

        // The home MOD speed-up card's "view" asks for the sandbox tab by its index.
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.MainTabEvent("2"));
        assertEquals(MainActivity.TAB_SANDBOX, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());
    }

    @Test
    public void theVideoHomeJumpShowsTheCommunityAndBindNowOpensThePhoneBinding() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home menu's first-run guide, over the MOD tab as the menu shows it
        NewbieGuide.with(activity).setLabel("homepage").addGuidePage(GuidePage.newInstance()
                .addHighLight(MainAppUtils.getModTabView(), HighLight.Shape.ROUND_RECTANGLE, 12, 0, (HighlightOptions) null)).show();
        assertEquals(1, guides(activity));
        com.torvenix.pellanix.basecommons.utils.PageJumpUtil.INSTANCE.jump(activity, "bm://page.video.home", null);
        assertEquals(MainActivity.TAB_COMMUNITY, activity.getCurrentTab());
        assertEquals(0, guides(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab_community").isVisible());
        assertFalse(activity.getHomeTabFragment().isVisible());

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torvenix.pellanix.basecommons.bean.GameIntentMainBus(1));
        assertEquals("com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int guides(MainActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GuideLayout) count++;
        }
        return count;
    }

    @Test
    public void shortcutIndexOpensTheSandboxTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());
    }

    @Test
    public void startUpDialogsShowOneAtATimeInQueueOrderTwoSecondsAfterStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        first.setOnDismissListener(d -> activity.showDialogs());
        second.setOnDismissListener(d -> activity.showDialogs());
        activity.addDialog(first);
        activity.addDialog(second);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(first.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(first, activity.getCurrentDialog());
        assertTrue(activity.isDialogShowing());

        activity.showDialogs();
        assertFalse(second.isShowing());

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, activity.getCurrentDialog());
        assertTrue(second.isShowing());
    }

    @Test
    public void aGameSdkStartOpensTheSandboxTabForAModAndTheTransactionModuleForItsUrl() {
        Intent mod = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("bmSdk", "1").putExtra("isMod", true)
                .putExtra("packageName", "com.example.game").putExtra("appPath", "/sdcard/game.apk");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mod).setup();
        MainActivity activity = controller.get();
        assertEquals(0, activity.getCurrentTab());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());

        Intent transaction = new Intent(activity, MainActivity.class)
                .putExtra("bmSdk", "1").putExtra("jumpUrl", "bm://tab.transaction");
        controller.newIntent(transaction);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, activity.getCurrentTab());
        assertEquals(1, activity.getHomeTabFragment().getCurrentModule());
        assertTrue(activity.getHomeTabFragment().isVisible());
    }
}
