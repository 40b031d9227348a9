/*
 * Builds and runs a floating-window panel for cloud game saves with two tabs: the user's own cloud
 * backups and, when sharing is enabled, a paged list of archives that other players have shared.
 * The constructor creates the whole view tree in code, then wires clicks, adapters and one
 * CloudManager callback. Server requests go out through the CloudManager singleton, and the
 * answers come back through that callback, which updates the lists, counters and empty view. Click
 * handlers and callback methods share the fields isMyCloudMode, isOverwriteMode, pageIndex and
 * sortType. The edit button's text doubles as a mode flag, and the archive adapter's type switches
 * the own list between normal, multi-select and overwrite behaviour.
 */
package com.torvenix.virutalbox_floating.floatview;

import app.ui.ProgressDialog;
import app.ui.TipDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cloud.MyCloudFileAdapter;
import app.cloud.ShareListAdapter;
import app.cloud.archive.ArchiveUploadDialog;
import app.config.AppConfig;
import app.util.ActivityTracker;
import app.util.DensityUtils;
import app.util.DrawableHelper;
import app.util.KvStore;

import cloud.CloudManager;

import com.syvimex.script.utils.ToolUtils;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.torvenix.pellanix.basecommons.utils.ConfigManager;
import com.torvenix.virutalbox_floating.bean.FloatRoundRelativeLayout;
import com.torvenix.virutalbox_floating.helpview.LoadMoreListView;

import callback.BackListener;
import callback.CloudCallback;

import java.io.File;
import java.util.List;

/**
 * The root is a FrameLayout holding one rounded RelativeLayout. Every child view is kept in a
 * public field so the callback classes and the static accessors can reach it.
 */
public class FloatCloudrchiveLayout extends FrameLayout {

    /**
     * True while the own-backup tab is shown. setMyCloudData and onPlayerCloudData read it to
     * decide which list a response that arrives later may make visible.
     */
    public boolean isMyCloudMode = false;
    /**
     * Last own-backup list delivered by the callback. It is null until the first response, and
     * showNoData empties it in place.
     */
    public List<MyCloudFileEntity> myCloudFiles;
    /**
     * Shared archives across all loaded pages. Page 1 replaces it with the delivered list object,
     * and later pages are appended into that same list.
     */
    public List<CloudArchiveShareVosBean> shareFiles;
    /**
     * Dialog last opened for a new upload or for sharing an existing archive. The screenshot and
     * upload-result callbacks read it, and nothing in this class clears it.
     */
    public ArchiveUploadDialog uploadDialog;
    public String recentDownFile;
    /**
     * Set when overwrite or multi-select mode is entered and cleared by resetEditState. The own
     * list's scroll listener reads it when scrolling stops.
     */
    public boolean isOverwriteMode = false;
    /**
     * Receives onRestore when a screenshot arrives and onBackParentView when the back arrow is
     * pressed.
     */
    public BackListener listener;

    public Context context;
    public RelativeLayout titleBar;
    public ImageView backButton;
    public TextView titleText;
    public TextView editButton;
    public RelativeLayout rootLayout;
    public LinearLayout tabBar;
    public RelativeLayout playerTab;
    public TextView playerTabText;
    public TextView playerArchiveCount;
    public View playerTabIndicator;
    public RelativeLayout cloudTab;
    public TextView cloudTabText;
    public TextView cloudCountText;
    public View cloudTabIndicator;
    /**
     * Kept as a field so onPlayerCloudData can change the cloud tab text's margin and centring
     * once the player tab appears.
     */
    public RelativeLayout.LayoutParams cloudTabParams;
    public LinearLayout sortBar;
    public TextView hotSortButton;
    public TextView newSortButton;
    public TextView emptyView;
    public ListView myCloudList;
    public LoadMoreListView shareListView;
    public LinearLayout bottomActionBar;
    public TextView tipText;
    public TextView uploadButton;
    public TextView selectAllButton;
    public TextView deleteButton;

    public MyCloudFileAdapter archiveAdapter;
    public ShareListAdapter shareAdapter;
    /**
     * 1-based page of the shared list. loadMore increments it before requesting, the sort buttons
     * reset it to 1, and onPlayerCloudData compares it with 1 to choose between replacing and
     * appending.
     */
    public int pageIndex = 1;
    /**
     * Holds "hot" or "new" in the shown code and is sent with every shared-list page request.
     */
    public String sortType = "hot";
    /**
     * showUploadingDialog creates this only when it is null, and onUploadResult sets it back to
     * null, so one upload shows at most one progress dialog.
     */
    public ProgressDialog uploadProgressDialog;

    /**
     * Fixed at construction. It is passed to the archive adapter and the upload dialogs, and it
     * gates whether the player tab can ever appear.
     */
    public final boolean shareFlag;
    public String gameKey;

    /**
     * buildLayout must run first, because initButtons dereferences the views it creates and the
     * context field it stores.
     */
    public FloatCloudrchiveLayout(Context context, boolean shareFlag, String gameKey, BackListener listener) {
        super(context);
        this.listener = listener;
        this.shareFlag = shareFlag;
        this.gameKey = gameKey;
        buildLayout(context);
        initButtons(context);
    }

    /**
     * Styles the bottom buttons and then wires listeners, adapters and server callbacks in that
     * order. The callback methods use archiveAdapter and shareAdapter, which initAdapters creates
     * just before registerCallbacks runs.
     */
    public final void initButtons(Context context) {
        deleteButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#0089FF",30));
        selectAllButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#FF9800",30));
        uploadButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#0089FF",22));
        uploadButton.setText("上传存档");

        bindClickListeners();
        initAdapters();
        registerCallbacks();
    }

