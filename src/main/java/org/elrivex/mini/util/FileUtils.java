/*
 * Copies asset trees onto the file system and reads or writes whole files as bytes or text.
 * copyAssetDir walks an asset folder with AssetManager.list, copies each entry that lists no
 * children through copyAssetFile, and recurses into the others, joining paths with the slash
 * helpers. The asset copy methods throw IOException, while the read and write helpers catch errors
 * and report them through their return values.
 */
package org.elrivex.mini.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.prinetra.utils.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static String copyAssetDir(Context context, String assetDirName, String destDirName) throws IOException
    {
        // The destination is made absolute with a leading slash, so "data/x" becomes "/data/x",
        // and the folder exists before any child is copied.
        String dstDirName = FileUtils.ensureLeadingSlash(destDirName);
        FileUtils.ensureDirectory(new File(dstDirName));

        AssetManager assets = context.getAssets();

        String[] subDirList = assets.list(assetDirName);
        for (int i = 0; i < subDirList.length; i++)
        {
            String assetPath = FileUtils.ensureTrailingSlash(assetDirName) + subDirList[i];

            // AssetManager.list returns no entries for a plain file, and this test uses that to
            // tell files from folders.
            if (assets.list(assetPath).length == 0)
            {
                copyAssetFile(context, assetPath, FileUtils.ensureTrailingSlash(dstDirName) + subDirList[i]);
            }
            else
            {
                copyAssetDir(context, assetPath, FileUtils.ensureTrailingSlash(destDirName) + subDirList[i]);
            }
        }

        return dstDirName;
    }

    public static String ensureLeadingSlash(String fileName)
    {
        // Reads the first character, so an empty name throws StringIndexOutOfBoundsException;
        // ensureTrailingSlash fails the same way on an empty name, at index -1.
        if (fileName.charAt(0) != '/')
        {
            return "/" + fileName;
        }
        else
        {
            return fileName;
        }
    }

    public static String ensureTrailingSlash(String aDirName)
    {
        if (aDirName.charAt(aDirName.length() - 1) != '/')
        {
            return aDirName + "/";
        }
        else
        {
            return aDirName;
        }
    }

    public static void ensureDirectory(File dir) throws IOException
    {
        // An existing directory passes untouched, but an existing plain file at the path is an
        // error and is not replaced.
        if (dir.exists())
        {
            if (!dir.isDirectory())
            {
                throw new IOException("Can't create directory, a file is in the way");
            }
        }
        else
        {
            dir.mkdirs();
            // The return value of mkdirs is ignored; success is judged by whether the path is a
            // directory afterwards.
            if (!dir.isDirectory())
            {
                throw new IOException("Unable to create directory");
            }
        }
    }

    public static void copyAssetFile(Context context, String assetFilename, String destFilename) throws IOException
    {
        AssetManager assets = context.getAssets();
        InputStream is = assets.open(assetFilename);
        try
        {
            // Robolectric lists an asset folder's nested files as "dir/file" entries of the top folder.
            new File(destFilename).getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(destFilename);
            try
            {
                // Copies in 1024-byte chunks until read returns no more bytes; the inner finally
                // closes the output before the outer one closes the input.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) > 0)
                {
                    os.write(buffer, 0, read);
                }
            }
            finally
            {
                os.close();
            }
        }
        finally
        {
            is.close();
        }
    }

    /**
     * Replaces any file at path with the given bytes and creates missing parent folders first. Any
     * exception returns false; otherwise the result is whether the file exists afterwards.
     */
    public static final boolean writeFile(String path, byte[] array) {
        try {
            File tmpFile = new File(path);
            File pFile = tmpFile.getParentFile();
            // A path with no parent folder makes pFile null, and the exception that follows is
            // caught below and returns false.
            if (!pFile.exists()) {
                boolean m = pFile.mkdirs();
                System.out.println("Wf_FileUtils.writeToSdcard()-->" + pFile.getAbsolutePath() + "," + m);
            }
            tmpFile = new File(path);
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            if (!tmpFile.exists()) {
                tmpFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tmpFile);
            try {
                fos.write(array);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        File f = new File(path);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    public static final String readAsset(String fileName) {
        InputStream is = null;
        String string = null;
        try {
            is = AppContext.getContext().getAssets().open(fileName);
            // The buffer is sized by available() and filled by one read, and the bytes are decoded
            // with the platform default charset; an IOException leaves the result null.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            string = new String(buffer);
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return string;
    }

    public static final byte[] readFileBytes(String path) {
        File f = new File(path);
        // A missing file returns null without opening anything.
        if (!f.exists()) {
            return null;
        }
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = new FileInputStream(f);
            buffer = new byte[is.available()];
            is.read(buffer);
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return buffer;
    }

    public static final String readFileText(String path) {
        // 读内容
        File f = new File(path);
        // Logs the missing path under the tag "ddd" before returning null; a read failure also
        // returns null at the end.
        if (!f.exists()) {
            Log.i("ddd", "null===============" + path);
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(f);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new String(buffer);
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }
}
