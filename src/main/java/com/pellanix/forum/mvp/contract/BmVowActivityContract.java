/*
 * Ties together the three roles of the vow screen: the presenter takes a String map of request
 * fields, the model turns it into an RxJava Flowable of GVDataObject, and the presenter hands the
 * unwrapped result, or a fallback, to the view.
 */
package com.pellanix.forum.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BmVowActivityContract {

    interface View{
        public void showAddVowResult(GVDataObject gvDataObject);
        public void showClassList(List<ClassListInfo> classListInfo);
        public void showTopPostList(List<StickyNotesBean> stickyNotesBeans);
    }
    interface Model{
        public Flowable<GVDataObject> addVow(Map<String, String> bodyMap);
        public Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> bodyMap);
        public Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> bodyMap);
    }
    interface Presenter{
        void addVow(Map<String, String> head);
        public void classList(Map<String, String> head);
        void getTopPostList(Map<String, String> head);
    }
}
