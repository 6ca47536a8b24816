/*
 * Tagged struct holding the core fields of one news item under tags 0 to 13: id, title, source,
 * timestamp, list type, summary, target URL, status, content length, station id, image URLs, news
 * type, category id and update time. Tags 0 to 4 are always written and are required on read.
 * Every later tag is optional on read. writeTo and readFrom must keep the same tag numbers.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsBaseInfo extends JceStruct {
	static String[] cacheImageUrl;

	public String newsId = "";

	public String title = "";

	public String source = "";

	public long timestamp = 0L;

	public int listType = 0;

	public String summary = "";

	public String toUrl = "";

	/**
	 * Defaults to 1, not 0, and readFrom passes this value as the fallback for optional tag 7.
	 */
	public int status = 1;

	public int contentLength = 0;

	public int stationId = 0;

	public String[] imageUrl = null;

	public int newsType = 0;

	public int categoryId = 0;

	public long updateTime = 0L;

	public NewsBaseInfo() {
	}

	public NewsBaseInfo(String newsId, String title, String source,
			long timestamp, int listType, String summary, String toUrl,
			int status, int contentLength, int stationId, String[] imageUrl,
			int newsType, int categoryId, long updateTime) {
		this.newsId = newsId;
		this.title = title;
		this.source = source;
		this.timestamp = timestamp;
		this.listType = listType;
		this.summary = summary;
		this.toUrl = toUrl;
		this.status = status;
		this.contentLength = contentLength;
		this.stationId = stationId;
		this.imageUrl = imageUrl;
		this.newsType = newsType;
		this.categoryId = categoryId;
		this.updateTime = updateTime;
	}

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		// newsId, title and source are written without a null check, so set them before writing.
		output.write(newsId, 0);
		output.write(title, 1);
		output.write(source, 2);
		output.write(timestamp, 3);
		output.write(listType, 4);
		if (null != summary) {
			output.write(summary, 5);
		}
		if (null != toUrl) {
			output.write(toUrl, 6);
		}
		// The primitive fields from tag 7 on are always written, even though readFrom treats them
		// as optional.
		output.write(status, 7);
		output.write(contentLength, 8);
		output.write(stationId, 9);
		if (null != imageUrl) {
			output.write(imageUrl, 10);
		}
		output.write(newsType, 11);
		output.write(categoryId, 12);
		output.write(updateTime, 13);
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		newsId = input.readString(0, true);
		title = input.readString(1, true);
		source = input.readString(2, true);
		timestamp = input.read(timestamp, 3, true);
		listType = input.read(listType, 4, true);
		summary = input.readString(5, false);
		toUrl = input.readString(6, false);
		status = input.read(status, 7, false);
		contentLength = input.read(contentLength, 8, false);
		stationId = input.read(stationId, 9, false);
		// cacheImageUrl, a one-element String array, tells the stream to decode tag 10 as a string
		// array.
		imageUrl = (String[]) input.read(cacheImageUrl, 10, false);
		newsType = input.read(newsType, 11, false);
		categoryId = input.read(categoryId, 12, false);
		updateTime = input.read(updateTime, 13, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}

	static {
		cacheImageUrl = new String[1];
		cacheImageUrl[0] = "";
	}
}
