package com.torvenix.gamevideo.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;
import com.torvenix.gamevideo.mvp.presenter.GVSearchPresenter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.gamevideo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video search, opened by a left swipe on the video feed: the hot words
 * (video/hot_search_word_list), a word typed or tapped searches the videos (video/search_video,
 * the word as "content", as the app search sends it), and a found video opens its page.
 */
public class GVSearchActivity extends AppCompatActivity implements GVMySearchContract.View {

    public GVMySearchContract.Presenter presenter;
    public EditText input;
    public LinearLayout hotWords;
    public BaseQuickAdapter<GVSearchVideoBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_search);
        input = findViewById(R.id.et_gv_search_input);
        hotWords = findViewById(R.id.ll_gv_search_hot_words);
        findViewById(R.id.iv_gv_search_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_gv_search_button).setOnClickListener(v -> search(input.getText().toString()));
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.getText().toString());
                return true;
            }
            return false;
        });
        RecyclerView results = findViewById(R.id.rv_gv_search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GVSearchVideoBean, BaseViewHolder>(R.layout.gv_item_search_video, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GVSearchVideoBean video) {
                holder.setText(R.id.tv_gv_search_video_title, video.getTitle());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("videoId", String.valueOf(adapter.getItem(position).getId()));
            ARouterUtils.navigate(bundle, "/gameVideo/VideoFromCommentActivity", this);
        });
        results.setAdapter(adapter);
        presenter = new GVSearchPresenter(this);
        presenter.searchHotWord();
    }

    public void search(String word) {
        if (TextUtils.isEmpty(word.trim())) return;
        Map<String, String> params = GVHttpUtils.getBaseParams(this);
        params.put("content", word.trim());
        presenter.searchVideo(params);
    }

    @Override
    public void showSearchResults(List<GVSearchVideoBean> data) {
        if (data == null) {
            BMToast.show(this, getString(R.string.network_err));
            return;
        }
        hotWords.setVisibility(LinearLayout.GONE);
        adapter.setList(data);
    }

    @Override
    public void onLikeResult(GVDataObject data) {
        // No row of this page praises a video; nothing asks for this answer.
    }

    @Override
    public void showHotWords(List<GVSearchWordBean> data) {
        if (data == null) return;
        for (GVSearchWordBean word : data) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.gv_item_search_word, hotWords, false);
            view.setText(word.getWord());
            view.setOnClickListener(v -> {
                input.setText(word.getWord());
                search(word.getWord());
            });
            hotWords.addView(view);
        }
    }
}
