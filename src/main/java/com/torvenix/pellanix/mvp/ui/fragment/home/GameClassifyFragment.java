/*
 * Shows one game category as a header (name and icon) above an ExpandView grid of its sub-tab
 * names, and opens AppCommonIndicatorActivity for the tab chosen. The entity comes in through the
 * argument bundle built by newInstance and is read in onCreate, so onViewCreated and both click
 * paths rely on it being set. The sub-tab named "全部" is left out of the grid, but its index is
 * kept in allTabIndex. A header click opens that index, and a grid click maps its position back
 * into the full sub-tab list.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.imageloader.ImageLoaderHelper;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.basecommonres.view.ExpandView;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyFragment extends SyvimexFragment {

    private static final String ARG_ENTITY = "param1";

    private boolean initialized;
    @BindView(R.id.tv_game_classify)
    TextView tvClassify;
    @BindView(R.id.iv_classify_icon)
    ImageView ivClassifyIcon;
    @BindView(R.id.expand_view)
    ExpandView rvExpandViewClassify;
    @BindView(R.id.classifyLayout)
    LinearLayout classifyLayout;
    private BmIndicatorChildEntity entity;
    private int allTabIndex = 0;//全部标签目录

    public GameClassifyFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the entity in the argument bundle so that it is restored in onCreate, also when the
     * fragment is re-created.
     */
    public static GameClassifyFragment newInstance(BmIndicatorChildEntity entity) {
        GameClassifyFragment fragment = new GameClassifyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ENTITY, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = getArguments().getParcelable(ARG_ENTITY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_classify;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvClassify.setText(entity.getName());
        ImageLoaderHelper.loadImage(this, entity.getIcon(), ivClassifyIcon, R.drawable.luck);
        // Works on a copy so that removing the "全部" entry leaves entity.getSubTab() intact; the
        // click handler compares the two sizes to tell whether an entry was removed.
        List<BmIndicatorChildEntity> listarry = new ArrayList<>();
        listarry.addAll(entity.getSubTab());
        if (listarry.size() > 0) { //先剔除全部信息
            // Only the first entry named "全部" is removed; if there is none, allTabIndex stays 0.
            for (int i = 0; i < listarry.size(); i++) {
                if ("全部".equals(listarry.get(i).getName())) {
                    listarry.remove(i);
                    allTabIndex = i;
                    break;
                }
            }
        }
        List<String> names = new ArrayList<>();

        for (int i = 0; i < listarry.size(); i++) {
            names.add(listarry.get(i).getName());
        }
        // Pads the grid to whole rows of three, and from 12 names on the last cell becomes the
        // "收起" collapse cell: 13 names get one blank plus "收起" (15 cells), 12 names get two blanks
        // plus "收起" (15), and below 12, 7 names get two blanks (9).
        if (names.size() >= 12) {//12个及以上补齐空位并加收起字样
            if (names.size() % 3 == 1) {
                names.add("");
                names.add("收起");
            } else if (names.size() % 3 == 2) {
                names.add("收起");
            } else if (names.size() % 3 == 0) {
                names.add("");
                names.add("");
                names.add("收起");
            }
        } else {//12个以下只补齐空位
            if (names.size() % 3 == 1) {
                names.add("");
                names.add("");
            } else if (names.size() % 3 == 2) {
                names.add("");
            }
        }
        rvExpandViewClassify.setData(names);
        rvExpandViewClassify.setOnItemClickListener((itemView, parent, position) -> {
            String name = names.get(position);
            // Padding cells are empty strings, so tapping them does nothing.
            if ("收起".equals(name)) {
                rvExpandViewClassify.collapse();
            } else if (!"".equals(name)) {
                Intent intent = new Intent(getActivity(), AppCommonIndicatorActivity.class);
                intent.putExtra("title", entity.getName());
                int allSizer = entity.getSubTab().size();
                int selectSizer = listarry.size();
                if (allSizer == selectSizer) {
                    intent.putExtra("code", position);
                } else if (allSizer > selectSizer) {//有全部分类的情况
                    if (allTabIndex <= position) {
                        intent.putExtra("code", position + 1);
                    } else {
                        intent.putExtra("code", position);
                    }
                } else if (allSizer < selectSizer) {
                    if (allTabIndex <= position) {
                        intent.putExtra("code", position + 1);
                    } else {
                        intent.putExtra("code", position);
                    }
                }
                int code = intent.getIntExtra("code", 0);
                // Bounds check before the full list is indexed for the log and event label; the
                // activity starts whether or not it passes.
                if (code < entity.getSubTab().size()) {
                    BmLogUtils.logWithTag("GameClassifyFragment", new Object[]{"游戏分类", entity.getName() + "-" + entity.getSubTab().get(code).getName()});
                    TCAgent.onEvent(getContext(), "游戏分类", entity.getName() + "-" + entity.getSubTab().get(code).getName());
                }
                // Passes the full entity, "全部" tab included, so that code indexes the same list it
                // was mapped to.
                intent.putExtra("listarry", entity);
                startActivity(intent);
            }
        });
        classifyLayout.setOnClickListener(this::onClassifyClick);
    }

    /**
     * The header opens the "全部" tab by its index in the full list; when no such tab exists, this
     * is index 0.
     */
    private void onClassifyClick(View view) {
        if (allTabIndex < entity.getSubTab().size()) {
            BmLogUtils.logWithTag("GameClassify", new Object[]{"游戏分类", entity.getName() + "-" + entity.getSubTab().get(allTabIndex).getName()});
            TCAgent.onEvent(getContext(), "游戏分类", entity.getName() + "-" + entity.getSubTab().get(allTabIndex).getName());
        }
        Intent intent = new Intent(getActivity(), AppCommonIndicatorActivity.class);
        intent.putExtra("title", entity.getName());
        intent.putExtra("code", allTabIndex);
        intent.putExtra("listarry", entity);
        startActivity(intent);
    }

}
