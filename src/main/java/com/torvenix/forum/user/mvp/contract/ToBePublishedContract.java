/*
 * Declares the Model, Presenter and View for the to-be-published list: the Model returns the
 * wrapped list as an Observable, the Presenter subscribes to it, and the View receives the
 * unwrapped list.
 */
package com.torvenix.forum.user.mvp.contract;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ToBePublishedContract {
    interface  Model{
        /**
         *描述: 获取待发布列表
         */
        Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String,String> maps);

    }

    interface Presenter{
        /**
         *描述: 获取待发布列表
         */
        void getInterface(Map<String,String> maps);

    }
    interface View{
        /**
         *描述: 展示全部数据
         */
        void showToBePublished(List<ToBePulishedData> data);
    }
}
