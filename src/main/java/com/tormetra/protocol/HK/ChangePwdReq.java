/*
 * Password change request with fund account, current password, a byte password type, new password
 * and an SMS code. Both writeTo and readFrom map these to tags 0 to 4 in that order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 修改密码的请求
 */
public final class ChangePwdReq extends JceStruct{

	public int fund_account = 0;
	public String password = "";
	public byte password_type = 0;
	public String new_password = "";
	public String smscode = "";

	public ChangePwdReq(){
	}
	public ChangePwdReq(int fund_account,String password,byte password_type,String new_password,String smscode){
		this.fund_account = fund_account;
		this.password = password;
		this.password_type = password_type;
		this.new_password = new_password;
		this.smscode = smscode;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		// smscode is the only field here skipped when null; the other four are written on every
		// call.
		__jceos.write(fund_account, 0);
		__jceos.write(password, 1);
		__jceos.write(password_type, 2);
		__jceos.write(new_password, 3);
		if (null != smscode) {
			__jceos.write(smscode, 4);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		// Tags 0 to 3 are read with true, and only smscode at tag 4 is read with false.
		fund_account = __jceis.read(fund_account, 0, true);
		password = __jceis.readString(1, true);
		password_type = __jceis.read(password_type, 2, true);
		new_password = __jceis.readString(3, true);
		smscode = __jceis.readString(4, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