    /**
     * Binds each view to its handler through method references. The two tab containers switch
     * tabs, and the back arrow leaves the panel.
     */
    public final void bindClickListeners() {
        uploadButton.setOnClickListener(this::onUploadClick);
        hotSortButton.setOnClickListener(this::onHotSortClick);
        newSortButton.setOnClickListener(this::onNewSortClick);
        selectAllButton.setOnClickListener(this::onSelectAllClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
        editButton.setOnClickListener(this::onEditClick);
        cloudTab.setOnClickListener(this::showCloudArchive);
        playerTab.setOnClickListener(this::showPlayerArchive);
        backButton.setOnClickListener(this::onBackClick);

        // Scroll listener for archive list
        myCloudList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    FloatingMagnetView.dragEnabled = true;
                } else if (!isOverwriteMode) {
                    FloatingMagnetView.dragEnabled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Only the own-backup list gets an item listener. Its taps drive row selection in select
        // mode and the choice of target in overwrite mode.
        myCloudList.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Both adapters use the context stored by buildLayout. The archive adapter starts with
     * myCloudFiles, which is still null at construction, and receives real data later through
     * setFiles.
     */
    public final void initAdapters() {
        archiveAdapter = new MyCloudFileAdapter(context, myCloudFiles, shareFlag, gameKey);
        shareAdapter = new ShareListAdapter(context);

        myCloudList.setAdapter(archiveAdapter);
        shareListView.setAdapter(shareAdapter);
        // Reaching the end of the shared list calls loadMore for the next page.
        shareListView.setOnLoadMoreListener(this::loadMore);

        // Wire up archive adapter callbacks
        archiveAdapter.setListener(new MyCloudFileAdapter.FileActionListener() {
            @Override
            public void onRename(long id, String name) {
                CloudManager.getInstance().renameCloudArchive(getHostContext(FloatCloudrchiveLayout.this).getPackageName(), id, name);
            }

            @Override
            public void onShare(long id, String url, String remark) {
                Activity activity = ActivityTracker.getInstance().getActivity();
                if (activity != null) {
                    uploadDialog = new ArchiveUploadDialog(
                        activity, isShareMode(FloatCloudrchiveLayout.this), true, id, url,
                        getHostContext(FloatCloudrchiveLayout.this).getPackageName(),
                        remark, FloatCloudrchiveLayout.this
                    );
                    getUploadDialog(FloatCloudrchiveLayout.this).show();
                }
            }
        });
    }

    /**
     * Advances the page before requesting, so pageIndex is above 1 when the answer reaches
     * onPlayerCloudData and the rows are appended. For example, after the first page, pageIndex
     * goes from 1 to 2 and page 2 is requested with the current sortType.
     */
    public final void loadMore() {
        pageIndex++;
        CloudManager.getInstance().requestPlayerCloudFiles(pageIndex, sortType, context.getPackageName());
    }

    /**
     * Requests the own list, prepares the player cloud and requests the current shared page, all
     * for the given package. If shared rows are already loaded, it requests nothing at all.
     */
    public void refreshShareList(String packageName) {
        if (shareFiles != null && !shareFiles.isEmpty()) {
            return;
        }
        CloudManager.getInstance().requestMyCloudFiles(packageName);
        CloudManager.getInstance().preparePlayerCloud();
        CloudManager.getInstance().requestPlayerCloudFiles(pageIndex, sortType, packageName);
    }

    /**
     * Creates the whole view tree in code with sizes converted from dp. Views that siblings
     * position against get generated ids before they are referenced, and the finished root is
     * attached to this FrameLayout at the end.
     */
    public final void buildLayout(Context context) {
        this.context = context;
        // padding4 holds 8dp. Along with leftMargin and rightMargin, it is passed on to
        // createSortHeader, where it becomes the gap between the two sort buttons.
        int padding4 = DensityUtils.dp2px(context, 8);
        int leftMargin = DensityUtils.dp2px(context, 12);
        int rightMargin = DensityUtils.dp2px(context, 16);
        // This 44dp value serves both as the title bar's height and as each side of the square
        // back button.
        int topMargin = DensityUtils.dp2px(context, 44);
        int paddingVertical = DensityUtils.dp2px(context, 10);
        int dialogMinWidth = DensityUtils.dp2px(context, 350);
        int dialogMinHeight = DensityUtils.dp2px(context, 380);

        rootLayout = new FloatRoundRelativeLayout(context, 4);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        );
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setBackgroundColor(Color.parseColor("#f3f4f5"));

        // Title bar
        titleBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, topMargin);
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleBar.setLayoutParams(titleBarParams);
        titleBar.setBackgroundColor(Color.parseColor("#323232"));
        // The generated id lets the tab bar anchor itself BELOW the title bar.
        titleBar.setId(View.generateViewId());
        rootLayout.addView(titleBar);

        backButton = new ImageView(context);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(topMargin, topMargin);
        backButton.setLayoutParams(backParams);
        // 10dp of padding on each side of the 44dp button leaves a 24dp area for the icon.
        backButton.setPadding(paddingVertical, paddingVertical, paddingVertical, paddingVertical);
        backButton.setImageDrawable(DrawableHelper.getInstance().getDrawable("bm_magic_white_icon_back"));
        titleBar.addView(backButton);

        titleText = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTypeface(null, Typeface.BOLD);
        titleText.setTextColor(Color.parseColor("#ffffffff"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        titleText.setText("游戏存档");
        titleText.setPadding(0, paddingVertical, 0, paddingVertical);
        titleBar.addView(titleText);

        editButton = new TextView(context);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        editParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        editButton.setLayoutParams(editParams);
        editButton.setGravity(Gravity.CENTER_VERTICAL);
        editButton.setTextColor(Color.parseColor("#ffffffff"));
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        editButton.setText("编辑");
        editButton.setPadding(rightMargin, paddingVertical, rightMargin, paddingVertical);
        // Hidden until an own-backup view shows it. Its text, 编辑 or 取消, is read by onEditClick,
        // showNoData and setMyCloudData as the edit-mode flag.
        editButton.setVisibility(View.GONE);
        titleBar.addView(editButton);

        // Tab bar
        tabBar = new LinearLayout(context);
        RelativeLayout.LayoutParams tabBarParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 36));
        tabBarParams.addRule(RelativeLayout.BELOW, titleBar.getId());
        tabBar.setLayoutParams(tabBarParams);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setId(View.generateViewId());
        tabBar.setBackgroundColor(Color.parseColor("#ffffff"));
        rootLayout.addView(tabBar);

        playerTab = new RelativeLayout(context);
        // Both tabs take zero width with weight 1, so they split the bar equally when both are
        // visible.
        LinearLayout.LayoutParams playerTabParams = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT, 1.0f);
        playerTab.setLayoutParams(playerTabParams);
        // The player tab starts hidden, so the cloud tab fills the whole bar until
        // onPlayerCloudData reveals the player tab.
        playerTab.setVisibility(GONE);
        tabBar.addView(playerTab);

