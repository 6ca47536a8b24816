/*
 * Draws a stock chart panel with a main area for a trend or candle chart, a lower secondary area
 * for every other chart, and an index button in the top padding. It also turns touches into
 * horizontal scrolling, pinch zoom, a long-press crosshair and clicks on each region. Quote data
 * comes in through the update methods and is passed to each registered ChartBase. A ViewWindow
 * holds the visible index range and reports changes through onRangeChanged, which hands the new
 * viewport to every chart and redraws. Chart bodies are drawn into an off-screen bitmap, which is
 * reused unchanged while the crosshair is shown or a bounce offset is active. The rectangles
 * computed in onMeasure are shared by hit tests, drawing and the ChartCallback coordinate methods.
 */
package com.zalronor.securities.trade.stock.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.stock.SharedRects;
import com.zalronor.securities.trade.stock.chart.CandleChart;
import com.zalronor.securities.trade.stock.chart.ChartBase;
import com.zalronor.securities.trade.stock.chart.TrendChart;
import com.zalronor.securities.trade.stock.chart.ViewWindow;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Quote;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

public class UPHKMarketTrendView extends View implements View.OnClickListener, View.OnLongClickListener, ChartBase.ChartCallback, ViewWindow.Listener {

    public final Rect mainRect = new Rect();       //主图矩形
    public final Rect viceRect = new Rect();       //副图矩形
    public final Rect indexButtonRect = new Rect();        //指数按钮区域

    private boolean longPressed;            // 当前是否是长按状态
    private boolean crossState;             // 当前是否是十字线状态

    /**
     * Set on ACTION_DOWN only when K-line mode is on and the finger lands in mainRect; it gates
     * all pinch and scroll handling in ACTION_MOVE and is cleared on release.
     */
    private boolean touchStartInMain;

    /**
     * Horizontal pixel shift applied to the cached bitmap when a drag runs past either end of the
     * window: negative past the latest end, positive past the start. Released touches animate it
     * back to zero through setScrollX.
     */
    private float scrollOffset;             //边界回弹偏移

    private Animator scrollAnimator;

    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Distance between two pointers when a pinch begins; zero means no baseline yet, and each
     * ACTION_DOWN resets it.
     */
    private float pinchDistance;
    /**
     * Last touch position in view coordinates; drawCrossLines clamps it in place into the chart
     * areas.
     */
    private final PointF touchPoint = new PointF();   // 手指点击位置

    /**
     * Handed to charts through getPrecise; every update call that carries quote data overwrites
     * it.
     */
    private int precision;
    private ViewWindow window;

    private IndexChangeListener callback;

    private Paint paint;
    private final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Holds the rendered chart bodies; refreshCache recreates it on a size change and release
     * frees it.
     */
    private Bitmap cacheBitmap;
    private final Canvas cacheCanvas = new Canvas();

    private final List<ChartBase> charts = new ArrayList<>();

    private boolean scrolling;
    private boolean pinching;

    private boolean kLine;

    public UPHKMarketTrendView(Context context) {
        this(context, null);
        // The framework calls onFinishInflate only after XML inflation, so a view built in code
        // calls it here; without it paint, window, touchSlop and both listeners would stay unset.
        onFinishInflate();
    }

    public UPHKMarketTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Creates the paint and the ViewWindow and registers this view as the window's listener;
        // the data, drawing and touch methods all use window or paint, so this must run first.
        super.onFinishInflate();

        setOnLongClickListener(this);
        setOnClickListener(this);

        paint = new Paint();
        paint.setAntiAlias(true);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();

