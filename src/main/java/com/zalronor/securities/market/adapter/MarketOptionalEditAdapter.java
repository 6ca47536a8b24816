/*
 * Backs the watchlist edit screen, where each row has a checkbox, a move-to-top button and a drag
 * handle. Checked items are collected in a selection list that selectAll, the checkboxes and
 * deleteSelectedItems keep in step, and each change is reported through OnOptionalEditListener.
 * Moves, whether made by dragging through the ItemTouchHelperAdapter callbacks or by the top
 * button, go through swapItems. It gives the moved item a new position key between its neighbours
 * and records it as changed. Deletions are sent to MyStockManager at once, while moves are only
 * saved when completeEdit is called.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.callback.PositionKeyFormatter;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.ui.recyclerview.touchhelper.ItemTouchHelperAdapter;
import com.velrodor.base.ui.recyclerview.touchhelper.ItemTouchHelperViewHolder;
import com.velrodor.base.ui.recyclerview.touchhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选编辑界面
 */
public class MarketOptionalEditAdapter extends RecyclerView.Adapter<MarketOptionalEditAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    private Context mContext;
    private OnStartDragListener mDragStartListener;

    private List<OptionalItem> mOptionalList;
    /**
     * Selected items, matched by equals through contains and remove; kept in step with the
     * checkboxes and used by deleteSelectedItems.
     */
    private List<OptionalItem> mSelectedOptionalList;
    /**
     * Items whose position key was changed by swapItems; stays null until the first move and is
     * what completeEdit saves.
     */
    private List<OptionalItem> mChangedOptionList;
    /**
     * True only while onBindViewHolder sets a checkbox, so onCheckedChanged can ignore changes
     * that did not come from the user.
     */
    private boolean mIsBinding;
    private OnOptionalEditListener mOnOptionalEditListener;

    public interface OnOptionalEditListener {
        void onSelectedChanged();
    }

    public MarketOptionalEditAdapter(Context context, OnStartDragListener dragListener) {
        this.mContext = context;
        mDragStartListener = dragListener;
        mOptionalList = new ArrayList<>();
        mSelectedOptionalList = new ArrayList<>();
    }

    public void setOnOptionalEditListener(OnOptionalEditListener optionalEditListener) {
        mOnOptionalEditListener = optionalEditListener;
    }

    /**
     * Copies the items but leaves the selection list alone, so selected items that equal items in
     * the new list stay checked.
     */
    public void setData(List<OptionalItem> list) {
        mOptionalList.clear();

        if (list != null) {
            mOptionalList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from scratch: true selects every current item and false empties the
     * selection. In both cases all rows rebind and the listener is told.
     */
    public void selectAll(boolean isChecked) {
        mSelectedOptionalList.clear();

        if (isChecked) {
            mSelectedOptionalList.addAll(mOptionalList);
        }
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    public void deleteSelectedItems() {
        // A copy is passed because the selection list is cleared a few lines below.
        // MyStockManager.addStocks deletes them (StockManager.removeStocks).
        MyStockManager.removeStocks(mContext, new ArrayList<>(mSelectedOptionalList));
        // The same items are also dropped from the changed list so that completeEdit does not save
        // positions for deleted entries. The selection is cleared only after both removals have
        // used it.
        mOptionalList.removeAll(mSelectedOptionalList);
        if (mChangedOptionList != null) {
            mChangedOptionList.removeAll(mSelectedOptionalList);
        }
        mSelectedOptionalList.clear();
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    public void completeEdit() {
        // Runs only when at least one move happened; the changed list is not cleared afterwards,
        // so a second call sends the same items again.
        if (mChangedOptionList != null && !mChangedOptionList.isEmpty()) {
            // MyStockManager.removeStocks saves the new positions (StockManager.updateStocks).
            MyStockManager.updateStocks(mContext, mChangedOptionList);
        }
    }

    public int getSelectedCount() {
        return mSelectedOptionalList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(MarketResource.LayoutRes.market_option_edit_item_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Setting the checkbox fires onCheckedChanged, and this flag makes that callback skip;
        // without it, rebinding a recycled row would add or remove selections.
        mIsBinding = true;

        OptionalItem item = mOptionalList.get(position);
        if (item != null) {
            holder.stockNameView.setText(item.name);
            holder.stockCodeView.setText(item.code);
            // The checked state comes from the selection list, not from whatever the recycled view
            // last showed.
            holder.checkBox.setChecked(mSelectedOptionalList.contains(item));
        }

        mIsBinding = false;
    }

    @Override
    public int getItemCount() {
        return mOptionalList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Accepts every move, and the item is repositioned immediately each time the drag passes a
        // row.
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Lets any row act as a drop target.
        return true;
    }

    /**
     * Row holder that also receives the drag highlight callbacks; it listens to row taps, the top
     * button, touches on the drag handle and checkbox changes.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ItemTouchHelperViewHolder {
        final CheckBox checkBox;
        final TextView stockNameView;
        final TextView stockCodeView;
        final ImageView warningView;
        final ImageView topView;
        final ImageView dragView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(MarketResource.IdRes.checkbox);
            stockNameView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_name);
            stockCodeView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_code);
            warningView = (ImageView) itemView.findViewById(MarketResource.IdRes.warning_btn);
            topView = (ImageView) itemView.findViewById(MarketResource.IdRes.top_btn);
            dragView = (ImageView) itemView.findViewById(MarketResource.IdRes.drag_btn);

            itemView.setOnClickListener(this);
            warningView.setOnClickListener(this);
            topView.setOnClickListener(this);
            dragView.setOnTouchListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (v == itemView) {
                // A row tap only flips the checkbox, which then updates the selection through
                // onCheckedChanged.
                checkBox.setChecked(!checkBox.isChecked());
            } else if (id == MarketResource.IdRes.top_btn) {
                // Moves the row to the first place; swapItems returns early when the row is
                // already first.
                int position = getAdapterPosition();
                swapItems(position, 0);
            } else if (id == MarketResource.IdRes.warning_btn) {
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN starts a drag; returning true consumes every touch on the handle,
            // so those touches are not treated as row clicks.
            if (mDragStartListener != null && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                mDragStartListener.onStartDrag(ItemViewHolder.this);
            }
            return true;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!mIsBinding) {
                // Looks up the item by the holder's current adapter position so that it matches
                // any moves made since binding.
                int position = getAdapterPosition();
                OptionalItem option = mOptionalList.get(position);
                if (option != null) {
                    if (isChecked) {
                        mSelectedOptionalList.add(option);
                    } else {
                        mSelectedOptionalList.remove(option);
                    }
                    // All rows rebind, and the binding flag keeps those rebinds from calling this
                    // method again.
                    notifyDataSetChanged();
                }
                if (mOnOptionalEditListener != null) {
                    mOnOptionalEditListener.onSelectedChanged();
                }
            }
        }

        @Override
        public void onItemSelected() {
            // Dims the row while it is dragged; onItemClear restores full opacity.
            itemView.setAlpha(0.8f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    /**
     * Despite its name, this moves a single item: it is removed at fromPosition and reinserted at
     * toPosition with a fresh position key.
     */
    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        
        UserInfo userData = new UserManager(mContext).getLoginResult();
        // The account id becomes part of the key; when there is no login result, an empty id is
        // used.
        String accountId = userData != null ? userData.userId : "";
        // The item is removed first, so the neighbour lookups that follow use indexes into the
        // shortened list, and a toPosition equal to the new size means the end.
        OptionalItem item = mOptionalList.remove(fromPosition);
        // For [A,B,C,D] moved from 3 to 1, D is removed, leaving [A,B,C], and its key is made
        // between A and B. Moved from 0 to 3, A is removed, leaving [B,C,D]; since 3 equals the
        // size, the key is made after D. A target of 0 makes the key before the first item.
        String curKey = PositionKeyFormatter.buildPositionKey(String.valueOf(item.marketId), String.valueOf(item.groupId), item.code, accountId);
        // 根据目标位置两侧的条目计算新的排序位置
        item.position = (toPosition == 0) ? UPUniquePositionJNI.safeBefore(mOptionalList.get(0).position, curKey)
                : (toPosition == mOptionalList.size()) ? UPUniquePositionJNI.safeAfter(mOptionalList.get(mOptionalList.size() - 1).position, curKey)
                : UPUniquePositionJNI.safeBetween(mOptionalList.get(toPosition - 1).position, mOptionalList.get(toPosition).position, curKey);

        // The list is created when first needed. Each moved item is recorded once even if it is
        // moved several times, and it keeps its latest key because the same object is updated.
        if (mChangedOptionList == null) {
            mChangedOptionList = new ArrayList<>();
        }
        if (!mChangedOptionList.contains(item)) {
            mChangedOptionList.add(item);
        }
        // Reinserting at toPosition after the removal produces the order the user sees, which
        // matches the single notifyItemMoved below.
        mOptionalList.add(toPosition, item);

        notifyItemMoved(fromPosition, toPosition);
    }
}
