package com.torvenix.pellanix.widget;

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;

import java.util.Comparator;

/**
 * Orders the installed apps of the share list by their first letter, "#" (no letter) last.
 */
public class LetterComparator implements Comparator<ApkListBean> {

    @Override
    public int compare(ApkListBean a, ApkListBean b) {
        String l = a.getLetters() == null ? "#" : a.getLetters();
        String r = b.getLetters() == null ? "#" : b.getLetters();
        if (l.equals(r)) return 0;
        if ("#".equals(l)) return 1;
        if ("#".equals(r)) return -1;
        return l.compareTo(r);
    }
}
