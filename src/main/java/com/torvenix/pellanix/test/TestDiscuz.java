/*
 * Android instrumentation tests for the Discuz actions. Only registration has a body: it logs the
 * message string returned for four fixed registration values.
 */
package com.torvenix.pellanix.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.torvenix.pellanix.data.action.DiscuzAction;

public class TestDiscuz extends AndroidTestCase{
	public void testRegister(){
		String[] params = new String[]{
				"testuser000","testuser","testuser","testuser000@mail.example"
		};
		Log.i("zx_discuz", DiscuzAction.register(this.getContext(), params).getMessage().getMessagestr() + "");
	}
	public void testLogout(){
	}
	public void testGetUserInfo(){
	
	}
	public void testOutset(){
	}
	public void testInterfaces(){
	}
}
