/*
 * A rotating ranking card. Each HomeRankBean supplies a title and a list of apps, of which at most
 * the first three fill fixed slots with an icon and a name. A main-looper Handler runs rotateTask,
 * which advances currentIndex, binds that entry, slides the children of the container and the mini
 * title in with spring animations, and reschedules itself every 5000 ms. Rotation starts only from
 * setData while rankContainer is visible. stopRotation ends it for good by clearing the task.
 * Tapping a slot opens the detail page for that app, and tapping the mini title opens a list
 * activity.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.constants.AppConstants;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeRankBean;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 *    排行榜
 */

public class BmHomeRankItem extends LinearLayout implements View.OnClickListener {
    private   TextView  titleText;
    private   LinearLayout container,miniTitleLayout;
    private   LinearLayout  rankContainer;
    private   TextView     firstName;
    private   TextView     secondName;
    private   TextView     thirdName;
    private   RelativeLayout firstLayout;
    private   RelativeLayout secondLayout;
    private   RelativeLayout thirdLayout;
    private   ImageView firstIcon;
    private   ImageView secondIcon;
    private   ImageView thirdIcon;
    /**
     * Held as given and read by the rotation task and the click handlers, which index it with
     * currentIndex.
     */
    private   List<HomeRankBean>  rankList;
    private Context  context;
    public BmHomeRankItem(Context paramContext) {
        super(paramContext);
        this.context = paramContext;
        initView();
    }

    public BmHomeRankItem(Context paramContext,
                          @Nullable AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
        initView();
    }

    public BmHomeRankItem(Context paramContext,
                          @Nullable AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
        initView();
    }


    /**
     * The container also gets this listener, but onClick has no case for its id, so tapping it
     * does nothing.
     */
    public void initView(){
        inflate(getContext(), R.layout.bm_homepage_rank_view,this);
        miniTitleLayout = (LinearLayout) findViewById(R.id.lv_mini_tittle);//mini标题
        titleText = (TextView) findViewById(R.id.txt_title_name);
        container = (LinearLayout) findViewById(R.id.container);
        rankContainer = (LinearLayout) findViewById(R.id.linear_homepage_rank_view);
        firstLayout =  (RelativeLayout) findViewById(R.id.game_rank_first_rl);
        this.firstIcon = (ImageView)findViewById(R.id.game_rank_first_ig);
        this.firstName = (TextView)findViewById(R.id.game_rank_first_tv);
        this. secondLayout =  (RelativeLayout) findViewById(R.id.game_rank_second_rl);
        this.secondIcon = (ImageView)findViewById(R.id.game_rank_second_ig);
        this.secondName = (TextView)findViewById(R.id.game_rank_second_tv);
        this. thirdLayout =  (RelativeLayout) findViewById(R.id.game_rank_third_rl);
        this.thirdIcon = (ImageView)findViewById(R.id.game_rank_third_ig);
        this.thirdName = (TextView)findViewById(R.id.game_rank_third_tv);
        miniTitleLayout.setOnClickListener(this);
        container.setOnClickListener(this);
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
    }
    /**
     * Starts at -1 so the first run of rotateTask moves it to 0, the first entry. The slot click
     * handlers read rankList at this index and need it to be 0 or more.
     */
    private int  currentIndex = -1;
    /**
     * Restarts rotation at once by removing any pending run and posting a new one with zero delay.
     * currentIndex is kept, so with the index at 1 and a new two-entry list, the next run goes to
     * 2, wraps, and shows entry 0. After stopRotation, or while rankContainer is not visible,
     * nothing is posted and no entry is bound.
     */
    public void setData(List<HomeRankBean> rankList){
        this.rankList = rankList;
        if(rotateTask!= null && rankContainer.getVisibility() == View.VISIBLE){
            handler.removeCallbacks(rotateTask);
            handler.postDelayed(rotateTask,0);
        }
    }

