package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.pellanix.components.adapter.PictureSelectAdapter;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择截图：列出手机截图（或相册）文件夹里的图片，最多选 5 张，确定后把所选图片的完整路径
 * 以 "selectedpics" 交回截图上传页。
 */
public class PictureSelectActivity extends Activity {

    private PictureSelectAdapter adapter;
    private Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        RecyclerView list = (RecyclerView) findViewById(R.id.id_rv_picture_select_list);
        TextView emptyView = (TextView) findViewById(R.id.id_tv_picture_select_empty);
        confirmBtn = (Button) findViewById(R.id.id_btn_picture_select_confirm);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PictureSelectAdapter(this);
        File dir = pictureDir();
        if (dir != null) {
            adapter.setDirPath(dir.getPath());
            adapter.setData(pictureNames(dir));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        list.setAdapter(adapter);
        confirmBtn.setEnabled(false);
        adapter.setOnSelectedImagesChangedListener(new PictureSelectAdapter.OnSelectedImagesChangedListener() {
            @Override
            public void onSelectedImagesChanged(boolean isNotEmpty) {
                confirmBtn.setEnabled(isNotEmpty);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("selectedpics", new ArrayList<>(adapter.getSelectedPictures()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** The first of the screenshot, camera and pictures folders that holds pictures. */
    private static File pictureDir() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        for (File dir : new File[]{new File(pictures, "Screenshots"), new File(dcim, "Screenshots"),
                new File(dcim, "Camera"), pictures}) {
            if (!pictureNames(dir).isEmpty()) {
                return dir;
            }
        }
        return null;
    }

    private static List<String> pictureNames(File dir) {
        List<String> names = new ArrayList<>();
        String[] files = dir.list();
        if (files != null) {
            Arrays.sort(files);
            for (String name : files) {
                String lower = name.toLowerCase();
                if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
