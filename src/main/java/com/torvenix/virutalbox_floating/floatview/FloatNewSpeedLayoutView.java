/*
 * Builds a floating overlay panel with a close area, a start/stop button, a key indicator and up
 * to four speed labels, and turns taps or key indices on them into calls on a SpeedListener.
 * setSpeeds must run before the speed controls do anything useful: it stores the listener, sets
 * the start/stop icon, fills and shows labels from a speed list and picks the highlighted one. The
 * tap handlers and onSpeedKeyPressed share the running flag and selectedIndex, so the icon and the
 * highlighted label follow whichever path acted last. One instance is shared through getInstance,
 * and dispatchTouchEvent can hand touches to an outside listener before the child views see them.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.virutalbox_floating.R;

import download.ResultCallback;
import callback.SpeedListener;

import app.util.DensityUtils;
import app.util.DrawableHelper;
import app.util.SpeedHintHelper;

import java.util.List;

public class FloatNewSpeedLayoutView extends FrameLayout {

    /**
     * Set by the overridden setOnTouchListener; dispatchTouchEvent consults it before child views
     * receive the event.
     */
    public View.OnTouchListener touchListener;
    /**
     * Created lazily by getInstance; volatile so the double-checked lock there publishes a fully
     * built view to other threads.
     */
    public static volatile FloatNewSpeedLayoutView instance;
    public ImageView closeView, startStopView, speedKeyView;
    public TextView speedOneView, speedTwoView, speedThreeView, speedFourView;
    public LinearLayout speedLayout;
    public boolean visible;
    public SpeedListener speedListener;
    public ResultCallback<Boolean> resultCallback;

    /**
     * Position (0 to 3) of the highlighted speed label; the handlers read it so only the
     * previously highlighted label is recoloured.
     */
    public int selectedIndex = 0;
    /**
     * Mirrors the start/stop icon: true shows the stop drawable, false the start drawable.
     */
    public boolean running;

    public FloatNewSpeedLayoutView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    /**
     * Double-checked locking builds the view once; the context of the first call is kept and
     * contexts passed on later calls are ignored.
     */
    public static FloatNewSpeedLayoutView getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatNewSpeedLayoutView.class) {
                if (instance == null) {
                    instance = new FloatNewSpeedLayoutView(context);
                }
            }
        }
        return instance;
    }

    /**
     * When true, dispatchTouchEvent skips touchListener and passes events straight to the normal
     * view dispatch.
     */
    public boolean interceptTouch = false;

    /**
     * If touchListener returns true the event is consumed here and child buttons never get it; if
     * it returns false the same event still goes on to the children, so both can react to one
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            return super.dispatchTouchEvent(ev);
        }
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Forwards the index to the listener without changing selectedIndex or label colours; does
     * nothing while no listener is set.
     */
    public void setSpeedIndex(int index) {
        if (speedListener == null) {
            return;
        }
        speedListener.onSpeedIndexChanged(index);
    }

    /**
     * Called once from the constructor. Inflates through DrawableHelper's context rather than the
     * constructor's, with no parent, then attaches the result as a child before any view lookups.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(DrawableHelper.getInstance().getContext());
        View view = inflater.inflate(R.layout.bm_magic_sandbox_new_float, null);
        addView(view);

        // Uses the key "new_speed_show_hint"; setSpeeds makes the same call again with the view's
        // own context.
        SpeedHintHelper.showHintOnce(context, "new_speed_show_hint");

        initLayout(view, context);
    }

    /**
     * Gives false when no listener is set. Every click handler returns early when this gives true,
     * so a listener answering true for an index blocks that control; index 0 is start/stop and 1
     * to 4 are the speed labels.
     */
    public final boolean checkSpeedAllowed(int index) {
        if (speedListener != null) {
            return speedListener.isAllowed(index);
        } else {
            return false;
        }
    }

    /**
     * The labels' tags are only set later by setSpeeds; until then the handlers find no String tag
     * and send no speed.
     */
    private void initLayout(View view, Context context) {
        speedLayout = view.findViewById(R.id.speed_fun);
        /** 背景显示 */
        speedLayout.setBackground(DrawableHelper.getInstance().createBackground(context, "#aa000000", 8, 8, 0, 0));
        startStopView = view.findViewById(R.id.startOrStop);
        speedKeyView = view.findViewById(R.id.im_speed_key);
        speedOneView = view.findViewById(R.id.speed_one);
        speedTwoView = view.findViewById(R.id.speed_two);
        speedThreeView = view.findViewById(R.id.speed_three);
        speedFourView = view.findViewById(R.id.speed_four);
        RelativeLayout closeLayout = view.findViewById(R.id.close_layout);

        closeView = view.findViewById(R.id.close_iv);
        closeView.setBackground(DrawableHelper.getInstance().createRoundBackground(context, "#aa000000", 6));
        closeView.setImageDrawable(DrawableHelper.getInstance().getDrawable(R.drawable.bm_magic_speed_hint_close));

        // The whole close area, not just the icon inside it, triggers onConfirmClick.
        closeLayout.setOnClickListener(this::onConfirmClick);
        startStopView.setOnClickListener(this::onStartStopClick);
        speedOneView.setOnClickListener(this::onSpeedOneClick);
        speedTwoView.setOnClickListener(this::onSpeedTwoClick);
        speedThreeView.setOnClickListener(this::onSpeedThreeClick);
        speedFourView.setOnClickListener(this::onSpeedFourClick);
    }

    /**
     * Reports true through resultCallback; with no callback set the click does nothing.
     */
    public final void onConfirmClick(View view) {
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * Toggles running, swaps the icon to match and reports the new state to the listener, which
     * onSpeedKeyPressed(0) does not do.
     */
    public final void onStartStopClick(View view) {
        if (checkSpeedAllowed(0)) {
            return;
        }

        running = !running; // 可以用来记录当前的播放状态
        if (running) {
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
        } else {
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_start"));
        }
        if (speedListener != null) {
            speedListener.onPlayStateChanged(running);
        }
    }

    /**
     * Sends the speed parsed from the label's tag (4.0 is passed as parseSpeed's second argument),
     * highlights this label, restores the old one and forces running on. Example: with
     * selectedIndex 2, a tap colours label one, resets label three and sets selectedIndex to 0; a
     * second tap on label one resends the speed but changes no colours.
     */
    public final void onSpeedOneClick(View view) {
        if (checkSpeedAllowed(1)) {
            return;
        }

        Object speedTag = view.getTag();
        if (speedListener != null && speedTag instanceof String) {
            Log.e("pqr", "speedOne");
            speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag.toString(), 4.0));
        }
        if (selectedIndex != 0) {
            speedOneView.setTextColor(Color.parseColor("#0089FF"));
            resetSpeedTextColor(selectedIndex);
            selectedIndex = 0;

        }
        // Picking a speed also switches to the running state and stop icon, but onPlayStateChanged
        // is not called on this path.
        if (!running) {
            running = true;
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
        }
    }

    /**
     * Same steps as onSpeedOneClick for the second label, position 1.
     */
    public final void onSpeedTwoClick(View view) {
        if (checkSpeedAllowed(2)) {
            return;
        }

        Object speedTag = view.getTag();
        if (speedListener != null && speedTag instanceof String) {
            speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag.toString(), 4.0));
        }

        if (selectedIndex != 1) {
            speedTwoView.setTextColor(Color.parseColor("#0089FF"));
            resetSpeedTextColor(selectedIndex);
            selectedIndex = 1;
        }
        if (!running) {
            running = true;
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
        }
    }

    /**
     * Same steps as onSpeedOneClick for the third label, position 2.
     */
    public final void onSpeedThreeClick(View view) {
        if (checkSpeedAllowed(3)) {
            return;
        }

        Object speedTag = view.getTag();
        if (speedListener != null && speedTag instanceof String) {
            speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag.toString(), 4.0));
        }

        if (selectedIndex != 2) {
            speedThreeView.setTextColor(Color.parseColor("#0089FF"));
            resetSpeedTextColor(selectedIndex);
            selectedIndex = 2;
        }
        if (!running) {
            running = true;
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
        }
    }

    /**
     * Same steps as onSpeedOneClick for the fourth label, position 3.
     */
    public final void onSpeedFourClick(View view) {
        if (checkSpeedAllowed(4)) {
            return;
        }

        Object speedTag = view.getTag();
        if (speedListener != null && speedTag instanceof String) {
            speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag.toString(), 4.0));
        }

        if (selectedIndex != 3) {
            speedFourView.setTextColor(Color.parseColor("#0089FF"));
            resetSpeedTextColor(selectedIndex);
            selectedIndex = 3;
        }
        if (!running) {
            running = true;
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
        }
    }

    /**
     * Puts the view in the stopped state and shows the key indicator that onSpeedKeyPressed hides;
     * the listener is not told of the change.
     */
    public void resetPlayState() {
        running = false;
        if(startStopView!=null)
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_start"));

        if(speedKeyView!=null)
        speedKeyView.setVisibility(VISIBLE);

    }

    /**
     * Hides all four labels so setSpeeds can then show only as many as the list holds.
     */
    public void hideSpeedLabels() {
        speedOneView.setVisibility(GONE);
        speedTwoView.setVisibility(GONE);
        speedThreeView.setVisibility(GONE);
        speedFourView.setVisibility(GONE);

    }

    /**
     * Rebuilds state: running takes the value of allow and the icon follows it. Entry i of speeds
     * fills label i+1 with tag speed and text "X" + speed, so ["1","2"] shows "X1" and "X2" and
     * leaves the other two hidden; entries past the fourth are ignored. The listener is stored
     * before anything else so later handlers can use it.
     */
    public void setSpeeds(boolean allow, boolean showKey, String currentInitSpeed, List<String> speeds, SpeedListener speedListener) {
        Log.e("pqr", "setSpeed66666666");
        this.speedListener = speedListener;
        running = allow;
        if (allow) { // 可以用来记录当前的播放状态
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
        } else {
            startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_start"));
        }

        // The key indicator's visibility is set here and later changed by onSpeedKeyPressed and
        // resetPlayState.
        if (showKey) {
            speedKeyView.setVisibility(VISIBLE);
        } else {
            speedKeyView.setVisibility(GONE);
        }

        /** 根据配置动态显示 */
        hideSpeedLabels();
        speedListener.isAllowed(0);
        for (int i = 0; i < speeds.size(); i++) {
            String speed = speeds.get(i);
            switch (i) {
                case 0:
                    // A label is highlighted only on an exact String.equals match, so "2" and
                    // "2.0" differ; when several match, selectedIndex ends at the last, and when
                    // none match it keeps its earlier value while every shown label gets the
                    // default colour.
                    if (speed.equals(currentInitSpeed)) {
                        speedOneView.setTextColor(Color.parseColor("#0089FF"));
                        selectedIndex = 0;
                    } else {
                        speedOneView.setTextColor(Color.parseColor("#ffffffff"));
                    }
                    speedOneView.setVisibility(View.VISIBLE);
                    speedOneView.setTag(speed);
                    speedOneView.setText("X" + speed);
                    speedListener.isAllowed(1);

                    break;

                case 1:
                    if (speed.equals(currentInitSpeed)) {
                        speedTwoView.setTextColor(Color.parseColor("#0089FF"));
                        selectedIndex = 1;
                    } else {
                        speedTwoView.setTextColor(Color.parseColor("#ffffffff"));
                    }
                    speedTwoView.setVisibility(View.VISIBLE);
                    speedTwoView.setTag(speed);
                    speedTwoView.setText("X" + speed);
                    speedListener.isAllowed(2);

                    break;

                case 2:
                    if (speed.equals(currentInitSpeed)) {
                        speedThreeView.setTextColor(Color.parseColor("#0089FF"));
                        selectedIndex = 2;
                    } else {
                        speedThreeView.setTextColor(Color.parseColor("#ffffffff"));
                    }
                    speedThreeView.setVisibility(View.VISIBLE);
                    speedThreeView.setTag(speed);
                    speedThreeView.setText("X" + speed);
                    speedListener.isAllowed(3);

                    break;

                case 3:
                    if (speed.equals(currentInitSpeed)) {
                        speedFourView.setTextColor(Color.parseColor("#0089FF"));
                        selectedIndex = 3;
                    } else {
                        speedFourView.setTextColor(Color.parseColor("#ffffffff"));
                    }
                    speedFourView.setVisibility(View.VISIBLE);
                    speedFourView.setTag(speed);
                    speedFourView.setText("X" + speed);
                    speedListener.isAllowed(4);

                    break;

                default:
                    break;
            }
        }

        // Repeats the hint call from initView, now with the view's own context.
        SpeedHintHelper.showHintOnce(getContext(), "new_speed_show_hint");
    }

    /**
     * Replaces View's listener registration: the listener is only stored and then called from
     * dispatchTouchEvent, ahead of the children.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }


    /**
     * The stored callback is called with true from onConfirmClick.
     */
    public void setResultCallBack(ResultCallback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Does nothing before speedLayout exists. isHide switches the last four arguments from 8,8,0,0
     * to 0,0,8,8; false rebuilds the same background that initLayout sets.
     */
    public void updateBackground(boolean isHide) {
        if (speedLayout == null) {
            return;
        }
        if (isHide) {
            speedLayout.setBackground(DrawableHelper.getInstance().createBackground(getContext(), "#aa000000", 0, 0, 8, 8));
        } else {
            speedLayout.setBackground(DrawableHelper.getInstance().createBackground(getContext(), "#aa000000", 8, 8, 0, 0));
        }

    }

    /**
     * Maps a label position 0 to 3 back to its view and sets the default colour; any other value
     * changes nothing.
     */
    public void resetSpeedTextColor(int oldIndex) {
        switch (oldIndex) {
            case 0:
                speedOneView.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 1:
                speedTwoView.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 2:
                speedThreeView.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 3:
                speedFourView.setTextColor(Color.parseColor("#ffffffff"));
                break;
            default:
                break;
        }
    }

    /**
     * Key path: index 0 toggles running and the icon without notifying the listener, 1 to 4 select
     * labels one to four (selectedIndex 0 to 3), and other values only hide the key indicator. It
     * does not call checkSpeedAllowed and highlights with a different colour from the tap
     * handlers, so a label picked here keeps that colour until another selection resets it.
     */
    public void onSpeedKeyPressed(int index) {
        // Returns before hiding the key indicator or changing any state when the start/stop view
        // is absent.
        if (startStopView == null) {
            return;
        }

        if (speedKeyView != null) {
            speedKeyView.setVisibility(GONE);
        }
        switch (index) {
            case 0:
                running = !running; // 可以用来记录当前的播放状态
                if (running) {
                    startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
                } else {
                    startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_start"));
                }

                break;
            case 1:
                // Example: with selectedIndex already 0, index 1 resends label one's speed but
                // leaves the colours alone because that label already counts as selected.
                Object speedTag = speedOneView.getTag();
                if (speedListener != null && speedTag instanceof String) {
                    Log.e("pqr", "speedOne");
                    speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag.toString(), 4.0));
                }

                if (selectedIndex != 0) {
                    speedOneView.setTextColor(Color.parseColor("#FFDB26"));
                    resetSpeedTextColor(selectedIndex);
                    selectedIndex = 0;
                }
                // As with a tap, choosing a speed by key also sets running and the stop icon
                // without an onPlayStateChanged call.
                if (!running) {
                    running = true;
                    startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
                }
                break;

            // Same steps as case 1 for label two, position 1.
            case 2:
                Object speedTag2 = speedTwoView.getTag();
                if (speedListener != null && speedTag2 instanceof String) {
                    speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag2.toString(), 4.0));
                }

                if (selectedIndex != 1) {
                    speedTwoView.setTextColor(Color.parseColor("#FFDB26"));
                    resetSpeedTextColor(selectedIndex);
                    selectedIndex = 1;
                }
                if (!running) {
                    running = true;
                    startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
                }
                break;

            // Same steps as case 1 for label three, position 2.
            case 3:
                Object speedTag3 = speedThreeView.getTag();
                if (speedListener != null && speedTag3 instanceof String) {
                    speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag3.toString(), 4.0));
                }

                if (selectedIndex != 2) {
                    speedThreeView.setTextColor(Color.parseColor("#FFDB26"));
                    resetSpeedTextColor(selectedIndex);
                    selectedIndex = 2;
                }
                if (!running) {
                    running = true;
                    startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
                }
                break;

            // Same steps as case 1 for label four, position 3.
            case 4:
                Object speedTag4 = speedFourView.getTag();
                if (speedListener != null && speedTag4 instanceof String) {
                    speedListener.onSpeedSelected(DensityUtils.parseSpeed(speedTag4.toString(), 4.0));
                }

                if (selectedIndex != 3) {
                    speedFourView.setTextColor(Color.parseColor("#FFDB26"));
                    resetSpeedTextColor(selectedIndex);
                    selectedIndex = 3;
                }
                if (!running) {
                    running = true;
                    startStopView.setImageDrawable(DrawableHelper.getInstance().getDrawableByName("bm_magic_icon_speed_stop"));
                }
                break;

            default:
                break;
        }
    }
}
