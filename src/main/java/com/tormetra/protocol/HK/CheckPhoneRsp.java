/*
 * Reply to a phone check with errorNo, errorInfo, tmpId and step under tags 0 to 3, mirrored
 * between writeTo and readFrom.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查手机号码回应
 */
public final class CheckPhoneRsp extends JceStruct{

	static int cache_step = 0;

	public int errorNo = 0;
	public String errorInfo = "";
	public int tmpId = 0;
	public int step = 0;

	public CheckPhoneRsp(){
	}
	public CheckPhoneRsp(int errorNo,String errorInfo,int tmpId,int step){
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.tmpId = tmpId;
		this.step = step;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		__jceos.write(errorNo, 0);
		if (null != errorInfo) {
			__jceos.write(errorInfo, 1);
		}
		// tmpId and step are ints and are written on every call, so even a null errorInfo leaves
		// tags 0, 2 and 3 in the output.
		__jceos.write(tmpId, 2);
		__jceos.write(step, 3);
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		errorNo = __jceis.read(errorNo, 0, false);
		errorInfo = __jceis.readString(1, false);
		tmpId = __jceis.read(tmpId, 2, false);
		step = __jceis.read(step, 3, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
