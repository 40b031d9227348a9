/*
 * A row of buttons that adjusts a speed multiplier, kept in tenths as a static int, so 10 means
 * 1.0. onFinishInflate binds the child buttons and shows the current value. Each click goes
 * through one ClickListener, which changes the value, shows it as a decimal string and writes that
 * string to a speedtimes file with a shell echo. Because speed and isPause are static, every
 * SpeedView shares them, and a new inflation shows the last value. While paused, speed is 0 and
 * only the pause button changes it.
 */
package com.torvenix.pellanix.components.views.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.downframework.utils.ShellUtil;
import com.zhangkongapp.joke.pellanix.R;

public class SpeedView extends LinearLayout {
	/**
	 * Value in tenths: 10 shows as "1", 15 as "1.5" and -5 as "-0.5".
	 */
	private static int speed = 10;
	/**
	 * Blocks the step and reset buttons until the pause button is pressed again.
	 */
	private static boolean isPause = false;
	ImageButton speedUp;
	ImageButton speedUpPre;
	ImageButton speedDown;
	ImageButton speedDownPre;
	ImageButton speedPause;
	ImageButton speedReset;
	Button speedEcho;

	View.OnClickListener clickListener = new ClickListener();

	public SpeedView(Context context) {
		super(context);
	}

	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		speedUp = (ImageButton) findViewById(R.id.speed_acc_int);
		speedUpPre = (ImageButton) findViewById(R.id.speed_acc_float);
		speedDown = (ImageButton) findViewById(R.id.speed_dec_int);
		speedDownPre = (ImageButton) findViewById(R.id.speed_dec_float);
		speedPause = (ImageButton) findViewById(R.id.speed_pause);
		speedReset = (ImageButton) findViewById(R.id.speed_reset);
		speedEcho = (Button) findViewById(R.id.speed_echo);
		speedEcho.setClickable(false);
		String speedStr;
		// For a non-whole value the sign is added by hand, because Java division truncates toward
		// zero: -5 / 10 is 0, so the text is built as "-" + 0 + "." + 5 = "-0.5".
		if (speed % 10 == 0)
			speedStr = speed / 10 + "";
		else
			speedStr = (speed < 0 ? "-" : "") + Math.abs(speed / 10) + "." + Math.abs(speed % 10);
		speedEcho.setText(speedStr);
		speedUp.setOnClickListener(clickListener);
		speedUpPre.setOnClickListener(clickListener);
		speedDown.setOnClickListener(clickListener);
		speedDownPre.setOnClickListener(clickListener);
		speedPause.setOnClickListener(clickListener);
		speedReset.setOnClickListener(clickListener);
		speedEcho.setOnClickListener(clickListener);
	}

	/**
	 * Requires onFinishInflate to have run, so that speedEcho is bound. It leaves isPause and the
	 * pause icon as they are.
	 */
	public void reset() {
		speed = 10;
		speedEcho.setText("1");
		writeSpeedTime("1");
	}

	class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.speed_acc_int:
				if (!isPause) {
					// Whole step up, dropping the tenths. From -15, -15 / 10 + 1 is 0, so the
					// value jumps to (-1 + 2) * 10 = 10 and skips 0. From 15 it becomes 20.
					if (0 == (speed / 10 + 1)) {
						speed = (speed / 10 + 2) * 10;
					} else {
						speed = (speed / 10 + 1) * 10;
					}
				}
				break;
			case R.id.speed_acc_float:
				if (!isPause) {
					// A tenth step can land on 0, for example from -1, and 0 then shows as "0".
					speed++;
				}
				break;
			case R.id.speed_dec_int:
				if (!isPause) {
					// Whole step down, mirroring the step up. From 12, 12 / 10 - 1 is 0, so the
					// value becomes -10 and skips 0. From 5 it also becomes -10, because 5 / 10 is
					// 0.
					if (0 == (speed / 10 - 1)) {
						speed = (speed / 10 - 2) * 10;
					} else {
						speed = (speed / 10 - 1) * 10;
					}
				}
				break;
			case R.id.speed_dec_float:
				if (!isPause) {
					speed--;
				}
				break;
			case R.id.speed_pause:
				// Pausing saves the current value in BmCache.Hacker.curSpeed, and resuming
				// restores it from there. If the value reached 0 by tenth steps, this branch is
				// skipped and the saved value is restored instead.
				if (speed != 0) {
					BmCache.Hacker.curSpeed = speed;// 暂停前的速度
					speed = 0;
					isPause = true;
					speedPause.setImageResource(R.drawable.speed_start_selecor);// 切换图标
				} else {
					speed = BmCache.Hacker.curSpeed;
					isPause = false;
					speedPause.setImageResource(R.drawable.speed_pause_selecor);// 切换图标
				}
				break;
			case R.id.speed_reset:
				// Reset is ignored while paused, so the value stays 0 until resume.
				if (!isPause) {
					speed = 10;
				}
				break;
			default:
				break;
			}
			// Every click re-renders and rewrites the file, including clicks that left the value
			// unchanged.
			String speedStr;
			if (speed % 10 == 0)
				speedStr = speed / 10 + "";
			else
				speedStr = (speed < 0 ? "-" : "") + Math.abs(speed / 10) + "." + Math.abs(speed % 10);
			speedEcho.setText("" + speedStr);
			writeSpeedTime(speedStr);
		}

	}

	// 将速度倍数写入 speedtimes 文件
	private void writeSpeedTime(String speedStr) {
		// The ">" redirect replaces the file's contents, so it holds only the latest string, such
		// as "1.5".
		ShellUtil.execCommand(new String[]{
				"echo " + speedStr + " > "
						+ BmConstants.Hacker.DIR_FILE + "/speedtimes"},
				false, false);
	}

}
