/*
 * Lets the user enter a new username, checks it on the device and sends it to the server. The
 * host's action bar is set up with a back button and a save button; save runs updateUsername.
 * updateUsername either shows an error below the input or calls the client and shows a loading
 * indicator. The server's answer arrives later as a DataObjectEvent in onResponse. On success it
 * updates the cached user and the stored login record, then returns the new name to the calling
 * activity and closes it.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.AppNameUtil;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 更新用户名
 */

public class UpdateUsernameFragment extends InjectFragment {

    @Inject
    CommonClient commonClient;
    @BindView(R.id.id_et_fragment_updateUsername_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_tv_fragment_updateUsername_showTelErr)
    TextView showUsernameErrTv;
    private String username;

    private SyvimexActionBar actionBar;

    /**
     * The arguments bundle is empty, so the fragment reads no start parameters.
     */
    public static UpdateUsernameFragment newInstance() {
        Bundle args = new Bundle();
        UpdateUsernameFragment fragment = new UpdateUsernameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_username;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Any edit to the input hides a shown error, so the message only stays until the user
        // starts correcting the value.
        inputUsernameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                // INVISIBLE keeps the error view's space in the layout, so the form does not shift
                // when the message appears or disappears.
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });

        // The action bar and the save button are only wired up when the host is an
        // UpdateUserInfoActivity; in any other host updateUsername has no trigger here.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitle(R.string.update_username, "#fafafa");
            actionBar.setRightTitle(R.string.save, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateUsername();
                }
            });
        }
    }

    public void updateUsername() {
        // Saved in a field so that onResponse stores the name that was actually sent, even if the
        // input is edited while the request runs.
        username = inputUsernameEt.getText().toString();
        // The empty check comes first, so blank input shows the empty-username message and never
        // reaches the rule check.
        if (TextUtils.isEmpty(username)) {
            showUsernameErrTv.setText(R.string.empty_username);
            showUsernameErrTv.setVisibility(View.VISIBLE);
        } else if (!PhoneUtils.isValidUsername(username)) {
            showUsernameErrTv.setText(R.string.username_rule);
            showUsernameErrTv.setVisibility(View.VISIBLE);
        } else {
            SystemUserCache session = SystemUserCache.getSystemUserCache();
            // The call does not return the result; the outcome arrives later in onResponse, which
            // also dismisses the loading indicator shown next.
            commonClient.updateUserName(session.id, session.token, session.credential, username);
            showLoading(context.getString(com.chad.library.R.string.loading));
        }
    }

    @Subscribe
    public void onResponse(DataObjectEvent event) {
        // The loading indicator is dismissed for every DataObjectEvent delivered here, before its
        // type is checked.
        dismissLoading();
        // Only events of type 7 are handled; other types fall through with no further effect.
        if (event.type == 7) {
            switch (event.status) {
                case 0:
                    // Status 0 shows the message text that the server sent.
                    ToastUtils.show(activity, event.msg);
                    break;
                case 1:
                    ToastUtils.show(activity, R.string.update_username_success);
                    // On success the cached username is replaced and its update flag set to 1,
                    // then the stored login record is rewritten with the new name and the old
                    // password so a later automatic login still works.
                    SystemUserCache.setUsername(username);
                    SystemUserCache.setUpdUsername(1);
                    SimpleUserLocalRecord userLocalRecord = ActivityRouter.getLocalRecord();
                    ActivityRouter.saveLocalRecord(username, userLocalRecord.getPassword(), AppNameUtil.getAppName(activity));
                    ActivityRouter.syncLocalRecord(getActivity());
                    // The new name goes back to the caller under the "updateName" extra, together
                    // with RESULT_OK.
                    Intent data = new Intent();
                    data.putExtra("updateName",username);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                    break;
                // Statuses -1 and 2 both show the network error; any status not listed leaves the
                // screen unchanged.
                case -1:
                case 2:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
            }
        }
    }
}
