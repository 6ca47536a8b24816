/*
 * Describes one group of server addresses: an integer type at tag 0, a required IP string array at
 * tag 1 and an optional servant-name array at tag 2, in a framed Jce struct.
 * `LoginService.updateAddresses` expands each entry into one `Address` per non-empty IP.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * IP列表信息
 *
 */
public final class IPListInfo extends JceStruct {
    public int eIpType = 0;

    /**
     * One-element string arrays act as templates so tags 1 and 2 decode as string arrays.
     */
    static String[] cache_vIPList;

    static {
        cache_vIPList = new String[1];
        cache_vIPList[0] = "";
    }

    public String[] vIPList = null;

    static String[] cache_vServantList;

    static {
        cache_vServantList = new String[1];
        cache_vServantList[0] = "";
    }

    public String[] vServantList = null;

    public IPListInfo() {
    }

    public IPListInfo(int eIpType, String[] vIPList, String[] vServantList) {
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(eIpType, 0);
        // Written without a null check because tag 1 is required when read back.
        _os.write(vIPList, 1);
        if (null != vServantList) {
            _os.write(vServantList, 2);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        eIpType = _is.read(eIpType, 0, true);
        vIPList = (String[]) (String[]) _is.read(cache_vIPList, 1, true);
        vServantList = (String[]) (String[]) _is.read(cache_vServantList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
