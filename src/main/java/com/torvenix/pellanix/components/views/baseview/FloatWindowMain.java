package com.torvenix.pellanix.components.views.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.components.interfaces.IUpdateUITitleInterface;
import com.torvenix.pellanix.components.interfaces.IWindowStateInterface;
import com.torvenix.pellanix.core.bz.RemoteController;
import com.torvenix.pellanix.core.bz.ResponseBusiness;
import com.torvenix.pellanix.core.entity.AddressItem;
import com.torvenix.pellanix.core.entity.ReportEntity;
import com.torvenix.pellanix.core.entity.Response;
import com.torvenix.pellanix.data.nativeentity.hacker.RunningAppInfo;
import com.torvenix.pellanix.utils.AlertDialogUtils;
import com.torvenix.pellanix.utils.ApplicationUtils;
import com.torvenix.pellanix.utils.ClickUtils;
import com.torvenix.pellanix.utils.EditTextUtils;
import com.torvenix.pellanix.utils.KeyboardUtils;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.utils.WindowUtils;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FloatWindowMain extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Static, so the text is shared by every instance of this window.
	 */
	public static String mtext;
    /**
     * Flags used when the panel is first added. The button state swaps them for not-focusable,
     * not-touch-modal flags so touches outside reach the windows behind.
     */
    private static int mType = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
    public static int buttonViewWidth;
    public static int buttonViewHeight;
    //定义浮动窗口布局
    RelativeLayout saveView;
    RelativeLayout scanView;
    private TextView emptyView;
    private ListView saveListView;
    /**
     * Static. Set true by the delete button, and cleared once a search is attempted with a target
     * selected.
     */
    public static boolean isFirstSearch = true;
    private EditText editText;
    private ImageButton menuIBtn;
    private TextView curTitle;
    private ImageButton addIBtn;
    private ListView listView;
    private ImageButton deleteIBtn;
    private ImageButton storeIBtn;
    private Button tipsView;
    private ImageButton commitBtn;
    private ImageButton minimumBtn;
    private ImageButton playBtn;
    private ImageView buttonView;
    RelativeLayout fullscreenView;
    private SpeedView speedControl;
    //记录当前的位置信息
    private WindowManager.LayoutParams mParams;
    private static WindowManager windowManager;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInView;
    private float yInView;
    /**
     * Static retry counter for report polling.
     */
    private static int count=0;
    private int fullViewWidth;
    private int fullViewHeight;
    private Context mContext;
    private IUpdateUITitleInterface updateUiTitleListener;
    private WindowUtils winUtils;
    private IWindowStateInterface windowStateListener;
    private DatabaseAdapter adapter;
    /**
     * Subtracted from raw touch Y so drag coordinates line up with window coordinates below the
     * status bar.
     */
    private static int statusBarHeight;
    private String mName;
    /**
     * 0 means no target; searching is refused and the title shows the system-process label.
     */
    private int mPid;
    /**
     * Sets the tips text and makes a tap open the process list, ignoring fast double taps.
     */
    private void resetTipsView(String text){
        tipsView.setText(text);
        tipsView.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				if(!ClickUtils.isFastDoubleClick()){
					
					AlertDialogUtils.showListPop(mContext,updateUiTitleListener,handler);
				}

			}
		});
    }
	/**
	 * Takes the first entry of the running-process list as the target and opens it only if its pid
	 * is nonzero. If the second query is empty the target is cleared; if the first is empty the
	 * old target stays. The title is refreshed either way.
	 */
	private void updateTopProcess(Context mContext) {
		List<RunningAppInfo> appList = ApplicationUtils.getRunningProcess(mContext);
		if(appList!=null&&appList.size()>0){
			ArrayList<RunningAppInfo> list = ApplicationUtils.getRunningProcess(mContext);
			if(list != null && list.size() != 0){ 
				RunningAppInfo app = list.get(0);
				mName = app.getProcessName();
				mPid = app.getPid();
				if(0!=mPid){
					RemoteController.openProcess(mPid+"", handler);
				}
			}else{
				mName = "";
				mPid = 0;
			}
		}
		updateTitleContent();
	}

	/**
	 * Order matters here. The panel size must be set before initViews, which sizes the panel from
	 * fullViewWidth. initViews must run before updateTopProcess and resetTipsView, which use
	 * curTitle and tipsView. The handler field is already set when this body runs, because field
	 * initializers run right after super().
	 */
	public FloatWindowMain(Context context) {
        super(context);
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        winUtils = new WindowUtils(context);
        statusBarHeight = winUtils.getStatusBarHeight();
        fullViewWidth = ConvertUtils.INSTANCE.dip2px(context, 300);
        fullViewHeight = fullViewWidth;
        // Picking a process makes it the target, using index as the pid, then opens it and calls
        // initDotaSpeed.
        updateUiTitleListener = new IUpdateUITitleInterface() {
			@Override
			public void onTitleUpdated(int index, String name) {
				mName = name;
				mPid = index;
				RemoteController.openProcess(mPid+"", handler);
				initDotaSpeed(index);
			}
		};
        initViews(context);
        updateTopProcess(context);
        resetTipsView("请输入数据进行搜索。");
        adapter = new DatabaseAdapter();
        if(adapter == null){
        	listView.setEmptyView(emptyView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(android.widget.AdapterView<?> arg0,
        			View arg1, final int position, long arg3) {
        		// The edited item replaces the one at the clicked position. Both lists share this
        		// adapter, so the change shows in either.
        		AlertDialogUtils.showUpdateAddDialog(mContext,handler,adapter.getData().get(position),new IOnEditCompleteInterface() {
					@Override
					public void onEditCompleteListener(AddressItem item) {
						adapter.getData().set(position, item);
						adapter.notifyDataSetInvalidated();
					}
				});
        	};
        });
        // Uses the same adapter as listView, so the scan and saved panels both show whatever data
        // was loaded last.
        saveListView.setAdapter(adapter);
        saveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(android.widget.AdapterView<?> arg0,
        			View arg1, final int position, long arg3) {
        		AlertDialogUtils.showUpdateAddDialog(mContext,handler,adapter.getData().get(position),new IOnEditCompleteInterface() {
					@Override
					public void onEditCompleteListener(AddressItem item) {
						adapter.getData().set(position, item);
						adapter.notifyDataSetInvalidated();
					}
				});
        	};
        });
        commitBtn.setOnClickListener(this);
        minimumBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        menuIBtn.setOnClickListener(this);
        addIBtn.setOnClickListener(this);
        deleteIBtn.setOnClickListener(this);
        storeIBtn.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
	private void initViews(Context context) {
    	View rootView = LayoutInflater.from(context).inflate(R.layout.flow_main, this);
        buttonView = (ImageView) findViewById(R.id.button_view);
        buttonView.setOnClickListener(new OnClickListener() {         
        	@Override
        	public void onClick(View arg0) {
        		switchView();
        	}
        });
        ButtonViewKey buttonViewKey = new ButtonViewKey();
        buttonView.setOnKeyListener(buttonViewKey);
        ButtonViewTouch buttonViewTouch = new ButtonViewTouch();
        buttonView.setOnTouchListener(buttonViewTouch);
        
        fullscreenView = (RelativeLayout) findViewById(R.id.fullsceen_view);
        fullscreenView.setLayoutParams(new LinearLayout.LayoutParams(
                fullViewWidth, fullViewHeight));
        scanView = (RelativeLayout) findViewById(R.id.fscan_view);
        saveView = (RelativeLayout) findViewById(R.id.fsave_view);
        saveView.setVisibility(View.GONE);
        curTitle = (TextView) findViewById(R.id.cur_title);
        curTitle.setText("");
        curTitle.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				if(!ClickUtils.isFastDoubleClick()){
					
					AlertDialogUtils.showListPop(mContext,updateUiTitleListener,handler);
				}

			}
		});
        editText = (EditText) findViewById(R.id.main_edit);
        // Returns false so the edit box still handles the touch and takes focus. Tips and results
        // are hidden while typing.
        editText.setOnTouchListener(new View.OnTouchListener() {   
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	if(!ClickUtils.isFastDoubleClick()){
	                if(null != mKeyboardUtils){
	                    mKeyboardUtils.showKeyboard();
	                }
            	}
                tipsView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                return false;
            }
        });
        mKeyboardUtils = new KeyboardUtils(mContext,rootView, editText);
        commitBtn = (ImageButton) findViewById(R.id.main_search_button);
        minimumBtn = (ImageButton) findViewById(R.id.main_minimum);
        playBtn = (ImageButton) findViewById(R.id.main_play);
        speedControl = (SpeedView) findViewById(R.id.fspeed_view);
        tipsView = (Button) findViewById(R.id.view_tips);
        tipsView.setVisibility(View.GONE);
        menuIBtn = (ImageButton) findViewById(R.id.main_menu);
        addIBtn = (ImageButton) findViewById(R.id.main_add);
        deleteIBtn = (ImageButton) findViewById(R.id.main_delete);
        storeIBtn = (ImageButton) findViewById(R.id.main_store);
        listView = (ListView) findViewById(R.id.listview);
        saveListView = (ListView) findViewById(R.id.listview_save);
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    /**
     * Replaces the params object. Call this before addView, since every later layout update reuses
     * it.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * Adds the window in panel state, centred. Height also takes the panel width, so the window is
     * square like the panel.
     */
    public void addView() {
        mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mParams.gravity = Gravity.CENTER;
        mParams.flags = mType;
        mParams.alpha = 0.9f;//透明度  
        mParams.dimAmount = 0.5f;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.width = fullscreenView.getLayoutParams().width;
        mParams.height = fullscreenView.getLayoutParams().width;
        windowManager.addView(this, mParams);
    }

    public void setOnWindowStateChangedListener(IWindowStateInterface listener) {
        windowStateListener = listener;
    }

    /**
     * Toggles only when exactly one of the panel and the button is visible; in any other state it
     * just re-applies the current params. Going from panel to button restores the saved button
     * position. Going from button to panel saves it first and then centres the window.
     */
    public void switchView() {
        if (fullscreenView != null && buttonView != null) {
            int fullViewVisibility = fullscreenView.getVisibility();
            int btnViewVisibility = buttonView.getVisibility();

            if (fullViewVisibility == View.VISIBLE && btnViewVisibility == View.GONE) {
                fullscreenView.setVisibility(View.GONE);
                buttonView.setVisibility(View.VISIBLE);
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                mParams.gravity = Gravity.LEFT | Gravity.TOP;
                // Gravity is LEFT|TOP in this state, so the restored x and y are offsets from the
                // top-left corner, the same frame that updateViewPosition writes.
                getPointPosition();
                mParams.width = buttonView.getLayoutParams().width;
                mParams.height = buttonView.getLayoutParams().height;
            } else if (fullViewVisibility == View.GONE && btnViewVisibility == View.VISIBLE) {
                fullscreenView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.GONE);
                mParams.gravity = Gravity.CENTER;
                // Must run before x and y are zeroed below, or the saved button position would
                // become the centred offset 0,0.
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
    private void savePointPosition(){
    	SharePreferenceUtils.setIntSharePreference(mContext, "point", "params_x", mParams.x);
    	SharePreferenceUtils.setIntSharePreference(mContext, "point", "params_y", mParams.y);
    }
    private void getPointPosition(){
    	mParams.x = SharePreferenceUtils.getIntSharePreference(mContext, "point", "params_x");
    	mParams.y = SharePreferenceUtils.getIntSharePreference(mContext, "point", "params_y");
    }

    /**
     * Snapshots the edit text first and writes it back at the end, so any branch that clears mtext
     * also clears the box.
     */
    @Override
    public void onClick(View view) {
    	mtext = editText.getText().toString();
    	switch (view.getId()) {
    	case R.id.button_view:
    		minimumWindow();
    		break;
    	case R.id.main_minimum:
    		minimumWindow();
    		break;
    	case R.id.main_play:
    		if(speedControl.getVisibility() == View.VISIBLE){
    			speedControl.setVisibility(View.GONE);
    			speedControl.reset();
    		}else{
    			speedControl.setVisibility(View.VISIBLE);
    		}
    		break;
    	case R.id.main_search_button:
    		if(null != mKeyboardUtils){
                mKeyboardUtils.hideKeyboard();
            }
    		tipsView.setVisibility(View.VISIBLE);
    		listView.setVisibility(View.VISIBLE);
    		// Passes the flag before updateSearchResult clears it, so the data-type request goes
    		// out only on the first search after a reset.
    		updateSearchResult(isFirstSearch);
    		break;
    	case R.id.main_menu:
    		menuPopup();
    		break;
    	case R.id.main_store:
    		if(saveView.getVisibility() == View.VISIBLE){
    			storeIBtn.setImageResource(R.drawable.ic_store);
    			saveView.setVisibility(View.GONE);
    			scanView.setVisibility(View.VISIBLE);
    			switchScanView();
    		}else{
    			storeIBtn.setImageResource(R.drawable.ic_search);
    			saveView.setVisibility(View.VISIBLE);
    			scanView.setVisibility(View.GONE);
    			switchSaveView();
    		} 
    		break;
    	case R.id.main_delete:
    		isFirstSearch = true;
    		RemoteController.reset("", handler);
    		break;
    	default:
    		break;						

    	}			
    	editText.setText(mtext);
    	editText.setSelection(mtext.length());
    }
    //地址切换
    private void switchSaveView() {
    	// Empties the shared list before requesting records, so old rows do not show while the
    	// reply is pending.
    	adapter.setData(null);
        adapter.notifyDataSetInvalidated();
        RemoteController.updateRecord("", handler);
    }

    private void switchScanView() {
      	adapter.setData(null);
        adapter.notifyDataSetInvalidated();
        RemoteController.updateReport("", handler);
    }

    private void menuPopup() {
        if (windowStateListener != null) {
            windowStateListener.OnMenuDialogShowClicked(windowStateListener,updateUiTitleListener);
        }
    }

    private void minimumWindow() {
        if (windowStateListener != null) {
            windowStateListener.OnFullsceenClosed();
        }
    }
    /**
     * Ignored on fast double clicks. Without a target it clears the box and shows a tip. Invalid
     * input clears the box and shows the wrong-input tip.
     */
    private void updateSearchResult(boolean isFisrt){
    	if(!ClickUtils.isFastDoubleClick()){
	    	if(0 != mPid){
		    	// Cleared before validation, so even rejected input uses up the first search.
		    	isFirstSearch = false;
		    	mtext = editText.getText().toString();
		    	adapter.setData(null);
		    	boolean isValidate = EditTextUtils.validate(mtext);
		    	if (isValidate) {  
		    		if(isFisrt){
		    			RemoteController.scanTypeDataType("1", handler);
		    		}
		    		String tempLevel = SharePreferenceUtils.getStringSharePreference(mContext, "floatwindow_setup", "scan_level");
		    		// mLevel starts as "-1", so the first search sends the stored level unless it
		    		// is also "-1". After that, the level is resent only when it changes.
		    		if(!mLevel.equals(tempLevel)){
		    			mLevel = tempLevel;
		    			RemoteController.scanTypeLevel(mLevel + "", handler);
		    		}
		    		AlertDialogUtils.showLoadingDialog(mContext);
		    		RemoteController.scanRequest(mtext, handler);
		    	}  else {  
		    		mtext = "";
		    		editText.setText(mtext);
		    		editText.setSelection(mtext.length());
		    		AlertDialogUtils.showWrongTips(mContext);
		    	} 
	    	}else{
	    		mtext ="";
	    		editText.setText("");
	    		AlertDialogUtils.showNullTips(mContext,"请先选择要搜索的应用程序。");
	    	}
    	}
    }
    static String mLevel = "-1";
    KeyboardUtils mKeyboardUtils;
    /**
     * what 1 may request the report again, what 2 closes the loading dialog, and what 5 carries a
     * Response whose type tells which request it answers.
     */
    Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            Response response = (Response) msg.obj;
            switch (msg.what) {
            case 1:
            	int type = response.type;
            	int status = response.status;
            	String exception = response.msg;
            	String result = response.result;
            	// 未取到搜索结果时重新请求，最多重试20次
            	if(type==4100 && count<=20){
            		count++;
            		RemoteController.getReport("", handler);
            	}
                break;
            case 2:
            	AlertDialogUtils.dismissLoadingDialog();
                break;
            case 5:
            	type = response.type;
            	status = response.status;
            	exception = response.msg;
            	result = response.result;
            	// 状态 0 表示请求成功
                switch (type) {
                case 4097:
                	if (status == 0) {
                		RemoteController.getReport("", handler);
					}else{
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4098:
                	if (status == 0) {
                		// Sends whatever mtext holds when this reply arrives, not the text from
                		// when the earlier request went out.
                		RemoteController.scanRequest(mtext, handler);
					}else{
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4099:
                	if (status == 0) {
                		updateTitleContent();
					}else{
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4100:
                	// 搜索结果
                	if (status == 0) {
                		if (result != null && !TextUtils.isEmpty(result)) {
                			ReportEntity entity = ResponseBusiness.getReport(result);
                			// The retry counter is reset only when a report with items arrives.
                			if(entity.list!=null && entity.list.size()>0){
                				count = 0;
	                			adapter.setData(entity.list);
	                			// Setting the adapter again on both lists refreshes them and
	                			// returns them to the top.
	                			listView.setAdapter(adapter);
	                			saveListView.setAdapter(adapter);
	                			resetTipsView("已搜到"+ entity.length +"条数据。");
	                			// Removes the process-list click that resetTipsView just attached,
	                			// so the result count text is not clickable.
	                			tipsView.setOnClickListener(null);
                			}else{
                				saveListView.setAdapter(adapter);
                			}
                			// The box is cleared whenever a non-empty result string arrives, even
                			// if it holds no items.
                			mtext = "";
                			editText.setText(mtext);
                			editText.setSelection(mtext.length());
                		}
                		AlertDialogUtils.dismissLoadingDialog();
					}else{
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4101:
                	if (status != 0) {
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4102:
                	// 重置搜索
                	if (status == 0) {
                		resetTipsView("请输入数据进行搜索。");
                		// Only the search list is detached; the saved list keeps the shared
                		// adapter.
                		listView.setAdapter(null);
                		mtext = "";
                		listView.setEmptyView(emptyView);
					}else{
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4103:
                	if (status != 0) {
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4106:
                	if (status != 0) {
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                case 4109:
                	if (status != 0) {
						Toast.makeText(mContext,exception,Toast.LENGTH_LONG).show();
					}
                	break;
                default:
                	break;
                }
            	
                break;
            }
            super.dispatchMessage(msg);
        }

    };
    /**
     * The window's top-left is the finger position minus the touch offset inside the view. For
     * example, a finger at 500,800 touching 40,30 into the button puts the window at 460,770.
     */
    private void updateViewPosition() {
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        postInvalidate();
        windowManager.updateViewLayout(this, mParams);
    }
    /**
     * One data list is shared by both list views. setData(null) swaps in an empty list instead of
     * keeping null, so getCount and getView never see null.
     */
    public class DatabaseAdapter extends BaseAdapter{
    	ArrayList<AddressItem> list = new ArrayList<AddressItem>();
    	/**
    	 * Keeps the caller's list itself, so later changes to it show here after the next refresh.
    	 */
    	public void setData(ArrayList<AddressItem> list2){
    		if(null != list2){
				list = list2;
			}else{
				list = new ArrayList<AddressItem>();
			}
    		notifyDataSetInvalidated();
    	}
    	public ArrayList<AddressItem> getData(){ 
    		return list;
    	}
    	@Override
    	public int getCount() {
    		return list.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		return list.get(position);
    	}

    	/**
    	 * Also writes the position into the item's id, so ids follow the current order after rows
    	 * are removed.
    	 */
    	@Override
    	public long getItemId(int position) {
    		if(null != list && list.size()>0){
    			getData().get(position).id = position;
    		}
    		return position;
    	}

    	/**
    	 * Rows reuse their holder, but the delete listener is rebound each time so it captures
    	 * this row's current position.
    	 */
    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		Holder holder;
    		if(convertView==null) {
    			holder = new Holder();
    			convertView=View.inflate(mContext, R.layout.item_result_data, null);
    			holder.id = (TextView) convertView.findViewById(R.id.id);
    			holder.content = (TextView) convertView.findViewById(R.id.content);
    			holder.type = (TextView) convertView.findViewById(R.id.type);
    			holder.img = (ImageView) convertView.findViewById(R.id.item_result_delete);
    			convertView.setTag(holder);
    		}else{
    			holder=(Holder) convertView.getTag();
    		}

    		AddressItem item = list.get(position);
    		holder.id.setText(position + "");
    		holder.content.setText(String.format(" %s:%s", item.address,item.num));
    		holder.type.setText(item.type);
    		holder.img.setOnClickListener(new OnClickListener() {							
    			@Override
    			public void onClick(View arg0) {
    				// Sends the position to the remote side, then removes the row locally; every
    				// later row moves up one index.
    				RemoteController.deleteScanItem(position+"", handler);
    				list.remove(position);
    				notifyDataSetInvalidated();
    			}
    		});
    		return convertView;
    	}
    }
    /**
     * Consumes back and menu key-downs on the floating button; all other keys pass on.
     */
    private class ButtonViewKey implements OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                    || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
                return true;
            }
            return false;
        }

    }

    /**
     * Returns false so the button's click listener still fires, even after a drag.
     */
    private class ButtonViewTouch implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度  
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - statusBarHeight;
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - statusBarHeight;
                // 手指移动的时候更新小悬浮窗的位置  
                if (Math.abs(yInScreen - yDownInScreen) >= statusBarHeight) {
                    updateViewPosition();
                }
                break;
            default:
                break;
            }

            return false;
        }

    }
    /**
     * A back key-down minimizes the window and is consumed. A menu key-down opens the menu and is
     * still dispatched to the children.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isProcessByMe = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            minimumWindow();
            isProcessByMe = true;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                menuPopup();
            }
            isProcessByMe = super.dispatchKeyEvent(event);
        }
        return isProcessByMe;
    }
    /**
     * Uses the system-process label when there is no pid or no name. Otherwise the title is the
     * app name, a colon, the target name and the pid in brackets, e.g. with name x and pid 1234
     * the part after the colon is x[1234].
     */
    private void updateTitleContent(){
    	String title = "";
    	if (0 == mPid || TextUtils.isEmpty(mName)) {			
			title = "系统进程";
		}else{
			title =  mContext.getString(R.string.app_name) + ":" + mName + "["+ mPid + "]";
		}
    	curTitle.setText(title);
    }

    
    public interface IOnTypeSelectedInterface{
    	void onTypeSelectedListener(String type);
    }
    public interface IOnEditCompleteInterface{
    	void onEditCompleteListener(AddressItem item);
    }
   
	private void initDotaSpeed(int pid){
		String path = "/data/data/" + mContext.getPackageName();
		RemoteController.inject(path, handler);
	}
	public class Holder{ 
		public TextView id;
		public TextView content;
		public TextView type;
		public ImageView img;
	}
}
