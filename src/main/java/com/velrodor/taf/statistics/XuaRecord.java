/*
 * Holds one stored XUA string together with its hash key.
 */
package com.velrodor.taf.statistics;

final class XuaRecord {
    public final int hash;
    public final String xua;

    public XuaRecord(int hash, String xua) {
        this.hash = hash;
        this.xua = xua;
    }
}
