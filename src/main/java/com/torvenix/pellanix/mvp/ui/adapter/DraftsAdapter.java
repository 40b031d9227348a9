/*
 * Shows the current user's app-share drafts and drives each row by its upload status: uploading
 * rows offer a stop, stopped rows a resume, and uploaded rows open the sharing screen to edit or
 * publish. While binding, each row's button, status label and progress bar are recorded in maps
 * keyed by the draft's identification, so upload callbacks can update the live row and reload the
 * drafts from the local database. Edit mode swaps the progress area for checkboxes whose selection
 * drives the host screen's select-all box. Deletion removes drafts from the list and their
 * database rows. The context must be the drafts screen, since it is cast to it.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.resource.Provider;
import com.torvenix.pellanix.utils.ImageUtils;
import com.torvenix.pellanix.business.ShareBusiness;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.DraftsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.basecommons.weight.SwipeMenuLayout;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftsVH>
        implements View.OnClickListener{

    //OSS 地址
    private static final String OSS_ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";
    /**
     * Receives item clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener listener = null;

    private Context context;
    private List<AppShareInfo> items = new ArrayList<>();
    /**
     * Drafts ticked in edit mode, matched by equals against items. Comparing its size with the
     * size of items decides the select-all state.
     */
    private List<AppShareInfo> selectedItems = new ArrayList<>();
    private boolean editMode = false;

    /**
     * These maps are keyed by draft identification and point at the views currently showing that
     * draft. onBindViewHolder fills them together, so a key in one has a view in the others.
     */
    private Map<String, TextView> uploadViews = new HashMap<>();
    private Map<String, TextView> statusViews = new HashMap<>();
    private Map<String, Integer> positions = new HashMap<>();
    private Map<String, ProgressBar> progressBars = new HashMap<>();
    /**
     * Local store for drafts; rows are read for the signed-in user and deleted by identification.
     */
    AppShareInfoDao dao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    //oss
    private OSS ossClient;

    public DraftsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Finds the row whose identification matches the message and shows the progress on its status,
     * button and bar; for example, progress 42 sets the button to 42% and the bar to 42. When the
     * message is flagged once, the user's drafts are reloaded, newest upload time first, and every
     * row is rebound. A message for a draft with no bound row changes nothing.
     */
    public void updateProgress(UploadMessage message) {
        for (String key : uploadViews.keySet()) {
            if (key.equals(message.getIdentification())) {
                statusViews.get(key).setText(R.string.uploading);
                uploadViews.get(key).setText(String.valueOf(message.getProgress() + "%"));
                progressBars.get(key).setProgress(message.getProgress());
                if (message.isOnce()) {
                    items.clear();
                    items.addAll(AppShareInfo.fromRows(dao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).orderDesc(AppShareInfoDao.Properties.UploadTime).list()));
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Marks the matching row as stopped with a continue button, then reloads the user's drafts,
     * newest first, and rebinds them so rows show what is stored.
     */
    public void onUploadPaused(AppShareInfo info) {
        for (String key : uploadViews.keySet()) {
            if (key.equals(info.getIdentification())) {
                statusViews.get(key).setText(R.string.stoping);
                uploadViews.get(key).setText(R.string.uploadcontinue);
                items.clear();
                items.addAll(AppShareInfo.fromRows(dao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).orderDesc(AppShareInfoDao.Properties.UploadTime).list()));
                notifyDataSetChanged();
            }
        }
    }


    /**
     * The button reads edit if features or introduction is empty and publish otherwise. The bar
     * returns to zero, and the list is reloaded from the database.
     */
    public void refreshDraftItem(AppShareInfo info) {
        Set<String> keys = uploadViews.keySet();
        for (int i = 0; i < keys.size(); i++) {

        }
        for (String key : keys) {
            if (key.equals(info.getIdentification())) {
                if (TextUtils.isEmpty(info.getFeatures()) || TextUtils.isEmpty(info.getIntroduction())) {
                    uploadViews.get(key).setText(R.string.editor);
                } else {
                    uploadViews.get(key).setText(R.string.pulish);
                }
                progressBars.get(key).setProgress(0);
                items.clear();
                items.addAll(AppShareInfo.fromRows(dao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).orderDesc(AppShareInfoDao.Properties.UploadTime).list()));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the given drafts into the adapter's own list, so later changes to the caller's list
     * are not seen here.
     */
    public void setItems(List<AppShareInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DraftsVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.drafts_item, parent, false);
        DraftsVH holder = new DraftsVH(v);
        // The whole row reports clicks to this adapter's onClick, which passes on the position tag
        // set during binding.
        v.setOnClickListener(this);
        ImageUtils.adjustView(v);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull DraftsVH holder, int position) {
        holder.itemView.setTag(position);

        AppShareInfo info = items.get(position);
        holder.draftsGameName.setText(info.getName());
        // Size in bytes divided by 1,048,576; for example, 3,145,728 bytes reads 3M.
        holder.draftsGameSize.setText(String.valueOf((info.getSize() / (1024 * 1024)) + "M"));
        holder.draftsTime.setText(info.getUploadTime());

        // A recycled holder may still be registered under the draft it showed before. Removing its
        // views from the maps first keeps each view under at most one identification, so progress
        // for the old draft no longer draws on this row.
        uploadViews.values().remove(holder.draftsUpload);
        progressBars.values().remove(holder.progressBar);
        statusViews.values().remove(holder.draftsStatus);
        uploadViews.put(info.getIdentification(), holder.draftsUpload);
        progressBars.put(info.getIdentification(), holder.progressBar);
        statusViews.put(info.getIdentification(), holder.draftsStatus);
        positions.put(info.getIdentification(), position);

        // Status 1 is uploading, 2 stopped and 3 uploaded; any other value sets no status text or
        // button action.
        switch (info.getStatus()) {
            case 1: // 上传中
                holder.draftsStatus.setText(R.string.uploading);
                holder.draftsUpload.setText(String.valueOf(0 + "%"));
                holder.progressBar.setProgress(0);
                // Only the first click in any two seconds is taken, so a double tap sends one stop
                // request, keyed by package name.
                RxView.clicks(holder.draftsUpload).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        holder.draftsStatus.setText(R.string.stoping);
                        ShareBusiness.getInstance().stopUpload(info.getPackageName());
                    }
                });
                break;
            case 2: // 点击了停止按键
                holder.draftsStatus.setText(R.string.stoping);
                holder.draftsUpload.setText(R.string.uploadcontinue);
                holder.progressBar.setProgress(0);
                RxView.clicks(holder.draftsUpload).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        holder.draftsStatus.setText(R.string.uploading);
                        // Rebuilds the upload request from the stored draft; the version code must
                        // be a decimal integer string or parseInt throws.
                        ApkListBean bean = new ApkListBean();
                        bean.setPackageName(info.getPackageName());
                        bean.setPath(info.getApkLocalFile());
                        bean.setAppVersionCode(Integer.parseInt(info.getVersionCode()));
                        bean.setAppSize(info.getSize());
                        // The OSS client is created on the first resume and reused by later
                        // resumes through this adapter.
                        if (ossClient == null) {
                            ossClient = createOssClient(OSS_ENDPOINT);
                        }
                        ShareBusiness.getInstance().uploadApk(context, info.getApkBucket(), info.getApkObjectKey(), ossClient, bean, info.getIntroduction(), info.getFeatures());
                    }
                });
                break;
            case 3: // 成功了, 操作可以修改或者发布
                holder.draftsStatus.setText(R.string.uploadsuccess);

                // 创建需要在编辑和发布之间选择
                String features = info.getFeatures();
                String introduction = info.getIntroduction();
                if (features == null) features = "";
                if (introduction == null) introduction = "";
                // Both texts need at least ten characters to offer publish; for example, a
                // nine-character introduction still shows edit.
                if (TextUtils.isEmpty(features) || TextUtils.isEmpty(introduction) || features.length() < 10 || introduction.length() < 10) {
                    holder.draftsUpload.setText(R.string.editor);
                } else {
                    holder.draftsUpload.setText(R.string.pulish);
                }
                holder.progressBar.setProgress(0);
                RxView.clicks(holder.draftsUpload).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        Intent intent = new Intent(context, SharingApplicationActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole draft is passed serialized under shareInfo for the sharing
                        // screen to read.
                        bundle.putSerializable("shareInfo", info);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
        if (info.getIcon() != null) {
            holder.draftsGameIcon.setImageDrawable(ImageUtils.toDrawable(info.getIcon()));
        }

        // detach the listener of a recycled view so setting the state below does not change the selection
        holder.checkBox.setOnCheckedChangeListener(null);
        //编辑模式 选中items改变状态
        holder.checkBox.setChecked(selectedItems.contains(items.get(position)));

        // Edit mode shows the checkbox in place of the progress frame; setEditMode rebinds all
        // rows to apply it.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.flProgress.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.flProgress.setVisibility(View.VISIBLE);
        }

        // Ticking adds the draft only while fewer than all are selected, and ticks select-all on
        // the host once every draft is selected. Unticking clears select-all first if all were
        // selected, then removes the draft. The listener is detached while the state above is
        // restored, so only user taps reach it.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (selectedItems.size() < items.size()) {
                        selectedItems.add(items.get(position));
                        if (selectedItems.size() == items.size()) {
                            ((DraftsActivity) context).setSelectAllChecked(true);
                        }
                    } else {
                        return;
                    }
                } else {
                    if (selectedItems.size() == items.size()) {
                        ((DraftsActivity) context).setSelectAllChecked(false);
                    }
                    selectedItems.remove(items.get(position));
                }
            }
        });
        // Swipe-delete removes the draft from the list, the selection and the database, closes the
        // swiped menu and rebinds. It then unticks select-all and has the host show its empty view
        // when nothing is left.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppShareInfo tempInfo = items.get(position);
                items.remove(tempInfo);
                selectedItems.remove(tempInfo);
                deleteRow(tempInfo);
                holder.swipeLayout.closeMenu();
                DraftsAdapter.this.notifyDataSetChanged();
                ((DraftsActivity) DraftsAdapter.this.context).setSelectAllChecked(false);
                if (items.size() == 0) {
                    ((DraftsActivity) DraftsAdapter.this.context).showEmptyView();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Selects every draft. The rebind ticks each checkbox with its listener detached, so it does
     * not change the selection again.
     */
    public void selectAll() {
        this.selectedItems.clear();
        this.selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    //删除选中项目
    public void deleteSelected() {
        // Each selected draft is removed from the list and its database row deleted before the
        // selection is cleared. With nothing selected, a not-selected toast is shown instead.
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                items.remove(selectedItems.get(i));
                deleteRow(selectedItems.get(i));
            }
            this.selectedItems.clear();
            notifyDataSetChanged();
            ((DraftsActivity) context).setSelectAllChecked(false);
            if (items.size() == 0) {
                ((DraftsActivity) context).showEmptyView();
            }
        } else {
            ToastUtils.show(context, R.string.not_selected);
        }
    }

    /** Deletes the draft's row (the rows are kept by identification, one per APK and user). */
    private void deleteRow(AppShareInfo info) {
        // Deletes every row with this identification directly in the database; entities already
        // loaded in the session are not detached.
        dao.queryBuilder().where(AppShareInfoDao.Properties.Identification.eq(info.getIdentification()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 定义一个接口来处理项的单击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Builds an OSS client whose credentials come from the app's server, requested with the
     * current user's id and the app-share module. Connections and socket reads time out after 15
     * seconds, at most five requests run at once, and a failed request is retried up to twice.
     */
    public OSS createOssClient(String endpoint) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Provider.getProperty("API_DOMAIN")
                + "api/public/v1/aliyun/oss/get-upload-info?userId=" + UserManager.getInstance().userId
                + "&systemModule=APP_SHARE");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(context,
                endpoint, credentialProvider, conf);
        return oss;
    }


    /**
     * Row holder; its annotated fields are null until ButterKnife.bind in the constructor fills
     * them through the generated binding.
     */
    static class DraftsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.drafts_game_icon)
        ImageView draftsGameIcon;
        @BindView(R.id.drafts_game_name)
        TextView draftsGameName;
        @BindView(R.id.drafts_game_size)
        TextView draftsGameSize;
        @BindView(R.id.drafts_time)
        TextView draftsTime;
        @BindView(R.id.drafts_status)
        TextView draftsStatus;
        @BindView(R.id.id_share_button)
        TextView draftsUpload;
        @BindView(R.id.id_share_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.fl_progress)
        FrameLayout flProgress;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.swipe_layout)
        SwipeMenuLayout swipeLayout;
        @BindView(R.id.id_item_check_box)
        CheckBox checkBox;
        @BindView(R.id.linear_drafts)
        LinearLayout linearDrafts;
        @BindView(R.id.drafts_item_llt)
        LinearLayout draftsItemLlt;

        public DraftsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
