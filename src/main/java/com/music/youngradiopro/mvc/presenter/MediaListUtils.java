/*
 * Builds and orders lists of media records for list screens. The get* methods read the
 * DownloadVideoBean table through loadValidMediaBeans, which deletes rows with a missing file and
 * rows with a repeated youtubeId before returning a fresh query; they then keep rows by isAudio,
 * videofrom and downStatus. The matching filter* methods run the same tests on a list the caller
 * already holds and never touch the database. loadValidMovieBeans does the same cleanup for
 * DownloadBean rows. The sort methods reorder the caller's list in place by file modification time
 * or by name, putting entries that have no usable time or name first.
 */
package com.music.youngradiopro.mvc.presenter;

import android.text.TextUtils;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.localplayer.LocalMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no fields, so calls share no in-memory state; what they do share is
 * the database reached through LiteOrmHolder and the files on disk. Each get* call repeats the
 * cleanup deletes.
 */
public class MediaListUtils {

    /**
     * Runs the table cleanup first, then keeps audio rows whose videofrom is not 2.
     * getStreamAudios returns exactly the other audio rows, those with videofrom 2, so together
     * the two cover every audio row.
     */
    public static List<DownloadVideoBean> getPlayableAudios() {
        List<DownloadVideoBean> allAudios = loadValidMediaBeans();
        List<DownloadVideoBean> playables = new ArrayList<>();
        for (DownloadVideoBean b : allAudios) {
            if (b.isAudio && b.videofrom != 2) {
                playables.add(b);
            }
        }
        return playables;
    }

