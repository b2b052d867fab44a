package com.music.youngradiopro.mvc.common;

import com.music.youngradiopro.util.ConstantStrings;

public interface EventCodes {
    String blankValue1 = "";

    String midKey = "mid";

    String fixedCode = "69";

    String initialValue = beginValue();
    static String beginValue() {
        return "";
    }

    String privacyPolicyUrl = "https://sites.google.com/view/example-app/privacypolicy?authuser=2";

    String blankValue2 = "";

    String termsUrl = "https://sites.google.com/view/example-app/terms";

    String blankValue3 = "";

    String blankValue4 = "";

    String blankValue5 = "";

    String blankValue6 = "";

    String serverUrl = "http://www.app-server.example";

    String blankValue7 = "";

    String blankValue8 = "";

    String decryptedValue1 = ConstantStrings.decryptAes("", "");

    String decryptedValue2 = ConstantStrings.decryptAes("", "");

    String decryptedValue3 = ConstantStrings.decryptAes("", "");

    String decryptedValue4 = ConstantStrings.decryptAes("", "");

    String decryptedValue5 = ConstantStrings.decryptAes("", "");

    String decryptedValue6 = ConstantStrings.decryptAes("", "");

    String decryptedValue7 = ConstantStrings.decryptAes("", "");

    String decryptedValue8 = ConstantStrings.decryptAes("", "");

    String decryptedValue9 = ConstantStrings.decryptAes("", "");

    String decryptedValue10 = ConstantStrings.decryptAes("", "");

    String decryptedValue11 = ConstantStrings.decryptAes("", "");

    String decryptedValue12 = ConstantStrings.decryptAes("", "");

    String decryptedValue13 = ConstantStrings.decryptAes("", "");

    String decryptedValue14 = ConstantStrings.decryptAes("", "");

    String decryptedValue15 = ConstantStrings.decryptAes("", "");

    String decryptedValue16 = ConstantStrings.decryptAes("", "");

    String decryptedValue17 = ConstantStrings.decryptAes("", "");

    String decryptedValue18 = ConstantStrings.decryptAes("", "");

    String decryptedValue19 = ConstantStrings.decryptAes("", "");

    String decryptedValue20 = ConstantStrings.decryptAes("", "");

    String decryptedValue21 = ConstantStrings.decryptAes("", "");

    String decryptedValue22 = ConstantStrings.decryptAes("", "");

    String decryptedValue23 = ConstantStrings.decryptAes("", "");

    String decryptedValue24 = ConstantStrings.decryptAes("", "");

    String decryptedValue25 = ConstantStrings.decryptAes("", "");

    String decryptedValue26 = ConstantStrings.decryptAes("", "");

    String decryptedValue27 = ConstantStrings.decryptAes("", "");

    String decryptedValue28 = ConstantStrings.decryptAes("", "");

    String decryptedValue29 = ConstantStrings.decryptAes("", "");

    String decryptedValue30 = ConstantStrings.decryptAes("", "");

    String decryptedValue31 = ConstantStrings.decryptAes("", "");

    String decryptedValue32 = ConstantStrings.decryptAes("", "");

    String decryptedValue33 = ConstantStrings.decryptAes("", "");

    String decryptedValue34 = ConstantStrings.decryptAes("", "");

    String decryptedValue35 = ConstantStrings.decryptAes("", "");

    String decryptedValue36 = ConstantStrings.decryptAes("", "");

    String decryptedValue37 = ConstantStrings.decryptAes("", "");

    String decryptedValue38 = ConstantStrings.decryptAes("", "");

    String decryptedValue39 = ConstantStrings.decryptAes("", "");

    String decryptedValue40 = ConstantStrings.decryptAes("", "");

    String decryptedValue41 = ConstantStrings.decryptAes("", "");

    String decryptedValue42 = ConstantStrings.decryptAes("", "");

    String decryptedValue43 = ConstantStrings.decryptAes("", "");

    String decryptedValue44 = ConstantStrings.decryptAes("", "");

    String decryptedValue45 = ConstantStrings.decryptAes("", "");

    String decryptedValue46 = ConstantStrings.decryptAes("", "");

    String decryptedValue47 = ConstantStrings.decryptAes("", "");

    String decryptedValue48 = ConstantStrings.decryptAes("", "");

    String decryptedValue49 = ConstantStrings.decryptAes("", "");

    String decryptedValue50 = ConstantStrings.decryptAes("", "");

    String decryptedValue51 = ConstantStrings.decryptAes("", "");

    String decryptedValue52 = ConstantStrings.decryptAes("", "");

    String decryptedValue53 = ConstantStrings.decryptAes("", "");

    String decryptedValue54 = ConstantStrings.decryptAes("", "");

    String decryptedValue55 = ConstantStrings.decryptAes("", "");

    String decryptedValue56 = ConstantStrings.decryptAes("", "");

    String primaryCode = ConstantStrings.decryptAes("", "");

    String secondaryCode = ConstantStrings.decryptAes("", "");

    String decryptedValue57 = ConstantStrings.decryptAes("", "");

    String decryptedValue58 = ConstantStrings.decryptAes("", "");

    String decryptedValue59 = ConstantStrings.decryptAes("", "");

    String decryptedValue60 = ConstantStrings.decryptAes("", "");

    String primaryAdCode = ConstantStrings.decryptAes("", "");

    String secondaryAdCode = ConstantStrings.decryptAes("", "");

    String decryptedValue61 = ConstantStrings.decryptAes("", "");

    String decryptedValue62 = ConstantStrings.decryptAes("", "");
}
