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

	/**
	 * password and new_password are passed without a null check, unlike smscode. Tags 0 to 4
	 * follow field order.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		__jceos.a(fund_account, 0);
		__jceos.a(password, 1);
		__jceos.b(password_type, 2);
		__jceos.a(new_password, 3);
		if (null != smscode) {
			__jceos.a(smscode, 4);
		}
		__jceos.b();
	}

	/**
	 * The first four fields pass true as the last argument; only smscode, tag 4, passes false.
	 */
	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		fund_account = __jceis.a(fund_account, 0, true);
		password = __jceis.a(1, true);
		password_type = __jceis.a(password_type, 2, true);
		new_password = __jceis.a(3, true);
		smscode = __jceis.a(4, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
