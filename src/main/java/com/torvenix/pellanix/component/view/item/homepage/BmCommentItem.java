/*
 * Shows the comment block of an app detail page: a header with the average rating and rater count,
 * a list of comment rows, and "check all" and "write a comment" entry points whose click listeners
 * come from the caller. addSubItem rebuilds the rows from a list of marks and wires each row's
 * like area to a ZanTask, which submits the like in the background and then updates that same row
 * on the UI thread. A device-local int stored per mark id records which marks this device already
 * liked. The shared isZan flag blocks a second like request while one is still running.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.api.ApiClient;
import com.torvenix.pellanix.utils.PrefUtils;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppComments;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppMark;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BmCommentItem extends LinearLayout {

    private LinearLayout container;// 添加子评论item的容器

    private RelativeLayout checkAll;// 查看全部

    private LinearLayout goTo;// 我要评论

    private RatingBar ratingBar;

    private View divider, upDivider;
    
    private TextView score, personNum;

    Context context;

    /**
     * Shared by every row. It is set false when a like request starts and back to true in
     * showResult, so while any request is pending, taps on any row send nothing.
     */
    private boolean isZan = true;

    public BmCommentItem(Context context) {
        super(context);
        // initViews reads getContext() rather than the context field, which is still null at this
        // point.
        initViews();
        this.context = context;
    }

    public BmCommentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        this.context = context;

    }

    public BmCommentItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_application_detail_comment, this);
        container = (LinearLayout) findViewById(R.id.id_ll_comment_container);
        ratingBar = (RatingBar)findViewById(R.id.id_application_comment_ratingBar);
        score = (TextView)findViewById(R.id.id_application_comment_score);
        personNum = (TextView)findViewById(R.id.id_application_comment_personnum);
        goTo = (LinearLayout) findViewById(R.id.id_application_detail_comment_goto);
        checkAll = (RelativeLayout) findViewById(R.id.id_rl_check_all_comment);
        divider = findViewById(R.id.id_view_divider);
        upDivider = findViewById(R.id.id_view_divider_up);


    }

	/**
	 * A null list leaves the current rows in place, while an empty list clears them and adds
	 * nothing. Each mark becomes one BmCommentSubItem, appended in list order.
	 */
	public void addSubItem(final List<SyvimexUserAppMark> items) {
		if (items != null) {
			container.removeAllViews();

			for (int i = 0; i < items.size(); i++) {
				// Copied into a final local so each click listener keeps the index of its own row.
				final int loc = i;
				SyvimexUserAppMark userAppMark = items.get(i);
				final BmCommentSubItem item = new BmCommentSubItem(getContext());
				item.setCommentContent(userAppMark.getMarkContent());

				// Formats the date as year-month-day hour:minute:second text. A null date leaves
				// the row's time text as the layout set it.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				if (userAppMark.getDatetime() != null) {
					item.setCommentTime(df.format(userAppMark.getDatetime()));
				}
				item.setRatingBar(userAppMark.getMark());
				LogUtil.e("zl", "nickName:::" + userAppMark.getNickname());
				LogUtil.e("zl", "username:::" + userAppMark.getUsername());
				// Only null falls back to the username. An empty nickname is passed through, and
				// setNickName then ignores it, so the layout's default text stays.
				if (userAppMark.getNickname() != null) {
					item.setNickName(userAppMark.getNickname());
				} else {
					item.setNickName(userAppMark.getUsername());
				}

				item.setUseIconImageView(userAppMark.getImgid());
				item.setNum(userAppMark.getZan() + "");
				item.setTag(userAppMark.getTag());
				// Full width, wrapped height and weight 1 inside the container.
				item.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						1));
				// A stored value of 1 for this mark's id means this device already liked it, so
				// the row starts with the pressed like icon.
				int id = PrefUtils.getInt(context, "ISIMEI", items.get(i)
						.getId() + "");
				LogUtil.e("zl", "idid::" + id);
				if (id == 1) {
					item.setLikeDrable(true);
				}
				item.OnCheckZanListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						LogUtil.e("zl", "进入点击点赞事件");
						LogUtil.e("zl", "loc::" + loc);
						int id;
						// Read again on every tap, because a successful like stores 1 after the
						// row was built. The row then shows the once-only toast instead of sending
						// a second request.
						id = PrefUtils.getInt(context, "ISIMEI", items.get(loc)
								.getId() + "");

						LogUtil.e("zl", "id::" + id);
						if (id == 1) {
							Toast.makeText(context, "一个用户只能点赞一次",
									Toast.LENGTH_SHORT).show();
						} else if (isZan) {
							isZan = false;
							LogUtil.e("zl", "进入提交");
							// The empty String[] handed to execute becomes the params array, which
							// requestZan does not use.
							new ZanTask("zan", "add", items.get(loc).getId(),
									loc, items, item).execute(new String[0]);

						}

					}
				});
				container.addView(item);
			}
		}

	}
    
    /**
     * The average mark drives both the stars and the text: 4.5 gives "4.5分". A person count of 12
     * is shown as "(12人参评)".
     */
    public void addHeadTitle(SyvimexUserAppComments comments){
        ratingBar.setRating((float) comments.getAvgMark());
        score.setText(comments.getAvgMark()+"分");
        personNum.setText("("+comments.getNumsPer()+"人参评"+")");
    }
    
    

    /**
     * Level 1 shows the check-all row and both dividers, level 2 hides all three, and level 3
     * shows only the upper divider. Any other value changes nothing.
     */
    public void isShow(int level) {
        switch (level) {
        case 1:
            checkAll.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            upDivider.setVisibility(View.VISIBLE);
            break;
        case 2:
            upDivider.setVisibility(View.GONE);
            checkAll.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            break;
            case 3:
                upDivider.setVisibility(View.VISIBLE);
                checkAll.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
           break;
        default:
            break;
        }
    }

    public void OngoToListener(OnClickListener listener) {
        goTo.setOnClickListener(listener);
    }

    public void OnCheckAllListener(OnClickListener listener) {
        checkAll.setOnClickListener(listener);
    }

    /**
     * Holds the mark id, its index and the row view, so the result of the background request can
     * be applied to the same row.
     */
    class ZanTask extends AsyncTask {

        private String type;

        private String action;

        private int markId;

        private int position;

        private List<SyvimexUserAppMark> marks;

        private BmCommentSubItem subItem;

        public ZanTask(String type, String action, int markId, int position,
                List<SyvimexUserAppMark> marks, BmCommentSubItem subItem) {
            this.type = type;
            this.action = action;
            this.markId = markId;
            this.position = position;
            this.marks = marks;
            this.subItem = subItem;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The String[] given to execute arrives here as params, so the cast holds.
            return requestZan((String[]) params);
        }

        protected ResponseEntity requestZan(String... params) {
            return ApiClient.submitZan(context, type, action, markId);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((ResponseEntity) result);
        }

        /**
         * Runs on the UI thread, and isZan is reset first so a retry is possible after a failure.
         * Status 0 counts as success: the mark id is stored as liked, the row count shows the
         * list's zan value plus one (7 shows 8), and the icon switches to pressed. Any other
         * status shows a failure toast.
         */
        protected void showResult(ResponseEntity responseEntity) {
            Log.e("zl", "responseEntity：" + responseEntity);
            isZan = true;
            if (responseEntity.getStatus() == 0) {

                PrefUtils.putInt(context, "ISIMEI", marks.get(position)
                        .getId() + "", 1);
                Log.e("zl", "responseEntity：" + "itemlist.get(loc).getId()"
                        + marks.get(position).getId());
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                Log.e("zl", "responseEntity：" + "loc" + position);
                subItem.setNum((marks.get(position).getZan() + 1) + "");
                subItem.setLikeDrable(true);
                Log.e("zl",
                        "responseEntity：" + "itemlist.get(loc).getZan() + 1:::"
                                + (marks.get(position).getZan() + 1));

            } else {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
