/*
 * Shows the user's bank cards in a pull-to-refresh list, fed by the view model's cards LiveData
 * and reloaded through loadCards. Callers open it with start; in choose mode it is started for a
 * result, and tapping a card returns that card under the "data" extra. Delete and edit each go
 * through a confirm dialog. Each acts at once if the view model's edit state allows it; otherwise
 * an OperationDialog performs the same action on confirm. Editing opens the add-card screen with
 * request 1001, and a successful return triggers a delayed reload; in choose mode, that reload
 * returns the edited card if it is found in the list.
 */
package com.zalronor.securities.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronor.securities.common.util.KeyboardUtil;
import com.zalronor.securities.trade.view.OperationDialog;
import com.zalronor.securities.tradecommon.LayoutRes;
import com.zalronor.securities.tradecommon.StringRes;
import com.zalronor.securities.tradecommon.ThemeRes;
import com.zalronor.securities.tradecommon.adapter.BankCardAdapter;
import com.zalronor.securities.tradecommon.databinding.BankCardListBinding;
import com.zalronor.securities.tradecommon.viewmodel.BankCardListViewModel;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.ConfirmDialog;

import baselib.trade.model.BankCardData;

/**
 * The activity is its own refresh listener and card action listener, so list gestures and adapter
 * actions both come back here.
 */
