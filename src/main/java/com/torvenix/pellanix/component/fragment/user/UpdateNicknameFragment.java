/*
 * Screen for changing the user's nickname inside UpdateUserInfoActivity. initView limits and
 * cleans the input and wires the host's action bar, whose right-hand title calls submitNickname.
 * submitNickname validates the text, sends it through CommonClient and shows a progress dialog.
 * The reply comes back later as a SimpleSysUserEvent in onResponse, which closes the dialog and,
 * on success, stores the value held in the shared nickname field and finishes the activity.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenix.pellanix.account.UserManager;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.InputLengthFilter;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息-修改昵称
 */
public class UpdateNicknameFragment extends InjectFragment {

    private SyvimexActionBar actionBar;
    /**
     * Set by submitNickname and read again in onResponse, so the value saved on success is the one
     * that was submitted, not whatever the field holds when the reply arrives.
     */
    private String nickname;

    @BindView(R.id.id_et_fragment_updateNickname_inputNickname)
    TextInputEditText inputNicknameEt;
    @BindView(R.id.id_tv_fragment_updateNickname_showNicknameErr)
    TextView showNicknameErrTv;
    @Inject
    CommonClient commonClient;

    /**
     * 匹配表情符号
     */
    Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public static UpdateNicknameFragment newInstance() {
        Bundle args = new Bundle();
        UpdateNicknameFragment fragment = new UpdateNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_nickname;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Length is limited through InputLengthFilter with a limit of 30; how characters are
        // counted is left to that filter.
        inputNicknameEt.setFilters(new InputFilter[] { new InputLengthFilter(30) });
        inputNicknameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                // Hides the previous error as soon as the text is about to change, so a message
                // for old text does not stay beside new input.
                showNicknameErrTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                // 去掉输入中的空格
                if (charSequence.toString().contains( " ")) {
                    String[] str = charSequence.toString().split(" ");
                    String str1 = "";
                    for (int j = 0; j < str.length; j++) {
                        str1 += str[j];
                    }
                    inputNicknameEt.setText(str1);
                    inputNicknameEt.setSelection(i);
                }
            }
        });
        // The action bar belongs to the host; with any other host nothing here is wired, so the
        // save title and therefore submitNickname are not reached from this screen.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitle(R.string.update_nickname, "#fafafa");
            actionBar.setRightTitle(R.string.save, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitNickname();
                }
            });
        }
    }

    /**
     * 提交昵称
     */
    private void submitNickname() {
        nickname = inputNicknameEt.getText().toString();
        // Checks run in order: empty text shows the inline error, then any emojiPattern match
        // shows a toast; only text that passes both is sent.
        if (TextUtils.isEmpty(nickname)) {
            showNicknameErrTv.setText(R.string.empty_nickname);
            showNicknameErrTv.setVisibility(View.VISIBLE);
        } else {
            if (emojiPattern.matcher(nickname).find()) {
                ToastUtils.show(activity, R.string.not_support_emoji);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("nikeName", nickname);
                UserManager userManager = UserManager.getInstance();
                // This call only starts the request; the outcome arrives in onResponse, which
                // dismisses the dialog shown next.
                commonClient.updateUserInfo(userManager.sessionKey, userManager.userId, userManager.token, params);
                showProgressDialog(context.getString(com.chad.library.R.string.loading));
            }
        }
    }

    @Subscribe
    public void onResponse(SimpleSysUserEvent simpleSysUserEvent) {
        // The dialog is closed for every status, including values the switch ignores.
        dismissProgressDialog();
        switch (simpleSysUserEvent.status) {
            // Statuses -1 and 2 both show the generic network error; 0 shows the message carried
            // in the event.
            case -1:
            case 2:
                ToastUtils.show(activity, R.string.network_err);
                break;
            case 0:
                ToastUtils.show(activity, simpleSysUserEvent.msg);
                LogUtils.log("test_user", "event " + simpleSysUserEvent.msg);
                break;
            case 1:
                ToastUtils.show(activity, R.string.update_nickname_success);
                // Success stores the submitted nickname, tells other screens through
                // ActivityRouter that user info changed, then closes the host activity.
                UserManager.setNickname(nickname);
                ActivityRouter.notifyUserInfoChanged(getActivity());
                activity.finish();
                break;
            default:
                break;
        }
    }
}
