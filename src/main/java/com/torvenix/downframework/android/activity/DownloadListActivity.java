/*
 * Catalog screen that lists a fixed set of downloadable apps, with a button that opens the
 * management screen. Each resume rebuilds the list from the URL table and gives it to the adapter.
 * Tapping a row passes that row's record to the detail screen as a Serializable extra. Progress
 * and error notices reach the adapter only for URLs already in the app cache, and the adapter gets
 * the cached record rather than the notified one.
 */
package com.torvenix.downframework.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.torvenix.downframework.android.adapter.MyAdapter;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downloadframework.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下载列表页面
 *
 */
public class DownloadListActivity extends BaseActivity {

    private ListView listview;
    /**
     * Holds the last list built in onResume and is replaced on every resume.
     */
    ArrayList<AppInfo> lists;

    private MyAdapter adapter;
    private Button downladmanager;

    /**
     * Source table for getDataList. Each URL's index also names its app and file, so reordering
     * entries changes those names.
     */
    static String[] urls = {
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=1da73117480a909363be9128ca520c4f&fsname=10-29menghuanxiyou.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=9c6f70cc8c9810da54b4f9a5123eec91&fsname=10-2810002092@taobao_android_4.2.0.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=868b7cf166f8c3479b3aab273d4a05c2&fsname=10-23ShuameMobile-v1.4.6-pellanix.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=09b123abe5292b82dc8fdc694cd4f05b&fsname=0Game-ddz-3.37-tuyoo.weakChinaMobile.0-hall6.cpa10.happy.1861qm.apk",
            "http://d2.files-two.example/vip/wdshij0.12.1.b5.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=16e8cb96d774b7c3eff16c08dc786c50&fsname=10-29l_hundundixiachengCTGaipaide.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=acf166ba5f7ca3ad388093d9932e6174&fsname=10-29Y_zaiyishijie.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=a2046df653fe5667f6163b0d1685b650&fsname=dgtf2.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=ed1f1b805b572c7b42ec9184fbd148d1&fsname=9-29danjiqianpaobuyu.apk",
            "http://down.files-one.example/80/9-29danjiqianpaobuyu.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=0489933ef56062c2f7c08b58cc4a937b&fsname=8-6SuperOfFleet_0_4955(1).apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=e048fc033e92c1c851908dcb79c5fb5f&fsname=10-14huoxianjingyHD.apk",
            "http://down.files-one.example/80/10-14huoxianjingyHD.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=e3cd4484ad603253fc7bdbb1b9b33a42&fsname=10-15jipingcheshou.apk",
            "http://down.files-one.example/80/10-15jipingcheshou.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=f77c6d51c6dff22e3c94875d015842ff&fsname=10-9RedAlerttank_0_2241.apk",
            "http://dnld.files-one.example/store_raw_download?buid=17051&uuid=413130b7badc42079f43e4d5ca589d42&fsname=10-16jiangshitafang.apk",
            "http://down.files-one.example/80/10-16jiangshitafang.apk"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        downladmanager = (Button) findViewById(R.id.downloadmanager);
        downladmanager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DownloadListActivity.this, DownloadManageActivity.class);
                startActivity(intent);

            }
        });
        listview = (ListView) findViewById(R.id.listView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DownloadListActivity.this, DownloadDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current list, which onResume set.
                bundle.putSerializable("info", (Serializable) adapter.getLists().get(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


        // The adapter starts with no data; onResume, which runs after onCreate, supplies the list.
        adapter = new MyAdapter(getApplicationContext());
        listview.setAdapter(adapter);

    }


    /**
     * 得到 下载应用列表 数据list
     *
     * @return
     */
    private ArrayList<AppInfo> getDataList() {
        ArrayList<AppInfo> lists = new ArrayList<AppInfo>();

        // Each entry uses its URL as both key and download address. The name is "应用" plus the
        // index, and the save path is the download directory plus that name and ".apk", so entry 4
        // becomes 应用4 and is saved as 应用4.apk.
        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];

            AppInfo info = new AppInfo();
            info.setUrl(url);
            info.setDownloadUrl(url);
            info.setAppname("应用" + i);
            info.setApksavedpath(FileUtil.downloadDirPath + "应用" + i + ".apk");
            lists.add(info);
        }
        return lists;
    }

    public int updateProgress(Object obj) {
        AppInfo info = (AppInfo) obj;
        // Notices for URLs that are not in the cache are dropped. The adapter receives the cached
        // record, not the notified object.
        if (AppCache.isContain(info.getUrl())) {
            AppInfo appInfoCache = AppCache.getAppInfo(info.getUrl());
            adapter.updateProgress(appInfoCache);
        }
        return 0;
    }

    public void handleExcption(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (AppCache.isContain(info.getUrl())) {
            AppInfo appInfoCache = AppCache.getAppInfo(info.getUrl());
            adapter.showException(appInfoCache);
            // Unlike the progress path, an error notice also makes the whole list redraw.
            adapter.notifyDataSetChanged();
        }
    }

    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        // A new list of fresh records is built on every resume; the guard skips this if onCreate
        // did not create the adapter.
        if (adapter != null) {

            lists = getDataList();
            adapter.setLists(lists);
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

}
