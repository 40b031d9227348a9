package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older share page (nothing in the built app hosts it, so a plain activity does): the shared
 * app's introduction fills the head, and its comments show below it only when it has some.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShareDetailFragmentTest {

    private static ActivityController<FragmentActivity> open(String json) {
        AppListInfo app = new Gson().fromJson(json, AppListInfo.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppShareDetailFragment.newInstance(app, "3", "myShare")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void showsTheHeadAndTheCommentsOfTheSharedApp() {
        ActivityController<FragmentActivity> host = open("{\"id\":7,\"name\":\"剑侠传\",\"userId\":\"9\",\"introduction\":\"一款武侠游戏\","
                + "\"comments\":[{\"id\":\"31\",\"userId\":9,\"author\":\"小安\",\"content\":\"好玩\",\"praiseNum\":4}]}");
        TextView intro = host.get().findViewById(R.id.app_detail_showText);
        assertEquals("一款武侠游戏", intro.getText().toString());
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.fl_appdetail_offer).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) host.get().findViewById(R.id.fl_appdetail_offer)).getChildCount());
        host.destroy();

        ActivityController<FragmentActivity> noComments = open("{\"id\":8,\"name\":\"无评\",\"introduction\":\"简介\"}");
        assertEquals(View.GONE, noComments.get().findViewById(R.id.fl_appdetail_offer).getVisibility());
        noComments.destroy();
    }
}
