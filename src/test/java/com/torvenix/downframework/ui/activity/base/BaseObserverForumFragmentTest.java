package com.torvenix.downframework.ui.activity.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;

import event.AppDeleteEvent;
import event.AppInfoEvent;
import event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page on the observer base hears the download engine's progress, stop and delete events (as
 * the engine posts them) through its hooks, and stops hearing them once it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverForumFragmentTest {

    public static class Page extends BaseObserverForumFragment {
        Object progress, stopped, deleted;

        @Override
        public int getLayoutId() {
            return R.layout.item_download_manager_row;
        }

        @Override
        public int updateProgress(Object obj) {
            progress = obj;
            return 0;
        }

        @Override
        public void handleExcption(Object exception) {
            stopped = exception;
        }

        @Override
        public void handleAppDelete(Object message) {
            deleted = message;
        }
    }

    @Test
    public void pageHearsTheEngineEventsWhileShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppInfo game = new AppInfo(); // as the engine posts them

        EventBus.getDefault().postSticky(new ProgressEvent(game));
        EventBus.getDefault().postSticky(new AppInfoEvent(game));
        EventBus.getDefault().post(new AppDeleteEvent(game));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(game, page.progress);
        assertSame(game, page.stopped);
        assertSame(game, page.deleted);

        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page.progress = null;
        EventBus.getDefault().post(new ProgressEvent(new AppInfo()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.progress);
        EventBus.getDefault().removeStickyEvent(ProgressEvent.class);
        EventBus.getDefault().removeStickyEvent(AppInfoEvent.class);
    }
}
