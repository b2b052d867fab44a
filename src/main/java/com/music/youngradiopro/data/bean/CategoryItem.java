/*
 * Mutable value object for one category entry: an int resource id, an image string, a description,
 * and string ids for type, item, ss and eps. One constructor fills four fields and another fills
 * all seven; the rest is plain getters and setters over the same private fields.
 */
package com.music.youngradiopro.data.bean;

public class CategoryItem {
    private int avatarResId;
    private String imageResId;
    private String description;
    private String mtvType;
    private String mtvid;
    private String epsId;
    private String ssId;


    /**
     * Leaves mtvid, ssId and epsId null, so their getters return null until a setter or the
     * seven-argument constructor fills them.
     */
    public CategoryItem(int avatarResId, String imageResId, String description, String mtvType) {
        this.avatarResId = avatarResId;
        this.imageResId = imageResId;
        this.description = description;
        this.mtvType = mtvType;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    public String getImageResId() {
        return imageResId;
    }

    public void setImageResId(String imageResId) {
        this.imageResId = imageResId;
    }

    public String getDescription() {
        return description;
    }

    public String getSsId() {
        return ssId;
    }

    /**
     * Alias of getSsId; both names read the same ssId field, so a caller using either gets the
     * same value.
     */
    public String getSs_id() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getEpsId() {
        return epsId;
    }

    /**
     * Alias of getEpsId; both names read the same epsId field, so a caller using either gets the
     * same value.
     */
    public String getEps_id() {
        return epsId;
    }

    public void setEpsId(String epsId) {
        this.epsId = epsId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMtvType() {
        return mtvType;
    }

    public void setMtvType(String mtvType) {
        this.mtvType = mtvType;
    }

    public String getMtvid() {
        return mtvid;
    }

    public void setMtvid(String mtvid) {
        this.mtvid = mtvid;
    }

    /**
     * Here mtvid comes before mtvType, while in the four-argument constructor mtvType is the
     * fourth argument. Both are Strings, so passing them in the wrong order still compiles and
     * silently swaps the two values.
     */
    public CategoryItem(int avatarResId, String imageResId, String description, String mtvid, String mtvType, String ssId, String epsId) {
        this.avatarResId = avatarResId;
        this.imageResId = imageResId;
        this.description = description;
        this.mtvid = mtvid;
        this.mtvType = mtvType;
        this.ssId = ssId;
        this.epsId = epsId;

    }
}
