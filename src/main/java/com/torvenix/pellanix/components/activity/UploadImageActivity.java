/*
 * Lets a user attach screenshots for one app task and send them to the server. onCreate reads
 * appid and starts GetDemoTask, which fills the explanation text and a strip of demo images.
 * Picking runs through PictureSelectFragment and PictureSelectActivity, and onActivityResult adds
 * the chosen paths to selectedImages and their previews to uploadAdapter, which are kept in the
 * same order. upload requires login and at least one image, then UploadTask posts the files with
 * device and user fields through UploadUtil. A non-empty reply ends the screen with RESULT_OK.
 */
package com.torvenix.pellanix.components.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.TaskBusiness;
import com.torvenix.pellanix.components.adapter.UploadAdapter;
import com.torvenix.pellanix.components.fragment.PictureSelectFragment;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.common.RecyclerViewSupport;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.UploadItemEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.pellanix.data.netbean.UploadDemoEntity;
import com.torvenix.pellanix.utils.UploadUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.downframework.utils.ToastUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: UploadImageActivity.java
 * @Description: 图片上传界面
 */
public class UploadImageActivity extends FragmentActivity {

    private TitleBack titleBack;
    private TextView explainView;
    private RecyclerViewSupport imageShowRecyclerViewSupport, imageUploadRecyclerViewSupport;
    private ImageButton selectPicBtn;
    private Button uploadBtn;
    /**
     * 演示图片展示
     */
    private LinearLayoutManager showLayoutManager;
    /**
     * 用户上传图片显示
     */
    private LinearLayoutManager uploadLayoutManager;
    /**
     * 演示图片的适配器
     */
    private UploadAdapter showAdapter;
    /**
     * 上传图片的适配器
     */
    private UploadAdapter uploadAdapter;


