package com.torvenix.gamevideo.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.mvp.contract.VideoReportingContract;
import com.torvenix.gamevideo.mvp.presenter.VideoReportingPresenter;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.gamevideo.R;

import java.util.List;

/**
 * 视频举报：the reasons the server offers, one to pick, an optional description; the report goes
 * out for the video in the "video_id" extra (with the "state" extra as given).
 */
public class VideoReportingActivity extends AppCompatActivity implements VideoReportingContract.View {

    public VideoReportingContract.Presenter presenter;
    public RadioGroup reasonGroup;
    public EditText descriptionEdit;
    public String videoId;
    public String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_video_reporting);
        videoId = getIntent().getStringExtra("video_id");
        state = getIntent().getStringExtra("state");
        reasonGroup = findViewById(R.id.rg_gv_report_reasons);
        descriptionEdit = findViewById(R.id.et_gv_report_description);
        findViewById(R.id.iv_gv_report_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_gv_report_submit).setOnClickListener(v -> submit());
        presenter = new VideoReportingPresenter(this, this);
        presenter.reason();
    }

    private void submit() {
        int checked = reasonGroup.getCheckedRadioButtonId();
        if (checked == -1) {
            BMToast.show(this, getString(R.string.gv_report_pick_reason));
            return;
        }
        String dictionaryId = (String) reasonGroup.findViewById(checked).getTag();
        presenter.submitReport(videoId, descriptionEdit.getText().toString().trim(), dictionaryId,
                TextUtils.isEmpty(state) ? "" : state);
    }

    @Override
    public void showReportReasons(List<GVReportShareBean> data) {
        reasonGroup.removeAllViews();
        if (data == null) {
            return;
        }
        for (GVReportShareBean reason : data) {
            RadioButton button = new RadioButton(this);
            button.setId(android.view.View.generateViewId());
            button.setText(reason.getName());
            button.setTag(reason.getId());
            reasonGroup.addView(button);
        }
    }

    @Override
    public void showReportResult(GVDataObject gvDataObject) {
        if (gvDataObject != null) {
            BMToast.show(this, getString(R.string.gv_report_done));
            finish();
        }
    }
}
