package com.torvenix.virutalbox_floating.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseFloatWindow;
import app.ui.FloatingDrag;
import app.util.DensityUtils;
import app.util.DrawableHelper;
import app.util.ActivityTracker;
import app.util.FloatEventBus;

import autoclick.AutoClickFloatWindow;
import manager.PlanManager;
import util.ClickerConfig;

import callback.BackListener;
import cloud.CloudManager;

import com.torvenix.virutalbox_floating.bean.GameBlacklistBean;

/**
 * 悬浮球：收起时是一个可拖动的图标，松手后贴到最近的左右屏幕边；点开是菜单面板
 * （加速栏、云存档、连点器、退出游戏、收起），云存档在面板里打开，返回时回到菜单；
 * 连点器在游戏画面上另开面板，菜单收起。一个进程只有一个，由第一次 getInstance 的 Context 创建。
 */
public class FloatingMagnetView extends FrameLayout {
    /** 菜单是否展开过且尚未收起 */
    public static boolean isMenuShow;
    /** 脚本录制时悬浮球图标是否可见 */
    public static boolean IS_IMAGE_VISIBLE = true;
    /** 是否允许拖动悬浮球 */
    public static boolean dragEnabled = true;

    public static FloatingMagnetView instance;

    /** 盒子的包名（截图选择页等盒子页面在这个包里） */
    public String hostPackageName;
    /** 当前游戏的包名 */
    public String gamePackageName;

    private final ImageView ivLogo;
    private final FloatJisSuLayoutView jiasuLayout;
    private final LinearLayout menu;
    /** 菜单里打开的云存档面板；关上时为 null */
    private FloatCloudrchiveLayout cloudLayout;
    private boolean expanded;
    /** 连点器面板；关上（recycle）后换新的 */
    private AutoClickFloatWindow autoClickWindow;

    public static FloatingMagnetView getInstance() {
        return instance;
    }

    public static FloatingMagnetView getInstance(Context context) {
        return getInstance(context, null);
    }

    public static FloatingMagnetView getInstance(Context context, String packageName) {
        if (instance == null) {
            synchronized (FloatingMagnetView.class) {
                if (instance == null) {
                    instance = new FloatingMagnetView(context);
                }
            }
        }
        if (packageName != null && !packageName.isEmpty()) {
            instance.gamePackageName = packageName;
        }
        return instance;
    }

    public FloatingMagnetView(Context context) {
        super(context);
        hostPackageName = context.getPackageName();
        ivLogo = new MagnetLogoView(context);
        ivLogo.setImageDrawable(DrawableHelper.getInstance().getDrawable("bm_magic_icon_float_logo"));
        ivLogo.setOnClickListener(v -> setExpanded(true));

        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dpToPx(context, 8));
        background.setColor(Color.parseColor("#E6222222"));
        menu.setBackground(background);

        jiasuLayout = new FloatJisSuLayoutView(context);
        menu.addView(jiasuLayout);
        menu.addView(menuItem(context, "云存档", v -> showCloudArchive()));
        menu.addView(menuItem(context, "连点器", v -> showAutoClick()));
        menu.addView(menuItem(context, "退出游戏", v -> CloudManager.getInstance().exitGame()));
        menu.addView(menuItem(context, "收起", v -> setExpanded(false)));
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView menuItem(Context context, String text, OnClickListener listener) {
        TextView item = new TextView(context);
        int padding = DensityUtils.dpToPx(context, 12);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setText(text);
        item.setTextColor(Color.parseColor("#ffffff"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setOnClickListener(listener);
        return item;
    }

    /**
     * 云存档：面板换下菜单，读我的云存档与玩家分享（存档配置允许分享时才有分享页）。
     */
    public void showCloudArchive() {
        if (cloudLayout != null) {
            return;
        }
        GameBlacklistBean config = CloudManager.getInstance().cloudConfig;
        boolean shareFlag = config != null && config.getShareFlag() == 1;
        cloudLayout = new FloatCloudrchiveLayout(getContext(), shareFlag, hostPackageName, new BackListener() {
            @Override
            public void onBackParentView() {
                closeCloudArchive();
            }

            @Override
            public void onRestore() {
                if (cloudLayout != null) {
                    cloudLayout.setVisibility(VISIBLE);
                }
            }
        });
        menu.setVisibility(GONE);
        addView(cloudLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 380)));
        cloudLayout.showMyCloudMode();
        cloudLayout.refreshShareList(getContext().getPackageName());
    }

    /**
     * 连点器：菜单收起，在顶上的游戏页面打开连点面板（带上正在编辑的方案）；面板用着时菜单保持收起。
     */
    public void showAutoClick() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        setExpanded(false);
        if (autoClickWindow == null || autoClickWindow.getView() == null) {
            ClickerConfig.getInstance().setConnectListener(hide -> {
                if (hide) {
                    setExpanded(false);
                }
            });
            autoClickWindow = new AutoClickFloatWindow(activity, PlanManager.getInstance().getCurrentPlan());
        }
        autoClickWindow.show2();
    }

    public AutoClickFloatWindow getAutoClickWindow() {
        return autoClickWindow;
    }

    /** 退出游戏时关上连点面板与它的点位 */
    public void closeAutoClick() {
        if (autoClickWindow != null) {
            autoClickWindow.recycle();
            autoClickWindow = null;
        }
        PlanManager.getInstance().close();
    }

    /** 关上云存档面板，回到菜单 */
    public void closeCloudArchive() {
        if (cloudLayout == null) {
            return;
        }
        CloudManager.getInstance().setCloudCallback(null);
        removeView(cloudLayout);
        cloudLayout = null;
        menu.setVisibility(VISIBLE);
    }

    public FloatCloudrchiveLayout getCloudLayout() {
        return cloudLayout;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ImageView getIvLogoView() {
        return ivLogo;
    }

    public View getJiasuLayout() {
        return jiasuLayout;
    }

    public void setMovable(boolean movable) {
        dragEnabled = movable;
    }

    /**
     * 展开或收起：让所在的悬浮窗换上面板或图标；展开后按方向定面板宽度。
     */
    public void setExpanded(boolean expand) {
        BaseFloatWindow window = BaseFloatWindow.windowOf(expand ? ivLogo : this);
        expanded = expand;
        isMenuShow = expand;
        if (!expand) {
            closeCloudArchive();
        }
        if (window != null) {
            window.show();
            if (expand) {
                FloatEventBus.getInstance().notifyLocation(this, true, 0, 0);
            }
        }
    }

    /** 悬浮球图标：拖动交给窗口，松手时贴到较近的左边或右边 */
    private static class MagnetLogoView extends ImageView {
        /** 48dp 见方：窗口按内容定大小，图标图片多大都不影响 */
        private final int size;

        MagnetLogoView(Context context) {
            super(context);
            size = DensityUtils.dpToPx(context, 48);
            setScaleType(ScaleType.FIT_CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(size, size);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            FloatingDrag.enabled = dragEnabled;
            boolean handled = super.dispatchTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                snapToEdge();
            }
            return handled;
        }

        private void snapToEdge() {
            if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
                return;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int center = params.x + getWidth() / 2;
            params.x = center < dm.widthPixels / 2 ? 0 : dm.widthPixels - getWidth();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null && isAttachedToWindow()) {
                windowManager.updateViewLayout(this, params);
            }
        }
    }
}
