/*
 * Lets the user edit the saved stock list. On create, the stocks from MyStockManager are sorted by
 * their stored position and handed to the adapter. An ItemTouchHelper built on that same adapter
 * handles drag reordering. The adapter reports selection changes through onSelectedChanged, which
 * relabels and enables the select-all and delete buttons, and it reports drag starts through
 * onStartDrag. Deleting asks for confirmation before the adapter removes the selected rows, and
 * any call to finish first has the adapter complete the edit.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.adapter.MarketOptionalEditAdapter;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.base.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base.ui.widget.UPAlertDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自选股编辑页面
 */
public class MarketOptionalEditActivity extends UPHKBaseActivity implements View.OnClickListener, MarketOptionalEditAdapter.OnOptionalEditListener, OnStartDragListener {
    private MarketOptionalEditAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Built at the end of initView; onStartDrag relies on it, so drags can only begin after
     * initView has run.
     */
    private ItemTouchHelper mItemTouchHelper;
    private TextView mSelectTextView;
    private TextView mDeleteTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_optional_edit_view);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSelectTextView = (TextView) findViewById(R.id.select_all_text);
        mDeleteTextView = (TextView) findViewById(R.id.delete_text);
        mSelectTextView.setText(getString(R.string.market_optional_select_all));
        mDeleteTextView.setText(getString(R.string.market_optional_delete));
        mSelectTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        // Nothing is selected on entry, so delete starts disabled; onSelectedChanged enables it
        // once the selected count is above zero.
        mDeleteTextView.setEnabled(false);
        findViewById(R.id.back_btn).setOnClickListener(this);

        mAdapter = new MarketOptionalEditAdapter(this, this);
        mAdapter.setOnOptionalEditListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        mRecyclerView.setAdapter(mAdapter);
        List<OptionalItem> itemList = MyStockManager.getStocks(this);
        // A null or empty list leaves select-all disabled and skips sorting, but setData still
        // receives the list as is.
        if (itemList != null && !itemList.isEmpty()) {
            // Orders rows by the native position comparison, so they appear in their saved order
            // rather than in the order getStocks returned them.
            Collections.sort(itemList, new PositionComparator());
            mSelectTextView.setEnabled(true);
        } else {
            mSelectTextView.setEnabled(false);
        }
        mAdapter.setData(itemList);
        // The callback wraps the adapter, so drag and swipe gestures are delivered to the same
        // adapter that holds the data and selection.
        UPSimpleItemTouchHelperCallback callback = new UPSimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_text) {
            // Guards the zero-selection case with a tip instead of opening an empty confirmation.
            if (mAdapter.getSelectedCount() == 0) {
                Toast.makeText(this, R.string.market_optional_no_delete_item_tips, Toast.LENGTH_SHORT).show();
            } else {
                UPAlertDialog dlg = new UPAlertDialog(MarketOptionalEditActivity.this);
                // With cancel disabled, the dialog can only be closed through its two buttons.
                dlg.setCancelable(false);
                dlg.setMessage(getString(R.string.market_optional_delete_tips));
                dlg.setConfirmButton(getString(R.string.market_optional_delete_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows are removed only on confirmation; the cancel button is given no
                        // action.
                        mAdapter.deleteSelectedItems();
                    }
                });
                dlg.setCancelButton(getString(R.string.market_optional_delete_no), null);
                dlg.show();
            }
        } else if (id == R.id.select_all_text) {
            // Toggles selection: 5 items with 5 selected clears all, and 5 items with 3 selected
            // selects all. An empty list gives 0 == 0 and takes the clear branch.
            if(mAdapter.getItemCount() == mAdapter.getSelectedCount()) {
                mAdapter.selectAll(false);
            } else {
                mAdapter.selectAll(true);
            }
        } else if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish, so the back button and every other finish call pass through
        // completeEdit.
        mAdapter.completeEdit();
        super.finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onSelectedChanged() {
        int itemCount = mAdapter.getItemCount();
        int selectedCount = mAdapter.getSelectedCount();
        // 4 items with 4 selected shows the cancel text; 4 items with 2 selected shows select-all;
        // 0 items shows select-all and the button is disabled by the next line.
        mSelectTextView.setText(itemCount == 0 || selectedCount < itemCount ? getString(R.string.market_optional_select_all) : getString(R.string.market_optional_cancel));
        mSelectTextView.setEnabled(itemCount != 0);
        if (selectedCount == 0) {
            mDeleteTextView.setText(getString(R.string.market_optional_delete));
            mDeleteTextView.setEnabled(false);
        } else {
            // Puts the selected count into the label, for example 3 selected gives the delete text
            // formatted with 3.
            mDeleteTextView.setText(getString(R.string.market_optional_delete_count, selectedCount));
            mDeleteTextView.setEnabled(true);
        }
    }

    /**
     * Delegates to the native comparePositions on each item's position field, so the list order is
     * whatever that comparison's sign gives.
     */
    private class PositionComparator implements Comparator<OptionalItem> {
        public int comparePosition(OptionalItem d1, OptionalItem d2) {
            return UPUniquePositionJNI.comparePositions(d1.position, d2.position);
        }

        @Override
        public int compare(OptionalItem o1, OptionalItem o2) {
            return comparePosition(o1, o2);
        }
    }
}
