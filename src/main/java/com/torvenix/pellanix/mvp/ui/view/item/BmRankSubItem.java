/*
 * Renders one row of a ranking list: an app icon, name, size, download count, type, intro, tag or
 * keyword chips, a rank badge and a download progress button. A caller fills the row through the
 * setters, and the row has two layouts. setTags shows the intro and flag areas with tag views, and
 * setKeyWords hides them and shows a keyword flow, so whichever of the two runs last decides the
 * layout. The DownloadItemView methods pass an AppInfo and a click listener straight to the
 * progress button, which draws the download state.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.utils.ImageLoader;
import com.torvenix.pellanix.utils.JsonConverter;
import com.torvenix.pellanix.data.model.appinfo.AppKeyWord;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.mvp.ui.interfaces.DownloadItemView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.widget.FlowLayout;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.SizeFormatter;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 排行榜
 */
public class BmRankSubItem extends LinearLayout implements DownloadItemView {
    private LinearLayout tagContainer;
    private ImageView appIcon;
    private TextView appName;
    private TextView appSize;
    private TextView downCount;
    private TextView appIntro;
    private TextView gameType;
    private BmDetailProgressNewButton downButton;
    //app专属的标签，比如内购，礼包，原创这些
    private LinearLayout flagContainer;
    private ImageView rankIcon;
    private TextView rankNum;
    private LinearLayout introContainer;//简介
    private RelativeLayout rankContainer;//排名
    /**
     * Flow of keyword chips that setKeyWords fills and shows, and that setTags hides again.
     */
    private FlowLayout keywordContainer;
    public BmRankSubItem(Context context) {
        super(context);
        initViews();
    }

