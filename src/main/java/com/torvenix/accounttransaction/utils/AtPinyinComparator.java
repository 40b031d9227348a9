/*
 * Orders search entities by their letters string. An "@" key sorts before every other key and a
 * "#" key sorts after every other key. All remaining keys follow natural String order.
 */
package com.torvenix.accounttransaction.utils;

import com.torvenix.accounttransaction.bean.AtSearchEntity;

import java.util.Comparator;
import java.util.Objects;

public class AtPinyinComparator implements Comparator<AtSearchEntity> {

    @Override
    public int compare(AtSearchEntity first, AtSearchEntity second) {
        // Equal keys, including both null, return 0 before any other check.
        if (Objects.equals(first.getLetters(), second.getLetters())) {
            return 0;
        } else if (Objects.equals(first.getLetters(), "@") || Objects.equals(second.getLetters(), "#")) {
            return -1;
        } else if (first.getLetters().equals("#") || second.getLetters().equals("@")) {
            return 1;
        } else {
            return first.getLetters().compareTo(second.getLetters());
        }
    }
}
