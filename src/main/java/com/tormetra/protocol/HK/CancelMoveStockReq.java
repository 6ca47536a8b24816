/*
 * Request to cancel position transfers, listing record ids in vIds under tag 0 and the fund
 * account under tag 1, mirrored between writeTo and readFrom.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 撤销移仓请求
 */
public final class CancelMoveStockReq extends JceStruct{

	/**
	 * Static one-element array holding an empty string. readFrom passes it to read, and every
	 * instance shares it, so its contents must stay untouched.
	 */
	static String[] cache_vIds = (String[]) new String[1];

	public String[] vIds = null;
	public int fundAccount = 0;

	static{
		cache_vIds[0] = "";
	}

	public CancelMoveStockReq(){
	}
	public CancelMoveStockReq(String[] vIds,int fundAccount){
		// The array is kept by reference, so later edits by the caller change what writeTo sends.
		this.vIds = vIds;
		this.fundAccount = fundAccount;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		if (null != vIds) {
			__jceos.write(vIds, 0);
		}
		__jceos.write(fundAccount, 1);
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		vIds = (String[])__jceis.read(cache_vIds, 0, false);
		fundAccount = __jceis.read(fundAccount, 1, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