    public BmRankSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates bm_item_rank into this view as parent and caches each child view; all three
     * constructors call it, so every field is set before any setter runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_rank, this);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        appIntro = (TextView) findViewById(R.id.id_tv_item_app_content);
        //progressButton
        downButton = (BmDetailProgressNewButton) findViewById(R.id.id_bpb_item_down);
        tagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        rankIcon = (ImageView) findViewById(R.id.id_iv_item_rank);
        rankNum = (TextView) findViewById(R.id.id_tv_item_rank);
        gameType = (TextView) findViewById(R.id.id_tv_item_app_type);
        flagContainer = (LinearLayout) findViewById(R.id.id_ll_itemRank_app_flagContainer);
        introContainer=(LinearLayout)findViewById(R.id.linear_introduction);
        rankContainer=(RelativeLayout)findViewById(R.id.relat_item_rank);
        keywordContainer=(FlowLayout)findViewById(R.id.flow_keyword);
    }

    public BmRankSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * 设置app的图标
     *
     * @param icon
     */
    public void setAppIcon(String icon) {
        // A null or empty URL skips loading, so a reused row keeps whatever icon it showed before.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.displayAppIcon(getContext(), appIcon, icon);
        }
    }


    public void setGameType(String gt) {
        if (!TextUtils.isEmpty(gt)) {
            gameType.setText(gt);
            gameType.setVisibility(VISIBLE);
        } else {
            gameType.setVisibility(GONE);
        }
    }

    /**
     * 设置app的名字
     *
     * @param name
     */
    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
            appName.setVisibility(VISIBLE);
        } else {
            appName.setVisibility(GONE);
        }
    }


    /**
     * 设置app的排名
     *
     * @param rank
     */
    public void setAppRank(int rank) {
        // rank is a zero-based position: positions 0, 1 and 2 use the rank icon, and anything
        // above uses the number text.
        if (rank > 2) {
            rankIcon.setVisibility(GONE);
            rankNum.setVisibility(VISIBLE);
        } else {
            rankIcon.setVisibility(VISIBLE);
            rankNum.setVisibility(GONE);
        }

        // The first three positions hide the whole rank container. The default branch shows it
        // with the one-based number, so rank 3 shows "4" and rank 10 shows "11". A negative rank
        // also falls to the default branch and shows the container, while the check above keeps
        // the icon visible and the number hidden.
        switch (rank) {
            case 0:
                rankContainer.setVisibility(GONE);
                break;
            case 1:
                rankContainer.setVisibility(GONE);
                break;
            case 2:
                rankContainer.setVisibility(GONE);
                break;
            default:
                rankContainer.setVisibility(VISIBLE);
                rankNum.setText(rank + 1 + "");
                break;

        }
    }

    /**
     * 设置app的下载次数
     *
     * @param cnt
     */
    public void setDownCount(String cnt) {
        if (!TextUtils.isEmpty(cnt)) {
            downCount.setText(cnt);
            downCount.setVisibility(VISIBLE);
        } else {
            downCount.setVisibility(GONE);
        }
    }

    /**
     * 设置app的大小
     *
     * @param size
     */
    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
            appSize.setVisibility(VISIBLE);
        } else {
            appSize.setVisibility(GONE);
        }
    }

    /**
     * 设置App的简介
     *
     * @param intro
     */
    public void setAppIntro(String intro) {
        if (!TextUtils.isEmpty(intro)) {
            appIntro.setText(intro);
            appIntro.setVisibility(VISIBLE);
        } else {
            appIntro.setVisibility(GONE);
        }
    }
    /**
     * Switches the row to tag mode: the intro and flag areas come back and the keyword flow is
     * hidden, undoing setKeyWords. The count, size, type and intro views that setKeyWords hid are
     * not restored here, so their own setters must run again afterwards. Each tag becomes one view
     * from JsonConverter.createTagView with downloadItemStyle, in list order and with no cap. A
     * null or empty list hides the tag container.
     */
    public void setTags(List<AppTag> tags, int downloadItemStyle) {
        introContainer.setVisibility(VISIBLE);
        flagContainer.setVisibility(VISIBLE);
        keywordContainer.setVisibility(GONE);
        // Old tag views are removed first so a reused row never stacks tags from an earlier bind.
        tagContainer.removeAllViews();
        if (tags != null && tags.size() > 0) {//显示标签内容
            tagContainer.setVisibility(VISIBLE);
            tagContainer.removeAllViews();

            if (tags != null && tags.size() > 0) {//如果有标签信息，填充到标签容器里
                for (int i = 0; i < tags.size(); i++) {
                    AppTag tag = tags.get(i);
                    TextView tagView = JsonConverter.createTagView(getContext(), downloadItemStyle, tag);
                    tagContainer.addView(tagView);
                }
            } else {
                tagContainer.setVisibility(GONE);
            }
        } else {
            tagContainer.setVisibility(GONE);
        }

    }
    /**
     * 设置app的关键词
     * @param keywords
     */
    public void setKeyWords(List<AppKeyWord> keywords){
        // Keyword mode hides every info view and container that tag mode shows, then rebuilds the
        // keyword flow from scratch. A null or empty list hides the flow too, so neither mode's
        // content is shown.
        downCount.setVisibility(GONE);
        appSize.setVisibility(GONE);
        tagContainer.setVisibility(GONE);
        gameType.setVisibility(GONE);
        appIntro.setVisibility(GONE);
        flagContainer.setVisibility(GONE);
        introContainer.setVisibility(GONE);
        keywordContainer.setVisibility(VISIBLE);
        keywordContainer.removeAllViews();

        if (keywords==null||keywords.size()<=0){
            keywordContainer.setVisibility(GONE);
        }else {
            int size=keywords.size();
            for (int i = 0; i < size; i++) {
                AppKeyWord key=keywords.get(i);
                // One chip per keyword, in list order, built by JsonConverter.createKeywordView.
                TextView keyword=JsonConverter.createKeywordView(getContext(),key);
                keywordContainer.addView(keyword);
            }
        }
    }
    /**
     * Reveals the flag area without touching its contents, for example after setKeyWords has
     * hidden it.
     */
    public void showFlagContainer() {
        flagContainer.setVisibility(VISIBLE);
    }

    public void showFlagContainerOnly() {
        flagContainer.setVisibility(View.VISIBLE);
    }
    /**
     * 格式化进度
     *
     * @param progress
     * @param totalSize
     */
    public void formatProgress(double progress, double totalSize) {
        final String valueProgress = SizeFormatter.format(progress);
        final String valueTotalSize = SizeFormatter.format(totalSize);
        final String formatTxt = String.format("%s/%s", valueProgress, valueTotalSize);
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    @Override
    public void setProgress(int progress) {
    }

    /**
     * 设置 App 状态
     *
     * @param appInfo
     */
    @Override
    public void setAppInfo(AppInfo appInfo) {
        // The progress button reads the download state from appInfo and draws its own label; the
        // row keeps no reference to appInfo.
        downButton.setText(appInfo);
    }

    /**
     * 设置 ProgressBar 的可见性
     *
     * @param visibility
     */
    @Override
    public void setProgressBarVisibility(int visibility) {
    }

    /**
     * 设置下载按钮点击事件
     *
     * @param onClickListener
     */
    @Override
    public void setOnButtonListener(OnClickListener onClickListener) {
        // Only the download button receives the listener; other parts of the row get no click
        // handling here.
        downButton.setOnClickListener(onClickListener);
    }
}
