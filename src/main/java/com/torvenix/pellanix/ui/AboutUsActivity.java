/*
 * Shows the About screen. It has a title bar with the action button hidden, the app's version name
 * read through PackageManagerUtils, and an update button handled by UpdateClickListener.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.common.utils.PackageManagerUtils;

public class AboutUsActivity extends Activity {
	Button updateBtn;
	private ImageView titleBack;
	private TextView titleTitle;
	TextView versionNameView;
	private Button titleAction;
	Activity mActivity = this;

	/**
	 * The action button keeps the shared listener, but its text is cleared and it is set GONE.
	 */
	private void initTitleBar(String title) {
		AboutUsTitleClickListener listener = new AboutUsTitleClickListener(this);

		titleBack = (ImageView) findViewById(R.id.title_back);
		titleBack.setOnClickListener(listener);

		titleTitle = (TextView) findViewById(R.id.title_title);
		titleTitle.setText(title);

		titleAction = (Button) findViewById(R.id.title_btn);
		titleAction.setOnClickListener(listener);
		titleAction.setText("");
		titleAction.setVisibility(Button.GONE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		initTitleBar("关于");
		versionNameView=(TextView)findViewById(R.id.versionName);
		updateBtn=(Button)findViewById(R.id.updateBtn);
		updateBtn.setOnClickListener(new UpdateClickListener(this));
		// The version name is appended after the 版本: prefix. String concatenation would show a
		// null return as the text null.
		String versionName=PackageManagerUtils.getVersionName(mActivity);
		versionNameView.setText("版本:"+versionName);
	}
}
