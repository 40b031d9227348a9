/*
 * Shows a system overlay window that switches between a small draggable button and a square panel
 * as wide as the phone, with a search field, a results list, a saved-items list and a speed
 * control. User actions call RemoteController with the shared handler, and each reply arrives
 * there as a message whose what is a ReturnCode that decides how the views and lists change. One
 * DatabaseAdapter feeds both lists, so whichever reply calls setData last decides what both show.
 * The statics isFirstSearch, mtext and mLevel carry search state between calls. The constructor
 * must run before addView, and switchView then swaps the two modes.
 */
package com.torvenix.pellanix.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.common.BaseFuction;
import com.torvenix.pellanix.common.utils.AlertDialogUtils;
import com.torvenix.pellanix.common.utils.ApplicationUtils;
import com.torvenix.pellanix.common.utils.ClickUtils;
import com.torvenix.pellanix.common.utils.EditTextUtils;
import com.torvenix.pellanix.common.utils.KeyboardUtils;
import com.torvenix.pellanix.common.utils.SharePreferenceUtils;
import com.torvenix.pellanix.common.utils.WindowUtils;
import com.torvenix.pellanix.core.bz.RemoteController;
import com.torvenix.pellanix.core.bz.ReturnCode;
import com.torvenix.pellanix.core.entity.AddressItem;
import com.torvenix.pellanix.data.entity.RunningAppInfo;
import com.torvenix.pellanix.interfaces.IUpdateUITitleInterface;
import com.torvenix.pellanix.interfaces.IWindowStateInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 主悬浮窗口
 */
public class FloatWindowMain extends FloatWindow implements OnClickListener {

	/**
	 * Stays true until the next search request is sent; while true, updateSearchResult also sends
	 * scanTypeDataType("1"). The delete button and RESET_SUCCESS set it back to true.
	 */
	public static boolean isFirstSearch = true;

	private IWindowStateInterface windowStateListener;

	private ImageView buttonView;
	Button tipsView;
	private TextView curTitle;
	private ImageButton commitBtn;
	private ImageButton addIBtn;
	private ImageButton deleteIBtn;
	private ImageButton menuIBtn;
	private ImageButton minimumBtn;
	private ImageButton playBtn;
	private ImageButton storeIBtn;
	private SpeedView speedControl;
	EditText editText;
	KeyboardUtils mKeyboardUtils;
	RelativeLayout scanView,saveView,fullscreenView;
	ListView listView,saveListView;
	TextView emptyView;//空搜索结果
	
	/**
	 * 定义浮动窗口布局
	 */
	private WindowManager.LayoutParams mParams;

	/**
	 * Supplies the status bar height and the phone width that sizes the square panel.
	 */
	private WindowUtils winUtils;

	/**
	 * Touch offset inside the button at ACTION_DOWN, subtracted on each move so the button does
	 * not jump under the finger.
	 */
	float xInView;

	float yInView;

	float xInScreen;

	float yInScreen;

	float xDownInScreen;

	float yDownInScreen;

	/**
	 * Static, so each new instance overwrites it; subtracted from raw touch y before it becomes
	 * mParams.y.
	 */
	static int statusBarHeight;

	Context mContext;
	IUpdateUITitleInterface updateUiTitleListener;
	DatabaseAdapter adapter;
	String mName;
	int mPid;

	private static WindowManager windowManager;

	public static int buttonViewWidth;

	public static int buttonViewHeight;

	/**
	 * Flags the first addView uses. Leaving out FLAG_NOT_FOCUSABLE lets the panel take key focus,
	 * so dispatchKeyEvent receives BACK and MENU.
	 */
	private static int mType = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

