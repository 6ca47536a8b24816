/*
 * Tracks which slice [start, end) of a bar series is visible and at what scale, where scale 1
 * shows 60 bars across the view width. Scrolling, pinch zoom and data-size changes all clamp the
 * range to 0..totalCount and report each change through the Listener. A zoom gesture expects
 * saveState first, because zoom always works from the saved range, scale and anchor index rather
 * than the current ones. Pixel scrolling keeps a fractional remainder between calls so that slow
 * drags still move whole bars.
 */
package com.zalronor.securities.trade.stock.chart;

/**
 * View window class.
 */
public class ViewWindow {

    private int totalCount;

    private int start;
    private int end;
    private float scale = 1;

    private int savedSize;
    private int savedStart;
    private int savedEnd;
    private float savedScale = 1;

    /**
     * Number of bars currently shown, updated by setTotalCount and zoom.
     */
    private int visibleCount = 60;

    /**
     * Smallest scale allowed by zoom, chosen so that zooming out never asks for more than all the
     * bars.
     */
    private float minScale = 1;

    /**
     * Pixel offset carried over from scrollByPixels calls that has not yet added up to a whole
     * bar.
     */
    private float scrollRemainder;

    private Listener listener;

    /**
     * Sets the new view window.
     */
    public void setRange(int start, int end, float scale) {
        // An empty range, or one identical to the current range, is ignored and not reported.
        if (start != end && (this.start != start || this.end != end || this.scale != scale)) {
            this.start = start;
            this.end = end;
            this.scale = scale;
            if (listener != null) {
                listener.onRangeChanged(this.start, this.end, this.scale);
            }
        }
    }

    /**
     * Sets this view window information to chart.
     */
    public void applyTo(ChartBase chart) {
        chart.setViewport(start, end, scale);
    }

    /**
     * Sets the listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Gets the left index.
     */
    public int getStart() {
        return start;
    }

    /**
     * Gets the right index.
     */
    public int getEnd() {
        return end;
    }

    /**
     * Gets the display scale.
     */
    public float getScale() {
        return scale;
    }

    /**
     * Sets the total data count.
     */
    public void setTotalCount(int totalCount) {
        if (this.totalCount != totalCount) {
            // Example: 120 bars give a minimum scale of 0.5. Zero bars, or 60 or fewer, give 1.
            minScale = totalCount != 0 ? Math.min(60.0F / totalCount, 1) : 1;
            // The range is reset to the newest 60 bars when no range has been set yet or when data
            // was already present. A range set while the count was 0 is kept.
            if (start == 0 && end == 0 || this.totalCount > 0) {
                end = Math.max(0, totalCount);
                start = Math.max(0, end - 60);
                scale = 1;
            }
            this.totalCount = totalCount;
            visibleCount = Math.min(end - start, totalCount);
            if (listener != null) {
                listener.onRangeChanged(start, end, scale);
            }
        }
    }

    /**
     * 滚动指定K线根数.
     */
    public int scrollByBars(int bars) {
        // Clamps the move so that end never passes totalCount and start never drops below 0, then
        // returns the number of bars actually moved. Example: total 100, end 95 and bars 10 gives
        // 5.
        if (bars >= 0) {
            if (totalCount - end < bars) {
                bars = totalCount - end;
            }
        } else {
            if (start + bars < 0) {
                bars = -start;
            }
        }
        if (bars != 0) {
            start += bars;
            end += bars;
            if (listener != null) {
                listener.onRangeChanged(start, end, scale);
            }
        }
        return bars;
    }

    /**
     * Resets scroll remainder.
     */
    public void resetScrollRemainder() {
        scrollRemainder = 0;
    }

    /**
     * Scrolls by pixels.
     */
    public void scrollByPixels(float ofs, int width) {
        scrollRemainder += ofs;
        // Pixels per bar. Example: width 600 at scale 1 gives 10, so an accumulated 25 px moves 2
        // bars and keeps 5 px.
        float pixels = countToPixels(width);
        int wanted = (int) (scrollRemainder / pixels);
        int bars = scrollByBars(wanted);
        // If clamping cut the move short, the remainder is dropped so that it does not build up at
        // an edge.
        scrollRemainder = bars == wanted ? scrollRemainder - pixels * bars : 0;
    }

    /**
     * Translate the specified offset to index.
     */
    public int offsetToIndex(int vw, float ofs) {
        // Example: width 600, scale 1 and ofs 35 give start + 3.
        return (int) (ofs / countToPixels(vw)) + start;
    }

    /**
     * Saves the current state.
     */
    public void saveState(int touchIndex) {
        savedStart = start;
        savedEnd = end;
        savedScale = scale;
        // The touched index is kept as the anchor that zoom holds in place.
        savedSize = touchIndex;
    }

    /**
     * Gets called on a pinch zoom.
     */
    public void zoom(float factor) {
        // Scale is capped at 2 and floored at minScale.
        float newScale = Math.min(savedScale * factor, 2);
        if (newScale < minScale) {
            newScale = minScale;
        }
        // The bar count is at least round(60 / scale), at least the old count divided by the
        // factor, at least 30, and never more than min(totalCount, 500).
        int count = Math.round(60.0F / newScale);
        int oldCount = savedEnd - savedStart;
        int newCount = Math.round(oldCount / factor);
        if (newCount < 30) {
            newCount = 30;
        }
        if (count < newCount) {
            count = newCount;
        }
        if (count > Math.min(totalCount, 500)) {
            count = Math.min(totalCount, 500);
        }
        boolean invalidate = scale != newScale;
        scale = newScale;
        if (count != visibleCount) {
            visibleCount = count;
            // Keeps the anchor at the same fraction of the window. Example: saved range 40..100,
            // anchor 70 and 120 bars give start 70 - round(2 * 30) = 10 and end 130, with the
            // anchor half-way in both cases.
            start = savedSize - Math.round(visibleCount / (float) oldCount * (savedSize - savedStart));
            if (start <= 0) {
                start = 0;
            }
            this.end = start + visibleCount;
            if (this.end > totalCount) {
                this.end = totalCount;
                // When the window would pass the last bar it is shifted back to end at totalCount.
                start = totalCount - visibleCount;
            }
            invalidate = true;
        }
        if (invalidate && listener != null) {
            listener.onRangeChanged(start, end, scale);
        }
    }

    /**
     * Width in pixels of one bar slot: the view width times the scale, divided by 60.
     */
    float countToPixels(int vw) {
        return (vw * scale) / 60.0F;
    }

    /**
     * 是否在 K 线最新处, 不支持再往后滚动
     */
    public boolean isAtLatest() {
        // At the newest bar, with at least a full screen's worth of bars before it.
        return end == totalCount && end >= 60.0F / scale;
    }

    /**
     * 是否在 K 线最旧处, 不支持再往前滚动
     */
    public boolean isAtStart() {
        return start == 0;
    }

    /**
     * Listener interface.
     */
    public interface Listener {

        /**
         * Receives the new start, the exclusive end and the scale.
         */
        void onRangeChanged(int startIndex, int stopIndex, float scale);

    }
}
