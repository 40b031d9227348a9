package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;

import java.util.List;
import java.util.Map;

/**
 * 礼包：礼包列表与领取（界面与请求）。The gift detail page and the detail's gift tab name the same
 * two answers differently (showGift/onGiftsLoaded, onReceiveResult/onCdkResult): each overrides its own.
 */
public interface GiftContract {

    interface GiftView {
        /** The game's gift list; null when the request failed. */
        default void showGift(GameGiftEntity entity) {
        }

        default void onGiftsLoaded(GameGiftEntity entity) {
            showGift(entity);
        }

        /** The answer to a claim (status 1 and the code when it was given); null when the request failed. */
        default void onReceiveResult(AppGiftCdk result) {
        }

        default void onCdkResult(AppGiftCdk cdk) {
            onReceiveResult(cdk);
        }
    }

    interface GiftPresenter {
        /** The gift list of "appId", with the public params. */
        void loadGiftList(Map<String, Object> params);

        /** Claims the pack "giftBagId" of "appId", with the public params. */
        void receiveGift(Map<String, Object> params);

        default void requestGift(Map<String, Object> params) {
            receiveGift(params);
        }
    }

    /** The detail's recharge-gift tab (AppRechargeGiftFragment). */
    interface View {
        void onGameGiftLoaded(GameGiftEntity gameGift);

        /** The recharge gifts; null when the request failed. */
        void onGiftListLoaded(List<GiftDetailsEntity> giftList);

        /** The claimed codes; null when the answer held none. */
        void onRechargeGiftReceived(RechargeGiftDetailsEntity rechargeGiftDetails);

        void onGiftCdkLoaded(AppGiftCdk appGiftCdk);

        void onGiftDetailLoaded(GiftDetailsEntity giftDetails);

        /** A refused claim: the server's message. */
        void onReceiveError(String error);
    }

    interface Presenter {
        /** The recharge gifts of "appId", with the public params. */
        void getRechargeGiftList(Map<String, Object> params);

        /** Claims the recharge gift "giftBagId" of "appId", with the public params. */
        void receiveRechargeGift(Map<String, Object> params);
    }
}
