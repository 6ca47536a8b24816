package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Media attachment. type and fileUrl are required on read, which is why fileUrl is written without
 * a null check. name is optional.
 */
public final class MultimediaInfo extends JceStruct {

	public int type = 0;

	public String fileUrl = "";

	public String name = "";

	public int size = 0;

	public int duration = 0;

	public MultimediaInfo() {
	}

	public MultimediaInfo(int type, String fileUrl, String name,
			int size, int duration) {
		this.type = type;
		this.fileUrl = fileUrl;
		this.name = name;
		this.size = size;
		this.duration = duration;
	}

	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(type, 0);
		output.a(fileUrl, 1);
		if (null != name) {
			output.a(name, 2);
		}
		// size and duration are always written but read as optional. A sender that omits them
		// leaves the current values, which are 0 on a fresh object.
		output.a(size, 3);
		output.a(duration, 4);
		output.b();
	}

	public void readFrom(b input) {
		input.c();
		type = input.a(type, 0, true);
		fileUrl = input.a(1, true);
		name = input.a(2, false);
		size = input.a(size, 3, false);
		duration = input.a(duration, 4, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

}
