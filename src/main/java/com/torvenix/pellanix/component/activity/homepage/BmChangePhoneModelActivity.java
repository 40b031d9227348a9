/*
 * Lets the user pick or type a phone model, posts it, and hands the stored name and description
 * back to the caller. onCreate reads the query type from the intent and the saved model name,
 * falling back to Build.BRAND. LoadModelListTask then fetches models of that type into the adapter
 * shown in a drop-down popup. Picking a list item fills the model label and currentDesc, while
 * tapping the popup's post text reveals a free-text input instead. The post button runs
 * PostModelTask: any non-null response saves the name to shared preferences, sets RESULT_OK with
 * name and desc extras and finishes, and a null response only shows a failure toast.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torvenix.pellanix.business.GameInfoRepository;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.component.adapter.PhoneModelAdapter;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.data.base.BmDataObject;
import com.torvenix.pellanix.data.base.BmDataSet;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

public class BmChangePhoneModelActivity extends Activity implements View.OnClickListener {
    /**
     * Preferences file and key shared with BmCourseWebActivity, which reads the model name saved
     * here on its next start.
     */
    public static final String PREFS_NAME = "SharedPreferences_Name";
    /**
     * These keys name the result extras and also serve as preference keys, so the course screen
     * uses them to read the saved values.
     */
    public static final String EXTRA_MODEL_NAME = "model_name";
    public static final String EXTRA_MODEL_DESC = "model_desc";
    private static final int DEFAULT_TYPE = 1;
    private TextView modelText;
    private TextView postModelText;
    private BmActionBarView actionBar;
    private EditText modelInput;
    private LinearLayout showModelContainer;
    private LinearLayout inputContainer;
    private ToggleButton modelListToggle;
    private ImageView clearButton;
    private Button postButton;
    private ListView modelListView;
    private PhoneModelAdapter adapter ;
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Model shown when the screen opens: the saved name, or Build.BRAND when nothing is saved.
     */
    private String currentModel;
    /**
     * Name sent to the server; rebuilt on each post from the label or from the typed text.
     */
    private String selectedModel;
    /**
     * Description of the last list pick. It is cleared when a typed name is posted, and it is
     * returned in the result when the server sends no content.
     */
    private String currentDesc;
    /**
     * Model type sent with the list query; TYPE_NONE when the caller passes no extra.
     */
    private int queryType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the list task is built, because the task copies this value when it is
        // constructed.
        queryType = getIntent().getIntExtra(ModelQueryConstants.KEY_QUERY_PARAMS, ModelQueryConstants.TYPE_NONE);
        currentModel = SharePreferenceUtils.getStringSharePreference(this,PREFS_NAME, EXTRA_MODEL_NAME);
        // A missing or empty saved name falls back to the device brand, so the label always starts
        // with some value.
        if (TextUtils.isEmpty(currentModel)) {
            currentModel = Build.BRAND;
        }
        setContentView(R.layout.bm_activity_post_phone_model);
        initViews();
        setListeners();
        // Started after initViews so the adapter already exists when onPostExecute hands it the
        // list.
        new LoadModelListTask(this,queryType).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss a popup that is still open, so its window does not outlive the activity.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for three analytics SDKs. Each start here is paired with an end under the
        // same page name in onPause.
        MobclickAgent.onPageStart("机型上报");
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this,"机型上报");
        //dataeye
        DCAgent.onResume(this);
        DCPage.onEntry("机型上报");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("机型上报");
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this,"机型上报");
        //dataeye
        DCAgent.onPause(this);
        DCPage.onExit("机型上报");
    }

    /**
     * 初始化 controls
     */
    private void initViews() {
        actionBar = (BmActionBarView) findViewById(R.id.babv_activityChangePhoneModel_backView);
        modelText = (TextView) findViewById(R.id.tv_activityChangePhoneModel_showModel);
        // currentModel must be set before this runs, which onCreate ensures by resolving it first.
        modelText.setText(currentModel);

        modelListToggle = (ToggleButton) findViewById(R.id.tb_activityChangePhoneModel_showModelList);
        inputContainer = (LinearLayout) findViewById(R.id.ll_activityChangePhoneModel_inputModelContainer);
        showModelContainer = (LinearLayout) findViewById(R.id.ll_activityChangePhoneModel_showModelContainer);

        modelInput = (EditText) findViewById(R.id.et_activityChangePhoneModel_inputModel);
        clearButton = (ImageView) findViewById(R.id.iv_activityChangePhoneModel_clearModel);
        postButton = (Button) findViewById(R.id.bt_activityChangePhoneModel_postModel);

        actionBar.setMiddleTextViewAndRightTextViewValue("修改设备",null);
        actionBar.setLeftButtonAndRightButtonVisibility(true, false);

        // Set as the list's empty view, which ListView makes visible while the adapter holds no
        // models.
        View progress = View.inflate(this, R.layout.alert_progress, null);
        // The popup content is inflated here so its list, adapter and click handlers can be wired
        // before any popup window exists.
        popupView = View.inflate(this, R.layout.bm_pop_show_phone_model, null);
        postModelText = (TextView) popupView.findViewById(R.id.tv_popShowPhoneModel_postPhoneModel);
        modelListView = (ListView) popupView.findViewById(R.id.lv_popShowPhoneModel_container);
        modelListView.setEmptyView(progress);
        adapter = new PhoneModelAdapter(this);
        modelListView.setAdapter(adapter);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        //toolbar监听器
        actionBar.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onBackButtonClick() {
                finish();
            }
        });

        modelText.setOnClickListener(this);
        postButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        modelListToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtils.debug("gl", "isChecked");
                    // Created lazily on the first check because showModelContainer has a width
                    // only after layout. The same 300dp-tall window is reused on later checks.
                    if (null == popupWindow) {
                        popupWindow = new PopupWindow(popupView, showModelContainer.getWidth(), DensityUtils.dpToPx(BmChangePhoneModelActivity.this, 300.0F));
                        // Non-focusable, so key focus stays with the activity while the list is
                        // shown.
                        popupWindow.setFocusable(false);
                    }
                    popupWindow.showAsDropDown(showModelContainer);
                } else {
                    LogUtils.debug("gl", "!   isChecked");
                    popupWindow.dismiss();
                }
            }
        });

        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (null != adapter) {
                    if (null != adapter && adapter instanceof PhoneModelAdapter) {
                        PhoneModelAdapter phoneAdapter = (PhoneModelAdapter) adapter;
                        // Choosing from the list hides and clears the typed input. Otherwise a
                        // non-empty typed name would override this pick when posting.
                        setInputVisible(false);
                        modelInput.setText("");
                        selectedModel = phoneAdapter.getModel(position).getName();
                        currentDesc = phoneAdapter.getModel(position).getDesc();
                        LogUtils.log("gl", "PhoneModelAdapter adapter desc " + currentDesc);
                        modelText.setText(selectedModel);
                    }
                    // Unchecking the toggle runs its listener, which dismisses the popup.
                    modelListToggle.setChecked(false);
                    LogUtils.debug("gl", "onItemClick");
                }
            }
        });

        postModelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the popup first, then show the input row so a model missing from the list
                // can be typed.
                modelListToggle.setChecked(false);
                setInputVisible(true);
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden input row takes no space in the layout.
     */
    private void setInputVisible(boolean isVisible) {
        if (null != inputContainer) {
            if (isVisible) {
                inputContainer.setVisibility(View.VISIBLE);
            } else {
                inputContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // After clearing, the next post falls back to the model shown in the label.
            case R.id.iv_activityChangePhoneModel_clearModel:
                if (null != modelInput) {
                    modelInput.setText("");
                }
                break;
            case R.id.bt_activityChangePhoneModel_postModel:
                // the typed model wins over the selected one
                selectedModel = modelText.getText().toString().trim();
                String inputModel = modelInput.getText().toString().trim();
                // Example: label "A1" with typed "  B2 " posts "B2" and clears currentDesc. An
                // empty or all-space input keeps "A1" and its picked desc.
                if (!TextUtils.isEmpty(inputModel)) {
                    selectedModel = inputModel;
                    currentDesc = null;
                }
                // Posted with id "-1" and an empty desc and extra. The server's reply decides what
                // name is stored.
                PostModelTask postModelTask = new PostModelTask(this, selectedModel, "-1", "", "");
                postModelTask.execute();
                break;
        }
    }

    /**
     * Queries the model list off the UI thread and passes its content to the adapter on the UI
     * thread. It keeps its own copy of queryType.
     */
    class LoadModelListTask extends AsyncTask<Void, Void, BmDataSet> {
        private int queryType;
        private Context context;

        public LoadModelListTask(Context context,int queryType) {
            this.context = context;
            this.queryType = queryType;
        }

        @Override
        protected BmDataSet doInBackground(Void... params) {
            return fetchModels(params);
        }

        @Override
        protected void onPostExecute(BmDataSet phoneModelBmDataSet) {
            showModels(phoneModelBmDataSet);
        }

        protected BmDataSet fetchModels(Void... params) {
            // The two null arguments and the model type are passed straight to the repository.
            return GameInfoRepository.queryPhoneModels(context,null,null,queryType);
        }

        protected void showModels(BmDataSet phoneModelBmDataSet) {
            LogUtils.log("gl", "phoneModelBmDataSet = " + phoneModelBmDataSet);
            // A null result leaves the adapter untouched, so the empty view stays in place.
            if (null != adapter && null != phoneModelBmDataSet) {
                adapter.setModels(phoneModelBmDataSet.getContent());
            }
        }
    }

    /**
     * Posts one model name. It disables the post button while running and, on any non-null
     * response, closes the screen with the result.
     */
    class PostModelTask extends AsyncTask<Void, Void, BmDataObject> {
        private Context context;
        private String modelName;
        private String modelId;
        private String modelDesc;
        private String extraInfo;

        @Override
        protected BmDataObject doInBackground(Void... params) {
            return postModel(params);
        }

        @Override
        protected void onPostExecute(BmDataObject dataObject) {
            handleResponse(dataObject);
        }

        public PostModelTask(Context context, String modelName, String modelId, String modelDesc, String extraInfo) {
            this.context = context;
            this.modelName = modelName;
            this.modelId = modelId;
            this.modelDesc = modelDesc;
            this.extraInfo = extraInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabled so a second tap cannot start another post while this one runs. Both
            // outcomes of handleResponse turn it back on.
            if (null != postButton) {
                postButton.setEnabled(false);
            }
        }

        protected BmDataObject postModel(Void... params) {
            return GameInfoRepository.postPhoneModel(context,modelName,modelId,modelDesc,extraInfo);
        }

        /**
         * Runs on the UI thread through onPostExecute, so it can update views, set the result and
         * finish.
         */
        protected void handleResponse(BmDataObject response) {
            LogUtils.log("gl", "response " + response);
            super.onPostExecute(response);
            // Any non-null response counts as success whatever its status. Only a null one keeps
            // the screen open for another try.
            if (null != response) {
                int statusCode = response.getStatus();
                Intent intent = new Intent();
                // Status 1 with content means the server's name and desc are stored and returned.
                // Any other non-null response falls back to the posted name and the desc of the
                // last list pick, which is null if nothing was picked or the model was typed.
                if (statusCode == 1 && null != response.getContent()) {
                    String modeName = response.getContent().getName();
                    String modeDesc = response.getContent().getDesc();
                    // This saved name is what BmCourseWebActivity and this screen read on their
                    // next start.
                    SharePreferenceUtils.setStringSharePreference(context, PREFS_NAME, EXTRA_MODEL_NAME, modeName);
                    intent.putExtra(EXTRA_MODEL_NAME, modeName);
                    intent.putExtra(EXTRA_MODEL_DESC, modeDesc);
                    LogUtils.log("gl", "name = " + modeName + "desc = " + modeDesc);
                } else {
                    SharePreferenceUtils.setStringSharePreference(context, PREFS_NAME, EXTRA_MODEL_NAME, modelName);
                    intent.putExtra(EXTRA_MODEL_NAME, modelName);
                    intent.putExtra(EXTRA_MODEL_DESC, currentDesc);
                    LogUtils.log("gl", "name = " + modelName + "getCourseDesc = " + currentDesc);
                }
                // Set before finish so the caller's onActivityResult receives RESULT_OK with both
                // extras.
                setResult(Activity.RESULT_OK, intent);
                Toast.makeText(context, "机型上报成功", Toast.LENGTH_SHORT).show();
                if (null != postButton) {
                    postButton.setEnabled(true);
                }
                finish();
            } else {
                Toast.makeText(context, "机型上报失败", Toast.LENGTH_SHORT).show();
                if (null != postButton) {
                    postButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Intent key and model types for the list query. TYPE_ROOT and TYPE_FLOAT equal
     * CourseWebConstants in value, but the course screen maps them one by one.
     */
    public interface ModelQueryConstants {
        String KEY_QUERY_PARAMS = "query_params";
        int TYPE_NONE = 0;
        int TYPE_ROOT = 1;
        int TYPE_FLOAT = 2;
    }
}
