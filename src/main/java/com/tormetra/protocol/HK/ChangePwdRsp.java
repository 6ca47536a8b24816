/*
 * Reply to a password change, with error_no under tag 0 and error_info under tag 1, which writeTo
 * and readFrom handle in the same order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 修改密码的回应
 */
public final class ChangePwdRsp extends JceStruct{

	public int error_no = 0;
	public String error_info = "";

	public ChangePwdRsp(){
	}
	public ChangePwdRsp(int error_no,String error_info){
		this.error_no = error_no;
		this.error_info = error_info;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		__jceos.write(error_no, 0);
		// When error_info is null, only error_no is written.
		if (null != error_info) {
			__jceos.write(error_info, 1);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		error_no = __jceis.read(error_no, 0, false);
		error_info = __jceis.readString(1, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
