package app.cloud;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.DrawableHelper;

import cloud.CloudManager;

import com.gf.p.bean.CloudArchiveShareVosBean;

import java.util.List;

/**
 * The archives other players share for this game, in the cloud panel's second tab: title, sharer,
 * description, downloads, and a button that downloads the archive into the game. The one
 * downloaded last is marked.
 */
public class ShareListAdapter extends BaseAdapter {

    public Context context;
    public List<CloudArchiveShareVosBean> data;
    /** Id (as text) of the shared archive downloaded last into this game. */
    public String recentDownFile;

    public ShareListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CloudArchiveShareVosBean> data) {
        this.data = data;
    }

    public void setRecentDownFile(String recentDownFile) {
        this.recentDownFile = recentDownFile;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CloudArchiveShareVosBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder(context);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CloudArchiveShareVosBean bean = data.get(position);
        boolean recent = !TextUtils.isEmpty(recentDownFile) && recentDownFile.equals(String.valueOf(bean.getId()));
        holder.title.setText(recent ? bean.getTitle() + "（最近下载）" : bean.getTitle());
        holder.info.setText(bean.getNickname() + "  " + bean.getShareDate() + "  " + bean.getDownloadNum() + "次下载");
        holder.description.setText(bean.getDescription());
        holder.download.setOnClickListener(v ->
                CloudManager.getInstance().downloadArchive(false, bean.getId(), bean.getNewCloudArchivePath()));
        return convertView;
    }

    static class Holder {
        final LinearLayout root;
        final TextView title;
        final TextView info;
        final TextView description;
        final TextView download;

        Holder(Context context) {
            int padding = DensityUtils.dp2px(context, 12);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            title = text(context, 14, "#323232");
            texts.addView(title);
            info = text(context, 11, "#909090");
            texts.addView(info);
            description = text(context, 12, "#505050");
            texts.addView(description);
            download = text(context, 12, "#ffffff");
            download.setText("下载");
            download.setGravity(Gravity.CENTER);
            download.setPadding(padding, padding / 3, padding, padding / 3);
            download.setBackground(DrawableHelper.getInstance().createRoundDrawable(context, "#0089FF", 14));
            root.addView(download);
        }

        private static TextView text(Context context, int sp, String color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(Color.parseColor(color));
            return view;
        }
    }
}
