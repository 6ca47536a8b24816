package com.velrodor.sdk.quote;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数<br>
 * 包含请求的ID列表，以及分页、排序、周期和缓存等设置。
 * 
 */
public final class RequestParams {
    /**
     * ids and names are parallel lists. addId and clear always change both, so index i in one
     * matches index i in the other.
     */
    private final List<Integer> ids = new ArrayList<>(1);
    private final List<String> names = new ArrayList<>(1);
    private int[] codes;
    private int pageSize = 0;
    private int pageIndex = 0;
    private int sortField = 0;
    /**
     * Defaults to 1 and has no setter here.
     */
    private int sortOrder = 1;
    private int period = 0;
    private int date = 0;
    private byte cacheMode = 0;
    private byte cacheFlag = 0;
    /**
     * Auto-refresh (server push) is off unless it is turned on.
     */
    private boolean autoRefresh = false;
    private boolean cacheEnabled = false;
    private boolean dataCached = false;
    private String cacheKey = null;

    /**
     * 构造函数
     * 
     * @param id
     *            id，小于0时不添加
     * @param name
     *            名称
     */
    public RequestParams(int id, String name) {
        // A negative id leaves the params with no IDs; the no-argument constructor relies on this.
        if (id >= 0) {
            addId(id, name);
        }
    }

    /**
     * 构造函数
     */
    public RequestParams() {
        this(-1, null);
    }

    /**
     * 清空
     */
    public void clear() {
        // Only IDs and names are cleared; codes, paging, sort, period and cache settings are kept.
        ids.clear();
        names.clear();
    }

    /**
     * 添加ID
     * 
     * @param id
     *            id
     * @param name
     *            名称
     */
    public void addId(int id, String name) {
        ids.add(id);
        names.add(name);
    }

    /**
     * 获取Id个数
     * 
     * @return Id个数
     */
    public int size() {
        return ids.size();
    }

    /**
     * 获取ID
     * 
     * @param index
     *            索引号
     * @return ID，超出范围时为0
     */
    public int idAt(int index) {
        // An index at or past the end gives 0, but a negative index reaches ArrayList.get and
        // throws IndexOutOfBoundsException.
        return (index < size()) ? ids.get(index) : 0;
    }

    /**
     * 获取名称
     * 
     * @param index
     *            索引号
     * @return 名称，超出范围时为null
     */
    public String nameAt(int index) {
        // Same bounds as idAt: null past the end, an exception for a negative index.
        return (index < size()) ? names.get(index) : null;
    }

    /**
     * 获取第一个代码
     */
    public int firstCode() {
        // Returns 0 when no code has been set or the array is empty.
        return (codes != null && codes.length != 0) ? codes[0] : 0;
    }

    /**
     * 获取代码
     * 
     * @return 代码列表
     */
    public int[] getCodes() {
        // Returns the stored array itself, or null before setCode is called.
        return codes;
    }

    /**
     * 设置代码
     * 
     * @param code
     *            代码
     */
    public void setCode(int code) {
        // Replaces any earlier codes with a one-element array.
        this.codes = new int[] {
                code
        };
    }

    /**
     * 获取分页大小
     * 
     * @return 分页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取页索引
     * 
     * @return 页索引
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 设置页索引
     * 
     * @param pageIndex
     *            页索引
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 获取排列字段
     * 
     * @return 排列字段
     */
    public int getSortField() {
        return sortField;
    }

    /**
     * 设置排列字段
     * 
     * @param sortField
     *            字段
     */
    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    /**
     * 获取排列顺序
     * 
     * @return 顺序
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * 获取周期
     * 
     * @return 周期
     */
    public int getPeriod() {
        return period;
    }

    /**
     * 设置周期
     * 
     * @param period
     *            周期
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * 获取条目个数
     * 
     * @return 条目个数
     */
    public int getCount() {
        return pageSize;
    }

    /**
     * 设置条目个数
     * 
     * @param count
     *            条目个数
     */
    public void setCount(int count) {
        this.pageSize = count;
    }

    /**
     * 设置缓存模式
     * 
     * @param onoff
     *            true：启用，false:停用
     */
    public void setCacheMode(boolean onoff) {
        // true maps to mode 1 and false to 0; any other mode needs the byte overload.
        setCacheMode(onoff ? (byte) 1 : (byte) 0);
    }

    /**
     * 获取缓存模式
     * 
     * @return 缓存模式
     */
    public byte getCacheMode() {
        return cacheMode;
    }

    /**
     * 设置缓存模式
     * 
     * @param cacheMode
     *            缓存模式
     */
    public void setCacheMode(byte cacheMode) {
        this.cacheMode = cacheMode;
    }

    /**
     * 获取缓存标志
     * 
     * @return 缓存标志
     */
    public byte getCacheFlag() {
        return cacheFlag;
    }

    /**
     * 设置缓存标志
     * 
     * @param cacheFlag
     *            缓存标志
     */
    public void setCacheFlag(byte cacheFlag) {
        // RequestManager.cancel sets this to 2 when ending a push request.
        this.cacheFlag = cacheFlag;
    }

    /**
     * 启动自动刷新标志
     * 
     * @return 是否启动的标志
     */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * 设置自动刷新
     * 
     * @param autoRefresh
     *            自动刷新标志
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * 是否启动缓存
     * 
     * @return 是否启动缓存的标志
     */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * 获取缓存Key
     * 
     * @return 缓存Key
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 设置缓存
     * 
     * @param onoff
     *            缓存启动标志
     * @param cacheKey
     *            缓存key
     */
    public void setCache(boolean onoff, String cacheKey) {
        // Enables or disables caching and sets the key in one step; the key may be null.
        this.cacheEnabled = onoff;
        this.cacheKey = cacheKey;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** 复权（K线）/ 数据缓存标志 */
    public void setCacheEnabled(boolean enabled) {
        this.dataCached = enabled;
    }

    /** 以下几个开关都设置返回数据的级别（同 setCacheMode(boolean)） */
    public void setSimpleData(boolean simple) {
        setCacheMode(simple);
    }

    public void setFlag(boolean flag) {
        setCacheMode(flag);
    }

    public void setCountEnabled(boolean enabled) {
        setCacheMode(enabled);
    }

    public void setIncludeAll(boolean includeAll) {
        setCacheMode(includeAll);
    }

    /** 分时历史的起始日期 */
    public void setStartDate(int date) {
        this.date = date;
    }

    // ====== SDK 内部读取 ======

    public int pageSize() {
        return pageSize;
    }

    public int pageIndex() {
        return pageIndex;
    }

    public int sortField() {
        return sortField;
    }

    public int sortOrder() {
        return sortOrder;
    }

    public int period() {
        return period;
    }

    public int date() {
        return date;
    }

    /**
     * 推送标志：0 不推送，1 推送，2 取消推送（RequestManager.cancel 设置缓存标志 2）
     */
    public int autoRefresh() {
        return cacheFlag != 0 ? cacheFlag : (autoRefresh ? 1 : 0);
    }

    public boolean cacheEnabled() {
        return dataCached;
    }

    /** 是否经 HTTP（缓存服务）请求 */
    public boolean hasCacheKey() {
        return cacheEnabled;
    }

    public String cacheKey() {
        return cacheKey;
    }
}
