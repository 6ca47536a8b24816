/*
 * Holds a person's basic profile, with int fields (nationality, sex, marital, education,
 * checkoutWay, checkoutLan) mixed with free-text strings such as birth, email, addresses and
 * phones. writeTo puts the twelve fields under tags 0 to 11 in declaration order, and readFrom
 * reads them back under the same tags. Adding or moving a field therefore means changing both
 * methods together.
 */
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

	/**
	 * These int fields carry plain numbers, and this class defines no meaning for any value.
	 */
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
	 * Arguments come in the same order as tags 0 to 11.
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
	 * Int fields are written unconditionally, while each string is written only when non-null; a
	 * null email, for example, leaves tag 5 out of the output.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		__jceos.write(nationality, 0);
		__jceos.write(sex, 1);
		if (null != birth) {
			__jceos.write(birth, 2);
		}
		__jceos.write(marital, 3);
		__jceos.write(education, 4);
		if (null != email) {
			__jceos.write(email, 5);
		}
		if (null != residentAddress) {
			__jceos.write(residentAddress, 6);
		}
		if (null != tel) {
			__jceos.write(tel, 7);
		}
		if (null != mailingAddress) {
			__jceos.write(mailingAddress, 8);
		}
		__jceos.write(checkoutWay, 9);
		__jceos.write(checkoutLan, 10);
		if (null != phoneOther) {
			__jceos.write(phoneOther, 11);
		}
		__jceos.endStruct();
	}

	/**
	 * For each int, the current field value is passed into read along with its tag, and the
	 * returned value replaces it; strings come from readString.
	 */
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		nationality = __jceis.read(nationality, 0, false);
		sex = __jceis.read(sex, 1, false);
		birth = __jceis.readString(2, false);
		marital = __jceis.read(marital, 3, false);
		education = __jceis.read(education, 4, false);
		email = __jceis.readString(5, false);
		residentAddress = __jceis.readString(6, false);
		tel = __jceis.readString(7, false);
		mailingAddress = __jceis.readString(8, false);
		checkoutWay = __jceis.read(checkoutWay, 9, false);
		checkoutLan = __jceis.read(checkoutLan, 10, false);
		phoneOther = __jceis.readString(11, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
