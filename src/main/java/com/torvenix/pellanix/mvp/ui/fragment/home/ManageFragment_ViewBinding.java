/*
 * Binds a ManageFragment to its inflated layout. Required views are looked up by id, most are
 * stored in the fragment's fields, and clickable ones get debouncing listeners. Most listeners
 * pass the clicked view to target.onItemClick, which must branch on it; manage_msg alone calls the
 * no-argument onViewClicked. Every view given a listener is also held in a field of this binding,
 * so unbind can detach its listener after clearing the fragment's fields. unbind may run only
 * once, and a missing id or a wrongly typed view makes the constructor throw.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which makes a second unbind throw.
   */
  private ManageFragment target;

  /**
   * Together with manageMsgView, these thirteen fields each keep a view that has a click listener,
   * only so unbind can detach it. Five of them have no matching field in the fragment.
   */
  private View view2131820974;
  private View view2131820976;
  private View view2131820977;
  private View view2131820978;
  private View view2131820980;
  private View view2131820982;
  private View view2131820984;
  private View view2131820986;
  private View view2131820987;
  private View view2131820989;
  private View view2131820991;
  private View view2131820993;
    private View manageMsgView;

    /**
     * Call on the UI thread with source as the inflated root. target is final because every
     * listener below captures it, so each listener keeps the fragment reachable until unbind
     * removes it.
     */
    @UiThread
  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    // redPoint is display-only: it is type-checked but gets no listener and no binding field.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'", ImageView.class);
    // A single lookup feeds both the field, through castView, and the listener, so the description
    // names both; that text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_manager_share, "field 'shareItem' and method 'onItemClick'");
    target.shareItem = Utils.castView(view, R.id.id_tv_fragment_manager_share, "field 'shareItem'", TextView.class);
    view2131820974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_manager_feedback, "field 'feedBackItem' and method 'onItemClick'");
    target.feedBackItem = Utils.castView(view, R.id.id_tv_fragment_manager_feedback, "field 'feedBackItem'", TextView.class);
    view2131820976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // This id comes from com.torvenix.forum.R, so the layout must use the forum module's id.
    target.unReadCount = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.id_iv_message_center_unReadCount, "field 'unReadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView' and method 'onItemClick'");
    // CircleImageView is the exact type required, so castView throws if the layout holds a plain
    // ImageView under this id.
    target.headImgView = Utils.castView(view, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'", CircleImageView.class);
    view2131820977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_gobmbstore, "field 'frame_gobmbstore' and method 'onItemClick'");
    target.frame_gobmbstore = Utils.castView(view, R.id.frame_gobmbstore, "field 'frame_gobmbstore'", RelativeLayout.class);
    view2131820978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_invitation, "field 'frame_invitation' and method 'onItemClick'");
    target.frame_invitation = Utils.castView(view, R.id.frame_invitation, "field 'frame_invitation'", RelativeLayout.class);
    view2131820980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // These four display-only views need no unbind bookkeeping beyond nulling the fragment fields.
    target.new_function_invitation = Utils.findRequiredViewAsType(source, R.id.new_function_invitation, "field 'new_function_invitation'", ImageView.class);
    target.manageSyvimexMall = Utils.findRequiredViewAsType(source, R.id.manage_syvimex_mall, "field 'manageSyvimexMall'", TextView.class);
    target.manageGobmbstore = Utils.findRequiredViewAsType(source, R.id.manage_gobmbstore, "field 'manageGobmbstore'", TextView.class);
    target.manageInvitation = Utils.findRequiredViewAsType(source, R.id.manage_invitation, "field 'manageInvitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_syvimex_mall, "field 'frameSyvimexMall' and method 'onItemClick'");
    target.frameSyvimexMall = Utils.castView(view, R.id.frame_syvimex_mall, "field 'frameSyvimexMall'", RelativeLayout.class);
    view2131820982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_manager_tool, "field 'managerTool' and method 'onItemClick'");
    target.managerTool = Utils.castView(view, R.id.id_tv_fragment_manager_tool, "field 'managerTool'", TextView.class);
    view2131820984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Only the field is set for refreshLayout; this binding attaches no listener to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.frame_community, "field 'frameCommunity' and method 'onItemClick'");
    // frameCommunity is cast to FrameLayout, unlike the RelativeLayout frames above, so the layout
    // must use a FrameLayout (or subclass) for this id.
    target.frameCommunity = Utils.castView(view, R.id.frame_community, "field 'frameCommunity'", FrameLayout.class);
    view2131820986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // From here on, views are bound only for their click. The fragment has no field for them, so
    // this binding's field is the only reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_manager_activity, "method 'onItemClick'");
    view2131820987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_fragment_manager_welfareCenter, "method 'onItemClick'");
    view2131820989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_manager_contactUs, "method 'onItemClick'");
    view2131820991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_fragment_manager_praiseEncouragement, "method 'onItemClick'");
    view2131820993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

      // This id also comes from com.torvenix.forum.R. onViewClicked receives no view, so this handler
      // depends on being attached to this one id only.
      manageMsgView = Utils.findRequiredView(source, com.torvenix.forum.R.id.manage_msg, "method 'onViewClicked'");
      manageMsgView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked();
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Must run once on the UI thread; the check throws on a second call, since the first call
    // nulled target.
    ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call stops at the check above.
    this.target = null;

    // These fifteen nulls match the fifteen fragment fields set in the constructor. Views without
    // a fragment field are handled only by the listener removal below.
    target.redPoint = null;
    target.shareItem = null;
    target.feedBackItem = null;
    target.unReadCount = null;
    target.headImgView = null;
    target.frame_gobmbstore = null;
    target.frame_invitation = null;
    target.new_function_invitation = null;
    target.manageSyvimexMall = null;
    target.manageGobmbstore = null;
    target.manageInvitation = null;
    target.frameSyvimexMall = null;
    target.managerTool = null;
    target.refreshLayout = null;
    target.frameCommunity = null;

    // Each listener captures the fragment, so removing it stops a surviving view from keeping the
    // fragment reachable; the field is then nulled so this binding drops the view too.
    view2131820974.setOnClickListener(null);
    view2131820974 = null;
    view2131820976.setOnClickListener(null);
    view2131820976 = null;
    view2131820977.setOnClickListener(null);
    view2131820977 = null;
    view2131820978.setOnClickListener(null);
    view2131820978 = null;
    view2131820980.setOnClickListener(null);
    view2131820980 = null;
    view2131820982.setOnClickListener(null);
    view2131820982 = null;
    view2131820984.setOnClickListener(null);
    view2131820984 = null;
    view2131820986.setOnClickListener(null);
    view2131820986 = null;
    view2131820987.setOnClickListener(null);
    view2131820987 = null;
    view2131820989.setOnClickListener(null);
    view2131820989 = null;
      view2131820991.setOnClickListener(null);
      view2131820991 = null;
    view2131820993.setOnClickListener(null);
    view2131820993 = null;

      // Without this step, a click on manage_msg could still call onViewClicked on a fragment
      // whose view fields have already been nulled.
      manageMsgView.setOnClickListener(null);
      manageMsgView = null;
  }
}
