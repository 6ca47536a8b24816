/*
 * Shows the volumes of up to 50 orders from one queue as a grid of fixed-size cells, styling each
 * cell by its order status and briefly flashing some statuses after new data. setOrders stores the
 * orders and picks the buy or sell text color. It then triggers a relayout or a redraw and starts
 * the flash. onMeasure derives columns and rows from the width, and onDraw walks the grid row by
 * row. A Handler toggles flashState between 1 and 0, and onDraw reads it to decide which
 * highlighted cells appear.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.market.MarketResource;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Minute;

public class MarketStockOrderQueueView extends View {
    private final static int FLASH_TIMES = 4;
    private final static long FLASH_SPACE = 250;

    private Minute.Order[] orders;
    /**
     * 1 selects the buy text color; any other value selects the sell color.
     */
    private int side = 0;
    private int itemWidth;
    private int itemHeight;
    private int itemBackgroundHeight;
    private int itemMargin;
    /**
     * Number of cells shown: the order count capped at 50.
     */
    private int itemCount;
    private int rowCount;
    private int columnCount;
    private int textColor;
    private int tradeColor;
    private int tractorTextColor;
    private int whiteColor;
    private Rect cellRect = new Rect();
    private Paint paint;
    /**
     * 1 while highlighted cells are shown, 0 otherwise; written only by flashHandler.
     */
    private int flashState;

    private Handler flashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg2 counts the steps and arg1 carries the state to show. Starting from arg1 1 and
            // arg2 0, steps 0 to 4 show 1, 0, 1, 0, 1, each scheduling the opposite state 250 ms
            // later; step 5 takes the else branch, leaves state 0 and schedules nothing.
            if (msg.arg2 <= FLASH_TIMES) {
                flashState = msg.arg1;
                Message next = obtainMessage();
                next.arg2 = msg.arg2 + 1;
                next.arg1 = flashState == 0 ? 1 : 0;
                sendMessageDelayed(next, FLASH_SPACE);
            } else {
                flashState = 0;
            }
            // Redraws on every step, including the final reset.
            invalidate();
        }
    };

    public MarketStockOrderQueueView(Context context) {
        super(context);
        init(context);
    }

    public MarketStockOrderQueueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarketStockOrderQueueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        itemWidth = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_order_queue_item_width);
        itemHeight = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_order_queue_item_height);
        itemBackgroundHeight = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_order_queue_item_background_height);
        itemMargin = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_order_queue_item_margin);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimensionPixelSize(MarketResource.DimenRes.market_order_queue_item_text_size));
        whiteColor = ContextCompat.getColor(context, MarketResource.ColorRes.market_order_queue_white_color);
        tractorTextColor = ContextCompat.getColor(context, MarketResource.ColorRes.market_order_queue_tractor_text_color);
        tradeColor = ContextCompat.getColor(context, MarketResource.ColorRes.market_order_queue_trade_color);
    }

    public void setOrders(int side, Minute.Order[] data) {
        this.side = side;
        int oldCount = itemCount;
        this.orders = data;
        // Must run after orders is assigned, since the count comes from the new array.
        itemCount = getMaxCount();
        if (side == 1) {
            textColor = ContextCompat.getColor(getContext(), MarketResource.ColorRes.market_order_queue_buy_text_color);
        } else {
            textColor = ContextCompat.getColor(getContext(), MarketResource.ColorRes.market_order_queue_sell_text_color);
        }
        // A changed count can change the row count and so the height; an unchanged count only
        // needs a redraw.
        if (oldCount != itemCount) {
            requestLayout();
        } else {
            invalidate();
        }
        // Restarting clears any flash still running, so each update flashes from the start.
        if (hasHighlight()) {
            startFlash();
        }
    }

    private void startFlash() {
        // Dropping pending messages keeps a single flash sequence alive.
        flashHandler.removeCallbacksAndMessages(null);
        Message msg = Message.obtain();
        msg.arg1 = 1;
        msg.arg2 = 0;
        flashHandler.sendMessageDelayed(msg, FLASH_SPACE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without orders the view takes no height.
        if (orders == null) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Counts cells whose widths plus the gaps between them fit, at least one. Example: width
        // 330, itemWidth 60, itemMargin 10 gives 340 / 70 = 4 columns.
        columnCount = Math.max(1, (width + itemMargin) / (itemWidth + itemMargin));
        // Ceiling division: 9 cells in 4 columns give 2 + 1 = 3 rows.
        rowCount = itemCount / columnCount + (itemCount % columnCount > 0 ? 1 : 0);
        int height = rowCount * itemHeight;
        setMeasuredDimension(width, height);
        // Redraws when the height matches the current one, which covers a relayout that leaves the
        // size as it was.
        if (getHeight() == height) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orders == null) {
            return;
        }
        boolean flash = flashState == 1;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                // Cells fill row by row; the first index past itemCount ends the whole draw, since
                // every later cell is past it too.
                int index = i * columnCount + j;
                if (index >= itemCount) {
                    return;
                }
                Minute.Order order = orders[index];
                int left = j * (itemWidth + itemMargin);
                int top = i * itemHeight;

                paint.setColor(textColor);
                // Resetting the flags for each cell clears a strike-through left by an earlier
                // status 3 cell.
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                // Status 1 shows only during flash-on frames, in the trade color.
                if (order.status == 1) {
                    if (!flash) {
                        continue;
                    }
                    paint.setColor(tradeColor);
                } else if (order.status == 2) {
                    // During flash-on frames, status 2 gets an outline of height
                    // itemBackgroundHeight, centered in the cell, in the side color; its text is
                    // drawn on every frame.
                    if (flash) {
                        paint.setStyle(Paint.Style.STROKE);
                        cellRect.set(left, top + (itemHeight - itemBackgroundHeight) / 2, left + itemWidth, top + (itemHeight + itemBackgroundHeight) / 2);
                        canvas.drawRect(cellRect, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                } else if (order.status == 5) {
                    // Status 5 always shows, in its own text color.
                    paint.setColor(tractorTextColor);
                } else if (order.status == 3) {
                    // Status 3 shows only during flash-on frames, struck through.
                    if (!flash) {
                        continue;
                    }
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else if (order.status == 4) {
                    // Status 4 gets a solid background in the side color with white text on it.
                    paint.setStyle(Paint.Style.FILL);
                    cellRect.set(left, top + (itemHeight - itemBackgroundHeight) / 2, left + itemWidth, top + (itemHeight + itemBackgroundHeight) / 2);
                    canvas.drawRect(cellRect, paint);
                    paint.setColor(whiteColor);
                }
                // Reuses cellRect for the full cell, so the rects above must already be drawn.
                cellRect.set(left, top, left + itemWidth, top + itemHeight);
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Baseline that centers the font's top-to-bottom box in the cell. Example: a cell
                // from 0 to 40 with metrics top -30 and bottom 8 gives (40 + 0 - 8 + 30) / 2 = 31.
                int baseY = (cellRect.bottom + cellRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                // Center alignment makes drawText's x the cell's horizontal center.
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(FormatUtils.formatMoneyUnit((double) order.volume), cellRect.centerX(), baseY, paint);
            }
        }
    }

    private int getMaxCount() {
        int length = orders != null ? orders.length : 0;
        return Math.min(length, 50);
    }

    private boolean hasHighlight() {
        if (itemCount == 0) {
            return false;
        }
        for (int i = 0; i < itemCount; i++) {
            Minute.Order order = orders[i];
            // Statuses 1, 2 and 3 are the ones whose look depends on flashState.
            if (order.status == 1 || order.status == 2 || order.status == 3) {
                return true;
            }
        }
        return false;
    }
}
