package com.torvenix.gamevideo.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 短视频收益列表的契约接口
 */
public class GVShortVideoReturnContract {

    public interface View {
        void showProfitList(GVShortVideoReturnBean returnBean);
    }

    public interface Presenter {
        void loadProfitList(Context context, String pageStart);
    }

    public interface Model {
        Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> params);
    }
}
