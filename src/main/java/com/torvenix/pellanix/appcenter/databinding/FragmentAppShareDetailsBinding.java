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
 * The views of fragment_app_share_details that the code reads. Instances come from
 * FragmentAppShareDetailsBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppShareDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View appDetailReport;

    @NonNull
    public final android.widget.TextView briefText;

    @NonNull
    public final android.widget.FrameLayout contentLayout;

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.MyTextView contentText;

    @NonNull
    public final android.widget.LinearLayout interestAppContainer;

    @NonNull
    public final android.widget.FrameLayout interestAppLayout;

    @NonNull
    public final android.widget.FrameLayout introLayout;

    @NonNull
    public final android.widget.ImageView ivMoreTag;

    @NonNull
    public final android.widget.FrameLayout rewardLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rewardRecycler;

    @NonNull
    public final android.widget.LinearLayout screenshotContainer;

    @NonNull
    public final android.view.View screenshotScroll;

    @NonNull
    public final android.widget.LinearLayout tagGroup;

    @NonNull
    public final android.widget.TextView tagTitle;

    @NonNull
    public final android.widget.TextView tvRewardMore;

    @NonNull
    public final android.widget.TextView tvTopicReward;

    @NonNull
    public final android.view.View txtEdit;

    @NonNull
    public final android.widget.TextView updateContentText;

    @NonNull
    public final android.widget.FrameLayout versionLayout;

    @NonNull
    public final android.widget.TextView versionText;

    @NonNull
    public final android.widget.TextView viewAllBrief;

    @NonNull
    public final android.view.View viewAllEdition;

    @NonNull
    public final LayoutCloudArchiveBlockBinding cloudArchiveBlock;

    protected FragmentAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View appDetailReport, android.widget.TextView briefText, android.widget.FrameLayout contentLayout, com.torvenix.pellanix.basecommons.view.MyTextView contentText, android.widget.LinearLayout interestAppContainer, android.widget.FrameLayout interestAppLayout, android.widget.FrameLayout introLayout, android.widget.ImageView ivMoreTag, android.widget.FrameLayout rewardLayout, androidx.recyclerview.widget.RecyclerView rewardRecycler, android.widget.LinearLayout screenshotContainer, android.view.View screenshotScroll, android.widget.LinearLayout tagGroup, android.widget.TextView tagTitle, android.widget.TextView tvRewardMore, android.widget.TextView tvTopicReward, android.view.View txtEdit, android.widget.TextView updateContentText, android.widget.FrameLayout versionLayout, android.widget.TextView versionText, android.widget.TextView viewAllBrief, android.view.View viewAllEdition, LayoutCloudArchiveBlockBinding cloudArchiveBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appDetailReport = appDetailReport;
        this.briefText = briefText;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.interestAppContainer = interestAppContainer;
        this.interestAppLayout = interestAppLayout;
        this.introLayout = introLayout;
        this.ivMoreTag = ivMoreTag;
        this.rewardLayout = rewardLayout;
        this.rewardRecycler = rewardRecycler;
        this.screenshotContainer = screenshotContainer;
        this.screenshotScroll = screenshotScroll;
        this.tagGroup = tagGroup;
        this.tagTitle = tagTitle;
        this.tvRewardMore = tvRewardMore;
        this.tvTopicReward = tvTopicReward;
        this.txtEdit = txtEdit;
        this.updateContentText = updateContentText;
        this.versionLayout = versionLayout;
        this.versionText = versionText;
        this.viewAllBrief = viewAllBrief;
        this.viewAllEdition = viewAllEdition;
        this.cloudArchiveBlock = cloudArchiveBlock;
    }

    @NonNull
    public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_share_details, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_share_details, null, false);
    }

    public static FragmentAppShareDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
