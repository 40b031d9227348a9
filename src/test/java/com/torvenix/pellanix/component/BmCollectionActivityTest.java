package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.component.activity.BmCollectionActivity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older collections screen: the first tab lists the saved collections of its type; the bar's edit
 * toggle opens the edit panel, where select all and delete remove them from the list and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class BmCollectionActivityTest {

    private static CollectedEntity collected(long appId, int type, String name) {
        CollectedEntity entity = new CollectedEntity();
        entity.setAppid(appId);
        entity.setType(type);
        entity.setAppname(name);
        return entity;
    }

    @Test
    public void listsTheCollectionsOfATypeAndDeletesThemInEditMode() {
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        CollectedEntityDao dao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
        dao.deleteAll();
        dao.insert(collected(21, 1, "剑侠传"));
        dao.insert(collected(22, 1, "星海"));
        dao.insert(collected(23, 2, "工具箱"));

        BmCollectionActivity activity = Robolectric.buildActivity(BmCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshRecyclerView list = activity.fragments.get(0).getView().findViewById(R.id.collection_list_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("剑侠传", ((TextView) first.itemView.findViewById(R.id.tv_collection_item_name)).getText().toString());
        assertEquals(2, list.getInnerAdapter().getItemCount());

        activity.mActionBar.getCheckBox().performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_view).getVisibility());
        Button selectAll = activity.findViewById(R.id.btn_select_all);
        selectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消", selectAll.getText().toString());
        activity.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getInnerAdapter().getItemCount());
        assertEquals(0, dao.queryBuilder().where(CollectedEntityDao.Properties.Type.eq(1)).list().size());
        assertEquals(1, dao.queryBuilder().where(CollectedEntityDao.Properties.Type.eq(2)).list().size());
    }
}
