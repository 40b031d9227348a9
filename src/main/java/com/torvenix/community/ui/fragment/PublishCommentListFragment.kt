/*
 * Shows a paged list of one user's published comments on apps, on top of BasePageLoadFragment with
 * PublishCommentListVM loading the pages. newInstance stores the user id and the privacy switch as
 * arguments, and initView hands both to the view model before any loading uses them. Row taps and
 * taps on marked child views open app or comment detail screens through ARouterUtils, but only
 * after checking the app's showHide and state fields. The praise control updates the row, the item
 * and the count on the spot, then asks the view model to send the praise or cancel request. When
 * there is no data, showNoDataView uses the privacy switch to choose between the base empty view
 * and a custom one.
 */
package com.torvenix.community.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.community.R
import com.torvenix.community.bean.PostCommentEntity
import com.torvenix.community.databinding.FragmentPublishCommentListBinding
import com.torvenix.community.ui.adapter.PublishCommentListAdapter
import com.torvenix.community.vm.PublishCommentListVM

class PublishCommentListFragment : BasePageLoadFragment<PostCommentEntity, FragmentPublishCommentListBinding>(), OnItemClickListener, OnItemChildClickListener {


    override val viewModel: PublishCommentListVM by viewModels()

    companion object {
        // The argument keys must match the ones initView reads; for example, uid "42" with false
        // stores userId "42" and publishCommentPrivacySwitch false.
        fun newInstance(uid: String, publishCommentPrivacySwitch: Boolean): PublishCommentListFragment {
            return (PublishCommentListFragment().putFragmentArguments {
                putString("userId", uid)
                putBoolean("publishCommentPrivacySwitch", publishCommentPrivacySwitch)
            })
        }
    }

    /**
     * Built lazily on first use with baseActivity. The same instance is handed to the base class
     * and read through getItem in both click handlers.
     */
    private val mAdapter by lazy { PublishCommentListAdapter(baseActivity) }

    override fun getLayoutId() = R.layout.fragment_publish_comment_list


    /**
     * Only the four registered ids reach onItemChildClick; a tap anywhere else on a row goes to
     * onItemClick.
     */
    override fun getSelfAdapter(): BaseQuickAdapter<PostCommentEntity, BaseViewHolder> {
        mAdapter.apply {
            addChildClickViewIds(
                R.id.cl_game_info, R.id.tv_content, R.id.layout_post_praise,
                R.id.tv_post_comment,
            )
            setOnItemChildClickListener(this@PublishCommentListFragment)
            setOnItemClickListener(this@PublishCommentListFragment)
        }
        return mAdapter
    }

    override val refreshLayoutId: Int = R.id.refreshLayout
    override val recyclerViewId: Int = R.id.recycler_view

    override fun initView() {
        // Missing arguments fall back to userId "0" and switch true.
        viewModel.updateUserId(arguments?.getString("userId") ?: "0")
        viewModel.updatePrivacySwitch(arguments?.getBoolean("publishCommentPrivacySwitch") ?: true)
    }

