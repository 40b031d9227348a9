/*
 * Describes BaseFragmentModule to Dagger's runtime as plain data, so the graph needs no reflection
 * on the module. The constructor passes ModuleAdapter the entry-point keys, empty static-injection
 * and include lists, and three flags. newModule supplies an instance. When a graph is extended
 * with this module, each key below becomes a root whose members that graph may inject.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a way to recursively build a dependency graph of {@link BaseFragmentModule}
 */
public final class BaseFragmentModule$$ModuleAdapter extends ModuleAdapter<BaseFragmentModule> {
  /**
   * Each entry is a members-injection key, "members/" plus the fully qualified class name, so
   * matching is by exact class and package. Renaming or moving a listed class means its string
   * here must change too.
   */
  private static final String[] INJECTS = { "members/com.torvenix.pellanix.mvp.ui.fragment.user.UpdateTelFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.UpdateNicknameFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.UpdatePasswordFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.UpdateUsernameFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.UpdateSexFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.home.BmHomeFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment", "members/com.pellanix.forum.ui.fragment.SearchAppsFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.base.CommonIndicatorFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.base.CommonListFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.tops.CollectionFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.task.SyvimexBeanListFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.home.ManageFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.task.OutOfDataFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.task.NoOutDataFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommunityFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailOfferFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailCommunityFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppGiftFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.search.SearchFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.search.SearchGiftFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.home.BmSlidingFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.home.TapTapFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.base.UCExchangeListFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.tops.BmRankFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.messageCenter.NoticeFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.SelectedFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.home.ModifierFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.BmCanUsedFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.BmExpiredFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.user.BmHaveExhaustedFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.cloud.DescribeFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.cloud.CloudCommonListFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailFragment", "members/com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailHeadFragment", };
  /**
   * No class receives static field injection through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The module pulls in no other modules, so its dependencies must come from the graph it is added
   * to.
   */
  private static final Class<?>[] INCLUDES = { };

  public BaseFragmentModule$$ModuleAdapter() {
    // In ModuleAdapter's order, the flags read overrides false, complete true and library false.
    super(BaseFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public BaseFragmentModule newModule() {
    // The module holds no state, so any fresh instance serves equally.
    return new BaseFragmentModule();
  }
}
