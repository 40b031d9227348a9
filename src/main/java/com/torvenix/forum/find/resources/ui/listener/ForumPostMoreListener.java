package com.torvenix.forum.find.resources.ui.listener;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.popup.PostMorePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * The resources page's answer to a post's "more" menu: the share opens the share board with the
 * post's page, and the page hears the share's result.
 */
public class ForumPostMoreListener implements PostMorePopupWindow.OnPostMoreListener {

    private final Fragment fragment;
    private final ResourcesBean.SelectedPostListBean post;

    public ForumPostMoreListener(Fragment fragment, ResourcesBean.SelectedPostListBean post, View anchor) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public void onShare(String postId, String relationType) {
        if (fragment.getActivity() == null) {
            return;
        }
        UMWeb web = new UMWeb(post.getShare_url());
        web.setTitle(post.getPost_name());
        web.setDescription(post.getPost_content_introduction());
        new ShareAction(fragment.getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(fragment instanceof UMShareListener ? (UMShareListener) fragment : null)
                .open();
    }
}
