/*
 * Shows a list of strings anchored to the bottom of the screen at full width, for picking one
 * item, with a separate cancel entry. The constructor creates the AlertDialog and inflates the
 * list and cancel views once. show() opens the dialog and then puts that view into its window. A
 * tap on an item or on cancel is reported to the PickListener, if one is set, and then the dialog
 * is dismissed. The inner adapter colours the row at the selected index, which starts at 0.
 */
package com.zalronor.securities.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.R;

public class UPHKPickDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String[] items;
    private Context context;
    private AlertDialog dialog = null;
    private ListView listView;
    private PickAdapter adapter;
    private View contentView;
    private PickListener listener;

    public TextView cancelButton;

    public UPHKPickDialog(Context context, String[] item) {
        this.context = context;
        this.items = item;
        initViews();
    }

    /**
     * The null checks mean a repeat call recreates neither the dialog nor the views.
     */
    public void initViews() {
        if (dialog == null) dialog = new AlertDialog.Builder(context, R.style.PickDialog).create();
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_pick_view, null);
            listView = (ListView) contentView.findViewById(R.id.list_pick);
            adapter = new PickAdapter(context);
            listView.setAdapter(adapter);
            setSelectedIndex(0);
            cancelButton = (TextView) contentView.findViewById(R.id.pick_cancel_item_btn);
            cancelButton.setOnClickListener(this);
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * Indexes at or past the array length are ignored. For example, with three items, 3 is dropped
     * while 2 is stored. Negative values are not checked.
     */
    public void setSelectedIndex(int index) {
        if (index < items.length) adapter.setSelectedIndex(index);
    }

    /**
     * The content view, bottom gravity and display width are applied to the window only after
     * dialog.show(), and again on each show.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(contentView);
            window.setGravity(Gravity.BOTTOM);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = display.getWidth();
            window.setAttributes(attr);
        }
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener; the id check keeps any other view
        // from triggering a cancel.
        if (v.getId() == R.id.pick_cancel_item_btn) {
            if (listener != null) {
                listener.cancelItemClick();
            }
            dismiss();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(items[position], position);
            setSelectedIndex(position);
        }
        dismiss();
    }

    /**
     * Reads the outer items array directly and inflates a fresh row on every getView call. Only
     * the row at selectedIndex gets the main colour; other rows keep the layout's colour.
     */
    private class PickAdapter extends BaseAdapter {
        private int selectedIndex = 0;
        private LayoutInflater inflater;
        private TextView itemTextView;

        public PickAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null array gives an empty list rather than an exception.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.up_hk_base_list_item_pick_view, null);
            itemTextView = (TextView) view.findViewById(R.id.pick_item_btn);
            itemTextView.setText(items[position]);
            if (selectedIndex == position)
                itemTextView.setTextColor(context.getResources().getColor(R.color.up_hk_base_color_main_color));
            return view;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }

    public interface PickListener {

        void onItemClick(String item, int position);

        void cancelItemClick();
    }
}
