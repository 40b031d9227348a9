package com.fennonor.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvimex.bean.AppInfoLite;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The phone's own apps that can be added to the modifier's virtual space (those not added yet);
 * the picked ones go back as "va.extra.APP_INFO_LIST" and on the event bus.
 */
public class ListAppsActivity extends Activity {

    public static final String EXTRA_APP_INFO_LIST = "va.extra.APP_INFO_LIST";
    private static final String EXTRA_ADDED = "added_packages";
    private static final int REQUEST_ADD = 5;

    private final List<AppInfoLite> apps = new ArrayList<>();

    public static void launch(Activity activity, Map<String, String> added) {
        activity.startActivityForResult(intent(activity, added), REQUEST_ADD);
    }

    public static void start(Activity activity, Map<String, String> added) {
        activity.startActivity(intent(activity, added));
    }

    private static Intent intent(Activity activity, Map<String, String> added) {
        return new Intent(activity, ListAppsActivity.class).putExtra(EXTRA_ADDED, new HashMap<>(added));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_apps);
        Map<String, String> added = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_ADDED);
        PackageManager pm = getPackageManager();
        List<String> labels = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(getPackageName())
                    || added != null && added.containsKey(info.packageName)) {
                continue;
            }
            apps.add(new AppInfoLite(info.packageName, info.sourceDir, false));
            labels.add(String.valueOf(info.loadLabel(pm)));
        }
        final ListView list = findViewById(R.id.list_apps);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        findViewById(R.id.list_apps_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<AppInfoLite> picked = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < apps.size(); i++) {
                    if (checked.get(i)) {
                        picked.add(apps.get(i));
                    }
                }
                if (!picked.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_APP_INFO_LIST, picked));
                    EventBus.getDefault().post(picked);
                }
                finish();
            }
        });
    }
}
