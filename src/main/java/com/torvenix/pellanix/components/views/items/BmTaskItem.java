/*
 * A task row view that inflates item_task and offers setters for its title, content, icon, coin
 * cost, remaining count, middle content block and two buttons. The middle area shows either a
 * ContentMiddle or a DownloadBar. showDownloadBar and hideDownloadBar swap which one is visible,
 * and isShowable can block the switch to the bar. A click on the action button wired by
 * setDownloadButton(AppInfo) runs startDownload. That method refreshes AppCache and the button
 * text, then shows the bar, installs a finished APK (sometimes after a tips dialog) or passes the
 * cached info to DownloadStarter.
 */
package com.torvenix.pellanix.components.views.items;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.views.SyvimexCoinStatusView;
import com.torvenix.pellanix.components.views.ContentMiddle;
import com.torvenix.pellanix.components.views.DownloadBar;
import com.torvenix.downframework.data.entity.BmTagEntity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.utils.StringUtil;
import com.torvenix.downframework.android.views.AppInfoButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

import app.download.DownloadStarter;

public class BmTaskItem extends RelativeLayout {
  private TextView mTitleView, mContentView, mMarginView;
  private ImageView mIconView;
  private SyvimexCoinStatusView mCostView;
  private ContentMiddle contentMiddle;
  private DownloadBar downloadBar;
  private AppInfoButton mAppInfoButton;
  private ImageButton receiveBtn;
  private Context mContext;
  private DisplayImageOptions displayImageOptions;
  private ImageLoader imageLoader;

  /**
   * Only showDownloadBar checks this gate, and it defaults to true. hideDownloadBar ignores it, so
   * the middle content can still be restored.
   */
  private boolean isShowable = true;

  public boolean isShowable() {
    return isShowable;
  }

  public void setShowable(boolean isShowable) {
    this.isShowable = isShowable;
  }

  public BmTaskItem(Context context) {
    super(context);
    initView(context);
  }

  public BmTaskItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BmTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Each view is looked up once, right after inflating, so every setter assumes item_task contains
   * these IDs. A missing ID leaves its field null, and the matching setter then throws a
   * NullPointerException.
   */
  private void initView(Context context) {
    mContext = context;
    View.inflate(context, R.layout.item_task, this);
    mTitleView = (TextView) findViewById(R.id.id_tv_taskitem_title);
    mContentView = (TextView) findViewById(R.id.id_tv_taskitem_content);
    mIconView = (ImageView) findViewById(R.id.id_iv_taskitem_icon);
    mCostView = (SyvimexCoinStatusView) findViewById(R.id.id_bcsv_taskitem_bmcoin_container);
    mMarginView = (TextView) findViewById(R.id.id_tv_taskitem_margin);
    contentMiddle = (ContentMiddle) findViewById(R.id.id_cm_taskitem_content_middle);
    downloadBar = (DownloadBar) findViewById(R.id.id_db_taskitem_content_middle);
    mAppInfoButton = (AppInfoButton) findViewById(R.id.id_btn_taskitem_action);
    receiveBtn = (ImageButton) findViewById(R.id.id_btn_taskitem_receive);

    // ImageLoader初始化
    initImageLoader();
  }

