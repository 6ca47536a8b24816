/*
 * A drop-down selector: a text view and an arrow icon that, when tapped, toggle a popup list of
 * strings. The popup and its adapter are built lazily on the first open and reused afterwards. The
 * adapter's rows read the outer text size, row height and left padding each time they are drawn,
 * while the list padding is applied only once when the popup is built. Picking a row stores it as
 * the selection, shows it in the text view, forwards the click to the registered
 * OnItemSelectedListener and closes the popup. Data and a selection set before the first open are
 * handed to the adapter when it is created; later ones are pushed to it directly.
 */
package com.zalronor.securities.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.TradeResources;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

import java.util.List;

/**
 * 下拉框.
 */
public class UPHKSelectListView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private List<String> listData;
	private String selectedItem;
	/**
	 * -1 means no index is selected. Otherwise the row at this position is highlighted, in
	 * addition to the row matching the selected value.
	 */
	private int selectedIndex =-1;
	private TextView selectedText;
	private ImageView selectIcon;
	private AdapterView.OnItemSelectedListener itemSelectedListener;
	private DropDownPopupWindow popupWindow;
	private SelectAdapter adapter;
	private int textSize;
	private int selectListHeight;
	private int paddingLeft;
	/** 下拉列表的内边距：左、上、右、下 */
	private int[] listPadding = new int[4];
	

	public UPHKSelectListView(Context context) {
		super(context);
		initView(context, null);
	}

	public UPHKSelectListView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public UPHKSelectListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(TradeResources.LayoutRes.up_hk_select_view, this);
		selectedText = (TextView) findViewById(TradeResources.IdRes.text_selected_item);
		selectIcon = (ImageView) findViewById(TradeResources.IdRes.select_icon);
		// The default text size and row height come from dimension resources until the setters
		// override them.
		textSize = context.getResources().getDimensionPixelOffset(TradeResources.DimenResIds.primary_text_size);
		selectListHeight = context.getResources().getDimensionPixelOffset(TradeResources.DimenResIds.common_list_item_height_ex);
		// The whole view is the tap target that opens or closes the popup.
		setOnClickListener(this);
	}

	/**
	 * 设置字体大小
	 * @param textSize
	 */
	public void setTextSize(int textSize){
		this.selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		// Stored in pixels and applied to popup rows the next time they are drawn.
		this.textSize = textSize;
	}
	
	/**
	 * 设置选项高度
	 * @param selectListHeight
	 */
	public void setSelectListHeight(int selectListHeight){
		// Applies only to rows drawn after the call.
		this.selectListHeight = selectListHeight;
	}
	/**
	 * 设置左边距
	 * @param paddingLeft
	 */
	public void setPaddingLeft(int paddingLeft){
		selectedText.setPadding(paddingLeft, 0, 0, 0);
		this.paddingLeft = paddingLeft;
	}
	/**
	 * 设置下拉列表的内边距
	 */
	public void setListPadding(int left, int top, int right, int bottom) {
		// Read only when the popup is first built, so changes after the first open do not reach
		// the list.
		listPadding = new int[] {left, top, right, bottom};
	}
	/**
	 * 设置右边箭头的图标布局
	 * @param w
	 * @param h
	 * @param leftM
	 * @param rightM
	 */
	public void setIconLayout(int w,int h,int leftM,int rightM){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h);
        lp.rightMargin = rightM;
        lp.leftMargin = leftM;
        lp.gravity = Gravity.CENTER_VERTICAL;
		selectIcon.setLayoutParams(lp);
	}
	/**
	 * 设置下拉的图标
	 * @param resId
	 */
	public void setSelectIcon(int resId){
		selectIcon.setImageResource(resId);
	}

	/**
	 * Highlights by position, independently of setSelection. The adapter is not notified, so the
	 * change shows only on the next redraw.
	 */
	public void setSelectIndex(int idx){
		this.selectedIndex = idx;
	}
	/**
	 * 设置UPHKSelectListView的样式
	 * @param v
	 */
	public void setSelectListView(UPHKSelectListView v){
		// Styles the view passed in, not this one, using this view's resources. The arrow icon
		// uses width common_10, height common_9 and no margins.
		v.setSelectListHeight(getResources().getDimensionPixelOffset(TradeResources.DimenResIds.stock_trade_edit_item_height));
		v.setSelectIcon(TradeResources.DrawableRes.up_hk_ic_expand);
		v.setPaddingLeft(getResources().getDimensionPixelSize(TradeResources.DimenResIds.common_10));
		v.setIconLayout(getResources().getDimensionPixelSize(TradeResources.DimenResIds.common_10),
				getResources().getDimensionPixelSize(TradeResources.DimenResIds.common_9), 
				0, 
				0);
	}

	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		selectedText.setEnabled(enabled);
	}

	/**
	 * 设置列表数据.
	 * @param listData
	 */
	public void setListData(List<String> listData) {
		// Before the first open the list is only stored. After it, the adapter receives the new
		// list and redraws.
		this.listData = listData;
		if (adapter != null) {
			adapter.setItems(this.listData);
		}
	}

	/**
	 * 是否显示列表.
	 * 
	 * @return
	 */
	public boolean isPopupShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * 设置选中数据.
	 * 
	 * @param selection
	 */
	public void setSelection(String selection) {
		// The text is updated even when the value is not in the list.
		selectedItem = selection;
		selectedText.setText(selection);
		if (adapter != null) {
			adapter.setSelectedValue(selection);
		}
	}

	/**
	 * 设置选中回调.
	 * 
	 * @param listener
	 */
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Needs the adapter, which exists because a row can only be clicked after showPopup has
		// built it.
		setSelection(adapter.getItemAt(position));
		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(parent, view, position, id);
		}
		dismissPopup();
	}

	/**
	 * 获取选择项.
	 * 
	 * @return 选择项
	 */
	public String getSelectedItem() {
		return selectedItem;
	}

	@Override
	public void onClick(View view) {
		if (isPopupShowing()) {
			dismissPopup();
		} else {
			showPopup();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 显示PopupWindow.
	 */
	private void showPopup() {
		// The context must be an Activity, or this cast fails.
		KeyboardUtils.hideKeyboard((Activity) getContext());
		// With no data the popup never opens, and only an error is logged.
		if (listData == null || listData.isEmpty()) {
			Log.e(UPHKSelectListView.class.getSimpleName(), "showSelectedView - List data source is empty!");
		} else {
			// The popup is built once and reused. A later setListData reaches it through the
			// adapter.
			if (popupWindow == null) {
				View viewPopupList = LayoutInflater.from(getContext()).inflate(TradeResources.LayoutRes.up_hk_layout_select_list,null);
				LinearLayout layoutSelectView = (LinearLayout) viewPopupList.findViewById(TradeResources.IdRes.layout_select_view);
				adapter = new SelectAdapter(getContext(), listData);
				if (!TextUtils.isEmpty(selectedItem)) {
					adapter.setSelectedValue(selectedItem);
				}
				ListView listViewSelect = (ListView) viewPopupList.findViewById(TradeResources.IdRes.pop_list_view);
				listViewSelect.setAdapter(adapter);
				listViewSelect.setOnItemClickListener(this);
				listViewSelect.setPadding(listPadding[0], listPadding[1], listPadding[2], listPadding[3]);
				// Five or more items cap the list at the common_200 height, so it scrolls. Fewer
				// items wrap their content.
				int dimension = (listData.size() >= 5)?  getResources().getDimensionPixelSize(TradeResources.DimenResIds.common_200):ViewGroup.LayoutParams.WRAP_CONTENT;
				listViewSelect.setLayoutParams(new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,dimension));
				// The popup width is fixed to the selected text's measured width at the time of
				// the first open.
				popupWindow = new DropDownPopupWindow(layoutSelectView,
						selectedText.getMeasuredWidth(),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setTouchInterceptor(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow != null && popupWindow.isShowing()) {
							final int action = event.getAction();
							// A touch outside the popup closes it and is consumed. Other touches
							// pass through unchanged.
							if (action == MotionEvent.ACTION_OUTSIDE) {
								popupWindow.dismiss();
								return true;
							}
						}
						return false;
					}
				});
			}
			android.os.Handler handler = new android.os.Handler();
			// Shows the popup after 200 ms, anchored below the text view and shifted by the text
			// view's x offset within this layout.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					popupWindow.showAsDropDown(selectedText, (int) selectedText.getX(), 0);
				}
			}, 200);
		}
	}

	/**
	 * 隐藏pop窗口.
	 */
	private void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	class SelectAdapter extends BaseAdapter {
		private Context context;
		private List<String> items;
		private LayoutInflater inflater;
		private String selectedValue;

		public SelectAdapter(Context context, List<String> items) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.items = items;
		}

		public void setItems(List<String> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int i) {
			return getItemAt(i);
		}

		public String getItemAt(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View v, ViewGroup vg) {
			// Inflates a new row on each call instead of reusing the recycled view, so the current
			// outer styling fields apply to every row drawn.
			v = inflater.inflate(TradeResources.LayoutRes.up_hk_layout_select_list_item ,null);
			TextView textView = (TextView) v.findViewById(TradeResources.IdRes.text);
			textView.setPadding(paddingLeft, 0, 0, 0);
			String value = getItemAt(i);
			textView.setText(value);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			textView.setHeight(selectListHeight);
			//当前列表有被选中则高亮显示
			if (TextUtils.equals(value, selectedValue) || selectedIndex == i) {
				textView.setTextColor(context.getResources().getColor(TradeResources.ColorRes.up_hk_base_text_highlighted_color));
			} else {
				textView.setTextColor(context.getResources().getColor(TradeResources.ColorRes.up_hk_base_primary_text_color));
			}
			return v;
		}

		public void setSelectedValue(String selectedValue) {
			this.selectedValue = selectedValue;
			notifyDataSetChanged();
		}
	}
}
