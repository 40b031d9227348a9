/*
 * Binds MonthlyAchievementEntity rows into an achievement list: a title with a progress count, an
 * optional help icon, a status button coloured by task status, an optional cumulative-claim line,
 * a double-claim label and a new badge. The isLockSpringActivity flag, set through
 * setLockSpringActivityStatus, switches the status button and the double-claim label to a
 * spring-event skin and rewrites the cumulative text. The full convert and the payload convert
 * repeat the same binding steps, but the payload one first swaps the stored entity for the one
 * sent as payload. Each binding ends with setDailyCriticalStrikeSpringSkin, so that skin overrides
 * the label state set earlier.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.noober.background.drawable.DrawableCreator;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MonthlyAchievementAdapter extends BaseQuickAdapter<MonthlyAchievementEntity, BaseViewHolder> {
    //是否是任务中心-春来绿红包栏目
    private boolean isLockSpringActivity;

    public MonthlyAchievementAdapter(@Nullable List<MonthlyAchievementEntity> data) {
        super(R.layout.item_monthly_achievement, data);
    }

    /***
     *  设置成就，按钮的背景颜色
     */
    private void setAchievementStatusSpringSkin(TextView achievementStatusTv) {
        // Spring mode draws a left-to-right gradient between the two melvoto colours with 14dp
        // corners. Otherwise a main-colour state background with radius 14 is used, so this call
        // always replaces whatever background the caller set just before it.
        if (isLockSpringActivity) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(UIUtil.dip2px(getContext(), 14))
                    .setGradientColor(getContext().getResources().getColor(com.melvoto.R.color.color_FF4400),
                            getContext().getResources().getColor(com.melvoto.R.color.color_D80000))
                    .setGradientAngle(0)
                    .build();
            achievementStatusTv.setBackground(drawable);
        } else {
            achievementStatusTv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color), 14));
        }
    }

    /***
     *  设置一次性成就-双倍领取标签的背景和提示内容
     */
    private void setDailyCriticalStrikeSpringSkin(BaseViewHolder holder) {
        TextView dailyCriticalStrikeActivityTv = holder.getView(R.id.tv_daily_critical_strike_activity);
        // The cast assumes the label's parent is a ConstraintLayout; any other parent would throw
        // ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dailyCriticalStrikeActivityTv.getLayoutParams();
        //有且只有春来绿礼包栏目中，双倍领取才是图片
        if (isLockSpringActivity) {
            // In spring mode the label is forced visible and its text is cleared, so only the
            // image background shows. This happens even when getMultipleStr was empty and convert
            // had hidden the label.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dailyCriticalStrikeActivityTv.setLayoutParams(layoutParams);
            dailyCriticalStrikeActivityTv.setVisibility(View.VISIBLE);
            dailyCriticalStrikeActivityTv.setText("");
            dailyCriticalStrikeActivityTv.setBackgroundResource(R.drawable.ic_achievement_spring_activity);
        } else {
            // Outside spring mode the width is reset to a fixed 73dp, undoing the WRAP_CONTENT
            // left by an earlier spring binding of this recycled view. Visibility and text stay as
            // convert set them.
            layoutParams.width = UIUtil.dip2px(getContext(), 73);
            dailyCriticalStrikeActivityTv.setLayoutParams(layoutParams);
            dailyCriticalStrikeActivityTv.setBackgroundResource(R.drawable.critical_strike_activity_bg);
        }
    }

    /***
     *  是否是任务中心-春来绿红包栏目
     */
    public void setLockSpringActivityStatus(boolean lockSpringActivity) {
        // notifyDataSetChanged rebinds every row so both skins and the cumulative text switch at
        // once.
        this.isLockSpringActivity = lockSpringActivity;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MonthlyAchievementEntity item) {
        // Builds the progress title: a name of "Login" with 3 of 5 completed and a unit of "days"
        // gives "Login(3/5days)".
        holder.setText(R.id.tv_monthly_title,
                item.getName()
                        + "("
                        + item.getCompleteTimes()
                        + "/"
                        + item.getTaskTimes()
                        + item.getUnit()
                        + ")");
        //需要展示疑问icon
        holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(item.getIntroduction()));
        holder.setText(R.id.tv_monthly_content, item.getTaskStr());
        //任务状态
        int status = item.getTaskStatus();
        // Only the three status constants are handled; any other value leaves the text, colour and
        // background this recycled view had from its last binding.
        TextView tv = holder.getView(R.id.tv_monthly_achievement_status);
        if (status == AtConstants.COMMON_ZERO) {
            tv.setText(getContext().getString(R.string.completed));
            tv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            tv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3), 14));
        } else if (status == AtConstants.COMMON_ONE) {
            tv.setText(getContext().getString(R.string.on_going));
            tv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            tv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF), 14));
        } else if (status == AtConstants.COMMON_TWO) {
            // For COMMON_TWO the text turns white on a main-colour button, and
            // setAchievementStatusSpringSkin then sets the final background.
            tv.setText(getContext().getString(R.string.receive_gift));
            tv.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            tv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color), 14));
            //设置成就领取按钮的背景色
            setAchievementStatusSpringSkin(tv);
        }
        //累计可领
        holder.setGone(R.id.tv_cumulative_claim, true);
        // The cumulative line shows only when the total is above COMMON_ZERO and the server text
        // is non-empty. In spring mode that text is replaced, so a total of 5 becomes
        // "当前享活动领取:5成就*2".
        if (item.getTotalRecoverable() > AtConstants.COMMON_ZERO
                && !TextUtils.isEmpty(item.getTotalRecoverableStr())) {
            holder.setGone(R.id.tv_cumulative_claim, false);
            holder.setText(R.id.tv_cumulative_claim, item.getTotalRecoverableStr());
            if (isLockSpringActivity) {
                holder.setText(R.id.tv_cumulative_claim, String.format("当前享活动领取:%d成就*2", item.getTotalRecoverable()));
            }
        }
        //双倍礼包领取
        holder.setGone(R.id.tv_daily_critical_strike_activity, true);
        // The double-claim label is hidden first and shown with getMultipleStr only when that text
        // is non-empty, so a recycled row never keeps an old label.
        if (!TextUtils.isEmpty(item.getMultipleStr())) {
            holder.setGone(R.id.tv_daily_critical_strike_activity, false);
            holder.setText(R.id.tv_daily_critical_strike_activity, item.getMultipleStr());
        }
        //是否显示new标识
        holder.setGone(R.id.iv_new_achievement, !((!TextUtils.isEmpty(item.getCode())) &&
                TextUtils.equals("daily_game_one_hour", item.getCode()) && !DataPreferencesUtil.getBoolean("daily_game_one_hour")));
        // The new badge above shows only when the code equals "daily_game_one_hour" and the
        // preference under that same key is false. This call comes last so the spring skin wins
        // over the label visibility and text set above.
        setDailyCriticalStrikeSpringSkin(holder);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MonthlyAchievementEntity item, @NotNull List<?> payloads) {
        super.convert(holder, item, payloads);
        // Only the first payload is read. When it is a MonthlyAchievementEntity the row is rebound
        // from it; otherwise only the new badge and the label skin below are refreshed.
        Object object = payloads.get(0);
        if (object instanceof MonthlyAchievementEntity) {
            MonthlyAchievementEntity monthlyAchievementEntity = ((MonthlyAchievementEntity) object);
            // The adapter's data list receives the payload entity at the bound item's position, so
            // later full binds and getData callers see the new values.
            getData().set(getItemPosition(item), monthlyAchievementEntity);

            holder.setText(R.id.tv_monthly_title,
                    monthlyAchievementEntity.getName()
                            + "("
                            + monthlyAchievementEntity.getCompleteTimes()
                            + "/"
                            + monthlyAchievementEntity.getTaskTimes()
                            + monthlyAchievementEntity.getUnit()
                            + ")");
            //需要展示疑问icon
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(monthlyAchievementEntity.getIntroduction()));
            holder.setText(R.id.tv_monthly_content, monthlyAchievementEntity.getTaskStr());
            //任务状态
            int status = monthlyAchievementEntity.getTaskStatus();
            TextView tv = holder.getView(R.id.tv_monthly_achievement_status);
            if (status == AtConstants.COMMON_ZERO) {
                tv.setText(getContext().getString(R.string.completed));
                tv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                tv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3), 14));
            } else if (status == AtConstants.COMMON_ONE) {
                tv.setText(getContext().getString(R.string.on_going));
                tv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                tv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF), 14));
            } else if (status == AtConstants.COMMON_TWO) {
                tv.setText(getContext().getString(R.string.receive_gift));
                tv.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                tv.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color), 14));
                //设置成就领取按钮的背景色
                setAchievementStatusSpringSkin(tv);
            }
            //累计可领取成就
            holder.setGone(R.id.tv_cumulative_claim, true);
            if (monthlyAchievementEntity.getTotalRecoverable() > AtConstants.COMMON_ZERO
                    && !TextUtils.isEmpty(monthlyAchievementEntity.getTotalRecoverableStr())) {
                holder.setGone(R.id.tv_cumulative_claim, false);
                holder.setText(R.id.tv_cumulative_claim, monthlyAchievementEntity.getTotalRecoverableStr());
                if (isLockSpringActivity) {
                    holder.setText(R.id.tv_cumulative_claim, String.format("当前享活动领取:%d成就*2", monthlyAchievementEntity.getTotalRecoverable()));
                }
            }
            //双倍礼包领取
            holder.setGone(R.id.tv_daily_critical_strike_activity, true);
            if (!TextUtils.isEmpty(monthlyAchievementEntity.getMultipleStr())) {
                holder.setGone(R.id.tv_daily_critical_strike_activity, false);
                holder.setText(R.id.tv_daily_critical_strike_activity, monthlyAchievementEntity.getMultipleStr());
            }

        }
        //是否显示new标识
        holder.setGone(R.id.iv_new_achievement,
                TextUtils.isEmpty(item.getCode())
                        || !TextUtils.equals("daily_game_one_hour", item.getCode())
                        || DataPreferencesUtil.getBoolean("daily_game_one_hour"));
        // The badge check above applies the same rule as the full convert, written with negations,
        // but it reads the code of item rather than that of the payload entity.
        setDailyCriticalStrikeSpringSkin(holder);
    }

}
