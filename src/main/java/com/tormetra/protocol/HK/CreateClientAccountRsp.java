/*
 * Returns the outcome of creating a client as error_no, error_info, clientId and serialNo under
 * tags 0 to 3. error_info is written only when it is non-null. readFrom reads every tag with the
 * flag false and gives each int read its current field value.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateClientAccountRsp extends JceStruct {

	//错误号
	public int error_no = 0;
	//错误提示
	public String error_info = "";
	//客户的客户号
	public int clientId = 0;
	//流水号
	public int serialNo = 0;

	public CreateClientAccountRsp() {
	}

	public CreateClientAccountRsp(int error_no, String error_info, int clientId, int serialNo) {
		this.error_no = error_no;
		this.error_info = error_info;
		this.clientId = clientId;
		this.serialNo = serialNo;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.error_no, 0);
		if (null != this.error_info) {
			_os.write(this.error_info, 1);
		}
		// clientId and serialNo are written unconditionally after the message, so a response
		// without a message still carries tags 2 and 3.
		_os.write(this.clientId, 2);
		_os.write(this.serialNo, 3);
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.error_no = _is.read(this.error_no, 0, false);
		this.error_info = _is.readString(1, false);
		this.clientId = _is.read(this.clientId, 2, false);
		this.serialNo = _is.read(this.serialNo, 3, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
