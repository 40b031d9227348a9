package com.pellanix.forum.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.pellanix.forum.ui.presenter.impl.TopicPresenter;
import com.zhangkongapp.joke.pellanix.R;

/**
 * A moderator's menu on a post waiting for audit: pass it or reject it.
 */
public class AdminPostMenu {
    private final Context context;
    private final TopicPresenter presenter;
    private final String topicId;
    private final String showType;

    /** showType: what is audited ("1" a post). */
    public AdminPostMenu(Context context, TopicPresenter presenter, String topicId, String showType) {
        this.context = context;
        this.presenter = presenter;
        this.topicId = topicId;
        this.showType = showType;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        // The item ids are the audit states sent: 0 passes, 1 rejects (the first commit's
        // utils/AuditPopupWindow PASS_CODE and REJECT_CODE)
        menu.getMenu().add(0, 0, 0, R.string.dz_audit_pass);
        menu.getMenu().add(0, 1, 1, R.string.dz_audit_reject);
        menu.setOnMenuItemClickListener(item -> {
            presenter.auditTopic(topicId, showType, String.valueOf(item.getItemId()));
            return true;
        });
        menu.show();
    }
}
