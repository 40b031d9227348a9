package titan.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** A client binds the service, registers its log callback and gets the service's log lines; a second bind gets the same binder. */
@RunWith(RobolectricTestRunner.class)
public class TitanServiceTest {

    @Test
    public void boundClientReceivesTheServiceLog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TitanService.class).putExtra("LISTEN_PORT", 8900);
        TitanService service = Robolectric.buildService(TitanService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        ITitanService titan = ITitanService.Stub.asInterface(binder);
        try {
            List<String> lines = new CopyOnWriteArrayList<>();
            titan.registerLogCallback(lines::add);

            assertSame(binder, service.onBind(intent));
            long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
            while (lines.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(1, lines.size());
            assertTrue(lines.get(0), lines.get(0).contains("onBind: service running"));
        } finally {
            titan.registerLogCallback(null);
            service.onDestroy();
        }
    }
}
