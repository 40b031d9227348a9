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
 * The views of fragment_new_game_start that the code reads. Instances come from
 * FragmentNewGameStartBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentNewGameStartBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView newGameRecyclerView;

    protected FragmentNewGameStartBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newGameRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newGameRecyclerView = newGameRecyclerView;
    }

    @NonNull
    public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_start, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_start, null, false);
    }

    public static FragmentNewGameStartBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
