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

	/**
	 * error_no is passed under tag 0 every time. error_info goes under tag 1 only when non-null.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		__jceos.a(error_no, 0);
		if (null != error_info) {
			__jceos.a(error_info, 1);
		}
		__jceos.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		error_no = __jceis.a(error_no, 0, false);
		error_info = __jceis.a(1, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
