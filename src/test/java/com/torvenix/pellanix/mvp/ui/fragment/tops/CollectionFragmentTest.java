package com.torvenix.pellanix.mvp.ui.fragment.tops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.data.events.CollectionEditStateEvent;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older collection tab (its host, the component BmCollectionActivity, stands in a plain
 * activity here): the saved collections of its type are listed, and in edit mode a picked one is
 * deleted from the list and from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {

    private static CollectedEntity collected(long appId, int type, String name) {
        CollectedEntity entity = new CollectedEntity();
        entity.setAppid(appId);
        entity.setType(type);
        entity.setAppname(name);
        entity.setContentlength("12M");
        return entity;
    }

    @Test
    public void listsTheCollectionsOfItsTypeAndDeletesAPickedOne() {
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        CollectedEntityDao dao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
        dao.deleteAll();
        dao.insert(collected(11, 1, "剑侠传"));
        dao.insert(collected(12, 1, "星海"));
        dao.insert(collected(13, 2, "别的类型"));

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        fragment.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = host.get().findViewById(R.id.collection_list_recyclerview);
        layout(list);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("剑侠传", ((TextView) first.findViewById(R.id.tv_collection_item_name)).getText().toString());
        assertEquals("星海", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_collection_item_name)).getText().toString());
        assertEquals(2, ((PullToRefreshRecyclerView) list).getInnerAdapter().getItemCount());

        EventBus.getDefault().post(new CollectionEditStateEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.cb_collection_item).getVisibility());
        first.performClick();
        fragment.deleteSelected();
        layout(list);

        assertEquals(1, dao.queryBuilder().where(CollectedEntityDao.Properties.Type.eq(1)).list().size());
        assertEquals(12L, dao.queryBuilder().where(CollectedEntityDao.Properties.Type.eq(1)).list().get(0).getAppid());
        assertEquals("星海", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_collection_item_name)).getText().toString());
        host.destroy();
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
