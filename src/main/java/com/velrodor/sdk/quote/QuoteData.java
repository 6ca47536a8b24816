package com.velrodor.sdk.quote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情数据
 */
public final class QuoteData implements Parcelable {
    /** 类型 */
    public int type = 0;

    /** 股票代码 */
    public String code = "";
    /** 名称 */
    public String name = "";
    /** 分类 */
    public int category = 0;

    /** 精度（小数位数） */
    public int precision = 0;

    /** 最新 */
    public double nowPrice = 0;
    /** 涨跌 */
    public double change = 0;
    /** 涨跌幅（比例，0.025 即 2.5%） */
    public double changeRatio = 0;
    /** 收盘 */
    public double closePrice = 0;
    /** 开盘 */
    public double openPrice = 0;

    /** 最高 */
    public double highPrice = 0;
    /** 最低 */
    public double lowPrice = 0;

    /** 昨收 */
    public double prevClose = 0;
    /** 均价 */
    public double avgPrice = 0;
    /** 跌停价 */
    public double limitDownPrice = 0;
    /** 涨停价 */
    public double limitUpPrice = 0;
    /** 换手(%) */
    public double turnoverRate = 0;

    /** 振幅(%) */
    public double amplitude = 0;
    /** 持仓量 */
    public long openInterest = 0;
    /** 状态 */
    public int status = 0;
    /** 总手 */
    public long volume = 0;
    /** 总金额 */
    public double turnover = 0;
    /** 总股本 */
    public long totalShares = 0;
    /** 预留 */
    public double peRatio = 0;
    /** 预留 */
    public double pbRatio = 0;
    /** 每股净资产 */
    public double netAssetPerShare = 0;
    /** 交易状态 */
    public int tradeStatus = 0;
    /** 交易日期（yyyyMMdd） */
    public int tradeDate = 0;

    /** 币种 */
    public double currencyType = 0;
    /** 跌停价 */
    public double lowerLimit = 0;
    /** 封板价 */
    public double highLimit = 0;
    /** 流通股本 */
    public double floatShares = 0;

    /** 总市值 */
    public double totalMarketValue = 0;
    /** 流通市值 */
    public double floatMarketValue = 0;
    /** 内盘 */
    public long insideVolume = 0;
    /** 外盘 */
    public long outsideVolume = 0;

    /** 是否停牌 */
    public boolean suspended = false;
    /** 是否可退市 */
    public boolean delisted = false;
    /** 是否可用 */
    public boolean enabled = false;

    /** 市场 */
    public byte market = 0;
    /** 买1总量 */
    public int bidVolume;
    /** 卖1总量 */
    public int askVolume;
    /** 交易时间（HHmmss） */
    public int tradeTime;

    /** 买卖盘（各档价格、量、笔数及委买委卖统计） */
    public QuoteSeries series = null;
    /** 搜索匹配信息 */
    public QuoteOption option = null;
    /** 文本 */
    public String text;
    /** 上涨家数 */
    public int upCount = 0;
    /** 下跌家数 */
    public int downCount = 0;
    /** 平盘家数 */
    public int flatCount = 0;

    /** 领涨股代码 */
    public String leadCode = "";
    /** 领涨股名称 */
    public String leadName = "";

    /** 领涨股现价 */
    public double leadPrice = 0;
    /** 领涨股涨跌 */
    public double leadChange = 0;

    /** 领涨股涨跌幅（比例） */
    public double leadChangeRatio = 0;

    /** 每手股数 */
    public int lotSize = 0;
    /** 级别 */
    public int level = 0;
    /** 结算价 */
    public double settlementPrice = 0;

    /**
     * 买卖盘数据
     */
    public static final class QuoteSeries {
        /** 买盘各档价格 */
        public double[] buyPrices = null;
        /** 买盘各档量 */
        public long[] buyVolumes = null;
        /** 卖盘各档价格 */
        public double[] sellPrices = null;
        /** 卖盘各档量 */
        public long[] sellVolumes = null;
        /** 买盘各档笔数 */
        public int[] buyCounts = null;
        /** 卖盘各档笔数 */
        public int[] sellCounts = null;

        /** 委买/委卖总量 */
        public long orderVolume = 0;
        /** 委比 */
        public double orderRatio = 0;
        /** 委买均价 */
        public double buyPrice = 0;
        /** 委卖均价 */
        public double sellPrice = 0;
        /** 委买价位数 */
        public long buyNum = 0;
        /** 委卖价位数 */
        public long sellNum = 0;
        /** 委买总量 */
        public long buyVol = 0;
        /** 委卖总量 */
        public long sellVol = 0;
    }

    /**
     * 搜索匹配信息
     */
    public static final class QuoteOption {
        /** 匹配类型：0 代码，1 名称，2 拼音 */
        public int matchType = 0;
        /** 匹配度（百分比，100 为完全匹配） */
        public int ratio = 0;
        /** 匹配起始位置 */
        public int start = -1;
        /** 匹配结束位置（含） */
        public int end = -1;
        /** 规范化代码 */
        public String normalizedCode = "";
        /** 规范化名称 */
        public String normalizedName = "";
    }

    /**
     * Leaves every field at its declared default; series and option stay null.
     */
    public QuoteData() {
    }

    /**
     * 读取行情数据
     * 
     * @param in
     *            输入输出流
     */
    protected QuoteData(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field must change both methods together, or every later value is read from
        // the wrong place. Only this subset crosses the parcel, so fields such as series, option,
        // highLimit or openInterest come back at their defaults.
        type = in.readInt();
        // A null name or code that writeToParcel wrote comes back as null here, not as the ""
        // default.
        code = in.readString();
        name = in.readString();
        category = in.readInt();
        precision = in.readInt();
        prevClose = in.readDouble();
        // Each boolean travels as one byte, and any nonzero byte reads as true.
        suspended = in.readByte() != 0;
        enabled = in.readByte() != 0;
        bidVolume = in.readInt();
        askVolume = in.readInt();
        tradeTime = in.readInt();
        nowPrice = in.readDouble();
        change = in.readDouble();
        changeRatio = in.readDouble();
        highPrice = in.readDouble();
        lowPrice = in.readDouble();
        openPrice = in.readDouble();
        avgPrice = in.readDouble();
        turnover = in.readDouble();
        volume = in.readLong();
        amplitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field for field.
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(category);
        dest.writeInt(precision);
        dest.writeDouble(prevClose);
        dest.writeByte((byte) (suspended ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(bidVolume);
        dest.writeInt(askVolume);
        dest.writeInt(tradeTime);
        dest.writeDouble(nowPrice);
        dest.writeDouble(change);
        dest.writeDouble(changeRatio);
        dest.writeDouble(highPrice);
        dest.writeDouble(lowPrice);
        dest.writeDouble(openPrice);
        dest.writeDouble(avgPrice);
        dest.writeDouble(turnover);
        dest.writeLong(volume);
        dest.writeDouble(amplitude);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild parcelled
     * instances, so it must keep that name.
     */
    public static final Creator<QuoteData> CREATOR = new Creator<QuoteData>() {
        @Override
        public QuoteData createFromParcel(Parcel in) {
            return new QuoteData(in);
        }

        @Override
        public QuoteData[] newArray(int size) {
            return new QuoteData[size];
        }
    };
}
