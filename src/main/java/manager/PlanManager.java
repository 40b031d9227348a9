package manager;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.torvenix.connectdevice.bean.AutoClickPlanBean;
import com.torvenix.connectdevice.bean.AutoClickPointerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ActivityTracker;
import autoclick.AutoClickPointerView;
import callback.StateListener;

/**
 * The auto-clicker's plans for the running game: the saved plans, the one being edited, and
 * whether it has changes not yet saved; the screen geometry its points are placed in; and the run,
 * which taps each point of the open plan in turn on the activity on top, waiting each point's
 * delay, then the plan's interval between rounds, for its number of rounds (0: until stopped).
 */
public class PlanManager {
    private static final PlanManager INSTANCE = new PlanManager();
    static final String NAME_PREFIX = "方案";
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;

    private final List<AutoClickPlanBean> plans = new ArrayList<>();
    private AutoClickPlanBean currentPlan;
    private boolean planChanged;

    private final List<StateListener> stateListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private int round;
    private int step;

    private int displayWidth;
    private int displayHeight;
    private int statusBarHeight;
    private int windowStatusBarHeight;
    private int navigationBarHeight;
    private int screenWidth;
    private int contentHeight;
    private float contentViewY;

    public static PlanManager getInstance() {
        return INSTANCE;
    }

    public AutoClickPlanBean findPlan(long id) {
        for (AutoClickPlanBean plan : plans) {
            if (plan.getId() == id) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Keeps the plan: a new plan, or any plan saved as a copy, gets the next free id; a known one
     * replaces its saved copy. It becomes the current plan with nothing left unsaved.
     */
    public boolean savePlan(android.content.Context context, AutoClickPlanBean plan, boolean isSaveAs) {
        if (plan == null || TextUtils.isEmpty(plan.getPlanName())) {
            return false;
        }
        AutoClickPlanBean saved = isSaveAs ? null : findPlan(plan.getId());
        if (saved == null) {
            long next = 1;
            for (AutoClickPlanBean p : plans) {
                next = Math.max(next, p.getId() + 1);
            }
            plan.setId(next);
            if (!plans.contains(plan)) {
                plans.add(plan);
            }
        } else if (saved != plan) {
            plans.set(plans.indexOf(saved), plan);
        }
        currentPlan = plan;
        planChanged = false;
        return true;
    }

    public AutoClickPlanBean getCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(AutoClickPlanBean plan) {
        this.currentPlan = plan;
    }

    public void setPlanChanged(boolean changed) {
        this.planChanged = changed;
    }

    public boolean hasUnsavedChanges() {
        return planChanged;
    }

    /** "方案N" with the smallest N from 1 that no saved plan uses. */
    public String newPlanName() {
        for (int n = 1; ; n++) {
            String name = NAME_PREFIX + n;
            if (!hasPlanName(name, true)) {
                return name;
            }
        }
    }

    /**
     * Whether a saved plan has this name; the plan being edited counts only with includeCurrent,
     * so renaming a plan to its own name is no clash.
     */
    public boolean hasPlanName(String name, boolean includeCurrent) {
        for (AutoClickPlanBean plan : plans) {
            if (!includeCurrent && plan == currentPlan) {
                continue;
            }
            if (TextUtils.equals(plan.getPlanName(), name)) {
                return true;
            }
        }
        return false;
    }

    public String getDefaultPlanName() {
        return newPlanName();
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setWindowStatusBarHeight(int windowStatusBarHeight) {
        this.windowStatusBarHeight = windowStatusBarHeight;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentViewY(float contentViewY) {
        this.contentViewY = contentViewY;
    }

    /** Where a new point goes: the middle of the game's content. */
    public Point getDefaultPointerCenter() {
        int width = screenWidth > 0 ? screenWidth : displayWidth;
        int height = contentHeight > 0 ? contentHeight : displayHeight;
        return new Point(width / 2, windowStatusBarHeight + (int) contentViewY + height / 2);
    }

    /** A point's centre stays between the status bar and the navigation bar. */
    public int clampPointerY(int y) {
        int bottom = displayHeight > 0 ? displayHeight - navigationBarHeight : Integer.MAX_VALUE;
        return Math.max(statusBarHeight, Math.min(y, bottom));
    }

    public List<AutoClickPointerView> getPointerViewList() {
        return currentPlan == null ? Collections.<AutoClickPointerView>emptyList() : currentPlan.getPointerViewList();
    }

    /** A new point joins the open plan, last in the tapping order. */
    public void addPointerView(AutoClickPointerView pointer) {
        if (currentPlan == null) {
            return;
        }
        currentPlan.getPointerViewList().add(pointer);
        currentPlan.getPointerBeanList().add(pointer.getPointerBean());
        planChanged = true;
    }

    public void showPointers(AutoClickPlanBean plan) {
        setPointersVisible(plan, true);
    }

    public void hidePointers(AutoClickPlanBean plan) {
        setPointersVisible(plan, false);
    }

    private void setPointersVisible(AutoClickPlanBean plan, boolean visible) {
        if (plan == null) {
            return;
        }
        for (AutoClickPointerView pointer : plan.getPointerViewList()) {
            pointer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void addStateListener(StateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    private void notifyState(int state) {
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(state);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts tapping the open plan's points from the first one; a plan with no points stops at once. */
    public void startAutoClick() {
        if (running) {
            return;
        }
        if (currentPlan == null || currentPlan.getPointerBeanList().isEmpty()) {
            notifyState(STATE_STOPPED);
            return;
        }
        running = true;
        round = 0;
        step = 0;
        notifyState(STATE_STARTED);
        handler.post(clickStep);
    }

    public void stopAutoClick() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(clickStep);
        notifyState(STATE_STOPPED);
    }

    private final Runnable clickStep = new Runnable() {
        @Override
        public void run() {
            if (!running || currentPlan == null) {
                return;
            }
            List<AutoClickPointerBean> points = currentPlan.getPointerBeanList();
            if (step >= points.size()) {
                step = 0;
                round++;
                if (currentPlan.getLoopNum() > 0 && round >= currentPlan.getLoopNum()) {
                    stopAutoClick();
                    return;
                }
                handler.postDelayed(this, Math.max(0, currentPlan.getLoopInterval()));
                return;
            }
            AutoClickPointerBean point = points.get(step++);
            tap(point.getX(), point.getY());
            handler.postDelayed(this, Math.max(0, point.getDelay()));
        }
    };

    /** One tap at a screen position, delivered to the activity on top as a press and a release. */
    private void tap(int x, int y) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        int[] origin = new int[2];
        activity.getWindow().getDecorView().getLocationOnScreen(origin);
        float localX = x - origin[0];
        float localY = y - origin[1];
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, localX, localY, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, localX, localY, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * The panel closed: the run stops, the points leave the screen (the plan keeps them for its
     * next opening), and nothing is open any more.
     */
    public void close() {
        stopAutoClick();
        if (currentPlan != null) {
            for (AutoClickPointerView pointer : currentPlan.getPointerViewList()) {
                pointer.hideSettings();
                pointer.dismiss();
            }
        }
        currentPlan = null;
        planChanged = false;
        stateListeners.clear();
    }
}
