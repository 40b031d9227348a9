/*
 * Builds the home page header's sideways-scrolling row of category shortcuts, plus a small
 * indicator that follows the scroll. init reads the screen width and attaches the scroll listener.
 * The first bindItems call creates one sub-item per entry, each a fifth of the screen wide, and
 * sizes the indicator from the resulting child count; later calls refill the same children. Taps
 * go to onClassifyClick for children made on the first bind and to onMenuClick after a rebind;
 * both route the jump by URL, speed and jump type. Scroll positions become indicator progress
 * through scrollRange and maxScrollOffset, which updateMenuWidth computes.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.utils.JumpUtils;
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView;
import com.torvenix.pellanix.basecommons.view.HorizontalMenuView;
import com.torvenix.pellanix.component.view.item.homepage.BmHeader1SubItem;
import util.DisplayUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 首页复合头部
 */
public class BmHomepageHeader1Item extends LinearLayout {

    public LinearLayout headerLayout;

    private Context appContext;
    private HorizontalMenuView menuView;
    private CustomHorizontalScrollView scrollView;
    private int columns = 5;   //首页菜单列数  5列
    /**
     * Width of the indicator track in dp, converted to pixels in updateMenuWidth.
     */
    private int menuMarginDp = 28;
    /**
     * Both stay 0 until updateMenuWidth finds that the row is wider than the screen.
     */
    private float scrollRange, maxScrollOffset;   //当前菜单滚动范围 , 最大滚动偏移量
    private int screenWidth;   //屏幕宽度
    private Context context;

    public BmHomepageHeader1Item(Context context) {
        super(context);
        this.context=context;
        init(context);
    }

