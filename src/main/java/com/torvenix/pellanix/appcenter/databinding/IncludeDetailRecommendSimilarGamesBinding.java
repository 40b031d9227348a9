package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * The views of include_detail_recommend_similar_games that the code reads. Instances come from
 * IncludeDetailRecommendSimilarGamesBindingImpl through DataBinderMapperImpl.
 */
public abstract class IncludeDetailRecommendSimilarGamesBinding extends ViewDataBinding {

    protected IncludeDetailRecommendSimilarGamesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeDetailRecommendSimilarGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_detail_recommend_similar_games, root, attachToRoot);
    }

    @NonNull
    public static IncludeDetailRecommendSimilarGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.include_detail_recommend_similar_games, null, false);
    }

    public static IncludeDetailRecommendSimilarGamesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
