/*
 * Shows the welfare centre screen: a sign-in card, the user's point total, task progress labels
 * and a paged list of unclaimed rewards. initView creates the presenter and asks it for unclaimed
 * rewards, task states and the point balance. The presenter answers through the TaskView
 * callbacks, which refresh the views and write new values into SystemUserCache. Claiming a list
 * row goes from the adapter listener to presenter.doTask and then to onDoTaskResult, which drops
 * that row and shows a timed points dialog. The sign-in card is read from BmHomeFragment.tasksInfo
 * on every start, not fetched by its own request. The back icon, the back button and the download
 * shortcut all finish with result code 3001.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.LogUtil;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.usercenter.utils.UserCenterConstants;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.mvp.contract.TaskContract;
import com.torvenix.pellanix.mvp.presenter.TaskPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SignsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.UnclaimedPeasAdapter;
import com.torvenix.pellanix.mvp.ui.listener.OnTaskActionListener;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.mvp.ui.view.PointsDialog;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of TaskContract. The BindView fields are assigned by
 * WelFareCenterActivity_ViewBinding and set back to null by its unbind.
 */
public class WelFareCenterActivity extends SyvimexActivity implements TaskContract.TaskView {

    @BindView(R.id.tv_uptext)
    TextView tvUpText;
    @BindView(R.id.tv_downtext)
    TextView tvDownText;
    @BindView(R.id.tv_mydouzi)
    TextView douziText;
    @BindView(R.id.rv_gift)
    PullToRefreshRecyclerView completeGift;
    @BindView(R.id.welfare_sign)
    Button welfareSign;
    @BindView(R.id.welfare_sign_over)
    TextView welfareSignOver;
    @BindView(R.id.welfare_point)
    Button welfarePoint;
    @BindView(R.id.welfare_godown_llt)
    LinearLayout welfareGodownLLT;
    @BindView(R.id.welfare_downloadpoints)
    TextView welfareDownloadpoints;
    @BindView(R.id.welfare_share_apply)
    TextView welfareShareApply;
    @BindView(R.id.welfare_goShare)
    TextView welfareGoShare;
    /**
     * Sent back to the caller as the "qiandao" extra when the screen is left by the back icon or
     * the back button.
     */
    private boolean signed;
    private UnclaimedPeasAdapter giftAdapter;
    /**
     * Starts as an empty Check. refreshSignState replaces it with the last task whose code is
     * "sign".
     */
    private Check signTask = new Check();
    /**
     * Sent with pageSize to getUnclaimedPeas. onUnclaimedPeasLoaded compares it with the reply's
     * page count to tell the last page from the first.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The rows shown by giftAdapter, which receives the list again through setList after each
     * change. The position in a DoTask result indexes into this list.
     */
    private List<UnclaimedPeasInfo> giftList = new ArrayList<>();
    /**
     * Holds the two halves of the sign task message; both halves are forwarded to SignsActivity as
     * the "up" and "down" extras.
     */
    String upText;
    String downText;
    private String lastMessage;