    public BmHomepageHeader1Item(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context);
    }

    public BmHomepageHeader1Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context);
    }

    /**
     * Runs from every constructor. The screen width read here sets each item's width, and the
     * scroll listener is attached before any bind.
     */
    private void init(Context context) {
        this.appContext=context;
        inflate(getContext(), R.layout.bm_item_homepage_header1,this);
        headerLayout = (LinearLayout) findViewById(R.id.homepage_header);
        menuView =findViewById(R.id.horizontalmenuview);
        scrollView =findViewById(R.id.horizon_scrollView);
        WindowManager wm = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth =  displayMetrics.widthPixels  ;
        setupScrollListener();
    }


    @SuppressLint("CheckResult")
    public void bindItems(List<BmHomeAppInfoEntity> classifyDatas, int visibilityClassifyNumber,String eventName) {
        // Children are created only on the first bind. Later binds reuse the existing children in
        // order, passing over skipped share entries, so classifyDatas must then hold enough entries
        // in the same order.
        int childCount = headerLayout.getChildCount();
        if(childCount==0){
            if (classifyDatas != null) {
                // i counts data entries, not children, so the visibility limit below is measured
                // in list positions even when share entries are left out.
                for (int i = 0; i < classifyDatas.size(); i++) {
                    final BmHomeAppInfoEntity entity = classifyDatas.get(i);
                    BmHeader1SubItem headerSubClassifyView = new BmHeader1SubItem(getContext());
                    headerSubClassifyView.setClassifyIcon(entity.getIcon());
                    headerSubClassifyView.setClassifyName(entity.getName());
                    headerSubClassifyView.setLayoutParams(new LinearLayout.LayoutParams
                            (screenWidth/columns, ViewGroup.LayoutParams.WRAP_CONTENT,1));
                    // On the "myapp" channel the two share entries get no child at all, so the row
                    // then has fewer children than the list has entries.
                    if (TextUtils.equals("myapp", ChannelUtils.getChannel(context))&&(TextUtils.equals("玩家分享",entity.getName())||TextUtils.equals("biu分享",entity.getName()))) {
                        //该渠道下不显示分享入口
                    } else {
                        // A visibilityClassifyNumber of 0 means no limit. Otherwise, entries from
                        // that position on stay INVISIBLE and are marked not clickable, but they
                        // keep their width in the row. For example, with a limit of 4, entries 0
                        // to 3 show and entries from 4 on become blank slots.
                        if (visibilityClassifyNumber != 0 && i >= visibilityClassifyNumber) {
                            headerSubClassifyView.setVisibility(View.INVISIBLE);
                            headerSubClassifyView.setClickable(false);
                        }
                        headerLayout.addView(headerSubClassifyView);
                        headerSubClassifyView.setClassifyContainerOnClickLisenter(view -> onClassifyClick(eventName,entity, view));
                    }
                }
                // Sizes the indicator from the children actually added, not from the size of the
                // list.
                updateMenuWidth(columns,headerLayout.getChildCount());
            }
        }else if (classifyDatas != null) {
            int dataIndex = 0;
            for (int i = 0; i < childCount; i++) {
                // Steps past the share entries that the first pass left out, so each child stays
                // paired with the entry it was built from. Because the entry reached here is never
                // a skipped one, the else branch below runs for every child.
                while (isSkippedShareEntry(classifyDatas.get(dataIndex))) {
                    dataIndex++;
                }
                final BmHomeAppInfoEntity entity = classifyDatas.get(dataIndex);
                BmHeader1SubItem headerSubClassifyView = (BmHeader1SubItem) headerLayout.getChildAt(i);
                headerSubClassifyView.setClassifyIcon(entity.getIcon());
                headerSubClassifyView.setClassifyName(entity.getName());
                headerSubClassifyView.setLayoutParams(new LinearLayout.LayoutParams
                        (screenWidth/columns, ViewGroup.LayoutParams.WRAP_CONTENT,1));
                if (TextUtils.equals("myapp", ChannelUtils.getChannel(context))&&(TextUtils.equals("玩家分享",entity.getName())||TextUtils.equals("biu分享",entity.getName()))) {
                    //该渠道下不显示分享入口
                } else {
                    // Unlike the first pass, this sets both states, because an earlier bind may
                    // have hidden a reused child.
                    if (visibilityClassifyNumber != 0 && dataIndex >= visibilityClassifyNumber) {
                        headerSubClassifyView.setVisibility(View.INVISIBLE);
                        headerSubClassifyView.setClickable(false);
                    } else {
                        headerSubClassifyView.setVisibility(View.VISIBLE);
                        headerSubClassifyView.setClickable(true);
                    }
                    // Rebound children call onMenuClick, which routes the same way as
                    // onClassifyClick but does not write the BmLogUtils line.
                    headerSubClassifyView.setClassifyContainerOnClickLisenter(view -> onMenuClick(eventName,entity,view));
                }
                dataIndex++;
            }
        }
    }

    /**
     * Applies the same test as the inline checks in bindItems: it is true only on the "myapp"
     * channel and only for the two share entry names.
     */
    private boolean isSkippedShareEntry(BmHomeAppInfoEntity entity) {
        return TextUtils.equals("myapp", ChannelUtils.getChannel(context))&&(TextUtils.equals("玩家分享",entity.getName())||TextUtils.equals("biu分享",entity.getName()));
    }

    private void onClassifyClick(String eventName,BmHomeAppInfoEntity item, View view) {
        BmLogUtils.log("SY",eventName+item.getName());
        TCAgent.onEvent(appContext,eventName,item.getName());
        // A null jump URL ends the tap after the analytics call. URLs containing "http" go through
        // jumpWithType. Otherwise, a speed of 1 opens a page with the data id and filter, and any
        // other speed passes the speed and jump type as strings.
        if(item.getJumpUrl()!=null){
            if(item.getJumpUrl().contains("http")){
                JumpUtils.jumpWithType(appContext,item.getJumpUrl(),item.getJumpType(),item.getName());
            }else if(item.getSpeed()==1){
                JumpUtils.jumpToPage(appContext, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()),item.getFilter());
            }else{
                JumpUtils.jumpToPage(appContext, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
            }
        }
    }

    private void onMenuClick(String eventName,BmHomeAppInfoEntity item, View view) {
        TCAgent.onEvent(appContext,eventName,item.getName());
        if(item.getJumpUrl()!=null){
            if(item.getJumpUrl().contains("http")){
                JumpUtils.jumpWithType(appContext,item.getJumpUrl(),item.getJumpType(),item.getName());
            }else if(item.getSpeed()==1){
                JumpUtils.jumpToPage(appContext, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()),item.getFilter());
            }else{
                JumpUtils.jumpToPage(appContext, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
            }
        }
    }

    /**
     * 根据菜单总宽度判断是否可以滚动
     * @param columns  首页菜单列数
     * @param childCount  菜单总数目
     */
    private void  updateMenuWidth(int columns ,int childCount){
        // Each item is screenWidth / columns wide, so the row is that width times the child count.
        // For example, on a 1080px screen with 7 children the row is 216 * 7 = 1512px, which is
        // wider than the screen, so the indicator is shown.
        float allMenuWidth = (float) screenWidth / (float)columns * childCount;
        if(allMenuWidth>screenWidth){//大于屏幕宽度才能滑动
            menuView.setVisibility(View.VISIBLE);
            int margin = DisplayUtils.dp2px(context,menuMarginDp);
            // The slider covers the same share of the track as the screen covers of the row. With
            // an 84px track, 1080 * 84 / 1512 = 60px. That leaves scrollRange = 84 - 60 = 24px of
            // slider travel for maxScrollOffset = 1512 - 1080 = 432px of scrolling.
            float slideWidth = (screenWidth * margin)/allMenuWidth;   // 计算滑动窗口大小
            menuView.setSlideWidth(slideWidth);
            scrollRange = margin - slideWidth;  //滑动最大量
            maxScrollOffset = allMenuWidth - screenWidth;
        }else {
            // When the row fits on the screen, the indicator is hidden and scrollRange and
            // maxScrollOffset keep their earlier values.
            menuView.setVisibility(View.GONE);
        }
    }
    /**
     * 设置滑动监听
     */
    private void setupScrollListener() {
        scrollView.setScrollViewListener((view, x, y, oldx, oldy) -> {
            onScrollChanged(view,x,y,oldx,oldy);
        });
    }

    /**
     * 菜单滑动监听
     */
    private void onScrollChanged(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Maps the scroll x to the slider offset in a straight line. With the numbers above, x =
        // 216 gives 216 * 24 / 432 = 12px, and the full 432px scroll gives 24px.
        float  progress =  ((float) x * scrollRange)  / maxScrollOffset;  //滚动进度
        menuView.setmProgress(progress);
    }
}
