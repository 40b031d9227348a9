/*
 * Wish form screen: the user enters a game name, a description and a contact, and the action bar's
 * right title submits them through a VowPresenter. The presenter answers through onVowResult,
 * which on success saves the contact for the current user and closes the screen. A contact stored
 * earlier for the user is filled in when the form opens.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.utils.ContactStore;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.mvp.contract.VowContract;
import com.torvenix.pellanix.mvp.presenter.VowPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BmVowActivity extends SyvimexActivity implements VowContract.View {
    @BindView(R.id.id_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.et_game_name)
    EditText etGameName;
    @BindView(R.id.et_description_content)
    EditText etDescriptionContent;
    @BindView(R.id.et_vow_phone)
    EditText etVowPhone;

    private VowPresenter presenter;
    private String contact;//联系方式
    private ContactStore contactStore;
    //匹配表情符号
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    @Override
    public void initView() {
        // The submit subscription is made before the presenter exists; no click can be delivered
        // until initView has returned.
        initSwipePanel();
        initPresenter();
    }

    @SuppressLint("CheckResult")
    private void initSwipePanel() {
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.setTitle(R.string.vow, "#fafafa");
        actionBar.getBackBtn().setOnClickListener(this::onBackClick);

        actionBar.setRightTitle(com.torvenix.forum.R.string.submit, "#fafafa");
        contactStore = new ContactStore(this, "contact");

        // throttleFirst lets one submit through every 3 seconds, so fast taps do not send
        // duplicate wishes.
        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> onSubmitClick(o));

        // A stored value of "-1" is treated as no contact, and the field is left empty.
        if (!TextUtils.equals("-1", contactStore.getContact((int) UserManager.getUserInfo().userId))) {
            etVowPhone.setText(contactStore.getContact((int) UserManager.getUserInfo().userId));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Every space is stripped from the name and description, not only at the ends, so "Game Name"
     * is sent as "GameName"; the contact is sent as typed and is not checked for emoji. An emoji
     * in either of the first two fields rejects the form before the empty-name check runs.
     */
    private void onSubmitClick(Object o) throws Exception {
        String gameName = etGameName.getText().toString().replace(" ", "");
        String descriptionContent = etDescriptionContent.getText().toString().replace(" ", "");
        // Kept in a field so that onVowResult saves the same contact that was submitted.
        contact = etVowPhone.getText().toString();

        Matcher emojiMatcher = emojiPattern.matcher(gameName);
        Matcher emojiMatcher2 = emojiPattern.matcher(descriptionContent);

        if (!emojiMatcher.find()&&!emojiMatcher2.find()) {
            if (TextUtils.isEmpty(gameName)) {
                ToastUtils.show(this, "游戏名不能为空");
                return;
            }
            // The form fields are added to the shared request map that PublicParams returns.
            Map<String, Object> params = PublicParams.getPublicParams(this);
            params.put("title", gameName);
            params.put("content", descriptionContent);
            params.put("contact", contact);
            presenter.submitVow(params);

        }else{
            ToastUtils.show(this, R.string.not_support_emoji);
        }

    }

    private void initPresenter() {
        presenter = new VowPresenter(this);
    }

    /**
     * A status of 1 means success. Any other status shows the server message and keeps the form
     * open, and a null result is ignored. The contact is saved only when it is non-empty, so a
     * blank field never overwrites one that is already stored.
     */
    @Override
    public void onVowResult(DataObject DataObject) {
        if (DataObject != null && DataObject.getStatus() == 1) {
            if (!TextUtils.isEmpty(contact)) {
                contactStore.saveContact(String.valueOf(UserManager.getUserInfo().userId), contact);
            }
            ToastUtils.show(this, "小八已收到您的许愿，游戏上架后将通知你");
            finish();
        } else if (DataObject != null) {
            ToastUtils.show(this, DataObject.getMsg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_vow_activity;
    }

}