  /**
   * 初始化ImageLoader显示的属性
   */
  private void initImageLoader() {
    // This is the shared singleton, and it must already be set up with a configuration before
    // setIcon calls displayImage. An empty URI, a failed load and a load in progress all show
    // bm_default_icon. A corner radius of 0 keeps the corners square, and results are cached in
    // memory and on disc.
    imageLoader = ImageLoader.getInstance();
    displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bm_default_icon)
        .showImageOnFail(R.drawable.bm_default_icon).showImageOnLoading(R.drawable.bm_default_icon)
        .displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true)
        .cacheOnDisc(true).build();
  }

  /**
   * 设置icon的地址
   * 
   * @param url
   */
  public void setIcon(String url) {
    imageLoader.displayImage(url, mIconView, displayImageOptions);
  }

  /**
   * 设置所属游戏名
   * 
   * @param title
   */
  public void setTitle(String title) {
    mTitleView.setText(title);
  }

  /**
   * 设置内容
   * 
   * @param content
   */
  public void setContent(String content) {
    mContentView.setText(content);
  }

  /**
   * 设置任务花费maxTaskCoins
   * 
   * @param cost
   */
  public void setCostView(int cost) {
    // String concatenation turns the int into text, so 50 becomes "50".
    mCostView.setCostView(cost + "");
  }

  /**
   * 得到BamenCoinStatusView方便点击事件传送消息
   */
  public SyvimexCoinStatusView getCostView() {
    return mCostView;
  }

  /**
   * 设置剩余任务
   * 
   * @param overage
   */

  public void setOverageView(int overage) {
    // A negative count blanks the label. Zero and above are formatted into
    // bm_string_task_item_margin, so 0 still shows text.
    if (overage < 0) {
      mMarginView.setText("");
    } else {
      mMarginView.setText(mContext.getResources().getString(R.string.bm_string_task_item_margin, overage));
    }
  }

  /**
   * 设置icon的图片，当前始终显示默认图标
   * 
   * @param iconPath
   */
  public void setIconView(String iconPath) {
    mIconView.setImageResource(R.drawable.bm_default_icon);
  }

  /**
   * 任务中间内容，当前为ContentMiddle
   * 
   * @param score
   * @param size
   * @param tagList
   */
  public void setContentMiddle(String score, long size, ArrayList<BmTagEntity> tagList) {
    // The unit 分 is appended to the score as given, so "8.5" shows as "8.5分".
    contentMiddle.setScore(score + "分");
    contentMiddle.setSize(StringUtil.byteToM(size));
    // setTags runs only for a non-empty list, so this call leaves the tags alone for a null or
    // empty list.
    if (null != tagList && tagList.size() > 0) {
      contentMiddle.setTags(tagList, R.drawable.tags_drawable_default);
    }

  }

  /**
   * 接受按钮
   * 
   * @param l
   */
  public void setReceiveBtnClicked(OnClickListener l) {
    receiveBtn.setOnClickListener(l);
  }

  /**
   * 隐藏接受按钮
   */
  public void hideReceiveBtn() {
    receiveBtn.setVisibility(View.GONE);
  }

  /**
   * 返回接受按钮，进行其他设置
   * 
   * @return
   */
  public ImageButton getReceiveBtn() {
    return receiveBtn;
  }

  /**
   * 改变APPInfoButton的状态
   * 
   * @param info
   */
  public void setDownloadButtonText(AppInfo info) {
    mAppInfoButton.setText(info);
  }

  /**
   * 增加按钮点击事件
   * 
   * @param l
   *          OnClickListener
   */
  public void setDownloadButton(OnClickListener l) {
    mAppInfoButton.setOnClickListener(l);
  }

  /**
   * @param info
   *          AppInfo
   */
  public void setDownloadButton(final AppInfo info) {
    // The listener holds this AppInfo instance, so every click passes the same object to
    // startDownload. Calling this method again replaces the listener.
    mAppInfoButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        startDownload(info);
      }
    });
  }

  /**
   * 下载条需要显示的参数和监听者传递来的参数的组合
   * 
   * @param progress
   * @param downloadedsize
   * @param totalsize
   * @param exceptionMessage
   */
  public void setDownloadBar(int progress, long downloadedsize, long totalsize, String exceptionMessage) {
    // Both sizes go through FileUtil.byteToM and are joined with a slash. The progress becomes the
    // status text with a literal percent sign, so 42 gives "42%".
    String size = String.format("%s/%s", FileUtil.byteToM(downloadedsize), FileUtil.byteToM(totalsize));
    String status = String.format("%d%%", progress);
    downloadBar.setDownloadBar(progress, size, status, exceptionMessage);
  }

  /**
   * 显示下载条
   */
  public void showDownloadBar() {
    // When isShowable is false the call does nothing, and ContentMiddle stays visible.
    if (isShowable) {
      downloadBar.setVisibility(View.VISIBLE);
      contentMiddle.setVisibility(View.GONE);
    }
  }

  /**
   * 隐藏下载条
   */
  public void hideDownloadBar() {
    downloadBar.setVisibility(View.GONE);
    contentMiddle.setVisibility(View.VISIBLE);
  }

  /**
   * 开始下载
   * 
   * @param appInfo
   */
  private void startDownload(AppInfo appInfo) {
    LogUtil.e(this, "start : " + System.currentTimeMillis());
    /******** 应用内下载处理流程 start ********/
    AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
    // The button and DownloadStarter use the entry returned by updateAppInfoDownStatus. The status
    // checks below read the argument that was passed in.
    mAppInfoButton.setText(appInfoCache);
    /*********************** 应用内下载处理流程 end ************************/

    int appStatus = appInfo.getAppstatus();
    int downloadStatus = appInfo.getStatus();
    // 启动下载显示下载条
    if (downloadStatus < 3 && downloadStatus > 0 && appStatus <= 0) {
      // Download statuses 1 and 2 with an app status of 0 or below switch to the download bar.
      // Execution then falls through to start the download.
      showDownloadBar();
    }
    // 下载完成并且游戏状态为：未启动
    if (downloadStatus == 3 && appStatus == 0) {
      // In this class only the positive dialog button writes this flag as true.
      boolean isTips = SharePreferenceUtils.getBooleanSharePreference(mContext, "alert_bamencoins", "gain_coins_tips");
      if (!isTips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");

        builder.setMessage(mContext.getResources().getString(R.string.bm_alert_start_tips));
        // Both buttons install from getApksavedpath. Only the positive one also stores the flag,
        // so choosing the negative one brings the dialog back on the next such click.
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // 安装游戏
            AppUtil.installApk(mContext, appInfo.getApksavedpath());
          }
        });
        builder.setPositiveButton("知道了，别再烦我", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // 安装游戏
            SharePreferenceUtils.setBooleanSharePreference(mContext, "alert_bamencoins", "gain_coins_tips", true);
            AppUtil.installApk(mContext, appInfo.getApksavedpath());

          }
        });
        Dialog dialog = builder.create();
        dialog.show();
        // Returning here skips the download and the end log. The install waits for a dialog
        // button instead of running alongside a new download request.
        return;
      } else {
        // With the flag set, the install starts at once and no download starts.
        AppUtil.installApk(mContext, appInfo.getApksavedpath());
        return;
      }
    }
    LogUtil.e(this, "end   : " + System.currentTimeMillis());
    // Every case other than download status 3 with app status 0 reaches this line. That includes
    // the case where the bar was just shown.
    DownloadStarter.getInstance().startDownload(getContext(), appInfoCache, true);
  }

  /**
   * 重新下载，先重置下载缓存再开始下载
   */
  private void restart(AppInfo appInfo) {
    // startDownload receives the object returned by resetCache, not the original argument.
    AppInfo appInfoCache = AppCache.resetCache(appInfo);
    startDownload(appInfoCache);
  }

}
