package com.torvenix.forum.find.search.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.ui.fragment.SearchUserFragment;
import com.torvenix.pellanix.forum.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The forum's search: the typed keyword goes to the result page (the users found) as a sticky
 * KeyWordEvent.
 */
public class SearchActivity extends AppCompatActivity {

    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_search);
        searchEdit = findViewById(R.id.et_forum_search);
        findViewById(R.id.tv_forum_search).setOnClickListener(v -> search());
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_forum_search_result, SearchUserFragment.newInstance()).commit();
        }
    }

    private void search() {
        String keyWord = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            EventBus.getDefault().postSticky(new KeyWordEvent(keyWord));
        }
    }

    @Override
    protected void onDestroy() {
        // The keyword belongs to this search: a later search page starts empty.
        EventBus.getDefault().removeStickyEvent(KeyWordEvent.class);
        super.onDestroy();
    }
}
