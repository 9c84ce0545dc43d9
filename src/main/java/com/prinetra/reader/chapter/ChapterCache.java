/*
 * Maps a book's chapters to files in a per-book cache directory and reads them back, and for one
 * book holds the parsed catalog both as an ordered list and as a map keyed by tid. Static helpers
 * build every path from hashed ids: the book directory from the book id, and each chapter file and
 * the catalog from the book id joined with a chapter id or a fixed catalog name. Instance methods
 * navigate by a chapter's index in the list and call loadPage, which decrypts, converts script,
 * parses and reformats one chapter. Deletions run on new background threads.
 */
package com.prinetra.reader.chapter;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import chinese.convert.util.ChineseConverter;

import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.commont.dbbean.Tr_ChapterBean;
import com.prinetra.config.AppConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.reader.page.PageCrypto;
import com.prinetra.utils.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.elrivex.mini.util.FileUtils;
import org.elrivex.mini.util.HashUtils;
import org.elrivex.mini.util.JsonUtils;

public class ChapterCache {

	/**
	 * A chapter file is the book directory plus the first 16 characters of the digest of
	 * "novelId/chapterId", so the same ids always map to the same file.
	 */
	public static String chapterFilePath(String novelId, String chapterId) {
		String fileName = hashedChapterName(novelId, chapterId);
		String dirPath = getBookDir(novelId);
		return dirPath + "/" + fileName;
	}

	/**
	 * Removes catalog files, not chapter files, for each book id on a new thread, and returns
	 * before any file is removed.
	 */
	public static void deleteCatalogsAsync(final ArrayList<String> list) {
		new Thread(new ChapterFileDeleter(list)).start();
	}

	/**
	 * Reports whether the stored catalog holds any chapter: false when the file is missing or
	 * parses to null or an empty list.
	 */
	public static boolean clearCachedChapters(Nomal_Book nomal_book) {

		File catalog = new File(getCatalogPath(String.valueOf(nomal_book
				.getBookid())));
		if (!catalog.exists()) {
			return false;
		}
		List<Nomal_Chapter> list = JsonUtils.parseArray(
				FileUtils.readFileText(catalog.getAbsolutePath()),
				Nomal_Chapter.class);

		if (list != null && list.size() != 0) {
			list.clear();
			return true;
		}
		return false;

	}

	/**
	 * True when the book's chapter catalog has been stored (PageCrypto.verifySignature writes it).
	 */
	public static boolean hasChapterList(Nomal_Book nomal_book) {
		return new File(getCatalogPath(String.valueOf(nomal_book.getBookid()))).exists();
	}

	/**
	 * A chapter counts as cached only when its file exists and decrypts to non-empty text, so each
	 * call reads and decrypts the whole file.
	 */
	public static boolean hasCachedChapter(Nomal_Book nomal_book, String chapterid) {
		File chapterFile = new File(chapterFilePath(
				String.valueOf(nomal_book.getBookid()), chapterid));

		if (chapterFile.exists()) {

			String chapterJson = PageCrypto.decrypt(chapterFile
					.getAbsolutePath());
			return !TextUtils.isEmpty(chapterJson);
		}
		return false;

	}

	/**
	 * One naming rule serves both chapter and catalog files; substring throws if the digest is
	 * shorter than 16 characters.
	 */
	private static String hashedChapterName(String novelId, String fileName) {
		return HashUtils.digest(novelId + "/" + fileName)
				.substring(0, 16);
	}

