/*
 * Wraps one private SharedPreferences file, named by FILENAME, with typed writers and readers, and
 * also loads raw resources as text. Every write overload puts one value and commits at once
 * through an editor created in the constructor. Readers take a type code, one of the INTEGER to
 * STRING constants, and return the stored value boxed as an Object. When the key is absent they
 * return that type's default instead.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class dataclass {
    /**
     * Type codes for read; callers cast the result to the matching boxed type, for example (int)
     * on an INTEGER read.
     */
    public static final int INTEGER=1;
    public static final int FLOAT=2;
    public static final int LONG=3;
    public static final int BOOLEAN=4;
    public static final int STRING=5;
    private final String FILENAME="vrpme";
    private Context ctx;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    public static int counter=0;
    public dataclass(Context context)
    {
        ctx=context;
        preferences=ctx.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime and reused by every write.
        editor=preferences.edit();
    }

    public  void write(String key,int value)
    {
        editor.putInt(key, value);
        // commit writes synchronously and returns a success flag, which is dropped here.
        editor.commit();
    }
    public void write(String key,float value)
    {
        editor.putFloat(key,value);
        editor.commit();
    }
    public void write(String key, String value)
    {
        editor.putString(key, value);
        editor.commit();
    }
    public void write(String key,long value)
    {
        editor.putLong(key, value);
        editor.commit();
    }
    public void write(String key,boolean value)
    {
        editor.putBoolean(key, value);
        editor.commit();
    }
    public Object read(String key, int type)
    {
        // For a type code outside 1 to 5, no branch runs and this bare Object is returned. A
        // missing key yields 0, 0.0f, "", 0L or false, depending on the type.
        Object res = new Object();

        if (type==INTEGER)
            res=preferences.getInt(key,0);
        else if(type==FLOAT)
            res=preferences.getFloat(key, 0.0f);
        else if(type==STRING)
            res=preferences.getString(key,"");
        else if(type==LONG)
            res=preferences.getLong(key, 0L);
        else if(type==BOOLEAN)
            res=preferences.getBoolean(key, false);

        return res;
    }

    /**
     * Same lookup with the arguments swapped, but an unknown type code returns null instead of a
     * plain Object.
     */
    public Object read(int type,String key)
    {
        if (type==INTEGER)
            return preferences.getInt(key,0);
        else if (type==FLOAT)
            return preferences.getFloat(key,0.0f);
        else if(type==LONG)
            return preferences.getLong(key, 0L);
        else if(type==BOOLEAN)
            return preferences.getBoolean(key,false);
        else if(type==STRING)
            return preferences.getString(key,"");
        else
            return null;
    }


    /**
     * Reads a raw resource by id into one string, adding "\n" after every line. For example,
     * "a\nb" comes back as "a\nb\n". On IOException the error text is returned in place of the
     * content. The stream is closed either way.
     */
    public String Readfile(int file)
    {
        InputStream fl= ctx.getResources().openRawResource(file);
        InputStreamReader ir=new InputStreamReader(fl);
        BufferedReader br=new BufferedReader(ir);
        String line;
        // The initial capacity of 8000 chars only presizes the buffer; a longer file makes it
        // grow.
        StringBuffer sb=new StringBuffer(8000);
        String info;
        try (br) {
            while ((line=br.readLine())!=null)
                sb.append(line+"\n");
            info=sb.toString();
        }catch (IOException e)
        {
            info="Error in reading file "+e.getMessage();
        }
        return info;
    }

}
