// Stands for a simplified/traditional Chinese converter under the name the code uses, handing on
// to the served opencc4j (ZhConverterUtil): getInstance() (declared to throw IOException, as the
// callers expect), toTraditional(String), toSimplified(String). a.a.a.a_2 is the same converter
// under its obfuscated name.
package chinese.convert.util;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class ChineseConverter {
    private static final ChineseConverter INSTANCE = new ChineseConverter();

    public static ChineseConverter getInstance() throws IOException {
        return INSTANCE;
    }

    public String toTraditional(String text) {
        return ZhConverterUtil.toTraditional(text);
    }

    public String toSimplified(String text) {
        return ZhConverterUtil.toSimple(text);
    }
}
