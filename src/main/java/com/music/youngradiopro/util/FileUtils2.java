/*
 * Small file helpers: read a .txt file into a string, create a file in a directory, and write one
 * string into a named file under the cache "data" folder. writeDataFile builds its path from
 * StoragePaths and calls createFile, which calls ensureDirectory, and then it overwrites the file.
 * All of these swallow their failures.
 */
package com.music.youngradiopro.util;

import analytics.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils2 {


    public static String readTextFile(File file) {

        StringBuilder text = new StringBuilder();


        // Directories and names not ending in "txt" give an empty string. The check needs no dot,
        // so a name like "notestxt" also passes.
        if (file.isDirectory())
            return text.toString();

        if (file.getName().endsWith("txt")) {

            try {
                InputStream is = new FileInputStream(file);
                InputStreamReader inputReader = new InputStreamReader(is, "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                while ((line = bufReader.readLine()) != null)
                    text.append(line + '\n');
                // An IOException partway through skips this close and returns whatever text was
                // read so far.
                is.close();

            } catch (IOException e) {
            }

        }


        return text.toString();
    }


    public static File createFile(String destDirName, String filename) {
        File file = null;
        ensureDirectory(destDirName);
        try {
            // Plain string concatenation, so destDirName must end with a separator; otherwise
            // "dir" + "f.txt" names "dirf.txt" beside the folder.
            file = new File(destDirName + filename);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void ensureDirectory(String dir) {

        try {
            File file = new File(dir);
            if (!file.exists()) {
                // mkdir creates only the last path level, so nothing is created when the parent is
                // missing, and no error is reported.
                file.mkdir();
            }
        } catch (Exception e) {

        }
    }


    public static void writeDataFile(final String str, final String fileName) {

        // The write runs inside a Runnable handed to ThreadUtils.scheduleNow. When it runs is up
        // to that scheduler, and the caller gets no result or error.
        ThreadUtils.scheduleNow(new Runnable() {

            @Override
            public void run() {

                String destDir = StoragePaths.getCacheDirPath() + File.separator + "data" + File.separator;

                FileUtils2.createFile(destDir, fileName);
                String path = destDir + fileName;

                String content = str + "\r\n";

                FileOutputStream fos = null;

                try {
                    File mFile = new File(path);
                    if (!mFile.exists()) {
                        // Fallback for when createFile failed: mkdirs creates every missing parent
                        // level.
                        mFile.getParentFile().mkdirs();
                        mFile.createNewFile();
                    }
                    // Opened without append, so each call replaces the file with str plus "\r\n".
                    // getBytes uses the platform default charset.
                    fos = new FileOutputStream(mFile);
                    fos.write(content.getBytes());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {

                }

            }
        });


    }
}
