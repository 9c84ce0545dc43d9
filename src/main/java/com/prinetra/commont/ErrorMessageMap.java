package com.prinetra.commont;

import com.galtano.app.R;
import com.prinetra.utils.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the answer codes that the app knows itself (api.md's codes); callers fall back to
 * the server's message for any other code.
 */
public class ErrorMessageMap {
    public static final Map<Integer, String> messages = new HashMap<Integer, String>();

    static {
        messages.put(-200, AppContext.getInstance().getString(R.string.loading_not_enough));
        messages.put(-300, AppContext.getInstance().getString(R.string.loading_not_enough));
        messages.put(-501, AppContext.getInstance().getString(R.string.dia_ticket_yuepiao_notenough));
        messages.put(-502, AppContext.getInstance().getString(R.string.support_issupported));
    }

    public static String get(int code) {
        return messages.get(code);
    }
}