        playerTabText = new TextView(context);
        RelativeLayout.LayoutParams playerTextParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playerTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playerTabText.setLayoutParams(playerTextParams);
        playerTabText.setId(View.generateViewId());
        playerTabText.setGravity(Gravity.CENTER);
        playerTabText.setTextColor(Color.parseColor("#000000"));
        playerTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        playerTabText.setText("玩家存档");
        playerTab.addView(playerTabText);

        playerArchiveCount = new TextView(context);
        RelativeLayout.LayoutParams playerCountParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playerCountParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        playerCountParams.addRule(RelativeLayout.RIGHT_OF, playerTabText.getId());
        playerCountParams.setMargins(DensityUtils.dp2px(context, 2), 0, 0, 0);
        playerArchiveCount.setLayoutParams(playerCountParams);
        playerArchiveCount.setGravity(Gravity.CENTER_VERTICAL);
        playerArchiveCount.setTextColor(Color.parseColor("#909090"));
        playerArchiveCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        playerArchiveCount.setText("");
        playerTab.addView(playerArchiveCount);

        playerTabIndicator = new View(context);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 2));
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        playerTabIndicator.setLayoutParams(indicatorParams);
        playerTabIndicator.setBackgroundColor(Color.parseColor("#0089FF"));
        playerTab.addView(playerTabIndicator);

        cloudTab = new RelativeLayout(context);
        LinearLayout.LayoutParams cloudTabLayoutParams = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT, 1.0f);
        cloudTab.setLayoutParams(cloudTabLayoutParams);
        tabBar.addView(cloudTab);

        cloudTabText = new TextView(context);
        cloudTabParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A 16dp left margin with vertical centring fits the single-tab layout. onPlayerCloudData
        // later removes the margin and centres the text when two tabs show.
        cloudTabParams.leftMargin = DensityUtils.dp2px(context, 16);
        cloudTabParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cloudTabText.setLayoutParams(cloudTabParams);
        cloudTabText.setGravity(Gravity.CENTER);
        cloudTabText.setId(View.generateViewId());
        cloudTabText.setTextColor(Color.parseColor("#909090"));
        cloudTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        cloudTabText.setText("我的云备份");
        cloudTab.addView(cloudTabText);

        cloudCountText = new TextView(context);
        RelativeLayout.LayoutParams cloudCountParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cloudCountParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cloudCountParams.addRule(RelativeLayout.RIGHT_OF, cloudTabText.getId());
        cloudCountParams.setMargins(DensityUtils.dp2px(context, 2), 0, 0, 0);
        cloudCountText.setLayoutParams(cloudCountParams);
        cloudCountText.setGravity(Gravity.CENTER_VERTICAL);
        cloudCountText.setTextColor(Color.parseColor("#909090"));
        cloudCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        cloudCountText.setText("");
        cloudTab.addView(cloudCountText);

        cloudTabIndicator = new View(context);
        RelativeLayout.LayoutParams cloudIndicatorParams = new RelativeLayout.LayoutParams(
            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 2));
        cloudIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        cloudIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        cloudTabIndicator.setLayoutParams(cloudIndicatorParams);
        // Starts opposite to the player indicator, which is visible. Tab switches swap the two.
        cloudTabIndicator.setVisibility(GONE);
        cloudTabIndicator.setBackgroundColor(Color.parseColor("#0089FF"));
        cloudTab.addView(cloudTabIndicator);

        View separator = new View(context);
        separator.setId(View.generateViewId());
        separator.setBackgroundColor(Color.parseColor("#EEEEEE"));
        RelativeLayout.LayoutParams sepParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1));
        sepParams.addRule(RelativeLayout.BELOW, tabBar.getId());
        separator.setLayoutParams(sepParams);
        rootLayout.addView(separator);

        emptyView = new TextView(context);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        emptyView.setText("暂无存档文件");
        emptyView.setTextColor(Color.parseColor("#c4c4c4"));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        emptyView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred in the whole root. Each tab switch and data callback shows it when the current
        // tab's list is null or empty.
        rootLayout.addView(emptyView, emptyParams);

        RelativeLayout bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom. It holds the tip, the upload button and the delete/select-all bar,
        // and the own list is laid out above it.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(bottomParams);
        bottomLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomLayout.setPadding(0, 0, 0, DensityUtils.dp2px(context, 8));
        bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomLayout.setId(View.generateViewId());
        rootLayout.addView(bottomLayout);

        tipText = new TextView(context);
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.BELOW, tipText.getId());
        tipParams.setMargins(rightMargin, DensityUtils.dp2px(context, 4), rightMargin, 0);
        tipText.setLayoutParams(tipParams);
        tipText.setText("游戏存档保存在服务器上，更换设备、卸载游戏后，存档不丢失，仅支持在MOD管理器中使用，每游戏云存档最多支持5份。");
        tipText.setTextColor(Color.parseColor("#909090"));
        tipText.setId(View.generateViewId());
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tipText.setVisibility(View.GONE);
        bottomLayout.addView(tipText);

        uploadButton = new TextView(context);
        RelativeLayout.LayoutParams uploadParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 33));
        uploadParams.leftMargin = rightMargin;
        uploadParams.rightMargin = rightMargin;
        uploadParams.topMargin = DensityUtils.dp2px(context, 6);
        uploadParams.bottomMargin = DensityUtils.dp2px(context, 4);
        // The upload button and the delete/select-all bar occupy the same slot below the tip. Edit
        // mode hides the button as INVISIBLE and shows the bar, and resetEditState reverses this.
        uploadParams.addRule(RelativeLayout.BELOW, tipText.getId());
        uploadButton.setLayoutParams(uploadParams);
        uploadButton.setTextColor(Color.parseColor("#ffffff"));
        uploadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        uploadButton.setTypeface(null, Typeface.BOLD);
        uploadButton.setGravity(Gravity.CENTER);
        uploadButton.setId(View.generateViewId());
        uploadButton.setVisibility(View.GONE);
        bottomLayout.addView(uploadButton);

        bottomActionBar = new LinearLayout(context);
        RelativeLayout.LayoutParams actionBarParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 33));
        actionBarParams.topMargin = DensityUtils.dp2px(context, 6);
        actionBarParams.addRule(RelativeLayout.BELOW, tipText.getId());
        bottomActionBar.setLayoutParams(actionBarParams);
        bottomActionBar.setVisibility(View.GONE);
        bottomActionBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.addView(bottomActionBar);

        deleteButton = new TextView(context);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT, 1.0f);
        deleteParams.leftMargin = rightMargin;
        deleteParams.rightMargin = rightMargin;
        deleteButton.setLayoutParams(deleteParams);
        deleteButton.setText("删除");
        deleteButton.setTextColor(Color.parseColor("#ffffff"));
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        deleteButton.setGravity(Gravity.CENTER);
        bottomActionBar.addView(deleteButton);

        selectAllButton = new TextView(context);
        LinearLayout.LayoutParams selectAllParams = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT, 1.0f);
        selectAllParams.rightMargin = rightMargin;
        selectAllButton.setLayoutParams(selectAllParams);
        selectAllButton.setText("全选");
        selectAllButton.setTextColor(Color.parseColor("#ffffff"));
        selectAllButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        selectAllButton.setGravity(Gravity.CENTER);
        bottomActionBar.addView(selectAllButton);

        // Unlike the own list, the shared list is not bounded above the bottom layout. The tip,
        // upload button and action bar are all hidden whenever this list is shown.
        shareListView = new LoadMoreListView(context);
        RelativeLayout.LayoutParams shareListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shareListParams.addRule(RelativeLayout.BELOW, separator.getId());
        shareListView.setLayoutParams(shareListParams);
        shareListView.setDivider(null);
        shareListView.setBackgroundColor(Color.parseColor("#f3f4f5"));
        shareListView.setVisibility(View.GONE);
        rootLayout.addView(shareListView);

        RelativeLayout sortHeader = createSortHeader(context, padding4, leftMargin, rightMargin);
        // The sort controls are a header, so they scroll with the shared list and take list
        // position 0 there. The own list has no header, so its positions match adapter indexes
        // directly.
        shareListView.addHeaderView(sortHeader);

        myCloudList = new ListView(context);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.BELOW, separator.getId());
        // The own list fills the space between the separator and the bottom layout.
        listParams.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
        myCloudList.setLayoutParams(listParams);
        myCloudList.setDivider(null);
        myCloudList.setVisibility(View.GONE);
        myCloudList.setBackgroundColor(Color.parseColor("#f3f4f5"));
        rootLayout.addView(myCloudList);

        addView(rootLayout);
    }

    /**
     * The caller passes 8dp, 12dp and 16dp as spacing, topMargin and startMargin. So the hot
     * button sits 12dp from the top and 16dp from the left, and the new button sits 12dp from the
     * top and 8dp after the hot button. A 12dp top margin plus the 20dp button height exactly
     * fills the 32dp bar.
     */
    public final RelativeLayout createSortHeader(Context context, int spacing, int topMargin, int startMargin) {
        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Stored as a field so the tab switches can hide it on the own-backup tab and show it on
        // the player tab.
        sortBar = new LinearLayout(context);
        sortBar.setOrientation(LinearLayout.HORIZONTAL);
        sortBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        sortBar.setId(View.generateViewId());
        RelativeLayout.LayoutParams sortBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 32));
        sortBar.setLayoutParams(sortBarParams);

        hotSortButton = new TextView(context);
        RelativeLayout.LayoutParams hotParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 36), DensityUtils.dp2px(context, 20));
        hotParams.topMargin = topMargin;
        hotParams.leftMargin = startMargin;
        hotSortButton.setLayoutParams(hotParams);
        // The light-blue fill and blue text mark "hot" as selected, matching the default sortType.
        // onHotSortClick and onNewSortClick swap these styles between the two buttons.
        hotSortButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#ECF6FF",12));
        hotSortButton.setText("最热");
        hotSortButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        hotSortButton.setTextColor(Color.parseColor("#0089FF"));
        hotSortButton.setGravity(Gravity.CENTER);
        sortBar.addView(hotSortButton);

        newSortButton = new TextView(context);
        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 36), DensityUtils.dp2px(context, 20));
        newParams.topMargin = topMargin;
        newParams.leftMargin = spacing;
        newSortButton.setLayoutParams(newParams);
        newSortButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#F8F9FB",12));
        newSortButton.setText("最新");
        newSortButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        newSortButton.setTextColor(Color.parseColor("#505050"));
        newSortButton.setGravity(Gravity.CENTER);
        sortBar.addView(newSortButton);

        container.addView(sortBar);
        return container;
    }

    public void registerCallbacks() {
        // Registers one callback object whose methods route every CloudManager answer back into
        // this layout: list data, rename, delete, upload results, screenshots and the recently
        // downloaded file.
        CloudManager.getInstance().setCloudCallback(new CloudCallback() {
            @Override
            public void onPlayerCloudFile(List<CloudArchiveShareVosBean> files, int totalCount) {
                FloatCloudrchiveLayout.this.onPlayerCloudData(files, totalCount);
            }

            @Override
            public void onMyCloudFile(List<MyCloudFileEntity> files) {
                FloatCloudrchiveLayout.this.setMyCloudData(files);
                // Detects a change of user by comparing the first entry's user id with the id
                // cached under "<package>_userId". A cached value of 0 skips the check. For
                // example, with 42 cached and entries from user 57, the watch-ads config entry and
                // five auto-backup keys are removed.
                if (!files.isEmpty()) {
                    long fileUserId = files.get(0).getUserId();
                    long cachedUserId = KvStore.getLong(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_userId");
                    if (cachedUserId != 0 && fileUserId != cachedUserId) {
                        ConfigManager.INSTANCE.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_watch_ads");
                        KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_time");
                        KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_is_not_first_auto_backup");
                        KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_id");
                        KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_url");
                        KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_upload_time");
                    }
                } else {
                    // An empty own list removes four auto-backup keys. It keeps
                    // "_auto_backup_time" and the watch-ads entry.
                    KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_is_not_first_auto_backup");
                    KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_id");
                    KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_url");
                    KvStore.remove(getHostContext(FloatCloudrchiveLayout.this).getPackageName() + "_auto_backup_upload_time");
                }
            }

            @Override
            public void onRenameResult(boolean success, String message) {
                if (success) {
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    // After a successful rename, the own list is requested again so the new name
                    // arrives through onMyCloudFile.
                    CloudManager.getInstance().requestMyCloudFiles(getHostContext(FloatCloudrchiveLayout.this).getPackageName());
                } else {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDeleteResult(boolean success, String message) {
                // On success, onDeleteSuccess reloads the list. On failure, the server message is
                // toasted only when an activity is tracked.
                if (success) {
                    onDeleteSuccess();
                } else {
                    Activity activity = ActivityTracker.getInstance().getActivity();
                    if (activity != null) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNoData(boolean hasData) {
                // The flag is passed on as showNoData's isMyArchive. true clears the own-backup
                // state and false clears the shared-list state.
                showNoData(hasData);
            }

            @Override
            public void onScreenshot(String fileName) {
                // onRestore runs before the path is checked, so it fires even for an empty or
                // missing file. The decoded bitmap and the path go into the upload dialog only if
                // one has been created.
                listener.onRestore();
                if (!TextUtils.isEmpty(fileName)) {
                    File imgFile = new File(fileName);
                    if (imgFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        if (getUploadDialog(FloatCloudrchiveLayout.this) != null) {
                            getUploadDialog(FloatCloudrchiveLayout.this).getScreenshotIcon().setImageBitmap(bitmap);
                            getUploadDialog(FloatCloudrchiveLayout.this).getDeleteIcon().setVisibility(VISIBLE);
                            getUploadDialog(FloatCloudrchiveLayout.this).setScreenshotPath(fileName);
                        }
                    }
                }
            }

            @Override
            public void onItemChanged(boolean success) {
                // Only redraws the archive adapter's current rows. No data is requested.
                if (success) {
                    getArchiveAdapter(FloatCloudrchiveLayout.this).notifyDataSetChanged();
                }
            }

            @Override
            public void onUploadResult(boolean success) {
                // The progress dialog is dismissed and nulled on either outcome, so the next
                // showUploadingDialog call creates a fresh one.
                if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                    uploadProgressDialog.dismiss();
                }
                uploadProgressDialog = null;
                Activity activity = ActivityTracker.getInstance().getActivity();
                if (activity != null) {
                    String failMessage = "云备份失败,请重新上传";
                    // Without an upload dialog, or with one whose shareEnabled is false, the toast
                    // is a plain backup success or failure. With sharing enabled, success says the
                    // upload is done and the share is under review. Failure shows the same text in
                    // both cases.
                    if (getUploadDialog(FloatCloudrchiveLayout.this) == null || !getUploadDialog(FloatCloudrchiveLayout.this).shareEnabled) {
                        Toast.makeText(activity, success ? "云备份成功" : failMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        String appendMessage = success ? "存档上传成功，存档分享已进入审核" : failMessage;
                        Toast.makeText(activity, appendMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                // Only a successful upload reloads the own list. refreshCloudList also leaves any
                // edit or overwrite mode.
                if (success) {
                    refreshCloudList();
                }
            }

            @Override
            public void onRecentDownFile(String packageName) {
                // The callback's argument, named packageName, is stored as recentDownFile and
                // forwarded to the shared-list adapter.
                setRecentDownFile(packageName);
            }
        });
    }

    /**
     * These static accessors give the anonymous callback classes access to fields. setUploadDialog
     * stores the dialog and returns it.
     */
    public static ArchiveUploadDialog getUploadDialog(FloatCloudrchiveLayout layout) {
        return layout.uploadDialog;
    }

    public static Context getHostContext(FloatCloudrchiveLayout layout) {
        return layout.context;
    }

    public static MyCloudFileAdapter getArchiveAdapter(FloatCloudrchiveLayout layout) {
        return layout.archiveAdapter;
    }

    public static boolean isOverwriteMode(FloatCloudrchiveLayout layout) {
        return layout.isOverwriteMode;
    }

    public static boolean isShareMode(FloatCloudrchiveLayout layout) {
        return layout.shareFlag;
    }

    public static ArchiveUploadDialog setUploadDialog(FloatCloudrchiveLayout layout, ArchiveUploadDialog dialog) {
        layout.uploadDialog = dialog;
        return dialog;
    }

    /**
     * Switches to the own-backup tab from cached data without requesting anything, unlike
     * showCloudArchive. The indicators swap only when sharing is on, because the player tab only
     * ever appears in that case.
     */
    public void showMyCloudMode() {
        isMyCloudMode = true;

        cloudTabText.setTextColor(Color.BLACK);
        playerTabText.setTextColor(Color.parseColor("#909090"));
        if (shareFlag) {
            cloudTabIndicator.setVisibility(VISIBLE);
            playerTabIndicator.setVisibility(GONE);
        }
        editButton.setVisibility(VISIBLE);
        sortBar.setVisibility(GONE);
        uploadButton.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        bottomActionBar.setVisibility(GONE);

        shareListView.setVisibility(GONE);
        tipText.setVisibility(View.VISIBLE);

        // A null or empty cached list shows the empty view. Otherwise, the adapter is rebound to
        // the cached list before the list is shown.
        if (myCloudFiles == null || myCloudFiles.isEmpty()) {
            myCloudList.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            archiveAdapter.setFiles(myCloudFiles);
            archiveAdapter.notifyDataSetChanged();
            myCloudList.setVisibility(VISIBLE);
        }
        // Every switch to this tab leaves select and overwrite mode and clears any selection.
        resetEditState();
    }

    /**
     * Shows the cached shared rows without a request. It hides the own-tab controls (edit, upload,
     * tip, action bar), shows the sort bar, and re-enables window dragging.
     */
    public final void showPlayerArchive(View view) {
        isMyCloudMode = false;
        FloatingMagnetView.dragEnabled = true;

        cloudTabText.setTextColor(Color.parseColor("#909090"));
        playerTabText.setTextColor(Color.BLACK);
        cloudTabIndicator.setVisibility(GONE);
        playerTabIndicator.setVisibility(VISIBLE);
        editButton.setVisibility(GONE);

        emptyView.setVisibility(GONE);
        myCloudList.setVisibility(GONE);
        uploadButton.setVisibility(GONE);
        bottomActionBar.setVisibility(GONE);
        tipText.setVisibility(View.GONE);
        sortBar.setVisibility(View.VISIBLE);
        if (shareFiles == null || shareFiles.isEmpty()) {
            shareListView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            shareAdapter.setData(shareFiles);
            shareAdapter.notifyDataSetChanged();
            shareListView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the cached own list immediately, then requests it again. The answer goes through
     * onMyCloudFile to setMyCloudData, which redraws the list because isMyCloudMode is now true.
     */
    public final void showCloudArchive(View view) {
        isMyCloudMode = true;

        cloudTabText.setTextColor(Color.BLACK);
        playerTabText.setTextColor(Color.parseColor("#909090"));
        cloudTabIndicator.setVisibility(VISIBLE);
        playerTabIndicator.setVisibility(GONE);
        editButton.setVisibility(VISIBLE);

        sortBar.setVisibility(GONE);
        uploadButton.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        bottomActionBar.setVisibility(GONE);
        shareListView.setVisibility(GONE);
        tipText.setVisibility(View.VISIBLE);
        if (myCloudFiles == null || myCloudFiles.isEmpty()) {
            myCloudList.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            archiveAdapter.setFiles(myCloudFiles);
            archiveAdapter.notifyDataSetChanged();
            myCloudList.setVisibility(VISIBLE);
        }
        resetEditState();
        CloudManager.getInstance().requestMyCloudFiles(context.getPackageName());
    }

    /**
     * Does nothing without a listener. With one, it re-enables dragging and removes this package's
     * watch-ads config entry before handing control to the parent view.
     */
    public final void onBackClick(View view) {
        if (listener != null) {
            FloatingMagnetView.dragEnabled = true;
            String key = context.getPackageName() + "_watch_ads";
            Log.d("qrs", "remove key:" + key);
            ConfigManager.INSTANCE.remove(context.getPackageName() + "_watch_ads");
            listener.onBackParentView();
        }
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In select mode, a tap toggles the tapped position in the adapter's selected map, storing
        // that row's entity as the value. Normal mode ignores taps.
        if (archiveAdapter.getType() == MyCloudFileAdapter.TYPE_SELECT) {
            if (archiveAdapter.getSelectedFiles().containsKey(position)) {
                archiveAdapter.getSelectedFiles().remove(position);
            } else {
                archiveAdapter.getSelectedFiles().put(position, archiveAdapter.getFiles().get(position));
            }
            archiveAdapter.notifyDataSetChanged();
        } else if (archiveAdapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
            MyCloudFileEntity file = archiveAdapter.getFiles().get(position);
            // In overwrite mode, rows whose type equals AppConfig.platformCode are refused with a
            // toast. Any other row becomes the adapter's selected position, which onUploadClick
            // later reads as the target.
            if (file.getType() == AppConfig.platformCode) {
                Toast.makeText(getContext(), "自动备份不支持覆盖，请重新选择~", Toast.LENGTH_SHORT).show();
            } else {
                archiveAdapter.setSelectedPosition(position);
            }
        }
    }

    /**
     * Branches on the adapter mode. In normal mode: with no backups, the new-upload dialog opens
     * directly; with 1 to 4, a dialog offers a new upload or an overwrite; with 5 or more, a
     * dialog offers only an overwrite. For example, 3 backups give the two-choice dialog. In
     * overwrite mode, the click asks to confirm overwriting the chosen row.
     */
    public final void onUploadClick(View v) {
        if (archiveAdapter.getType() == MyCloudFileAdapter.TYPE_NORMAL) {
            if (archiveAdapter.getFiles() != null && !archiveAdapter.getFiles().isEmpty()) {
                if (archiveAdapter.getFiles().size() < 5) {
                    Activity activity = ActivityTracker.getInstance().getActivity();
                    if (activity != null) {
                        TipDialog tipDialog = TipDialog.create(activity, 1, true);
                        tipDialog.setTitle("温馨提示")
                                .setConfirmText("上传新存档")
                                .setCancelText("覆盖已有存档")
                                .setMessageWithActions("您当前存档不足5个，您可选择新增一个存档或选择一个已有存档进行覆盖")
                                .show();
                        tipDialog.setActionListener((dialog, which) -> onUploadDialogResult(activity, dialog, which));
                    } else {
                        showUploadingDialog();
                        return;
                    }
                } else {
                    Activity activity = ActivityTracker.getInstance().getActivity();
                    if (activity != null) {
                        TipDialog tipDialog = TipDialog.create(activity, 1, true);
                        tipDialog.setTitle("温馨提示").setConfirmText("选择存档覆盖").setCancelText("取消").setMessageWithActions("您在当前游戏已有5份云存档，您可选择已有存档进行覆盖").show();
                        tipDialog.setActionListener((dialog, which) -> onOverwriteDialogResult(dialog, which));
                    } else {
                        // With no tracked activity, overwrite mode starts immediately: the button
                        // texts change and the adapter switches to cover mode without asking.
                        uploadButton.setText("覆盖已有存档");
                        editButton.setText("取消");
                        archiveAdapter.setType(MyCloudFileAdapter.TYPE_COVER);
                        return;
                    }
                }
            } else {
                Activity activity = ActivityTracker.getInstance().getActivity();
                if (activity != null) {
                    // A new archive is described by id 0 with an empty url and remark. The third
                    // argument is false here, whereas the share path in initAdapters passes true
                    // with the existing row's id.
                    uploadDialog = new ArchiveUploadDialog(activity, shareFlag, false, 0L, "", context.getPackageName(), "", this);
                    uploadDialog.show();
                    return;
                }
                return;
            }
        } else if (archiveAdapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
            MyCloudFileEntity selectedFile = archiveAdapter.getSelectedEntity();
            // Nothing happens until a row has been chosen by tapping in overwrite mode.
            if (selectedFile != null) {
                if (selectedFile.getType() == AppConfig.platformCode) {
                    Toast.makeText(getContext(), "自动备份不支持覆盖，请重新选择~", Toast.LENGTH_SHORT).show();
                } else {
                    Activity activity = ActivityTracker.getInstance().getActivity();
                    if (activity != null) {
                        TipDialog tipDialog = TipDialog.create(activity, 1, true);
                        // The confirmation shows the chosen archive's name highlighted through
                        // buildOverwriteMessage.
                        tipDialog.setTitle("覆盖存档确定").setConfirmText("确定覆盖").setCancelText("取消").setMessageText(buildOverwriteMessage(selectedFile.getArchiveName())).show();
                        tipDialog.setActionListener((dialog, which) -> onOverwriteConfirm(selectedFile, dialog, which));
                    }
                }
            }
        }
    }

    // which: 3 is the confirm button, 1 the cancel button
    public final void onUploadDialogResult(Activity activity, TipDialog dialog, int which) {
        // Confirm (3) opens a fresh upload dialog. Cancel (1), labelled as overwriting an existing
        // archive, enters overwrite mode: the button texts change and the adapter switches to
        // cover mode so the next tap picks a target.
        if (which == 3) {
            uploadDialog = new ArchiveUploadDialog(activity, shareFlag, false, 0L, "", context.getPackageName(), "", this);
            uploadDialog.show();
        } else if (which == 1) {
            isOverwriteMode = true;
            uploadButton.setText("覆盖已有存档");
            editButton.setText("取消");
            archiveAdapter.setType(MyCloudFileAdapter.TYPE_COVER);
        }
    }

    public final void onOverwriteDialogResult(TipDialog dialog, int which) {
        // Only confirm enters overwrite mode. Cancel leaves the list in normal mode.
        if (which == 3) {
            isOverwriteMode = true;
            uploadButton.setText("覆盖已有存档");
            editButton.setText("取消");
            archiveAdapter.setType(MyCloudFileAdapter.TYPE_COVER);
        }
    }

    public final void onOverwriteConfirm(MyCloudFileEntity selectedFile, TipDialog dialog, int which) {
        // Reads "<package>_accumulate" as an int, with 0 passed as the default. It sends the
        // overwrite request with the chosen row's id and url, shows progress and returns the
        // adapter to normal mode. The answer arrives through onUploadResult, which on success
        // reloads the list and resets the edit state.
        if (which == 3) {
            uploadButton.setText("云存档");
            int accumulate = ToolUtils.getStringToInt(KvStore.getString(context.getPackageName() + "_accumulate"), 0);
            CloudManager.getInstance().overwriteCloudArchive(context.getPackageName(), String.valueOf(selectedFile.getId()), selectedFile.getCloudArchiveUrl(), accumulate);
            showUploadingDialog();
            archiveAdapter.setType(MyCloudFileAdapter.TYPE_NORMAL);
        }
    }

    /**
     * The highlighted span starts one character before the name, so it covers the newline as well.
     * For example, if the whole text is 35 characters and the name is 3, the span runs from 31 to
     * 35, which is the newline plus the name. An empty name is left uncoloured.
     */
    public final SpannableString buildOverwriteMessage(String archiveName) {
        SpannableString spannableString = new SpannableString("新存档将覆盖该已有存档，覆盖后该云存档无法恢复，是否确认覆盖？\n" + archiveName);
        if (!TextUtils.isEmpty(archiveName)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#F67B29")),
                    spannableString.length() - archiveName.length() - 1,
                    spannableString.length(),
                    33);
        }
        return spannableString;
    }

    public final void onSelectAllClick(View view) {
        // Leaves the toggling between selecting and clearing all rows to the adapter.
        if (archiveAdapter != null) {
            archiveAdapter.toggleSelectAll();
        }
    }

    public final void onDeleteClick(View view) {
        // The adapter builds the id string from its selection. An empty string gets a toast;
        // otherwise, the delete request goes out and its result comes back through onDeleteResult.
        if (archiveAdapter != null) {
            String selectedIds = archiveAdapter.getSelectedIds();
            if (TextUtils.isEmpty(selectedIds)) {
                Toast.makeText(getContext(), "请选择要删除的存档", Toast.LENGTH_SHORT).show();
            } else {
                CloudManager.getInstance().deleteCloudArchives(selectedIds);
            }
        }
    }

    public final void onEditClick(View view) {
        Log.w("tuv_xxxx", "tv = " + emptyView.getVisibility() + " , " + myCloudList.getVisibility() + " , " + shareListView.getVisibility());
        String buttonText = editButton.getText().toString();
        // The button text acts as the state. 编辑 enters select mode, but only when the adapter has
        // rows. Any other text means select or overwrite mode is active, and resetEditState ends
        // either one.
        if (TextUtils.equals("编辑", buttonText)) {
            if (archiveAdapter.getFiles() == null || archiveAdapter.getFiles().isEmpty()) {
                Toast.makeText(getContext(), "没有可删除的存档", Toast.LENGTH_SHORT).show();
            } else {
                isOverwriteMode = true;
                editButton.setText("取消");
                archiveAdapter.setType(MyCloudFileAdapter.TYPE_SELECT);
                // INVISIBLE keeps the upload button's space while the action bar takes the same
                // slot.
                uploadButton.setVisibility(INVISIBLE);
                bottomActionBar.setVisibility(VISIBLE);
            }
        } else {
            resetEditState();
        }
    }

    /**
     * Restores normal mode: button texts, upload button visibility and the adapter type. It also
     * clears the adapter's selection. Tab switches, list refreshes and the cancel path all end
     * here.
     */
    public final void resetEditState() {
        editButton.setText("编辑");
        isOverwriteMode = false;
        archiveAdapter.setType(MyCloudFileAdapter.TYPE_NORMAL);
        uploadButton.setVisibility(VISIBLE);
        uploadButton.setText("上传存档");
        bottomActionBar.setVisibility(View.GONE);
        archiveAdapter.clearSelection();
    }

    /**
     * Resetting to page 1 makes onPlayerCloudData replace the shared list instead of appending to
     * it. The two buttons swap selected styling before the request goes out.
     */
    public final void onHotSortClick(View view) {
        pageIndex = 1;
        sortType = "hot";
        hotSortButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#ECF6FF",12));
        hotSortButton.setTextColor(Color.parseColor("#0089FF"));
        newSortButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#F8F9FB",12));
        newSortButton.setTextColor(Color.parseColor("#505050"));
        CloudManager.getInstance().requestPlayerCloudFiles(pageIndex, sortType, context.getPackageName());
    }

    public final void onNewSortClick(View view) {
        // Same as onHotSortClick but with "new", starting again from page 1.
        pageIndex = 1;
        sortType = "new";
        hotSortButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#F8F9FB",12));
        hotSortButton.setTextColor(Color.parseColor("#505050"));
        newSortButton.setBackground(DrawableHelper.getInstance().createRoundDrawable(context,"#ECF6FF",12));
        newSortButton.setTextColor(Color.parseColor("#0089FF"));
        CloudManager.getInstance().requestPlayerCloudFiles(pageIndex, sortType, context.getPackageName());
    }

    /**
     * true empties the own list in place and hides its counter. false empties the shared list and
     * hides the player counter. The empty view is shown in both cases.
     */
    public void showNoData(boolean isMyArchive) {
        if (isMyArchive) {
            Log.w("floatCloud", "no_data******");
            if (myCloudFiles != null) {
                myCloudFiles.clear();
            }
            cloudCountText.setVisibility(GONE);
            // If a mode is active, callOnClick goes through onEditClick's cancel branch, which
            // calls resetEditState.
            if ("取消".equals(editButton.getText().toString())) {
                editButton.callOnClick();
            }
        } else {
            if (shareFiles != null) {
                shareFiles.clear();
            }
            playerArchiveCount.setVisibility(GONE);
        }
        Log.w("floatCloud", "no_data____");
        emptyView.setVisibility(VISIBLE);
    }

    public void refreshCloudList() {
        // Leaves edit or overwrite mode first, then requests the own list. The answer arrives
        // through onMyCloudFile.
        resetEditState();
        CloudManager.getInstance().requestMyCloudFiles(context.getPackageName());
    }

    public void onPlayerCloudData(List<CloudArchiveShareVosBean> files, int totalCount) {
        Log.i("setPlayerCloudData", files.toString() + ",sum:" + totalCount + ",mShareFlag:" + shareFlag);
        // Page 1 replaces the list, shows the footer again and shows the server's total. A later
        // page is appended only when a list exists and the page is non-empty.
        if (pageIndex == 1) {
            shareFiles = files;
            shareListView.hideFooter = false;
            playerArchiveCount.setText(String.valueOf(totalCount));
        } else if (shareFiles != null && !files.isEmpty()) {
            shareFiles.addAll(files);
        }

        shareAdapter.setRecentDownFile(recentDownFile);
        shareAdapter.setData(shareFiles);
        shareAdapter.notifyDataSetChanged();
        shareListView.stopLoadMore();
        shareListView.refreshFooter();
        // Any page with fewer than 10 rows ends loading. A first page with 3 or fewer hides the
        // footer; otherwise, the list is marked as having no more pages. For example, page 1 with
        // 2 rows hides the footer, page 2 with 7 sets no-more, and page 1 with 10 changes neither.
        if (files.size() < 10) {
            if (pageIndex == 1 && files.size() <= 3) {
                shareListView.hideFooter = true;
            } else {
                shareListView.setNoMore(true);
            }
        }

        // The player tab appears only when sharing is on and the first page has data. The cloud
        // tab text then drops its 16dp left margin and is centred to fit the two-tab layout. The
        // list itself shows only on the player tab.
        if (pageIndex == 1 && shareFlag && !files.isEmpty()) {
            if (!isMyCloudMode) {
                emptyView.setVisibility(GONE);
                myCloudList.setVisibility(GONE);
                shareListView.setVisibility(VISIBLE);
            }
            playerArchiveCount.setVisibility(VISIBLE);
            playerTab.setVisibility(VISIBLE);
            cloudTabParams.leftMargin = DensityUtils.dp2px(getContext(), 0);
            cloudTabParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
    }

    /**
     * Builds the progress dialog on the tracked activity only if none is open. Without an
     * activity, it shows a toast through the application context instead.
     */
    public void showUploadingDialog() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null) {
            if (uploadProgressDialog == null) {
                uploadProgressDialog = new ProgressDialog(activity);
                uploadProgressDialog.setCanceledOnTouchOutside(true);
                uploadProgressDialog.show();
            }
        } else {
            Toast.makeText(getContext().getApplicationContext(), "上传中...", Toast.LENGTH_SHORT).show();
        }
    }

    public void setMyCloudData(List<MyCloudFileEntity> files) {
        // The counter always follows the new list: it shows the size, or is hidden when the list
        // is null or empty.
        FloatCloudrchiveLayout.this.myCloudFiles = files;
        if (files == null || files.isEmpty()) {
            cloudCountText.setVisibility(GONE);
        } else {
            cloudCountText.setText(String.valueOf(files.size()));
            cloudCountText.setVisibility(VISIBLE);
        }
        // The own list is redrawn when there are no shared rows, when sharing is off, or when the
        // own tab is active. Otherwise, only the counter changes, so a response does not cover the
        // player tab.
        if ((shareFiles == null || shareFiles.isEmpty()) || (!shareFlag || isMyCloudMode)) {
            if (files == null || files.isEmpty()) {
                Log.w("floatCloud", "no_data");
                emptyView.setVisibility(VISIBLE);
                myCloudList.setVisibility(GONE);
                // Empties the adapter's current list in place. If a mode is active, it is then
                // cancelled through the edit button.
                if (archiveAdapter.getFiles() != null) {
                    archiveAdapter.getFiles().clear();
                }
                if ("取消".equals(editButton.getText().toString())) {
                    editButton.callOnClick();
                }
            } else {
                Log.w("floatCloud", "no_data_1");
                archiveAdapter.setFiles(files);
                archiveAdapter.notifyDataSetChanged();
                myCloudList.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
            }
            uploadButton.setVisibility(VISIBLE);
            editButton.setVisibility(VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            // Each redraw of the own list ends in normal mode with no selection.
            resetEditState();
        }
    }

    /**
     * Hides both lists and the empty view until the reloaded own list arrives through
     * onMyCloudFile, which shows the new state.
     */
    public void onDeleteSuccess() {
        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        myCloudList.setVisibility(GONE);
        shareListView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        CloudManager.getInstance().requestMyCloudFiles(context.getPackageName());
    }

    public void setRecentDownFile(String recentDownFile) {
        // Stores the value and pushes it to the shared adapter straight away, then redraws.
        // onPlayerCloudData also passes it again on each page.
        this.recentDownFile = recentDownFile;
        shareAdapter.setRecentDownFile(recentDownFile);
        shareAdapter.notifyDataSetChanged();
    }
}
