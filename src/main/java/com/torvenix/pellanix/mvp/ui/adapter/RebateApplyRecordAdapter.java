/*
 * Shows rebate application records: the game card, the status and detail texts from the
 * application, and an action button whose label and background depend on the numeric status. Only
 * rejected records, and issued records that hold at least one code, show the button. Every other
 * path hides it, so a recycled row does not keep a stale button. The status constants are compared
 * against the application's numeric status.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class RebateApplyRecordAdapter extends BaseQuickAdapter<RebateApplyRecordBean.ContentBean, BaseViewHolder> implements
        LoadMoreModule {
    /**
     * 待处理
     */
    private static final int PENDING_DISPOSAL = 0;
    /**
     * 处理中
     */
    private static final int IN_PROCESSING = 1;
    /**
     * 已发放
     */
    private static final int HAVE_BEEN_ISSUED = 2;
    /**
     * 发放失败
     */
    private static final int FAILURE_TO_RELEASE = 3;
    /**
     * 被驳回
     */
    private static final int REPULSE = 4;

    /**
     * The caller's layout must contain the card image, name, state, content and bt_apply views
     * that convert looks up.
     */
    public RebateApplyRecordAdapter(Context context, int layoutResId, @Nullable List<RebateApplyRecordBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RebateApplyRecordBean.ContentBean rebateApplyRecordBean) {

        //申请记录图片
        BmRoundCardImageView imgParentLayoutVector = (BmRoundCardImageView) baseViewHolder.getViewOrNull(R.id.img_parent_layout);
        if (rebateApplyRecordBean.getApp() != null) {
            imgParentLayoutVector.setIconImage(rebateApplyRecordBean.getApp().getIcon());
            baseViewHolder.setText(R.id.tv_rebate_app_name, rebateApplyRecordBean.getApp().getName());
        }

        imgParentLayoutVector.setTagImage(rebateApplyRecordBean.getAppCornerMarks());

        // When there is no application object, the state and content texts are left untouched and
        // only the button is hidden.
        if (rebateApplyRecordBean.getRebateApplication() != null) {
            //申请记录状态
            baseViewHolder.setText(R.id.tv_rebate_state, rebateApplyRecordBean.getRebateApplication().getStatusStr());
            //申请记录内容
            baseViewHolder.setText(R.id.tv_rebate_content, rebateApplyRecordBean.getRebateApplication().getRebateApplicationStr());
            //申请按钮
            if (REPULSE == rebateApplyRecordBean.getRebateApplication().getStatus()) {

                // A rejected record, status 4, labels the button as a re-apply action and gives it
                // the standard background.
                baseViewHolder.setText(R.id.bt_apply, R.string.re_apply);
                baseViewHolder.getViewOrNull(R.id.bt_apply).setBackgroundResource(R.drawable.bm_shape_btn_bg_14r);
                baseViewHolder.setVisible(R.id.bt_apply, true);

            } else if (HAVE_BEEN_ISSUED == rebateApplyRecordBean.getRebateApplication().getStatus()) {
                // An issued record, status 2, offers the gift-code view only when its code list is
                // non-null and non-empty. An empty list hides the button, just as statuses 0, 1
                // and 3 do.
                if (rebateApplyRecordBean.getRebateApplication().getCdks() != null) {
                    if (rebateApplyRecordBean.getRebateApplication().getCdks().size() > 0) {

                        baseViewHolder.setText(R.id.bt_apply, R.string.VIEW_GIFT_PACKAGE_CODE);
                        baseViewHolder.getViewOrNull(R.id.bt_apply).setBackgroundResource(R.drawable.bm_shape_btn_bg_readcode);
                        baseViewHolder.setVisible(R.id.bt_apply, true);

                    } else {
                        baseViewHolder.setVisible(R.id.bt_apply, false);
                    }

                } else {
                    baseViewHolder.setVisible(R.id.bt_apply, false);
                }
            } else {
                baseViewHolder.setVisible(R.id.bt_apply, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.bt_apply, false);
        }

    }

}
