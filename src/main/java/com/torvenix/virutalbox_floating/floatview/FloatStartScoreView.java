/*
 * Builds a floating rating panel entirely in code. A translucent rounded box holds a title row,
 * with the game name and a close icon, above a row of five equal-width star cells, each an icon
 * over a label. Tapping a star records a CloudManager event, saves a score from 1 to 5, shows a
 * toast and asks the attached StartScoreFloatWindow to recycle. Close records its own event, hides
 * the view and recycles the same way. The constructor builds the views before binding listeners.
 * The window holder and the game name are supplied afterwards through setStartTool and
 * setGameName.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cloud.CloudManager;

import floating.StartScoreFloatWindow;

import app.util.DrawableHelper;
import app.util.DensityUtils;

public class FloatStartScoreView extends FrameLayout {

    //关闭窗口按钮
    public ImageView closeButton;

    // 1星
    public LinearLayout mStarOneLayout;
    // 2星
    public LinearLayout mStarTwoLayout;
    // 3星
    public LinearLayout mStarThreeLayout;
    // 4星
    public LinearLayout mStarFourLayout;
    // 5星
    public LinearLayout mStarFiveLayout;

    //游戏名称
    public TextView gameNameView;

    /**
     * Holds the view shared through getInstance. The constructor is public, so other instances can
     * still be created beside it.
     */
    public static FloatStartScoreView instance;

    /**
     * Window holder whose recycle() runs after a close or a score. It stays null until
     * setStartTool is called; until then, close only hides the view and scoring leaves the panel
     * on screen.
     */
    public StartScoreFloatWindow startTool;

    //设置为单例模式
    public FloatStartScoreView(Context context) {
        super(context);

        //初始化布局
        initView();

        //绑定事件
        bindClickListeners();
    }

    /**
     * Once instance is set, later calls ignore their context argument and return the first view,
     * which keeps the context it was built with.
     */
    public static FloatStartScoreView getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatStartScoreView.class) {
                if (instance == null) {
                    instance = new FloatStartScoreView(context);
                }
            }
        }
        return instance;
    }

    public final void initView() {
        LinearLayout rootLayout = new LinearLayout(getContext());

        int mWidth;
        int mHeight;
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(getContext());
        // Landscape, meaning width strictly greater than height, gets a 324dp wide panel; portrait
        // and square screens get 260dp. The height is 114dp in both cases.
        if (dm.widthPixels > dm.heightPixels) {
            mWidth = DensityUtils.dp2px(getContext(), 324);
            mHeight = DensityUtils.dp2px(getContext(), 114);
        } else {
            mWidth = DensityUtils.dp2px(getContext(), 260);
            mHeight = DensityUtils.dp2px(getContext(), 114);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The colour string carries an alpha byte, so the black background is semi-transparent.
        Drawable rootLayoutDrawable = DrawableHelper.getInstance().roundedBackground(getContext(), "#aa000000", 8);
        rootLayout.setBackground(rootLayoutDrawable);
        int dp16 = DensityUtils.dp2px(getContext(), 16);
        //----------- title layout
        LinearLayout titleLayout = new LinearLayout(getContext());
        // The 43dp title row plus the 59dp star row take 102dp of the 114dp panel, leaving 12dp
        // unused at the bottom.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 43)));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(titleLayout);
        //游戏名称
        gameNameView = new TextView(getContext());
        // Zero width with weight 1 lets the name fill whatever the close icon leaves, that is the
        // row width minus the 16dp left margin, the 20dp icon and its 16dp right margin.
        LinearLayout.LayoutParams labelTitleParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        labelTitleParam.weight = 1;
        labelTitleParam.leftMargin = dp16;
        gameNameView.setLayoutParams(labelTitleParam);
        gameNameView.setGravity(Gravity.CENTER_VERTICAL);
        gameNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        gameNameView.setTextColor(Color.parseColor("#ffffffff"));
        titleLayout.addView(gameNameView);
        //关闭窗口按钮
        closeButton = new ImageView(getContext());
        LinearLayout.LayoutParams closeButtonParam = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
        closeButtonParam.rightMargin = dp16;
        closeButtonParam.gravity = Gravity.CENTER_VERTICAL;
        closeButton.setImageDrawable(DrawableHelper.getInstance().namedDrawable("icon_magic_score_close"));
        closeButton.setLayoutParams(closeButtonParam);
        titleLayout.addView(closeButton);

//------------star layout
        LinearLayout starLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams starLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 59));
        starLayoutParam.leftMargin = dp16;
        starLayoutParam.rightMargin = dp16;
        starLayout.setLayoutParams(starLayoutParam);
        starLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(starLayout);
        //一颗星
        mStarOneLayout = new LinearLayout(getContext());
        // Each of the five cells has zero width and weight 1, so they split the row evenly. In
        // landscape that is 324dp minus 32dp of margins, giving 292dp, or about 58.4dp per cell.
        LinearLayout.LayoutParams starOneParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        starOneParams.weight = 1;
        mStarOneLayout.setOrientation(LinearLayout.VERTICAL);
        mStarOneLayout.setLayoutParams(starOneParams);

        // One 28dp size is reused for all five star icons.
        int dpWidth = DensityUtils.dp2px(getContext(), 28);
        ImageView starOneImageView = new ImageView(getContext());
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(dpWidth, dpWidth);
        LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        starOneImageView.setLayoutParams(LayoutParams);
        starOneImageView.setImageDrawable(DrawableHelper.getInstance().namedDrawable("icon_magic_score_one"));
        mStarOneLayout.addView(starOneImageView);

        TextView starOneTextView = new TextView(getContext());
        LinearLayout.LayoutParams starOneTVParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starOneTVParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The 28dp icon, the 12dp gap and one line of 14sp text must fit in the 59dp star row;
        // larger font scaling can push the label past the row's bottom edge.
        starOneTVParams.topMargin = DensityUtils.dp2px(getContext(), 12);
        starOneTextView.setLayoutParams(starOneTVParams);
        starOneTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        starOneTextView.setText("踩雷");
        starOneTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        starOneTextView.setTextColor(Color.parseColor("#ffffffff"));
        mStarOneLayout.addView(starOneTextView);

        // The order of the addView calls fixes the left-to-right order, one star to five.
        starLayout.addView(mStarOneLayout);
        //两颗星
        mStarTwoLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams starTwoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        starTwoParams.weight = 1;
        mStarTwoLayout.setOrientation(LinearLayout.VERTICAL);
        mStarTwoLayout.setLayoutParams(starTwoParams);

        ImageView starTwoImageView = new ImageView(getContext());
        LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(dpWidth, dpWidth);
        tempLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        starTwoImageView.setLayoutParams(tempLayoutParams);
        starTwoImageView.setImageDrawable(DrawableHelper.getInstance().namedDrawable("icon_magic_score_two"));
        mStarTwoLayout.addView(starTwoImageView);

        TextView starTwoTextView = new TextView(getContext());
        LinearLayout.LayoutParams starTwoTVParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starTwoTVParams.gravity = Gravity.CENTER_HORIZONTAL;
        starTwoTVParams.topMargin = DensityUtils.dp2px(getContext(), 12);
        starTwoTextView.setLayoutParams(starTwoTVParams);
        starTwoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        starTwoTextView.setText("无聊");
        starTwoTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        starTwoTextView.setTextColor(Color.parseColor("#ffffffff"));
        mStarTwoLayout.addView(starTwoTextView);

        starLayout.addView(mStarTwoLayout);
        //三颗星
        mStarThreeLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams starThreeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        starThreeParams.weight = 1;
        mStarThreeLayout.setOrientation(LinearLayout.VERTICAL);
        mStarThreeLayout.setLayoutParams(starThreeParams);

        ImageView starThreeImageView = new ImageView(getContext());
        LinearLayout.LayoutParams two = new LinearLayout.LayoutParams(dpWidth, dpWidth);
        two.gravity = Gravity.CENTER_HORIZONTAL;
        starThreeImageView.setLayoutParams(two);
        starThreeImageView.setImageDrawable(DrawableHelper.getInstance().namedDrawable("icon_magic_score_three"));
        mStarThreeLayout.addView(starThreeImageView);

        TextView starThreeTextView = new TextView(getContext());
        LinearLayout.LayoutParams starThreeTVParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starThreeTVParams.gravity = Gravity.CENTER_HORIZONTAL;
        starThreeTVParams.topMargin = DensityUtils.dp2px(getContext(), 12);
        starThreeTextView.setLayoutParams(starThreeTVParams);
        starThreeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        starThreeTextView.setText("好玩");
        starThreeTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        starThreeTextView.setTextColor(Color.parseColor("#ffffffff"));
        mStarThreeLayout.addView(starThreeTextView);

        starLayout.addView(mStarThreeLayout);
        //四颗星
        mStarFourLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams starFourParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        starFourParams.weight = 1;
        mStarFourLayout.setOrientation(LinearLayout.VERTICAL);
        mStarFourLayout.setLayoutParams(starFourParams);

        ImageView starFourImageView = new ImageView(getContext());
        LinearLayout.LayoutParams three = new LinearLayout.LayoutParams(dpWidth, dpWidth);
        three.gravity = Gravity.CENTER_HORIZONTAL;
        starFourImageView.setLayoutParams(three);
        starFourImageView.setImageDrawable(DrawableHelper.getInstance().namedDrawable("icon_magic_score_four"));
        mStarFourLayout.addView(starFourImageView);

        TextView starFourTextView = new TextView(getContext());
        LinearLayout.LayoutParams starFourTVParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starFourTVParams.gravity = Gravity.CENTER_HORIZONTAL;
        starFourTVParams.topMargin = DensityUtils.dp2px(getContext(), 12);
        starFourTextView.setLayoutParams(starFourTVParams);
        starFourTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        starFourTextView.setText("精彩");
        starFourTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        starFourTextView.setTextColor(Color.parseColor("#ffffffff"));
        mStarFourLayout.addView(starFourTextView);

        starLayout.addView(mStarFourLayout);
        //五颗星
        mStarFiveLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams starFiveParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        starFiveParams.weight = 1;
        mStarFiveLayout.setOrientation(LinearLayout.VERTICAL);
        mStarFiveLayout.setLayoutParams(starFiveParams);

        ImageView starFiveImageView = new ImageView(getContext());
        LinearLayout.LayoutParams four = new LinearLayout.LayoutParams(dpWidth, dpWidth);
        four.gravity = Gravity.CENTER_HORIZONTAL;
        starFiveImageView.setLayoutParams(four);
        starFiveImageView.setImageDrawable(DrawableHelper.getInstance().namedDrawable("icon_magic_score_five"));
        mStarFiveLayout.addView(starFiveImageView);

        TextView starFiveTextView = new TextView(getContext());
        LinearLayout.LayoutParams starFiveTVParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starFiveTVParams.gravity = Gravity.CENTER_HORIZONTAL;
        starFiveTVParams.topMargin = DensityUtils.dp2px(getContext(), 12);
        starFiveTextView.setLayoutParams(starFiveTVParams);
        starFiveTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        starFiveTextView.setText("力荐");
        starFiveTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        starFiveTextView.setTextColor(Color.parseColor("#ffffffff"));
        mStarFiveLayout.addView(starFiveTextView);

        starLayout.addView(mStarFiveLayout);
        // The rounded root becomes this FrameLayout's single child, sized by the fixed width and
        // height chosen above.
        this.addView(rootLayout);
    }

    /**
     * Listeners go on the whole cell layouts, so a tap on either a star icon or its label counts
     * as that score.
     */
    public final void bindClickListeners() {
        // 关闭窗口
        closeButton.setOnClickListener(this::onCloseClick);
        mStarOneLayout.setOnClickListener(this::onStarOneClick);
        mStarTwoLayout.setOnClickListener(this::onStarTwoClick);
        mStarThreeLayout.setOnClickListener(this::onStarThreeClick);
        mStarFourLayout.setOnClickListener(this::onStarFourClick);
        mStarFiveLayout.setOnClickListener(this::onStarFiveClick);
    }

    /**
     * The event is recorded first, and then the view is hidden with GONE so it stops taking space
     * and touches even if no window holder is attached.
     */
    public final void onCloseClick(View view) {
        CloudManager.getInstance().recordEvent("沙箱游戏评分点击64_关闭");
        setVisibility(View.GONE);
        if (startTool != null) {
            startTool.recycle();
        }
    }

    /**
     * Each star handler follows the same steps: log its own event name, then submit its fixed
     * score.
     */
    public final void onStarOneClick(View view) {
        CloudManager.getInstance().recordEvent("沙箱游戏评分点击64_1星");
        submitScore(1.0f);
    }

    public final void onStarTwoClick(View view) {
        CloudManager.getInstance().recordEvent("沙箱游戏评分点击64_2星");
        submitScore(2.0f);
    }

    public final void onStarThreeClick(View view) {
        CloudManager.getInstance().recordEvent("沙箱游戏评分点击64_3星");
        submitScore(3.0f);
    }

    public final void onStarFourClick(View view) {
        CloudManager.getInstance().recordEvent("沙箱游戏评分点击64_4星");
        submitScore(4.0f);
    }

    public final void onStarFiveClick(View view) {
        CloudManager.getInstance().recordEvent("沙箱游戏评分点击64_5星");
        submitScore(5.0f);
    }

    /**
     * Unlike close, this does not hide the view itself. Without a startTool the panel stays
     * visible, and every further tap saves another score and shows another toast.
     */
    public final void submitScore(float score){
        CloudManager.getInstance().saveScore(score);
        // The toast uses the application context rather than the view's own context.
        Toast.makeText(getContext().getApplicationContext(), "已评分，为游戏评论可获得更多奖励", Toast.LENGTH_SHORT).show();
        if (startTool != null) {
            startTool.recycle();
        }
    }

    /**
     * 设置游戏名称
     */
    public void setGameName(String gameName) {
        // The guard only matters before initView has run; after construction the name can be
        // replaced at any time.
        if (gameNameView != null) {
            gameNameView.setText(gameName);
        }
    }

    public void setStartTool(StartScoreFloatWindow startTool) {
        this.startTool = startTool;
    }
}
