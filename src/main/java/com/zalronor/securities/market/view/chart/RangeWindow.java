/*
 * Tracks which slice of a data series a chart shows: start and end item indices, a zoom scale at
 * which 60 items fill the width, and the series total. setTotal, setRange, scrollBy,
 * scrollByPixels and rescale change that state and report it to the listener, and applyTo pushes
 * it into a ChartBase viewport. A pinch needs saveScaleAnchor first, because rescale works from
 * the saved range and scale rather than the current ones.
 */
package com.zalronor.securities.market.view.chart;

/**
 * 坐标范围设置的工具
 */
public class RangeWindow {
    public interface Listener {
        void onRangeChanged(int start, int end, float scale);
    }

    private Listener listener;

    private int start;
    private int end;
    private float scale = 1;

    private int total;

    private float anchorScale = 1;
    private int anchorPos;
    private int anchorStart;
    private int anchorEnd;

    /**
     * 可见的数据柱数量
     */
    private int visibleCount = 60;

    private float minScale = 1;

    private float scrollRemainder;

    /**
     * An empty range is ignored, and the listener fires only when start, end or scale actually
     * changed.
     */
    public void setRange(int start, int end, float scale) {
        if (start == end) {
            return;
        }

        if (this.start != start || this.end != end || this.scale != scale) {
            this.start = start;
            this.end = end;
            this.scale = scale;
            if (listener != null) {
                listener.onRangeChanged(this.start, this.end, this.scale);
            }
        }
    }

    /**
     * 应用viewport
     *
     * @param chart 图表
     */
    public void applyTo(final ChartBase chart) {
        chart.setViewport(start, end, scale);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public float getScale() {
        return this.scale;
    }

    public void setTotal(int total) {
        if(this.total == total) {
            return;
        }
        // Example: a total of 120 gives minScale 0.5, so zooming out can show all 120 items; a
        // total of 30 gives 1.
        minScale = total == 0 ? 1 : Math.min(60.0f / total, 1);
        // The window jumps to the last 60 items when no range was set yet or a total was already
        // known. A range set through setRange before the first total is kept. Example: total 200
        // gives 140 to 200, and total 40 gives 0 to 40.
        if((start == 0 && end == 0)
                || this.total > 0) {
            end = Math.max(0, total);
            start = Math.max(0, end - 60);
            scale = 1;
        }
        this.total = total;
        visibleCount = Math.min(end - start, total);
        if (listener != null) {
            listener.onRangeChanged(start, end, scale);
        }
    }

    /**
     * Clamps the step so start stays at or above 0 and end at or below total, and returns the step
     * actually applied.
     */
    public int scrollBy(int step) {
        if (step < 0) {
            if (start + step < 0) {
                step = -start;
            }
        } else {
            int beyond = total - end;
            if (beyond < step) {
                step = beyond;
            }
        }
        if (step != 0) {
            start += step;
            end += step;
            if (listener != null) {
                listener.onRangeChanged(start, end, scale);
            }
        }
        return step;
    }

    public void resetScrollRemainder() {
        scrollRemainder = 0f;
    }

    public void scrollByPixels(float pixels, int pixelWidth) {
        scrollRemainder += pixels;
        float pixelsPerItem = pixelsPerItem(pixelWidth);
        int wanted = (int) (scrollRemainder / pixelsPerItem);
        int consumed = scrollBy(wanted);
        float consumedWeight = pixelsPerItem * consumed;
        // Leftover pixels carry into the next call, but they are dropped when an edge cut the move
        // short. Example: width 600 at scale 1 is 10 pixels per item, so 25 pixels move 2 items
        // and keep 5.
        scrollRemainder = consumed == wanted ? scrollRemainder - consumedWeight : 0f;
    }

    /**
     * 获取像素坐标对应的Index
     *
     * @param pixelWidth 图表宽度
     * @param xPixels    x轴像素坐标
     * @return index
     */
    public int indexAt(int pixelWidth, float xPixels) {
        // Example: width 600, scale 1 and x 35 give start + 3.
        return (int) (xPixels / pixelsPerItem(pixelWidth)) + start;
    }

    /**
     * @param startPixels X轴像素坐标
     */
    public void saveScaleAnchor(int startPixels) {
        // rescale uses anchorPos as an item index and subtracts anchorStart from it.
        anchorStart = start;
        anchorEnd = end;
        anchorScale = scale;
        anchorPos = startPixels;
    }

    public void rescale(float scale) {
        float newScale = anchorScale * scale;
        if (newScale > 2) {
            newScale = 2;
        }
        if (newScale < minScale) {
            newScale = minScale;
        }
        // The new count is the larger of 60 / newScale and the anchored count divided by the
        // gesture scale (at least 30), then capped at total or 500, whichever is smaller.
        int newVisibleCount = Math.round(60 / newScale);
        int visibleRealCount = anchorEnd - anchorStart;
        int newVisibleRealCount = Math.round(visibleRealCount / scale);
        if (newVisibleRealCount < 30) {
            newVisibleRealCount = 30;    // 30 = 60 * (1 / 2)
        }
        if (newVisibleCount <= newVisibleRealCount) {
            newVisibleCount = newVisibleRealCount;
        }
        final int max = Math.min(total, 500);
        if (newVisibleCount > max) {
            newVisibleCount = max;
        }
        boolean invokeEvent = this.scale != newScale;
        this.scale = newScale;

        if (newVisibleCount != visibleCount) {
            visibleCount = newVisibleCount;
            // Keeps anchorPos at the same fraction of the window. Example: an anchor range of 100
            // to 160, anchorPos 130 and a new count of 120 give start 130 - 2 * 30 = 70 and end
            // 190.
            start = anchorPos - Math.round((float) visibleCount / visibleRealCount * (anchorPos - anchorStart));
            if (start <= 0) {
                start = 0;
            }
            end = start + visibleCount;
            // The count is capped at total, so pinning end to total leaves start at zero or above.
            if (end > total) {
                end = total;
                start = total - visibleCount;
            }
            invokeEvent = true;
        }
        if (invokeEvent && listener != null) {
            listener.onRangeChanged(start, end, this.scale);
        }
    }

    float pixelsPerItem(int pixelWidth) {
        return 1.0f * pixelWidth * scale / 60;
    }

    /**
     * 是否到最右边
     *
     * @return true - 是
     */
    public boolean isAtEnd() {
        // True only at the last item with at least one full screen of data. At scale 1 with 40
        // items it is false.
        return end == total && end >= 60.0f / scale;
    }

    /**
     * 是否到最左边
     *
     * @return true - 是
     */
    public boolean isAtStart() {
        return start == 0;
    }
}
