package com.torvenix.upcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.R;

/**
 * Binding of fragment_up_introduction: a UP resource's introduction tab (the uploader, actions, screenshots,
 * features, latest version and the same app's other shares).
 */
public abstract class FragmentUpIntroductionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView A;

    @NonNull
    public final android.widget.TextView C;

    @NonNull
    public final android.widget.TextView D;

    @NonNull
    public final android.widget.TextView E;

    @NonNull
    public final android.widget.TextView F;

    @NonNull
    public final com.torvenix.upcloud.ui.widget.VersionContentView G;

    @NonNull
    public final android.widget.TextView H;

    @NonNull
    public final android.widget.TextView n;

    @NonNull
    public final android.widget.HorizontalScrollView o;

    @NonNull
    public final android.widget.TextView p;

    @NonNull
    public final android.widget.TextView q;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat r;

    @NonNull
    public final android.widget.LinearLayout s;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView t;

    @NonNull
    public final android.widget.TextView v;

    @NonNull
    public final android.widget.TextView w;

    @NonNull
    public final android.widget.TextView x;

    @NonNull
    public final android.widget.TextView y;

    @NonNull
    public final android.widget.TextView z;

    protected FragmentUpIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView A, android.widget.TextView C, android.widget.TextView D, android.widget.TextView E, android.widget.TextView F, com.torvenix.upcloud.ui.widget.VersionContentView G, android.widget.TextView H, android.widget.TextView n, android.widget.HorizontalScrollView o, android.widget.TextView p, android.widget.TextView q, androidx.appcompat.widget.LinearLayoutCompat r, android.widget.LinearLayout s, androidx.recyclerview.widget.RecyclerView t, android.widget.TextView v, android.widget.TextView w, android.widget.TextView x, android.widget.TextView y, android.widget.TextView z) {
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @NonNull
    public static FragmentUpIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentUpIntroductionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_up_introduction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUpIntroductionBinding bind(@NonNull View view) {
        return (FragmentUpIntroductionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_up_introduction);
    }
}