    /**
     * A row whose app has showHide 0 or state 3 shows a toast and stops. A null app makes both
     * tests false, so navigation still goes ahead.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        if (item.app?.app?.showHide == 0 || item.app?.app?.state == 3) {
            ToastUtils.show("该资源已不存在")
            return
        }
        val bundle = Bundle()
        bundle.putString("appId", item.app?.app?.id?.toString())
        // The Long id is narrowed with toInt, and a null id is sent as 0.
        bundle.putInt("commentId", item.id?.toInt() ?: 0)
        bundle.putInt("isPraise", item.praise)
        // isUp is true only when source is exactly "up"; a null source gives false.
        bundle.putBoolean("isUp", item.app?.app?.source == "up")
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity", context)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        // This guard runs before the when, so every branch below sees only apps that passed it.
        if (item.app?.app?.showHide == 0 || item.app?.app?.state == 3) {
            ToastUtils.show("该资源已不存在")
            return
        }
        when (view.id) {
            R.id.cl_game_info -> {
                if (item.app?.app?.showHide == 0 || item.app?.app?.state == 3) {
                    ToastUtils.show("该资源已不存在")
                    return
                }
                // The source "up" opens the up-resource details screen; any other source, null
                // included, opens BmAppDetailActivity.
                if (item.app?.app?.source == "up") {
                    val bundle = Bundle()
                    bundle.putString("appId", item.app?.app?.id.toString())
                    ARouterUtils.navigate(bundle, "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", context)
                } else {
                    val bundle = Bundle()
                    bundle.putString("appId", item.app?.app?.id.toString())
                    ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", view.context)
                }
            }

            // Returns without change if handleLoginExpired reports true or if auditState equals
            // AppConfig.sortMode.
            R.id.layout_post_praise -> {
                if (SystemUserCache.handleLoginExpired()) return
                if (item.auditState == AppConfig.sortMode) return
                // getViewByPosition counts header rows, so the header count is added; with one
                // header, data position 2 looks up row 3.
                val position = position + adapter.headerLayoutCount
                val iv_praised = adapter.getViewByPosition(
                    position,
                    R.id.comment_item_like_star_img
                ) as ShineButton
                val iv_cancel_praised =
                    adapter.getViewByPosition(
                        position,
                        R.id.comment_item_dislike_star_img
                    ) as AppCompatImageView
                val tv_praise =
                    adapter.getViewByPosition(position, R.id.tv_post_praise) as AppCompatTextView

                // The ShineButton is initialised with the host activity before showAnimation can
                // run below.
                if (baseActivity != null) {
                    iv_praised.init(baseActivity!!)
                    iv_praised.setClickable(false)
                }
                var praiseCount = 0
                // If praise is above AppConfig.sortMode, the unliked icon is shown and a count of
                // 5 becomes 4. Otherwise the animation plays, the liked image is set after 100 ms
                // and 5 becomes 6. A null commentCount gives 0 in either case.
                if (item.praise > AppConfig.sortMode) {
                    iv_praised.visibility = View.GONE
                    iv_cancel_praised.visibility = View.VISIBLE
                    praiseCount = item.commentCount?.praiseCount?.minus(1) ?: 0
                } else {
                    iv_cancel_praised.visibility = View.GONE
                    iv_praised.visibility = View.VISIBLE
                    iv_praised.showAnimation()
                    iv_praised.postDelayed({
                        iv_praised.setImageResource(R.drawable.ic_post_liked)
                    }, 100)
                    praiseCount = item.commentCount?.praiseCount?.plus(1) ?: 0
                }
                // Writing the count back to the item keeps a later rebind showing the same number.
                item.commentCount?.praiseCount = praiseCount
                if (item.praise == 0) {
                    viewModel.praiseComment(item.id ?: 0L)
                } else {
                    viewModel.cancelPraiseComment(item.id ?: 0L)
                }
                // The flip turns 0 or a negative value into 1 and any positive value into 0.
                item.praise = if (item.praise <= 0) 1 else 0
                // A count of 0 or less shows the text label instead of a number.
                if (praiseCount > 0) {
                    tv_praise.text = praiseCount.toString()
                } else {
                    tv_praise.text = "点赞"
                }
            }

            // Unlike the other branches, unavailable apps return here silently, without a toast.
            R.id.tv_content -> {
                if (item.app?.app?.showHide == 0)
                    return
                if (item.app?.app?.state == 3)
                    return
                val bundle = Bundle()
                bundle.putString("appId", item.app?.app?.id?.toString())
                bundle.putInt("commentId", item.id?.toInt() ?: 0)
                bundle.putInt("isPraise", item.praise)
                bundle.putBoolean("isUp", item.app?.app?.source == "up")
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity", context)
            }

            // The same login and auditState checks as the praise branch apply, then it opens the
            // same comment details screen as a row tap.
            R.id.tv_post_comment -> {
                if (SystemUserCache.handleLoginExpired()) return
                if (item.auditState == AppConfig.sortMode) return
                if (item.app?.app?.showHide == 0 || item.app?.app?.state == 3) {
                    ToastUtils.show("该资源已不存在")
                    return
                }
                val bundle = Bundle()
                bundle.putString("appId", item.app?.app?.id?.toString())
                bundle.putInt("commentId", item.id?.toInt() ?: 0)
                bundle.putInt("isPraise", item.praise)
                bundle.putBoolean("isUp", item.app?.app?.source == "up")
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity", context)
            }
        }
    }

    /**
     * Only delegates to the base refresh.
     */
    override fun refresh() {
        super.refresh()
    }

    /**
     * With the privacy switch on, the base empty view is used; otherwise the custom empty layout
     * below replaces the list.
     */
    override fun showNoDataView() {
        if (viewModel.isPrivacySwitchOn()) {
            super.showNoDataView()
        } else {
            // The refresh indicator is stopped first; the method then returns early if the
            // activity is destroyed or there is no refresh layout.
            baseBinding ?.refreshLayout ?.finishRefresh(true)
            if (ActivityUtils.isDestroyed(activity)) return
            if (baseBinding ?.refreshLayout == null) return
            val mInflater = LayoutInflater.from(activity)
            // Inflated against contentView's parent for layout params but not attached, since the
            // adapter hosts it as its empty view.
            val root: View = mInflater.inflate(
                R.layout.view_default_publish_no_data,
                baseBinding ?.contentView ?.parent as ViewGroup,
                false,
            )
            // Existing rows are cleared and the adapter is notified so the empty view can show;
            // load-more is then turned back on.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mAdapter.setEmptyView(root)
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
    }
}
