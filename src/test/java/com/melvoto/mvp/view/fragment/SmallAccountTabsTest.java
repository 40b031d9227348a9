package com.melvoto.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older trading page's tabs, each in a plain host: the list request reaches the server and its rows show. */
@RunWith(RobolectricTestRunner.class)
public class SmallAccountTabsTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BaseApplication.attach(RuntimeEnvironment.getApplication());
        LoadSirUtils.initLoadSir();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    requests.add(path);
                }
                if (path.startsWith("/api/account-trans/v1/treasure/list?")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":["
                            + "{\"id\":11,\"goodsNo\":\"T1\",\"goodsId\":1,\"termNo\":7,\"treasureStatus\":0,\"gameName\":\"Mock Game\"},"
                            + "{\"id\":12,\"goodsNo\":\"T2\",\"goodsId\":2,\"termNo\":7,\"treasureStatus\":1,\"gameName\":\"Mock Game\"}]}");
                }
                return new MockResponse().setBody("{\"code\":200,\"data\":null}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void treasureTabListsTheTermWithItsHeader() throws Exception {
        FragmentActivity host = host(new SmallAccountTakeTreasureListFragment());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        synchronized (requests) {
            assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.startsWith("/api/account-trans/v1/treasure/list?") && p.contains("pageNum=1")));
        }
        // One header for term 7, then its two goods.
        TakeTreasureBean header = (TakeTreasureBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(TakeTreasureBean.HEADER, header.getItemType());
        assertEquals(Long.valueOf(7), header.getTermNo());
        assertEquals("T2", ((TakeTreasureBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(2)).getGoodsNo());
    }
}
