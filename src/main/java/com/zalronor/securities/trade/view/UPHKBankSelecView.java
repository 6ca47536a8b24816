package com.zalronor.securities.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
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

import androidx.databinding.InverseBindingListener;

import com.zalronor.securities.R;
import com.zalronor.securities.base.util.KeyboardUtil;
import com.zalronor.securities.trade.model.SelectItem;
import com.velrodor.base.ui.widget.BasePopupWindow;
import sdk.trade.bank.api.data.model.BankInfo;

import java.util.List;

public class UPHKBankSelecView<T> extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView selectedTextView;
    private ImageView selectIconView;
    /**
     * Left padding in pixels. It starts at 0 and is applied to the label and to every popup row
     * that getView builds.
     */
    private int paddingLeft;
    /**
     * Created on the first showPopup that finds data, then reused. Its width is taken once from
     * the label's measured width at that moment.
     */
    private BasePopupWindow popupWindow;
    /**
     * Text size in pixels for String and BankInfo rows; SelectItem rows keep the layout's own
     * size.
     */
    private int textSize;
    /**
     * Stays null until the first popup is built, so setListData and applySelection must check for
     * null before using it.
     */
    private SelectListAdapter adapter;
    /**
     * The text shown in the label. applySelection compares against it to skip repeated selections.
     */
    private String selectedItem;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private List<T> listData;
    /**
     * Data binding's inverse listener, fired after each real change of selectedItem so the bound
     * field can read selectedItemOf.
     */
    private InverseBindingListener listener;
    /**
     * Row height in pixels. setSelectListHeight changes this value, not the height of the whole
     * list.
     */
    private int itemHeight;
    /**
     * A row at this position is highlighted whatever its text. The default -1 matches no row.
     */
    private int selectIndex = -1;

    /**
     * Each constructor runs init, which inflates the child views that every setter below relies
     * on.
     */
    public UPHKBankSelecView(Context context) {
        super(context);
        init(context, null);
    }

    public UPHKBankSelecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UPHKBankSelecView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    // Data binding helper: reads the selected text
    public static String selectedItemOf(UPHKBankSelecView selectView) {
        return selectView.getSelectedItem();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onClick(View view) {
        // A click on any part of the view toggles the popup, because init registers this view as
        // its own click listener.
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            showPopup();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label takes the item's toString(). The selection listener is called directly here
        // because setSelection passes notifyListener as false. The popup closes last, after both
        // updates.
        setSelection(adapter.getItem(position).toString());
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(parent, view, position, id);
        }
        dismissPopup();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The label is enabled or disabled together with the container so its look follows the
        // state.
        selectedTextView.setEnabled(enabled);
    }

    public void setHint(String hintText) {
        selectedTextView.setHint(hintText);
    }

    public void setListData(List<T> list) {
        // Before the first popup only the reference is stored; once the adapter exists it gets the
        // new list and redraws.
        listData = list;
        if (null != adapter) {
            adapter.setItems(listData);
        }
    }

    public void setListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setPaddingLeft(int paddingLeft) {
        // The label is padded at once; the stored value is read later by the adapter for each row.
        selectedTextView.setPadding(paddingLeft, 0, 0, 0);
        this.paddingLeft = paddingLeft;
    }

    public void setSelectIcon(int selectIconResId) {
        selectIconView.setImageResource(selectIconResId);
    }

    public void setSelectIconLayout(int width, int height, int leftMargin, int rightMargin) {
        // The given values replace any layout params the icon had. The icon is kept vertically
        // centred beside the label.
        LayoutParams params = new LayoutParams(width, height);
        params.rightMargin = rightMargin;
        params.leftMargin = leftMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        selectIconView.setLayoutParams(params);
    }

    public void setSelectIndex(int selectIndex) {
        // Takes effect when rows are next drawn; no refresh is triggered here.
        this.selectIndex = selectIndex;
    }

    public void setSelectListHeight(int selectListHeight) {
        // Sets the height of each row, in pixels. It does not set the height of the whole list.
        this.itemHeight = selectListHeight;
    }

    public void setSelectListView(UPHKBankSelecView selectListView) {

        // The styling goes to the view passed in, not to this one; only the dimension values are
        // read from this view's resources.
        selectListView.setSelectListHeight(getResources().getDimensionPixelOffset(R.dimen.stock_trade_edit_item_height));
        selectListView.setSelectIcon(R.drawable.up_hk_ic_deposit_down);
        selectListView.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.common_10));
        selectListView.setSelectIconLayout(getResources().getDimensionPixelSize(R.dimen.common_10),
                getResources().getDimensionPixelSize(R.dimen.common_9), 0, 0);
    }

    public void setSelection(String item) {
        // Updates the label and the highlight and fires the inverse binding listener if the text
        // changed, but does not call onItemSelectedListener.
        applySelection(item, false);
    }

    public void setTextSize(int textSize) {
        // Applied in pixel units so it matches the pixel dimension read in init.
        selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.textSize = textSize;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.up_hk_select_view, this);
        selectedTextView = (TextView) findViewById(R.id.text_selected_item);
        selectIconView = (ImageView) findViewById(R.id.select_icon);
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.primary_text_size);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.common_list_item_height_ex);
        // Makes the whole compound view clickable, so onClick receives taps on both the label and
        // the icon.
        setOnClickListener(this);
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void applySelection(String item, boolean notifyListener) {
        // Setting the same text again, null included, returns here. No listener fires, which keeps
        // a binding round trip from looping.
        if (TextUtils.equals(selectedItem, item)) {
            return;
        }
        selectedItem = item;
        selectedTextView.setText(item);
        if (adapter != null) {
            // If the popup has not been built yet, the highlight is carried over later in
            // showPopup.
            adapter.setHighlightedText(item);
        }
        // The position is looked up by matching the text of each element: the String itself,
        // SelectItem.text or BankInfo.bankName. Any other type yields null text.
        if (notifyListener && listData != null && !listData.isEmpty()) {
            int index = -1;
            for (int i = 0; i < listData.size(); ++i) {
                T selectedTT = listData.get(i);
                String text = null;
                if (selectedTT instanceof String) {
                    text = (String) selectedTT;
                } else if (selectedTT instanceof SelectItem) {
                    final SelectItem selectItem = (SelectItem) selectedTT;
                    text = selectItem.text;
                } else if (selectedTT instanceof BankInfo) {
                    final BankInfo bankInfo = (BankInfo) selectedTT;
                    text = bankInfo.bankName;
                }
                // The first match wins, so with duplicate names the earlier position is reported.
                if (TextUtils.equals(selectedItem, text)) {
                    index = i;
                    break;
                }
            }
            if (onItemSelectedListener != null) {
                // Called with null parent and view. The index is -1 when no element matches, for
                // example when the text is not in the list.
                onItemSelectedListener.onItemSelected(null, null, index, 0);
            }
        }
        if (null != listener) {
            listener.onChange();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        // Requires the view's context to be an Activity; any other context makes this cast throw.
        KeyboardUtil.hideSoftInput((Activity) getContext());
        // With no data the keyboard has still been hidden, but no popup is built or shown.
        if (listData == null || listData.isEmpty()) {
            Log.e("UPHKSelectListView", "showSelectedView - List data source is empty!");
            return;
        }
        // Built only once, so the list, adapter and width fixed here stay in use on every later
        // show.
        if (popupWindow == null) {
            View popupMenu = LayoutInflater.from(getContext()).inflate(R.layout.up_hk_layout_select_list, null);
            LinearLayout menuContainer = (LinearLayout) popupMenu.findViewById(R.id.layout_select_view);
            adapter = new SelectListAdapter(getContext(), listData);
            if (!TextUtils.isEmpty(selectedItem)) {
                adapter.setHighlightedText(selectedItem);
            }
            ListView listView = (ListView) popupMenu.findViewById(R.id.pop_list_view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            // Five or more items get a fixed height from common_200 and scroll; fewer wrap. For
            // example, 3 items use WRAP_CONTENT and 7 use the fixed height.
            int height = listData.size() >= 5 ? getResources().getDimensionPixelSize(R.dimen.common_200) : LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            popupWindow = new BasePopupWindow(menuContainer, selectedTextView.getMeasuredWidth(), LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with setOutsideTouchable so touches outside
            // the popup can reach it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // An outside touch closes the popup and is consumed, so it does not also reach
                    // views underneath.
                    if (popupWindow != null && popupWindow.isShowing() && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // Show after a short delay so the keyboard can close first
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The x offset equals the label's x position inside this layout, so the list lines
                // up under the label.
                popupWindow.showAsDropDown(selectedTextView, (int) (selectedTextView.getX()), 0);
            }
        }, 200);
    }

    // Data binding helper: sets the selected text
    public static void selectTextOf(UPHKBankSelecView selectView, String selectText) {
        selectView.setSelection(selectText);
    }

    // Data binding helper: sets the inverse binding listener
    public static void setListenerOf(UPHKBankSelecView selectView, InverseBindingListener listener) {
        selectView.setListener(listener);
    }

    /**
     * Draws each element of the shared list as one row and highlights a row when its text equals
     * highlightedText or its position equals the outer selectIndex. It reads paddingLeft, textSize
     * and itemHeight from the outer view.
     */
    class SelectListAdapter<T> extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<T> items;
        private String highlightedText;

        public SelectListAdapter(Context context, List<T> items) {
            // The inflater comes from the context passed in; the context is kept for resolving
            // colours.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.items = items;
        }

        public void setItems(List<T> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which onItemClick receives as its id argument.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row, and only the fields for the element's type are set.
            // Other types keep the layout's default text.
            View view = inflater.inflate(R.layout.up_hk_layout_select_list_item, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setPadding(paddingLeft, 0, 0, 0);
            final T selectedT = getItem(position);
            if (selectedT instanceof String) {
                final String text = (String) selectedT;
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setHeight(itemHeight);
                // Either test is enough, so the text match and selectIndex can highlight two
                // different rows.
                if (TextUtils.equals(text, highlightedText) || UPHKBankSelecView.this.selectIndex == position) {
                    textView.setTextColor(context.getResources().getColor(R.color.up_hk_base_text_highlighted_color));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.up_hk_base_primary_text_color));
                }
            } else if (selectedT instanceof SelectItem) {
                final SelectItem selectItem = (SelectItem) selectedT;
                textView.setText(selectItem.text);
                textView.setHeight(itemHeight);
                TextView subText = (TextView) view.findViewById(R.id.sub_text);
                // The sub text is shown only when it is non-empty; otherwise it is removed from
                // the layout with GONE.
                if (!TextUtils.isEmpty(selectItem.subText)) {
                    subText.setVisibility(View.VISIBLE);
                } else {
                    subText.setVisibility(View.GONE);
                }
                subText.setText(selectItem.subText);
                if (TextUtils.equals(selectItem.text, highlightedText) || UPHKBankSelecView.this.selectIndex == position) {
                    int color = context.getResources().getColor(R.color.up_hk_base_text_highlighted_color);
                    textView.setTextColor(color);
                    subText.setBackgroundColor(color);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.up_hk_base_primary_text_color));
                    // Rows that are not highlighted use this fixed background colour for the sub
                    // text.
                    subText.setBackgroundColor(0xFF508CEE);
                }
            } else if (selectedT instanceof BankInfo) {
                final BankInfo info = (BankInfo) selectedT;
                textView.setText(info.bankName);
                // Bank rows use the same size, height and highlight rule as String rows, but read
                // their text from bankName.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setHeight(itemHeight);
                if (TextUtils.equals(info.bankName, highlightedText) || UPHKBankSelecView.this.selectIndex == position) {
                    textView.setTextColor(context.getResources().getColor(R.color.up_hk_base_text_highlighted_color));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.up_hk_base_primary_text_color));
                }
            }
            return view;
        }

        public void setHighlightedText(String highlightedText) {
            // Redraws every row so the highlight moves to the row that matches the new text.
            this.highlightedText = highlightedText;
            notifyDataSetChanged();
        }
    }
}