    /**
     * Fills slots in app order and returns after the third, so apps beyond three are ignored. A
     * slot is only ever made visible here; with fewer than three apps, the unused slots keep
     * whatever visibility and content they had before.
     */
    public void bindCurrentRank(){
        titleText.setText(rankList.get(currentIndex).getTopSellingName());
        for(int j = 0 ;j < rankList.get(currentIndex).getCmsApps().size();j ++){
            if(j == 0){
                firstName.setText(((AppListInfo) rankList.get(currentIndex).getCmsApps().get(j)).getName());
                ImageLoader.loadImage(SyvimexApplication.getAppContext(), firstIcon, ((AppListInfo) rankList.get(currentIndex).getCmsApps().get(j)).getIcon());
                firstLayout.setVisibility(View.VISIBLE);
            }else if(j == 1){
                secondName.setText(((AppListInfo) rankList.get(currentIndex).getCmsApps().get(j)).getName());
                ImageLoader.loadImage(SyvimexApplication.getAppContext(), secondIcon, ((AppListInfo) rankList.get(currentIndex).getCmsApps().get(j)).getIcon());
                secondLayout.setVisibility(View.VISIBLE);
            }else if(j == 2){
                thirdName.setText(((AppListInfo) rankList.get(currentIndex).getCmsApps().get(j)).getName());
                ImageLoader.loadImage(SyvimexApplication.getAppContext(), thirdIcon, ((AppListInfo) rankList.get(currentIndex).getCmsApps().get(j)).getIcon());
                thirdLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
    private int advType = 0;
    /**
     * Both values go into the list activity's extras. advType fills the type id, "advType" and
     * category id keys, and visibleCount fills the target id key.
     */
    private int visibleCount = 4;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lv_mini_tittle:
                Intent intent = new Intent(context, CommonAppListContainerActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt(AppConstants.KEY_TYPE_ID,advType);
                bundle1.putInt("advType" ,advType);
                bundle1.putString(AppConstants.KEY_TITLE,"游戏榜单");
                bundle1.putInt(AppConstants.KEY_CATEGORY_ID,advType);
                bundle1.putInt(AppConstants.KEY_TARGET_ID,visibleCount);
                bundle1.putString(AppConstants.KEY_FROM_PAGE, "tabcategory");
                intent.putExtras(bundle1);
                context.startActivity(intent);
                break;
            case R.id.game_rank_first_rl:
                // Each slot opens a detail page only if the current entry has an app at that
                // position, which guards a slot left visible from a longer list.
                if(rankList.get(currentIndex).getCmsApps().size() > 0){
                    openAppDetail(currentIndex,0);
                }
                break;
            case R.id.game_rank_second_rl:
                if(rankList.get(currentIndex).getCmsApps().size() > 1){
                    openAppDetail(currentIndex,1);
                }
                break;
            case R.id.game_rank_third_rl:
                if(rankList.get(currentIndex).getCmsApps().size() > 2){
                    openAppDetail(currentIndex,2);
                }
                break;
        }
    }

    /**
     * index1 selects the ranking entry and index2 selects the app within it. The app is passed to
     * the detail page as a Serializable extra together with the ranking title, after an analytics
     * event is recorded.
     */
    private void openAppDetail(int index1,int index2){
        AppListInfo appplistInfo = (AppListInfo) rankList.get(index1).getCmsApps().get(index2);
        TCAgent.onEvent(getContext(), "首页-" + rankList.get(index1).getTopSellingName()+" - " +appplistInfo.getName() + " 进入了详情页面");
        Intent bannerIntent = new Intent(getContext(), BmAppDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appplistInfo);
        bundle.putString("topSellName", rankList.get(index1).getTopSellingName());
        bannerIntent.putExtras(bundle);
        getContext().startActivity(bannerIntent);
    }


    /**
     * Bound to the main looper, so rotateTask and the view updates it makes run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable rotateTask =  new Runnable() {
        @Override
        public void run() {
            // An empty list ends the cycle here without rescheduling; only a later setData starts
            // it again.
            if(rankList.isEmpty()){
                return;
            }
            // The index wraps to 0 once it passes the end. For example, with three entries the
            // sequence is 0, 1, 2, then 0 again. The negative check also resets an index that was
            // still -1.
            currentIndex = currentIndex + 1;
            if(currentIndex >= rankList.size() ||  currentIndex < 0){
                currentIndex = 0;
            }
            bindCurrentRank();
            animateChildren(container);
            animateChildren(miniTitleLayout);
            handler.postDelayed(this,5000);
        }
    };

    /**
     * Nulling the task means both setData and this method skip their posting and removal
     * afterwards. Rotation cannot resume on this view.
     */
    public void stopRotation(){
        if(handler != null && rotateTask != null){
            handler.removeCallbacks(rotateTask);
            rotateTask = null;
        }
    }

    /**
     * Builds one spring per child in a rebound SpringChain, and each spring writes its value into
     * that child's translationX. Every spring starts at 400 pixels. Setting the last child's
     * spring as the control with an end value of 0 pulls the chain back to 0, so the children
     * slide into place one after another.
     */
    private void animateChildren(ViewGroup layout){
        SpringChain springChain = SpringChain.create(40,6,50,7);
        final int childCount = layout.getChildCount();
        for(int i = 0 ;i < childCount;i++){
            final View target = layout.getChildAt(i);
            springChain.addSpring(new SimpleSpringListener(){
                @Override
                public void onSpringUpdate(Spring spring) {
                    float todo  =  (float)spring.getCurrentValue();
                    target.setTranslationX(todo);
                }
            });
        }
        List<Spring> allSprings = springChain.getAllSprings();
        for(int i = 0; i < allSprings.size();i++){
            allSprings.get(i).setCurrentValue(400);
        }
        springChain.setControlSpringIndex(childCount-1).getControlSpring().setEndValue(0);
    }
}
