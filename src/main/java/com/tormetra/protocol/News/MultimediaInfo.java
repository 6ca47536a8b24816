/*
 * Tagged struct describing one media entry: type, file URL, name, size and duration under tags 0
 * to 4.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

	/**
	 * fileUrl is written without a null check and is read as required, while only name is guarded,
	 * so set fileUrl before writing.
	 */
	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		output.write(type, 0);
		output.write(fileUrl, 1);
		if (null != name) {
			output.write(name, 2);
		}
		output.write(size, 3);
		output.write(duration, 4);
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		type = input.read(type, 0, true);
		fileUrl = input.readString(1, true);
		name = input.readString(2, false);
		// size and duration are always written but are read as optional, with their current values
		// as the fallback.
		size = input.read(size, 3, false);
		duration = input.read(duration, 4, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

}
