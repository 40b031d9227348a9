package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;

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
}
