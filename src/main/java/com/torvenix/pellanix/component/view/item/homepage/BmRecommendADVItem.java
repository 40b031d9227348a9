/*
 * Shows one banner image and turns a tap on it into navigation chosen by the entry's jump kind.
 * setImgUrl loads the picture and setiImgClick binds the entry. The listener reads that entry at
 * tap time, so the ModelDataInfo passed in decides every later click. Kinds 1 to 7 open, in turn,
 * a web page, an app detail or list, an external browser, a user-specific web page, a main-screen
 * tab, a forum board and a topic. Other kinds do nothing.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

public class BmRecommendADVItem extends RelativeLayout {

    ImageView advImage;
	
	public BmRecommendADVItem(Context context) {
		super(context);
		init();
	}

	public BmRecommendADVItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BmRecommendADVItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}	
	
	private void init(){
        inflate(getContext(), R.layout.bm_item_recommend_adv, this);
        advImage = (ImageView) findViewById(R.id.adv_recommend_img);
	}
	
	public void setImgUrl(String imgUrl) {
		if (!imgUrl.equals(advImage.getTag())) {
            // imgUrl must not be null, since equals is called on it. home_advertisement is the
            // placeholder passed to the loader, and the url is then stored under the icontag_H
            // key.
            ImageLoader.loadImage(this.getContext(), advImage, imgUrl,
                    R.drawable.home_advertisement);
            advImage.setTag(R.id.icontag_H, imgUrl);
        }      
	}

	public ImageView getADVimg(){
		return advImage;
	}

    /**
     * Passes only the name, category id and target content id. Unlike the header menu, it sends no
     * advert or template extras.
     */
    private void openAppList(ModelDataInfo info){
        Intent intent1 = new Intent(getContext(),CommonAppListContainerActivity.class);
        Bundle bd1 = new Bundle();
        bd1.putString(AppConstants.KEY_NAME, info.getName());
        bd1.putInt(AppConstants.KEY_CATEGORY_ID, info.getCategoryId());
        bd1.putInt(AppConstants.KEY_TARGET_CONTENT_ID, info.getTargetContentId());
        intent1.putExtras(bd1);
        getContext().startActivity(intent1);
    }
	
	public void setiImgClick(final ModelDataInfo info){
		advImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (info.getJumpKind()) {
				case 1:
					// Only kinds 1, 2 and 4 log the banner event, keyed by image url. Kinds 3, 5,
					// 6 and 7 navigate without logging.
					TCAgent.onEvent(getContext(), "首页-广告", info.getImgUrl());
					Intent intent = new Intent(getContext(), BmActivityWebviewActivity.class);
				    intent.putExtra("url", info.getLinkUrl());    
			        getContext().startActivity(intent);
					break;
				case 2:
					TCAgent.onEvent(getContext(), "首页-广告", info.getImgUrl());
					// A null template type is treated like any unlisted one.
					// Template types not listed do nothing.
					switch (String.valueOf(info.getJumpTempType())) {
					case "details":
						Intent intent3 = new Intent(getContext(),BmAppDetailActivity.class);
		                Bundle bd3 = new Bundle();
		                bd3.putString("appId",String.valueOf(info.getAppId()));
		                intent3.putExtras(bd3);
		                getContext().startActivity(intent3);
						break;
					// The four tab types and catagory all share openAppList, so they differ only
					// in the data the entry carries.
					case "tabgametype":
						openAppList(info);
						break;
					case "tabsearch":
						openAppList(info);
						break;
					case "tabkaifu":
						openAppList(info);
						break;
					case "tabcategory":
						openAppList(info);
						break;
					case "catagory":
						openAppList(info);
					break;
					default:
						break;
				}
					break;
				case 3:
					Intent intent2 = new Intent();
					intent2.setAction(Intent.ACTION_VIEW);
					intent2.setData(Uri.parse(info.getLinkUrl()));
					getContext().startActivity(intent2);
					break;
				case 4:
					// Unlike the header menu, this path does not check the network before opening
					// the page.
					SystemUserCache userSession = SystemUserCache.getSystemUserCache();
					Intent gift = new Intent(getContext(), BmActivityWebviewActivity.class);
				    gift.putExtra("userId_url", info.getLinkUrl());
				    gift.putExtra("out_id", userSession.outId);
				    gift.putExtra("username", userSession.username);
				    TCAgent.onEvent(getContext(), "首页-广告", info.getImgUrl());
			        getContext().startActivity(gift);
					break;
				case 5:
					// Switches the main screen to tab index 3. This needs
					// MainActivity.getInstance() to return a live instance.
					MainActivity.getInstance().selectTab(3);
					break;

				case 6://跳转到论坛专区
					// The forum id is compared in string form, so a null id becomes "null" and is
					// rejected just like 0. For example, 12 opens board 12 with an empty name,
					// while 0 or null falls back to the section list.
					if(!TextUtils.isEmpty(String.valueOf(info.getForumId())) && !"0".equals(String.valueOf(info.getForumId())) && !"null".equals(String.valueOf(info.getForumId()))){
						Intent discuss = new Intent(getContext(), BoradDetailActivity.class);
						Bundle bd_discuss = new Bundle();
						bd_discuss.putString("forumId",  String.valueOf(info.getForumId()));
						bd_discuss.putString("forumName", "");
						discuss.putExtras(bd_discuss);
						getContext().startActivity(discuss);
					}else{
						getContext().startActivity(new Intent(getContext(), DiscussSectionActivity.class));
					}
					break;
				case 7:// 转到话题页面
					// The topic id is taken from the forum id field in string form, with no check
					// for 0 or null.
					Intent discuss = new Intent(getContext(), TopicActivity.class);
					Bundle bd_discuss = new Bundle();
					bd_discuss.putString("topicId",String.valueOf(info.getForumId()));
					discuss.putExtras(bd_discuss);
					getContext().startActivity(discuss);
					break;
				default:
					break;
				}
				
			}
		});
	}
}
