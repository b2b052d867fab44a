/*
 * Static helpers for an app cache: they locate a Download folder under the external cache, list a
 * folder's entries oldest first, sum sizes, and delete files in three styles. clearDownloadCache,
 * deleteChildren, deleteRecursively and deleteOrThrow call one another recursively and throw
 * IOException at the first entry that stays. deleteQuietly ignores failures, and tryDeleteAll
 * reports one as false.
 */
package com.media.cache.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Tools to work with cache and files
 */
public class CacheFiles {

  /**
   * Delete the files in cache dir.
   *
   */
  public static void clearDownloadCache(Context context) throws IOException {
    // Only the folder's contents are removed. A missing folder is a no-op because deleteChildren
    // checks exists first.
    deleteChildren(getDownloadDir(context));
  }

  public static List<File> listSortedByModified(File folder){
    List<File> files = new LinkedList<>();
    File[] children = folder.listFiles();

    // listFiles gives null when the folder isn't a readable directory, and then the empty list is
    // returned.
    if (children != null) {
      files = Arrays.asList(children);
      Collections.sort(files, new LastModifiedComparator());
    }

    return files;
  }

  public static long totalSize(List<File> files) {
    long result = 0;
    for(File file : files) {
      result += sizeOf(file);
    }
    return result;
  }

  public static File getDownloadDir(Context context) {
    return new File(context.getExternalCacheDir(), "Download");
  }

  public static long sizeOf(File file){
    long result;
    if (file.isDirectory()) {
      long size = 0;
      File[] files = file.listFiles();
      // Only one level is counted: a subdirectory child adds its own length(), not the sizes of
      // its contents.
      for(File child : files != null ? files : new File[0]) {
        size += child.length();
      }
      result = size;
    } else {
      result = file.length();
    }
    return result;
  }

  public static void deleteRecursively(File file) throws IOException {
    if (file.isFile() && file.exists()) {
      deleteOrThrow(file);
    } else {
      deleteChildren(file);
      deleteOrThrow(file);
    }
  }

  public static void deleteQuietly(File file) {
    if (!file.exists()) {
      // no action, return now
      return;
    }
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      for(File child : files != null ? files : new File[0]) {
        if (child.isDirectory()) {
          deleteQuietly(child);
          //noinspection ResultOfMethodCallIgnored
          child.delete();
        } else {
          //noinspection ResultOfMethodCallIgnored
          child.delete();
        }
      }
    }
    //noinspection ResultOfMethodCallIgnored
    file.delete();
  }

  public static boolean tryDeleteAll(File file) {
    if (!file.isDirectory()) {
      return file.delete();
    } else {
      File[] files = file.listFiles();
      // Stops at the first child that can't be deleted, such as a non-empty subdirectory, and
      // leaves the rest.
      for(File child : files != null ? files : new File[0]) {
        if (!child.delete()) {
          return false;
        }
      }
      return file.delete();
    }
  }

  private static void deleteChildren(File file) throws IOException {
    if (file.exists()) {
      File[] children = file.listFiles();
      if (children != null) {
        for(File child : children) {
          deleteRecursively(child);
        }
      }
    }
  }

  private static void deleteOrThrow(File file) throws IOException {
    if (file.exists() && !file.delete()) {
      throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
    }
  }

  /**
   * Last modified comparator for file objects
   */
  private static final class LastModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
      return compareLongs(lhs.lastModified(), rhs.lastModified());
    }

    private int compareLongs(long lhs, long rhs) {
      // Comparing avoids casting a long difference to int, which could flip the sign. For example,
      // 1000 vs 2000 gives -1, so older files sort first.
      return lhs < rhs? -1 : (lhs == rhs? 0 : 1);
    }

  }

}
