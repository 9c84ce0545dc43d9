// Stands for commons-io FileUtils under the obfuscated name the code uses, handing on to the served
// org.apache.commons.io.FileUtils: b(File) deleteDirectory, a(File, data, encoding)
// writeStringToFile, d(File) readFileToString (UTF-8, as the app writes), g(File) sizeOfDirectory.
package org.apache.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class b {
    public static void b(File directory) throws IOException {
        FileUtils.deleteDirectory(directory);
    }

    public static void a(File file, String data, String encoding) throws IOException {
        FileUtils.writeStringToFile(file, data, encoding);
    }

    public static String d(File file) throws IOException {
        return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
    }

    public static long g(File directory) {
        return FileUtils.sizeOfDirectory(directory);
    }
}
