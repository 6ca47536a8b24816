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
	 * The byte fields clientType, clientSex, idType, costPlace and fatcaConfig go through b rather
	 * than a, and a new byte field should do the same.
	 */
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os) {
		_os.a(_jce_double_precision_);
		// clientName, nationality and idNo are skipped when null. The bytes and clientId are
		// always written.
		if (null != this.clientName) {
			_os.a(this.clientName, 0);
		}
		_os.b(this.clientType, 1);
		_os.b(this.clientSex, 2);
		if (null != this.nationality) {
			_os.a(this.nationality, 3);
		}
		_os.b(this.idType, 4);
		if (null != this.idNo) {
			_os.a(this.idNo, 5);
		}
		_os.a(this.clientId, 6);
		_os.b(this.costPlace, 7);
		_os.b(this.fatcaConfig, 8);
		_os.b();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is) {
		// Every field is read with false, and numbers 0 to 8 must match writeTo.
		_is.c();
		this.clientName = _is.a(0, false);
		this.clientType = _is.a(this.clientType, 1, false);
		this.clientSex = _is.a(this.clientSex, 2, false);
		this.nationality = _is.a(3, false);
		this.idType = _is.a(this.idType, 4, false);
		this.idNo = _is.a(5, false);
		this.clientId = _is.a(this.clientId, 6, false);
		this.costPlace = _is.a(this.costPlace, 7, false);
		this.fatcaConfig = _is.a(this.fatcaConfig, 8, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
