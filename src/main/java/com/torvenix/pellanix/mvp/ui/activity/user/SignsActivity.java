/*
 * Runs the daily sign-in screen. initView finds the "sign" entry in the shared
 * BmHomeFragment.tasksInfo list, shows its streak count as digit images and the "down" extra as
 * today's points, and locks the button if that entry is already done. A button tap sends a "sign"
 * task through the presenter. onTaskResult then writes the reply into the shared list entry and
 * into SystemUserCache, and applySignResult redraws the label, the button and the digits. initView
 * registers with EventBus and onDestroy unregisters, so checks() can swap in a newer task list
 * while the screen is open.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.mvp.contract.SignsContract;
import com.torvenix.pellanix.mvp.presenter.SignsPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * onTaskResult is this class's side of SignsContract.SignsView.
 */
public class SignsActivity extends SyvimexActivity implements SignsContract.SignsView {

    @BindView(R.id.number1)
    ImageView number1;
    @BindView(R.id.number2)
    ImageView number2;
    @BindView(R.id.number3)
    ImageView number3;
    @BindView(R.id.number4)
    ImageView number4;
    @BindView(R.id.todayget_dou)
    TextView todaygetDou;
    @BindView(R.id.sign_title)
    SyvimexActionBar signTitle;
    @BindView(R.id.signs_sign)
    Button signBtn;

    /**
     * Built in initView with this activity as its view, so onViewClicked relies on initView having
     * run first.
     */
    private SignsContract.SignsPresenter presenter;

    /**
     * Starts as an empty Check and is replaced by a reference to the matching list entry when one
     * exists, so later setters on it also change that shared entry.
     */
    Check signCheck = new Check();


    @Override
    public void initView() {

        // Paired with the unregister in onDestroy; while registered, checks() receives posted
        // TasksInfo objects.
        EventBus.getDefault().register(this);

        presenter = new SignsPresenterImpl(this);

        // The loop has no break, so if several entries carry the code "sign", the last one wins.
        for (int i = 0; i < BmHomeFragment.tasksInfo.getContent().size(); i++) {
            Check bean = BmHomeFragment.tasksInfo.getContent().get(i);
            if (bean.getTaskCode().equals("sign")) {
                signCheck = bean;
            }
        }


        Intent intent = getIntent();
        intent.getStringExtra("up");
        // Shown as the points label at once, but the done branch below overwrites it.
        String doudou = intent.getStringExtra("down");

        // showSignDays calls toCharArray, so a missing streak is turned into "0" first. When an
        // entry was matched, this also writes "0" into the shared list.
        if (signCheck.getContinuedSign() == null) {
            signCheck.setContinuedSign("0");
        }

        showSignDays(signCheck.getContinuedSign());
        todaygetDou.setText(doudou);

        signTitle.setMiddleTitle(getString(R.string.sign), R.color.white);
        signTitle.setBackBtnResource(com.torvenix.virtual.R.drawable.back);
        signTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // TextUtils.equals accepts a null task code and returns false, so a Check with no code
        // skips the done-state handling.
        if (TextUtils.equals(signCheck.getTaskCode(), "sign")) {
            // Only 1 changes anything; any other value leaves the "down" text and a clickable
            // button.
            switch (signCheck.getIsDone()) {
                case 1: // 已完成
                    // Replaces the "down" text with the cached sign points, passed through the
                    // todaygetpoints format string.
                    todaygetDou.setText(String.format(getString(R.string.todaygetpoints), SystemUserCache.Companion.getSignPoints()));

                    signBtn.setText(getString(R.string.signover));
                    signBtn.setTextColor(resources.getColor(com.torvenix.virtual.R.color.color_cccccc));
                    // Blocks further taps, so an already-signed user cannot send another "sign"
                    // task.
                    signBtn.setClickable(false);
                    break;
                default:
                    break;
            }
        }

    }


    // Each remaining digit count picks the image slot; the slot count shrinks by one per digit.
    private void showSignDays(String continuedSignNum) {
        // The for loop walks the original array, but the switch reads the shortened array. For
        // "123": '1' goes to number3, '2' to number2, '3' to number1. Each shortened array is cut
        // from the one before it. Values of five or more digits only hit the default branch, so
        // nothing is drawn.
        char[] chars = continuedSignNum.toCharArray();
        for (char c : chars) {
            switch (chars.length) {
                // The one-digit case does not trim, because the digit is the last one. No slot is
                // cleared, so images from an earlier call stay in slots this call does not reach.
                case 1:
                    setDigitImage(c, number1);
                    break;
                case 2:
                    setDigitImage(c, number2);
                    chars = String.valueOf(chars).substring(1, chars.length).toCharArray();
                    break;
                case 3:
                    setDigitImage(c, number3);
                    chars = String.valueOf(chars).substring(1, chars.length).toCharArray();

                    break;
                case 4:
                    setDigitImage(c, number4);
                    chars = String.valueOf(chars).substring(1, chars.length).toCharArray();

                    break;
                default:
                    break;
            }
        }
    }