	public static void deleteCatalog(Nomal_Book nomal_book) {
		String novelId = String.valueOf(nomal_book.getBookid());
		String filePath = getCatalogPath(novelId);
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}

	}

	public static void deleteBookDirsAsync(final ArrayList<String> list) {
		new Thread(new ChapterDirDeleter(list)).start();
	}

	/**
	 * From API 29 on, the root is the app's external Documents directory; earlier versions use the
	 * shared external storage root, and the configured cache path is appended to either.
	 */
	public static final String getCacheRoot() {
		String prefix = Build.VERSION.SDK_INT > 28 ? AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() : Environment
				.getExternalStorageDirectory().getAbsolutePath();

		return prefix + AppConfig.getInstance().getCachePath();
	}

	/**
	 * The catalog uses the chapter naming rule with the fixed name "cateloge.json", so it sits in
	 * the book directory beside the chapter files.
	 */
	public static String getCatalogPath(String novelId) {
		String fileName = hashedChapterName(novelId, "cateloge.json");
		String dirPath = getBookDir(novelId);
		return dirPath + "/" + fileName;
	}

	/**
	 * The book directory is the cache root plus the first 8 characters of the book id's digest.
	 */
	public static String getBookDir(String novelId) {
		String prefix = HashUtils.digest(novelId)
				.substring(0, 8);
		return getCacheRoot() + "/" + prefix;
	}

	public static void deleteBookDirAsync(final String nodelId) {
		File dir = new File(getBookDir(nodelId));
		new Thread(new DirectoryDeleter(dir)).start();
	}

	/**
	 * Opens the book's last-read chapter and restores its saved position; returns null when that
	 * chapter's file decrypts to empty text.
	 */
	public ChapterInfo getCurrentPage() {

		ChapterInfo mChapterInfo = loadPage(book.getRead_tid());
		if (mChapterInfo == null) {
			return null;
		}

		mChapterInfo.setPosition(book.getRead_position());
		mChapterInfo.setNomal_chapter(chapterMap.get(book.getRead_tid()));
		return mChapterInfo;

	}

	/**
	 * indexOf finds the same catalog entry objects that chapterMap hands out; returns null at
	 * index 0 or when the entry is not in the list (index -1).
	 */
	public ChapterInfo loadPrevPage(ChapterInfo currentChapter) {

		int curIndex = chapters.indexOf(currentChapter.getNomal_chapter());
		if (curIndex > 0) {
			return loadPage(chapters.get(curIndex - 1).getTid());
		} else {
			return null;
		}
	}

	public boolean isFirstChapter(String chapterId) {
		if (chapterId == null) {
			return false;
		}
		if (chapters.size() > 0) {
			return ((Nomal_Chapter) chapters.get(0)).getTid().equals(chapterId);
		}
		return false;
	}

	/**
	 * Returns null at the last index; if the entry is not found, indexOf gives -1, which passes
	 * the check and loads the first chapter.
	 */
	public ChapterInfo loadNextPage(ChapterInfo currentChapter) {
		int curIndex = chapters.indexOf(currentChapter.getNomal_chapter());
		if (curIndex < chapters.size() - 1) {
			return loadPage(chapters.get(curIndex + 1).getTid());
		} else {
			return null;
		}
	}

	public String getFirstChapterId() {
		if (chapters.size() > 0) {
			return chapters.get(0).getTid();
		}
		return "0";
	}

	/**
	 * Decrypts the chapter file, converts it to Traditional script when the app language is
	 * Traditional Chinese and to Simplified otherwise, parses the JSON, attaches the catalog
	 * entry, then reformats the content; returns null on empty decrypted text.
	 */
	public ChapterInfo loadPage(String chapterId) {
		String fiid = String.valueOf(book.getBookid());
		String chapterFilePath = chapterFilePath(fiid,
				chapterId);
		String chapterJson = PageCrypto.decrypt(chapterFilePath);

		if (TextUtils.isEmpty(chapterJson)) {
			return null;
		}

		boolean isTradion = AppSettings.getInstance().getLanguage()
				.equals(Locale.TRADITIONAL_CHINESE);
		try {
			chapterJson = isTradion && chapterJson != null ? ChineseConverter
					.getInstance().toTraditional(chapterJson) : ChineseConverter.getInstance()
					.toSimplified(chapterJson);
		} catch (IOException e1) {
			// If conversion throws, chapterJson keeps the unconverted text and parsing goes on.
			e1.printStackTrace();
		}

		Tr_ChapterBean mChapterInfo = JsonUtils.parseObject(chapterJson,
				Tr_ChapterBean.class);
		mChapterInfo.setNomal_chapter(chapterMap.get(chapterId));

		String contents = mChapterInfo.getChapter_content();

		// Strip spaces, collapse blank lines and indent every paragraph
		contents = contents.replaceAll("\u3000", "");
		contents = contents.replaceAll(" ", "");

		if (contents.indexOf("\r\n\r\n") != -1) {
			contents = contents.replaceAll("\r\n\r\n", "\r\n");
		}

		// Four newlines must be collapsed before the two-newline rule; otherwise "\n\n\n\n" would
		// become "\r\n\r\n", which is a blank line.
		if (contents.indexOf("\n\n\n\n") != -1) {
			contents = contents.replaceAll("\n\n\n\n", "\r\n");
		}
		if (contents.indexOf("\n\n") != -1) {
			contents = contents.replaceAll("\n\n", "\r\n");
		}

		if (contents.indexOf("\r\n") != -1) {
			contents = contents.replaceAll("\r\n", "\r\n\u3000\u3000");
		}

		mChapterInfo.setChapter_content(mChapterInfo.getChapter_title()
				+ "\r\n\u3000\u3000" + contents);

		return mChapterInfo;


	}

	public Nomal_Chapter getChapterOfPage(ChapterInfo chapter) {
		return chapterMap.get(chapter.getChapter_id());

	}

	public boolean isChapterVip(String chapterId) {
		Nomal_Chapter mChapter = getChapterInfo(chapterId);
		if (mChapter != null) {
			return mChapter.isVip();
		}
		return false;
	}

	public Nomal_Chapter getPrevChapter(ChapterInfo chapter) {
		int curIndex = chapters.indexOf(chapter.getNomal_chapter());
		if (curIndex > 0) {
			return chapters.get(curIndex - 1);
		} else {
			return null;
		}
	}

	public Nomal_Chapter getChapterInfo(String chapterId) {
		if (!TextUtils.isEmpty(chapterId) && chapterMap != null) {
			return chapterMap.get(chapterId);
		}
		return null;
	}

	/**
	 * Catalog entries keyed by tid, filled from chapters in the constructor; when tids repeat, the
	 * later entry wins here while the list keeps both.
	 */
	HashMap<String, Nomal_Chapter> chapterMap;

	Nomal_Book book = null;

	public void clearChapters() {
		if (chapters != null) {
			chapters.clear();
		}
	}

	/**
	 * Returns the 1-based position of the chapter in the catalog, so the entry at index 2 gives 3;
	 * returns 0 when there is no list and 1 for a null or unknown id.
	 */
	public int getChapterNumber(String chapterId) {
		if (chapters == null) {
			return 0;
		}

		for (int i = 0; i < chapters.size(); i++) {

			if (chapterId != null
					&& chapters.get(i).getTid().equals(chapterId)) {
				return i + 1;
			}
		}
		return 1;
	}

	public Nomal_Book getBook() {
		return book;
	}

	/**
	 * Catalog in reading order; it may be null after construction, and getChapters then
	 * substitutes an empty list.
	 */
	List<Nomal_Chapter> chapters;

	public ChapterCache(Nomal_Book nomal_book) {
		this.book = nomal_book;

		getCatalogPath(String.valueOf(book.getBookid()));

		chapters = JsonUtils.parseArray(FileUtils
				.readFileText(getCatalogPath(String.valueOf(book.getBookid()))),
				Nomal_Chapter.class);
		chapterMap = new HashMap<String, Nomal_Chapter>();

		if (chapters != null) {
			for (int i = 0; i < chapters.size(); i++) {

				Nomal_Chapter chapter = chapters.get(i);

				chapterMap.put(chapter.getTid(), chapter);
			}
		}

	}

	public List<Nomal_Chapter> getChapters() {
		if (chapters == null) {
			chapters = new ArrayList<Nomal_Chapter>();
		}
		return chapters;
	}

	/**
	 * Unlike getPrevChapter, this also loads and decrypts the neighbouring chapter, so it is true
	 * only when that file holds content.
	 */
	public boolean hasPrevPage(ChapterInfo chapter) {
		int curIndex = chapters.indexOf(chapter.getNomal_chapter());
		if (curIndex > 0 && loadPage(chapters.get(curIndex - 1).getTid()) != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasNextPage(ChapterInfo chapter) {
		int curIndex = chapters.indexOf(chapter.getNomal_chapter());
		if (curIndex < chapters.size() - 1
				&& loadPage(chapters.get(curIndex + 1).getTid()) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public Nomal_Chapter getNextChapter(ChapterInfo chapter) {
		int curIndex = chapters.indexOf(chapter.getNomal_chapter());
		if (curIndex < chapters.size() - 1) {
			return chapters.get(curIndex + 1);
		} else {
			return null;
		}
	}

	public boolean isLastChapter(String chapterId) {
		if (chapterId == null) {
			return false;
		}
		if (chapters.size() > 0) {
			return chapters.get(chapters.size() - 1).getTid().equals(chapterId);
		}
		return false;
	}

}
