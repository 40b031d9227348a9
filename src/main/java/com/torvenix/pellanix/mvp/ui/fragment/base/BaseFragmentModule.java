package com.torvenix.pellanix.mvp.ui.fragment.base;

import com.pellanix.forum.ui.fragment.SearchAppsFragment;
import com.torvenix.pellanix.SyvimexApplicationModule;
import com.torvenix.pellanix.mvp.ui.fragment.SelectedFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailCommunityFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailOfferFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppGiftFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommunityFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.cloud.CloudCommonListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.cloud.DescribeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmSlidingFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.ManageFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.ModifierFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.TapTapFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.NoticeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchGiftFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.task.SyvimexBeanListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.task.NoOutDataFragment;
import com.torvenix.pellanix.mvp.ui.fragment.task.OutOfDataFragment;
import com.torvenix.pellanix.mvp.ui.fragment.tops.BmRankFragment;
import com.torvenix.pellanix.mvp.ui.fragment.tops.CollectionFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmCanUsedFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmHaveExhaustedFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateNicknameFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdatePasswordFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateSexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateTelFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateUsernameFragment;

/**
 * Dagger module that declares which fragments may be injected from a child graph built on the
 * application graph (addsTo). It has no provides methods, so every binding these fragments use
 * must come from SyvimexApplicationModule. InjectFragment injects the runtime class of each
 * fragment, so every concrete subclass must appear in injects. An unlisted class fails only at run
 * time, when objectGraph.inject is called. The generated adapter repeats this list as string keys,
 * so it must be regenerated whenever a class is added, removed or moved to another package.
 */
@dagger.Module(

		addsTo = SyvimexApplicationModule.class,

		injects = {
				UpdateTelFragment.class,
				UpdateNicknameFragment.class,
				UpdatePasswordFragment.class,
				UpdateUsernameFragment.class,
				UpdateSexFragment.class,
				BmHomeFragment.class,
				AppDetailFragment.class,
				SearchKeyFragment.class,
				SearchAppsFragment.class,
				CommonIndicatorFragment.class,
				CommonListFragment.class,
				CollectionFragment.class,
				SyvimexBeanListFragment.class,
				ManageFragment.class,
				OutOfDataFragment.class,
				NoOutDataFragment.class,
				CommentFragment.class,
				CommunityFragment.class,
				AppDetailHeadFragment.class,
				AppDetailOfferFragment.class,
				AppDetailCommunityFragment.class,
				AppGiftFragment.class,
				SearchFragment.class,
				SearchGiftFragment.class,
				BmSlidingFragment.class,
				TapTapFragment.class,
				UCExchangeListFragment.class,
				BmRankFragment.class,
				NoticeFragment.class,
				ReplyAndLikeFragment.class,
				SelectedFragment.class,
				ModifierFragment.class,
				BmCanUsedFragment.class,
				BmExpiredFragment.class,
				BmHaveExhaustedFragment.class,
				SysMessageFragment.class,
				DescribeFragment.class,
				CloudCommonListFragment.class,
				AppShareDetailFragment.class,
				AppShareDetailHeadFragment.class
		}

)
public final class BaseFragmentModule {
}
