/*
 * Callbacks through which a presenter hands board info, or a warning or error, to the screen.
 */
package com.pellanix.forum.ui.view;

import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;

public interface BoardInfosView extends BaseView {

    void showBoardInfos(BoardInfosBean info);

    void showBoardWarning(String msg);

    void showBoardError(String msg);
}
