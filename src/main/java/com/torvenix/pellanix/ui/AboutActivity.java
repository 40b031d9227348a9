/*
 * Shows a help screen. It has a title bar with a back button and a hidden action button, then four
 * text views in a font loaded from assets. Two of those views are filled from HTML string
 * resources.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.utils.FontUtils;
import com.torvenix.pellanix.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	private ImageView titleBack;
	private TextView titleTitle;
	private Button titleAction;
	Activity mActivity = this;

	/**
	 * The back image and the action button share one listener built on this activity; the action
	 * button is wired but set GONE.
	 */
	private void initTitleBar(String title) {
		AboutTitleClickListener listener = new AboutTitleClickListener(this);

		titleBack = (ImageView) findViewById(R.id.title_back);
		titleBack.setOnClickListener(listener);

		titleTitle = (TextView) findViewById(R.id.title_title);
		titleTitle.setText(title);

		titleAction = (Button) findViewById(R.id.title_btn);
		titleAction.setOnClickListener(listener);
		titleAction.setVisibility(View.GONE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initTitleBar("黑屏解决办法");
		// The same typeface is applied to all four text views below.
		Typeface mFontType = FontUtils.getFontType(this, "fonts/FZZYJW.TTF");
		TextView title1 = (TextView) findViewById(R.id.aboutTitle1);
		title1.setTypeface(mFontType);
		TextView content1 = (TextView) findViewById(R.id.aboutTitle2);
		// Html.fromHtml turns the tagged string resource into styled text, so markup in
		// about_content1 renders instead of showing literally.
		content1.setText(Html.fromHtml(getString(R.string.about_content1)));
		content1.setTypeface(mFontType);
		TextView content2 = (TextView) findViewById(R.id.aboutTitle3);
		content2.setText(Html.fromHtml(getString(R.string.about_content2)));
		content2.setTypeface(mFontType);
		// title1 and content3 keep the text the layout gives them; only their typeface is set
		// here.
		TextView content3 = (TextView) findViewById(R.id.aboutTitle4);
		content3.setTypeface(mFontType);
	}
}