	/**
	 * 全局搜索的文本.
	 */
	public static String mtext;
	static int count = 0;
	/**
	 * Last scan level sent. It starts at "-1", so the first search sends the stored level unless
	 * the preference also holds "-1".
	 */
	static String mLevel="-1";
	/**
	 * Views must exist before the adapter and listeners are attached, so initViews runs first.
	 * updateTopProcess then picks a target process and sets the title.
	 */
	public FloatWindowMain(Context context) {
		super(context);
		mContext = context;
		BaseFuction.initBaseFuction(mContext);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mParams = new WindowManager.LayoutParams();
		winUtils = new WindowUtils(mContext);
		statusBarHeight = winUtils.getStatusBarHeight();
		updateUiTitleListener = new IUpdateUITitleInterface() {

			@Override
			public void updateTitle() {
				updateTitleContent();
				
			}
		};
		initViews(mContext);
		updateTopProcess(mContext);
		resetTipsView("请输入数据进行搜索。");
		adapter = new DatabaseAdapter();

		if(adapter!=null)
			listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
		// Tapping a result row acts as a click on that row's iv_modify_del icon, which the adapter
		// wires to RemoteController.deleteModifyData for that row's item.
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> v, View view, int position, long id) {
				((ImageView) view.findViewById(R.id.iv_modify_del)).callOnClick();
			}
		});
        
        saveListView.setAdapter(adapter);
		// Tapping a saved row opens the modify dialog for that item, and the edited item is sent
		// with sendAddressMessage; the reply comes back to handler.
		saveListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> v, View view, int position, long id) {
				 AlertDialogUtils.showModifyDialog(adapter.getData().get(position), FloatWindowMain.this.mContext,new IOnEditCompleteInterface() {

					@Override
					public void onEditCompleteListener(AddressItem addr) {
						RemoteController.sendAddressMessage(addr, handler);
					}
				});
			}
		});
		

		commitBtn.setOnClickListener(this);
		minimumBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		menuIBtn.setOnClickListener(this);
		addIBtn.setOnClickListener(this);
		deleteIBtn.setOnClickListener(this);
		storeIBtn.setOnClickListener(this);
	}



	/**
	 * Restores the button position stored by savePointPosition in the "point" preferences.
	 */
	private void getPointPosition() {
		mParams.x = SharePreferenceUtils.getIntSharePreference(mContext, "point", "params_x");
		mParams.y = SharePreferenceUtils.getIntSharePreference(mContext, "point", "params_y");
	}



	/**
	 * Receives every RemoteController reply. Created without an explicit Looper, it runs on the
	 * thread that built the window, so view updates here happen on that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ReturnCode.PID_SUCCESS:
				break;
			case ReturnCode.PID_FAILED:
				break;
			case ReturnCode.RM_FAILED:
				tipsView.setVisibility(View.GONE);
				AlertDialogUtils.showLoadingTips(mContext, "更新超时，请稍后重试。");
				Log.e(BaseFuction.tag, "rm time out");
				break;
			case ReturnCode.RM_SUCCESS:
				tipsView.setVisibility(View.GONE);
				BaseFuction.showToast(mContext, "更新成功");
				break;
			case ReturnCode.RM_CHDIR_FAILD:
				tipsView.setVisibility(View.GONE);
				AlertDialogUtils.showLoadingTips(mContext, "chdir时失败。");
				break;
			case ReturnCode.RM_CHDIR_FAILD_PERMISSION:
				BaseFuction.showToast(mContext, "chdir被拦截");
				break;
			case ReturnCode.SCAN_SUCCESS:
				tipsView.setVisibility(View.GONE);
				@SuppressWarnings("unchecked")
				ArrayList<AddressItem> list = (ArrayList<AddressItem>) msg.obj;
				// An empty result shows a notice and then still passes the list to the adapter,
				// which shows the empty view.
				if(list==null||list.size()==0){

					AlertDialogUtils.showNullTips(mContext, "搜索结果为空，请尝试更改数据或更改搜索规模");
					adapter.setData(null);
				}
				adapter.setData(list);
				AlertDialogUtils.cancelLoadingDialog();
				break;
			case ReturnCode.SCAN_ERROR_FAILED:
				AlertDialogUtils.showErrorAlert(mContext, "搜索时失败，请检查写入的数据！");
				break;
			case ReturnCode.SCAN_TIME_OUT:
				AlertDialogUtils.showErrorAlert(mContext, "搜索时超时，请检查网络或缩小搜索规模");
				break;
			case ReturnCode.RESET_SUCCESS:
				BaseFuction.showToast(mContext, "成功重置列表。");
				FloatWindowMain.isFirstSearch = true;
				adapter.setData(null);
				resetTipsView("请输入数据进行搜索。");
				break;
			case ReturnCode.RESET_FAILED:
				AlertDialogUtils.showErrorAlert(mContext, "reset is retry");
				break;
			case ReturnCode.PAUSE_SUCCESS:
				break;
			case ReturnCode.PAUSE_FAILED:
				break;
			case ReturnCode.OPEN_FAILED:
				BaseFuction.showToast(mContext, "失败:如果相同应用程序进行反复打开失败，请更换应用程序！");
				break;
			case ReturnCode.OPEN_SUCCESS:
				BaseFuction.showToast(mContext, "open success!你应该听到声响。");
				break;
			case ReturnCode.PID_SETTING:
				break;
			case ReturnCode.PID_SETTED:
				break;
			case ReturnCode.SPEED_ERROR_FOUND:
				BaseFuction.showToast(mContext, "未发现记录文件");
				AlertDialogUtils.showErrorAlert(mContext, "发生错误，请稍后重试。");
				break;
			case ReturnCode.SPEED_SUCCESS:
				break;
			case ReturnCode.SPEED_ECHO:
				AlertDialogUtils.showErrorAlert(mContext, "发生错误，请稍后重试。");
				break;
			case ReturnCode.INIT_VALUE:
				resetTipsView("请输入数据进行搜索准备完成。");
				
				Log.v("join data","set lv=20");
				break;
			case ReturnCode.INIT_DATA:
				AlertDialogUtils.showErrorAlert(mContext, "设置失败，请重新启动应用。");
				break;
			// After a successful automatic pick, re-reads the top process and then falls through
			// to the break of AUTO_PID_FAILED.
			case ReturnCode.AUTO_PID_SUCCESS:
				updateTopProcess(mContext);
			case ReturnCode.AUTO_PID_FAILED:
				break;
			case ReturnCode.PAUSE_SETTED:
				break;
			case ReturnCode.PAUSE_SETTING:
				break;
			case ReturnCode.RM_COMMAND_ERROR:
				tipsView.setVisibility(View.GONE);
				AlertDialogUtils.showLoadingTips(mContext, "更新时失败，请更新数据后重试。");
				Log.e(BaseFuction.tag, "rm time out");
				break;
			case ReturnCode.SAVE_SUCCESS:
				tipsView.setVisibility(View.GONE);
				// The saved item comes in msg.obj and is appended to the shared list. If
				// READ_SUCCESS has run, the saved list's adapter holds this same list.
				SyvimexApplication.addressSave.add((AddressItem) msg.obj);
				BaseFuction.showToast(mContext, "保存成功，请在保存栏内查看");
				break;
			case ReturnCode.SAVE_FAILD:
				tipsView.setVisibility(View.GONE);
				BaseFuction.showToast(mContext, "保存失败，请检查内存存储卡");
				break;
			case ReturnCode.SAVE_VALUE_TYPE_ERROR:
				tipsView.setVisibility(View.GONE);
				BaseFuction.showToast(mContext, "保存时出错，请重试。");
				break;
			case ReturnCode.READ_SUCCESS:
				tipsView.setVisibility(View.GONE);
				// The adapter keeps this very list, not a copy, so it and
				// SyvimexApplication.addressSave are the same object.
				SyvimexApplication.addressSave = (ArrayList<AddressItem>) msg.obj;
				adapter.setData(SyvimexApplication.addressSave);
				break;
			case ReturnCode.READ_FAILD:
				tipsView.setVisibility(View.GONE);
				adapter.setData(SyvimexApplication.addressSave);
				BaseFuction.showToast(mContext, "读取时失败，请重启");
				break;

			default:
				Log.e(BaseFuction.tag, "other message" + msg.what);
				break;
			}
		}
	};

	/**
	 * Sends RemoteController.inject the app's data directory, "/data/data/" plus the package name;
	 * lv is not used.
	 */
	final void initDotaSpeed(int lv) {
		RemoteController.inject("/data/data/" + mContext.getPackageName(), handler);
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews(Context context) {
		// Inflates into this view, so the findViewById calls below search the inflated layout.
		View mView = LayoutInflater.from(context).inflate(R.layout.float_window_layout1, this);
		buttonView = (ImageView) findViewById(R.id.buttonYUSUKE);
		buttonView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switchView();
			}
		});


		/**
		 * 监听键盘事件
		 */
		OnKeyListener keyListener = new OnKeyListener() {

			@Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

				switch (keyCode) {
				case KeyEvent.KEYCODE_MENU: {
					menuPopup();
					break;
				}
				case KeyEvent.KEYCODE_HOME:
					minimumWindow();
					break;
				}
				return true;
			}
		};
		buttonView.setOnKeyListener(keyListener);

		/**
		 * 监听触屏事件
		 */
		OnTouchListener touchListener = new OnTouchListener() {
			// Returning true consumes each event, so this listener alone handles touches on the
			// button.
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					/** 获取手机按下时的屏幕坐标 */
					xInView = event.getX();
					// Example: a press 20 px from the button's left edge, then a move to raw x
					// 300, gives mParams.x = 300 - 20 = 280.
					yInView = event.getY();
					xDownInScreen = event.getRawX();
					yDownInScreen = event.getRawY() - statusBarHeight;
					break;
				case MotionEvent.ACTION_MOVE:
					/** 更新浮动窗口位置参数 */
					xInScreen = event.getRawX();
					yInScreen = event.getRawY() - statusBarHeight;
					updateViewPosition();
					break;
				case MotionEvent.ACTION_UP:
					break;
				default:
					break;
				}
				return true;
			}
		};
		buttonView.setOnTouchListener(touchListener);

		/**初始化窗口界面*/
		fullscreenView = (RelativeLayout) findViewById(R.id.rl_fullscreen);
		// Width and height are both the phone width, so the panel is square; addView and
		// switchView copy this width into both window dimensions.
		fullscreenView.setLayoutParams(new FrameLayout.LayoutParams(winUtils.getPhoneWidth(),winUtils.getPhoneWidth()));
		scanView = (RelativeLayout) findViewById(R.id.rl_fullscreen_scan);
		saveView = (RelativeLayout) findViewById(R.id.rl_fullscreen_save);
		saveView.setVisibility(View.GONE);
		curTitle = (TextView) findViewById(R.id.tv_process_name);
		curTitle.setText("");
		curTitle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateTitleContent();				
			}
		});
		editText = (EditText) findViewById(R.id.et_search_text);
		// Attached before mKeyboardUtils is created, which works because it only runs on a later
		// touch. Returning false lets the EditText handle the touch as well.
		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mKeyboardUtils.showKeyboard();
				return false;
			}
		});
		mKeyboardUtils = new KeyboardUtils(mContext, mView, editText);	//加载软键盘
		commitBtn = (ImageButton) findViewById(R.id.ib_search);
		minimumBtn = (ImageButton) findViewById(R.id.ib_minimum);
		playBtn = (ImageButton) findViewById(R.id.ib_play);
		speedControl = (SpeedView) findViewById(R.id.sv_speed_control);
		tipsView = (Button) findViewById(R.id.btn_tips);
		menuIBtn = (ImageButton) findViewById(R.id.ib_menu);
		addIBtn = (ImageButton) findViewById(R.id.ib_add);
		deleteIBtn = (ImageButton) findViewById(R.id.ib_delete);
		storeIBtn = (ImageButton) findViewById(R.id.ib_store);
		listView = (ListView) findViewById(R.id.lv_items);
		saveListView = (ListView) findViewById(R.id.lv_items_save);
		emptyView = (TextView) findViewById(R.id.view_for_empty);
	}
	
	/**
	 * Passes the listener itself and the title updater, so the menu can refresh the title after a
	 * change.
	 */
	private void menuPopup() {
		if (windowStateListener != null) {
			windowStateListener.OnMenuDialogShowClicked(windowStateListener, updateUiTitleListener);
		}
	}
	/**
	 * 最小化浮动窗口
	 */
	private void minimumWindow() {
		if (windowStateListener != null) {
			windowStateListener.OnFullsceenClosed();
		}	
	}

	/**
	 * The tips button stays hidden, but its text is set and a click on it starts a search with the
	 * current isFirstSearch.
	 */
	final void resetTipsView(String s){
		tipsView.setVisibility(View.GONE);
		tipsView.setText(s);
		tipsView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateSearchResult(FloatWindowMain.isFirstSearch);
			}
		});
	}

	/**
	 * 保存浮动窗口坐标
	 */
	private void savePointPosition() {
		SharePreferenceUtils.setIntSharePreference(mContext, "point", "params_x", mParams.x);
		SharePreferenceUtils.setIntSharePreference(mContext, "point", "params_y", mParams.y);
	}
	
    /**
     * Empties both lists before asking for saved records; the reply refills the shared adapter.
     */
    private void switchSaveView(){
    	adapter.setData(null);
    	adapter.notifyDataSetInvalidated();
    	RemoteController.updateRecord("", handler);
    }
    private void switchScanView(){
    	adapter.setData(null);
    	adapter.notifyDataSetInvalidated();
    	RemoteController.updateReport("", handler);
    }

	/**
	 * The static isFirstSearch is cleared below before the argument is tested, so callers pass the
	 * static to carry its value as it stood at the call. A fast double click or no chosen process
	 * stops the search before any request is sent.
	 */
	private void updateSearchResult(boolean isFirstSearch) {
		String level;
		if (ClickUtils.isFastDoubleClick())
			return;
		if (mPid == 0) {
			mtext = "";
			editText.setText(mtext);
			AlertDialogUtils.showNullTips(mContext, "请先选择要搜索的应用程序。");
			return;
		}
		FloatWindowMain.isFirstSearch = false;

		mtext = editText.getText().toString();
		// Results are cleared before validation, so invalid text also leaves an empty list.
		adapter.setData(null);
		if (!EditTextUtils.validate(mtext)) {
			mtext = "";
			editText.setText(mtext);
			editText.setSelection(mtext.length());
			AlertDialogUtils.showWrongTips(mContext);
			return;
		}
		String string = "";
		// Example of the order: on a first search with scan_level "2", this sends
		// scanTypeDataType("1"), then scanTypeLevel("2"), then scanRequest with the text.
		if (isFirstSearch) {
			level = "1";
			RemoteController.scanTypeDataType(level, handler);
		}
		string = SharePreferenceUtils.getStringSharePreference(mContext, "floatwindow_setup", "scan_level");
		if(!mLevel.equals(string)){
			mLevel=string;
			RemoteController.scanTypeLevel(mLevel+"", handler);
		}		
		
		AlertDialogUtils.showLoadingDialog(mContext);
		RemoteController.scanRequest(mtext, handler);
	}

	/**
	 * Example: mName "proc" and mPid 1234 give "<app name>:proc[1234]". A zero pid or an empty
	 * name keeps the default label.
	 */
	final void updateTitleContent() {
		String res = "系统进程", r2, r1;
		if (mPid == 0||TextUtils.isEmpty(mName)) {
			
		} else {
			r2 = SyvimexApplication.getApplicationName();
			r1 = mName;
			res = r2 + ":" + r1 + "[" + mPid + "]";

		}
		curTitle.setText(res+"");
	}

	

	/**
	 * 获取第一个进程信息
	 */
	private void updateTopProcess(Context context) {

		List<RunningAppInfo> procList;

		// A null or empty list leaves mName and mPid unchanged and only refreshes the title.
		procList = ApplicationUtils.getRunningProcess(context);
		if (procList == null || procList.size() <= 0) {
			updateTitleContent();
			return;
		}

		ArrayList<RunningAppInfo> runningProcess = ApplicationUtils.getRunningProcess(context);
		//获取第一个进程
		if (runningProcess != null && runningProcess.size() != 0) {
			// The first entry is taken as the target; a nonzero pid is opened through
			// RemoteController, and the reply comes back to handler.
			RunningAppInfo map = runningProcess.get(0);
			mName = map.getProcessName();
			mPid = map.getPid();
			Toast.makeText(mContext, mName+mPid, 1000).show();
			if (mPid != 0) {
				RemoteController.openProcess("" + mPid, handler);
			}
		} else {
			mName = "";
			mPid = 0;
		}

		updateTitleContent();

	}

	/**
	 * Called on each ACTION_MOVE. Both offsets come from the touch listener: the screen position
	 * minus the offset inside the button.
	 */
	final void updateViewPosition() {
		mParams.x = (int) (xInScreen - xInView);
		mParams.y = (int) (yInScreen - yInView);
		postInvalidate();
		windowManager.updateViewLayout(this, mParams);
	}	

	/**
	 * Adds this view as a centered TYPE_SYSTEM_ALERT overlay at 0.9 alpha, as tall as it is wide,
	 * with the panel's width.
	 */
	public void addView() {
		mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		mParams.flags = mType;
		mParams.alpha = 0.9f;
		mParams.dimAmount = 0.5f;
		mParams.format = PixelFormat.RGBA_8888;
		mParams.width = fullscreenView.getLayoutParams().width;
		mParams.height = fullscreenView.getLayoutParams().width;
		windowManager.addView(this, mParams);
	}

	/**
	 * BACK on key down minimizes the window and is consumed. MENU opens the menu and still goes on
	 * to normal dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			minimumWindow();
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			menuPopup();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		
		// The text is read first and written back at the end with the cursor at its end.
		// updateSearchResult may reset mtext to "", and that final write applies it.
		mtext = editText.getText().toString();
		switch (v.getId()) {
		case R.id.buttonYUSUKE:
		case R.id.ib_minimum:
			minimumWindow();
			break;
		case R.id.ib_play:
			if(speedControl.getVisibility()==View.VISIBLE){
				speedControl.setVisibility(View.GONE);
				speedControl.reset();
			}else{
				speedControl.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ib_menu:
			menuPopup();
			break;
		case R.id.ib_search:
			if (mKeyboardUtils != null) {
				mKeyboardUtils.hideKeyboard();
			}
			listView.setVisibility(View.VISIBLE);
			updateSearchResult(FloatWindowMain.isFirstSearch);

			break;
		case R.id.ib_delete:
			FloatWindowMain.isFirstSearch = true;
			RemoteController.reset("", handler);
			break;
		// Toggles between the search and save panels, swapping the icon and asking for the
		// matching data. Both lists share one adapter.
		case R.id.ib_store:

			if(saveView.getVisibility()==View.VISIBLE){
				storeIBtn.setImageResource(R.drawable.bt_show_save);
				saveView.setVisibility(View.GONE);
				scanView.setVisibility(View.VISIBLE);
				switchScanView();
			}else{
				storeIBtn.setImageResource(R.drawable.bt_show_search);
				saveView.setVisibility(View.VISIBLE);
				scanView.setVisibility(View.GONE);
				switchSaveView();
			}
			break;
		default:
			break;
		}
		editText.setText(mtext);
		
		editText.setSelection(mtext.length());
	}

	public void setOnWindowStateChangedListener(IWindowStateInterface windowStateIterface) {
		this.windowStateListener = windowStateIterface;
	}

	/**
	 * Replaces the params object; later drags and mode switches change this object in place.
	 */
	@Override
	public void setParams(WindowManager.LayoutParams mParams) {
		this.mParams = mParams;
	}

	/**
	 * Collapsing lets touches outside the button reach the windows below, since the window is no
	 * longer focusable or touch modal. The button returns to its stored point, measured from the
	 * top left. Expanding centers the square panel. If neither visibility pair matches, only
	 * updateViewLayout runs, with the current params.
	 */
	public void switchView() {
		if (null != fullscreenView && buttonView != null) {
			int fullscreenVisibly = fullscreenView.getVisibility();
			int buttonViewVisibly = buttonView.getVisibility();
			if (fullscreenVisibly == View.VISIBLE && buttonViewVisibly == View.GONE) {
				fullscreenView.setVisibility(View.GONE);
				buttonView.setVisibility(View.VISIBLE);
				mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				mParams.gravity = Gravity.LEFT | Gravity.TOP;
				getPointPosition();
				mParams.width = buttonView.getLayoutParams().width;
				mParams.height = buttonView.getLayoutParams().height;
			} else if (fullscreenVisibly == View.GONE && buttonViewVisibly == View.VISIBLE) {
				fullscreenView.setVisibility(View.VISIBLE);
				buttonView.setVisibility(View.GONE);
				mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
				// Must come before x and y are set to zero, or the stored button position would
				// become (0, 0).
				savePointPosition();
				mParams.x = 0;
				mParams.y = 0;
				mParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
				mParams.width = fullscreenView.getLayoutParams().width;
				mParams.height = fullscreenView.getLayoutParams().width;
			}
		}
		windowManager.updateViewLayout(this, mParams);
	}

	/**
	 * Backs both the results list and the saved list. setData keeps the list it is given rather
	 * than copying it, and a null list becomes a new empty one.
	 */
	public class DatabaseAdapter extends BaseAdapter
	{
		ArrayList<AddressItem> list=new ArrayList<AddressItem>();
		
		public DatabaseAdapter() {
			super();
		}

		public int getCount()
		{
			return list.size();
		}

		public ArrayList<AddressItem> getData()
		{
			return list;
		}

		public Object getItem(int i)
		{
			return list.get(i);
		}

		/**
		 * Besides returning the position, it writes the position into that item's id field.
		 */
		public long getItemId(int i)
		{
			if (list != null && list.size() > 0)
			{
				(getData().get(i)).id = i;
			}
			return i;
		}

		/**
		 * Reuses row views through a Holder kept in the view's tag. Each row shows its position,
		 * "address:num" and the type.
		 */
		public View getView(final int i, View view, ViewGroup viewgroup)
		{
			
			Holder mHolder;
			if (view == null)
			{
				mHolder=new Holder();
				view = View.inflate(mContext, R.layout.list_item_data, null);
				mHolder.id=(TextView)view.findViewById(R.id.tv_id);
				mHolder.content=(TextView)view.findViewById(R.id.tv_item_content);
				mHolder.type=(TextView)view.findViewById(R.id.tv_type_show);
				mHolder.img=(ImageView)view.findViewById(R.id.iv_modify_del);
				view.setTag(mHolder);
			}else {
				mHolder=(Holder)view.getTag();
			}
			
			AddressItem addr=list.get(i);
			mHolder.id.setText(i+"");
			mHolder.content.setText(String.format(" %s:%s", addr.address,addr.num));
			mHolder.type.setText(addr.type);
			// The listener captures the position and reads list at click time, so it sees whatever
			// list setData installed last.
			mHolder.img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view)
				{
					AddressItem adrItem=list.get(i);
					if(view.getId()==R.id.iv_modify_save){
						RemoteController.saveModifyData(adrItem, handler);
					}else if(view.getId()==R.id.iv_modify_del){
						RemoteController.deleteModifyData(adrItem, handler);
					}
				}
			});
			return view;
		}

		public void setData(ArrayList<AddressItem> arrayList)
		{
			if (arrayList == null)
			{
				list = new ArrayList<AddressItem>();
			} else
			{
				list = arrayList;
			}
			notifyDataSetInvalidated();
		}

	}

	/**
	 * Caches one row's child views, so getView skips findViewById when a row is reused.
	 */
	public class Holder {
		public TextView id;
		public TextView content;
		public TextView type;
		public ImageView img;
		public Holder() {
			super();
		}

	}

	public interface IOnEditCompleteInterface {

		void onEditCompleteListener(AddressItem addr1);
		
	}

	public interface IOnTypeSelectedInterface {

		void onTypeSelectedListener(String type);
		
	}
}
