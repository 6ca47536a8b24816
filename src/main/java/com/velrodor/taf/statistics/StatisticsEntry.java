/*
 * Immutable record of one statistics row whose identity is its bid and key alone.
 */
package com.velrodor.taf.statistics;

/**
 * 上报数据库的实体对象
 */
final class StatisticsEntry {
    public final String bid;
    public final String key;
    public final int type;
    public final String name;
    public final float value;
    public final int count;

    public StatisticsEntry(String bid, String key, int type, String name, float value, int count) {
        this.bid = bid;
        this.key = key;
        this.type = type;
        this.name = name;
        this.value = value;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StatisticsEntry that = (StatisticsEntry) o;

        // Only bid and key are compared, null-safely; type, name, value and count are ignored, so
        // two entries for the same key with different values are equal.
        if (bid != null ? !bid.equals(that.bid) : that.bid != null) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal entries share a hash; both null gives 0.
        int result = bid != null ? bid.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}
