/*
 * Activity that receives WeChat SDK callbacks for login and share requests and turns them into
 * EventBus events and toasts. onCreate makes the window fullscreen and creates the IWXAPI from an
 * app id resource. onNewIntent hands each new intent to that API, which calls back onResp. onResp
 * branches on the error code and then on the request type, posts at most one event, and finishes
 * the activity in every case.
 */
package com.torvenix.pellanix.fengwan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.eventbus.WXLoginEvent;
import com.torvenix.pellanix.basecommons.eventbus.WXShareEvent;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this callback screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The id comes from the wx_share_appid string resource; the third argument asks the SDK to
        // check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // intent that first started the activity.
        setIntent(intent);
        // Passes this activity as the handler, so the SDK reports results through onReq and
        // onResp.
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int type;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://The result of the execution of the request is normal. For example, the user agrees for sharing, and so on.
                type = baseResp.getType();
                // 微信登录
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // Both stay null if the cast fails; finish is then requested, but the method
                    // carries on to the checks below.
                    String code = null;
                    String state = null;
                    try {
                        code = ((SendAuth.Resp) baseResp).code;
                        state = ((SendAuth.Resp) baseResp).state;
                    } catch (Exception e) {
                        finish();
                    }
                    // A state equal to "none" selects WXLoginEvent: it carries the code when one
                    // is present, and otherwise the no-argument form is posted. Any other state
                    // posts a WxRespEvent carrying the whole SendAuth.Resp.
                    if (!TextUtils.isEmpty(state) && state.equals("none")) {
                        if (!TextUtils.isEmpty(code)) {
                            EventBus.getDefault().post(new WXLoginEvent(code));
                        } else {
                            EventBus.getDefault().post(new WXLoginEvent());
                        }
                    } else {
                        EventBus.getDefault().post(new WxRespEvent("登录成功", (SendAuth.Resp) baseResp));
                    }
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    // 微信分享
                    EventBus.getDefault().post(new WXShareEvent());
                    // A successful share posts WXShareEvent before this toast is shown.
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                }
                break;
            // Common errors and unsupported requests post nothing; the activity still finishes
            // below.
            case BaseResp.ErrCode.ERR_COMM://The common error.
                break;
            // A denied login posts the no-argument WXLoginEvent, the same event posted for a
            // cancelled login and for a success that has no code.
            case BaseResp.ErrCode.ERR_AUTH_DENIED://The authorization/sharing for users fails.
                type = baseResp.getType();
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new WXLoginEvent());
                    //登录被拒绝
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT://It indicates that the client does not support this function or it fails for the version.
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://The user cancelled.
                type = baseResp.getType();
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    //取消登录
                    EventBus.getDefault().post(new WXLoginEvent());
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                }
                break;
        }

        // Runs for every error code, including any that no case matches, so the activity closes
        // after each response.
        finish();
    }

}
