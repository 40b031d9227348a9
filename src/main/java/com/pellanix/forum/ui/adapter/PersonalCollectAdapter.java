package com.pellanix.forum.ui.adapter;

import android.content.Context;

import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/**
 * A personal page's collected topics: the same rows as the posts' list.
 */
public class PersonalCollectAdapter extends PersonalPostAdapter {

    public PersonalCollectAdapter(Context context, Presenter presenter) {
        super(context, presenter);
    }
}
