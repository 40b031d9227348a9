/*
 * Main draggable float-ball window for a package, anchored top-left, that coordinates the auth,
 * time-dialog and speed windows it owns. The constructor opens the time dialog or the auth window
 * according to the global FloatFlags and opens the speed panel if SPEED_SHOW is set. It then
 * registers three listeners: a FloatEventBus location listener that resizes this window, a
 * speed-state listener that swaps between this ball and the speed panel, and a CloudManager auth
 * callback that opens or tears down anti-addiction prompts. recycle releases each owned window
 * along with this one.
 */
package floating;

import app.ui.BaseFloatWindow;
import app.util.ActivityTracker;
import app.util.DensityUtils;
import app.util.DualCountDown;
import app.util.FloatEventBus;
import app.util.FloatFlags;
import app.util.SingleCountDown;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cloud.CloudManager;

import com.torvenix.virutalbox_floating.bean.AuthBean;
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView;

import event.LocationEvent;

public class MagnetFloatWindow extends BaseFloatWindow {
    /**
     * Created by the constructor or on demand by the auth callback; set back to null when
     * anti-addiction is no longer needed, so the next prompt builds a fresh window.
     */
    public AuthFloatWindow authWindow;
    /**
     * Set only by the constructor, and only when both AUTH_SHOW and TIME_DIALOG_SHOW are true; the
     * auth callback recycles it when anti-addiction ends.
     */
    public TimeDialogFloatWindow timeDialogWindow;
    /**
     * Speed panel: speed state 1 only cancels it so it can be shown again, while state 2 recycles
     * it and drops the reference.
     */
    public NewSpeedFloatWindow speedWindow;
    /**
     * Window width in pixels used when the view is expanded in landscape; it holds 0 until the
     * constructor converts 350 dp.
     */
    public int defaultWidth = 0;

