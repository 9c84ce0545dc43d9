package com.prinetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galtano.app.AppTest;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.helper.BookShelfStore;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** A1 and the shell: the cold start and the main screen's tabs. */
public class StartTest extends AppTest {

    @Test
    public void A1_coldStartSeedsTheShelfAndOpensTheTabs() throws Exception {
        WL_MainActivity main = startApp();

        assertNotNull(AppSettings.getInstance().getSubDescription(1));
        assertTrue(AppSettings.getInstance().isInnerbookInit());
        List<Nomal_Book> shelf = BookShelfStore.getSelfBooks();
        assertEquals(server.state().cfg.getJSONArray("shelf").size(), shelf.size());
        boolean activated = false;
        for (Map<String, String> row : server.state().log) {
            activated |= "activationinfo".equals(row.get("kind"));
        }
        assertTrue(activated);
        assertFalse(main.isFinishing());
    }
}
