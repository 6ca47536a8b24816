/*
 * Loads chart colours and pixel sizes from Android resources on first request and keeps each one
 * in a static field for the rest of the process, so renderers can ask for them on every draw
 * without repeated lookups. Every getter follows one pattern: if its field still holds 0, it reads
 * the resource through the given Context and stores the result; otherwise it returns the stored
 * value. Nothing ever resets the fields. The Context passed on the first successful load of a
 * value therefore decides what every later caller gets, even after a theme or configuration
 * change.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;

import com.zalronor.securities.trade.TradeResources.ColorRes;
import com.zalronor.securities.trade.TradeResources.DimenResIds;

/**
 * <b>功能：</b>资源静态工具<br>
 */
final class ChartResources {

    /**
     * Every field starts at 0, and 0 also serves as the "not loaded yet" marker. A resource whose
     * real value is 0, such as a zero-pixel dimension or a fully transparent black colour, is
     * never cached and is read again on each call.
     */
    private static int trendTextMargin = 0;
    private static int baseTextColor = 0;
    private static int titleIconRadius = 0;
    private static int titleIconGap = 0;
    private static int titleItemMargin = 0;
    /**
     * The colour fields below hold packed ARGB ints as returned by Resources.getColor.
     */
    private static int crossColor = 0;
    private static int crossRectColor = 0;
    private static int axisLineColor = 0;
    private static int axisTextColor = 0;
    private static int nowPriceLineColor = 0;
    private static int avgPriceLineColor = 0;
    private static int nowPriceShaderStartColor = 0;
    private static int nowPriceShaderEndColor = 0;
    private static int qkLineColor = 0;
    private static int duoLineColor = 0;
    private static int kongLineColor = 0;
    private static int ma1Color = 0;
    private static int ma2Color = 0;
    private static int ma3Color = 0;
    private static int ma4Color = 0;
    private static int macdColor = 0;
    private static int diffColor = 0;
    private static int deaColor = 0;
    private static int buyColor = 0;
    private static int sellColor = 0;
    /**
     * The size fields hold whole pixels from getDimensionPixelSize, which scales the dimension for
     * the display density and rounds it to an integer.
     */
    private static int titleSmallTextSize = 0;
    private static int titleTextSize = 0;
    private static int titleSmallerTextSize = 0;
    private static int titleLesserTextSize = 0;
    private static int starTextSize = 0;
    private static int buttonNormalColor = 0;

