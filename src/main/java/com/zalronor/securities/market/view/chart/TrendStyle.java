/*
 * Caches chart sizes and colors in static fields, read from the resources of whichever Context
 * first reaches each getter. Each getter loads its value on first use and returns the cached value
 * after that, so every chart in the process shares the values and they stay fixed if the resources
 * change later. A cached 0 counts as not loaded, so a resource whose value is 0 is read again on
 * every call.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;

import com.zalronor.securities.market.MarketResource;

/**
 * 分时图的样式
 */
final class TrendStyle {

    /**
     * Pixel sizes come from getDimensionPixelSize, which rounds a nonzero dimension to at least
     * one pixel, so only a zero dimension leaves a field at 0.
     */
    private static int textMargin;
    /**
     * Colors are ARGB ints from getColor; a fully transparent black resource equals 0 and is
     * therefore never cached.
     */
    private static int baseTextColor;
    private static int titleIconRadius;
    private static int titleIconMargin;
    private static int titleItemMargin;

    private static int crossColor;
    private static int crossRectColor;

    private static int axisLineColor;
    private static int axisTextColor;

    private static int nowPriceLineColor;
    private static int avgPriceLineColor;
    private static int nowPriceShaderStartColor;
    private static int nowPriceShaderEndColor;

    private static int qkLineColor;

    private static int duoLineColor;
    private static int kongLineColor;

    private static int ma1Color;
    private static int ma2Color;
    private static int ma3Color;
    private static int ma4Color;

    private static int macdColor;
    private static int diffColor;
    private static int deaColor;

    private static int buyColor;
    private static int sellColor;

    private static int axisTextSize;
    private static int titleTextSize;
    private static int titleSmallTextSize;
    private static int starTextSize;

