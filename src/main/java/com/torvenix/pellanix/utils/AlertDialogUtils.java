/*
 * Builds and shows the floating tool's dialogs: a loading spinner, an edit panel for one address
 * item, the main menu, a scan-level list, a chooser of running programs, and plain message boxes.
 * Most of them set the window type TYPE_SYSTEM_ALERT, so they can be drawn over other apps from a
 * non-activity context. The panels share the static dialog field, so each new panel replaces the
 * stored reference, and any dismiss reads it at the moment of the click. The option field carries
 * the spinner choice from the edit panel to its confirm button. Menu choices queue their next
 * panel on the handler, so the menu is dismissed before the next panel overwrites the shared
 * field.
 */
package com.torvenix.pellanix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvenix.pellanix.business.DataBusiness;
import com.torvenix.pellanix.components.activity.base.BaseUmengActivity;
import com.torvenix.pellanix.components.interfaces.IUpdateUITitleInterface;
import com.torvenix.pellanix.components.interfaces.IWindowStateInterface;
import com.torvenix.pellanix.components.views.baseview.FloatWindowMain;
import com.torvenix.pellanix.components.views.common.AppAdapter;
import com.torvenix.pellanix.core.bz.RemoteController;
import com.torvenix.pellanix.core.entity.AddressItem;
import com.torvenix.pellanix.data.nativeentity.hacker.RunningAppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlertDialogUtils {
     /**
      * The dialog most recently shown by a method that assigns it. The local dialogs in the tip
      * methods and showOpenApp do not touch it.
      */
     static AlertDialog dialog;
     /**
      * Spinner position last chosen in the edit panel, and read by its confirm button. Being
      * static, it keeps its value from one panel to the next.
      */
     static int option = 0;
     /**
      * Replaced each time an edit panel is built, and bound to that panel's value field.
      */
     private static KeyboardUtils mKeyboardUtils;
	
	//显示alert进度条
	public static void showLoadingDialog(Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = View.inflate(context, R.layout.alert_progress, null);	
		builder.setView(view);
		dialog = builder.create();
		// Drawing a TYPE_SYSTEM_ALERT window needs the system alert window permission. The other
		// panels here set the same type.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
	
	public static void dismissLoadingDialog(){
		if(dialog != null){
			dialog.dismiss();
			dialog.cancel();
		}
	}
	/**
	 * 显示修改地址更新地址信息面板
	 * @param context		当前上下文对象
	 * @param handler		主线程handler
	 * @param info			点击编辑按钮的对象地址的信息		
	 * @param listener		更新主界面接口
	 */
	public static void showUpdateAddDialog(final Context context,final Handler handler,final AddressItem info,final FloatWindowMain.IOnEditCompleteInterface listener){
		if(!ClickUtils.isFastDoubleClick()){  //防止快速点击但避免双击功能 
		   final String addr = info.address;
		   final String name = "搜索项1";
		   final String type = info.type;
		   AlertDialog.Builder builder = new AlertDialog.Builder(context);
		   builder.setTitle(addr);
		   View view = View.inflate(context, R.layout.alert_update, null);
		   Spinner spinner = (Spinner) view.findViewById(R.id.alert_set_spinner);
		   ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.set_option, android.R.layout.simple_spinner_item);
		   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					  // Positions follow the order of the R.array.set_option entries, and the
					  // confirm switch maps them 0, 1 and 2 to set, save and lock.
					  option = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
		   TextView tvname = (TextView) view.findViewById(R.id.alertupdate_name);
		   TextView tvtype = (TextView) view.findViewById(R.id.alertupdate_type);
		   final EditText etvalue = (EditText) view.findViewById(R.id.alertupdate_value);
		   // Returning false from onTouch leaves the touch to the EditText, so it still takes
		   // focus and places the cursor after the keyboard is requested.
		   mKeyboardUtils = new KeyboardUtils(context, view, etvalue);
		   etvalue.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(!ClickUtils.isFastDoubleClick()){ //防止快速点击但避免双击功能 
					if(mKeyboardUtils != null)
						mKeyboardUtils.showKeyboard();
				}
				return false;
			}
		   });
		   tvname.setText(name);
		   tvtype.setText(type);
		   builder.setView(view);
		   builder.setNegativeButton("取消" , new
		   
		   DialogInterface.OnClickListener() {
		  			 public void onClick(DialogInterface dialogInterface, int
		  			 i) {
		  					// Closes the shared dialog, which is this panel unless another panel
		  					// has been shown since it opened.
		  					if(dialog != null){
		  						dialog.dismiss();
		  						dialog.cancel();
		  					}		  						
		  			 } 
		   }); 
		   
		   builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Empty input is ignored. AlertDialog buttons dismiss their dialog on click, so
				// the panel still closes.
				if(etvalue.getText().toString() == null || "".equals(etvalue.getText().toString()))
					return;
				// Input that EditTextUtils.validate rejects brings up the warning box, and nothing
				// is sent to RemoteController.
				if(!EditTextUtils.validate(etvalue.getText().toString())) {
					showWrongTips(context);
					return;
				}
				// Example: picking the second spinner entry sets option to 1, so the trimmed text
				// goes to saveItem. A value outside 0 to 2 sends nothing, but info.num is still
				// updated below.
				switch (option) {
					case 0:
						RemoteController.setItem(info.id, etvalue.getText().toString().trim(), handler);
						break;
					case 1:
						RemoteController.saveItem(info.id, etvalue.getText().toString().trim(), handler);
						break;
					case 2:
						RemoteController.lockItem(info.id, etvalue.getText().toString().trim(), handler);
						break;
					default:
						break;
				}
				// The trimmed value is copied into the item for every option before the listener
				// is called, so the main window shows the new number.
				info.num = etvalue.getText().toString().trim();
				listener.onEditCompleteListener(info);
			}
		});
		dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	  }
	}
	//主菜单面板
	public static void showMenuDialog(final Context context,final Handler handler,final IWindowStateInterface windowListener,final IUpdateUITitleInterface listener){
		if(!ClickUtils.isFastDoubleClick()){ //防止快速点击但避免双击功能
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			ListView view = (ListView) View.inflate(context, R.layout.alert_list, null);
			 SimpleAdapter adapter = new SimpleAdapter(context,
					DataBusiness.getAlertListDatas(), 
					R.layout.alert_item_data,
					new String[] {
							"icon", "content"
					},
					new int[] {
							R.id.alert_item_icon, R.id.alert_item_content
					});
			view.setAdapter(adapter);
			view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					switch(position){
					case 0: //选择程序
						// Posting lets dismiss below close the menu first. Without it, the new
						// panel could overwrite the shared field and be the one that gets
						// dismissed.
						handler.post(new Runnable() {
							@Override
							public void run() {
								showListPop(context,listener,handler);			
							}
						});
					    break;
					case 1: //到主界面
						BaseUmengActivity.go2Main(context, handler);
						break;
					case 2:		//扫描等级
						 handler.post(new Runnable() {
								@Override
								public void run() {
									showScanLevelPop(context, handler);
								}
						 });
						break;
					}
					// Runs after the post above has only been queued, so the shared field still
					// holds the menu at this point.
					dialog.dismiss();
					dialog.cancel();
				}
			});
		    builder.setView(view);
	
	        dialog = builder.create();
	        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		    dialog.show();
		}
	}
	
	//扫描等级面板
	public static void showScanLevelPop(final Context context,final Handler handler){
		if(!ClickUtils.isFastDoubleClick()){ //防止快速点击但避免双击功能
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			ListView view = (ListView) View.inflate(context, R.layout.alert_list, null);
	        final ArrayList<Map<String, Object>> data = DataBusiness.getLevelDatas();
			SimpleAdapter adapter = new SimpleAdapter(context,
					data, 
					R.layout.alert_item_data,
					new String[] {
							"item"
					},
					new int[] {
							R.id.alert_item_content
					});
			view.setAdapter(adapter);
			builder.setView(view);
	        dialog = builder.create();
	        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long id) {
					// The chosen command is saved under "scan_level" in the "floatwindow_setup"
					// preferences before it is sent, so it stays stored across restarts.
					SharePreferenceUtils.setStringSharePreference(context, "floatwindow_setup", "scan_level", data.get(position).get("command").toString());
					RemoteController.scanTypeLevel(data.get(position).get("command").toString(), handler);
					dialog.dismiss();
					dialog.cancel();
				}
			});
	        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		    dialog.show();
		}
	}
	
	//显示已经打开的游戏列表
	public static void showListPop(final Context context,final IUpdateUITitleInterface listener,final Handler handler){
		if(!ClickUtils.isFastDoubleClick()){ //防止快速点击但避免双击功能
			final List<RunningAppInfo> list = ApplicationUtils.getRunningProcess(context);
			if(list != null && list.size() > 0)
				showProgramSelectAlertDialog(context,listener,handler);
			else
				showNullTips(context, "没有打开的游戏或应用。");
		}
	}
	/**
	 * The list is queried again here, so its rows can differ from the list that showListPop
	 * checked.
	 */
	public static void showProgramSelectAlertDialog(final Context context,final IUpdateUITitleInterface listener,final Handler handler)
	{
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle("选择程序");
		
		ListView view = (ListView) View.inflate(context, R.layout.alert_list, null);
		final List<RunningAppInfo> list = ApplicationUtils.getRunningProcess(context);
		AppAdapter adapter = new AppAdapter(context, list);
		view.setAdapter(adapter);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Row positions line up with the list given to AppAdapter. getRunningProcess
				// stores the app's label as the process name, so the listener gets the pid and
				// that label.
				listener.onTitleUpdated(list.get(position).getPid(),list.get(position).getProcessName());
				dialog.dismiss();
				dialog.cancel();
			}
		});
		builder.setView(view);
		dialog = builder.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
	}
	
	/**
	 * Its dialog is a local variable, so it does not replace the shared field and no dismiss call
	 * here reaches it; a null button listener still closes it on OK.
	 */
	public static void showWrongTips(Context context)
	{
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("输入的类型不正确,请输入小于2147483647的整数。");
		builder.setPositiveButton("确定", null);
		AlertDialog dialog = builder.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
	
	public static void showNullTips(Context context,String msg)
	{
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", null);
		AlertDialog dialog = builder.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
	
	//修改成功后问是否去启动该应用
	public static void showOpenApp(final Activity context,final String pkg)
	{
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("修改成功，是否启动应用？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				AppUtil.launchApp(context, pkg);
			}
		});
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
