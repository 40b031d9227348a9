package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.pellanix.data.course.PhoneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone models of the model-report screen's drop-down list, one name a row.
 */
public class PhoneModelAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PhoneModel> models = new ArrayList<>();

    public PhoneModelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setModels(List<PhoneModel> list) {
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    public PhoneModel getModel(int position) {
        return models.get(position);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getModel(position).getName());
        return convertView;
    }
}
