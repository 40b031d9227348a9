package com.torvenix.pellanix.business;

import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The rows of the floating window's pop-up lists.
 */
public class DataBusiness {

    /** The main menu, in the order AlertDialogUtils.showMenuDialog handles its positions. */
    public static ArrayList<Map<String, Object>> getAlertListDatas() {
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(menuItem(R.drawable.ic_search, "选择程序"));
        list.add(menuItem(R.drawable.ic_main32, "到主界面"));
        list.add(menuItem(R.drawable.ic_store, "扫描等级"));
        return list;
    }

    /** The scan levels: the label shown ("item") and the value sent to the engine ("command"). */
    public static ArrayList<Map<String, Object>> getLevelDatas() {
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(levelItem("快速扫描", "1"));
        list.add(levelItem("普通扫描", "2"));
        list.add(levelItem("深度扫描", "3"));
        return list;
    }

    private static Map<String, Object> menuItem(int icon, String content) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("icon", icon);
        map.put("content", content);
        return map;
    }

    private static Map<String, Object> levelItem(String item, String command) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("item", item);
        map.put("command", command);
        return map;
    }
}
