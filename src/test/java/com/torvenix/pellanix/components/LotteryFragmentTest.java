package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.components.fragment.LotteryFragment;
import com.torvenix.pellanix.components.service.LoadingService;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older points lottery: its winners scroll by, and a tap on the wheel draws against the points server. */
@RunWith(RobolectricTestRunner.class)
public class LotteryFragmentTest {

    @Test
    public void aTapOnTheWheelDrawsAndStartsTheWait() throws Exception {
        MockWebServer server = PointsServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String result = path.startsWith("/bamenjifen/lottery?op=winners")
                        ? "[{\\\"nickname\\\":\\\"玩家\\\",\\\"jgoodsName\\\":\\\"月卡\\\"}]"
                        : path.startsWith("/bamenjifen/lottery?op=draw")
                        ? "{\\\"jgoodsId\\\":102,\\\"jgoodsName\\\":\\\"月卡\\\"}"
                        : "[]";
                return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":\"" + result + "\"}");
            }
        });
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_uid", "42");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LotteryFragment()).commitNow();
        TextView winners = host.findViewById(R.id.id_vstv_lottery_text);
        for (int i = 0; i < 250 && winners.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(winners.getText().toString(), winners.getText().toString().contains("玩家 抽中了 月卡"));

        View wheel = host.findViewById(R.id.id_luckypan);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        RecordedRequest draw = null;
        for (RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS); r != null; r = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (r.getPath().startsWith("/bamenjifen/lottery?op=draw")) {
                draw = r;
                break;
            }
        }
        assertNotNull(draw);
        assertTrue(draw.getBody().readUtf8().contains("uid=42"));
        TextView countdown = host.findViewById(R.id.id_tv_lottery_countdown);
        for (int i = 0; i < 250 && countdown.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(LoadingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aRefusedDrawLetsTheUserTapAgainAndWinnersShowNoNullDate() throws Exception {
        MockWebServer server = PointsServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/bamenjifen/lottery?op=draw")) {
                    return new MockResponse().setBody("{\"status\":0,\"message\":\"八门币不足\",\"result\":\"\"}");
                }
                String result = path.startsWith("/bamenjifen/lottery?op=winners")
                        ? "[{\\\"nickname\\\":\\\"玩家\\\",\\\"jgoodsName\\\":\\\"月卡\\\"}]"
                        : "[]";
                return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":\"" + result + "\"}");
            }
        });
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LotteryFragment()).commitNow();
        TextView winners = host.findViewById(R.id.id_vstv_lottery_text);
        for (int i = 0; i < 250 && winners.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(winners.getText().toString(), winners.getText().toString().contains("玩家 抽中了 月卡"));
        assertFalse(winners.getText().toString(), winners.getText().toString().contains("null"));

        View wheel = host.findViewById(R.id.id_luckypan);
        int draws = 0;
        for (int tap = 0; tap < 2; tap++) {
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            for (RecordedRequest r = server.takeRequest(3, TimeUnit.SECONDS); r != null; r = server.takeRequest(3, TimeUnit.SECONDS)) {
                if (r.getPath().startsWith("/bamenjifen/lottery?op=draw")) {
                    draws++;
                    break;
                }
            }
            for (int i = 0; i < 250 && ShadowToast.shownToastCount() <= tap; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("八门币不足", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, draws);
    }
}
