package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Core news record. Tags 0-4 (newsId, title, source, timestamp, listType) are required on read and
 * written without null checks. Tags 5-13 are optional.
 */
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
	 * Defaults to 1, not 0. Tag 7 is optional and read with the current value as fallback, so a
	 * fresh object read without tag 7 keeps status 1.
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

	/**
	 * Each field's tag number is its identity on the wire and must match readFrom exactly.
	 * Renumbering breaks peers using the existing layout.
	 */
	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(newsId, 0);
		output.a(title, 1);
		output.a(source, 2);
		output.a(timestamp, 3);
		output.a(listType, 4);
		if (null != summary) {
			output.a(summary, 5);
		}
		if (null != toUrl) {
			output.a(toUrl, 6);
		}
		output.a(status, 7);
		output.a(contentLength, 8);
		output.a(stationId, 9);
		if (null != imageUrl) {
			output.a(imageUrl, 10);
		}
		output.a(newsType, 11);
		output.a(categoryId, 12);
		output.a(updateTime, 13);
		output.b();
	}

	public void readFrom(b input) {
		input.c();
		newsId = input.a(0, true);
		title = input.a(1, true);
		source = input.a(2, true);
		timestamp = input.a(timestamp, 3, true);
		listType = input.a(listType, 4, true);
		summary = input.a(5, false);
		toUrl = input.a(6, false);
		status = input.a(status, 7, false);
		contentLength = input.a(contentLength, 8, false);
		stationId = input.a(stationId, 9, false);
		imageUrl = (String[]) input.a(cacheImageUrl, 10, false);
		newsType = input.a(newsType, 11, false);
		categoryId = input.a(categoryId, 12, false);
		updateTime = input.a(updateTime, 13, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}

	static {
		// One-element template telling the reader to build a String[] for tag 10.
		cacheImageUrl = new String[1];
		cacheImageUrl[0] = "";
	}
}
