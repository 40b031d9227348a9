/*
 * Shows a list of prize draws made of a header (type 100), rows still running (types 0 and 101,
 * which share one layout) and finished or closed rows (type 102). The header and type 0 rows start
 * countdown timers, which are held in a map shared across binds. On each tick a timer finds the
 * holder now showing its bean and writes the time only if that holder's tag matches; when time
 * runs out it rewrites the bean as drawn and rebinds it. All timers are cancelled and the map is
 * cleared when the adapter leaves its RecyclerView and before a new list is set.
 */
package com.melvoto.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.view.activity.TakeTreasureDetailActivity;
import com.melvoto.utils.CountDownUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TakeTreasureListAdapter extends BaseMultiItemQuickAdapter<TakeTreasureBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * One timer per item: the header by term number, a goods row by goods id. A rebind of the same
     * item finds the running timer instead of starting another.
     */
    private Map<Long, CountDownTimer> periodTimerMap = new HashMap<>();

    /**
     * Types 101 and 0 inflate the same waiting layout. convert tells them apart, and only type 0
     * shows the end time and runs a timer.
     */
    public TakeTreasureListAdapter() {
        addItemType(100, R.layout.take_treasure_list_header);
        addItemType(102, R.layout.take_treasure_list_close_or_open_item);
        addItemType(101, R.layout.take_treasure_list_waiting_item);
        addItemType(0, R.layout.take_treasure_list_waiting_item);
    }

    /**
     * Cancels every running timer and empties the map. Nothing then keeps ticking into beans from
     * an old list, and a later bind starts a fresh timer from the countdown stored on the bean.
     */
    private void resetTimer() {
        for (Long key : periodTimerMap.keySet()) {
            CountDownTimer countDownTimer = periodTimerMap.get(key);
            countDownTimer.cancel();
        }
        periodTimerMap.clear();
    }

    /**
     * Returns the adapter position of this exact bean, or NO_POSITION when it is not in the list.
     */
    private int findAdapterPosition(TakeTreasureBean bean) {
        List<TakeTreasureBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // The match is by reference, not by equals. With one header, the bean at data index 2
            // is at adapter position 3.
            if (data.get(i) == bean) {
                return i + getHeaderLayoutCount();
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * A timer starts only when time remains and none is yet running for this item. Zero or
     * negative countdowns show no ticking text.
     */
    private void setTimer(BaseViewHolder baseViewHolder, TakeTreasureBean countDown) {
        if (countDown.getCountdown() > 0) {
            // Only the header and type 0 rows reach this point, so the key is the term number for
            // the header and the goods id for a type 0 row.
            Long timerKey = baseViewHolder.getItemViewType() == 100 ? countDown.getTermNo() : countDown.getGoodsId();
            CountDownTimer countDownTimer = periodTimerMap.get(timerKey);
            // A timer already in the map is left running, and this rebind relies on its tick
            // callback to refresh the text.
            if (countDownTimer == null) {
                countDownTimer = CountDownUtils.formatCountDown(countDown.getCountdown(), new CountDownUtils.OnCountDownFormat() {
                    @Override
                    public void formatStr(String countDownStr, long second) {
                        // 仅在视图仍属于该条目时更新倒计时文字
                        int position = findAdapterPosition(countDown);
                        // The position is recomputed on every tick because rows may have moved
                        // since the timer started. If the holder is off screen, no view is found
                        // and only the bean is updated.
                        RecyclerView.ViewHolder current = position == RecyclerView.NO_POSITION ? null : getRecyclerView().findViewHolderForAdapterPosition(position);
                        // The tag is read as a Long, which matches what convert stored for both
                        // the header and type 0 rows.
                        Long termNo = current instanceof BaseViewHolder ? (Long) ((BaseViewHolder) current).getView(R.id.endTime).getTag() : null;
                        // The callback looks up the holder currently showing this item. The tag
                        // check stops it writing into a holder that shows another item. The header
                        // tags with the term number and type 0 rows with the goods id, so either
                        // one matches.
                        if (termNo != null) {
                            if (termNo.equals(countDown.getTermNo()) || termNo.equals(countDown.getGoodsId())) {
                                String counDown = getContext().getString(R.string.str_end_time_suffix, countDownStr);
                                ((BaseViewHolder) current).setText(R.id.endTime, Html.fromHtml(counDown));
                            }
                        }
                        // Storing the remaining time on the bean lets a fresh timer, started after
                        // the map is reset, continue from where this one stopped.
                        countDown.setCountdown(second);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the bean is marked as drawn (status 1, end status 0);
                        // a goods row also becomes type 102, so the rebind draws it as a closed row.
                        if (countDown.getItemType() != 100) {
                            countDown.setType(102);
                        }
                        countDown.setTreasureStatus(1);
                        countDown.setEndStatus(0);
                        // With the countdown at zero, the rebind below skips the start branch of
                        // setTimer.
                        countDown.setCountdown(0);
                        // The bean is looked up again when the timer finishes. If it has left the
                        // list, no rebind is requested.
                        int position = findAdapterPosition(countDown);
                        if (position != RecyclerView.NO_POSITION) {
                            notifyItemChanged(position);
                        }
                    }
                });
                periodTimerMap.put(timerKey, countDownTimer);
                countDownTimer.start();
            }
        }
    }

    /**
     * 进行中的抢宝头部信息设置
     */
    @SuppressLint("CheckResult")
    private void setTreasureHeaderJoinInfo(BaseViewHolder helper, TakeTreasureBean treasureBean) {
        // The help icon is shown on each bind, and the branches below may hide it again.
        helper.setGone(R.id.iv_question, false);
        RxView.clicks(helper.getView(R.id.iv_question))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String isViewDown = "";
                    if (treasureBean.getTreasureStatus() == null || treasureBean.getTreasureStatus() == 0) {
                        isViewDown = getContext().getString(R.string.str_buy_treasure_bubble_processing_info, treasureBean.getLevel(), treasureBean.getLimitNum());
                    } else {
                        isViewDown = getContext().getString(R.string.str_buy_treasure_bubble_close_info, treasureBean.getLevel(), treasureBean.getLimitNum());
                    }
                    BMDialogUtils.getDialogOneBtn(getContext(), "", isViewDown, null).show();

                });
        // convert calls this method only when the bought count and the limit are non-null, so this
        // comparison always has a value. When codes were bought, the info line shows the level,
        // the count and the limit.
        if (treasureBean.getBuyTreasureNum() > 0) {
            String desc = getContext().getString(R.string.str_buy_treasure_info, treasureBean.getLevel(), treasureBean.getBuyTreasureNum(), treasureBean.getLimitNum());
            helper.setText(R.id.tv_buy_treasure_info, Html.fromHtml(desc));
        } else {
            if (treasureBean.getLevel() != null) {
                // At level 0 the info is shown only when the processing term is 0. Otherwise the
                // method hides the help icon, shows the not-joined text and returns before the
                // upgrade prompt below.
                if (treasureBean.getLevel() == 0) {
                    helper.setGone(R.id.ll_header_buynum_desc, false);
                    if (treasureBean.getProcessingTerm() != null && treasureBean.getProcessingTerm() == 0) {
                        String desc = getContext().getString(R.string.str_buy_treasure_info, treasureBean.getLevel(), treasureBean.getBuyTreasureNum(), treasureBean.getLimitNum());
                        helper.setText(R.id.tv_buy_treasure_info, Html.fromHtml(desc));
                    } else {
                        helper.setGone(R.id.iv_question, true);
                        helper.setText(R.id.tv_buy_treasure_info, getContext().getString(R.string.str_treasure_the_period_not_join));
                        return;
                    }
                } else {
                    // 当前账号等级不为0
                    String desc = getContext().getString(R.string.str_buy_treasure_info, treasureBean.getLevel(), treasureBean.getBuyTreasureNum(), treasureBean.getLimitNum());
                    helper.setText(R.id.tv_buy_treasure_info, Html.fromHtml(desc));
                }
            } else {
                // 等级为空时不显示抢宝码信息
                helper.setGone(R.id.ll_header_buynum_desc, true);
            }

            /**
             * 若verifyType ==1, 已登录的v0用户提示升级V1
             */
            if (treasureBean.getVerifyType() == 1 && (treasureBean.getLevel() == null || treasureBean.getLevel() <= 0) && SystemUserCache.getSystemUserCache().loginStatus) {
                helper.setGone(R.id.ll_header_buynum_desc, false);
                helper.setText(R.id.tv_buy_treasure_info, "升级V1参与夺宝");
                helper.setGone(R.id.iv_question, true);
            }
        }
    }

    /**
     * 已经结束的
     */
    @SuppressLint("DefaultLocale")
    private void showTakeTreasureClosingView(BaseViewHolder helper, TakeTreasureBean treasureBean) {
        ImageView imageView = helper.getView(R.id.thumbImg);
        BmImageLoader.displayImage(getContext(), treasureBean.getThumbnail(), imageView, R.drawable.customer_agent);
        helper.setText(R.id.tv_tradeTitle, treasureBean.getTradeTitle());
        helper.setText(R.id.tv_goods_number, getContext().getString(R.string.str_good_number, treasureBean.getGoodsNo()));
        helper.setText(R.id.tv_game, treasureBean.getGameName());
        // A buy status of 1 shows the number of codes bought. A null status or any other value
        // shows the not-joined text in orange.
        if (treasureBean.getBuyStatus() != null && treasureBean.getBuyStatus() == 1) {
            helper.setText(R.id.tv_join_status, getContext().getString(R.string.str_treasure_code_num, treasureBean.getBuyTreasureNum()));
        } else {
            helper.setTextColorRes(R.id.tv_join_status, R.color.color_ff9800);
            helper.setText(R.id.tv_join_status, "未参与夺宝");
        }
        // The join line is made visible here so a reused holder starts out shown, and the closed
        // branch hides it again.
        helper.setGone(R.id.tv_join_status, false);
        // A null status leaves the status label and both intro views as the holder last had them.
        if (treasureBean.getTreasureStatus() != null) {
            // 已开奖
            if (treasureBean.getTreasureStatus() == 1) {
                // Status 1 shows the winner block with the avatar and nickname, and hides the
                // close reason.
                helper.setGone(R.id.take_treasure_winner_intro, false);
                helper.setGone(R.id.take_treasure_close_intro, true);
                helper.setText(R.id.tv_treasure_status, "已开奖");
                helper.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658);
                helper.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_42c69e_r2);
                CircleImageView circleImageView = helper.getView(R.id.head_img_winner);
                BmImageLoader.displayImage(getContext(), treasureBean.getAvatar(), circleImageView);
                helper.setText(R.id.tv_winner_name, treasureBean.getNickname() + "");
            } else if (treasureBean.getTreasureStatus() == 2) {
                helper.setGone(R.id.tv_join_status, true);
                helper.setText(R.id.tv_treasure_status, "已关闭");
                helper.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30);
                helper.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_e56a76_r2);
                helper.setGone(R.id.take_treasure_winner_intro, true);
                helper.setGone(R.id.take_treasure_close_intro, false);
                if (TextUtils.isEmpty(treasureBean.getCloseReason())) {
                    helper.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的八门豆已退回！");
                } else {
                    helper.setText(R.id.take_treasure_close_intro, getContext().getString(R.string.str_treasure_close_reason, treasureBean.getCloseReason()));
                }
            }
        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Timers keep running after detachment unless they are cancelled, so all of them are
        // stopped once the list is gone.
        resetTimer();
    }

    @Override
    public void setNewInstance(@Nullable List<TakeTreasureBean> list) {
        // The timers are cleared before the new list arrives. Otherwise an old timer, keyed by an
        // id that may repeat in the new data, would stop a new timer from starting for that key.
        resetTimer();
        super.setNewInstance(list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TakeTreasureBean item, @NotNull List<?> payloads) {
        // A bind with payloads uses the first payload as the bean instead of the item at that
        // position, then runs the full bind. An empty payload list binds nothing here.
        if (payloads == null || payloads.size() <= 0) {
            return;
        }
        convert(holder, (TakeTreasureBean) payloads.get(0));
    }

    @SuppressLint({"DefaultLocale", "CheckResult"})
    @Override
    protected void convert(@NotNull BaseViewHolder helper, TakeTreasureBean item) {
        // Each case binds one layout family. After the switch, every row except the header also
        // gets a click handler.
        switch (helper.getItemViewType()) {
            case 100:
                TextView endTime = helper.getView(R.id.endTime);
                // Tagging with the term number lets a ticking header timer recognise this holder.
                endTime.setTag(item.getTermNo());
                // The private-VIP label is shown only for verify type 1.
                helper.setGone(R.id.tv_vip_private, item.getVerifyType() == 1 ? false : true);
                // An end status of 1 means the draw is still running: red period number,
                // in-progress art and a live countdown. Any other value shows the fixed end time.
                if (item.getEndStatus() == 1) {
                    helper.setTextColorRes(R.id.tv_periodNum, R.color.color_ff5343);
                    helper.setBackgroundResource(R.id.view, R.drawable.ic_header_treasure_in_progress);
                    helper.setBackgroundResource(R.id.ll_header_buynum_desc, R.drawable.bm_shape_bg_color_ffc9b7_r4);
                    setTimer(helper, item);
                } else {
                    helper.setTextColorRes(R.id.tv_periodNum, R.color.color_323232);
                    helper.setBackgroundResource(R.id.view, R.drawable.shape_radius_bold_line);
                    helper.setBackgroundResource(R.id.ll_header_buynum_desc, R.drawable.bm_shape_bg_color_f3f4f5_r4);
                    helper.setText(R.id.endTime, Html.fromHtml(getContext().getString(R.string.str_ended_time_suffix, item.getEndTime())));
                }
                // Both counts must be present before the period number and join info are drawn,
                // because setTreasureHeaderJoinInfo unboxes the bought count.
                if (item.getBuyTreasureNum() != null && item.getLimitNum() != null) {
                    helper.setText(R.id.tv_periodNum, getContext().getString(R.string.str_period_num_suffix, item.getTermNo()));
                    helper.setGone(R.id.ll_header_buynum_desc, false);
                    setTreasureHeaderJoinInfo(helper, item);
                } else {
                    helper.setGone(R.id.ll_header_buynum_desc, true);
                }
                break;
            case 101:
            case 0:
                // Only type 0 tags its end-time view with the goods id and runs a timer. Type 101
                // shares the layout but leaves those views as they are.
                if (helper.getItemViewType() == 0) {
                    TextView endTime1 = helper.getView(R.id.endTime);
                    endTime1.setTag(item.getGoodsId());
                    helper.setGone(R.id.line, false);
                    helper.setGone(R.id.endTime, false);
                    // 普通轮播倒计时
                    setTimer(helper, item);
                }
                ImageView imageView = helper.getView(R.id.thumbImg);
                BmImageLoader.displayRoundImage(getContext(), item.getThumbnail(), imageView, 4);
                helper.setText(R.id.tv_game, item.getGameName());
                TextView textView = helper.getView(R.id.tv_total_recharge);
                // The flags are set outright, replacing any others, so the total is drawn
                // anti-aliased and struck through.
                textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.tv_total_recharge, getContext().getString(R.string.str_total_recharge, item.getTotalRechargeStr()));
                helper.setText(R.id.tv_tradeTitle, item.getTradeTitle());
                helper.setText(R.id.tv_price, getContext().getString(R.string.str_syvimex_dou_count, item.getPriceStr()));
                ProgressBar progressBar = helper.getView(R.id.progress);
                progressBar.setProgress(item.getProgress());
                helper.setText(R.id.tv_progress, getContext().getString(R.string.str_open_progress_suffix, item.getProgress()));
                // A buy status that is null or other than 1 hides the joined badge, and setVisible
                // keeps the badge's space in the layout.
                if (item.getBuyStatus() != null && item.getBuyStatus() == 1) {
                    helper.setVisible(R.id.tv_treasure_join_status, true);
                } else {
                    helper.setVisible(R.id.tv_treasure_join_status, false);
                }
                // The detail button and the row click below both open the detail screen. They pass
                // the goods number as id, the holder's current adapter position, and a refresh
                // flag for rows other than type 0. A null goods number does nothing, and clicks
                // within one throttle window count once.
                RxView.clicks(helper.getView(R.id.tv_go_detail))
                        .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            String goodsId = item.getGoodsNo();
                            if (goodsId != null) {
                                Intent intent = new Intent(getContext(), TakeTreasureDetailActivity.class);
                                intent.putExtra("id", goodsId);
                                intent.putExtra("position", helper.getAdapterPosition());
                                if (helper.getItemViewType() != 0) {
                                    intent.putExtra("is_refresh", true);
                                }
                                getContext().startActivity(intent);
                            }
                        });
                break;
            case 102:
                showTakeTreasureClosingView(helper, item);
                break;
        }
        // 非头部条目点击跳转详情
        if (helper.getItemViewType() != 100) {
            RxView.clicks(helper.itemView)
                    .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        String goodsId = item.getGoodsNo();
                        if (goodsId != null) {
                            Intent intent = new Intent(getContext(), TakeTreasureDetailActivity.class);
                            intent.putExtra("id", goodsId);
                            intent.putExtra("position", helper.getAdapterPosition());
                            if (helper.getItemViewType() != 0) {
                                intent.putExtra("is_refresh", true);
                            }
                            getContext().startActivity(intent);
                        }
                    });
        }
    }

}