public class UPHKUserBankCardListActivity extends BaseActivity<BankCardListBinding, BankCardListViewModel>
        implements UPPullToRefreshBase.OnRefreshListener, BankCardAdapter.OnCardActionListener {

    private UPPullToRefreshRecyclerView pullRefreshView;

    private BankCardAdapter cardAdapter;

    private boolean chooseMode;
    /**
     * Set only from the edit screen's result; the cards observer uses it in choose mode to return
     * the matching card, and it is never cleared.
     */
    private String selectedCardNo;

    /**
     * Runs the delayed reload after an edit; it is set to null in onDestroy, so it must not be
     * used after that.
     */
    private Handler handler = new Handler();

    /**
     * With chooseMode true, the screen is started for result with request 1002 so the caller
     * receives the picked card; otherwise it is a plain start and returns nothing.
     */
    public static void start(Activity activity, boolean chooseMode) {
        Intent intent = new Intent(activity, UPHKUserBankCardListActivity.class);
        intent.putExtra("chooseBankCard", chooseMode);
        if (chooseMode) {
            activity.startActivityForResult(intent, 1002);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views and the cards observer are set up first, because the observer touches
        // pullRefreshView and cardAdapter when the load delivers.
        initViews();
        requestRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the edit screen (request 1001) are handled here; request 1002 belongs
        // to the caller of start.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            showLoading();
            if (data != null) {
                // A null result intent keeps whatever card number was remembered before.
                selectedCardNo = data.getStringExtra("cardNo");
            }
            // The reload runs 2000 ms after showLoading; its result reaches the cards observer
            // like any other load.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.loadCards();
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Dropping all pending posts stops the delayed loadCards from running after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.up_hk_activity_bank_card_list;
    }

    @Override
    protected int getTitleResId() {
        return ThemeRes.bankCardListTitle;
    }

    @Override
    protected BankCardListViewModel createViewModel() {
        return obtainViewModel(BankCardListViewModel.class);
    }

    private void initViews() {
        // Missing extra means browse mode, so taps on a card do nothing.
        chooseMode = getIntent().getBooleanExtra("chooseBankCard", false);

        // The same view serves as the screen's empty view and as the refresh view's empty view.
        emptyView = binding.emptyView;

        cardAdapter = new BankCardAdapter(this);
        cardAdapter.setOnCardActionListener(this);
        pullRefreshView = binding.pullRefreshView;
        pullRefreshView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);
        pullRefreshView.setEmptyView(emptyView);
        RecyclerView recyclerView = pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        recyclerView.setAdapter(cardAdapter);
        // Every emission ends the pull-to-refresh spinner. A null list shows the empty state
        // without touching the adapter, and a non-empty list shows the content state.
        viewModel.cards.observe(this, list -> {
            pullRefreshView.onRefreshComplete();
            if (list != null) {
                cardAdapter.setData(list);

                if (list.isEmpty()) {
                    showEmptyState();
                } else {
                    showContentState();
                }

                // Example: selectedCardNo is "A1" and the list holds cards "A0" and "A1", so "A1"
                // is returned under "data" and the screen finishes. If no card matches, the list
                // stays on screen.
                if (chooseMode && !TextUtils.isEmpty(selectedCardNo)) {
                    for (BankCardData cardData : list) {
                        if (TextUtils.equals(cardData.cardNo, selectedCardNo)) {
                            Intent data = new Intent();
                            data.putExtra("data", cardData);
                            setResult(RESULT_OK, data);
                            finish();
                            break;
                        }
                    }
                }
            } else {
                showEmptyState();
            }
        });
    }

    private void requestRefresh() {
        viewModel.loadCards();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase t) {
        viewModel.loadCards();
    }

    /**
     * Nothing loads on pull-up; the mode set in initViews only allows pulling from the start.
     */
    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase t) {
    }

    /**
     * Action codes: 1 deletes, 2 edits, and any other value selects the card, which is ignored
     * outside choose mode.
     */
    @Override
    public void onCardAction(int action, final BankCardData cardData) {
        if (action == 1) {
            showDeleteDialog(action, cardData);
        } else if (action == 2) {
            showEditDialog(action, cardData);
        } else {
            if (chooseMode) {
                Intent data = new Intent();
                data.putExtra("data", cardData);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void showDeleteDialog(final int action, final BankCardData cardData) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(false);
        // The prompt names the card's accountName; the dialog can only be closed with its buttons.
        dialog.setMessage(String.format("您确定删除%s账户资料吗？", cardData.accountName));
        dialog.setPositiveButton(getString(StringRes.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When editing is allowed, the card is deleted at once; otherwise the operation
                // dialog must be confirmed first.
                if (viewModel.getEditState().canEdit()) {
                    viewModel.delete(cardData);
                } else {
                    showOperationDialog(action, cardData);
                }
            }
        });
        dialog.setNegativeButton(getString(StringRes.cancel), null);
        dialog.show();
    }

    private void showEditDialog(final int action, final BankCardData cardData) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(String.format("您确定编辑%s账户资料吗？", cardData.accountName));
        dialog.setPositiveButton(getString(StringRes.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.getEditState().canEdit()) {
                    // The card travels under "data", and the 1001 result is picked up in
                    // onActivityResult to reload the list.
                    Intent intent = new Intent(UPHKUserBankCardListActivity.this,UPHKBankCardAddActivity.class);
                    intent.putExtra("data",cardData);
                    startActivityForResult(intent, 1001);
                } else {
                    showOperationDialog(action, cardData);
                }
            }
        });
        dialog.setNegativeButton(getString(StringRes.cancel), null);
        dialog.show();
    }

    /**
     * Shared by both confirm dialogs. Action 1 deletes, and any other value opens the edit screen,
     * so the edit path is reached with action 2.
     */
    public void showOperationDialog(final int action, BankCardData cardData) {
        final OperationDialog dialog = new OperationDialog(this);
        dialog.setUp();
        dialog.setCallback(new OperationDialog.Callback() {
            @Override
            public void onConfirm() {
                if (action == 1) {
                    viewModel.delete(cardData);
                } else {
                    Intent intent = new Intent(UPHKUserBankCardListActivity.this,UPHKBankCardAddActivity.class);
                    intent.putExtra("data",cardData);
                    startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void onDismiss() {
                // The keyboard is hidden 100 ms after the dialog closes, posted on the list view.
                pullRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hide(UPHKUserBankCardListActivity.this);
                    }
                }, 100);
            }
        });
        dialog.show();
    }
}
