/*
 * Converts between JSON text and Java objects with Gson. Each method builds its own Gson, so calls
 * share no state: three methods serialise lists, maps or single objects, and two parse text back.
 */
package com.music.youngradiopro.mvc.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    /**
     * 把List<Bean>转成json字符串
     */
    public static String listToJson(List<?> beanList) {
        Gson gson = new Gson();
        String listJson = gson.toJson(beanList);
        return listJson;
    }

    /**
     * 把json字符串 转成 List<Bean>
     */
    public static List<?> JsonToList(String listJson, Type type) {
        Gson gson = new Gson();
        // The Type has to describe the whole generic list, for example one built with Gson's
        // TypeToken, because a plain Class carries no element type.
        List<?> beanList = gson.fromJson(listJson, type);
        return beanList;
    }

    /**
     * 把Map<Key,Bean>转成json字符串
     */
    public static String mapToJson(Map<?, ?> beanMap) {
        Gson gson = new Gson();
        String mapJson = gson.toJson(beanMap);
        return mapJson;
    }

    /**
     * 把Bean转成json字符串
     */
    public static String beanToJson(Object bean) {
        Gson gson = new Gson();
        String beanJson = gson.toJson(bean);

        return beanJson;
    }

    /**
     * 把json字符串 转成 Bean
     */
    public static <T> T jsonToBean(String beanJson, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(beanJson, cls);
    }
}
