/*
 * Shows speed buttons inside an inflated layout and displays a number derived from the static
 * speed, which all instances share and which persists between them. The steps are +1, +10, -1 and
 * -10; reset returns speed to 10 and uses ShellUtils to write 1 to the speedtimes file under
 * SyvimexApplication.DIR_FILE.
 */
package com.torvenix.pellanix.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.common.utils.ShellUtils;
import com.torvenix.pellanix.data.DiscuzConstrant;

public class SpeedView extends LinearLayout {

	ImageButton speedPause;
	ImageButton speedDownPre;
	ImageButton speedDown;
	ImageButton speedReset;
	ImageButton speedUpPre;
	ImageButton speedUp;
	
	Button speedEcho;

	
	
	/**
	 * Static, so a newly inflated view starts from the last value rather than 10. It has no bounds
	 * checks, so it can go negative.
	 */
	static int speed=10;
	static boolean isPause=false;

	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SpeedView(Context context) {
		super(context);
	}	
	
	/**
	 * Child views only exist once inflation finishes, so they are bound here rather than in a
	 * constructor.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		speedUp=(ImageButton)findViewById(R.id.speed_up);
		speedUpPre=(ImageButton)findViewById(R.id.speed_up_pre);
		speedDown=(ImageButton)findViewById(R.id.speed_down);
		speedDownPre=(ImageButton)findViewById(R.id.speed_down_pre);
		speedPause=(ImageButton)findViewById(R.id.speed_pause);
		speedReset=(ImageButton)findViewById(R.id.speed_reset);		
		speedEcho=(Button)findViewById(R.id.speed_echo);
		speedEcho.setClickable(false);
		// Shows speed/10 + speed%10: 10 shows 1, 11 shows 2, 25 shows 7, and -1 shows -1.
		String t=String.valueOf(speed/10+speed%10);
		speedEcho.setText(t);

		speedUp.setOnClickListener(clickListener);
		speedUpPre.setOnClickListener(clickListener);
		speedDown.setOnClickListener(clickListener);
		speedDownPre.setOnClickListener(clickListener);
		speedPause.setOnClickListener(clickListener);
		speedReset.setOnClickListener(clickListener);
		speedEcho.setOnClickListener(clickListener);	
	}
	
	View.OnClickListener clickListener=new View.OnClickListener() {
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.speed_up:
				speed+=1;	
				break;
			case R.id.speed_up_pre:
				speed+=10;	
				break;
			case R.id.speed_down:
				speed-=1;
				break;
			case R.id.speed_down_pre:
				speed-=10;
				break;
			// Pause and echo change nothing, though the display below is still refreshed.
			case R.id.speed_pause:
				break;
			case R.id.speed_reset:
				reset();				
				break;
			case R.id.speed_echo:
								
				break;
			default:
				break;
			}
			speedEcho.setText(String.valueOf(speed/10+speed%10));
			
		}
	};
	
	
	/**
	 * The fixed "1" matches what the formula gives for 10. The listener refreshes the display
	 * again after this call, with the same result.
	 */
	public void reset(){
		speed=10;
		speedEcho.setText("1");
		ShellUtils.execCommand("echo 1 > "+SyvimexApplication.DIR_FILE.toString()+"/speedtimes",false);	
	}
	
}
