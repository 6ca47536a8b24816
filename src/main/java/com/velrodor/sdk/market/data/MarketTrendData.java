/*
 * Plain holder for three lists of time-stamped points, one list per indicator group; each point
 * class carries its own short time plus counts or ratios. The lists start null and are never
 * created here, so readers must null-check each group separately.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

/**
 * 市场情绪走势：涨跌分布、炸板、涨停收益三组分时点，缺少的一组为 null。
 */
public final class MarketTrendData {

    public static final class ZtProfitPoint {
        public short time = 0;
        public double chgBoardProfit = 0.0;
        public double oneBoardProfit = 0.0;
        public double shProfit = 0.0;
    }

    public static final class OpenBoardPoint {
        public short time = 0;
        public int openZtNum = 0;
        public int ztNum = 0;
        public double ztRatio = 0.0;
    }

    public static final class ZdFenBuPoint {
        public short time = 0;
        public int zPer5Num, dPer5Num, ztNum, zPer8Num, zPer6Num, zPer4Num, zPer2Num, zPer0Num;
        public int dPer0Num, dPer2Num, dPer4Num, dPer6Num, dPer8Num, dtNum;
    }

    public List<ZdFenBuPoint> zdFenBu = null;
    public List<OpenBoardPoint> openBoard = null;
    public List<ZtProfitPoint> ztProfit = null;
}
