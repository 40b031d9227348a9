package com.melvoto.http;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.accounttransaction.bean.InitParametersBean;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.CommonSwitchContent;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 账号交易旧接口（BmAccountTransactionService）的入口：getInstance() 取用；每次调用都按当前域名取服务。
 */
public class BmAccountTransactionModule {

    private static volatile BmAccountTransactionModule INSTANCE;

    public static BmAccountTransactionModule getInstance() {
        if (INSTANCE == null) {
            synchronized (BmAccountTransactionModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BmAccountTransactionModule();
                }
            }
        }
        return INSTANCE;
    }

    private BmAccountTransactionService service() {
        return ApiDomainRetrofit.Companion.getInstance().getApiService(BmAccountTransactionService.class);
    }

    /** 出售中（sale）或已成交（clinch）的账号列表 */
    public Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String shopType, Map<String, Object> map) {
        return service().getTransactionList(shopType, map);
    }

    /** 按游戏查询夺宝列表 */
    public Flowable<AtDataObject<List<TakeTreasureBean>>> listTreasureByGame(Map<String, Object> map) {
        return service().listTreasureByGame(map);
    }

    /** 未读的夺宝数 */
    public Flowable<AtDataObject<Map<String, Object>>> getUserTreasureUnReadCount(Map<String, Object> map) {
        return service().getUserTreasureUnReadCount(map);
    }

    public Flowable<AtDataObject<CommonSwitchContent>> getVowSwitch(String keys) {
        return service().getVowSwitch(keys);
    }

    /** 交易初始化参数；平台与产品固定为 1 与 4，与列表请求相同 */
    public Flowable<AtDataObject<InitParametersBean>> initParameters(String statisticsNo) {
        return service().initParameters(statisticsNo, 1, 4);
    }
}
