/*
 * Shows a static tutorial screen. onCreate titles the bar "教程" and fills three text views from
 * string resources, all in one typeface loaded from the "fonts/FZZYJW.TTF" path through FontUtils.
 * The title back button closes the screen, and the action button is hidden.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.common.utils.FontUtils;
import com.torvenix.pellanix.ui.base.BaseActivity;

public class TutorialActivity extends BaseActivity {
	
	Activity mActivity = TutorialActivity.this;
	//标题栏
	private ImageView titleBack;
	private TextView titleTitle;
	private Button titleAction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		initTitleBar("教程");
		// Loaded once and shared by all three text views.
		Typeface typeFace = FontUtils.getFontType(this,"fonts/FZZYJW.TTF");
		TextView tutorial1 = (TextView) findViewById(R.id.tutorial1);
		tutorial1.setText(getString(R.string.tutorial1));
		tutorial1.setTypeface(typeFace);
		TextView tutorial2 = (TextView) findViewById(R.id.tutorial2);
		tutorial2.setText(getString(R.string.tutorial2));
		tutorial2.setTypeface(typeFace);
		TextView tutorial3 = (TextView) findViewById(R.id.tutorial3);
		tutorial3.setText(getString(R.string.tutorial3));
		tutorial3.setTypeface(typeFace);
	}
	
	/**
	 * Must run after setContentView, because it looks up the title bar views in the inflated
	 * layout.
	 */
	private void initTitleBar(String title) {
		MyOnClickListener listener = new MyOnClickListener();
		titleBack = (ImageView) findViewById(R.id.title_back);
		titleBack.setOnClickListener(listener);
		titleTitle = (TextView) findViewById(R.id.title_title);
		titleTitle.setText(title);
		titleAction = (Button) findViewById(R.id.title_action);
		titleAction.setOnClickListener(listener);
		titleAction.setVisibility(View.GONE);
	}

	/**
	 * Only title_back has a case. titleAction shares this listener but is set GONE and has no
	 * case.
	 */
	private class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;
			
			}

		}
	}
}
