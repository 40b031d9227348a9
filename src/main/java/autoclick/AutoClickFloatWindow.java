/*
 * Builds and drives a floating control bar for an auto-click feature. The constructor creates the
 * bar layout and its window layout params, publishes the plan and the display geometry to the
 * PlanManager singleton, and wires every button. show2() adds the bar to the WindowManager and
 * then shows the plan's pointer views, or one default pointer when there are none. Start/stop
 * hides the editing buttons and starts or stops clicking through PlanManager, and a state-2
 * callback from PlanManager resets the bar. Closing may prompt for a plan name and save, then
 * recycle() removes the bar and nulls its references, after which the listener setters and view
 * helpers return early.
 */
package autoclick;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvenix.connectdevice.bean.AutoClickPlanBean;
import com.torvenix.connectdevice.bean.AutoClickPointerBean;
import com.torvenix.connectdevice.bmAutoClick.FloatAutoClickLayout;

import java.util.List;

import floatwindow.ProxyDefaults;
import floatwindow.WindowController;

import app.autoclick.plan.MessageDialog;
import app.autoclick.plan.PlanEditDialog;
import app.autoclick.plan.PlanEditDialog2;
import app.autoclick.plan.WebDialog;

import manager.PlanManager;

import download.ResultCallback;
import callback.StateListener;

import app.util.ActivityTracker;
import app.ui.FloatingDrag;
import util.ClickerConfig;
import util.DialogFactory;
import util.DialogTheme;
import util.DisplayUtils;
import util.DrawableIds;

public class AutoClickFloatWindow implements WindowController {
    /**
     * Called only from the settings dialog's confirm step, after button code 3, and it receives
     * the settings button view that opened the dialog. When null, nothing is notified.
     */
    public View.OnClickListener clickListener;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    public FloatAutoClickLayout layout;
    public Context context;
    /**
     * True only between a successful addView in show2() and the next cancel(). show2(), cancel()
     * and update() use it so the window manager never gets a second add, a remove of a detached
     * view or an update of one.
     */
    public boolean shown;

    /**
     * Registered with PlanManager in the constructor. It reacts only to state 2.
     */
    public StateListener stateListener;

    /**
     * Never null once the constructor finishes, because a null argument is replaced by a fresh
     * bean.
     */
    public AutoClickPlanBean plan;

    /**
     * Set only by the Activity constructor. With the Context constructor it stays null, so show2()
     * and cancel() skip the onShow/onDismiss calls.
     */
    public ProxyDefaults lifecycle;

    public AutoClickFloatWindow(Activity activity, AutoClickPlanBean plan) {
        // Delegates to the Context constructor first, so all wiring is done before ProxyDefaults
        // is created around this window.
        this((Context) activity, plan);
        lifecycle = new ProxyDefaults(activity, this);
    }

    /**
     * 必须在UI线程调用
     *
     * @param context
     * @param planBean
     */
    public AutoClickFloatWindow(Context context, AutoClickPlanBean planBean) {
        // Must run on the UI thread, because it inflates views and sets listeners on them.
        this.context = context;
        layout = FloatAutoClickLayout.create(context);
        this.plan = planBean;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Wrap-content size and a translucent format keep the window as small as the bar.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.packageName = context.getPackageName();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //窗口区域以外的点击事传递给下层窗口.
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //窗口不获取焦点
        ;
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            // The masked compare is true only when the host window's FLAG_FULLSCREEN bit is set. A
            // non-Activity context never gets the fullscreen flags.
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                //判断并录入全屏标识
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
        // With TOP|START gravity, x and y count from the top-left corner. x keeps its default of
        // 0, so the bar starts at the left edge, 16dp below the top.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.y = DisplayUtils.dp2px(context, 16);

        // Display.getSize reports the app-usable size, which can be smaller than the full screen.
        // Only this point is handed to PlanManager as the display size; the DisplayUtils figures
        // are only logged beside it for comparison.
        Display dis = windowManager.getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);
        Log.w("autoclick", "width = " + point.x + " , height = " + point.y + " ," + DisplayUtils.getScreenWidth(context) + " , " + DisplayUtils.getScreenHeight(context));

