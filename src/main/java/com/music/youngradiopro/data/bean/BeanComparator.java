/*
 * Orders a mix of FavoriteBean, SubscribeBean and TopicBean objects by handing each pair to the
 * left bean's own compareTo. saveDate reads the savedate field from whichever of the three types
 * it is given.
 */
package com.music.youngradiopro.data.bean;

import java.util.Comparator;
import java.util.Date;

/**
 * Accepts only FavoriteBean, SubscribeBean and TopicBean, in any pairing, and delegates to the left
 * operand's compareTo. Anything else, including null, throws IllegalArgumentException.
 */
public class BeanComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        // Every branch has the same effect as the other branches for its left type, so the result
        // depends only on the left operand's compareTo receiving b as an Object.
        if (a instanceof FavoriteBean) {
            if (b instanceof FavoriteBean) return ((FavoriteBean) a).compareTo(b);
            else if (b instanceof SubscribeBean) return ((FavoriteBean) a).compareTo(b);
            else if (b instanceof TopicBean) return ((FavoriteBean) a).compareTo(b);
        }
        if (a instanceof SubscribeBean) {
            if (b instanceof FavoriteBean) return ((SubscribeBean) a).compareTo(b);
            else if (b instanceof SubscribeBean) return ((SubscribeBean) a).compareTo(b);
            else if (b instanceof TopicBean) return ((SubscribeBean) a).compareTo(b);
        }
        if (a instanceof TopicBean) {
            if (b instanceof FavoriteBean) return ((TopicBean) a).compareTo(b);
            else if (b instanceof SubscribeBean) return ((TopicBean) a).compareTo(b);
            else if (b instanceof TopicBean) return ((TopicBean) a).compareTo(b);
        }
        throw new IllegalArgumentException("not match beans");
    }

    /**
     * A bean that is neither FavoriteBean nor SubscribeBean is cast to TopicBean, so any other
     * type throws ClassCastException here, not IllegalArgumentException.
     */
    static Date saveDate(Object bean) {
        if (bean instanceof FavoriteBean) return ((FavoriteBean) bean).savedate;
        if (bean instanceof SubscribeBean) return ((SubscribeBean) bean).savedate;
        return ((TopicBean) bean).savedate;
    }
}
