/*
 * Static helpers for copying, searching and sizing lists, converting between arrays and lists,
 * building integer ranges, repeating a string and padding a list with copies of its own leading
 * elements. Null input gives a neutral result in indexOf, sizeOf, isNullOrEmpty, toStringArray and
 * arrayToList.
 */
package com.music.youngradiopro.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {


    /**
     * A size of 0 or less returns an empty string; repeatString("ab", 3) gives "ababab".
     */
    public static String repeatString( String string, int size){

        StringBuffer buff = new StringBuffer();
        for(int i = 0 ; i < size ; ++i){
            buff.append(string);
        }
        return buff.toString();

    }


    /**
     * Shallow copy: both lists hold the same element objects.
     */
    public static <T> ArrayList<T> copyList( List<T> list){

        ArrayList<T> resultList = new ArrayList<T>();
        for( T elt : list){
            resultList.add( elt);
        }
        return resultList;
    }


    public static <T> int indexOf( List<T> list, T elt){

        if( list == null){
            return -1;
        }
        int index = -1;
        // An absent element skips the loop and returns -1. Otherwise the first match wins, e.g. b
        // in [a, b, b] gives 1.
        if( list.contains( elt)){
            for( T candidate : list){
                index++;
                if( candidate.equals( elt)){
                    return index;
                }
            }
        }
        return index;
    }


    public static int sizeOf( Collection collection){

        if( collection == null){
            return 0;
        }
        return collection.size();
    }


    public static <T> boolean isNullOrEmpty( List<T> list){
        return (list == null || list.size() == 0);
    }


    public static String[] toStringArray(List<String> aList) {

        // Null and empty input both give null, not a zero-length array.
        if (CollectionUtils.isNullOrEmpty(aList)) {
            return null;
        }
        String[] ret = new String[aList.size()];
        Iterator<String> iterator = aList.iterator();
        int indice = 0;
        while (iterator.hasNext()) {
            ret[indice] = iterator.next();
            indice++;
        }
        return ret;
    }


    public static List<Integer> range( int inclusiveMinBound, int inclusiveMaxBound) {
        return CollectionUtils.rangeWithStep(inclusiveMinBound, inclusiveMaxBound, +1);
    }

    public static List<Integer> rangeWithStep( int inclusiveMinBound, int inclusiveMaxBound, int step) {

        List<Integer> list = new ArrayList<Integer>();
        // Both bounds are inclusive: rangeWithStep(0, 7, 3) gives [0, 3, 6], and a min above the
        // max gives an empty list. The step must be positive for the loop to end.
        for (int index = inclusiveMinBound; index <= inclusiveMaxBound; index += step) {
            list.add( index);
        }
        return list;
    }



    // Appends leading elements to the list and returns a view of its last size elements.
    public static <E> List<E> padToMultiple( List<E> list, int multiple) {

        int size = list.size();
        // Example: [a, b, c] with multiple 7 gives 7 % 3 = 1, so 2 copies are added, making [a, b,
        // c, a, b], and the returned view is [c, a, b]. An empty list throws ArithmeticException
        // here, and list must support add.
        int nbElementsToAdd = size - (multiple % size);
        for (int i = 0; i < nbElementsToAdd; i++)
            list.add(list.get(i));

        return list.subList(list.size() - size, list.size());
    }



    public static <T> ArrayList<T> arrayToList(T[] iTab) {
        ArrayList<T> lList = new ArrayList<T>();
        if (iTab != null) {
            for (T lT : iTab) {
                lList.add(lT);
            }
        }
        return lList;
    }
}
