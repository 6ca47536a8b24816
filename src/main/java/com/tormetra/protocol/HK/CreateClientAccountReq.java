/*
 * Carries the data for creating a client under tags 0 to 8: name, type, sex, nationality, id type
 * and number, client id, cost place and FATCA setting. writeTo writes the three strings only when
 * they are non-null and always writes the byte and int fields. readFrom reads all nine tags in the
 * same order with the flag false.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 创建客户
 */
public final class CreateClientAccountReq extends JceStruct {

	//客户姓名
	public String clientName = "";
	//客户类型
	public byte clientType = 0;
	//性别
	public byte clientSex = 0;
	//国籍
	public String nationality = "";
	//证件类型
	public byte idType = 0;
	//证件号码
	public String idNo = "";
	//客户号
	public int clientId = 0;
	//扣费地点
	public byte costPlace = 0;
	//FATCA设置
	public byte fatcaConfig = 0;

	public CreateClientAccountReq() {
	}

	public CreateClientAccountReq(String clientName, byte clientType, byte clientSex, String nationality, byte idType, String idNo, int clientId, byte costPlace, byte fatcaConfig) {
		this.clientName = clientName;
		this.clientType = clientType;
		this.clientSex = clientSex;
		this.nationality = nationality;
		this.idType = idType;
		this.idNo = idNo;
		this.clientId = clientId;
		this.costPlace = costPlace;
		this.fatcaConfig = fatcaConfig;
	}

	/**
	 * The byte fields clientType, clientSex, idType, costPlace and fatcaConfig go through
	 * write(byte, int), and a new byte field will do the same.
	 */
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		if (null != this.clientName) {
			_os.write(this.clientName, 0);
		}
		// clientType and clientSex sit at tags 1 and 2, between the name and nationality strings.
		// Because the tag order mixes string and byte fields, readFrom must follow it exactly.
		_os.write(this.clientType, 1);
		_os.write(this.clientSex, 2);
		if (null != this.nationality) {
			_os.write(this.nationality, 3);
		}
		_os.write(this.idType, 4);
		if (null != this.idNo) {
			_os.write(this.idNo, 5);
		}
		// clientId is the only int field here and goes through write(int, int).
		_os.write(this.clientId, 6);
		_os.write(this.costPlace, 7);
		_os.write(this.fatcaConfig, 8);
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.clientName = _is.readString(0, false);
		// Each byte field passes its current value to read, and the byte result is assigned back
		// to that same field.
		this.clientType = _is.read(this.clientType, 1, false);
		this.clientSex = _is.read(this.clientSex, 2, false);
		this.nationality = _is.readString(3, false);
		this.idType = _is.read(this.idType, 4, false);
		this.idNo = _is.readString(5, false);
		this.clientId = _is.read(this.clientId, 6, false);
		this.costPlace = _is.read(this.costPlace, 7, false);
		this.fatcaConfig = _is.read(this.fatcaConfig, 8, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
