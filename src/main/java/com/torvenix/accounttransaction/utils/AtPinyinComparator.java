package com.torvenix.accounttransaction.utils;

import com.torvenix.accounttransaction.bean.AtSearchEntity;

import java.util.Comparator;
import java.util.Objects;

/**
 * "@" sorts first, "#" sorts last, and other letters compare as strings.
 */
public class AtPinyinComparator implements Comparator<AtSearchEntity> {

    @Override
    public int compare(AtSearchEntity u1, AtSearchEntity u2) {
        // This branch is tested first, so "@" against "#" gives -1.
        if (Objects.equals(u1.getLetters(), u2.getLetters())) {
            return 0;
        } else if (Objects.equals(u1.getLetters(), "@") || Objects.equals(u2.getLetters(), "#")) {
            return -1;
        } else if (u1.getLetters().equals("#") || u2.getLetters().equals("@")) {
            return 1;
        } else {
            return u1.getLetters().compareTo(u2.getLetters());
        }
    }
}
