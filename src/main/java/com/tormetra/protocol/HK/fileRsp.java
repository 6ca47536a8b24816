/*
 * Encodes and decodes a result made of an integer error code, an error text and a byte payload
 * over a tagged Jce stream. writeTo and readFrom use the same tags 0, 1 and 2, and readFrom treats
 * all three as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class fileRsp extends JceStruct {
	/**
	 * Prototype passed to read for tag 2, which tells the stream to decode a byte array.
	 */
	static byte[] defaultCertContent = new byte[1];
	static {
		defaultCertContent[0] = 0;
	}

	public int error_no = 0;
	public String error_info = "";
	public byte[] cert_content = null;

	public fileRsp() {
	}

	public fileRsp(int error_no, String error_info, byte[] cert_content) {
		this.error_no = error_no;
		this.error_info = error_info;
		this.cert_content = cert_content;
	}

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(error_no, 0);
		// A null error_info or cert_content is left out of the stream, so readFrom later finds
		// that tag absent.
		if (error_info != null) {
			_os.write(error_info, 1);
		}
		if (cert_content != null) {
			_os.write(cert_content, 2);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		// The current error_no is passed in as the fallback value, and tag 0 is optional here.
		error_no = _is.read(error_no, 0, false);
		error_info = _is.readString(1, false);
		cert_content = (byte[]) _is.read(defaultCertContent, 2, false);
		// The flag returned by endStruct is kept so that a later writeTo passes the same value to
		// beginStruct.
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
