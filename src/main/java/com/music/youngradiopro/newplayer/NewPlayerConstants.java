/*
 * Holds one string constant, produced by ConfigHelper.decryptAes when the class loads.
 */
package com.music.youngradiopro.newplayer;

import com.music.youngradiopro.util.ConfigHelper;

public class NewPlayerConstants {

    public static final String text = ConfigHelper.decryptAes(
            "",
            ""
    );

}
