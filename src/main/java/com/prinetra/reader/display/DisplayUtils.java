package com.prinetra.reader.display;

import android.text.TextUtils;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.config.UrlConfig;
import com.prinetra.utils.AppContext;

import java.util.Locale;

/**
 * Display texts of book fields: word counts and counters (in units of ten thousand from 10000
 * up), the channel of a book (novelclass "1" male, "2" female), its serial status (islianzai 1 =
 * still being written, else finished) and the author's avatar address.
 */
public class DisplayUtils {

    /** 8500 gives "8500字", 123456 gives "12.3万字". */
    public static String formatWordCount(int words) {
        if (words >= 10000) {
            return tenThousands(words) + string(R.string.wanzi);
        }
        return words + string(R.string.zi);
    }

    /** Numeric text as formatWordCount(int); other text (or none) gives "". */
    public static String formatWordCount(String words) {
        Integer n = parse(words);
        return n == null ? "" : formatWordCount(n);
    }

    /** 950 gives "950", 12345 gives "1.2万". */
    public static String formatCount(int count) {
        if (count >= 10000) {
            return tenThousands(count) + string(R.string.wan);
        }
        return String.valueOf(count);
    }

    /** Numeric text as formatCount(int); other text is shown as it is. */
    public static String formatCount(String count) {
        Integer n = parse(count);
        if (n != null) {
            return formatCount(n);
        }
        return count == null ? "" : count;
    }

    /** The channel label of a novelclass: "1" male, "2" female; other text is shown as it is. */
    public static String levelIconRes(String novelclass) {
        if ("1".equals(novelclass)) {
            return string(R.string.channel_male);
        }
        if ("2".equals(novelclass)) {
            return string(R.string.channel_female);
        }
        return novelclass == null ? "" : novelclass;
    }

    /** The address of the author's avatar image. */
    public static String avatarUrl(String authorId) {
        return "http://m." + UrlConfig.getMainUrl() + "/img/author/" + authorId + ".png";
    }

    /**
     * The serial label of an isserial value: the server's label as it is, or for a numeric value
     * the label of that islianzai.
     */
    public static String genderText(String isserial) {
        Integer n = parse(isserial);
        if (n != null) {
            return serialText(n);
        }
        return isserial == null ? "" : isserial;
    }

    public static void bindCountLabel(int islianzai, TextView view) {
        view.setText(serialText(islianzai));
    }

    public static void bindGenderView(int islianzai, TextView view) {
        view.setText(serialText(islianzai));
    }

    public static void bindGenderView(String isserial, TextView view) {
        view.setText(genderText(isserial));
    }

    public static void bindSerialStatus(int islianzai, TextView view) {
        view.setText(serialText(islianzai));
    }

    private static String serialText(int islianzai) {
        return string(islianzai == 1 ? R.string.lianzai : R.string.wanjie);
    }

    /** 123456 gives "12.3", 120000 gives "12". */
    private static String tenThousands(int n) {
        String text = String.format(Locale.US, "%.1f", n / 10000.0);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    private static Integer parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String string(int resId) {
        return AppContext.getContext().getString(resId);
    }
}