    public MagnetFloatWindow(Context context, String mPackageName) {
        super(context,mPackageName);
        Log.w(CloudManager.TAG, "FloatConstans.AUTH_SHOW:" + FloatFlags.AUTH_SHOW );
        this.defaultWidth = DensityUtils.dp2px(context, 350);
        // The time dialog takes priority over the auth window: with both flags set, only the time
        // dialog is opened.
        if (FloatFlags.AUTH_SHOW) {
            if (FloatFlags.TIME_DIALOG_SHOW) {
                this.timeDialogWindow = new TimeDialogFloatWindow(context,mPackageName);
                this.timeDialogWindow.show();
            } else {
                this.authWindow = new AuthFloatWindow(context,mPackageName);
                this.authWindow.show();
            }
        }
        // SPEED_SHOW carries the open-panel state across instances, so a newly built ball reopens
        // the speed panel.
        if(FloatFlags.SPEED_SHOW){
            this.speedWindow = new NewSpeedFloatWindow(context,mPackageName);
            this.speedWindow.showFloat();
        }

        // Registered during construction, so auth results that come through CloudManager drive
        // this instance's windows.
        initAuthListener();

        // An arg of 1 applies the supplied width directly. Otherwise a hidden layout shrinks to
        // WRAP_CONTENT, and a visible one takes defaultWidth in landscape or MATCH_PARENT in
        // portrait. The layout is updated in every case.
        FloatEventBus.getInstance().setLocationListener((layoutView, isVisible, arg, width) -> {
            if (arg != 1) {
                if (!isVisible) {
                    getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
                } else {
                    // Landscape is judged from the top activity's decor view being wider than
                    // tall. If the activity, window or decor view is null, or the decor is not
                    // wider, isLandscape keeps its previous value.
                    Activity topActivity = ActivityTracker.getInstance().getActivity();
                    if(topActivity != null){
                        if (topActivity.getWindow() != null) {
                            if(topActivity.getWindow().getDecorView() != null){
                                if (topActivity.getWindow().getDecorView().getWidth() > topActivity.getWindow().getDecorView().getHeight()) {
                                    isLandscape = true;
                                }
                            }
                        }
                    }
                    if (isLandscape) {
                        getLayoutParams().width = defaultWidth;
                    } else {
                        getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
                    }
                }
            } else {
                getLayoutParams().width = width;
            }
            getWindowManager().updateViewLayout(layoutView, getLayoutParams());
        });

        // Speed-state transitions. State 0 hides the ball and shows the speed panel, creating it
        // if needed. State 1 cancels the panel and shows the ball. State 2 recycles and discards
        // the panel. Any other value does nothing.
        FloatEventBus.getInstance().setSpeedStateListener(arg -> {
            if (arg == 0) {
                if (mFloatView != null) {
                    mFloatView.setVisibility(View.GONE);
                }
                if (speedWindow == null) {
                    speedWindow = new NewSpeedFloatWindow(context,mPackageName);
                    speedWindow.showFloat();
                } else {
                    speedWindow.showFloat();
                }
                // Recording the open panel here lets a new MagnetFloatWindow reopen it through the
                // constructor's SPEED_SHOW check.
                FloatFlags.SPEED_SHOW = true;

            } else if (arg == 1) {
                FloatFlags.SPEED_SHOW = false;
                if (mFloatView != null) {
                    mFloatView.setVisibility(View.VISIBLE);
                }
                if (speedWindow != null) {

                    // cancel keeps the instance, so the next state 0 reuses it instead of building
                    // a new panel.
                    speedWindow.cancel();
                }
            } else if (arg == 2) {
                FloatFlags.SPEED_SHOW = false;
                if (mFloatView != null) {
                    mFloatView.setVisibility(View.VISIBLE);
                }
                if (speedWindow != null) {
                    speedWindow.recycle();
                    // Dropping the reference makes the next state 0 build a fresh panel.
                    speedWindow = null;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // After the base window is shown, a pending show that CloudManager has recorded is handed
        // back to it; mContext is cast to Activity, so this path needs an Activity context.
        if(CloudManager.getInstance().pendingShow ) {
            CloudManager.getInstance().onFloatShow((Activity) mContext);
        }
    }

    /**
     * Installs the CloudManager auth callback, which ignores a null bean. When isNeedAntiAddiction
     * is false, every auth window is torn down. Otherwise frameType picks the prompt: 0 is a
     * delayed prompt with optional countdown, 1 is an age limit of 0, 2 is pending verification,
     * and 3 is the age limit from gameAgeAppropriate. Other frame types do nothing.
     */
    public final void initAuthListener() {
        Log.w("BmFloatTool", "初始化");
        CloudManager.getInstance().setAuthCallback(authBean -> {
            if(authBean==null){
                return;
            }
            Log.w(CloudManager.TAG, "bean:" + authBean);
            if (authBean.isNeedAntiAddiction) {
                switch (authBean.frameType) {
                    case 0:
                        // With no DualCountDown timer running, the prompt is scheduled popupTime
                        // later on SingleCountDown. Otherwise the running dual countdown is
                        // restarted with the new countdown value and true, and no popup is
                        // scheduled.
                        if (DualCountDown.getCountDownTimer() == null) {
                            System.out.println("lxy____authentication。。。7_popupTime:"+authBean.popupTime);
                            SingleCountDown.start2(authBean.popupTime);
                            // The callback acts only on code -1; every other code is ignored.
                            SingleCountDown.setCallback(code -> {
                                if (code == -1) {
                                    Log.w("lxy", "lxy____start" + authWindow);
                                    SingleCountDown.cancel();
                                    // A missing auth window is built on the tracked top activity,
                                    // falling back to getTopContext. With neither available, the
                                    // callback returns without showing anything, and the same
                                    // fallback is repeated in cases 1 to 3.
                                    if (authWindow == null) {
                                        Activity topActivity = ActivityTracker.getInstance().getActivity();
                                        Log.w("lxy", "lxy____start:::" + topActivity);
                                        if(topActivity != null){
                                            authWindow = new AuthFloatWindow(topActivity,"");
                                        }else {
                                            if(getTopContext() != null){
                                                authWindow = new AuthFloatWindow(getTopContext(),"");
                                            }else {
                                                Log.w("lxy", "lxy____start*****");
                                                return;
                                            }
                                        }
                                        authWindow.show();
                                    }
                                    // Only a countdownSwitch of exactly "on" starts both
                                    // countdowns; the view still receives the switch value in
                                    // either case. A null switch counts as off here.
                                    if ("on".equals(authBean.countdownSwitch)) {
                                        Log.w("lxy", "count:::::------" + authBean.countdown);
                                        DualCountDown.start3(authBean.countdown, false);
                                        authWindow.getAuthView().startCountdown();
                                    }
                                    authWindow.getAuthView().setCountdownVisibility(authBean.countdownSwitch);
                                    // bmdCount is converted to text before it reaches the view.
                                    authWindow.getAuthView().showReward(String.valueOf(authBean.bmdCount));
                                    authWindow.getAuthView().setContent(authBean.content);
                                }

                            });
                        } else {
                            Log.w("lxy", "CountDownTimerAddr1111:" + DualCountDown.getCountDownTimer().toString());
                            System.out.println("lxy____authentication。。。8_count" + authBean.countdown);
                            DualCountDown.start3(authBean.countdown, true);
                        }
                        break;

                    case 1:
                        // Cases 1 to 3 cancel any running dual countdown before showing a prompt.
                        DualCountDown.cancel();
                        if (authWindow == null) {
                            Activity topActivity = ActivityTracker.getInstance().getActivity();
                            if(topActivity != null){
                                authWindow = new AuthFloatWindow(topActivity,"");
                            }else {
                                if(getTopContext() != null){
                                    authWindow = new AuthFloatWindow(getTopContext(),"");
                                }else {
                                    Log.w("lxy", "lxy____start%%%%");
                                    return;
                                }
                            }
                            authWindow.show();
                        }
                        // Case 1 always passes 0 here, while case 3 passes the bean's
                        // gameAgeAppropriate.
                        authWindow.getAuthView().showAgeLimit(0);
                        break;

                    case 2:
                        DualCountDown.cancel();
                        // An existing window gets its content before it is shown; a newly built
                        // window is shown first and filled afterwards.
                        if (authWindow != null) {
                            authWindow.getAuthView().showPendingVerification(authBean.content);
                            authWindow.show();
                        } else {
                            Activity topActivity = ActivityTracker.getInstance().getActivity();
                            if(topActivity != null){
                                authWindow = new AuthFloatWindow(topActivity,"");
                            }else {
                                if(getTopContext() != null){
                                    authWindow = new AuthFloatWindow(getTopContext(),"");
                                }else {
                                    Log.w("lxy", "lxy____start&&&&&");
                                    return;
                                }
                            }
                            authWindow.show();
                            authWindow.getAuthView().showPendingVerification(authBean.content);
                        }
                        break;

                    case 3:
                        DualCountDown.cancel();
                        if (authWindow == null) {
                            Activity topActivity = ActivityTracker.getInstance().getActivity();
                            if(topActivity != null){
                                authWindow = new AuthFloatWindow(topActivity,"");
                            }else {
                                if(getTopContext() != null){
                                    authWindow = new AuthFloatWindow(getTopContext(),"");
                                }else {
                                    Log.w("lxy", "lxy____start%%%%");
                                    return;
                                }
                            }
                            authWindow.show();
                        }
                        authWindow.getAuthView().showAgeLimit(authBean.gameAgeAppropriate);
                        break;
                }
            } else {
                // Clearing both flags keeps a new MagnetFloatWindow from reopening these windows.
                // The auth window field is cleared, so a later auth result builds a new instance.
                FloatFlags.AUTH_SHOW = false;
                FloatFlags.TIME_DIALOG_SHOW = false;
                System.out.println("lxy____authentication****9");
                DualCountDown.cancel();
                if (authWindow != null) {
                    authWindow.recycle();
                    authWindow = null;
                }
                if (timeDialogWindow != null) {

                    timeDialogWindow.recycle();
                }
            }
        });
    }

    /**
     * Reapplies the expanded width only while the magnet view is expanded, using the isLandscape
     * value last recorded: defaultWidth in landscape, MATCH_PARENT otherwise. A collapsed view is
     * left unchanged, and the layout is pushed only when mFloatView exists.
     */
    public void onShowLocationChanged(LocationEvent locationEvent) {
        Log.w("lxy", "floatShowLocation：" + FloatingMagnetView.getInstance(mContext,mPackageName).isExpanded());
        if (FloatingMagnetView.getInstance(mContext,mPackageName).isExpanded()) {
            Log.w("lxy", "floatShowLocation1：" + isLandscape);
            if (isLandscape) {
                getLayoutParams().width = defaultWidth;
            } else {
                getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (mFloatView != null) {
                getWindowManager().updateViewLayout(mFloatView, getLayoutParams());
            }
        }
    }

    /**
     * Refreshes the cached screen size from the default display's metrics; it does nothing while
     * mWindowManager is null.
     */
    public void updateScreenSize() {
        if (mWindowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Display defaultDisplay = mWindowManager.getDefaultDisplay();
            defaultDisplay.getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        }
    }


    @Override
    public View createLogoView(Context context) {
        return FloatingMagnetView.getInstance(context,mPackageName).getIvLogoView();
    }

    @Override
    public int getGravity(WindowManager.LayoutParams params) {
        // With START and TOP gravity, the layout's x and y are offsets from the screen's top-left
        // corner, which dragging relies on.
        return Gravity.START | Gravity.TOP;
    }


    @Override
    public View createContentView(Context context) {
        // The static isMenuShow flag is reset whenever the content view is built while collapsed.
        if(FloatingMagnetView.isMenuShow && !isExpanded()){
           FloatingMagnetView.isMenuShow = false;
        }
        return FloatingMagnetView.getInstance(context,mPackageName);
    }

    @Override
    public boolean isExpanded() {
        // Expanded state lives in the FloatingMagnetView, not in this window.
        return FloatingMagnetView.getInstance(mContext,mPackageName).isExpanded();
    }

    @Override
    public boolean canDrag() {
        return true;
    }

    @Override
    public boolean isModal() {
        return false;
    }
    /**
     * Only forwards to the magnet view; canDrag keeps returning true either way.
     */
    public void setMovable(boolean isMove) {
        FloatingMagnetView.getInstance(mContext,mPackageName).setMovable(isMove);
    }

    @Override
    public void recycle() {
        // The base window is recycled first, then each owned window that exists; the fields keep
        // their references afterwards.
        super.recycle();
        if(authWindow !=null){
            authWindow.recycle();
        }
        if(timeDialogWindow != null){
            timeDialogWindow.recycle();
        }
        if(speedWindow != null){
            speedWindow.recycle();
        }
    }
}
