/*
 * Helpers for small text files under the app cache. getFileContent reads a txt file into one
 * string. makeRootDirectory and makeFilePath create a directory and an empty file. writeTxtToFile
 * uses them on a background thread to replace a file under the cache data folder with one line.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileWriteOrReadUtils {

    public static String getFileContent(File file)
    {
        String result = "";
        // Only a non-directory whose name ends in txt is read; anything else returns the empty
        // string.
        if(!file.isDirectory()&&file.getName().endsWith("txt")) {
            InputStream instream = null;
            try {

                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while (( line = buffreader.readLine()) != null) {
                    // readLine strips each terminator and "\n" is appended, so CRLF files come
                    // back with plain newlines and a trailing newline. An IOException mid-read
                    // returns whatever was read so far.
                    result += line + "\n";
                }
            } catch (IOException e) {

            } finally {
                if (instream != null) {
                    try {
                        // Closing the underlying stream releases the file handle that the reader
                        // wrappers hold.
                        instream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return result;
    }

    public static File makeFilePath(String filePath,String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            // The path and name are joined without a separator, so filePath must already end with
            // one, as the path built in writeTxtToFile does.
            file = new File(filePath+fileName);
            if (!file.exists())
                file.createNewFile();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last directory level, and a failure is silently ignored.
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }
    public static void writeTxtToFile(final String content,final String fileName) {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                // With cache path C and fileName "a.txt", the file ends up at C/data/a.txt.
                String filePathName=Config.getMCachePath()+File.separator+"data"+File.separator;
                makeFilePath(filePathName,fileName);
                filePathName+=fileName;

                FileOutputStream stream = null;
                String strContent = content + "\r\n";
                try {
                    File f = new File(filePathName);
                    if (!f.exists()) {
                        // Parent directories are created again here in case makeFilePath could not
                        // create the file.
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    }
                    // Opened without append, so each call overwrites the file with just this
                    // content plus CRLF.
                    stream = new FileOutputStream(f);
                    stream.write(strContent.getBytes());
                    stream.flush();
                } catch (Exception e) {
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }
}