        // Every handler below dereferences plan without a null check, so an empty bean is used in
        // place of null.
        if (this.plan == null) {
            this.plan = new AutoClickPlanBean();
        }
        Log.i("autoclick", "setCurrentPlan = " + this.plan.getId() + ", " + plan.getPlanName());
        // The hide-pointer handler later reads this plan back from PlanManager instead of using
        // the field.
        PlanManager.getInstance().setCurrentPlan(this.plan);
        PlanManager.getInstance().setDisplayWidth(point.x);
        PlanManager.getInstance().setDisplayHeight(point.y);

        stateListener = new StateListener() {
            @Override
            public void onStateChanged(int state) {
                Log.i("autoclick", "onStateChanged called = " + state);
                // Only state 2 is handled. runOnUiThread keeps the view changes on the UI thread
                // whichever thread delivers the state. With a non-Activity context the callback
                // does nothing.
                if (state == 2) {
                    //自动点击停止
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // layout is null after recycle(), so a late callback is ignored.
                                // updateButtonsVisibility(false) also calls
                                // PlanManager.stopAutoClick().
                                if (layout != null) {
                                    layout.setAutoClickStart(false);
                                    updateButtonsVisibility(layout.isAutoClickStart());
                                }
                            }
                        });
                    }
                }

            }
        };

        PlanManager.getInstance().addStateListener(stateListener);
        //获取状态栏高度
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        PlanManager.getInstance().setStatusBarHeight(statusBarHeight);

        // A freshly opened bar starts with the plan marked unchanged.
        PlanManager.getInstance().setPlanChanged(false);
        // The geometry below comes from the activity tracked by ActivityTracker, which may differ from
        // context. When none is held, these setters are not called at all.
        if (ActivityTracker.getInstance().getActivity() != null) {
            Activity activity = ActivityTracker.getInstance().getActivity();
            View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            float contentViewY = contentView.getY();
            PlanManager.getInstance().setContentViewY(contentViewY);

            statusBarHeight = DisplayUtils.getWindowStatusBarHeight(activity.getWindow());
            PlanManager.getInstance().setWindowStatusBarHeight(statusBarHeight);

            int navigationBarHeight = DisplayUtils.getNavigationBarHeight(activity);
            PlanManager.getInstance().setNavigationBarHeight(navigationBarHeight);

            // The statusBarHeight local is reused as a scratch int for the screen width and then
            // the content height. Each value is passed to its setter right away, so nothing
            // depends on the old content.
            statusBarHeight = DisplayUtils.getScreenWidth(activity);
            PlanManager.getInstance().setScreenWidth(statusBarHeight);

            statusBarHeight = DisplayUtils.getContentHeight(activity);
            PlanManager.getInstance().setContentHeight(statusBarHeight);
        }

        // FloatingDrag gets the same WindowManager and params objects that update() uses, so the
        // bar is moved with the same coordinates that update() reapplies.
        new FloatingDrag().attachMoveListener(layout, getWindowManager(), getLayoutParams(), null);
        setSaveLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了保存按钮，切换保存布局显示状态
                if (plan != null && plan.getPointerBeanList() != null && plan.getPointerBeanList().size() != 0) {
                    toggleSaveExpandLayout();
                } else {
                    Toast.makeText(context, "\u8bf7\u5148\u6dfb\u52a0\u81f3\u5c11\u4e00\u4e2a\u70b9\u4f4d", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The bar starts with pointers visible, and the hide button's view is matched to that
        // flag.
        layout.setClickPointerHide(false);
        layout.setPointerHideView(false);
        setStartStopListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layout == null) {
                    return;
                }
                //开始或停止自动点击
                layout.setAutoClickStart(!layout.isAutoClickStart());
                updateButtonsVisibility(layout.isAutoClickStart());
                hideConnectListUI(context);
            }
        });

        setHidePointerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout == null) {
                    return;
                }
                //隐藏点位
                layout.setClickPointerHide(!layout.isClickPointerHide());
                layout.setPointerHideView(layout.isClickPointerHide());

                AutoClickPlanBean currentPlan = PlanManager.getInstance().getCurrentPlan();
                if (!layout.isClickPointerHide()) {
                    //显示所有点位
                    PlanManager.getInstance().showPointers(currentPlan);
                } else {
                    //隐藏所有点位
                    PlanManager.getInstance().hidePointers(currentPlan);
                }
            }
        });

        //调用H5说明文档
        setHelpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page opens only while ActivityTracker holds an activity. An empty or
                // null URL from the provider falls back to a fixed address.
                if (ActivityTracker.getInstance().getActivity() != null) {
                    String helpUrl = ClickerConfig.getInstance().getUrlProvider().getUrl(0);
                    if (TextUtils.isEmpty(helpUrl)) {
                        helpUrl = "https://h5.autoclick.example/sdk-node/clicker/introduce";
                    }
                    new WebDialog(ActivityTracker.getInstance().getActivity(), "\u8fde\u70b9\u5668\u4ecb\u7ecd", helpUrl).show();
                }
            }
        });

        //修改对话框
        setSettingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings dialog edits this plan. Its result callback only logs. Its close
                // listener asks for confirmation, and only button code 3 dismisses the edit dialog
                // and forwards the original settings button view to clickListener.
                if (ActivityTracker.getInstance().getActivity() != null) {
                    final PlanEditDialog2 dialog = new PlanEditDialog2(ActivityTracker.getInstance().getActivity(), plan);
                    dialog.setResultCallback(new ResultCallback<String>() {
                        @Override
                        public void onResult(String data) {
                            Log.i("autoclick", "save plan: " + data);
                        }
                    });

                    //设置点击回调监听
                    dialog.setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //执行dialog确认按钮后，在确认回调方法中增加上自动点击设置的回调
                            if (ActivityTracker.getInstance().getActivity() != null) {
                                DialogFactory
                                        .createConfirmDialog(ActivityTracker.getInstance().getActivity(),
                                                "\u5220\u9664\u540e\u6240\u6709\u70b9\u4f4d\u53c2\u6570\u65e0\u6cd5\u627e\u56de\uff0c\u786e\u5b9a\u5220\u9664\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new MessageDialog.ButtonListener() {
                                                    @Override
                                                    public void onClick(MessageDialog dialogInterface, int i) {
                                                        // Any other button code leaves the edit dialog open
                                                        // and notifies no one.
                                                        if (i == 3) {
                                                            dialog.dismiss();
                                                            //参数有变动，调用自动点击参数变动回调
                                                            if (clickListener != null) {
                                                                clickListener.onClick(v);
                                                            }

                                                        }
                                                    }
                                                }).show();
                            }
                        }
                    });
                    dialog.show();
                    // The connect list is hidden after the dialog is shown, and only when a
                    // tracked activity exists.
                    hideConnectListUI(context);
                }
            }
        });

        //关闭对话框
        setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are four outcomes. With no pointer beans, the bar is recycled and closed
                // at once. If PlanManager has no plan with this id, a name prompt is shown first.
                // If the plan is stored and has unsaved changes, a prompt prefilled with the
                // stored name is shown. Otherwise the bar closes without saving.
                if (plan != null && plan.getPointerBeanList() != null && plan.getPointerBeanList().size() != 0) {
                    // The fallback name is the plan's own name, or PlanManager's default name when
                    // the plan has none. For example, with an empty plan name and a default of
                    // "Plan 1", the prompt shows "Plan 1".
                    final String defaultName = PlanManager.getInstance().getDefaultPlanName();
                    String planNameString = defaultName;
                    if (!TextUtils.isEmpty(plan.getPlanName())) {
                        planNameString = plan.getPlanName();
                    }
                    if (PlanManager.getInstance().findPlan(plan.getId()) == null) {
                        //未曾保存过配置！弹出提示框让用户编辑名称，然后再保存
                        final String finalPlanNameString = planNameString;
                        // Uses this.context rather than ActivityTracker's activity. The name field
                        // is prefilled with the plan name, or the default name when the plan has
                        // none.
                        final MessageDialog dialog = MessageDialog.createCancelable(AutoClickFloatWindow.this.context, 8, false)
                                .setTitleText("\u65b9\u6848\u4fdd\u5b58")
                                .setNegativeText("\u53d6\u6d88").setConfirmText("\u786e\u5b9a").setInputText(planNameString);
                        dialog.inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        dialog.inputView.setVisibility(View.VISIBLE);
                        dialog.setListener(new MessageDialog.ButtonListener() {
                            @Override
                            public void onClick(MessageDialog messageDialog, int which) {
                                // Button code 3 saves under the typed name, or under the fallback
                                // name when the field is left empty. Any other code discards the
                                // changes and closes.
                                if (which == 3) {
                                    String planName = messageDialog.getInputText();
                                    if (plan != null) {
                                        if (!TextUtils.isEmpty(planName)) {
                                            plan.setPlanName(planName);
                                        } else {
                                            plan.setPlanName(finalPlanNameString);
                                        }
                                        // The bar is torn down only when the save succeeds. A
                                        // failed save leaves both the dialog and the bar in place,
                                        // so the user can retry.
                                        if (savePlan(plan, false)) {
                                            // recycle() nulls context and layout, but the dialog
                                            // object is already built and held in a local, so
                                            // dismiss() still works afterwards.
                                            recycle();

                                            PlanManager.getInstance().close();
                                            dialog.dismiss();
                                        }
                                    }
                                } else {
                                    //取消并退出
                                    recycle();
                                    PlanManager.getInstance().close();
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.show();
                    } else if (PlanManager.getInstance().findPlan(plan.getId()) != null && PlanManager.getInstance().hasUnsavedChanges()) {
                        final String finalPlanNameString = planNameString;
                        final MessageDialog dialog = MessageDialog.createCancelable(AutoClickFloatWindow.this.context, 8, false)
                                .setTitleText("\u65b9\u6848\u4fdd\u5b58")
                                .setNegativeText("\u53d6\u6d88").setConfirmText("\u786e\u5b9a").setInputText(plan.getPlanName());

                        dialog.inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        dialog.inputView.setVisibility(View.VISIBLE);
                        dialog.setListener(new MessageDialog.ButtonListener() {
                            @Override
                            public void onClick(MessageDialog messageDialog, int which) {
                                /**
                                 * 设置了保存方案，点位又有发生了改动。
                                 */
                                if (which == 3) {
                                    String planName = messageDialog.getInputText();
                                    if (plan != null) {
                                        // The name is chosen in this order: the typed text, then
                                        // the plan's current name, then the default name. For
                                        // example, if the plan is called "A" and the field is
                                        // cleared, the plan is still saved as "A".
                                        if (!TextUtils.isEmpty(planName)) {
                                            plan.setPlanName(planName);
                                        } else if (!TextUtils.isEmpty(plan.getPlanName())) {
                                            plan.setPlanName(plan.getPlanName());
                                        } else {
                                            plan.setPlanName(finalPlanNameString);
                                        }
                                        if (savePlan(plan, false)) {
                                            recycle();
                                            PlanManager.getInstance().close();
                                            dialog.dismiss();

                                        }
                                    }
                                } else {
                                    //取消并退出
                                    recycle();
                                    PlanManager.getInstance().close();
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        // The plan is stored and unchanged, so the bar closes without any prompt.
                        recycle();
                        PlanManager.getInstance().close();;
                    }
                } else {
                    // With no pointers there is nothing to save.
                    recycle();
                    PlanManager.getInstance().close();;
                }
            }
        });

        //添加一个点位
        setAddPointerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pointer gets the next index, and the connect list is hidden.
                addDefaultPointer();
                hideConnectListUI(context);
            }
        });
        //快速保存
        setSaveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存并显示名称
                if (TextUtils.isEmpty(plan.getPlanName())) {
                    plan.setPlanName(PlanManager.getInstance().getDefaultPlanName());
                }
                if (savePlan(plan, false)) {
                    toggleSaveExpandLayout();
                }
            }
        });

        //另存为弹框
        setSaveAsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expandable row collapses before the dialog opens, even when no tracked
                // activity exists and no dialog follows.
                toggleSaveExpandLayout();
                if (ActivityTracker.getInstance().getActivity() != null) {
                    final PlanEditDialog dialog = new PlanEditDialog(ActivityTracker.getInstance().getActivity(), plan);
                    dialog.setResultCallback(new ResultCallback<String>() {
                        @Override
                        public void onResult(String data) {
                            Log.i("autoclick", "save plan: " + data);
                            if (plan != null) {
                                // The save uses isSaveAs true, and the dialog closes only when the
                                // save succeeds.
                                if (savePlan(plan, true)) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                    // prepare() is called before show().
                    dialog.prepare();
                    dialog.show();
                }

            }
        });
    }

    /**
     * Each button setter does nothing once layout is null. It attaches drag handling through
     * attachPopup even when the listener is null, so dragging the button still moves the bar.
     */
    public void setAddPointerListener(View.OnClickListener addPointerListener) {
        if (layout == null) {
            return;
        }
        View addPointerLayout = layout.getAddPointerLayout();
        if (addPointerLayout != null) {
            attachPopup(addPointerLayout);
            if (addPointerListener != null) {
                addPointerLayout.setOnClickListener(addPointerListener);
            }
        }
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getIvCloseContainer();
        if (view != null) {
            attachPopup(view);
            if (closeListener != null) {
                view.setOnClickListener(closeListener);
            }
        }
    }

    public void setHelpListener(View.OnClickListener helpListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getHelpLayout();
        if (view != null) {
            attachPopup(view);
            if (helpListener != null) {
                view.setOnClickListener(helpListener);
            }
        }
    }

    public void setHidePointerListener(View.OnClickListener hidePointerListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getHidePointerLayout();
        if (view != null) {
            attachPopup(view);
            if (hidePointerListener != null) {
                view.setOnClickListener(hidePointerListener);
            }
        }
    }

    public void setStartStopListener(View.OnClickListener startStopListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getIvStartOrStop();
        if (view != null) {
            attachPopup(view);
            if (startStopListener != null) {
                view.setOnClickListener(startStopListener);
            }
        }
    }

    /**
     * Unlike the other setters, the save and save-as buttons in the expandable row get no drag
     * handling. Only the click listener is set.
     */
    public void setSaveButtonListener(View.OnClickListener saveButtonListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getTvSave();
        if (view != null) {
            if (saveButtonListener != null) {
                view.setOnClickListener(saveButtonListener);
            }
        }
    }

    public void setSaveAsListener(View.OnClickListener saveAsListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getTvSaveAs();
        if (view != null) {
            if (saveAsListener != null) {
                view.setOnClickListener(saveAsListener);
            }
        }
    }

    public void setSettingListener(View.OnClickListener settingListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getSettingLayout();
        if (view != null) {
            attachPopup(view);
            if (settingListener != null) {
                view.setOnClickListener(settingListener);
            }
        }
    }

    public void setSaveLayoutListener(View.OnClickListener saveLayoutListener) {
        if (layout == null) {
            return;
        }
        View view = layout.getSaveLayout();
        if (view != null) {
            attachPopup(view);
            if (saveLayoutListener != null) {
                view.setOnClickListener(saveLayoutListener);
            }
        }
    }

    /**
     * Only VISIBLE counts as open. INVISIBLE and GONE both switch to VISIBLE, and VISIBLE switches
     * to GONE.
     */
    public final void toggleSaveExpandLayout() {
        if (layout == null) {
            return;
        }
        View view = layout.getSaveExpandLayout();
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }


        }
    }

    public void show2() {
        // A second call while shown only reapplies the layout params.
        if (shown) {
            update();
            return;
        }
        // A finishing or destroyed Activity context has no usable window token, so nothing is
        // added.
        if ((context instanceof Activity) && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed())) {
            return;
        }
        try {
            //移除上一个
            if (layout.getParent() != null) {
                windowManager.removeViewImmediate(layout);
            }
            windowManager.addView(layout, layoutParams);

            // shown becomes true only after addView succeeds. A failure is logged and no pointer
            // is shown.
            shown = true;
            if (lifecycle != null) {
                lifecycle.onShow();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        } catch (IllegalStateException | IllegalArgumentException | WindowManager.BadTokenException e) {
            e.printStackTrace();
            return;
        }

        //添加所有点位
        List<AutoClickPointerView> list = plan.getPointerViewList();
        if (list == null || list.size() == 0) {
            // A plan with no pointer views gets one default pointer.
            addDefaultPointer();
        } else {
            for (int i = 0; i < list.size(); i++) {
                AutoClickPointerView pointerBean = list.get(i);
                pointerBean.setIndex(String.valueOf((i + 1)));
                if (i != list.size() - 1) {
                    list.get(i).setActive(false);
                }
                pointerBean.show();
            }
        }

    }

    @Override
    public void cancel() {
        if (!shown) {
            return;
        }
        try {
            // The lifecycle is told about the dismissal before the view is removed.
            if (lifecycle != null) {
                lifecycle.onDismiss();
            }
            windowManager.removeViewImmediate(layout);
            // The connect listener is notified with false only when the removal did not throw.
            if (ClickerConfig.getInstance().getConnectListener() != null) {
                ClickerConfig.getInstance().getConnectListener().onHideConnectListUI(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            shown = false;
        }
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public void recycle() {
        // The window is removed first, while its references are still set. Afterwards the getters
        // return null and every layout-guarded method returns early.
        if (isShowing()) {
            cancel();
        }
        context = null;
        layout = null;
        windowManager = null;
        layoutParams = null;
        lifecycle = null;
    }

    /**
     * A blank pointer bean of type 0 is added through the same path as any other pointer.
     */
    public final void addDefaultPointer() {
        AutoClickPointerBean pointerBean = new AutoClickPointerBean();
        pointerBean.setType(0);
        addPointer(pointerBean);
    }

    public final void addPointer(final AutoClickPointerBean pointerBean) {


        // Nothing is added when ActivityTracker has no activity.
        if (ActivityTracker.getInstance().getActivity() != null) {
            final Activity activity = ActivityTracker.getInstance().getActivity();
            final AutoClickPointerView pointer = new AutoClickPointerView(activity, pointerBean);
            List<AutoClickPointerView> list = PlanManager.getInstance().getPointerViewList();
            int index = 1;
            // The new index is the existing count plus one. For example, with two pointers
            // registered, the new one is "3". Every existing pointer is made inactive, and the new
            // one's active state is left as constructed.
            if (list != null && list.size() > 0) {
                index += list.size();
                for (AutoClickPointerView existingPointer : list) {
                    existingPointer.setActive(false);
                }
            }
            pointer.setIndex(String.valueOf(index));
            pointer.setOnPointerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //点击了点位，隐藏设置浮窗
                    List<AutoClickPointerView> list = PlanManager.getInstance().getPointerViewList();
                    if (list != null && list.size() > 0) {
                        for (AutoClickPointerView pointerBean : list) {
                            pointerBean.hideSettings();
                        }

                    }
                    pointer.showSettings(activity, view);

                }
            });
            // The pointer is shown and then registered. The next addPointer() therefore counts it
            // when choosing its index.
            pointer.show();
            PlanManager.getInstance().addPointerView(pointer);

        }
    }


    /**
     * Returns null after recycle().
     */
    public View getView() {
        return layout;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * Dragging this child view moves the whole bar window through the shared params.
     */
    public final void attachPopup(View view) {
        if (layout == null) {
            return;
        }
        new FloatingDrag().attachDragToWindow(view, layout, getWindowManager(), getLayoutParams(),null);
    }


    /**
     * isStart true shows the stop icon, hides every editing button, the help button and the
     * expanded save row, and starts clicking. false shows the start icon, shows those buttons
     * again and stops clicking.
     */
    public final void updateButtonsVisibility(boolean isStart) {
        if (layout == null) {
            return;
        }
        ImageView startPauseImageView = layout.getIvStartOrStop();
        View addPointer = layout.getAddPointerLayout();
        View setting = layout.getSettingLayout();
        View save = layout.getSaveLayout();
        View saveExpand = layout.getSaveExpandLayout();
        View close = layout.getIvCloseContainer();

        if (isStart) {
            if (startPauseImageView != null) {
                // DialogTheme is read with the field context. It is null only after recycle(),
                // which also nulls layout, so the early return above comes first.
                startPauseImageView.setImageDrawable(DialogTheme.get(context).getDrawable(DrawableIds.ICON_STOP));
            }
            if (addPointer != null) {
                addPointer.setVisibility(View.GONE);
            }
            if (setting != null) {
                setting.setVisibility(View.GONE);
            }
            if (save != null) {
                save.setVisibility(View.GONE);
            }
            if (saveExpand != null) {
                saveExpand.setVisibility(View.GONE);
            }
            if (close != null) {
                close.setVisibility(View.GONE);
            }
            if (layout.getHelpLayout() != null) {
                layout.getHelpLayout().setVisibility(View.GONE);
            }
            PlanManager.getInstance().startAutoClick();
        } else {
            if (startPauseImageView != null) {
                startPauseImageView.setImageDrawable(DialogTheme.get(context).getDrawable(DrawableIds.ICON_START));
            }
            if (addPointer != null) {
                addPointer.setVisibility(View.VISIBLE);
            }
            if (setting != null) {
                setting.setVisibility(View.VISIBLE);
            }
            if (save != null) {
                save.setVisibility(View.VISIBLE);
            }

            if (close != null) {
                close.setVisibility(View.VISIBLE);
            }
            if (layout.getHelpLayout() != null) {
                layout.getHelpLayout().setVisibility(View.VISIBLE);
            }
            PlanManager.getInstance().stopAutoClick();
        }


    }


    public final boolean savePlan(AutoClickPlanBean plan, boolean isSaveAs) {
        // Saving goes through PlanManager with this window's context. Every caller tears down or
        // closes dialogs only when this returns true.
        return PlanManager.getInstance().savePlan(context, plan, isSaveAs);

    }

    public void update() {
        // updateViewLayout throws for a view that is not attached, so it runs only while shown.
        if (!isShowing()) {
            return;
        }
        windowManager.updateViewLayout(layout, layoutParams);
    }

    /**
     * Sets the listener that the settings dialog notifies when its confirm step is chosen with
     * button code 3. Passing null clears it.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void hideConnectListUI(Context context) {
        // The context argument is used only for this null check. The connect listener gets true
        // here, while cancel() sends false.
        if (context == null) {
            return;
        }
        if (ClickerConfig.getInstance().getConnectListener() != null) {
            ClickerConfig.getInstance().getConnectListener().onHideConnectListUI(true);
        }
    }
}
