package com.torvenix.virutalbox_floating.sript;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torvenix.virutalbox_floating.bean.ScriptList;

import java.util.ArrayList;
import java.util.List;

import app.script.ScriptPlayer;

/**
 * The key recorder's layer over the game. While a script plays (setCanTouch(false)) it keeps the
 * player's fingers off the game and lets only the player's taps through; while recording it notes
 * where each finger goes down and lets the touch through to the game. Taken off the screen, a
 * recording with taps is kept as a new script.
 */
public class ScriptLayout extends FrameLayout {

    private boolean canTouch = true;
    /** The player is handing one of its taps through this layer. */
    private boolean playing;
    private long startTime;
    private final List<ScriptList.Step> recorded = new ArrayList<>();

    public ScriptLayout(Activity activity) {
        super(activity);
        startTime = SystemClock.uptimeMillis();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            return false;
        }
        if (!canTouch) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            recorded.add(new ScriptList.Step(ev.getX(), ev.getY(), SystemClock.uptimeMillis() - startTime));
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (canTouch && !recorded.isEmpty()) {
            ScriptPlayer.getInstance().addScript(getContext(), new ArrayList<>(recorded));
            recorded.clear();
        }
    }
}
