package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of share_cloud_file_activity that its screen reads: actionBar, btShareCommit, btShareDown, cbAgreeService, etExamineExplain, etTitle, idShareScreenshot, ivAppIcon, tvAgreementContent, tvArchiveauditContent, tvFileChange, tvFileMsg, tvFileName, tvFileTime, tvNoFileTips, tvTips, tvTitle.
 */
public abstract class ShareCloudFileActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.Button btShareCommit;

  @NonNull
  public final com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton btShareDown;

  @NonNull
  public final android.widget.CheckBox cbAgreeService;

  @NonNull
  public final android.widget.EditText etExamineExplain;

  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView idShareScreenshot;

  @NonNull
  public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppIcon;

  @NonNull
  public final android.widget.TextView tvAgreementContent;

  @NonNull
  public final android.widget.TextView tvArchiveauditContent;

  @NonNull
  public final android.widget.TextView tvFileChange;

  @NonNull
  public final android.widget.TextView tvFileMsg;

  @NonNull
  public final android.widget.TextView tvFileName;

  @NonNull
  public final android.widget.TextView tvFileTime;

  @NonNull
  public final android.widget.TextView tvNoFileTips;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ShareCloudFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.Button btShareCommit, com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton btShareDown, android.widget.CheckBox cbAgreeService, android.widget.EditText etExamineExplain, android.widget.EditText etTitle, com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView idShareScreenshot, com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppIcon, android.widget.TextView tvAgreementContent, android.widget.TextView tvArchiveauditContent, android.widget.TextView tvFileChange, android.widget.TextView tvFileMsg, android.widget.TextView tvFileName, android.widget.TextView tvFileTime, android.widget.TextView tvNoFileTips, android.widget.TextView tvTips, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btShareCommit = btShareCommit;
    this.btShareDown = btShareDown;
    this.cbAgreeService = cbAgreeService;
    this.etExamineExplain = etExamineExplain;
    this.etTitle = etTitle;
    this.idShareScreenshot = idShareScreenshot;
    this.ivAppIcon = ivAppIcon;
    this.tvAgreementContent = tvAgreementContent;
    this.tvArchiveauditContent = tvArchiveauditContent;
    this.tvFileChange = tvFileChange;
    this.tvFileMsg = tvFileMsg;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
    this.tvNoFileTips = tvNoFileTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }
}