    private TaskContract.TaskPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfarecenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from SignsActivity shows the current sign state
        // without a new request.
        this.refreshSignState();
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, this.resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        // Created first because the adapter listener and the three load calls below all go through
        // it.
        this.presenter = new TaskPresenterImpl(this);
        try {
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.completeGift.setLayoutManager(layoutManager);
            // A claim tap on a row passes the task id, row position, device and upgrade values
            // straight to presenter.doTask. The position comes back in the DoTask result.
            this.giftAdapter = new UnclaimedPeasAdapter(this, new OnTaskActionListener() {
                @Override
                public void onTaskAction(int taskId, int position, String device, int upgrade) {
                    presenter.doTask(taskId, position, device, upgrade);
                }
            });
            this.completeGift.setAdapter(this.giftAdapter);
            this.refreshSignState();
            // The three requests below are answered separately by onUnclaimedPeasLoaded,
            // onTasksLoaded and onPeasLoaded.
            this.presenter.getUnclaimedPeas(userSession.id, 0, this.pageIndex, this.pageSize, "download");
            this.presenter.getTasks(String.valueOf(userSession.id), new String[]{"sign", "biuShare", "download"});
            this.presenter.getSyvimexPeas(userSession.id);
        } catch (Exception e) {
            // Any failure during setup is logged under a fixed tag only. Calls after the failing
            // one are skipped.
            LogUtil.error("WelfareCenterActivity");
        }

    }

    /**
     * Reads the shared task list, toggles the sign views and fills the point count and the two
     * message lines. Any exception ends the method silently, so the steps after the failing one
     * are skipped.
     */
    private void refreshSignState() {
        try {
            // Every entry is checked, so with duplicate "sign" entries the last one wins.
            for (int i = 0; i < BmHomeFragment.tasksInfo.getContent().size(); ++i) {
                Check check = BmHomeFragment.tasksInfo.getContent().get(i);
                if (check.getTaskCode().equals("sign")) {
                    this.signTask = check;
                }
            }

            if (this.signTask.getTaskCode().equals("sign")) {
                // An isDone value of 0 shows the sign and point buttons, and 1 shows the finished
                // label. Any other value leaves the visibility unchanged.
                switch (this.signTask.getIsDone()) {
                    case 0:
                        this.welfareSignOver.setVisibility(View.GONE);
                        this.welfareSign.setVisibility(View.VISIBLE);
                        this.welfarePoint.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        this.welfareSignOver.setVisibility(View.VISIBLE);
                        this.welfareSign.setVisibility(View.GONE);
                        this.welfarePoint.setVisibility(View.GONE);
                }
            }

            // Done before the message is parsed, so the point total still updates when the split
            // below throws.
            this.showDouziCount(String.valueOf(SystemUserCache.getSystemUserCache().getPoints()));
            LogUtil.debug("wel msg: " + this.signTask.getMsg());
            // The message is split on a full-width comma. For "A，B" the top line shows A and the
            // bottom line shows B. A message with no such comma gives a single element, and msg[1]
            // then throws, leaving both lines and the upText and downText fields unchanged.
            String[] msg = this.signTask.getMsg().split("，");
            this.tvUpText.setText(msg[0]);
            this.tvDownText.setText(msg[1]);
            this.upText = msg[0];
            this.downText = msg[1];
        } catch (Exception e) {
        }

    }

    /**
     * Shows the points just earned in a dialog that closes on its own.
     */
    private void showPointsDialog(String points) {
        PointsDialog.Builder builder = new PointsDialog.Builder(this);
        builder.setMessage("八门豆+" + points);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets only the dialog's own layout show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is sized from the display. On a 1080×1920 display it becomes 810 wide and
        // 1344 high.
        lp.height = (int) ((double) display.getHeight() * 0.7D);
        lp.width = (int) ((double) display.getWidth() * 0.75D);
        window.setAttributes(lp);
        dialog.show();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000L);
    }

    /**
     * Writes the label and then colours the number with the numbercolor style.
     */
    public void showDouziCount(String douzi) {
        int num = douzi.toCharArray().length;
        this.douziText.setText("我的八门豆:  " + douzi);
        SpannableString option = new SpannableString(this.douziText.getText().toString().trim());
        TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.numbercolor);
        // The prefix holds 6 characters plus two spaces, 8 in all. For douzi "120" (num 3) the
        // text is 11 characters long, and the span runs from 7 to 11, covering the second space
        // and the digits. The flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
        option.setSpan(span, 7, num + 8, 33);
        this.douziText.setText(option, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.id_iv_activity_welfareCenter_goBack, R.id.welfare_sign, R.id.welfare_sign_over, R.id.welfare_goShare, R.id.gotoRecordList, R.id.welfare_godown, R.id.welfare_gosmall})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The back icon does the same as onBackPressed: it returns 3001 with the signed flag
            // and closes the screen.
            case R.id.id_iv_activity_welfareCenter_goBack:
                intent = new Intent();
                intent.putExtra("qiandao", this.signed);
                this.setResult(3001, intent);
                this.finish();
                break;
            case R.id.welfare_gosmall:
                //去商城
                TCAgent.onEvent(this, "管理-福利中心", "去商城兑换");
                // Started for a result, so a mall screen that returns 3002 makes onActivityResult
                // reload the point balance.
                intent = new Intent(this, SyvimexMallActivity.class);
                intent.putExtra("title", this.resources.getString(R.string.syvimex_mall));
                intent.putExtra("webUrl", UserCenterConstants.MALL_URL);
                this.startActivityForResult(intent, 0);
                break;
            case R.id.welfare_sign:
                TCAgent.onEvent(this, "管理-福利中心", "去签到");
                intent = new Intent(this, SignsActivity.class);
                intent.putExtra("up", this.upText);
                intent.putExtra("down", this.downText);
                this.startActivity(intent);
                break;
            // Opens the same sign screen as the sign button, with the same extras, but logs no
            // analytics event.
            case R.id.welfare_sign_over:
                intent = new Intent(this, SignsActivity.class);
                intent.putExtra("up", this.upText);
                intent.putExtra("down", this.downText);
                this.startActivity(intent);
                break;
            case R.id.welfare_goShare:
                intent = new Intent(this, SharingApplicationActivity.class);
                intent.putExtra("sign", "delete");
                this.startActivity(intent);
                break;
            case R.id.gotoRecordList:
                TCAgent.onEvent(this, "管理-福利中心", "领取记录");
                this.startActivity(new Intent(this, ReceiveRecordActivity.class));
                break;
            case R.id.welfare_godown:
                TCAgent.onEvent(this, "管理-福利中心", "去下载");
                Intent intent1 = new Intent();
                // Returns the stored home tab index as "chooseIndex" with result 3001. A stored
                // value of -1 is sent as 0.
                int index = SharedPreferencesUtil.getInt("homeFragmentIndex");
                intent1.putExtra("chooseIndex", index != -1 ? index : 0);
                this.setResult(3001, intent1);
                this.finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3002 triggers the reload. The request code and the data are not read.
        if (resultCode == 3002) {
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            this.presenter.getSyvimexPeas(userSession.id);
        }

    }

    @Override
    public void onBackPressed() {
        // Returns the same result as the back icon instead of using the default back handling.
        Intent intent = new Intent();
        intent.putExtra("qiandao", this.signed);
        this.setResult(3001, intent);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown, so replies arriving later are not
        // delivered to a destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDoTaskResult(DoTask event) {
        LogUtil.debug("points + " + event.getPoints());
        LogUtil.debug("userPoints + " + event.getUserPoints());
        int position = event.getPosition();
        // Integer.parseInt throws NumberFormatException if the user point string is not a plain
        // integer. The steps after it are then skipped.
        SystemUserCache.Companion.setPoints(Integer.parseInt(event.getUserPoints()));
        SystemUserCache.Companion.setNotReceivedRecordNum(event.getNotReceivedRecordNum());
        // The position is the one given to doTask. If the list changed between the tap and the
        // reply, a different row or an out-of-range index is hit.
        this.giftList.remove(position);
        if(this.giftList.size() == 0) {
            // Removing the last row reveals the go-download block in place of the empty list.
            this.welfareGodownLLT.setVisibility(View.VISIBLE);
        }

        this.giftAdapter.setList(this.giftList);
        this.showDouziCount(event.getUserPoints());
        if(this.giftList.size() <= 0) {
            this.welfareGodownLLT.setVisibility(View.VISIBLE);
        }

        this.showPointsDialog(event.getPoints());
    }

    @Override
    public void onUnclaimedPeasLoaded(ModePageUnclaimedPeasInfo modePageUnclaimedPeasInfo) {
        if(modePageUnclaimedPeasInfo.isRequestSuccess()) {
            List<UnclaimedPeasInfo> temp = modePageUnclaimedPeasInfo.getContent();
            if(this.completeGift != null) {
                this.completeGift.setVisibility(View.VISIBLE);
            }

            // The page is appended first. The page-1 branch below then clears the list and adds
            // the page again.
            this.giftList.addAll(temp);
            // The last-page branch is checked before the page-1 branch. With pageIndex 1 and a
            // page count of 1, this branch runs and the rows stay appended to what was already in
            // the list.
            if(this.pageIndex == modePageUnclaimedPeasInfo.getPages()) {
                if(this.completeGift != null) {
                    this.completeGift.setLoadingMoreEnabled(false);
                    this.completeGift.resetLoadState();
                }

                // The end-of-list footer is added only when at least six rows are shown.
                if(this.giftList.size() >= 6) {
                    View footView = View.inflate(this, R.layout.loadover, null);
                    footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if(this.completeGift != null) {
                        this.completeGift.addFootView(footView);
                    }
                }

                if(this.completeGift != null) {
                    this.completeGift.refreshComplete();
                    this.completeGift.loadMoreComplete();
                }
            } else if(this.pageIndex == 1) {
                this.giftList.clear();
                this.giftList.addAll(temp);
                if(this.completeGift != null) {
                    this.completeGift.setLoadingMoreEnabled(true);
                    this.completeGift.refreshComplete();
                    this.completeGift.resetLoadState();
                }
            } else if(this.completeGift != null) {
                this.completeGift.loadMoreComplete();
            }

            // A non-empty list hides the go-download block. An empty list hides the recycler and
            // shows the block.
            if(this.giftList.size() > 0) {
                if(this.welfareGodownLLT != null) {
                    this.welfareGodownLLT.setVisibility(View.GONE);
                }
            } else {
                if(this.completeGift != null) {
                    this.completeGift.setVisibility(View.GONE);
                }
                if(this.welfareGodownLLT != null) {
                    this.welfareGodownLLT.setVisibility(View.VISIBLE);
                }
            }

            this.giftAdapter.setList(this.giftList);
        } else {
            this.welfareGodownLLT.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPeasLoaded(SyvimexPeas syvimexPeas) {
        // Integer.parseInt throws if the point string is not numeric. In that case neither the
        // label nor the event below is updated.
        SystemUserCache.Companion.setPoints(Integer.parseInt(syvimexPeas.getPoints()));
        this.showDouziCount(String.valueOf(syvimexPeas.getPoints()));
        // Posts the shared user cache on the EventBus so subscribers elsewhere can pick up the new
        // balance.
        EventBus.getDefault().post(SystemUserCache.getSystemUserCache());
    }

    @Override
    public void onTasksLoaded(TasksInfo info) {
        // Only the "download" and "biuShare" entries are used. Others, including "sign", are
        // ignored here.
        for(int i = 0; i < info.getContent().size(); ++i) {
            Check check = info.getContent().get(i);
            if(check.getTaskCode().equals("download")) {
                SystemUserCache.Companion.setNotReceivedRecordNum(check.getNotReceivedRecordNum());
                SystemUserCache.Companion.setUpLimit(check.getUpLimit());
                SystemUserCache.Companion.setExperienceTime(check.getExperienceTime());
                SystemUserCache.Companion.setUserTaskTimes(check.getUserTaskTimes());
                // With userTaskTimes 2 and upLimit 5, the label reads "下载体验领豆(2/5)" and the 2 is
                // in the #00b6ec colour.
                this.welfareDownloadpoints.setText(Html.fromHtml("下载体验领豆(<font color=#00b6ec>" + check.getUserTaskTimes() + "</font>/" + check.getUpLimit() + ")"));
            } else if(check.getTaskCode().equals("biuShare")) {
                SystemUserCache.Companion.setUserShareTimes(check.getUserShareTimes());
                this.welfareShareApply.setText(Html.fromHtml("biu分享(<font color=#00b6ec>" + check.getUserShareTimes() + "</font>/" + check.getUpLimit() + ")"));
                // The share button counts as finished at three or more shares, a fixed number that
                // is not taken from upLimit. Finished means its click is turned off and its
                // colours are swapped.
                if(check.getUserShareTimes() >= 3) {
                    this.welfareGoShare.setText("已完成");
                    this.welfareGoShare.setClickable(false);
                    this.welfareGoShare.setBackgroundResource(R.drawable.bm_selector_button_blue);
                    this.welfareGoShare.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    this.welfareGoShare.setBackgroundResource(R.drawable.qiandaopop_shap);
                    this.welfareGoShare.setTextColor(Color.parseColor("#00b6ec"));
                }
            }
        }

    }

}
