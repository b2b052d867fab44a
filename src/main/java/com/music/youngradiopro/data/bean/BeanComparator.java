package com.music.youngradiopro.data.bean;

import java.util.Comparator;

/**
 * Accepts only WyabBean, NlgoBean and W0xcBean, in any pairing, and delegates to the left
 * operand's compareTo. Anything else, including null, throws IllegalArgumentException.
 */
public class BeanComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        if (a instanceof WyabBean) {
            if (b instanceof WyabBean) return ((WyabBean) a).compareTo(b);
            else if (b instanceof NlgoBean) return ((WyabBean) a).compareTo(b);
            else if (b instanceof W0xcBean) return ((WyabBean) a).compareTo(b);
        }
        if (a instanceof NlgoBean) {
            if (b instanceof WyabBean) return ((NlgoBean) a).compareTo(b);
            else if (b instanceof NlgoBean) return ((NlgoBean) a).compareTo(b);
            else if (b instanceof W0xcBean) return ((NlgoBean) a).compareTo(b);
        }
        if (a instanceof W0xcBean) {
            if (b instanceof WyabBean) return ((W0xcBean) a).compareTo(b);
            else if (b instanceof NlgoBean) return ((W0xcBean) a).compareTo(b);
            else if (b instanceof W0xcBean) return ((W0xcBean) a).compareTo(b);
        }
        throw new IllegalArgumentException("not match beans");
    }
}
