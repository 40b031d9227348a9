/*
 * Shows up to ten topic banners on the home page, and each banner opens a topic detail page when
 * tapped. The constructor inflates a layout with ten fixed banner slots and caches them. bindItems
 * then hides the slots that have no data and shows and binds one slot per list entry, in order.
 * Each bound slot gets the entry's background image and a click handler. The handler logs the tap,
 * reports it to TCAgent, opens the topic through JumpUtils and, when an event name is given,
 * records the tap with DataCollectManager.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.AdHelper;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.cyrebex.core.DataCollectManager;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.util.JumpUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 *专题
 */

public class BmHomeSpecialItem extends LinearLayout {

    private Context context ;
    private LinearLayout specialLayout;
    /**
     * Slots 1 to 10 match list positions 0 to 9, and bindItems fills them in that order.
     */
    private BmHomeSepcialView specialView1;
    private BmHomeSepcialView specialView2;
    private BmHomeSepcialView specialView3;
    private BmHomeSepcialView specialView4;
    private BmHomeSepcialView specialView5;
    private BmHomeSepcialView specialView6;
    private BmHomeSepcialView specialView7;
    private BmHomeSepcialView specialView8;
    private BmHomeSepcialView specialView9;

    private BmHomeSepcialView specialView10;
    private AdHelper adHelper;

    /**
     * Inflates the slots here, so bindItems can be called right after construction.
     */
    public BmHomeSpecialItem(Context context) {
        super(context);
        this.context = context;
        adHelper = new AdHelper();
        initViews();
    }

    public void initViews() {
        inflate(context,R.layout.bm_home_special_item,this);
        specialLayout = (LinearLayout) findViewById(R.id.special_layout);
        specialView1 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_1);
        specialView2 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_2);
        specialView3 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_3);
        specialView4 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_4);
        specialView5 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_5);
        specialView6 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_6);
        specialView7 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_7);
        specialView8 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_8);
        specialView9 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_9);
        specialView10 = (BmHomeSepcialView) findViewById(R.id.bmHomeSepcialView_10);
    }

    /**
     * data must be non-null, because its size is read first. The first loop hides slots size+1 to
     * 10, and the second loop shows and binds slots 1 to size. For example, a list of 3 leaves
     * slots 1 to 3 visible with entries 0 to 2 and hides slots 4 to 10. Entries after the tenth
     * reach the default case and are not shown.
     */
    public void bindItems(List<BmHomeAppInfoEntity> data, String eventName) {
        int size = data.size();
        // The loop starts at size, so with 10 or more entries it does nothing and no slot is
        // hidden.
        for(int i =size;i<10;i++){
            switch (i){
                // Slot 1 is hidden only for an empty list. The other cases check visibility first,
                // which has the same result as hiding the slot directly.
                case 0:
                    specialView1.setVisibility(GONE);
                    break;
                case 1:
                    if(specialView2.getVisibility()==VISIBLE){
                        specialView2.setVisibility(GONE);
                    }
                    break;
                case 2:
                    if(specialView3.getVisibility()==VISIBLE){
                        specialView3.setVisibility(GONE);
                    }
                    break;
                case 3:
                    if(specialView4.getVisibility()==VISIBLE){
                        specialView4.setVisibility(GONE);
                    }
                    break;
                case 4:
                    if(specialView5.getVisibility()==VISIBLE){
                        specialView5.setVisibility(GONE);
                    }
                    break;
                case 5:
                    if(specialView6.getVisibility()==VISIBLE){
                        specialView6.setVisibility(GONE);
                    }
                    break;
                case 6:
                    if(specialView7.getVisibility()==VISIBLE){
                        specialView7.setVisibility(GONE);
                    }
                    break;
                case 7:
                    if(specialView8.getVisibility()==VISIBLE){
                        specialView8.setVisibility(GONE);
                    }
                    break;
                case 8:
                    if(specialView9.getVisibility()==VISIBLE){
                        specialView9.setVisibility(GONE);
                    }
                    break;
                case 9:
                    if(specialView10.getVisibility()==VISIBLE){
                        specialView10.setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
          }

        for(int i =0;i<size;i++){
            switch (i){
                case 0:
                    // Each slot is made visible again here, because an earlier, shorter list may
                    // have hidden it.
                    specialView1.setVisibility(VISIBLE);
                    bindSpecialView(specialView1,data.get(i), eventName);
                    break;
                case 1:
                    specialView2.setVisibility(VISIBLE);
                    bindSpecialView(specialView2,data.get(i), eventName);
                    break;
                case 2:
                    specialView3.setVisibility(VISIBLE);
                    bindSpecialView(specialView3,data.get(i), eventName);
                    break;
                case 3:
                    specialView4.setVisibility(VISIBLE);
                    bindSpecialView(specialView4,data.get(i), eventName);
                    break;
                case 4:
                    specialView5.setVisibility(VISIBLE);
                    bindSpecialView(specialView5,data.get(i), eventName);
                    break;
                case 5:
                    specialView6.setVisibility(VISIBLE);
                    bindSpecialView(specialView6,data.get(i), eventName);
                    break;
                case 6:
                    specialView7.setVisibility(VISIBLE);
                    bindSpecialView(specialView7,data.get(i), eventName);
                    break;
                case 7:
                    specialView8.setVisibility(VISIBLE);
                    bindSpecialView(specialView8,data.get(i), eventName);
                    break;
                case 8:
                    specialView9.setVisibility(VISIBLE);
                    bindSpecialView(specialView9,data.get(i), eventName);
                    break;
                case 9:
                    specialView10.setVisibility(VISIBLE);
                    bindSpecialView(specialView10,data.get(i), eventName);
                    break;
                default:

                    break;
            }
        }

    }



    /**
     * 专题
     */
    private void bindSpecialView(BmHomeSepcialView sepcialView, BmHomeAppInfoEntity entity, String eventName){
        // Replaces the slot's listener on every bind. The lambda captures this entity and
        // eventName, so a tap acts on the entry bound most recently.
        sepcialView.setOnClickListener(view -> onSpecialClick(eventName,entity,view));
        sepcialView.setSepecialImg(entity.getBackgroundUrl());
    }

    /**
     * Only the DataCollectManager step checks eventName for null. The log text and the TCAgent
     * event name are built from eventName in every case, with the entity name as the event label.
     */
    private void onSpecialClick(String eventName,BmHomeAppInfoEntity entity, View view) {
        BmLogUtils.log("SY",eventName+"-进入专题详情"+entity.getName());
        TCAgent.onEvent(context,eventName+"-进入专题详情",entity.getName());
        // Passes the topic's jump URL, data id, filter, name, description, background URL and id,
        // with the numeric ids converted to strings.
        JumpUtils.jumpToSpecial(context,entity.getJumpUrl(),String.valueOf(entity.getDataId()),entity.getFilter(),entity.getName(),
                entity.getDescribe(),entity.getBackgroundUrl(),String.valueOf(entity.getId()));
        if(eventName!=null){
            DataCollectManager.getInstance().collect(context,"",eventName, String.valueOf(entity.getId()),entity.getName());
        }

    }
}
