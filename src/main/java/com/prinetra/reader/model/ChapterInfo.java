/*
 * Holds one chapter's id, title, text, position in the book and reading flags as a mutable bean,
 * with a Nomal_Chapter record kept alongside. Callers fill it through setters after construction,
 * since every field starts at a default: id "0", empty title and content, position 0, every flag
 * false except isFileExist, which starts true.
 */
package com.prinetra.reader.model;

import com.prinetra.commont.dbbean.Nomal_Chapter;

/**
 * 图书章节数据封装
 * 
 */

public class ChapterInfo {
	/**
	 * Kept as a string. The no-argument constructor leaves it at "0".
	 */
	String chapter_id = "0";
	String chapter_title = "";
	String chapter_content = "";
	int position = 0;
	boolean isLastChapter = false;
	boolean isFirstChapter = false;
	boolean isVip = false;
	/**
	 * Starts true, so a chapter counts as present until setFileExits(false) is called.
	 */
	boolean isFileExist = true;
	Nomal_Chapter nomal_chapter;

	public ChapterInfo(){
		
	}
	public ChapterInfo(String chapter_id) {
		this.chapter_id = chapter_id;

	}

	/**
	 * Content stays empty until setChapter_content is called.
	 */
	public ChapterInfo(String chapter_id, String chapter_title) {
		this.chapter_id = chapter_id;
		this.chapter_title = chapter_title;
	}

	public String getChapter_content() {
		return chapter_content;
	}

	public String getChapter_id() {
		return chapter_id;
	}

	public String getChapter_title() {
		return chapter_title;
	}

	public Nomal_Chapter getNomal_chapter() {
		return nomal_chapter;
	}

	public int getPosition() {
		return position;
	}

	public boolean isFileExist() {
		return isFileExist;
	}

	public boolean isFirstChapter() {
		return isFirstChapter;
	}

	public boolean isLastChapter() {
		return isLastChapter;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setChapter_content(String chapter_content) {
		this.chapter_content = chapter_content;
	}

	

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public void setChapter_title(String chapter_title) {
		this.chapter_title = chapter_title;
	}

	/**
	 * The setter's spelling differs from the getter isFileExist, but both use the same isFileExist
	 * field.
	 */
	public void setFileExits(boolean isFileExits) {
		this.isFileExist = isFileExits;
	}

	public void setFirstChapter(boolean isFirstChapter) {
		this.isFirstChapter = isFirstChapter;
	}

	public void setLastChapter(boolean isLastChapter) {
		this.isLastChapter = isLastChapter;
	}

	public void setNomal_chapter(Nomal_Chapter nomal_chapter) {
		this.nomal_chapter = nomal_chapter;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	@Override
	public String toString() {
		// Only the first character of chapter_content is printed, which keeps the output short
		// whatever the chapter length. Empty content prints nothing for that field, so substring
		// is never called on an empty string.
		return "ChapterInfo [chapter_id=" + chapter_id + ", chapter_title="
				+ chapter_title + ", chapter_content="
				+ (chapter_content.length() > 0 ? chapter_content.substring(0, 1) : "")
				+ ", position=" + position
				+ ", isLastChapter=" + isLastChapter + ", isFirstChapter="
				+ isFirstChapter + ", isVip=" + isVip + ", isFileExist="
				+ isFileExist + ",nomal_chapter=" + nomal_chapter + "]";
	}
}
