/*
 * Lays out the home page's row of module entry images, three per screen width, and opens each
 * module's page when tapped. init reads the screen width. The first bindItems call creates one
 * sub-item per entry with a computed width and margins; later calls only refresh the icons and
 * click handlers of the existing children. Children from the first bind use onItemClick, and
 * refreshed ones use onMenuClick. The two differ only in that onItemClick also writes a BmLogUtils
 * line.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.utils.JumpUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 首页模块菜单
 */
public class BmModuleMenuItem extends LinearLayout {

    public LinearLayout headerLayout;

    private Context context;
    private int columns = 3;   //菜单列数
    private int screenWidth;   //屏幕宽度
    public BmModuleMenuItem(Context context) {
        super(context);
        init(context);
    }

    public BmModuleMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BmModuleMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context is stored before inflating, because bindItems reads dimension resources from it.
     */
    private void init(Context context) {
         this.context=context;
        inflate(getContext(), R.layout.bm_item_homepage_module,this);
        headerLayout = (LinearLayout) findViewById(R.id.homepage_header);
        WindowManager wm = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth =  displayMetrics.widthPixels  ;
    }


    public void bindItems(List<BmHomeAppInfoEntity> classifyDatas,  String eventName) {
        int childCount = headerLayout.getChildCount();
        // Children are built only when none exist yet. A later list of a different length does not
        // add or remove children.
        if(childCount==0){
            if (classifyDatas != null) {
                for (int i = 0; i < classifyDatas.size(); i++) {
                    final BmHomeAppInfoEntity entity = classifyDatas.get(i);
                    BmModuleSubItem headerSubClassifyView = new BmModuleSubItem(getContext());
                    headerSubClassifyView.setClassifyIcon(entity.getIcon());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each item is a third of the screen minus dp_16. For example, when dp_16 is
                    // 48px the width is 1080 / 3 - 48 = 312px.
                    layoutParams.width = screenWidth / columns - context.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_16);
                    // The first item gets a dp_16 left margin, the last a dp_16 right margin, and
                    // middle items dp_8 on both sides; with a single entry only the first-item
                    // rule applies. For three entries, with dp_16 = 48px and dp_8 = 24px, 3 * 312
                    // + 48 + 48 + 48 = 1080px, which fills the screen.
                    if (i == 0)
                    {
                        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_16);
                    } else if (i == classifyDatas.size() - 1) layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_16);
                    else{
                        // 设置左右间距
                        layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_8);
                        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_8);
                    }
                    headerSubClassifyView.setLayoutParams(layoutParams);
                    headerLayout.addView(headerSubClassifyView);
                    headerSubClassifyView.setClassifyContainerOnClickLisenter(view -> onItemClick(eventName,entity,view));
                }
            }
        }else if (classifyDatas != null) {
            // Pairs children with entries by index, so classifyDatas needs at least as many
            // entries as there are children. Widths and margins are not recomputed here.
            for (int i = 0; i < childCount; i++) {
                final BmHomeAppInfoEntity entity = classifyDatas.get(i);
                BmModuleSubItem headerSubClassifyView = (BmModuleSubItem) headerLayout.getChildAt(i);
                headerSubClassifyView.setClassifyIcon(entity.getIcon());
                headerSubClassifyView.setClassifyContainerOnClickLisenter(view -> onMenuClick(eventName,entity,view));
            }
        }
    }

    private void onItemClick(String eventName,BmHomeAppInfoEntity item, View view) {
        BmLogUtils.log("SY",eventName+item.getName());
        TCAgent.onEvent(context,eventName,item.getName());
        // Routes the same way as onMenuClick. A null URL does nothing further, and "http" URLs use
        // jumpWithType. Otherwise, a speed of 1 passes the data id and filter, and any other speed
        // passes the speed and jump type.
        if(item.getJumpUrl()!=null){
            if(item.getJumpUrl().contains("http")){
                JumpUtils.jumpWithType(context,item.getJumpUrl(),item.getJumpType(),item.getName());
            }else if(item.getSpeed()==1){
                JumpUtils.jumpToPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()),item.getFilter());
            }else{
                JumpUtils.jumpToPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
            }
        }
    }

    private void onMenuClick(String eventName,BmHomeAppInfoEntity item, View view) {
        TCAgent.onEvent(context,eventName,item.getName());
        if(item.getJumpUrl()!=null){
            if(item.getJumpUrl().contains("http")){
                JumpUtils.jumpWithType(context,item.getJumpUrl(),item.getJumpType(),item.getName());
            }else if(item.getSpeed()==1){
                JumpUtils.jumpToPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()),item.getFilter());
            }else{
                JumpUtils.jumpToPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
            }
        }
    }


}
