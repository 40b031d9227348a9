/*
 * Orders ApkListBean items by their letters value, with "@" sorting before every other value and
 * "#" after every other value.
 */
package com.torvenix.pellanix.appcenter.widget

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean

class PinyinComparator : Comparator<ApkListBean> {

    override fun compare(o1: ApkListBean, o2: ApkListBean): Int {
        return if (o1.letters == o2.letters) {
            0
        } else if (o1.letters == "@" || o2.letters == "#") {
            -1
        } else if (o1.letters == "#" || o2.letters == "@") {
            1
        } else {
            // Neither value is "@" or "#", so plain string order decides; a null here throws.
            o1.letters!!.compareTo(o2.letters!!)
        }
    }

}
