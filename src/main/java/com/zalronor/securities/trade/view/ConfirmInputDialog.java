/*
 * Builds an AlertDialog from a layout that the caller supplies. It wires up a title, content text,
 * an optional cancel button, an optional input field and a confirm button, each found by a fixed
 * resource id. setContentLayout must run first, because the bind methods, the setters and
 * getInputText all use views found inside contentView. Every setter returns this, so calls can be
 * chained.
 */
package com.zalronor.securities.trade.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

/**
 * 输入弹窗对象.
 */
public class ConfirmInputDialog extends AlertDialog {
	private View contentView;
	
	private TextView titleView;
	private TextView contentText;
	
	private TextView cancelButton;
	private TextView confirmButton;
	
	private EditText inputView;
	
	public ConfirmInputDialog(Context context) {
		super(context);
	}
	
	/**
	 * Inflates the layout with no parent and installs it as the dialog's custom view. It then
	 * looks up the title, content and confirm views. The cancel button and input field are looked
	 * up only through the bind methods.
	 */
	public ConfirmInputDialog setContentLayout(int layout) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		contentView = inflater.inflate(layout, null);
		setView(contentView);
		
		titleView = (TextView) contentView.findViewById(TradeResources.IdRes.confirm_title_tv);
		contentText = (TextView) contentView.findViewById(TradeResources.IdRes.confirm_content_tv);
		confirmButton = (TextView) contentView.findViewById(TradeResources.IdRes.confirm_btn);
		
		return this;
	}
	
	/**
	 * Does nothing when setContentLayout has not run or the layout has no content text view.
	 */
	public ConfirmInputDialog setContentText(String txt) {
		if (contentText != null) {
			contentText.setText(txt);
		}
		return this;
	}

	/**
	 * 绑定取消操作按钮.
	 * @return
	 */
	public ConfirmInputDialog bindCancelButton() {
		cancelButton = (TextView) contentView.findViewById(TradeResources.IdRes.cancel_btn);
		return this;
	}
	
	/**
	 * 绑定用户输入框.
	 * @return
	 */
	public ConfirmInputDialog bindInputView() {
		inputView = (EditText) contentView.findViewById(TradeResources.IdRes.confirm_content_et);
		return this;
	}

	/**
	 * 获取用户输入的文本.
	 * @return
	 */
	public String getInputText() {
		// Requires bindInputView to have found an EditText first.
		return inputView.getText().toString();
	}
	
	/**
	 * 设置取消操作点击事件.
	 * @param clickListener
	 * @return
	 */
	public ConfirmInputDialog setCancelListener(View.OnClickListener clickListener) {
		// The listener is dropped silently unless bindCancelButton found a button.
		if (cancelButton != null) {
			cancelButton.setOnClickListener(clickListener);
		}
		return this;
	}
	
	/**
	 * 设置确定操作点击事件.
	 * @param clickListener
	 * @return
	 */
	public ConfirmInputDialog setConfirmListener(View.OnClickListener clickListener) {
		if (confirmButton != null) {
			confirmButton.setOnClickListener(clickListener);
		}
		return this;
	}
}
