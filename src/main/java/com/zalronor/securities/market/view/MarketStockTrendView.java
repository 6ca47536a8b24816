/*
 * Draws a two-pane stock chart: PriceTrendChart and CandlestickChart items go in the main pane,
 * and every other ChartBase item goes in the vice pane below it, with both rects laid out in
 * onMeasure. Data updates are pushed into each item. A shared RangeWindow holds the visible index
 * range and scale, and its onRangeChanged callback pushes that viewport to all items before a
 * redraw. A long press shows a crosshair that reports data through Callback and hides itself five
 * seconds after the finger lifts. In k-line mode, pinch and horizontal drag in the main pane
 * rescale or scroll the window, and overscroll past either end is animated back. Series are cached
 * in an offscreen bitmap that is only regenerated while the crosshair is hidden and the overscroll
 * offset is zero; labels and the crosshair are drawn directly on every frame.
 */
package com.zalronor.securities.market.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.view.chart.CandlestickChart;
import com.zalronor.securities.market.view.chart.ChartBase;
import com.zalronor.securities.market.view.chart.PriceTrendChart;
import com.zalronor.securities.market.view.chart.RangeWindow;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Quote;
import com.velrodor.sdk.market.data.Trade;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, long-click, RangeWindow and chart callback, so the items and the window
 * read layout and touch state straight from this view.
 */
public class MarketStockTrendView extends View implements View.OnClickListener, View.OnLongClickListener, RangeWindow.Listener, ChartBase.ChartCallback {

    /**
     * Receives pane clicks, crosshair visibility changes and crosshair data from this view.
     */
    public interface Callback {
        void onMainClick();
        void onViceClick();
        void onCrossVisibilityChanged(boolean visible);
        void onCrossData(List<MarketStockTrendExtraView.TrendItem> data);
        void onBarSelected(boolean isMain, int index);
    }

    private boolean kLineMode;
    private Callback callback;

    /**
     * Set once at construction; it picks the pane split ratio, suppresses main-pane clicks and is
     * what isFullScreen reports.
     */
    private final boolean smallScreen = DoubleUtil.isLandscape(getResources());
    /**
     * Both rects are set in onMeasure, and every item draws with its pane's top-left corner as the
     * origin.
     */
    public final Rect mainRect = new Rect();
    public final Rect viceRect = new Rect();

    /**
     * While true, the cached series bitmap is reused rather than redrawn, and data updates skip
     * invalidate.
     */
    private boolean crossVisible;
    /**
     * Set by onLongClick and cleared on up or cancel; while it is set, moves drive the crosshair
     * instead of scroll or pinch.
     */
    private boolean longPressed;
    /**
     * True only in k-line mode when the down event fell inside mainRect; it gates pinch and drag
     * for the rest of the gesture.
     */
    private boolean touchInMain;
    private int precise;

    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Zero means the first two-finger move of this gesture has not been seen yet; it is reset on
     * each down.
     */
    private float pinchDistance;
    private boolean isScaling;
    private boolean isHorizontalDrag;
    /**
     * Overscroll in pixels, applied only while the window is at its start (positive) or its end
     * (negative); onDraw shifts the cached bitmap by it.
     */
    private float scrollOffset;
    private Animator scrollAnimator;

    /**
     * Last touch position in view coordinates; drawCross clamps it in place.
     */
    private final PointF touchPoint = new PointF();

    private final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private Paint paint;
    private Bitmap bitmap;
    private final Canvas bufferCanvas = new Canvas();

    private final List<ChartBase> items = new ArrayList<>();
    /**
     * Created in onFinishInflate, so every method that uses it needs that setup to have run first.
     */
    private RangeWindow displayState;

    /**
     * Views built in code are never inflated, so this constructor calls onFinishInflate itself;
     * otherwise paint, the listeners and displayState would stay null.
     */
    public MarketStockTrendView(Context context) {
        this(context, null);
        onFinishInflate();
    }

    public MarketStockTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnLongClickListener(this);
        setOnClickListener(this);