    private void setDigitImage(char c, ImageView imgview) {
        // Characters other than '0' to '9' fall to default and leave the slot's image unchanged.
        switch (c) {
            case '0':
                imgview.setImageResource(R.drawable.qiandao_zero);
                break;
            case '1':
                imgview.setImageResource(R.drawable.qiandao_one);
                break;
            case '2':
                imgview.setImageResource(R.drawable.qiandao_two);
                break;
            case '3':
                imgview.setImageResource(R.drawable.qiandao_three);
                break;
            case '4':
                imgview.setImageResource(R.drawable.qiandao_four);
                break;
            case '5':
                imgview.setImageResource(R.drawable.qiandao_five);
                break;
            case '6':
                imgview.setImageResource(R.drawable.qiandao_six);
                break;
            case '7':
                imgview.setImageResource(R.drawable.qiandao_seven);
                break;
            case '8':
                imgview.setImageResource(R.drawable.qiandao_eight);
                break;
            case '9':
                imgview.setImageResource(R.drawable.qiandao_nine);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The @BindView ids above must exist in this layout, because the binding class looks each
        // one up as required.
        return R.layout.activity_signs;
    }


    @Subscribe
    public void checks(TasksInfo tasksInfo) {
        // Only the shared list is replaced; signCheck still points at the entry from the old list.
        BmHomeFragment.tasksInfo = tasksInfo;
    }




    @OnClick(R.id.signs_sign)
    public void onViewClicked() {
        // Records an analytics event under a fixed label before the request is sent.
        TCAgent.onEvent(this, "签到页点击签到");
        // The task code "sign" sent here is the value onTaskResult switches on when the reply
        // arrives.
        presenter.doTask(String.valueOf(SystemUserCache.getSystemUserCache().id), "sign");

    }

    @Override
    public void onTaskResult(DoTask doTaskInfo) {
        switch (doTaskInfo.getTaskCode()) {
            case "sign":
                // Unlike initView, this loop stops at the first "sign" entry.
                for (int i = 0; i < BmHomeFragment.tasksInfo.getContent().size(); i++) {

                    if (BmHomeFragment.tasksInfo.getContent().get(i).getTaskCode().equals("sign")) {
                        BmHomeFragment.tasksInfo.getContent().get(i).setIsDone(1);
                        // The same streak string is drawn by showSignDays at the end of
                        // applySignResult.
                        BmHomeFragment.tasksInfo.getContent().get(i).setContinuedSign(doTaskInfo.getContinuedSign());
                        BmHomeFragment.tasksInfo.getContent().get(i).setMsg(doTaskInfo.getMsg());
                        LogUtils.log("sign msg: " + doTaskInfo.getMsg());
                        break;
                    }
                }

                // When signCheck is the shared entry, this also updates the points in the list.
                this.signCheck.setPoints(doTaskInfo.getPoints());
                SystemUserCache.Companion.setNotReceivedRecordNum(doTaskInfo.getNotReceivedRecordNum());
                SystemUserCache.Companion.setTaskUpdated(true);
                // Runs after the shared list and cache are updated, so the UI reflects data that
                // is already stored.
                applySignResult(doTaskInfo);
                break;
            default:
                break;
        }
    }

    private  void applySignResult(DoTask doTaskInfo) {
        try {
            LogUtils.log("SignsActivity" + " points + " + doTaskInfo.getPoints());
            LogUtils.log("SignsActivity" + " userPoints + " + doTaskInfo.getUserPoints());
            // Saved before the parse on the next line, so a failing parse still leaves the new
            // sign points cached.
            SystemUserCache.Companion.setSignPoints(doTaskInfo.getPoints());
            // Integer.parseInt throws NumberFormatException for a value such as "12.5" or null.
            // The catch then skips every UI update below, so the label, the button and the digits
            // stay as they were.
            SystemUserCache.Companion.setPoints(Integer.parseInt(doTaskInfo.getUserPoints()));

            todaygetDou.setText(String.format(getString(R.string.todaygetpoints), doTaskInfo.getPoints()));
            signBtn.setText(getString(R.string.signover));
            signBtn.setTextColor(resources.getColor(com.torvenix.virtual.R.color.color_cccccc));
            signBtn.setClickable(false);

            showSignDays(doTaskInfo.getContinuedSign());
        } catch (NumberFormatException e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on every destroy; leaving the activity registered would let EventBus keep a
        // reference to it and keep delivering events.
        EventBus.getDefault().unregister(this);
    }
}
