/*
 * Wraps one SharedPreferences file, opened in private mode under the constructor's name, with
 * typed getters and setters. Objects are stored as Base64 text of their Java serialization stream:
 * putObject writes that text and getObject reads it back. The plain put methods commit and return
 * the commit result.
 */
package org.elrivex.mini.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.prinetra.utils.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsStore {

    public Context context;
    SharedPreferences prefs;

    public PrefsStore(String s) {
        context = AppContext.getContext();
        prefs = context.getSharedPreferences(s, Context.MODE_PRIVATE);
    }

    public <T> T getObject(String key) {
        if (prefs.contains(key)) {
            String obj = prefs.getString(key, null);
            // Base64.DEFAULT matches the flags putObject encodes with, so the line breaks inserted
            // during encoding are accepted here.
            byte[] parse = Base64.decode(obj, Base64.DEFAULT);

            ByteArrayInputStream bip = new ByteArrayInputStream(parse);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bip);

                // The cast is unchecked, so a stored object of another type fails only where the
                // caller uses the result; a corrupt stream or an unknown class is printed and
                // returns null.
                return (T) ois.readObject();

            } catch (StreamCorruptedException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    bip.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        return null;
    }

    public void putObject(String key, Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            // An object that is not Serializable throws NotSerializableException, an IOException,
            // and nothing is written for that key.
            oos.writeObject(object);
            String rs = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            prefs.edit().putString(key, rs).commit();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                bos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
    }

    public boolean putInt(String key, int value) {
        // commit writes before returning and yields true on success.
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean putString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }
    public boolean putBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    /** The "2" forms write without waiting for the disk (apply instead of commit). */
    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove2(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * The second argument is returned when the key is absent; a key saved with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }
    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

}
