/*
 * Smoke tests that call the banner loader with the test context and fetch recommendation detail
 * with 5 and 10. Neither test asserts anything.
 */
package com.torvenix.pellanix.test;

import android.test.AndroidTestCase;

import com.torvenix.pellanix.data.biz.DataLoadSvc;
import com.torvenix.pellanix.data.biz.ExRecommendSvc;

public class TestRecommandInterface extends AndroidTestCase{
	public void testViewFlowList(){
		DataLoadSvc.getViewFlowLists(this.getContext());
	}
	public void test(){
		ExRecommendSvc.getExRecommendDetail(5, 10);
	}
}
