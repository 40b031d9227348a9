package com.pellanix.forum.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.forum.ui.ChooseBoradActivity;
import com.pellanix.forum.ui.presenter.impl.TopicPresenter;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The "more" menu of a topic: shown at once by showAt, it gets its rows from the calls that follow:
 * share and jump to a page for everyone (prepare/init), delete for the author (setForumInfo with
 * 2001) or a moderator, a moderator's top, essence and selected switches and the post's migration
 * to another board (setTopicStates), and a
 * report for the other readers (showAt with 1005, then setAction), as the first commit's
 * utils/DeletePopupWindow does these steps.
 */
public class TopicActionMenu {
    /** The menu of the post's author or of a moderator. */
    public static final int MENU_MANAGE = 1001;
    /** The menu of a reader who is not the author: share, jump and report. */
    public static final int MENU_REPORT = 1005;
    /** setForumInfo's code for the author's own post. */
    public static final int FORUM_OWNER = 2001;

    public interface ActionCallback {
        void onShare();

        void onJumpPage();
    }

    private final Context context;
    private final TopicPresenter presenter;
    private final TopicInfo topic;
    private final String type;
    private final LinearLayout rows;
    private final PopupWindow window;
    private int menuCode;
    private boolean commonRows;
    private boolean deleteRow;
    private String confirmText = "";
    private ActionCallback callback;
    private String reportId;
    private String reportState;

    /** type: "1" the menu of the manage button, "0" of the author's button. */
    public TopicActionMenu(Context context, TopicPresenter presenter, TopicInfo topic, String type) {
        this.context = context;
        this.presenter = presenter;
        this.topic = topic;
        this.type = type;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        window = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void showAt(View anchor, int menuCode) {
        this.menuCode = menuCode;
        window.showAsDropDown(anchor);
    }

    public void prepare() {
        init();
        if (menuCode == MENU_MANAGE && permitted(3)) {
            addDelete();
        }
    }

    public void init() {
        if (commonRows) {
            return;
        }
        commonRows = true;
        addRow(R.string.dz_menu_share, () -> {
            if (callback != null) {
                callback.onShare();
            }
        });
        addRow(R.string.dz_menu_jump_page, () -> {
            if (callback != null) {
                callback.onJumpPage();
            }
        });
        if (menuCode == MENU_REPORT) {
            addRow(R.string.dz_menu_report, this::report);
        }
    }

    /**
     * A moderator's switches, each sending the opposite of the post's present state, each shown where
     * the moderator holds its permission in the board (as the first commit's pop-up shows them).
     */
    public void setTopicStates(String top, String essence, String selected, String forumId, String forumName) {
        if (permitted(6)) {
            addRow(R.string.dz_badge_top, () -> presenter.setTopState(topic.id, flip(top)));
        }
        if (permitted(4)) {
            addRow(R.string.dz_badge_essence, () -> presenter.setEssenceState(topic.id, flip(essence)));
        }
        if (permitted(5)) {
            addRow(R.string.dz_badge_selected, () -> presenter.setSelectedState(topic.id, flip(selected)));
        }
        if (permitted(8)) {
            // the post moves to a board picked from the list; the topic page closes on the result
            addRow(R.string.dz_menu_migration, () -> ((Activity) context).startActivityForResult(
                    new Intent(context, ChooseBoradActivity.class)
                            .putExtra("postId", topic.id)
                            .putExtra("forumId", forumId)
                            .putExtra("forumName", forumName)
                            .putExtra("jumpType", ChooseBoradActivity.JUMP_MIGRATION),
                    ChooseBoradActivity.RESULT_MIGRATED));
        }
    }

    public void setForumInfo(int code, String forumId, String forumName) {
        if (code == FORUM_OWNER) {
            addDelete();
        }
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    /** The text a report starts with; the report screen asks for it. */
    public void setDefaultText(String text) {
    }

    /** What the report row reports (type, id, report type), handed to the report screen. */
    public void setAction(String type, String id, String reportType) {
        reportId = id;
        reportState = reportType;
    }

    private void report() {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", reportId);
        bundle.putString("state", reportState);
        ARouterUtils.navigate(bundle, "/gameVideo/VideoReportingActivity", context);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    private void addDelete() {
        if (deleteRow) {
            return;
        }
        deleteRow = true;
        addRow(R.string.dz_menu_delete, () -> new AlertDialog.Builder(context)
                .setMessage(confirmText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A moderator's menu deletes through the moderator's request, the author's through their own
                    if ("1".equals(type)) {
                        presenter.deleteTopicAsModerator(topic.id);
                    } else {
                        presenter.deleteTopic(topic.id);
                    }
                })
                .show());
    }

    private void addRow(int label, Runnable action) {
        TextView row = new TextView(context);
        row.setText(label);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(v -> {
            window.dismiss();
            action.run();
        });
        rows.addView(row);
    }

    /** Permission keys are "4_1_<board id>_<n>": 3 delete, 4 essence, 5 selected, 6 top, 8 migration. */
    private boolean permitted(int n) {
        return FindFragment.permissionMap != null
                && FindFragment.permissionMap.containsKey("4_1_" + topic.b_forum_id + "_" + n);
    }

    private static String flip(String state) {
        return "1".equals(state) ? "0" : "1";
    }
}
