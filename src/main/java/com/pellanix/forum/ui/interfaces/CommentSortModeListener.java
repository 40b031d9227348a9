/*
 * Callback contract for reporting a comment sort change with its paging anchor.
 */
package com.pellanix.forum.ui.interfaces;

public interface CommentSortModeListener {
    void onCommentSortChanged(String sortMode, String lastCommentsId);
}
