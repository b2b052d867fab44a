/*
 * Declares an empty serializable type nesting three levels of empty static types, DataDTO, SeDTO
 * and ListDTO, none of which holds state.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EventListBean implements Serializable {
    public static class DataDTO implements Serializable {
        public static class SeDTO implements Serializable {
            public static class ListDTO implements Serializable {
            }
        }
    }
}
