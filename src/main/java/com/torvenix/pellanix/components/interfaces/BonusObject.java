/*
 * Base for objects that watch the bonus-time counting service. startObserve binds to
 * BonusTimeCountService, and only when that binding connects does the object register itself as an
 * observer, so onChange calls start after the connection. removeObserver undoes both steps through
 * the same connection, so it is meant to follow startObserve on the same instance.
 */
package com.torvenix.pellanix.components.interfaces;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torvenix.downframework.android.interfaces.BonusObserver;
import com.torvenix.downframework.android.service.BonusTimeCountService;
import com.torvenix.downframework.utils.LogUtil;

/**
 * bonus time observerbale object abstraction layer
 *
 */
public abstract class BonusObject implements BonusObserver {
	private Context context;
	private BonusTimeCountService bonusTimeCountService;
	private boolean isBound;
	//服务启动后返回的服务对象
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to BonusTimeCountService.BonusTimeCountBinder, so this connection
			// expects the service to run in the same process and hand back its own instance.
			bonusTimeCountService = ((BonusTimeCountService.BonusTimeCountBinder) service)
					.getService();
			bonusTimeCountService.addObserver(BonusObject.this);
		}
	};

	public BonusObject(Context context) {
		this.context = context;
	}

	/**
	 * Start Observe Bonus time count service instance
	 * 判断bonus服务是否启动，若未启动，则启动之
	 */
	public void startObserve() {
		Intent intent = new Intent(context, BonusTimeCountService.class);
		// BIND_AUTO_CREATE starts the service if it is not running; the returned flag only says
		// the bind was accepted, and the service object arrives later in onServiceConnected.
		boolean isBond = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		LogUtil.e(this,"BonusTimeCountService 绑定结果："+isBond);
		isBound = isBond;
	}

	@Override
	public void onChange(Object newValue) {

	}

	/**
	 * Remove bonus observer
	 */
	public void removeObserver() {
		if (bonusTimeCountService != null)
			bonusTimeCountService.removeObserver(this);
		// Unbinding is guarded by isBound, so calling removeObserver twice, or after a failed
		// bind, does not unbind the connection again.
		if (isBound) {
			context.unbindService(conn);
			isBound = false;
			bonusTimeCountService = null;
		}
	}
}
