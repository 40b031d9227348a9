/*
 * Inflates a task progress panel and pushes a status string, content text and alert message into
 * its text views, and controls an upload button's visibility, enabled state and click listener.
 * Each constructor inflates the layout and caches the child views through initView, so every
 * setter relies on that lookup having run first.
 */
package com.torvenix.pellanix.components.views.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class TaskDetailProgressView extends RelativeLayout {
	private TextView mTaskProgressView;
	private TextView mTaskContentView;
	private TextView mAlertMsgView;
	private TextView mUploadBtn;
	private Context mContext;

	public TaskDetailProgressView(Context context) {
		super(context);
		initView(context);
	}

	public TaskDetailProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TaskDetailProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context ctx) {
		this.mContext = ctx;
		// Passing this as the root attaches the inflated children to this layout, so the
		// findViewById calls below search them directly.
		inflate(ctx, R.layout.view_task_progress, this);

		mTaskProgressView = (TextView) findViewById(R.id.id_tv_task_progress_status);
		mTaskContentView = (TextView) findViewById(R.id.id_tv_task_progress_content);
		mAlertMsgView = (TextView) findViewById(R.id.id_tv_task_progress_alert);
		mUploadBtn = (TextView) findViewById(R.id.id_btn_task_progress_upload);
	}

	public void setProgress(String progress) {
		mTaskProgressView.setText(progress);
	}

	public void setTaskContent(String taskContent) {

		mTaskContentView.setText(taskContent);
	}
	

	/**
	 * A null or empty message is ignored, so the alert text shown before stays in place instead of
	 * being cleared.
	 */
	public void setAlertMessage(String alertMessage) {
		if(!TextUtils.isEmpty(alertMessage)) {
			mAlertMsgView.setText(alertMessage);
		}
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden upload button gives up its space in the layout.
	 */
	public void setOnUploadVisible(boolean isShow) {
		if (isShow) {
			mUploadBtn.setVisibility(VISIBLE);
		} else {
			mUploadBtn.setVisibility(GONE);
		}
	}

	public void enableUploadBtn(boolean enable) {
		mUploadBtn.setEnabled(enable);
	}

	public void setOnUploadListener(OnClickListener listener) {
		mUploadBtn.setOnClickListener(listener);
	}
}
