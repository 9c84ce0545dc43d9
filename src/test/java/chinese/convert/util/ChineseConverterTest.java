package chinese.convert.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Both converter names hand simplified text on to opencc4j and get traditional text back. */
public class ChineseConverterTest {
    @Test
    public void simplifiedBecomesTraditionalAndBack() throws Exception {
        assertEquals("漢字簡體書", ChineseConverter.getInstance().toTraditional("汉字简体书"));
        assertEquals("漢字簡體書", a.a.a.a_2.a().b("汉字简体书"));
        assertEquals("汉字简体书", ChineseConverter.getInstance().toSimplified("漢字簡體書"));
    }
}
