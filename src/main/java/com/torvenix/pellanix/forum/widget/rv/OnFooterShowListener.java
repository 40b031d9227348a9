/*
 * A single no-argument method, so a lambda can implement it.
 */
package com.torvenix.pellanix.forum.widget.rv;

//footer展示的时候的接口调用
public interface OnFooterShowListener {
   void onFooterShow();
}
