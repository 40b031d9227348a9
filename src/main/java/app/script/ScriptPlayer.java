package app.script;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.virutalbox_floating.bean.ScriptList;
import com.torvenix.virutalbox_floating.sript.ScriptLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The key recorder's scripts: kept in the app's files (scripts.json), and played on the game
 * through a ScriptLayout, each tap at its recorded time from the start. A script played once takes
 * its layer off the game when done; a looping one starts over until its layer is taken off.
 */
public class ScriptPlayer {
    private static final ScriptPlayer INSTANCE = new ScriptPlayer();
    private static final String FILE_NAME = "scripts.json";
    static final String NAME_PREFIX = "按键录制";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static ScriptPlayer getInstance() {
        return INSTANCE;
    }

    public List<ScriptList> loadScripts(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<ScriptList> scripts = gson.fromJson(reader, new TypeToken<List<ScriptList>>() {}.getType());
            return scripts == null ? new ArrayList<>() : scripts;
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public void saveScriptList(Context context, List<ScriptList> scripts) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(scripts, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void renameScript(Context context, int position, String name) {
        List<ScriptList> scripts = loadScripts(context);
        if (position >= 0 && position < scripts.size()) {
            scripts.get(position).setName(name);
            saveScriptList(context, scripts);
        }
    }

    /** A finished recording becomes the next "按键录制N". */
    public void addScript(Context context, List<ScriptList.Step> steps) {
        List<ScriptList> scripts = loadScripts(context);
        scripts.add(new ScriptList(NAME_PREFIX + (scripts.size() + 1), steps));
        saveScriptList(context, scripts);
    }

    public void scheduleOnce(List<ScriptList.Step> steps, ScriptLayout layout) {
        schedule(steps, layout, false);
    }

    public void scheduleLoop(List<ScriptList.Step> steps, ScriptLayout layout) {
        schedule(steps, layout, true);
    }

    private void schedule(final List<ScriptList.Step> steps, final ScriptLayout layout, final boolean loop) {
        handler.removeCallbacksAndMessages(null);
        if (layout == null) {
            return;
        }
        if (steps == null || steps.isEmpty()) {
            finish(layout);
            return;
        }
        long last = 0;
        for (final ScriptList.Step step : steps) {
            handler.postDelayed(() -> tap(layout, step), step.time);
            last = Math.max(last, step.time);
        }
        handler.postDelayed(() -> {
            if (loop && layout.getParent() != null) {
                schedule(steps, layout, true);
            } else {
                finish(layout);
            }
        }, last + 1);
    }

    /** One tap on the game under the layer, as a press and a release at the recorded point. */
    private void tap(ScriptLayout layout, ScriptList.Step step) {
        if (layout.getParent() == null || !(layout.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) layout.getContext();
        // the taps were noted on the layer; the window takes them from its own corner
        int[] origin = new int[2];
        layout.getLocationInWindow(origin);
        float x = origin[0] + step.x;
        float y = origin[1] + step.y;
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        layout.setPlaying(true);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        layout.setPlaying(false);
        down.recycle();
        up.recycle();
    }

    private void finish(ScriptLayout layout) {
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
