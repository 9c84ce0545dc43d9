/*
 * Copies fields between the Bean_Book and Bean_Chapter types and the Nomal_Book, Nomal_Chapter and
 * ChapterInfo types, creating a new object on each call. Book conversions return null for null
 * input; chapter conversions do not check for null.
 */
package com.prinetra.reader.helper;

import com.prinetra.R;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换两种bean的辅助类，bookbean转换，chapterbean转换
 *
 */

public class BeanConverter {

	public static Bean_Book toBookBean(Nomal_Book book) {

		if (book != null) {
			Bean_Book bean = new Bean_Book();
			// The long book id becomes its decimal string, so 1024 becomes "1024"; toNomalBook
			// parses it back.
			bean.setNovelid(book.getBookid() + "");
			bean.setBookname(book.getBookname());
			bean.setAuthorname(book.getAuthor());
			bean.setBookintro(book.getDia());
			bean.setBookimage(book.getBookimage());
			bean.setContentbyte(book.getSum());
			// Serial state is stored as a localized string: a state equal to the tr_state_serials
			// text gives 1, and any other text or null gives 0.
			int isLianZai = AppContext.getContext()
					.getString(R.string.tr_state_serials).equals(book.getState()) ? 1
					: 0;
			bean.setIslianzai(isLianZai);
			bean.setCreatdatetime(book.getCreatetime());
			bean.setLasttime(book.getUpdatetime());
			bean.setHasUpdate(book.isHasupdata());
			bean.setNovelclass(book.getCate());
			return bean;

		}

		return null;
	}

	public static Nomal_Book toNomalBook(Bean_Book book) {

		if (book != null) {

			Nomal_Book nb = new Nomal_Book();
			// Long.parseLong throws NumberFormatException when novelid is null or not a decimal
			// number, so only numeric ids convert.
			nb.setBookid(Long.parseLong(book.getNovelid()));
			nb.setBookname(book.getBookname());
			nb.setAuthor(book.getAuthorname());
			nb.setDia(book.getBookintro());
			nb.setBookimage(book.getBookimage());
			nb.setSum(book.getContentbyte());
			// Any islianzai other than 1 maps to the stopserials text, so a round trip turns every
			// unknown state into that text.
			String ison = book.getIslianzai() == 1 ? AppContext.getContext()
					.getString(R.string.tr_state_serials) : AppContext.getContext()
					.getString(R.string.tr_state_stopserials);
			nb.setState(ison);
			nb.setCreatetime(book.getCreatdatetime());
			// The stored update time comes from getLastchaptertime, while toBookBean fills
			// lasttime from updatetime, so the two directions do not read and write the same
			// field.
			nb.setUpdatetime(book.getLastchaptertime());
			nb.setCate(book.getNovelclass());
			return nb;
		}

		return null;

	}

	public static Nomal_Chapter toNomalChapter(Bean_Chapter bc) {
		Nomal_Chapter chapter = new Nomal_Chapter();
		chapter.setBid(bc.getNovelid());
		chapter.setNextTid(String.valueOf(bc.getNextchapterid()));
		chapter.setPreTid(String.valueOf(bc.getPrevchapterid()));
		chapter.setTid(String.valueOf(bc.getChapterid()));
		chapter.setTitle(bc.getTitle());
		chapter.setVip(bc.getIsvip() == 1);
		chapter.setChaptercontent(bc.getChaptercontent());
		return chapter;
	}

	public static List<Nomal_Chapter> toNomalChapters(List<Bean_Chapter> bc) {

		List<Nomal_Chapter> list = new ArrayList<Nomal_Chapter>();
		for (int i = 0; i < bc.size(); i++) {
			list.add(toNomalChapter(bc.get(i)));
		}

		return list;
	}

	public static ChapterInfo toChapterContent(Bean_Chapter bc) {

		ChapterInfo content = new ChapterInfo();
		content.setChapter_content(bc.getChaptercontent());
		content.setVip(bc.getIsvip() == 1);
		content.setChapter_id(String.valueOf(bc.getChapterid()));
		content.setChapter_title(bc.getTitle());

		return content;
	}

}