    /**
     * BollChart uses this as the title row's starting x and as the inset of its price labels.
     */
    static int getTextMargin(Context context) {
        if(textMargin == 0) {
            textMargin = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_base_text_margin);
        }
        return textMargin;
    }

    /**
     * Text color shared by the BOLL title entries and the price axis labels.
     */
    static int getBaseTextColor(Context context) {
        if(baseTextColor == 0) {
            baseTextColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_base_text_color);
        }
        return baseTextColor;
    }

    /**
     * BollChart moves x by this radius before each title circle and again after it.
     */
    static int getTitleIconRadius(Context context) {
        if(titleIconRadius == 0) {
            titleIconRadius = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_icon_radius);
        }
        return titleIconRadius;
    }

    static int getTitleIconMargin(Context context) {
        if(titleIconMargin == 0) {
            titleIconMargin = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_icon_margin);
        }
        return titleIconMargin;
    }

    /**
     * Gap added after the text width of each title entry.
     */
    static int getTitleItemMargin(Context context) {
        if(titleItemMargin == 0) {
            titleItemMargin = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_item_margin);
        }
        return titleItemMargin;
    }

    static int getCrossColor(Context context) {
        if(crossColor == 0) {
            crossColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_trend_cross_color);
        }
        return crossColor;
    }

    static int getCrossRectColor(Context context) {
        if(crossRectColor == 0) {
            crossRectColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_trend_cross_rect_color);
        }
        return crossRectColor;
    }

    /**
     * Color of BollChart's two vertical grid lines, drawn with a stroke width of 1.
     */
    static int getAxisLineColor(Context context) {
        if(axisLineColor == 0) {
            axisLineColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_trend_axis_line_color);
        }
        return axisLineColor;
    }

    static int getAxisTextColor(Context context) {
        if(axisTextColor == 0) {
            axisTextColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_trend_axis_text_color);
        }
        return axisTextColor;
    }

    static int getNowPriceLineColor(Context context) {
        if(nowPriceLineColor == 0) {
            nowPriceLineColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_now_price_line_color);
        }
        return nowPriceLineColor;
    }

    static int getAvgPriceLineColor(Context context) {
        if(avgPriceLineColor == 0) {
            avgPriceLineColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_avg_price_line_color);
        }
        return avgPriceLineColor;
    }

    static int getNowPriceShaderStartColor(Context context) {
        if(nowPriceShaderStartColor == 0) {
            nowPriceShaderStartColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_now_price_shader_start_color);
        }
        return nowPriceShaderStartColor;
    }

    static int getNowPriceShaderEndColor(Context context) {
        if(nowPriceShaderEndColor == 0) {
            nowPriceShaderEndColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_now_price_shader_end_color);
        }
        return nowPriceShaderEndColor;
    }

    static int getQkLineColor(Context context) {
        if(qkLineColor == 0) {
            qkLineColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_qk_line_color);
        }
        return qkLineColor;
    }

    static int getDuoLineColor(Context context) {
        if(duoLineColor == 0) {
            duoLineColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_duo_line_color);
        }
        return duoLineColor;
    }

    static int getKongLineColor(Context context) {
        if(kongLineColor == 0) {
            kongLineColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_kong_line_color);
        }
        return kongLineColor;
    }

    /**
     * Colors the middle band line and its title icon in BollChart.
     */
    static int getMa1Color(Context context) {
        if(ma1Color == 0) {
            ma1Color = context.getResources().getColor(MarketResource.ColorRes.market_stock_ma1_color);
        }
        return ma1Color;
    }

    /**
     * Colors the upper band line and its title icon in BollChart.
     */
    static int getMa2Color(Context context) {
        if(ma2Color == 0) {
            ma2Color = context.getResources().getColor(MarketResource.ColorRes.market_stock_ma2_color);
        }
        return ma2Color;
    }

    /**
     * Colors the lower band line and its title icon in BollChart.
     */
    static int getMa3Color(Context context) {
        if(ma3Color == 0) {
            ma3Color = context.getResources().getColor(MarketResource.ColorRes.market_stock_ma3_color);
        }
        return ma3Color;
    }

    static int getMa4Color(Context context) {
        if(ma4Color == 0) {
            ma4Color = context.getResources().getColor(MarketResource.ColorRes.market_stock_ma4_color);
        }
        return ma4Color;
    }

    static int getMacdColor(Context context) {
        if(macdColor == 0) {
            macdColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_macd_color);
        }
        return macdColor;
    }

    static int getDiffColor(Context context) {
        if(diffColor == 0) {
            diffColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_diff_color);
        }
        return diffColor;
    }

    static int getDeaColor(Context context) {
        if(deaColor == 0) {
            deaColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_dea_color);
        }
        return deaColor;
    }

    static int getBuyColor(Context context) {
        if(buyColor == 0) {
            buyColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_buy_color);
        }
        return buyColor;
    }

    static int getSellColor(Context context) {
        if(sellColor == 0) {
            sellColor = context.getResources().getColor(MarketResource.ColorRes.market_stock_sell_color);
        }
        return sellColor;
    }

    /**
     * Text size of the max and min price labels.
     */
    static int getAxisTextSize(Context context) {
        if(axisTextSize == 0) {
            axisTextSize = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_axis_text_size);
        }
        return axisTextSize;
    }

    /**
     * Normal title size. BollChart uses the small size only outside full screen, when the
     * lower-band text is longer than 11 characters.
     */
    static int getTitleTextSize(Context context) {
        if(titleTextSize == 0) {
            titleTextSize = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_text_size);
        }
        return titleTextSize;
    }

    static int getTitleSmallTextSize(Context context) {
        if(titleSmallTextSize == 0) {
            titleSmallTextSize = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_small_text_size);
        }
        return titleSmallTextSize;
    }

    /**
     * As with every getter here, the context is used only until a nonzero value is cached; after
     * that it is ignored.
     */
    static int getStarTextSize(Context context) {
        if(starTextSize == 0) {
            starTextSize = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_star_text_size);
        }
        return starTextSize;
    }

}
