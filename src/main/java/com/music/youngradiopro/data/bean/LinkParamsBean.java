/*
 * Nested Params adds nothing to ParamListBean.Params and only reuses it under another name.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LinkParamsBean implements Serializable {

    public static class Params extends ParamListBean.Params {
    }
}
