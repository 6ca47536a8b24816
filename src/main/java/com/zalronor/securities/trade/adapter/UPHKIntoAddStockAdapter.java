/*
 * Edits a list of stock entries, each a ConfirmInfo with code, name and quantity, which the user
 * adds one at a time at the top of the list. addEmptyStock inserts a blank entry at index 0.
 * Touching the code field asks the IntoStockClickListener to choose a stock, and
 * setStockCodeAndName writes the choice into entry 0, while a text watcher copies the typed
 * quantity into entry 0. Save checks that the entry is complete and not a repeat, marks it saved
 * with the adapter's market and locks its fields; delete removes the entry. After a save or
 * delete, the listener is told whether the list still has entries.
 */
package com.zalronor.securities.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;

import java.util.ArrayList;

public class UPHKIntoAddStockAdapter extends RecyclerView.Adapter<UPHKIntoAddStockAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ConfirmInfo> mList;
    /**
     * Market value stamped on each entry when it is saved.
     */
    private int mIntoMarket;

    public UPHKIntoAddStockAdapter(Context context, int intoMarket) {
        this.mContext = context;
        this.mIntoMarket = intoMarket;
    }

    public ArrayList<ConfirmInfo> getData() {
        return mList;
    }

    /**
     * New entries always go to index 0, the only entry that setStockCodeAndName and the quantity
     * watcher write to.
     */
    public void addEmptyStock(ConfirmInfo stockInfo) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(0, stockInfo);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or empty.
     */
    public void setStockCodeAndName(String stockCode, String stockName) {
        ConfirmInfo stockInfo = getItem(0);
        if (stockInfo != null) {
            stockInfo.stockCode = stockCode;
            stockInfo.stockName = stockName;
            notifyItemChanged(0);
        }
    }

    private void setStockNumber(String stockNumber) {
        // Empty text counts as 0. Text that is not digits, or that is larger than int, also
        // counts as 0. The parsed value is then widened to long.
        long number;
        try {
            number = Integer.parseInt(TextUtils.isEmpty(stockNumber) ? "0" : stockNumber);
        } catch (NumberFormatException e) {
            number = 0;
        }
        // Always writes entry 0, whatever row is being edited; the watcher is attached only to row
        // 0's quantity field, and only while that entry is unsaved and incomplete.
        getItem(0).qty = number;
    }

    /**
     * Save and delete call this listener without a null check, so it has to be set before either
     * button can be tapped.
     */
    private IntoStockClickListener mClick;

    public void setOnStockClick(IntoStockClickListener listener) {
        mClick = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_into_stock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mList != null && !mList.isEmpty()) {
            ConfirmInfo stockInfo = mList.get(position);
            if (stockInfo != null) {
                // An unsaved, incomplete entry at index 0 gets editable fields and the quantity
                // watcher. codeEt requests focus last, so it ends up holding the focus.
                if (position == 0 && !stockInfo.saved && (TextUtils.isEmpty(stockInfo.stockCode) || 0 == stockInfo.qty)) {
                    holder.numberEt.requestFocus();
                    holder.numberEt.setFocusableInTouchMode(true);
                    holder.numberEt.addTextChangedListener(mNumTextWatcher);
                    holder.codeEt.requestFocus();
                    holder.codeEt.setFocusableInTouchMode(true);
                } else {
                    clearEditFocus(holder.codeEt, holder.numberEt);
                }
                // The save button is shown only until the entry is saved.
                if (stockInfo.saved) {
                    holder.saveTv.setVisibility(View.GONE);
                } else {
                    holder.saveTv.setVisibility(View.VISIBLE);
                }
                // A quantity of 0 shows an empty field instead of "0". If the watcher was attached
                // above, this setText also runs it and writes the same quantity back to entry 0,
                // with empty text giving 0.
                if (stockInfo.qty == 0) {
                    holder.numberEt.setText("");
                } else {
                    holder.numberEt.setText("" + stockInfo.qty);
                }
                holder.codeEt.setText(stockInfo.stockCode);
                holder.nameTv.setText(stockInfo.stockName);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public ConfirmInfo getItem(int position) {
        // Guards against a null list, an empty list and negative positions such as NO_POSITION
        // (-1), but not against positions past the end.
        return mList == null || mList.isEmpty() || position < 0 ? null : mList.get(position);
    }

    /**
     * First, code, name and a nonzero quantity are required, or a fill-in toast is shown. Next, no
     * other entry may have the same code and name, or a repetition toast is shown. Either failure
     * returns before the listener update and the keyboard hiding. On success the entry is marked
     * saved, stamped with mIntoMarket, its fields are locked, and only that row is redrawn.
     */
    private void saveItem(int position, EditText codeEt, EditText numberEt) {
        ConfirmInfo stockInfo = getItem(position);
        if (stockInfo != null) {
            if (TextUtils.isEmpty(stockInfo.stockCode) || TextUtils.isEmpty(stockInfo.stockName) || stockInfo.qty == 0) {
                Toast.makeText(mContext, mContext.getString(R.string.into_fill_stock_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            boolean repetition = isRepetition(position, stockInfo);
            if (repetition) {
                Toast.makeText(mContext, mContext.getString(R.string.into_stock_repetition_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            stockInfo.saved = true;
            stockInfo.market = mIntoMarket;
            clearEditFocus(codeEt, numberEt);
            mClick.hasSaveEvent(codeEt);
            notifyItemChanged(position);
        }
        // Reached after a successful save, or when the position has no entry, but not after a
        // failed check.
        setHasDateListener();
        // The cast requires the Context given to the constructor to be an Activity.
        KeyboardUtils.hideKeyboard((Activity) mContext);
    }

    /**
     * Removes the entry only when the position is in range; an out-of-range position such as
     * NO_POSITION only triggers the data-state callback.
     */
    private void deleteItem(int position, EditText codeEt, EditText numberEt) {
        if (mList != null && position >= 0 && mList.size() > position) {
            clearEditFocus(codeEt, numberEt);
            // Every row is rebound, so row 0 gets its edit setup again if its entry is unsaved and
            // incomplete.
            mList.remove(position);
            notifyDataSetChanged();
        }
        setHasDateListener();
    }

    private void setHasDateListener() {
        if (getData() != null && getData().size() > 0) {
            mClick.listHasData(true);
        } else {
            mClick.listHasData(false);
        }
    }

    /**
     * Besides dropping focus and touch focusability, this detaches the quantity watcher so a saved
     * or recycled row no longer writes typed text into entry 0.
     */
    private void clearEditFocus(EditText codeEt, EditText numberEt) {
        codeEt.clearFocus();
        numberEt.clearFocus();
        codeEt.setFocusableInTouchMode(false);
        numberEt.setFocusableInTouchMode(false);
        numberEt.removeTextChangedListener(mNumTextWatcher);
    }

    /**
     * A single watcher shared by the whole adapter; afterTextChanged passes the full field text
     * after each edit.
     */
    private TextWatcher mNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setStockNumber(s.toString());
        }
    };

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        private EditText codeEt, numberEt;
        private TextView nameTv, saveTv, deleteTv;

        public ViewHolder(View itemView) {
            super(itemView);
            codeEt = (EditText) itemView.findViewById(R.id.into_stock_code);
            nameTv = (TextView) itemView.findViewById(R.id.into_stock_name);
            numberEt = (EditText) itemView.findViewById(R.id.into_stock_number);
            saveTv = (TextView) itemView.findViewById(R.id.into_stock_save);
            deleteTv = (TextView) itemView.findViewById(R.id.into_stock_delete);

            // Both edit fields get this touch listener, but only the code field triggers a
            // callback.
            codeEt.setOnTouchListener(this);
            numberEt.setOnTouchListener(this);
            saveTv.setOnClickListener(this);
            deleteTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.into_stock_save) {
                saveItem(getAdapterPosition(), codeEt, numberEt);
            } else if (v.getId() == R.id.into_stock_delete) {
                deleteItem(getAdapterPosition(), codeEt, numberEt);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mClick != null && v.getId() == R.id.into_stock_code) {
                mClick.onCodeEtClick(codeEt, nameTv);
            }
            // Returning false lets the field handle the touch as usual, so focus and the cursor
            // still work.
            return false;
        }
    }

    /**
     * Compares the entry with every other entry on both code and name using TextUtils.equals, so
     * an entry with the same code but a different name is not a repeat. For example, if the list
     * holds a saved entry at index 1 with the same code and name as the new entry at index 0,
     * saving index 0 finds index 1 and reports a repeat.
     */
    private boolean isRepetition(int position, ConfirmInfo stockInfo) {
        boolean res = false;
        if (mList == null || mList.isEmpty() || stockInfo == null) {
            return res;
        }
        for (int i = 0; i < mList.size(); i++) {
            ConfirmInfo info = mList.get(i);
            if (i != position) {
                if (TextUtils.equals(info.stockCode, stockInfo.stockCode) && TextUtils.equals(info.stockName, stockInfo.stockName)) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    public interface IntoStockClickListener {
        void onCodeEtClick(EditText codeEt, TextView nameTv);

        void hasSaveEvent(EditText codeEt);

        void listHasData(boolean hasData);
    }
}
