package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基本信息
 */
public final class BaseInfo extends JceStruct{

	static int cache_nationality = 0;
	static int cache_sex = 0;
	static int cache_marital = 0;
	static int cache_education = 0;
	static int cache_checkoutWay = 0;
	static int cache_checkoutLan = 0;

	public int nationality = 0;
	public int sex = 0;
	public String birth = "";
	public int marital = 0;
	public int education = 0;
	public String email = "";
	public String residentAddress = "";
	public String tel = "";
	public String mailingAddress = "";
	public int checkoutWay = 0;
	public int checkoutLan = 0;
	public String phoneOther = "";

	public BaseInfo(){
	}
	/**
	 * Arguments map one-to-one onto fields in declaration order. Strings are stored as given, null
	 * included.
	 */
	public BaseInfo(int nationality,int sex,String birth,int marital,int education,String email,String residentAddress,String tel,String mailingAddress,int checkoutWay,int checkoutLan,String phoneOther){
		this.nationality = nationality;
		this.sex = sex;
		this.birth = birth;
		this.marital = marital;
		this.education = education;
		this.email = email;
		this.residentAddress = residentAddress;
		this.tel = tel;
		this.mailingAddress = mailingAddress;
		this.checkoutWay = checkoutWay;
		this.checkoutLan = checkoutLan;
		this.phoneOther = phoneOther;
	}

	/**
	 * Ints are passed every time, even when zero; strings only when non-null. Tags run 0 to 11 in
	 * field order and must match readFrom.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		__jceos.a(nationality, 0);
		__jceos.a(sex, 1);
		if (null != birth) {
			__jceos.a(birth, 2);
		}
		__jceos.a(marital, 3);
		__jceos.a(education, 4);
		if (null != email) {
			__jceos.a(email, 5);
		}
		if (null != residentAddress) {
			__jceos.a(residentAddress, 6);
		}
		if (null != tel) {
			__jceos.a(tel, 7);
		}
		if (null != mailingAddress) {
			__jceos.a(mailingAddress, 8);
		}
		__jceos.a(checkoutWay, 9);
		__jceos.a(checkoutLan, 10);
		if (null != phoneOther) {
			__jceos.a(phoneOther, 11);
		}
		__jceos.b();
	}

	/**
	 * Each int read passes its current value along with its tag, and after the no-arg constructor
	 * that value is 0. Strings are read by tag alone.
	 */
	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		nationality = __jceis.a(nationality, 0, false);
		sex = __jceis.a(sex, 1, false);
		birth = __jceis.a(2, false);
		marital = __jceis.a(marital, 3, false);
		education = __jceis.a(education, 4, false);
		email = __jceis.a(5, false);
		residentAddress = __jceis.a(6, false);
		tel = __jceis.a(7, false);
		mailingAddress = __jceis.a(8, false);
		checkoutWay = __jceis.a(checkoutWay, 9, false);
		checkoutLan = __jceis.a(checkoutLan, 10, false);
		phoneOther = __jceis.a(11, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
