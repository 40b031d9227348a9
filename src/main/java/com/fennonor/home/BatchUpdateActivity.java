/*
 * Shows one selected entry from a list of NativeInfo values and lets the user set, lock or unlock
 * the value for the whole list at once. Each request goes through SearchActivity.serviceMessenger
 * and carries the list, the entered value and an action name, with replyTo set to a Messenger
 * wrapping UpdateHandler. Replies with what 1103 carry a JSON result, and its cmd and status
 * fields decide how the page changes. On success the handler moves this list to the front of the
 * shared SearchActivity.resultGroups, replacing a group whose first entry has the same base and
 * offset. The page also sends "update" to HomeActivity.caculateManager on create and "search" on
 * destroy.
 */
package com.fennonor.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvimex.bean.SearchReset;
import com.syvimex.jni.NativeInfo;
import com.syvimex.utils.LogUtil;
import com.syvimex.utils.MToast;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchUpdateActivity extends ModifierActivity implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;
    private ImageView historyButton;
    private TextView hintText;
    private TextView lockButton;
    private TextView updateButton;
    private TextView cancelButton;
    private TextView batchButton;
    private EditText valueEdit;
    private LinearLayout helperLayout;
    private LinearLayout contentLayout;
    private TextView topHintText;
    /**
     * List taken from the launching intent; after a successful reply its element 0 is replaced
     * with selectedInfo and the list itself is stored in resultGroups.
     */
    private List<NativeInfo> nativeInfos;
    /**
     * Set by the launcher and changed to "history" by initViews when the entry is already in
     * resultGroups; after a successful modify reply, only "search" keeps the page open.
     */
    private String type;
    /**
     * Entry whose base and offset identify the group; in history mode it is the object stored in
     * resultGroups, so its value and lock state are the ones shown.
     */
    private NativeInfo selectedInfo;
    /**
     * Reply target attached to every request, so the service's answers come back to UpdateHandler
     * on this thread.
     */
    private Messenger replyMessenger = new Messenger(new UpdateHandler(this));
    /**
     * True while the help layout replaces the content; the back button then restores the content
     * instead of finishing.
     */
    private boolean inHistoryMode;

    /**
     * The list is cast to Serializable for the bundle, so callers must pass a Serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void launch(Context context, List<NativeInfo> infos, String type) {
        Intent intent = new Intent(context, BatchUpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeInfos", (Serializable) infos);
        bundle.putString("type", type);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Uses request code 1002; this page reports result code 1001 on cancel and after a successful
     * lock.
     */
    public static void launchForResult(Activity activity, List<NativeInfo> infos, String type) {
        Intent intent = new Intent(activity, BatchUpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeInfos", (Serializable) infos);
        bundle.putString("type", type);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Static and holding only a weak reference, so queued replies do not keep a finished activity
     * alive; replies arriving after the activity is collected are dropped.
     */
    private static class UpdateHandler extends Handler{

        WeakReference<BatchUpdateActivity> activityRef;

        public UpdateHandler(BatchUpdateActivity activity){
            this.activityRef = new WeakReference<BatchUpdateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            BatchUpdateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what){
                //批量修改返回
                case 1103:
                    // An empty or missing result is replaced by a failure JSON whose cmd "modify"
                    // matches no case below, so it falls to default and shows nothing.
                    String result = msg.getData().getString("result", "");
                    LogUtil.i("收到修改结果 " + result);
                    if (TextUtils.isEmpty(result)) {
                        result = "{\"cmd\":\"modify\", \"data\":\"empty\", \"msg\": \"faild\", \"status\":-1}";
                    }

                    try {
                        // getString and getInt throw JSONException when a field is missing or has
                        // the wrong type; the catch below only prints it, so a malformed reply
                        // leaves the page unchanged.
                        JSONObject jsonObject = new JSONObject(result);
                        String cmd = jsonObject.getString("cmd");
                        int status = jsonObject.getInt("status");
                        LogUtil.i("handleMessage: cmd:" + cmd + " status:" + status);
                        switch (cmd) {
                            case "modifyall":
                                if (status == 0) {
                                    MToast.show(activity, activity.getString(com.torvenix.virtual.R.string.batchupdatesuccess));
                                    EventBus.getDefault().post(new SearchReset());
                                    // Compares only the first entry of each group, and at most one
                                    // group is removed; the break right after remove stops the
                                    // iteration before the modified list is read again, which
                                    // would throw ConcurrentModificationException.
                                    for (List<NativeInfo> infos : SearchActivity.resultGroups) {
                                        NativeInfo info = infos.get(0);
                                        if (info.getBase() == activity.selectedInfo.getBase() && info.getOffset() == activity.selectedInfo.getOffset()) {
                                            LogUtil.i("handleMessage: remove " + SearchActivity.resultGroups.size());
                                            SearchActivity.resultGroups.remove(infos);
                                            break;
                                        }
                                    }
                                    // Reinserting at index 0 places the most recently changed
                                    // group first in the shared results.
                                    activity.nativeInfos.set(0, activity.selectedInfo);
                                    SearchActivity.resultGroups.add(0, activity.nativeInfos);

                                    // Coming from search, value editing is hidden and the update
                                    // button is relabeled with the lock text, so its next tap
                                    // takes the lockAll branch in onClick.
                                    if (activity.type.equals("search")) {
                                        activity.valueEdit.setVisibility(View.GONE);
                                        activity.batchButton.setVisibility(View.GONE);
                                        activity.updateButton.setText(activity.getString(com.torvenix.virtual.R.string.batchlock));
                                        activity.hintText.setText(activity.getString(com.torvenix.virtual.R.string.batchupdatehint));
                                    } else {
                                        activity.closeActivity();
                                    }
                                } else {
                                    MToast.show(activity, activity.getString(com.torvenix.virtual.R.string.batchupdatefail));
                                }
                                break;
                            case "lockall":
                                if (status == 0) {
                                    activity.lockButton.setText(activity.getString(com.torvenix.virtual.R.string.batchunlock));
                                    // TYPE_NULL stops the keyboard from editing the locked value.
                                    activity.valueEdit.setInputType(InputType.TYPE_NULL);
                                    MToast.show(activity, activity.getString(com.torvenix.virtual.R.string.batchlocksuccess));
                                    activity.selectedInfo.setIsLock(true);
                                    for (List<NativeInfo> infos : SearchActivity.resultGroups) {
                                        NativeInfo info = infos.get(0);
                                        if (info.getBase() == activity.selectedInfo.getBase() && info.getOffset() == activity.selectedInfo.getOffset()) {
                                            LogUtil.i("handleMessage: remove " + SearchActivity.resultGroups.size());
                                            SearchActivity.resultGroups.remove(infos);
                                            break;
                                        }
                                    }
                                    activity.nativeInfos.set(0, activity.selectedInfo);
                                    SearchActivity.resultGroups.add(0, activity.nativeInfos);
                                    // The result must be set before finishing so the caller's
                                    // onActivityResult sees 1001.
                                    activity.setResult(1001);
                                    activity.closeActivity();
                                } else {
                                    MToast.show(activity, activity.getString(com.torvenix.virtual.R.string.batchlockfail));
                                }
                                break;
                            case "unlockall":
                                if (status == 0) {
                                    activity.lockButton.setText(activity.getString(com.torvenix.virtual.R.string.batchlock));
                                    // Restores the numeric decimal input that was disabled while
                                    // locked.
                                    activity.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    MToast.show(activity, activity.getString(com.torvenix.virtual.R.string.batchunlockallsuccess));
                                    activity.selectedInfo.setIsLock(false);
                                    for (List<NativeInfo> infos : SearchActivity.resultGroups) {
                                        NativeInfo info = infos.get(0);
                                        if (info.getBase() == activity.selectedInfo.getBase() && info.getOffset() == activity.selectedInfo.getOffset()) {
                                            LogUtil.i("handleMessage: remove " + SearchActivity.resultGroups.size());
                                            SearchActivity.resultGroups.remove(infos);
                                            break;
                                        }
                                    }
                                    activity.nativeInfos.set(0, activity.selectedInfo);
                                    SearchActivity.resultGroups.add(0, activity.nativeInfos);
                                } else {
                                    MToast.show(activity, activity.getString(com.torvenix.virtual.R.string.batchunlockallfail));
                                }
                                break;
                            default:
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // let touches outside the window pass through and report them as ACTION_OUTSIDE
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        setContentView(R.layout.activity_batchupdate);

        // The static manager may not exist yet, so the message is only sent when it does.
        if (null != HomeActivity.caculateManager) {
            HomeActivity.caculateManager.setMsg("update");
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking; each onResume is paired with the TCAgent.onPause call in onPause.
        TCAgent.onResume(this, "进入"+ getPageName(), "进入"+ getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    public String getPageName() {
        return "批量修改页";
    }

    private void initViews() {
        backButton = findViewById(R.id.header_back);
        titleText = findViewById(R.id.header_textView);
        rightText = findViewById(R.id.header_rightText);
        historyButton = findViewById(R.id.header_history);
        lockButton = findViewById(R.id.batchupdate_lock);
        hintText = findViewById(R.id.batchupdate_hint);
        topHintText = findViewById(R.id.batchudpate_hint);
        // Html.fromHtml turns the font tags into colored spans, giving a grey first part and an
        // orange second part in a single TextView.
        topHintText.setText(Html.fromHtml("<font color='#808080'>1." + getString(com.torvenix.virtual.R.string.udpatehint1) + "</font>"
        + "<font color='#FF6600'>" + getString(com.torvenix.virtual.R.string.udpatehint2) + "</font>"));
        hintText.setText(Html.fromHtml("<font color='#00b6ec'>" + getString(com.torvenix.virtual.R.string.udpatehint3) + "</font>"
        + "<font color='#FF6600'> " + getString(com.torvenix.virtual.R.string.udpatehint4) + "</font>"
        + "<font color='#00b6ec'>" + getString(com.torvenix.virtual.R.string.udpatehint5) + "</font>"));
        valueEdit = findViewById(R.id.batchupdate_value);
        batchButton = findViewById(R.id.batchupdate_batch);
        // The Done action hides the keyboard and consumes the event; any other action returns
        // false so the default handling still runs.
        valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    InputMethodManager imm =(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    flag = true;
                }
                return flag;
            }
        });
        updateButton = findViewById(R.id.batchupdate_update);
        cancelButton = findViewById(R.id.batchupdate_cancel);
        helperLayout = findViewById(R.id.batchupdate_helperllt);
        contentLayout = findViewById(R.id.batchupdate_content);
        backButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        valueEdit.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        historyButton.setImageResource(com.torvenix.virtual.R.drawable.bangzhu);
        rightText.setVisibility(View.GONE);
        historyButton.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        nativeInfos = (List<NativeInfo>) bundle.getSerializable("nativeInfos");
        // selectedInfo starts as the list's first entry and is replaced below if the same address
        // is found in the history.
        if (nativeInfos != null && nativeInfos.size() > 0) {
            LogUtil.i("bindView: infos size " + nativeInfos.size());
            selectedInfo = nativeInfos.get(0);
        }

        // an address already in the history switches the page to history mode
        for (List<NativeInfo> infos : SearchActivity.resultGroups) {
            for (NativeInfo info : infos) {
                // Checks every entry of every group, not just the first; on several matches the
                // last one wins and its value and lock state fill the form.
                if (selectedInfo.getBase() == info.getBase() && selectedInfo.getOffset() == info.getOffset()) {
                    selectedInfo = info;
                    type = "history";
                    lockButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    valueEdit.setText(selectedInfo.getValue());
                    updateButton.setText(getString(com.torvenix.virtual.R.string.batchupdate));
                    updateButton.setTextColor(getResources().getColor(com.torvenix.virtual.R.color.a69afd1));
                    // onClick chooses between lockAll and unlockAll by comparing this label's
                    // text, so the label doubles as the lock state.
                    lockButton.setText(selectedInfo.getIsLock() ? com.torvenix.virtual.R.string.batchunlock : com.torvenix.virtual.R.string.batchlock);
                    if (selectedInfo.getIsLock()) {
                        valueEdit.setInputType(InputType.TYPE_NULL);
                    }
                }
            }
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Tells the service the page has left update mode, mirroring the "update" message sent in
        // onCreate.
        super.onDestroy();
        if (null != HomeActivity.caculateManager) {
            HomeActivity.caculateManager.setMsg("search");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives because of FLAG_WATCH_OUTSIDE_TOUCH; the whole task goes to the
        // background instead of finishing, and the touch counts as handled.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            moveTaskToBack(true);
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Read once before the switch, so every branch uses the text as it was at the moment of
        // the click.
        String value = valueEdit.getText().toString();
        switch (view.getId()) {
            case R.id.header_history:
                TCAgent.onEvent(this, getPageName(), "历史记录按钮被点击");
                historyButton.setVisibility(View.INVISIBLE);
                inHistoryMode = true;
                helperLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                break;
            case R.id.batchupdate_value:
                // Locked values only produce a toast here; the TYPE_NULL input type is what
                // actually blocks editing.
                if (selectedInfo.getIsLock()) {
                    MToast.show(BatchUpdateActivity.this, getString(com.torvenix.virtual.R.string.batchvalueislock));
                }
                break;
            case R.id.header_back:
                TCAgent.onEvent(this, getPageName(), "返回按钮被点击");
                if (inHistoryMode) {
                    inHistoryMode = false;
                    helperLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    historyButton.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.batchupdate_cancel:
                TCAgent.onEvent(this, getPageName(), "取消按钮被点击");
                setResult(1001);
                finish();
                break;
            case R.id.batchupdate_lock:
                // The label is compared with the current localized string, so the action depends
                // on the text set by initViews or the reply handler.
                if (lockButton.getText().toString().equals(getString(com.torvenix.virtual.R.string.batchlock))) {
                    TCAgent.onEvent(this, getPageName(), "批量锁定按钮被点击");
                    sendBatchRequest(value, "lockAll");
                } else {
                    TCAgent.onEvent(this, getPageName(), "批量解锁按钮被点击");
                    sendBatchRequest(value, "unlockAll");
                }
                break;
            case R.id.batchupdate_update:
                // The update button's label selects one of three actions: update in history mode,
                // or lock and unlock after a search-mode update has relabeled it.
                if (updateButton.getText().equals(getString(com.torvenix.virtual.R.string.batchupdate))) {
                    TCAgent.onEvent(this, getPageName(), "批量修改页修改按钮被点击");
                    if (selectedInfo.getIsLock()) {
                        MToast.show(BatchUpdateActivity.this, getString(com.torvenix.virtual.R.string.batchvalueislock));
                    } else if (TextUtils.isEmpty(value)) {
                        MToast.show(this, getString(com.torvenix.virtual.R.string.valuedontnull));
                    } else {
                        // The local entry takes the new value before the request is sent, so it
                        // keeps that value even if the service later reports failure.
                        selectedInfo.setValue(value);
                        sendBatchRequest(value, "updateAll");
                    }
                } else if (updateButton.getText().toString().equals(getString(com.torvenix.virtual.R.string.batchlock))) {
                    TCAgent.onEvent(this, getPageName(), "批量锁定按钮被点击");
                    sendBatchRequest(value, "lockAll");
                } else if (updateButton.getText().toString().equals(getString(com.torvenix.virtual.R.string.batchunlock))) {
                    TCAgent.onEvent(this, getPageName(), "批量修改页批量解锁按钮被点击");
                    sendBatchRequest(value, "unlockAll");
                }
                break;
        }
    }

    /**
     * Sends what 5001 with the whole list; the type parameter is the action name and hides the
     * field of the same name. Nothing is sent while serviceMessenger is null, and a
     * RemoteException is only printed, so the user gets no reply in either case.
     */
    private void sendBatchRequest(String value, String type) {
        LogUtil.i("batchNative: ");
        Message msg = Message.obtain(null, 5001);
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeInfos", (Serializable) nativeInfos);
        bundle.putString("updateValue", value);
        bundle.putString("type", type);
        msg.setData(bundle);
        msg.replyTo = replyMessenger;
        if (null != SearchActivity.serviceMessenger) {
            try {
                SearchActivity.serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
