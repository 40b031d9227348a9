/*
 * Declares the binding for the app details screen (R.layout.activity_app_details) and one bindable
 * view model. Its typed fields cover the collapsing header, video player, tab pager and indicator,
 * the bottom reminder, installation and appointment bars, and the bindings of seven included
 * sub-layouts. The subclass locates the views and hands them to the constructor, which stores them
 * and, as its last step, binds the edition bar by looking it up under the root. Static inflate
 * methods build the tree and the binding together, while bindLayout wraps an existing tree; every
 * overload without a component forwards to the deprecated one with
 * DataBindingUtil.getDefaultComponent(). setVm is left to the subclass, and getVm reads the shared
 * mVm field.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.pellanix.basecommons.view.BmCoordinatorLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.mediaplayer.dkplayer.BmVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAppDetailsBinding extends ViewDataBinding {
    /**
     * The subclass fills this field with the view whose id is app_detail_title, not an id named
     * after the field.
     */
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final LinearLayout appDetailHint;
    @NonNull
    public final ViewPager appDetailVp;
    @NonNull
    public final AppDetailsHeaderView appDetailsHeadView;
    @NonNull
    public final MagicIndicator appDetailsMagic;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final BmCoordinatorLayout coordinator;
    @NonNull
    public final BmVideoView dkPlayer;
    @NonNull
    public final AppBarLayout detailAppbar;
    @NonNull
    public final ImageView ivAddPost;
    @NonNull
    public final LinearLayout linearDetailContainer;
    @NonNull
    public final LinearLayout linearGameAppointment;
    @NonNull
    public final LinearLayout linearInstallationMethod;
    @NonNull
    public final LinearLayout linearSeconds;
    @NonNull
    public final LinearLayout linearTabSwitch;
    @NonNull
    public final TextView mod64Hint;
    /**
     * Each Include...Binding field holds the binding of an included layout; the subclass registers
     * these seven as contained bindings, so their invalidation and execution follow this
     * binding's.
     */
    @NonNull
    public final IncludeDetailModificationCharacteristicsBinding includeModificationCharacteristics;
    @NonNull
    public final IncludeDetailGameEventBinding includeGameEvent;
    @NonNull
    public final IncludeAppDetailInternalDescriptionBinding includeInternalDescription;
    @NonNull
    public final IncludeAppDetailRecommendBinding includeRecommend;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final IncludeAppDetailBottomBinding includeBottom;
    @NonNull
    public final RelativeLayout relativeReminder;
    @NonNull
    public final IncludeDetailRecommendSimilarGamesBinding includeRecommendSimilarGames;
    @NonNull
    public final IncludeDetailWelfareTaskBinding includeWelfareTask;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView tvAppointmentStatus;
    @NonNull
    public final TextView tvAppointmentTime;
    @NonNull
    public final TextView tvDownloadNow;
    @NonNull
    public final TextView tvInstallationClose;
    @NonNull
    public final TextView tvInstallationMethod;
    @NonNull
    public final TextView tvPromptContent;
    @NonNull
    public final TextView tvRealMachineTrial;
    @NonNull
    public final TextView tvSwitch;
    @NonNull
    public final TextView tvTrailer;
    /** The edition bar (include_app_detail_edition), hidden unless something shows it. */
    @NonNull
    public final IncludeAppDetailEditionBinding appDetailEdition;
    /**
     * Written by the subclass's setVm and read by getVm; it stays null until a model is set.
     */
    @Bindable
    public AppDetailVM mVm;

    /**
     * The parameters are ordered differently from the field declarations (appDetailHint comes
     * before actionBar, detailAppbar before dkPlayer), so callers must follow this list. A view of
     * the wrong type in a position fails its cast in the caller, while two LinearLayouts or two
     * TextViews that are swapped land in the wrong fields with no error.
     */
    public ActivityAppDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout appDetailHint, SyvimexActionBar actionBar, ViewPager appDetailVp,
                                        AppDetailsHeaderView appDetailsHeadView, MagicIndicator appDetailsMagic, CardView cardView,
                                        IncludeDetailModificationCharacteristicsBinding includeModificationCharacteristics,
                                        BmCoordinatorLayout coordinator, AppBarLayout detailAppbar, BmVideoView dkPlayer,
                                        IncludeDetailGameEventBinding includeGameEvent,
                                        IncludeAppDetailInternalDescriptionBinding includeInternalDescription,
                                        ImageView ivAddPost, LinearLayout linearGameAppointment, LinearLayout linearDetailContainer,
                                        LinearLayout linearInstallationMethod, LinearLayout linearSeconds, LinearLayout linearTabSwitch,
                                        TextView mod64Hint,
                                        IncludeAppDetailRecommendBinding includeRecommend, RelativeLayout relativeContainer,
                                        IncludeAppDetailBottomBinding includeBottom, RelativeLayout relativeReminder,
                                        IncludeDetailRecommendSimilarGamesBinding includeRecommendSimilarGames,
                                        IncludeDetailWelfareTaskBinding includeWelfareTask, CollapsingToolbarLayout toolbarLayout,
                                        TextView tvAppointmentStatus, TextView tvAppointmentTime, TextView tvDownloadNow,
                                        TextView tvInstallationClose, TextView tvInstallationMethod, TextView tvPromptContent,
                                        TextView tvRealMachineTrial, TextView tvSwitch, TextView tvTrailer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appDetailHint = appDetailHint;
        this.actionBar = actionBar;
        this.appDetailVp = appDetailVp;
        this.appDetailsHeadView = appDetailsHeadView;
        this.appDetailsMagic = appDetailsMagic;
        this.cardView = cardView;
        this.coordinator = coordinator;
        this.detailAppbar = detailAppbar;
        this.includeModificationCharacteristics = includeModificationCharacteristics;
        this.dkPlayer = dkPlayer;
        this.includeGameEvent = includeGameEvent;
        this.includeInternalDescription = includeInternalDescription;
        this.ivAddPost = ivAddPost;
        this.linearGameAppointment = linearGameAppointment;
        this.linearDetailContainer = linearDetailContainer;
        this.linearInstallationMethod = linearInstallationMethod;
        this.linearSeconds = linearSeconds;
        this.linearTabSwitch = linearTabSwitch;
        this.mod64Hint = mod64Hint;
        this.includeRecommend = includeRecommend;
        this.relativeContainer = relativeContainer;
        this.includeBottom = includeBottom;
        this.relativeReminder = relativeReminder;
        this.includeRecommendSimilarGames = includeRecommendSimilarGames;
        this.includeWelfareTask = includeWelfareTask;
        this.toolbarLayout = toolbarLayout;
        this.tvAppointmentStatus = tvAppointmentStatus;
        this.tvAppointmentTime = tvAppointmentTime;
        this.tvDownloadNow = tvDownloadNow;
        this.tvInstallationClose = tvInstallationClose;
        this.tvInstallationMethod = tvInstallationMethod;
        this.tvPromptContent = tvPromptContent;
        this.tvRealMachineTrial = tvRealMachineTrial;
        this.tvSwitch = tvSwitch;
        this.tvTrailer = tvTrailer;
        // Bound by findViewById under _root rather than through the mapped bindings array, so it
        // is not a contained binding; the subclass's invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings do not reach it.
        this.appDetailEdition = IncludeAppDetailEditionBinding.bind(_root.findViewById(R.id.app_detail_edition));
    }

    @NonNull
    public static ActivityAppDetailsBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the default component is whatever was set
        // globally and may be null.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppDetailsBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot false it only supplies layout parameters to the
        // inflated tree.
        return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAppDetailsBinding inflateLayout(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding created for the
        // activity_app_details layout id.
        return (ActivityAppDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_details,
                null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityAppDetailsBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAppDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_details,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityAppDetailsBinding bindLayout(@NonNull View view) {
        // For a view tree already inflated from activity_app_details, such as one set as an
        // activity's content.
        return bindLayout(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppDetailsBinding bindLayout(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // view must be the root of activity_app_details, or the cast to this type can fail.
        return (ActivityAppDetailsBinding) bind(bindingComponent, view, R.layout.activity_app_details);
    }

    @Nullable
    public AppDetailVM getVm() {
        return mVm;
    }

    /**
     * The subclass stores the model in mVm; passing null clears it.
     */
    public abstract void setVm(@Nullable AppDetailVM vm);
}
