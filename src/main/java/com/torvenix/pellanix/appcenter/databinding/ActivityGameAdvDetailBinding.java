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
 * The views of activity_game_adv_detail that the code reads. Instances come from
 * ActivityGameAdvDetailBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityGameAdvDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.TextView ageText;

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView appIcon;

    @NonNull
    public final android.widget.TextView categoryText;

    @NonNull
    public final android.widget.FrameLayout descriptionLayout;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.LinearLayout dspGameContainer;

    @NonNull
    public final android.widget.FrameLayout dspLayout;

    @NonNull
    public final android.widget.FrameLayout dspMoreLayout;

    @NonNull
    public final android.widget.TextView dspTitleText;

    @NonNull
    public final android.widget.FrameLayout extraInfoLayout;

    @NonNull
    public final android.widget.TextView icpNumberText;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView permissionsText;

    @NonNull
    public final android.widget.FrameLayout policyLayout;

    @NonNull
    public final android.widget.TextView privacyText;

    @NonNull
    public final com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton progressButton;

    @NonNull
    public final android.widget.LinearLayout screenshotContainer;

    @NonNull
    public final android.widget.FrameLayout screenshotLayout;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView sizeVersionText;

    @NonNull
    public final android.widget.TextView vendorText;

    @NonNull
    public final android.widget.FrameLayout videoLayout;

    @NonNull
    public final com.torvenix.mediaplayer.dkplayer.BmVideoView videoView;

    @NonNull
    public final android.widget.TextView viewAllText;

    @NonNull
    public final android.widget.LinearLayout wechatGameContainer;

    @NonNull
    public final android.widget.FrameLayout wechatLayout;

    @NonNull
    public final android.widget.FrameLayout wechatMoreLayout;

    @NonNull
    public final android.widget.TextView wechatTitleText;

    protected ActivityGameAdvDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView ageText, com.torvenix.pellanix.basecommons.view.BmRoundCardImageView appIcon, android.widget.TextView categoryText, android.widget.FrameLayout descriptionLayout, android.widget.TextView descriptionText, android.widget.LinearLayout dspGameContainer, android.widget.FrameLayout dspLayout, android.widget.FrameLayout dspMoreLayout, android.widget.TextView dspTitleText, android.widget.FrameLayout extraInfoLayout, android.widget.TextView icpNumberText, android.widget.TextView nameText, android.widget.TextView permissionsText, android.widget.FrameLayout policyLayout, android.widget.TextView privacyText, com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton progressButton, android.widget.LinearLayout screenshotContainer, android.widget.FrameLayout screenshotLayout, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView sizeVersionText, android.widget.TextView vendorText, android.widget.FrameLayout videoLayout, com.torvenix.mediaplayer.dkplayer.BmVideoView videoView, android.widget.TextView viewAllText, android.widget.LinearLayout wechatGameContainer, android.widget.FrameLayout wechatLayout, android.widget.FrameLayout wechatMoreLayout, android.widget.TextView wechatTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.ageText = ageText;
        this.appIcon = appIcon;
        this.categoryText = categoryText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionText = descriptionText;
        this.dspGameContainer = dspGameContainer;
        this.dspLayout = dspLayout;
        this.dspMoreLayout = dspMoreLayout;
        this.dspTitleText = dspTitleText;
        this.extraInfoLayout = extraInfoLayout;
        this.icpNumberText = icpNumberText;
        this.nameText = nameText;
        this.permissionsText = permissionsText;
        this.policyLayout = policyLayout;
        this.privacyText = privacyText;
        this.progressButton = progressButton;
        this.screenshotContainer = screenshotContainer;
        this.screenshotLayout = screenshotLayout;
        this.scrollView = scrollView;
        this.sizeVersionText = sizeVersionText;
        this.vendorText = vendorText;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
        this.viewAllText = viewAllText;
        this.wechatGameContainer = wechatGameContainer;
        this.wechatLayout = wechatLayout;
        this.wechatMoreLayout = wechatMoreLayout;
        this.wechatTitleText = wechatTitleText;
    }

    @NonNull
    public static ActivityGameAdvDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_adv_detail, root, attachToRoot);
    }

    @NonNull
    public static ActivityGameAdvDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_adv_detail, null, false);
    }

    public static ActivityGameAdvDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
