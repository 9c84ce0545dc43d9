// Stands for the simplified/traditional Chinese converter under the obfuscated name the code uses:
// a() the instance (declared to throw IOException, as the callers expect), b(String) converts to
// traditional script, through chinese.convert.util.ChineseConverter (served opencc4j).
package a.a.a;

import chinese.convert.util.ChineseConverter;

import java.io.IOException;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() throws IOException {
        return INSTANCE;
    }

    public String b(String text) throws IOException {
        return ChineseConverter.getInstance().toTraditional(text);
    }
}