    private int appid;
    /**
     * File paths to send. Index i matches item i of uploadAdapter's data, and the append in
     * onActivityResult and the delete in onItemDelete keep that pairing.
     */
    private List<String> selectedImages = new ArrayList<>();

    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    public static final int TO_SELECT_PHOTO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        // If the caller sends no appid, 0 is used and sent to both the demo request and the
        // upload.
        appid = getIntent().getIntExtra("appid", 0);
        initView();
        initList();
        initListener();
        new GetDemoTask(appid).execute();
    }

    private void initList() {
        showLayoutManager = new LinearLayoutManager(getApplicationContext());
        showLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageShowRecyclerViewSupport.setLayoutManager(showLayoutManager);

        uploadLayoutManager = new LinearLayoutManager(getApplicationContext());
        uploadLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageUploadRecyclerViewSupport.setLayoutManager(uploadLayoutManager);

        // Both strips keep a fixed size, so content changes do not trigger a new measure of the
        // RecyclerView.
        imageShowRecyclerViewSupport.setHasFixedSize(true);
        showAdapter = new UploadAdapter(getApplicationContext());
        // Demo images are display only. Only the upload strip is selectable and reports deletes.
        showAdapter.setSelectable(false);
        imageShowRecyclerViewSupport.setAdapter(showAdapter);

        imageUploadRecyclerViewSupport.setHasFixedSize(true);
        uploadAdapter = new UploadAdapter(getApplicationContext());
        uploadAdapter.setSelectable(true);
        // The upload strip is shown only when its adapter holds at least one item. The same check
        // runs again after every pick.
        if (uploadAdapter.getData() != null && uploadAdapter.getData().size() > 0) {
            imageUploadRecyclerViewSupport.setVisibility(View.VISIBLE);
        } else {
            imageUploadRecyclerViewSupport.setVisibility(View.GONE);
        }
        imageUploadRecyclerViewSupport.setAdapter(uploadAdapter);
    }

    private void initView() {
        // 标题
        titleBack = (TitleBack) findViewById(R.id.id_tb_uploadimage_title);
        // 文字说明
        explainView = (TextView) findViewById(R.id.id_tv_uploadimage_explain);
        // 演示图片
        imageShowRecyclerViewSupport = (RecyclerViewSupport) findViewById(R.id.id_rvs_uploadimage_tips_show);
        // 上传展示图片
        imageUploadRecyclerViewSupport = (RecyclerViewSupport) findViewById(R.id.id_rvs_uploadimage_upload_show);
        // 选择图片按钮
        selectPicBtn = (ImageButton) findViewById(R.id.id_ib_uploadimage_select_pic);
        // 提交按钮
        uploadBtn = (Button) findViewById(R.id.id_btn_uploadimage_upload);
    }

    private void initListener() {
        titleBack.setTitle("上传截图");
        titleBack.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uploadAdapter.setOnItemListener(new UploadAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemDelete(int position) {
                // Deletion removes the same index from the adapter data and from selectedImages,
                // so previews and paths stay aligned.
                LogUtil.e("当前点击位置  " + position);
                uploadAdapter.notifyItemRemoved(position);
                uploadAdapter.getData().remove(position);
                selectedImages.remove(position);
                uploadAdapter.notifyDataSetChanged();
            }
        });
        selectPicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureSelectDialog();
            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        /**
         * 初始化 工具类
         */
        uploadUtil = UploadUtil.getInstance();
        /**
         *  设置上传进度和状态的回调
         */
        uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {

            @Override
            public void initUpload(int fileSize) {
            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadDone(int responseCode, String message) {
                LogUtil.e("responseCode ：" + responseCode + "  message:" + message);
            }
        });
    }

    /**
     * 显示选择图片弹出窗
     */
    public void showPictureSelectDialog() {
        // The dialog is shown before its listener is set. Only the pick and cancel buttons are
        // handled.
        PictureSelectFragment dialog = new PictureSelectFragment();
        dialog.show(this.getSupportFragmentManager(), "pictureselectdialog");
        dialog.setOnDialogButtonsClickedListener(new PictureSelectFragment.OnDialogButtonsClickListener() {
            @Override
            public void onPickClick(Dialog dialog) {
                Intent intent = new Intent(UploadImageActivity.this, PictureSelectActivity.class);
                // The picked paths come back in onActivityResult under request code
                // SELECT_PIC_BY_PICK_PHOTO.
                startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传截图
     */
    public void upload() {
        boolean isLogin = BmCache.User.getLoginStatus(UploadImageActivity.this);
        if (false == isLogin) {
            // When not logged in, the upload is not started and the user must tap again after
            // logging in.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (selectedImages != null && selectedImages.size() > 0) {
                new UploadTask().execute();
                // The button stays disabled while the task runs. Only an empty result turns it
                // back on.
                uploadBtn.setEnabled(false);
            } else {
                ToastUtil.showToast(UploadImageActivity.this, "您没有选择图片");
            }
        }
    }


    private UploadUtil uploadUtil;
    protected static final int UPLOAD_FILE_DONE = 2; //  上传文件完毕
    protected static final int TO_UPLOAD_FILE = 1;   //  上传文件
    private static final int UPLOAD_INIT_PROCESS = 4; //  上传初始化
    private static final int UPLOAD_IN_PROCESS = 5;   //  上传中

    /**
     * 内部类---上传任务
     * 上传图片
     */
    class UploadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            List<File> lists = new ArrayList<>();
            // selectedImages is read on the background thread when the task runs, so it holds the
            // paths as they are at that moment.
            for (String path : selectedImages) {
                lists.add(new File(path));
            }
            PhoneInfo info = new PhoneInfo(UploadImageActivity.this);
            String imei = info.getDeviceId();
            String mac = info.getMacAddress();
            String uid = BmCache.User.cacheUser.getUserid() + "";
            // Form fields sent with the files. Concatenating with "" turns a null uid or mac into
            // the text "null", while imei is put in unchanged.
            Map<String, String> map = new HashMap<>();
            map.put("appid", appid + "");
            map.put("uid", uid + "");
            map.put("imei", imei);
            map.put("mac", mac + "");
            // All files go under the field name "imgs". The returned string is the server reply,
            // and null or empty means failure.
            String res = uploadUtil.toUploadFile2222(lists, "imgs", BmConstants.UPLOAD_URL, map);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showToast(UploadImageActivity.this, "图片上传失败");
                uploadBtn.setEnabled(true);
            } else {
                uploadBtn.setEnabled(false);
                // RESULT_OK tells the screen that started this one that the upload went through.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            // PictureSelectActivity returns its paths under "selectedpics". A null or empty list
            // only shows a toast.
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selectedpics");
            if (selectedPaths == null || selectedPaths.size() == 0) {
                ToastUtil.showToast(UploadImageActivity.this, "您没有选择图片");
            } else {
                selectedImages.addAll(selectedPaths);
                // The existing previews are copied into a new list and the new ones are appended,
                // so the adapter order follows the appended order of selectedImages.
                List<UploadItemEntity> lists = new ArrayList<>();
                if (uploadAdapter.getData() != null) {
                    lists.addAll(uploadAdapter.getData());
                }
                for (String path : selectedPaths) {
                    Bitmap bm = decodePreview(path);
                    UploadItemEntity entity = new UploadItemEntity();
                    entity.setBitmap(bm);
                    lists.add(entity);
                }
                uploadAdapter.setData(lists);
                if (uploadAdapter.getData() != null && uploadAdapter.getData().size() > 0) {
                    imageUploadRecyclerViewSupport.setVisibility(View.VISIBLE);
                } else {
                    imageUploadRecyclerViewSupport.setVisibility(View.GONE);
                }
                uploadAdapter.notifyDataSetChanged();
            }
        }
        // super runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Decodes a preview no larger than the screen width on either side. For example, a 4000x3000
     * image on a 1080px-wide screen gets sample 4 (2000 is still over 1080) and decodes at about
     * 1000x750.
     */
    private Bitmap decodePreview(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(path, opts);
        int target = getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // The sample doubles each time, so it stays a power of two. If the bounds could not be
        // read, outWidth is -1 and the loop does not run.
        while (opts.outWidth / sample > target || opts.outHeight / sample > target) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 内部类，获取Demo图片
     */
    class GetDemoTask extends AsyncTask<String, String, ResponseEntity> {

        private int appid;

        public GetDemoTask(int appid) {
            this.appid = appid;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            return TaskBusiness.getUploadDemo(UploadImageActivity.this, appid + "");
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            // Status 1 means the result holds an UploadDemoEntity as JSON. Any other status shows
            // the server message as a toast.
            if (responseEntity.getStatus() == 1) {
                Gson gson = new Gson();
                Type type = new TypeToken<UploadDemoEntity>() {
                }.getType();
                UploadDemoEntity entity = (UploadDemoEntity) gson.fromJson(responseEntity.getResult(), type);
                // The upload tip arrives as HTML and is shown as styled text.
                Spanned sp = Html.fromHtml(entity.getAppUploadTip());
                LogUtil.e(UploadImageActivity.this, sp + "");
                explainView.setText(sp);
                // Demo image URLs arrive as one comma-separated string. For example, "a.png,b.png"
                // gives two items.
                String[] urls = entity.getAppUploadDemos().split(",");
                List<UploadItemEntity> data = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    UploadItemEntity uie = new UploadItemEntity();
                    uie.setUrl(urls[i]);
                    data.add(uie);
                }
                showAdapter.setData(data);
                showAdapter.notifyDataSetChanged();

            } else {
                ToastUtil.showToast(UploadImageActivity.this, responseEntity.getMessage());
            }

        }
    }

}
