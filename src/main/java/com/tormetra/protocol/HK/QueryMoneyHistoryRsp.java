/*
 * Paged response: a result code and message, an array of MoneyHistoryInfo records, a page count, a
 * next start index, two double totals and two maps from short to double, under tags 0 to 8.
 * readFrom depends on three static templates, one element for the array and a one-entry map for
 * each map tag. writeTo omits null strings, arrays and maps but always writes the numbers.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 资金流水查询返回
 */
public final class QueryMoneyHistoryRsp extends JceStruct {

    /**
     * 错误码
     */
    public int errorNo = 0;

    /**
     * 错误信息
     */
    public String errorInfo = "";

    /**
     * 详情
     */
    public MoneyHistoryInfo[] vList = null;

    /**
     * 总页数
     */
    public int totalPage = 0;

    /**
     * 下页开始下标
     */
    public int nextIndex = 0;

    /**
     * 转入总额
     */
    public double totalRemit = 0;

    /**
     * 转出总额
     */
    public double totalApply = 0;

    /**
     * 按币别分类转入总额
     */
    public Map<Short, Double> mTotalRemit = null;

    /**
     * 按币别分类转出总额
     */
    public Map<Short, Double> mTotalApply = null;

    public QueryMoneyHistoryRsp() {
    }

    /**
     * The array and both maps are stored by reference, not copied.
     */
    public QueryMoneyHistoryRsp(int errorNo, String errorInfo, MoneyHistoryInfo[] vList, int totalPage, int nextIndex, double totalRemit, double totalApply, Map<Short, Double> mTotalRemit, Map<Short, Double> mTotalApply) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
        this.totalPage = totalPage;
        this.nextIndex = nextIndex;
        this.totalRemit = totalRemit;
        this.totalApply = totalApply;
        this.mTotalRemit = mTotalRemit;
        this.mTotalApply = mTotalApply;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * A non-null but empty map is still written, while a null map is dropped, so the reader sees
     * an empty map in one case and an absent tag in the other.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(errorNo, 0);
        if (null != errorInfo) {
            _os.write(errorInfo, 1);
        }
        if (null != vList) {
            _os.write(vList, 2);
        }
        _os.write(totalPage, 3);
        _os.write(nextIndex, 4);
        _os.write(totalRemit, 5);
        _os.write(totalApply, 6);
        if (null != mTotalRemit) {
            _os.write(mTotalRemit, 7);
        }
        if (null != mTotalApply) {
            _os.write(mTotalApply, 8);
        }
        _os.endStruct();
    }

    /**
     * The map reads come back as Object and are cast unchecked to Map<Short, Double>; key and
     * value types come from the template entries, not from the generics.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        errorNo = _is.read(errorNo, 0, false);
        errorInfo = _is.readString(1, false);
        vList = (MoneyHistoryInfo[]) (MoneyHistoryInfo[]) _is.read(cache_vList, 2, false);
        totalPage = _is.read(totalPage, 3, false);
        nextIndex = _is.read(nextIndex, 4, false);
        totalRemit = _is.read(totalRemit, 5, false);
        totalApply = _is.read(totalApply, 6, false);
        mTotalRemit = (Map<Short, Double>) _is.read((Object) cache_mTotalRemit, 7, false);
        mTotalApply = (Map<Short, Double>) _is.read((Object) cache_mTotalApply, 8, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Template for tag 2; its single MoneyHistoryInfo is the model for each decoded record.
     */
    static MoneyHistoryInfo[] cache_vList = new MoneyHistoryInfo[1];
    static Map<Short, Double> cache_mTotalRemit;
    static Map<Short, Double> cache_mTotalApply;

    static {
        cache_vList[0] = new MoneyHistoryInfo();
    }

    static {
        // A map template needs one entry so the decoder has a key and a value to take types from;
        // here that is short 0 mapped to 0.0.
        cache_mTotalRemit = new HashMap<>();
        Short _k0 = (short) 0;
        Double _v0 = 0.0d;
        cache_mTotalRemit.put(_k0, _v0);
    }

    static {
        // Separate template for tag 8, built the same way as the one for tag 7.
        cache_mTotalApply = new HashMap<>();
        Short _k0 = (short) 0;
        Double _v0 = 0.0d;
        cache_mTotalApply.put(_k0, _v0);
    }
}
