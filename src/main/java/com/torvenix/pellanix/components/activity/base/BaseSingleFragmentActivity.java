/*
 * Hosts exactly one fragment under a title bar with a back button; subclasses supply the fragment
 * through createFragment and the title through setTitleText. A new fragment is added only when the
 * container is empty, so after recreation the fragment restored by the fragment manager is kept
 * rather than duplicated.
 */
package com.torvenix.pellanix.components.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.torvenix.pellanix.components.views.TitleBack;
import com.zhangkongapp.joke.pellanix.R;

public abstract class BaseSingleFragmentActivity extends FragmentActivity{
    private TitleBack titleBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container_with_back);

        // Must run after setContentView, because it looks up the title view in the inflated
        // layout.
        initTitleBack();

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentById(R.id.id_container_with_back);

        if(fragment == null){
            fragment = createFragment();
            fm.beginTransaction().add(R.id.id_container_with_back,fragment).commit();
        }
    }

    private void initTitleBack(){
        titleBack = (TitleBack) findViewById(R.id.top_title_back);
        titleBack.setTitle(setTitleText());
        // The title's back button behaves like the system back key.
        titleBack.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected abstract Fragment createFragment();
    protected abstract String setTitleText();
}
