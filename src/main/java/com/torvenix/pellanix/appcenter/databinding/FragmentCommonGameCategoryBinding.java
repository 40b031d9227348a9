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
 * The views of fragment_common_game_category that the code reads. Instances come from
 * FragmentCommonGameCategoryBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentCommonGameCategoryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;

    @NonNull
    public final android.widget.ImageView ivCategoryArrow;

    @NonNull
    public final android.widget.ImageView ivCharacteristicArrow;

    @NonNull
    public final android.widget.ImageView ivRuleArrow;

    @NonNull
    public final android.widget.ImageView ivSizeArrow;

    @NonNull
    public final android.widget.LinearLayout llCategory;

    @NonNull
    public final android.widget.LinearLayout llCharacteristic;

    @NonNull
    public final android.widget.LinearLayout llFilter;

    @NonNull
    public final android.widget.LinearLayout llRule;

    @NonNull
    public final android.widget.LinearLayout llRuleTags;

    @NonNull
    public final android.widget.LinearLayout llSize;

    @NonNull
    public final android.widget.FrameLayout ruleTagsLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGameTags;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvCharacteristic;

    @NonNull
    public final android.widget.TextView tvRule;

    @NonNull
    public final android.widget.TextView tvSize;

    @NonNull
    public final android.view.View viewFilterPlaceholder;

    protected FragmentCommonGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clContent, android.widget.ImageView ivCategoryArrow, android.widget.ImageView ivCharacteristicArrow, android.widget.ImageView ivRuleArrow, android.widget.ImageView ivSizeArrow, android.widget.LinearLayout llCategory, android.widget.LinearLayout llCharacteristic, android.widget.LinearLayout llFilter, android.widget.LinearLayout llRule, android.widget.LinearLayout llRuleTags, android.widget.LinearLayout llSize, android.widget.FrameLayout ruleTagsLayout, androidx.recyclerview.widget.RecyclerView rvGameTags, android.widget.TextView tvCategory, android.widget.TextView tvCharacteristic, android.widget.TextView tvRule, android.widget.TextView tvSize, android.view.View viewFilterPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.ivCategoryArrow = ivCategoryArrow;
        this.ivCharacteristicArrow = ivCharacteristicArrow;
        this.ivRuleArrow = ivRuleArrow;
        this.ivSizeArrow = ivSizeArrow;
        this.llCategory = llCategory;
        this.llCharacteristic = llCharacteristic;
        this.llFilter = llFilter;
        this.llRule = llRule;
        this.llRuleTags = llRuleTags;
        this.llSize = llSize;
        this.ruleTagsLayout = ruleTagsLayout;
        this.rvGameTags = rvGameTags;
        this.tvCategory = tvCategory;
        this.tvCharacteristic = tvCharacteristic;
        this.tvRule = tvRule;
        this.tvSize = tvSize;
        this.viewFilterPlaceholder = viewFilterPlaceholder;
    }

    @NonNull
    public static FragmentCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_common_game_category, root, attachToRoot);
    }

    @NonNull
    public static FragmentCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_common_game_category, null, false);
    }

    public static FragmentCommonGameCategoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
