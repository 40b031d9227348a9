/*
 * Describes BaseFragmentModule to the Dagger 1 runtime, so the object graph can load it without
 * reflecting over its annotations. The constructor passes the base class the module type, the key
 * list of injectable members, and the empty static-injection and include arrays. newModule
 * supplies the module instance the graph works with.
 */
package com.torvenix.pellanix.component.fragment.base;

import dagger.internal.ModuleAdapter;

public final class BaseFragmentModule$$ModuleAdapter extends ModuleAdapter<BaseFragmentModule> {
    /**
     * Each entry is a Dagger 1 members-injection key: "members/" followed by a fully qualified
     * class name. The graph takes these as roots, so calling inject on an instance of a listed
     * fragment fills its injected fields. Two entries share the simple name CloudFragment but sit
     * in different packages, so their keys differ.
     */
    private static final String[] INJECTS = { "members/com.torvenix.pellanix.component.fragment.user.UpdateTelFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateSexFragment", "members/com.torvenix.pellanix.component.fragment.home.BmHomeFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppDetailFragment", "members/com.torvenix.pellanix.component.fragment.search.SearchKeyFragment", "members/com.pellanix.forum.ui.fragment.SearchAppsFragment", "members/com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment", "members/com.torvenix.pellanix.component.fragment.base.CommonListFragment", "members/com.torvenix.pellanix.component.fragment.tops.CollectionFragment", "members/com.torvenix.pellanix.component.fragment.task.SyvimexBeanListFragment", "members/com.torvenix.pellanix.component.fragment.home.ManageFragment", "members/com.torvenix.pellanix.component.fragment.task.OutOfDataFragment", "members/com.torvenix.pellanix.component.fragment.task.NoOutDataFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.CommentFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.CommunityFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppDetailHeadFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppDetailOfferFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppDetailCommunityFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppGiftFragment", "members/com.torvenix.pellanix.component.fragment.search.SearchFragment", "members/com.torvenix.pellanix.component.fragment.search.SearchGiftFragment", "members/com.torvenix.pellanix.component.fragment.home.BmSlidingFragment", "members/com.torvenix.pellanix.component.fragment.home.TapTapFragment", "members/com.torvenix.pellanix.component.fragment.base.UCExchangeListFragment", "members/com.torvenix.pellanix.component.fragment.tops.BmRankFragment", "members/com.torvenix.pellanix.component.fragment.messageCenter.NoticeFragment", "members/com.torvenix.pellanix.component.fragment.messageCenter.ReplyAndLikeFragment", "members/com.torvenix.pellanix.component.fragment.SelectedFragment", "members/com.torvenix.pellanix.component.fragment.home.ModifierFragment", "members/com.torvenix.pellanix.component.fragment.user.BmCanUsedFragment", "members/com.torvenix.pellanix.component.fragment.user.BmExpiredFragment", "members/com.torvenix.pellanix.component.fragment.user.BmHaveExhaustedFragment", "members/com.torvenix.pellanix.component.fragment.home.CloudFragment", "members/com.torvenix.pellanix.component.fragment.messageCenter.SysMessageFragment", "members/com.torvenix.pellanix.component.fragment.cloud.CloudFragment", "members/com.torvenix.pellanix.component.fragment.cloud.DescribeFragment", "members/com.torvenix.pellanix.component.fragment.cloud.CloudCommonIndicatorFragment", "members/com.torvenix.pellanix.component.fragment.cloud.CloudCommonListFragment" };
    /**
     * No classes get static-field injection, and no further modules are included through this
     * adapter.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    private static final Class<?>[] INCLUDES = {  };

    public BaseFragmentModule$$ModuleAdapter() {
        // In Dagger 1's ModuleAdapter order, the booleans are overrides = false, complete = true
        // and library = false. So this module does not replace bindings from other modules, and it
        // is checked as complete: every dependency of its roots must resolve within the graph it
        // joins.
        super(BaseFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    /**
     * Builds a fresh module on each request, since the class takes no constructor arguments and
     * holds no state.
     */
    @Override public BaseFragmentModule newModule() {
        return new BaseFragmentModule();
    }
}