        paint = new Paint();
        paint.setAntiAlias(true);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        displayState = new RangeWindow();
        displayState.setListener(this);
    }

    public void setPaddingRight(int right) {
        setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
    }

    /**
     * The keys match those read by setDisplayArguments, so the bundle can be handed back later to
     * restore the same range and scale.
     */
    public Bundle getDisplayArguments() {
        Bundle args = new Bundle();
        args.putInt("start_index", displayState.getStart());
        args.putInt("end_index", displayState.getEnd());
        args.putFloat("scale", displayState.getScale());
        return args;
    }

    /**
     * A null bundle changes nothing; keys that are missing fall back to start 0, end 0 and scale
     * 1.
     */
    public void setDisplayArguments(Bundle args) {
        if (args != null) {
            displayState.setRange(args.getInt("start_index", 0), args.getInt("end_index", 0), args.getFloat("scale", 1.f));
        }
    }

    public void setIsKLine(boolean isKLine) {
        kLineMode = isKLine;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Also hides the crosshair, which fires onCrossVisibilityChanged(false) if it was showing.
     */
    public void clearItems() {
        items.clear();
        setCrossState(false);
    }

    /**
     * An item already in the list is ignored; a new item gets the current range through applyTo,
     * so it lines up with the others.
     */
    public void addItem(ChartBase item) {
        if (!items.contains(item)) {
            items.add(item);
            displayState.applyTo(item);
        }
    }

    /**
     * While the crosshair shows, the new precision is not redrawn here; the next redraw picks it
     * up.
     */
    public void setPrecise(int p) {
        if (p != precise) {
            precise = p;
            if (!crossVisible) {
                invalidate();
            }
        }
    }

    public void updateMinuteData(QuoteData qd, int preClose, List<Trade> trades) {
        // A null quote drops the whole update, the trades included.
        if (qd != null) {
            precise = qd.precision;

            for (ChartBase item : items) {
                item.setTradeSession(preClose, trades, qd.type);
            }
            if (!crossVisible) {
                invalidate();
            }
        }
    }

    public void updateTickData(QuoteData qd, int preClose, List<Index> indices) {
        if (qd != null) {
            precise = qd.precision;

            // The window total is set before the items get the new indices, and is 0 when the list
            // is null.
            displayState.setTotal(indices != null ? indices.size() : 0);

            for (ChartBase item : items) {
                item.setPeriod(preClose, indices);
            }

            if (!crossVisible) {
                invalidate();
            }
        }
    }

    /**
     * tick 为 true 时只更新主图，否则只更新副图
     */
    public void updateExtraData(QuoteData qd, boolean tick, List<Quote> quotes) {
        if (qd != null) {
            precise = qd.precision;

            for (ChartBase item : items) {
                // Main-pane items are the PriceTrendChart and CandlestickChart instances, matching
                // the split used in drawing; precision is taken from qd either way.
                if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                    if (tick) {
                        item.setQuotes(quotes);
                    }
                } else {
                    if (!tick) {
                        item.setQuotes(quotes);
                    }
                }
            }

            if (!crossVisible) {
                invalidate();
            }
        }
    }

    /**
     * Can be called repeatedly; the buffer canvas is detached too, so prepareBitmap builds a new
     * bitmap on the next uncached draw.
     */
    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        bufferCanvas.setBitmap(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Resources res = getResources();
        // Example: measured height 500, no padding, margin 20 gives height 480, main 336 and vice
        // 144; main spans 0 to 336 and vice spans 356 to 500, so the gap always equals the margin.
        int margin = res.getDimensionPixelSize(R.dimen.market_stock_trend_main_vice_margin);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - margin;
        int mainHeight = (int) (height * (smallScreen ? 0.6651584F : 0.7F));
        int viceHeight = height - mainHeight;

        mainRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), mainHeight + getPaddingTop());
        viceRect.set(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom() - viceHeight, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
    }

    //-------------------------- implements ChartBase.ChartCallback -----------------------------//

    @Override
    public boolean isFullScreen() {
        return smallScreen;
    }

    @Override
    public boolean isTouching() {
        // Reports crosshair visibility rather than whether a finger is down.
        return crossVisible;
    }

    @Override
    public int getMainMarginTop() {
        return mainRect.top;
    }

    @Override
    public int getMainViceMargin() {
        // Equals the margin dimension, because onMeasure anchors the vice rect to the bottom with
        // exactly that gap.
        return viceRect.top - mainRect.bottom;
    }

    @Override
    public float getRealTouchX() {
        // Both panes share the same left edge, so this x holds for vice items too.
        return touchPoint.x - mainRect.left;
    }

    @Override
    public float getCrossY(ChartBase item) {
        // Returns y relative to the top of the pane the item draws into.
        if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
            return touchPoint.y - mainRect.top;
        } else {
            return touchPoint.y - viceRect.top;
        }
    }

    @Override
    public int getPrecise() {
        return precise;
    }

    //--------------------------------- Touch Event ---------------------------------------------//

    private boolean isTouchInMain() {
        // Uses the raw touch point and ignores kLineMode, unlike isInMainArea.
        return mainRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    private boolean isTouchInVice() {
        return viceRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    @Override
    public void onClick(View v) {
        // With the crosshair showing, a tap only hides it and cancels the pending auto-hide;
        // otherwise it reports which pane was tapped.
        if (!isHorizontalDrag) {
            if (crossVisible) {
                removeCallbacks(hideCrossTask);
                setCrossState(false);
            } else if (isTouchInMain()) {
                if (callback != null && !smallScreen) {
                    callback.onMainClick();
                }
            } else if (isTouchInVice()) {
                if (callback != null) {
                    callback.onViceClick();
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false while dragging or pinching lets that gesture go on without a crosshair.
        if (isHorizontalDrag || isScaling) {
            return false;
        }
        longPressed = true;
        // Keeps the parent from intercepting later moves, so sliding the finger moves the
        // crosshair.
        getParent().requestDisallowInterceptTouchEvent(true);
        removeCallbacks(hideCrossTask);
        setCrossState(true);
        notifyCrossData();
        return true;
    }

    /**
     * Acts only on a change. Main-pane items have flag 4 removed while the crosshair shows and
     * added back when it hides; vice items get flag 16 the opposite way.
     */
    public void setCrossState(boolean visible) {
        if (crossVisible != visible) {
            crossVisible = visible;
            if (callback != null) {
                callback.onCrossVisibilityChanged(visible);
            }

            for (ChartBase item : items) {
                if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                    if (visible) {
                        item.removeFlag(4);
                    } else {
                        item.addFlag(4);
                    }
                } else {
                    if (visible) {
                        item.addFlag(16);
                    } else {
                        item.removeFlag(16);
                    }
                }
            }

            invalidate();
        }
    }

    /**
     * Only the first main-pane item is asked for data; with no callback or no main item, nothing
     * is sent.
     */
    private void notifyCrossData() {
        if (callback != null) {
            for (ChartBase item : items) {
                if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                    callback.onCrossData(item.getExtraInfo(mainRect.width()));
                    break;
                }
            }
        }
    }

    /**
     * Pinch and drag are only possible in k-line mode.
     */
    private boolean isInMainArea(int x, int y) {
        return kLineMode && mainRect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any new touch stops a running scroll-back, so the offset follows the finger again.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pinchDistance = 0;

                touchInMain = isInMainArea((int) downX, (int) downY);
                if (touchInMain) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                    // Hides the crosshair and consumes the down without reaching super, so no
                    // click or long press starts from it.
                    if (crossVisible) {
                        setCrossState(false);

                        return true;
                    }
                }
                // 按下时同样记录触摸点
            case MotionEvent.ACTION_MOVE:
                touchPoint.set(event.getX(), event.getY());
                // After a long press, every move just refreshes the crosshair and its data.
                if (longPressed) {
                    notifyCrossData();
                    invalidate();

                    break;
                } else if (!touchInMain) {
                    break;
                }

                // The first two-finger move records the distance and anchors the scale at the
                // index under the midpoint. Later moves rescale once the distance changes by at
                // least 10 px, always relative to that first distance: 200 px growing to 260 px
                // gives a factor of 1.3.
                if (event.getPointerCount() == 2) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
                    if (pinchDistance == 0) {
                        pinchDistance = distance;
                        float focusX = (event.getX(0) + event.getX(1)) / 2;
                        int index = displayState.indexAt(mainRect.width(), focusX - mainRect.left);
                        displayState.saveScaleAnchor(index);
                    } else if (Math.abs(distance - pinchDistance) >= 10) {
                        isScaling = true;
                        float factor = distance / pinchDistance;
                        displayState.rescale(factor);
                    }
                }

                if (!isScaling) {
                    float dX = event.getX() - downX;
                    float dY = event.getY() - downY;

                    if (!isHorizontalDrag) {
                        // A mainly vertical move past the slop hands the gesture back to the
                        // parent, and a mainly horizontal one starts a drag; once a drag starts,
                        // the check is skipped.
                        if (Math.abs(dY) > touchSlop && Math.abs(dY) > Math.abs(dX)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(dX) > touchSlop && Math.abs(dY) < Math.abs(dX)) {
                            isHorizontalDrag = true;
                            displayState.resetScrollRemainder();
                        }
                    }
                    if (isHorizontalDrag) {
                        // The down point is reset on each move, so dX is the delta since the
                        // previous move, not since the gesture began.
                        downX = event.getX();
                        downY = event.getY();

                        float newScrollOffset = scrollOffset + dX;
                        float preScrollOffset = scrollOffset;
                        float scrollDistance = dX;

                        // At the end, a negative drag grows the offset instead of scrolling.
                        // Dragging back uses up the offset first and scrolls only the rest: offset
                        // -30 with dX +50 scrolls 20 and sets the offset to 0. At the start the
                        // logic is mirrored.
                        if (displayState.isAtEnd()) {
                            if (newScrollOffset < 0) {
                                scrollOffset = newScrollOffset;
                                scrollDistance = 0;
                            } else if (scrollOffset < 0) {
                                scrollDistance = scrollOffset + dX;
                                scrollOffset = 0;
                            }
                        }
                        if (displayState.isAtStart()) {
                            if (newScrollOffset > 0) {
                                scrollOffset = newScrollOffset;
                                scrollDistance = 0;
                            } else if (scrollOffset > 0) {
                                scrollDistance = scrollOffset + dX;
                                scrollOffset = 0;
                            }
                        }

                        // Growing overscroll is damped to a third of the drag: offset -30 with dX
                        // -15 becomes -35, not -45.
                        if (scrollDistance == 0) {
                            if (Math.abs(newScrollOffset) > Math.abs(preScrollOffset)) {
                                scrollOffset = preScrollOffset + dX / 3;
                            }
                            invalidate();
                        }
                        // The window moves by the negated finger delta, measured against the main
                        // pane width; a distance of 0 leaves the range unchanged.
                        displayState.scrollByPixels(-scrollDistance, mainRect.width());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isHorizontalDrag || isScaling) {
                    // Turning the end of a drag or pinch into a cancel before super sees it keeps
                    // View from firing a click or long click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

                if (scrollOffset != 0) {
                    startScrollBack();
                }

                touchInMain = false;
                longPressed = false;
                isHorizontalDrag = false;
                isScaling = false;
                if (crossVisible) {
                    // Auto-hide is scheduled only after the finger lifts; a later tap or long
                    // press removes it.
                    postDelayed(hideCrossTask, 5000L);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    //--------------------------------- animation -----------------------------------------------//

    public void setScrollX(float x) {
        scrollOffset = x;
        invalidate();
    }

    private void startScrollBack() {
        // Animates the offset through 0.1 to 0 over 200 ms; once it reaches 0, onDraw regenerates
        // the cached bitmap.
        scrollAnimator = ObjectAnimator.ofFloat(this, "scrollX", scrollOffset, .1f, 0);
        scrollAnimator.setDuration(200);
        scrollAnimator.setInterpolator(new AccelerateInterpolator());
        scrollAnimator.start();
    }

    //--------------------------------- on draw -------------------------------------------------//

    private void prepareBitmap() {
        // The bitmap is recreated when missing, recycled or of a different size than the view;
        // otherwise it is cleared with the CLEAR mode, and the paint's previous mode is restored
        // afterwards.
        if (bitmap == null || bitmap.isRecycled() || getWidth() != bitmap.getWidth() || getHeight() != bitmap.getHeight()) {
            releaseBitmap();

            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            bufferCanvas.setBitmap(bitmap);
        } else {
            Xfermode mode = paint.getXfermode();
            paint.setXfermode(clearMode);
            bufferCanvas.drawPaint(paint);
            paint.setXfermode(mode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBorders(canvas, paint);

        // While the crosshair shows or an overscroll is active, series are not redrawn; the cached
        // bitmap is drawn shifted by the offset, and nothing is drawn if it is missing.
        if (crossVisible || scrollOffset != 0) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.save();
                canvas.translate(scrollOffset, 0);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                canvas.restore();
            }
        } else {
            prepareBitmap();

            drawItemsBackground(bufferCanvas);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

        // Labels are drawn on every frame without the overscroll shift.
        drawItems(canvas);

        if (crossVisible) {
            drawCross(canvas, paint);
        }
    }

    /**
     * Leaves the shared paint in FILL style for the drawing that follows.
     */
    private void drawBorders(Canvas canvas, Paint paint) {
        Resources res = getResources();
        paint.setColor(res.getColor(R.color.market_stock_trend_border_color));
        paint.setStrokeWidth(1.0F);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mainRect, this.paint);
        canvas.drawRect(viceRect, this.paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each item draws with the canvas origin at its pane's top-left corner and gets that pane's
     * size.
     */
    private void drawItemsBackground(Canvas canvas) {
        for (ChartBase item : items) {
            canvas.save();
            if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                canvas.translate(mainRect.left, mainRect.top);
                item.drawSeries(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                item.drawSeries(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    private void drawItems(Canvas canvas) {
        for (ChartBase item : items) {
            canvas.save();
            if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                canvas.translate(mainRect.left, mainRect.top);
                item.drawLabels(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                item.drawLabels(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    /**
     * Posted when the finger lifts while the crosshair shows; removed by a tap or a long press.
     */
    private final Runnable hideCrossTask = new Runnable() {
        @Override
        public void run() {
            setCrossState(false);
        }
    };

    private void drawCross(Canvas canvas, Paint paint) {
        Resources res = getResources();
        paint.setColor(res.getColor(R.color.market_stock_trend_cross_color));
        paint.setStrokeWidth(1.0F);

        // Writes the clamped point back into touchPoint, so later getRealTouchX and getCrossY
        // calls see it. In the gap between the rects, y snaps to the nearer edge. Example: main
        // bottom 336 and margin 20 give a midpoint of 346, so y 340 becomes 336 and y 350 becomes
        // 356.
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

        canvas.drawLine(mainRect.left, touchPoint.y, mainRect.right, touchPoint.y, paint);

        // The vertical line snaps to the first main item's position when that is non-negative, and
        // otherwise stays at the touch x.
        float moveX = touchPoint.x;
        for (ChartBase item : items) {
            if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                float x = item.getPositionAt(mainRect.width());
                if (!(x < 0)) {
                    moveX = mainRect.left + x;
                }
                break;
            }
        }
        canvas.drawLine(moveX, mainRect.top, moveX, mainRect.bottom, paint);
        canvas.drawLine(moveX, viceRect.top, moveX, viceRect.bottom, paint);

        // Cursor labels go to the pane that holds the horizontal line.
        drawCrossLabels(canvas, paint, touchPoint.y <= mainRect.bottom);
    }

    /**
     * Only the first item of the chosen pane draws a cursor label.
     */
    private void drawCrossLabels(Canvas canvas, Paint paint, boolean main) {
        for (ChartBase item : items) {
            if (item instanceof PriceTrendChart || item instanceof CandlestickChart) {
                if (main) {
                    canvas.save();
                    canvas.translate(mainRect.left, mainRect.top);
                    item.drawCursorLabel(canvas, paint, mainRect.height());
                    canvas.restore();
                }
                break;
            }
        }
        if (!main) {
            canvas.save();
            canvas.translate(viceRect.left, viceRect.top);
            for (ChartBase item : items) {
                if (!(item instanceof PriceTrendChart) && !(item instanceof CandlestickChart)) {
                    item.drawCursorLabel(canvas, paint, viceRect.height());
                    break;
                }
            }
            canvas.restore();
        }
    }

    @Override
    public void onRangeChanged(int start, int end, float scale) {
        for (ChartBase item : items) {
            item.setViewport(start, end, scale);
        }

        invalidate();
    }
}
