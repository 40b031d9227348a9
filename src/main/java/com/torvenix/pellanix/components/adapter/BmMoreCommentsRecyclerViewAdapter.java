/*
 * Binds app comments to RecyclerView rows and lets the user like a comment. setData replaces the
 * list and refreshes it. onBindViewHolder fills each ItemViewHolder from the SyvimexUserAppMark at
 * that position, restoring defaults captured in the holder before it applies per-row overrides. A
 * tap on the like area starts an ItemSubmitZanTask, which calls ApplicationDetailBiz.submitZan in
 * the background. On status 0 it records the comment id in the "ISIMEI" preferences and bumps that
 * comment's count. The shared isZan flag lets only one submission run at a time across all rows.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.business.ApplicationDetailBiz;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppMark;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * RecyclerView adapter for a list of SyvimexUserAppMark comments. Each row shows author, rating,
 * time and like count, plus a like button that submits at most once per comment id on this device.
 */
public class BmMoreCommentsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<SyvimexUserAppMark> data;
    private Context context;
    /**
     * Cleared when a like request starts and set again in onPostExecute whatever the result, so
     * while one request is pending every other tap on any row is ignored.
     */
    private boolean isZan = true;

    /**
     * 构造方法传进来上下文.
     * @param context
     */
    public BmMoreCommentsRecyclerViewAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference; the like task later changes counts in it in place.
     */
    public void setData(List<SyvimexUserAppMark> data) {
        LogUtil.e("zl", "data::" + data);
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * 返回当前数据集.
     * @return
     */
    public List<SyvimexUserAppMark> getData() {
        return this.data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.bm_item_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The nickname wins; a null nickname falls back to the username.
        if (data.get(position).getNickname() != null) {
            ((ItemViewHolder) holder).nickName.setText(this.data.get(position).getNickname());
        } else {
            ((ItemViewHolder) holder).nickName.setText(this.data.get(position).getUsername());

        }

        ((ItemViewHolder) holder).useIconImageView.setImageDrawable(((ItemViewHolder) holder).defaultUseIcon);
        // The default avatar is set first so a reused holder loses any earlier override; then, for
        // a logged-in user whose stored uid equals this comment's userid, the cached user's avatar
        // is taken from AVATARS_RESOURCES by imgid.
        boolean isLogin = BmCache.User.getLoginStatus(context);
        if (isLogin == true) {
            LogUtil.e("zl", "isLogin");
            String uid = SharePreferenceUtils.getStringSharePreference(context, "pref_jifen", "jifen_uid");
            LogUtil.e("zl", "uid::" + uid);
            // The userid is turned into a string with "" + so it can be compared with the uid kept
            // in the "pref_jifen" preferences; e.g. userid 42 matches only the stored string "42".
            if (uid.equals("" + this.data.get(position).getUserid())) {
                LogUtil.e("zl", "Userid");
                ((ItemViewHolder) holder).useIconImageView.setImageResource(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);
            }
        }
        ((ItemViewHolder) holder).commentContent.setText(this.data.get(position).getMarkContent());
        ((ItemViewHolder) holder).num.setText("" + this.data.get(position).getZan());
        ((ItemViewHolder) holder).tagImageView.setVisibility(((ItemViewHolder) holder).defaultTagVisibility);
        // The tag icon was just reset to the holder's initial visibility and is shown only when
        // the comment has a tag.
        if (this.data.get(position).getTag() != null) {
            ((ItemViewHolder) holder).tagImageView.setVisibility(View.VISIBLE);
        }
        // The datetime is printed in the default time zone as year-month-day and 24-hour time down
        // to seconds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ((ItemViewHolder) holder).commentTime.setText(df.format(this.data.get(position).getDatetime()));
        ((ItemViewHolder) holder).ratingBar.setRating(this.data.get(position).getMark());
        ((ItemViewHolder) holder).likeImageView.setImageDrawable(((ItemViewHolder) holder).defaultLike);
        // A stored value of 1 under the comment id in the "ISIMEI" preferences marks a comment
        // already liked here, so the pressed heart replaces the default one.
        if (SharePreferenceUtils.getIntSharePreference(context, "ISIMEI", "" + this.data.get(position).getId()) == 1) {
            ((ItemViewHolder) holder).likeImageView.setImageResource(R.drawable.player_like_pressed);
        }
        ((ItemViewHolder) holder).zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("zl", "进入点击点赞事件");

                // The check is repeated at tap time because the like may have been recorded after
                // this row was bound; position is the one captured at bind time.
                if (SharePreferenceUtils.getIntSharePreference(context, "ISIMEI", "" + data.get(position).getId()) == 1) {
                    Toast.makeText(context, "一个用户只能点赞一次", Toast.LENGTH_SHORT).show();
                } else if (isZan) {
                    isZan = false;
                    // The op "zan" and label "add" go to submitZan unchanged, and the bind-time
                    // position goes along as loc.
                    new ItemSubmitZanTask("zan", "add", data.get(position).getId(), position).execute();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so the RecyclerView pool only hands a holder
        // back to the position it was created for.
        return data == null ? 0 : position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Looks up the row views once and records each one's initial drawable or visibility, which
     * onBindViewHolder restores before applying per-comment state.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView useIconImageView;
        TextView nickName;
        RatingBar ratingBar;
        ImageView tagImageView;
        TextView commentContent;
        TextView commentTime;
        TextView num;
        LinearLayout zan;
        ImageView likeImageView;
        Drawable defaultUseIcon;
        int defaultTagVisibility;
        Drawable defaultLike;

        public ItemViewHolder(View itemView) {
            super(itemView);

            useIconImageView = (ImageView) itemView.findViewById(R.id.id_application_comment_useicon);
            nickName = (TextView) itemView.findViewById(R.id.id_application_comment_nickname);
            ratingBar = (RatingBar) itemView.findViewById(R.id.id_application_comment_ratingBar);
            tagImageView = (ImageView) itemView.findViewById(R.id.id_application_comment_tag);
            commentContent = (TextView) itemView.findViewById(R.id.id_application_comment_content);
            commentTime = (TextView) itemView.findViewById(R.id.id_application_comment_time);
            num = (TextView) itemView.findViewById(R.id.id_application_comment_points_num);
            zan = (LinearLayout) itemView.findViewById(R.id.id_application_comment_zan);
            likeImageView = (ImageView) itemView.findViewById(R.id.id_player_like);
            defaultUseIcon = useIconImageView.getDrawable();
            defaultTagVisibility = tagImageView.getVisibility();
            defaultLike = likeImageView.getDrawable();
        }
    }

    /**
     * Submits one like off the UI thread. onPostExecute finds the rows to update by the comment id,
     * since the list may have changed since bind time.
     */
    class ItemSubmitZanTask extends AsyncTask<String, String, ResponseEntity> {
        private String op;
        private String lable;
        /**
         * Comment id, used both for the request and to find the matching rows once the result
         * arrives.
         */
        private int id;
        private int loc;

        /**
         * 提交点赞.
         * @param op
         * @param lable
         * @param id 评论id
         * @param loc 列表中的位置
         */
        public ItemSubmitZanTask(String op, String lable, int id, int loc) {
            this.op = op;
            this.lable = lable;
            this.id = id;
            this.loc = loc;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            return ApplicationDetailBiz.submitZan(context, this.op, this.lable, this.id);
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            Log.e("zl", "responseEntity：" + responseEntity);
            // Released before the result is checked, so after a failed request the user can tap
            // again.
            isZan = true;
            // Only status 0 counts as success; any other status shows the failure toast and leaves
            // the counts and the preference as they were.
            if (responseEntity.getStatus() == 0) {
                SharePreferenceUtils.setIntSharePreference(context, "ISIMEI", "" + this.id, 1);
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                // Every entry with this id is incremented, e.g. a count of 3 becomes 4, and
                // notifyDataSetChanged rebinds all rows so the new count and the pressed heart
                // appear.
                for (int i = 0; data != null && i < data.size(); i++) {
                    if (data.get(i).getId() == this.id) {
                        int zan = data.get(i).getZan();
                        zan = zan + 1;
                        data.get(i).setZan(zan);
                        data.set(i, data.get(i));
                    }
                }
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
