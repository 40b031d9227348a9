package com.torvenix.pellanix.components.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvenix.pellanix.components.fragment.BmCommentDialogFragment;
import com.torvenix.pellanix.components.ui.BmMoreCommentListActivity;
import com.torvenix.pellanix.components.ui.BmSubmitCommentActivity;
import com.torvenix.pellanix.components.views.item.BmCommentItem;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexRelated;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppComments;
import com.torvenix.pellanix.utils.SharePreferenceUtils;

/**
 * The older detail page's second row: the app's mark summary and latest comments; "all comments" opens the comment
 * list, and writing one opens the comment form for a logged-in points user (request 200, on which the page reloads),
 * else the login prompt, as the comment list does.
 */
public class BmDetailCommentViewHolder extends RecyclerView.ViewHolder {
    private final BmCommentItem item;
    private final FragmentActivity fa;

    public BmDetailCommentViewHolder(BmCommentItem item, FragmentActivity fa) {
        super(item);
        this.item = item;
        this.fa = fa;
    }

    public void bindData(SyvimexRelated data) {
        if (data == null || data.getAppDetails() == null) {
            return;
        }
        final SyvimexAppWithBLOBs app = data.getAppDetails();
        SyvimexUserAppComments comments = data.getUserAppComments();
        if (comments != null) {
            item.addHeadTitle(comments);
            item.addSubItem(comments.getSyvimexUserAppComments());
            boolean any = comments.getSyvimexUserAppComments() != null && !comments.getSyvimexUserAppComments().isEmpty();
            item.isShow(any ? 1 : 3);
        } else {
            item.isShow(3);
        }
        item.OnCheckAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fa.startActivity(new Intent(fa, BmMoreCommentListActivity.class).putExtra("AppDetails", app));
            }
        });
        item.OngoToListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BmCache.User.getLoginStatus(fa)) {
                    String uid = SharePreferenceUtils.getStringSharePreference(fa, "pref_jifen", "jifen_uid");
                    Bundle bundle = new Bundle();
                    bundle.putLong("appid", app.getAppid());
                    bundle.putLong("useid", Long.parseLong(uid));
                    bundle.putBoolean("isApplication", true);
                    fa.startActivityForResult(new Intent(fa, BmSubmitCommentActivity.class).putExtras(bundle), 200);
                } else {
                    BmCommentDialogFragment dialog = new BmCommentDialogFragment();
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    dialog.show(fa.getSupportFragmentManager(), "dialog");
                }
            }
        });
    }
}
