package com.torvenix.community;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.community.databinding.ActivitySectionInformationBindingImpl;
import com.torvenix.community.databinding.ActivitySimplePostDetailsBindingImpl;
import com.torvenix.community.databinding.DialogCustomWebviewBindingImpl;
import com.torvenix.community.databinding.FragmentCommunityBindingImpl;
import com.torvenix.community.databinding.ActivityCommunityPersonalCenterBindingImpl;
import com.torvenix.community.databinding.FragmentCommunityPersonalCenterResourceBindingImpl;
import com.torvenix.community.databinding.FragmentPublishCommentListBindingImpl;
import com.torvenix.community.databinding.ActivityCommunitySendPostBindingImpl;
import com.torvenix.community.databinding.ActivityReplyReplyDetailsBindingImpl;
import com.torvenix.community.databinding.FragmentSrclloRecyclerBindingImpl;
import com.torvenix.community.databinding.FragmentBottomSendPostBindingImpl;
import com.torvenix.community.databinding.ActivityCommunitySearchBindingImpl;
import com.torvenix.upcloud.databinding.FragmentCollectionCommonBindingImpl;
import com.torvenix.upcloud.databinding.ActivityMainPickerBindingImpl;
import com.torvenix.upcloud.databinding.AppItemLayoutBindingImpl;
import com.torvenix.upcloud.databinding.FragmentWebdiskSearchBindingImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the community module's data-binding layouts to their binding classes (the data-binding
 * build normally generates this class); the app's DataBinderMapperImpl loads it by package.
 * The UP cloud module's layouts (com.torvenix.upcloud) are mapped here too: the app mapper loads
 * no mapper of that package, and a layout id is the same in every R package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYSIMPLEPOSTDETAILS = 1;
    private static final int LAYOUT_DIALOGCUSTOMWEBVIEW = 2;
    private static final int LAYOUT_ACTIVITYSECTIONINFORMATION = 3;
    private static final int LAYOUT_FRAGMENTCOMMUNITY = 4;
    private static final int LAYOUT_ACTIVITYCOMMUNITYPERSONALCENTER = 5;
    private static final int LAYOUT_FRAGMENTCOMMUNITYPERSONALCENTERRESOURCE = 6;
    private static final int LAYOUT_FRAGMENTCOLLECTIONCOMMON = 7;
    private static final int LAYOUT_ACTIVITYMAINPICKER = 8;
    private static final int LAYOUT_APPITEMLAYOUT = 9;
    private static final int LAYOUT_FRAGMENTWEBDISKSEARCH = 10;
    private static final int LAYOUT_ACTIVITYCOMMUNITYSENDPOST = 11;
    private static final int LAYOUT_FRAGMENTSRCLLORECYCLER = 12;
    private static final int LAYOUT_ACTIVITYREPLYREPLYDETAILS = 13;
    private static final int LAYOUT_FRAGMENTBOTTOMSENDPOST = 14;
    private static final int LAYOUT_ACTIVITYCOMMUNITYSEARCH = 15;
    private static final int LAYOUT_FRAGMENTPUBLISHCOMMENTLIST = 16;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_post_details, LAYOUT_ACTIVITYSIMPLEPOSTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_webview, LAYOUT_DIALOGCUSTOMWEBVIEW);
        LAYOUT_TAGS.put("layout/activity_simple_post_details_0", R.layout.activity_simple_post_details);
        LAYOUT_TAGS.put("layout/dialog_custom_webview_0", R.layout.dialog_custom_webview);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_section_information, LAYOUT_ACTIVITYSECTIONINFORMATION);
        LAYOUT_TAGS.put("layout/activity_section_information_0", R.layout.activity_section_information);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
        LAYOUT_TAGS.put("layout/fragment_community_0", R.layout.fragment_community);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_personal_center, LAYOUT_ACTIVITYCOMMUNITYPERSONALCENTER);
        LAYOUT_TAGS.put("layout/activity_community_personal_center_0", R.layout.activity_community_personal_center);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_personal_center_resource, LAYOUT_FRAGMENTCOMMUNITYPERSONALCENTERRESOURCE);
        LAYOUT_TAGS.put("layout/fragment_community_personal_center_resource_0", R.layout.fragment_community_personal_center_resource);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_common, LAYOUT_FRAGMENTCOLLECTIONCOMMON);
        LAYOUT_TAGS.put("layout/fragment_collection_common_0", R.layout.fragment_collection_common);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_picker, LAYOUT_ACTIVITYMAINPICKER);
        LAYOUT_TAGS.put("layout/activity_main_picker_0", R.layout.activity_main_picker);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_layout, LAYOUT_APPITEMLAYOUT);
        LAYOUT_TAGS.put("layout/app_item_layout_0", R.layout.app_item_layout);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webdisk_search, LAYOUT_FRAGMENTWEBDISKSEARCH);
        LAYOUT_TAGS.put("layout/fragment_webdisk_search_0", R.layout.fragment_webdisk_search);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_send_post, LAYOUT_ACTIVITYCOMMUNITYSENDPOST);
        LAYOUT_TAGS.put("layout/activity_community_send_post_0", R.layout.activity_community_send_post);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_srcllo_recycler, LAYOUT_FRAGMENTSRCLLORECYCLER);
        LAYOUT_TAGS.put("layout/fragment_srcllo_recycler_0", R.layout.fragment_srcllo_recycler);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_reply_details, LAYOUT_ACTIVITYREPLYREPLYDETAILS);
        LAYOUT_TAGS.put("layout/activity_reply_reply_details_0", R.layout.activity_reply_reply_details);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_send_post, LAYOUT_FRAGMENTBOTTOMSENDPOST);
        LAYOUT_TAGS.put("layout/fragment_bottom_send_post_0", R.layout.fragment_bottom_send_post);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_search, LAYOUT_ACTIVITYCOMMUNITYSEARCH);
        LAYOUT_TAGS.put("layout/activity_community_search_0", R.layout.activity_community_search);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publish_comment_list, LAYOUT_FRAGMENTPUBLISHCOMMENTLIST);
        LAYOUT_TAGS.put("layout/fragment_publish_comment_list_0", R.layout.fragment_publish_comment_list);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYSIMPLEPOSTDETAILS:
                if ("layout/activity_simple_post_details_0".equals(tag)) {
                    return new ActivitySimplePostDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_post_details is invalid. Received: " + tag);
            case LAYOUT_DIALOGCUSTOMWEBVIEW:
                if ("layout/dialog_custom_webview_0".equals(tag)) {
                    return new DialogCustomWebviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_custom_webview is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYSECTIONINFORMATION:
                if ("layout/activity_section_information_0".equals(tag)) {
                    return new ActivitySectionInformationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_section_information is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCOMMUNITY:
                if ("layout/fragment_community_0".equals(tag)) {
                    return new FragmentCommunityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYCOMMUNITYPERSONALCENTER:
                if ("layout/activity_community_personal_center_0".equals(tag)) {
                    return new ActivityCommunityPersonalCenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_personal_center is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCOMMUNITYPERSONALCENTERRESOURCE:
                if ("layout/fragment_community_personal_center_resource_0".equals(tag)) {
                    return new FragmentCommunityPersonalCenterResourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_community_personal_center_resource is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCOLLECTIONCOMMON:
                if ("layout/fragment_collection_common_0".equals(tag)) {
                    return new FragmentCollectionCommonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_collection_common is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYMAINPICKER:
                if ("layout/activity_main_picker_0".equals(tag)) {
                    return new ActivityMainPickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_picker is invalid. Received: " + tag);
            case LAYOUT_APPITEMLAYOUT:
                if ("layout/app_item_layout_0".equals(tag)) {
                    return new AppItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_item_layout is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTWEBDISKSEARCH:
                if ("layout/fragment_webdisk_search_0".equals(tag)) {
                    return new FragmentWebdiskSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_webdisk_search is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYCOMMUNITYSENDPOST:
                if ("layout/activity_community_send_post_0".equals(tag)) {
                    return new ActivityCommunitySendPostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_send_post is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSRCLLORECYCLER:
                if ("layout/fragment_srcllo_recycler_0".equals(tag)) {
                    return new FragmentSrclloRecyclerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_srcllo_recycler is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYREPLYREPLYDETAILS:
                if ("layout/activity_reply_reply_details_0".equals(tag)) {
                    return new ActivityReplyReplyDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reply_reply_details is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTBOTTOMSENDPOST:
                if ("layout/fragment_bottom_send_post_0".equals(tag)) {
                    return new FragmentBottomSendPostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottom_send_post is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYCOMMUNITYSEARCH:
                if ("layout/activity_community_search_0".equals(tag)) {
                    return new ActivityCommunitySearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_search is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPUBLISHCOMMENTLIST:
                if ("layout/fragment_publish_comment_list_0".equals(tag)) {
                    return new FragmentPublishCommentListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_publish_comment_list is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
