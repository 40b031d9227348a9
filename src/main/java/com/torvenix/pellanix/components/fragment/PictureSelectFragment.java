/*
 * Shows a bottom-aligned, full-width dialog with pick and cancel buttons, built from a custom
 * style in onCreateDialog. onViewCreated sets up the window and wires both buttons to onClick.
 * onClick forwards each press, together with the dialog, to the listener the caller registered.
 * The fragment never dismisses itself, so closing is left to the listener or to a touch outside.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zhangkongapp.joke.pellanix.R;

public class PictureSelectFragment extends DialogFragment implements View.OnClickListener {

	// Views
	private Button pickBtn;
	private Button cancelBtn;
	
	private OnDialogButtonsClickListener listener;
	
	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.PictureSelectDialog);
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_picture, container);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setContentView(R.layout.fragment_select_picture);
		getDialog().setCanceledOnTouchOutside(true);
		
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Bottom gravity plus full width make the dialog span the screen along its lower edge.
		wlp.gravity = Gravity.BOTTOM;
		wlp.width = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(wlp);
		
		super.onViewCreated(view, savedInstanceState);
		pickBtn = (Button) view.findViewById(R.id.id_btn_dialog_selectpicture_pick);
		cancelBtn = (Button) view.findViewById(R.id.id_btn_dialog_selectpicture_cancel);
		
		pickBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener registered, presses are ignored and the dialog stays open.
		switch(v.getId()) {
		case R.id.id_btn_dialog_selectpicture_pick:
			if (null != listener) listener.onPickClick(getDialog());
			break;
		case R.id.id_btn_dialog_selectpicture_cancel:
			if (null != listener) listener.onCancelClick(getDialog());
			break;
		}
	}

	/**
	 * The listener is held only in a field, not saved in state, so a recreated fragment has none
	 * until this is called again.
	 */
	public void setOnDialogButtonsClickedListener(OnDialogButtonsClickListener clickListener) {
		listener = clickListener;
	}
	
	public interface OnDialogButtonsClickListener {
		public void onPickClick(Dialog dialog);
		public void onCancelClick(Dialog dialog);
	}
	
}
