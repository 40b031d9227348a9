package com.torvenix.pellanix.component.fragment.base;

import com.pellanix.forum.ui.fragment.SearchAppsFragment;
import com.torvenix.pellanix.SyvimexApplicationModule;
import com.torvenix.pellanix.component.fragment.SelectedFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailCommunityFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailOfferFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppGiftFragment;
import com.torvenix.pellanix.component.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.component.fragment.appdetail.CommunityFragment;
import com.torvenix.pellanix.component.fragment.cloud.CloudCommonIndicatorFragment;
import com.torvenix.pellanix.component.fragment.cloud.CloudCommonListFragment;
import com.torvenix.pellanix.component.fragment.cloud.DescribeFragment;
import com.torvenix.pellanix.component.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.component.fragment.home.BmSlidingFragment;
import com.torvenix.pellanix.component.fragment.home.CloudFragment;
import com.torvenix.pellanix.component.fragment.home.ManageFragment;
import com.torvenix.pellanix.component.fragment.home.ModifierFragment;
import com.torvenix.pellanix.component.fragment.home.TapTapFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.NoticeFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.SysMessageFragment;
import com.torvenix.pellanix.component.fragment.search.SearchFragment;
import com.torvenix.pellanix.component.fragment.search.SearchGiftFragment;
import com.torvenix.pellanix.component.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.component.fragment.task.SyvimexBeanListFragment;
import com.torvenix.pellanix.component.fragment.task.NoOutDataFragment;
import com.torvenix.pellanix.component.fragment.task.OutOfDataFragment;
import com.torvenix.pellanix.component.fragment.tops.BmRankFragment;
import com.torvenix.pellanix.component.fragment.tops.CollectionFragment;
import com.torvenix.pellanix.component.fragment.user.BmCanUsedFragment;
import com.torvenix.pellanix.component.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.component.fragment.user.BmHaveExhaustedFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment;
import com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateSexFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateTelFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment;

import dagger.Module;

/**
 * 将所有Fragment所依赖的类在此加入injects
 */
@Module(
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
                CloudFragment.class,
                SysMessageFragment.class,
                CloudFragment.class,
                CloudFragment.class,
                com.torvenix.pellanix.component.fragment.cloud.CloudFragment.class,
                DescribeFragment.class,
                CloudCommonIndicatorFragment.class,
                CloudCommonListFragment.class
        })
public final class BaseFragmentModule {

}