        window = new ViewWindow();
        window.setListener(this);
    }

    public void setPaddingRight(int paddingRight) {
        // Keeps the other three paddings; mainRect, viceRect and indexButtonRect follow the new
        // right padding only after onMeasure runs again.
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    //------------ Views data ------------
    // 获取当前显示范围参数
    public Bundle getDisplayArguments() {
        // Captures the window's start, end and scale under the same keys that setDisplayArguments
        // reads back, so the same visible range can be restored.
        Bundle args = new Bundle();
        args.putInt("start_index", window.getStart());
        args.putInt("end_index", window.getEnd());
        args.putFloat("scale", window.getScale());
        return args;
    }

    // 从传进来的参数设置视图的当前状态
    public void setDisplayArguments(Bundle args) {
        if (args == null)
            return;

        // Missing keys fall back to start 0, end 0 and scale 1.0.
        window.setRange(args.getInt("start_index", 0), args.getInt("end_index", 0),
                args.getFloat("scale", 1.0f));
    }

    public void setIsKLine(boolean kLine) {
        this.kLine = kLine;
    }

    public void setCallback(IndexChangeListener callback) {
        this.callback = callback;
    }

    public void clearCharts() {
        // setCrossState acts only if the crosshair was showing; it then notifies the callback, but
        // its flag loop finds no charts to touch.
        charts.clear();
        setCrossState(false);
    }

    public void addChart(ChartBase chart) {
        // A chart already present is ignored; a new one gets the window's current state through
        // applyTo, so it lines up with charts added earlier.
        if (!charts.contains(chart)) {
            charts.add(chart);
            window.applyTo(chart);
        }
    }

    //------------ Charts data ------------
    // 设置精度
    public void setPrecise(int precision) {
        if (precision == this.precision)
            return;

        this.precision = precision;
        // No redraw is requested while the crosshair shows, since onDraw then reuses the frozen
        // cache; hiding the crosshair through setCrossState invalidates anyway.
        if (!crossState) {
            invalidate();
        }
    }

    // 更新各图表的成交数据
    public void updateTrades(QuoteData todayOpenClose, int maxCount, List<Trade> trades) {
        // Null quote data makes the whole update a no-op, precision included.
        if (todayOpenClose != null) {
            precision = todayOpenClose.precision;

            for (ChartBase chart : charts) {
                chart.updateTicks(maxCount, trades, todayOpenClose.type);
            }
            if (!crossState) {
                invalidate();
            }
        }
    }

    // 更新数据总数及各图表数据
    public void updateIndexes(QuoteData today, int maxCnt, List<Index> indexes) {
        if (today != null) {
            precision = today.precision;
            // The total follows the list size, or 0 for a null list, and is set before the charts
            // receive the list.
            window.setTotalCount(indexes != null ? indexes.size() : 0);
            for (ChartBase chart : charts) {
                chart.setPeriod(maxCnt, indexes);
            }
            if (!crossState) {
                invalidate();
            }
        }
    }

    // repair 为 true 时只更新主图，否则只更新副图
    public void updateQuotes(QuoteData todayOpenClose, boolean repair, List<Quote> quotes) {
        if (todayOpenClose != null) {
            precision = todayOpenClose.precision;

            // Main-area charts (TrendChart, CandleChart) take quotes only when repair is true, and
            // every other chart only when it is false. For example, with a trend chart and one
            // secondary chart and repair false, only the secondary chart is updated.
            for (ChartBase chart : charts) {
                if (chart instanceof TrendChart) {
                    if (repair) {
                        chart.setTradeInfo(quotes);
                    }
                } else if (chart instanceof CandleChart) {
                    if (repair) {
                        chart.setTradeInfo(quotes);
                    }
                } else {
                    if (!repair) {
                        chart.setTradeInfo(quotes);
                    }
                }
            }

            if (!crossState) {
                invalidate();
            }
        }
    }

    public void release() {
        // After this the cache is rebuilt by the next onDraw outside crosshair or bounce state; in
        // those states the bitmap draw is skipped until then.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        cacheCanvas.setBitmap(null);
    }

    @Override
    protected void onMeasure(int wms, int hms) {
        super.onMeasure(wms, hms);

        int indexButtonWidth = getResources().getDimensionPixelSize(TradeResources.DimenResIds.market_stock_trend_index_button_width);

        int vGap = getResources().getDimensionPixelSize(TradeResources.DimenResIds.market_stock_trend_main_vice_margin);
        // Height left for both charts once padding and the gap are removed. For example, height
        // 600, top padding 60, bottom 20 and gap 20 give 500, so main gets 350 (60 to 410) and
        // secondary gets 150 (430 to 580).
        int rght = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - vGap;
        int mainHeight = (int) (rght * 0.7f);

        mainRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getPaddingTop() + mainHeight);

        viceRect.set(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom() - (rght - mainHeight),
                getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());

        // Right-aligned with mainRect inside the top padding, inset 12 px from the top and 12 px
        // from the padding edge; with paddingTop of 24 or less the rectangle is empty and contains
        // never matches.
        indexButtonRect.set(getMeasuredWidth() - getPaddingRight() - indexButtonWidth, 12,
                getMeasuredWidth() - getPaddingRight(), getPaddingTop() - 12);
    }

    @Override
    public boolean isTouching() {
        // Charts are told no touch is in progress at any time, whatever gesture is running.
        return false;
    }

    @Override
    public boolean isDataReady() {
        // Charts see data as ready only while the crosshair is shown.
        return crossState;
    }

    @Override
    public int getMainMarginTop() {
        return mainRect.top;
    }

    @Override
    public int getMainViceMargin() {
        return viceRect.top - mainRect.bottom;
    }

    @Override
    public float getRealTouchX() {
        // Touch x relative to the main area's left edge, shared by main and secondary charts.
        return touchPoint.x - mainRect.left;
    }

    @Override
    public float getTouchPosition(ChartBase chart) {
        // Main charts measure y from mainRect.top and the rest from viceRect.top; with the layout
        // above, a touch at y 450 gives 20 to a secondary chart.
        if (chart instanceof TrendChart) {
            return touchPoint.y - mainRect.top;
        } else if (chart instanceof CandleChart) {
            return touchPoint.y - mainRect.top;
        } else {
            return touchPoint.y - viceRect.top;
        }
    }

    @Override
    public int getPrecise() {
        return precision;
    }

    private boolean isInMainArea() {
        return mainRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    private boolean isInViceArea() {
        return viceRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    private boolean isInIndexButton() {
        return indexButtonRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    @Override
    public void onClick(View v) {
        // touchPoint here is the last position stored by ACTION_DOWN or ACTION_MOVE.
        if (scrolling) {
            return;
        }

        // While the crosshair shows, a click only dismisses it and drops the pending auto-hide.
        // Otherwise regions are tested in order: main, secondary, then the index button.
        if (crossState) {
            removeCallbacks(hideCrossRunnable);
            setCrossState(false);
        } else if (isInMainArea()) {
            if (callback != null) {
                callback.onMainAreaClick();
            }
        } else if (isInViceArea()) {
            if (callback != null) {
                callback.onViceAreaClick();
            }
        } else if (isInIndexButton()) {
            if (callback != null) {
                callback.onIndexButtonClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result;

        // 滚动或捏合时不显示十字线
        if (scrolling || pinching) {
            result = false;
        } else {
            longPressed = true;
            // Keeps the parent from intercepting, so later moves steer the crosshair instead of
            // scrolling an outer container.
            getParent().requestDisallowInterceptTouchEvent(true);

            removeCallbacks(hideCrossRunnable);

            setCrossState(true);

            // Pushes the detail items for the press position right away, before any move arrives.
            notifyItemsChanged();

            // Returning true consumes the long press, so the base View does not also fire a click
            // on release.
            result = true;
        }

        return result;
    }

    public void setCrossState(boolean isShowCross) {
        // A repeated request with the same state does nothing, so the callback hears only real
        // toggles.
        if (crossState == isShowCross)
            return;

        crossState = isShowCross;
        if (callback != null) {
            callback.onCrossStateChanged(crossState);
        }

        // Main-area charts lose flag 4 while the crosshair shows and get it back when it hides;
        // all other charts gain flag 16 while it shows.
        for (ChartBase chart : charts) {
            if (chart instanceof TrendChart) {
                if (isShowCross) {
                    chart.removeFlag(4);
                } else {
                    chart.addFlag(4);
                }
            } else if (chart instanceof CandleChart) {
                if (isShowCross) {
                    chart.removeFlag(4);
                } else {
                    chart.addFlag(4);
                }
            } else {
                if (isShowCross) {
                    chart.addFlag(16);
                } else {
                    chart.removeFlag(16);
                }
            }
        }

        invalidate();
    }

    private void notifyItemsChanged() {
        // Only the first TrendChart or CandleChart in the list supplies the items, at mainRect
        // width; with no callback or no main chart nothing is sent.
        if (callback != null) {
            for (ChartBase chart : charts) {
                if (chart instanceof TrendChart) {
                    callback.onItemsUpdated(chart.getDetailItems(mainRect.width()));
                    break;
                } else if (chart instanceof CandleChart) {
                    callback.onItemsUpdated(chart.getDetailItems(mainRect.width()));
                    break;
                }
            }
        }
    }

    /**
     * Posted 5000 ms after a touch ends with the crosshair showing; a click or a new long press
     * removes it first.
     */
    private final Runnable hideCrossRunnable = new Runnable() {
        @Override
        public void run() {
            setCrossState(false);
        }
    };

    private boolean hitKLineMain(int x, int y) {
        // True only in K-line mode inside mainRect, so drag and pinch work only there.
        return kLine && mainRect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any new touch event halts a bounce-back animation, leaving scrollOffset wherever it had
        // reached.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        boolean result = true;

        // Masking strips the pointer-index bits; second-finger down and up events match no case
        // and go straight to super.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pinchDistance = 0;

                touchStartInMain = hitKLineMain((int) downX, (int) downY);

                // A down in the K-line main area blocks parent interception from the start. With
                // the crosshair showing, this touch only hides it and returns without calling
                // super, so no click or long press starts from it.
                if (touchStartInMain) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                    if (crossState) {
                        setCrossState(false);
                        return result;
                    }
                }
            // ACTION_DOWN has no break and runs into this case, so the down position is stored in
            // touchPoint as well.
            case MotionEvent.ACTION_MOVE:
                touchPoint.set(event.getX(), event.getY());

                // During a long press, moves only steer the crosshair: detail items are refreshed
                // and the view redrawn, with no scroll or zoom.
                if (longPressed) {
                    notifyItemsChanged();
                    invalidate();
                } else {
                    if (touchStartInMain) {
                        if (event.getPointerCount() == 2) {
                            float dx = event.getX(0) - event.getX(1);
                            float dy = event.getY(0) - event.getY(1);
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);

                            // The first two-pointer move sets the baseline and anchors the window
                            // at the index under the midpoint. Later moves zoom once the spread
                            // has changed by at least 10 px, always as a ratio to that baseline:
                            // baseline 200 and current 260 give scale 1.3.
                            if (pinchDistance == 0) {
                                pinchDistance = distance;

                                // Midpoint as an offset into the main area: pointers at x 100 and
                                // 300 with mainRect.left 10 give 190.
                                float offset = (event.getX(0) + event.getX(1)) / 2 - mainRect.left;
                                int selectedIndex = window.offsetToIndex(mainRect.width(), offset);
                                window.saveState(selectedIndex);
                            } else if (Math.abs(distance - pinchDistance) >= 10) {
                                pinching = true;

                                final float scale = distance / pinchDistance;

                                window.zoom(scale);
                            }
                        }

                        if (!pinching) {
                            float dx = event.getX() - downX;
                            float dy = event.getY() - downY;

                            // Direction is decided once the drag passes touchSlop. Mostly vertical
                            // hands the gesture back to the parent; mostly horizontal starts
                            // scrolling. Equal dx and dy past the slop picks neither.
                            if (!scrolling) {
                                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                } else if (Math.abs(dx) > touchSlop && Math.abs(dy) < Math.abs(dx)) {
                                    scrolling = true;

                                    window.resetScrollRemainder();
                                }
                            }

                            if (scrolling) {
                                // Resetting the down point on each scrolling move makes dx the
                                // change since the previous move, not since the touch began.
                                downX = event.getX();
                                downY = event.getY();

                                float finalDeltaX = dx;
                                float beforeOffset = scrollOffset;
                                float offset = scrollOffset + dx;
                                // At the latest end, leftward drag builds bounce offset instead of
                                // moving the window. For example, with scrollOffset -12 and dx
                                // +20, offset becomes 8, so 12 px cancel the bounce and 8 px
                                // scroll the window.
                                if (window.isAtLatest()) {
                                    if (offset < 0) {
                                        scrollOffset = offset;
                                        finalDeltaX = 0;
                                    } else if (scrollOffset < 0) {
                                        // Only the part of dx past zero goes to the window once
                                        // the bounce is released.
                                        finalDeltaX = scrollOffset + dx;
                                        scrollOffset = 0;
                                    }
                                }

                                // Mirror case at the start of the data, where the bounce offset is
                                // positive.
                                if (window.isAtStart()) {
                                    if (offset > 0) {
                                        scrollOffset = offset;
                                        finalDeltaX = 0;
                                    } else if (scrollOffset > 0) {
                                        finalDeltaX = scrollOffset + dx;
                                        scrollOffset = 0;
                                    }
                                }

                                if (finalDeltaX == 0) {
                                    // Growing bounce is damped to a third of the finger travel
                                    // (beforeOffset -30 and dx -9 give -33, not -39); shrinking
                                    // keeps the full offset. A redraw is needed because the window
                                    // itself did not move.
                                    if (Math.abs(offset) > Math.abs(beforeOffset)) {
                                        scrollOffset = beforeOffset + dx / 3;
                                    }
                                    invalidate();
                                }

                                // Passes the negated leftover delta with the main width; it is
                                // zero when the whole move went into the bounce.
                                window.scrollByPixels(-finalDeltaX, mainRect.width());
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                if (scrolling || pinching) {
                    // Turning the event into CANCEL before super.onTouchEvent stops the base View
                    // from firing a click for a gesture that scrolled or pinched, since both flags
                    // are cleared just below.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

                if (scrollOffset != 0) {
                    animateScrollBack();
                }

                touchStartInMain = false;
                longPressed = false;
                scrolling = false;
                pinching = false;
                if (crossState) {
                    // The crosshair outlives the finger and hides itself 5 s later unless a click
                    // or a new long press comes first.
                    postDelayed(hideCrossRunnable, 5000);
                }
                break;
        }
        // The base View still runs its click and long-press detection on every event that reaches
        // here.
        result = super.onTouchEvent(event);
        return result;
    }

    private void animateScrollBack() {
        // Runs from the current offset through 0.1 to exactly 0 over 200 ms; the final 0 lets
        // onDraw go back to refreshing the cache.
        scrollAnimator = ObjectAnimator.ofFloat(this, "scrollX", scrollOffset, 0.1f, 0.0f);
        scrollAnimator.setDuration(200);
        scrollAnimator.setInterpolator(new AccelerateInterpolator());
        scrollAnimator.start();
    }

    private void refreshCache() {
        // A cache that is missing, recycled or the wrong size is reallocated. Otherwise every
        // pixel is cleared with the CLEAR mode, and the old mode is restored so later draws with
        // the shared paint do not erase.
        if (cacheBitmap == null || cacheBitmap.isRecycled() ||
                getWidth() != cacheBitmap.getWidth() || getHeight() != cacheBitmap.getHeight()) {
            release();
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            cacheCanvas.setBitmap(cacheBitmap);
        } else {
            Xfermode oldMode = paint.getXfermode();

            paint.setXfermode(clearXfermode);
            cacheCanvas.drawPaint(paint);
            paint.setXfermode(oldMode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBorders(canvas, paint);

        // While the crosshair shows or a bounce is active, chart bodies are not redrawn; the last
        // cached image is drawn shifted by scrollOffset, so data updates in these states appear
        // only afterwards.
        if (crossState || scrollOffset != 0) {
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.save();
                canvas.translate(scrollOffset, 0);

                canvas.drawBitmap(cacheBitmap, 0, 0, paint);

                canvas.restore();
            }
        } else {
            // Normal path: clear or reallocate the cache, render the chart bodies into it, then
            // draw it unshifted.
            refreshCache();
            drawMainLayer(cacheCanvas);
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }

        // Auxiliary chart content is drawn live on top of the cache, without the bounce shift.
        drawOverlay(canvas);

        if (crossState) {
            drawCrossLines(canvas, paint);
        }
        drawIndexButton(canvas, paint);
    }

    private void drawIndexButton(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(TradeResources.ColorRes.buy_button_normal_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(indexButtonRect, this.paint);

        String stockIndex = getResources().getString(TradeResources.StringRes.market_stock_index_text);
        paint.setTextSize(getResources().getDimensionPixelSize(TradeResources.DimenResIds.market_stock_trend_title_text_size));
        paint.setColor(Color.WHITE);
        paint.getTextBounds(stockIndex, 0, stockIndex.length(), SharedRects.sharedRect);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the text vertically from font metrics. For example, with rect top 12 and bottom
        // 48, fm.top -30 and fm.bottom 8, the baseline is (48 + 12 - 8 + 30) / 2 = 41.
        int baseline = (indexButtonRect.bottom + indexButtonRect.top - fm.bottom - fm.top) / 2;
        // SharedRects.sharedRect serves as scratch for the text bounds, whose width centers the
        // label horizontally.
        canvas.drawText(stockIndex, (indexButtonRect.width() - SharedRects.sharedRect.width()) / 2 + indexButtonRect.left, baseline, paint);
    }

    private void drawBorders(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(TradeResources.ColorRes.market_stock_trend_border_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mainRect, this.paint);
        canvas.drawRect(viceRect, this.paint);
        // Style goes back to FILL so later draws with the shared paint are not outlined.
        paint.setStyle(Paint.Style.FILL);
    }

    // 绘制到缓存位图的图表内容
    private void drawMainLayer(Canvas canvas) {
        // Each chart draws in its own coordinates: the canvas is moved to its rectangle's corner,
        // and save and restore keep the moves from stacking across charts.
        for (ChartBase chart : charts) {
            canvas.save();
            if (chart instanceof TrendChart) {
                canvas.translate(mainRect.left, mainRect.top);
                chart.drawMain(canvas, paint, mainRect.width(), mainRect.height());
            } else if (chart instanceof CandleChart) {
                canvas.translate(mainRect.left, mainRect.top);
                chart.drawMain(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                chart.drawMain(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    private void drawOverlay(Canvas canvas) {
        // Same placement as drawMainLayer, but drawAuxiliary goes straight to the screen canvas
        // each frame.
        for (ChartBase chart : charts) {
            canvas.save();
            if (chart instanceof TrendChart) {
                canvas.translate(mainRect.left, mainRect.top);
                chart.drawAuxiliary(canvas, paint, mainRect.width(), mainRect.height());
            } else if (chart instanceof CandleChart) {
                canvas.translate(mainRect.left, mainRect.top);
                chart.drawAuxiliary(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                chart.drawAuxiliary(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    //draw cross lines
    private void drawCrossLines(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(TradeResources.ColorRes.market_stock_trend_cross_color));
        paint.setStrokeWidth(1);

        // Clamping changes the shared touchPoint, so getRealTouchX and getTouchPosition see the
        // clamped values afterwards.
        if (touchPoint.x < mainRect.left) {
            touchPoint.x = mainRect.left;
        } else if (touchPoint.x > mainRect.right) {
            touchPoint.x = mainRect.right;
        }

        if (touchPoint.y < mainRect.top) {
            touchPoint.y = mainRect.top;
        } else if (touchPoint.y > viceRect.bottom) {
            touchPoint.y = viceRect.bottom;
        } else if (touchPoint.y > mainRect.bottom && touchPoint.y < viceRect.top) {
            if (touchPoint.y < mainRect.bottom + getMainViceMargin() / 2) {
                touchPoint.y = mainRect.bottom;
            } else {
                touchPoint.y = viceRect.top;
            }
        }

        // The horizontal line spans the main width at the clamped y, even when y lies in the
        // secondary area.
        canvas.drawLine(mainRect.left, touchPoint.y, mainRect.right, touchPoint.y, paint);

        //绘制竖线
        float verticalLineX = snapToChartX(touchPoint.x);
        canvas.drawLine(verticalLineX, mainRect.top, verticalLineX, mainRect.bottom, paint);
        canvas.drawLine(verticalLineX, viceRect.top, verticalLineX, viceRect.bottom, paint);

        // Labels are picked from the clamped y: main-area tooltips at or above mainRect.bottom,
        // secondary ones below it.
        drawCrossLabels(canvas, paint, touchPoint.y <= mainRect.bottom);
    }

    private float snapToChartX(float touchX) {
        float result = touchX;
        // Only the first main chart decides; a negative value from getValueAt keeps the raw touch
        // x, and with no main chart the raw x is used.
        for (ChartBase chart : charts) {
            if (chart instanceof TrendChart || chart instanceof CandleChart) {
                float offset = chart.getValueAt(mainRect.width());
                if (!(offset < 0)) { // 边界处理
                    result = mainRect.left + offset;
                }
                break;
            }
        }
        return result;
    }

    private void drawCrossLabels(Canvas canvas, Paint paint, boolean mainContainsTouchPoint) {
        // Draws the tooltip of the first chart matching the touched area, then stops; if no chart
        // of that kind exists, nothing is drawn.
        for (ChartBase chart : charts) {
            if (chart instanceof TrendChart || chart instanceof CandleChart) {
                if (!mainContainsTouchPoint) {
                    continue;
                }
                canvas.save();
                canvas.translate(mainRect.left, mainRect.top);
                chart.drawTooltip(canvas, paint, mainRect.height());
                canvas.restore();
            } else {
                if (mainContainsTouchPoint) {
                    continue;
                }
                canvas.save();
                canvas.translate(viceRect.left, viceRect.top);
                chart.drawTooltip(canvas, paint, viceRect.height());
                canvas.restore();
            }
            break; // 只处理第一条曲线
        }
    }

    // 供 ObjectAnimator 通过 "scrollX" 属性调用
    public void setScrollX(float scrollX) {
        // Any value is taken as the bounce offset, unclamped, followed by a redraw.
        scrollOffset = scrollX;
        invalidate();
    }

    @Override
    public void onRangeChanged(int startIndex, int lastIndex, float scale) {
        // Listener call from the ViewWindow; every chart gets the same start, last index and scale
        // before the redraw.
        for (ChartBase chart : charts) {
            chart.setViewport(startIndex, lastIndex, scale);
        }
        invalidate();
    }

    /**
     * Callbacks raised by this view: onItemsUpdated carries the first main chart's detail items,
     * onCrossStateChanged fires on each real crosshair toggle, and the three click methods follow
     * the tapped region.
     */
    public interface IndexChangeListener {
        void onSelectionChanged(boolean isKLine, int selected);

        void onItemsUpdated(List<UPHKMarketTrendExtraView.TrendItem> selected);

        void onCrossStateChanged(boolean visible);

        void onMainAreaClick();

        void onViceAreaClick();

        void onIndexButtonClick();
    }
}