    /**
     * Applies the same test as getPlayableAudios to the given list with no database access. A null
     * list throws NullPointerException in the for-each.
     */
    public static List<DownloadVideoBean> filterPlayableAudios(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> playables = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (b.isAudio && b.videofrom != 2) {
                playables.add(b);
            }
        }
        return playables;
    }

    /**
     * Narrows getPlayableAudios to rows with downStatus 8. getNotDownloadedAudios keeps the
     * remaining playable rows, so the two results never overlap and together equal
     * getPlayableAudios.
     */
    public static List<DownloadVideoBean> getDownloadedAudios() {
        List<DownloadVideoBean> playables = getPlayableAudios();
        List<DownloadVideoBean> downloaded = new ArrayList<>();
        for (DownloadVideoBean b : playables) {
            if (b.downStatus == 8) {//仅仅已下载的
                downloaded.add(b);
            }
        }
        return downloaded;
    }

    /**
     * Folds both tests of getDownloadedAudios into a single pass. For a list that came from
     * loadValidMediaBeans, it returns the same rows in the same order without querying the table
     * again.
     */
    public static List<DownloadVideoBean> filterDownloadedAudios(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> playables = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (b.isAudio && b.videofrom != 2 && b.downStatus == 8) {//仅仅已下载的
                playables.add(b);
            }
        }
        return playables;
    }

    /**
     * Complement of getDownloadedAudios within getPlayableAudios: every downStatus other than 8 is
     * kept, including any status not otherwise handled.
     */
    public static List<DownloadVideoBean> getNotDownloadedAudios() {
        List<DownloadVideoBean> playables = getPlayableAudios();
        List<DownloadVideoBean> downloaded = new ArrayList<>();
        for (DownloadVideoBean b : playables) {
            if (b.downStatus != 8) {
                downloaded.add(b);
            }
        }
        return downloaded;
    }

    /**
     * List-based twin of getNotDownloadedAudios; the input list is only read and never modified.
     */
    public static List<DownloadVideoBean> filterNotDownloadedAudios(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> playables = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (b.isAudio && b.videofrom != 2 && b.downStatus != 8) {
                playables.add(b);
            }
        }
        return playables;
    }


    /**
     * Cleans the DownloadVideoBean table while reading it, then returns a fresh query, so callers see only
     * the rows left after the deletions. A null or empty first query returns an empty list and
     * deletes nothing.
     */
    public static List<DownloadVideoBean> loadValidMediaBeans() {
        // Returned empty when the first query yields null or no rows, and in that case nothing is
        // deleted.
        List<DownloadVideoBean> items = new ArrayList<DownloadVideoBean>();
        List<DownloadVideoBean> mHistortList = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
        if (mHistortList != null && mHistortList.size() > 0) {
            //校验文件是否存在
            List<DownloadVideoBean> validList = new ArrayList<DownloadVideoBean>();
            for (DownloadVideoBean bean : mHistortList) {
                String address = bean.getAddress();
                // A null address is replaced before the File is built, because the File(String)
                // constructor throws NullPointerException on null.
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }
                File file = new File(address);
                // A row with downStatus 8 whose file is gone is deleted from the table. It is
                // left out of the duplicate pass below, so its youtubeId is not counted.
                if (bean.downStatus == 8 && !file.exists()) {//已下载，但是没有有效文件
                    // The row is deleted by primary id. The bean only matters here through not
                    // being added to validList.
                    LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, " id =? ", new String[]{"" + bean.getId()}));
                } else {
                    validList.add(bean);
                }
            }

            //移除重复
            Map<String, DownloadVideoBean> mediaBeanMap = new HashMap<String, DownloadVideoBean>();
            for (DownloadVideoBean b : validList) {
                String youtubeId = b.getYoutubeId();
                if (mediaBeanMap.containsKey(youtubeId)) {
                    LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, " id =? ", new String[]{"" + b.getId()}));
                }
                // The put replaces the mapped bean with the later one, but the map is only checked
                // with containsKey, so which bean it holds has no effect.
                mediaBeanMap.put(youtubeId, b);
            }

            // Querying again instead of returning validList makes the result reflect the deletions
            // just made.
            List<DownloadVideoBean> aPlayList = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
            if (aPlayList != null && aPlayList.size() > 0) {
                items.addAll(aPlayList);
            }
        }
        return items;
    }

    /**
     * Keeps every downStatus 8 row whatever its isAudio or videofrom, so downloaded audios,
     * streams and videos all come back together.
     */
    public static List<DownloadVideoBean> getDownloadedItems() {
        List<DownloadVideoBean> allItems = loadValidMediaBeans();
        List<DownloadVideoBean> items = new ArrayList<>();
        for (DownloadVideoBean b : allItems) {
            if (b.downStatus == 8) {
                items.add(b);
            }
        }
        return items;
    }

    /**
     * Same cleanup as loadValidMediaBeans, applied to DownloadBean rows and keyed by getMovie_id.
     */
    public static List<DownloadBean> loadValidMovieBeans() {
        List<DownloadBean> items = new ArrayList<DownloadBean>();
        List<DownloadBean> mHistortList = LiteOrmHolder.getInstance().query(DownloadBean.class);
        if (mHistortList != null && mHistortList.size() > 0) {
            //校验文件是否存在
            List<DownloadBean> validList = new ArrayList<DownloadBean>();
            for (DownloadBean bean : mHistortList) {
                String address = bean.getAddress();
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }
                File file = new File(address);
                // Same rule as for DownloadVideoBean: a downStatus 8 row whose file is absent is
                // deleted, here by its public id field.
                if (bean.downStatus == 8 && !file.exists()) {//已下载，但是没有有效文件
                    LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadBean.class, " id =? ", new String[]{"" + bean.id}));
                } else {
                    validList.add(bean);
                }
            }

            //移除重复
            Map<String, DownloadBean> movieBeanMap = new HashMap<String, DownloadBean>();
            for (DownloadBean b : validList) {
                // The duplicate key is getMovie_id, not a youtube id; only the first row per movie
                // id survives.
                String youtubeId = b.getMovie_id();
                if (movieBeanMap.containsKey(youtubeId)) {
                    LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadBean.class, " id =? ", new String[]{"" + b.id}));
                }
                movieBeanMap.put(youtubeId, b);
            }

            // Re-queried so the returned list excludes the rows deleted above.
            List<DownloadBean> aPlayList = LiteOrmHolder.getInstance().query(DownloadBean.class);
            if (aPlayList != null && aPlayList.size() > 0) {
                items.addAll(aPlayList);
            }
        }
        return items;
    }

    /**
     * Keeps every row whose downStatus is not 8, across audios, streams and videos alike.
     */
    public static List<DownloadVideoBean> getNotDownloadedItems() {
        List<DownloadVideoBean> allItems = loadValidMediaBeans();
        List<DownloadVideoBean> items = new ArrayList<>();
        for (DownloadVideoBean b : allItems) {
            if (b.downStatus != 8) {
                items.add(b);
            }
        }
        return items;
    }

    /**
     * Keeps audio rows with videofrom 2 at any downStatus, after the table cleanup.
     */
    public static List<DownloadVideoBean> getStreamAudios() {
        List<DownloadVideoBean> allAudios = loadValidMediaBeans();
        List<DownloadVideoBean> streams = new ArrayList<>();
        for (DownloadVideoBean b : allAudios) {
            if (b.isAudio && b.videofrom == 2) {
                streams.add(b);
            }
        }
        return streams;
    }

    /**
     * Unlike getStreamAudios, this also requires downStatus 8, and it only filters the caller's
     * list.
     */
    public static List<DownloadVideoBean> filterDownloadedStreams(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> Streams = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (b.isAudio && b.videofrom == 2 && b.downStatus == 8) {//仅仅已下载的
                Streams.add(b);
            }
        }
        return Streams;
    }
    /**
     * Keeps rows whose isAudio is false, with no test on videofrom, so video rows with any
     * videofrom value are included.
     */
    public static List<DownloadVideoBean> getVideoItems() {
        List<DownloadVideoBean> allItems = loadValidMediaBeans();
        List<DownloadVideoBean> items = new ArrayList<>();
        for (DownloadVideoBean b : allItems) {
            if (!b.isAudio) {
                items.add(b);
            }
        }
        return items;
    }

    public static List<DownloadVideoBean> filterVideoItems(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> items = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (!b.isAudio) {
                items.add(b);
            }
        }
        return items;
    }

    /**
     * Narrows getVideoItems to downStatus 8; getNotDownloadedVideos returns the rest.
     */
    public static List<DownloadVideoBean> getDownloadedVideos() {
        List<DownloadVideoBean> playables = getVideoItems();
        List<DownloadVideoBean> downloaded = new ArrayList<>();
        for (DownloadVideoBean b : playables) {
            if (b.downStatus == 8) {//仅仅已下载的
                downloaded.add(b);
            }
        }
        return downloaded;
    }

    /**
     * Single-pass list-based form of getDownloadedVideos.
     */
    public static List<DownloadVideoBean> filterDownloadedVideos(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> videos = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (!b.isAudio && b.downStatus == 8) {//仅仅已下载的
                videos.add(b);
            }
        }
        return videos;
    }

    /**
     * Complement of getDownloadedVideos within getVideoItems.
     */
    public static List<DownloadVideoBean> getNotDownloadedVideos() {
        List<DownloadVideoBean> playables = getVideoItems();
        List<DownloadVideoBean> downloaded = new ArrayList<>();
        for (DownloadVideoBean b : playables) {
            if (b.downStatus != 8) {
                downloaded.add(b);
            }
        }
        return downloaded;
    }

    /**
     * List-based form of getNotDownloadedVideos.
     */
    public static List<DownloadVideoBean> filterNotDownloadedVideos(List<DownloadVideoBean> allMyItems) {
        List<DownloadVideoBean> videos = new ArrayList<>();
        for (DownloadVideoBean b : allMyItems) {
            if (!b.isAudio && b.downStatus != 8) {
                videos.add(b);
            }
        }
        return videos;
    }


    //排序
    public static void sortBeans(int sortType, List<DownloadVideoBean> resultItems) {
        // Sorts in place: 101 orders by file modification time and 102 by file name. Any other
        // value leaves the list unchanged.
        if (sortType == 101) {
            sortByModifiedTime(resultItems);
        } else if (sortType == 102) {
            sortByFileName(resultItems);
        }
    }

    /**
     * An entry goes to the no-time group when File.lastModified returns 0, which it does for a
     * missing file or an I/O error. That group goes first in reversed input order, and the rest
     * follow newest first. For example, times 100, 300, 200 plus missing files A then B give B, A,
     * 300, 200, 100.
     */
    private static void sortByModifiedTime(List<DownloadVideoBean> resultItems) {
        List<DownloadVideoBean> tempSongsNoTime = new ArrayList<>();
        List<DownloadVideoBean> tempSongsHasTime = new ArrayList<>();
        for (int j = 0; j < resultItems.size(); j++) {
            DownloadVideoBean one = resultItems.get(j);

            String address = one.getAddress();
            if (TextUtils.isEmpty(address)) {
                address = "";
            }

            File file = new File(address);

            long lastModified = file.lastModified();
            if (lastModified == 0) {
                tempSongsNoTime.add(one);
            } else {
                tempSongsHasTime.add(one);
            }
        }

        // Collections.sort is stable, so entries with equal times keep their input order. Explicit
        // -1 and 1 avoid casting a long millisecond difference to int, which could overflow and
        // flip the sign.
        Collections.sort(tempSongsHasTime, new Comparator<DownloadVideoBean>() {
            @Override
            public int compare(DownloadVideoBean o1, DownloadVideoBean o2) {//从大到小
                long o1modified = new File(o1.getAddress()).lastModified();
                long o2modified = new File(o2.getAddress()).lastModified();
                if (o1modified > o2modified) {
                    return -1;
                } else if (o1modified < o2modified) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });


        // Reversing only flips the input order of the timeless entries; they are not otherwise
        // ordered.
        Collections.reverse(tempSongsNoTime);

        // Clearing and refilling the same list object lets the caller see the new order. The list
        // must therefore be modifiable, or clear throws.
        resultItems.clear();
        resultItems.addAll(tempSongsNoTime);
        resultItems.addAll(tempSongsHasTime);
    }


    /**
     * Entries whose getFileName is null or empty go first in reversed input order, and the rest
     * follow in ascending order ignoring case. For example, "beta", "Alpha", "" becomes "",
     * "Alpha", "beta".
     */
    private static void sortByFileName(List<DownloadVideoBean> resultItems) {
        List<DownloadVideoBean> tempSongsNoTime = new ArrayList<>();
        List<DownloadVideoBean> tempSongsHasTime = new ArrayList<>();
        for (DownloadVideoBean one : resultItems) {
            if (TextUtils.isEmpty(one.getFileName())) {
                tempSongsNoTime.add(one);
            } else {
                tempSongsHasTime.add(one);
            }
        }

        Collections.sort(tempSongsHasTime, new Comparator<DownloadVideoBean>() {
            @Override
            public int compare(DownloadVideoBean o1, DownloadVideoBean o2) {
                String str1 = o1.getFileName();//从小到大
                String str2 = o2.getFileName();
                // Only non-empty names reach here, so toLowerCase is not called on null.
                // String.toLowerCase() uses the device's default locale.
                int value = str1.toLowerCase().compareTo(str2.toLowerCase());//忽略大小写排序
                if (value > 0) {//从小到大
                    return 1;
                } else if (value < 0) {
                    return -1;
                }
                return 0;
            }
        });


        Collections.reverse(tempSongsNoTime);

        resultItems.clear();
        resultItems.addAll(tempSongsNoTime);
        resultItems.addAll(tempSongsHasTime);
    }



    //排序
    public static void sortLocalMusics(int sortType, List<LocalMusic> resultItems) {
        // Same split and newest-first ordering as sortByModifiedTime, with the file taken from
        // getLocalPath.
        if (sortType == 101) {
            List<LocalMusic> tempSongsNoTime = new ArrayList<>();
            List<LocalMusic> tempSongsHasTime = new ArrayList<>();
            for (LocalMusic one : resultItems) {
                String address = one.getLocalPath();
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }

                File file = new File(address);

                long lastModified = file.lastModified();
                if (lastModified == 0) {
                    tempSongsNoTime.add(one);
                } else {
                    tempSongsHasTime.add(one);
                }
            }

            Collections.sort(tempSongsHasTime, new Comparator<LocalMusic>() {
                @Override
                public int compare(LocalMusic o1, LocalMusic o2) {//从大到小
                    long o1modified = new File(o1.getLocalPath()).lastModified();
                    long o2modified = new File(o2.getLocalPath()).lastModified();
                    if (o1modified > o2modified) {
                        return -1;
                    } else if (o1modified < o2modified) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });


            Collections.reverse(tempSongsNoTime);

            resultItems.clear();
            resultItems.addAll(tempSongsNoTime);
            resultItems.addAll(tempSongsHasTime);
        } else if (sortType == 102) {
            // Entries are split by whether getLocalPath is empty, while the ordering below
            // compares getName, ascending and case-insensitive.
            List<LocalMusic> tempSongsNoTime = new ArrayList<>();
            List<LocalMusic> tempSongsHasTime = new ArrayList<>();
            for (LocalMusic one : resultItems) {
                if (TextUtils.isEmpty(one.getLocalPath())) {
                    tempSongsNoTime.add(one);
                } else {
                    tempSongsHasTime.add(one);
                }
            }

            Collections.sort(tempSongsHasTime, new Comparator<LocalMusic>() {
                @Override
                public int compare(LocalMusic o1, LocalMusic o2) {
                    String str1 = o1.getName();//从小到大
                    String str2 = o2.getName();
                    int value = str1.toLowerCase().compareTo(str2.toLowerCase());//忽略大小写排序
                    if (value > 0) {//从小到大
                        return 1;
                    } else if (value < 0) {
                        return -1;
                    }
                    return 0;
                }
            });


            // Path-less entries end up first, in reverse of their input order.
            Collections.reverse(tempSongsNoTime);

            resultItems.clear();
            resultItems.addAll(tempSongsNoTime);
            resultItems.addAll(tempSongsHasTime);
        }
    }




    /**
     * LocalSong counterpart: 101 orders by the modification time of getAbsPath, newest first; 102
     * orders by getFileName ascending, ignoring case. Any other value leaves the list as is.
     */
    public static void sortFileItems(int sortType, List<LocalSong> resultItems) {
        if (sortType == 101) {
            List<LocalSong> tempSongsNoTime = new ArrayList<>();
            List<LocalSong> tempSongsHasTime = new ArrayList<>();
            for (LocalSong one : resultItems) {
                String address = one.getAbsPath();
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }

                File file = new File(address);

                long lastModified = file.lastModified();
                if (lastModified == 0) {
                    tempSongsNoTime.add(one);
                } else {
                    tempSongsHasTime.add(one);
                }
            }

            Collections.sort(tempSongsHasTime, new Comparator<LocalSong>() {
                @Override
                public int compare(LocalSong o1, LocalSong o2) {//从大到小
                    // The time is read from disk again on each comparison; only entries with a
                    // nonzero time at the split reach here.
                    long o1modified = new File(o1.getAbsPath()).lastModified();
                    long o2modified = new File(o2.getAbsPath()).lastModified();
                    if (o1modified > o2modified) {
                        return -1;
                    } else if (o1modified < o2modified) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });


            Collections.reverse(tempSongsNoTime);

            resultItems.clear();
            resultItems.addAll(tempSongsNoTime);
            resultItems.addAll(tempSongsHasTime);
        } else if (sortType == 102) {
            List<LocalSong> tempSongsNoTime = new ArrayList<>();
            List<LocalSong> tempSongsHasTime = new ArrayList<>();
            for (LocalSong one : resultItems) {
                // Null or empty file names are put first, which keeps them out of the comparator
                // below.
                if (TextUtils.isEmpty(one.getFileName())) {
                    tempSongsNoTime.add(one);
                } else {
                    tempSongsHasTime.add(one);
                }
            }

            Collections.sort(tempSongsHasTime, new Comparator<LocalSong>() {
                @Override
                public int compare(LocalSong o1, LocalSong o2) {
                    String str1 = o1.getFileName();//从小到大
                    String str2 = o2.getFileName();
                    int value = str1.toLowerCase().compareTo(str2.toLowerCase());//忽略大小写排序
                    if (value > 0) {//从小到大
                        return 1;
                    } else if (value < 0) {
                        return -1;
                    }
                    return 0;
                }
            });


            // Reverses the input order of the nameless entries before they are placed in front.
            Collections.reverse(tempSongsNoTime);

            resultItems.clear();
            resultItems.addAll(tempSongsNoTime);
            resultItems.addAll(tempSongsHasTime);
        }
    }



    //排序
    public static void sortMovieBeans(List<DownloadBean> resultItems) {

        List<DownloadBean> tempSongsNoTime = new ArrayList<>();
        List<DownloadBean> tempSongsHasTime = new ArrayList<>();
        for (int j = 0; j < resultItems.size(); j++) {
            DownloadBean one = resultItems.get(j);

            String address = one.getAddress();
            if (TextUtils.isEmpty(address)) {
                address = "";
            }

            File file = new File(address);

            long lastModified = file.lastModified();
            if (lastModified == 0) {
                tempSongsNoTime.add(one);
            } else {
                tempSongsHasTime.add(one);
            }
        }

        // Stable sort, so DownloadBean entries with equal times keep their relative order.
        Collections.sort(tempSongsHasTime, new Comparator<DownloadBean>() {
            @Override
            public int compare(DownloadBean o1, DownloadBean o2) {//从大到小
                long o1modified = new File(o1.getAddress()).lastModified();
                long o2modified = new File(o2.getAddress()).lastModified();
                if (o1modified > o2modified) {
                    return -1;
                } else if (o1modified < o2modified) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });


        // The refill below replaces the caller's contents, so the list must allow clear and
        // addAll.
        Collections.reverse(tempSongsNoTime);

        resultItems.clear();
        resultItems.addAll(tempSongsNoTime);
        resultItems.addAll(tempSongsHasTime);
    }




}