    /**
     * The renderers use this margin as the left inset of the legend and the scale text, and as the
     * top offset of the centred label.
     */
    static int getTrendTextMargin(Context context) {
        if (trendTextMargin == 0) {
            trendTextMargin = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_base_text_margin);
        }
        return trendTextMargin;
    }

    /**
     * Colour of the legend entries and the max/min value text in both renderers.
     */
    static int getBaseTextColor(Context context) {
        if (baseTextColor == 0) {
            baseTextColor = context.getResources().getColor(ColorRes.market_stock_base_text_color);
        }
        return baseTextColor;
    }

    /**
     * Radius of the coloured dot before a legend entry; the legend code moves its x position by
     * this radius to reach the dot centre, then by the radius again to pass the dot.
     */
    static int getTitleIconRadius(Context context) {
        if (titleIconRadius == 0) {
            titleIconRadius = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_icon_radius);
        }
        return titleIconRadius;
    }

    /**
     * Space added after a legend dot's right edge before the entry text is drawn.
     */
    static int getTitleIconGap(Context context) {
        if (titleIconGap == 0) {
            titleIconGap = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_icon_radius);
        }
        return titleIconGap;
    }

    /**
     * Horizontal gap added after each legend entry's text width before the next entry starts.
     */
    static int getTitleItemMargin(Context context) {
        if (titleItemMargin == 0) {
            titleItemMargin = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_item_margin);
        }
        return titleItemMargin;
    }

    static int getCrossColor(Context context) {
        if (crossColor == 0) {
            crossColor = context.getResources().getColor(ColorRes.market_stock_trend_cross_color);
        }
        return crossColor;
    }

    static int getCrossRectColor(Context context) {
        if (crossRectColor == 0) {
            crossRectColor = context.getResources().getColor(ColorRes.market_stock_trend_cross_rect_color);
        }
        return crossRectColor;
    }

    /**
     * Colour of the vertical grid lines that both renderers draw at one and two thirds of the
     * panel width.
     */
    static int getAxisLineColor(Context context) {
        if (axisLineColor == 0) {
            axisLineColor = context.getResources().getColor(ColorRes.market_stock_trend_axis_line_color);
        }
        return axisLineColor;
    }

    static int getAxisTextColor(Context context) {
        if (axisTextColor == 0) {
            axisTextColor = context.getResources().getColor(ColorRes.market_stock_trend_axis_text_color);
        }
        return axisTextColor;
    }

    static int getNowPriceLineColor(Context context) {
        if (nowPriceLineColor == 0) {
            nowPriceLineColor = context.getResources().getColor(ColorRes.market_stock_now_price_line_color);
        }
        return nowPriceLineColor;
    }

    static int getAvgPriceLineColor(Context context) {
        if (avgPriceLineColor == 0) {
            avgPriceLineColor = context.getResources().getColor(ColorRes.market_stock_avg_price_line_color);
        }
        return avgPriceLineColor;
    }

    static int getNowPriceShaderStartColor(Context context) {
        if (nowPriceShaderStartColor == 0) {
            nowPriceShaderStartColor = context.getResources().getColor(ColorRes.market_stock_now_price_shader_start_color);
        }
        return nowPriceShaderStartColor;
    }

    static int getNowPriceShaderEndColor(Context context) {
        if (nowPriceShaderEndColor == 0) {
            nowPriceShaderEndColor = context.getResources().getColor(ColorRes.market_stock_now_price_shader_end_color);
        }
        return nowPriceShaderEndColor;
    }

    static int getQkLineColor(Context context) {
        if (qkLineColor == 0) {
            qkLineColor = context.getResources().getColor(ColorRes.market_stock_qk_line_color);
        }
        return qkLineColor;
    }

    static int getDuoLineColor(Context context) {
        if (duoLineColor == 0) {
            duoLineColor = context.getResources().getColor(ColorRes.market_stock_duo_line_color);
        }
        return duoLineColor;
    }

    static int getKongLineColor(Context context) {
        if (kongLineColor == 0) {
            kongLineColor = context.getResources().getColor(ColorRes.market_stock_kong_line_color);
        }
        return kongLineColor;
    }

    /**
     * The MA colours are shared between charts: RSI1 to RSI3 use the first three, and the volume
     * MA5 and MA10 lines and legend dots use the first two. Changing one therefore changes both
     * charts.
     */
    static int getMa1Color(Context context) {
        if (ma1Color == 0) {
            ma1Color = context.getResources().getColor(ColorRes.market_stock_ma1_color);
        }
        return ma1Color;
    }

    static int getMa2Color(Context context) {
        if (ma2Color == 0) {
            ma2Color = context.getResources().getColor(ColorRes.market_stock_ma2_color);
        }
        return ma2Color;
    }

    static int getMa3Color(Context context) {
        if (ma3Color == 0) {
            ma3Color = context.getResources().getColor(ColorRes.market_stock_ma3_color);
        }
        return ma3Color;
    }

    static int getMa4Color(Context context) {
        if (ma4Color == 0) {
            ma4Color = context.getResources().getColor(ColorRes.market_stock_ma4_color);
        }
        return ma4Color;
    }

    static int getMacdColor(Context context) {
        if (macdColor == 0) {
            macdColor = context.getResources().getColor(ColorRes.market_stock_macd_color);
        }
        return macdColor;
    }

    static int getDiffColor(Context context) {
        if (diffColor == 0) {
            diffColor = context.getResources().getColor(ColorRes.market_stock_diff_color);
        }
        return diffColor;
    }

    static int getDeaColor(Context context) {
        if (deaColor == 0) {
            deaColor = context.getResources().getColor(ColorRes.market_stock_dea_color);
        }
        return deaColor;
    }

    static int getBuyColor(Context context) {
        if (buyColor == 0) {
            buyColor = context.getResources().getColor(ColorRes.market_stock_buy_color);
        }
        return buyColor;
    }

    static int getSellColor(Context context) {
        if (sellColor == 0) {
            sellColor = context.getResources().getColor(ColorRes.market_stock_sell_color);
        }
        return sellColor;
    }

    /**
     * Size of the small text used for the centred indicator label and for the scale values.
     */
    static int getTitleSmallTextSize(Context context) {
        if (titleSmallTextSize == 0) {
            titleSmallTextSize = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_small_text_size);
        }
        return titleSmallTextSize;
    }

    /**
     * Text size of the legend row that drawValues draws above the panel in each renderer.
     */
    static int getTitleTextSize(Context context) {
        if (titleTextSize == 0) {
            titleTextSize = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_text_size);
        }
        return titleTextSize;
    }

    static int getTitleSmallerTextSize(Context context) {
        if (titleSmallerTextSize == 0) {
            titleSmallerTextSize = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_small_text_size);
        }
        return titleSmallerTextSize;
    }

    static int getTitleLesserTextSize(Context context) {
        if (titleLesserTextSize == 0) {
            titleLesserTextSize = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_title_lesser_text_size);
        }
        return titleLesserTextSize;
    }

    static int getStarTextSize(Context context) {
        if (starTextSize == 0) {
            starTextSize = context.getResources().getDimensionPixelSize(DimenResIds.market_stock_trend_star_text_size);
        }
        return starTextSize;
    }
    /**
     * Colour of the centred indicator label, such as RSI or VOL.
     */
    static int getButtonNormalColor(Context context) {
        if (buttonNormalColor == 0) {
            buttonNormalColor = context.getResources().getColor(ColorRes.buy_button_normal_color);
        }
        return buttonNormalColor;
    }
}
