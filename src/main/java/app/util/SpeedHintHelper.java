package app.util;

import android.content.Context;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.utils.ConfigManager;
import com.torvenix.virutalbox_floating.R;

/**
 * The speed panel's usage hint, shown once per key.
 */
public class SpeedHintHelper {
    public static void showHintOnce(Context context, String key) {
        if (context == null || ConfigManager.INSTANCE.getBoolean(key)) {
            return;
        }
        ConfigManager.INSTANCE.put(key, true);
        Toast.makeText(context.getApplicationContext(), R.string.sandbox_speed_hint, Toast.LENGTH_SHORT).show();
    }
}
