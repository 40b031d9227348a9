package com.torvenix.forum.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;

/**
 * 待审核 (route /forum/ToBePublishedActivity): where the "video.home.audit" message ("your video is
 * in review") leads from the message centre and the jump links. It opens the user's videos on the
 * in-audit page, as the older message centre did for the same message (MyPlayActivity with the
 * "playReview" extra), passing the jump's extras on.
 */
public class ToBePublishedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MyPlayActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("playReview", "playReview");
        startActivity(intent);
        finish();
    }
}
