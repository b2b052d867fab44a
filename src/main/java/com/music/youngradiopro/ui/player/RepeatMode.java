/*
 * Playback repeat modes that each carry a fixed integer code, so a mode can be stored as an int
 * and restored with fromValue. next() steps through the four modes in a fixed cycle.
 */
package com.music.youngradiopro.ui.player;

public enum RepeatMode {
    /**
     * 播放列表顺序播放/停止
     */
    REPEAT_OFF(0),

    /**
     * 重复播放列表中的所有歌曲
     */
    REPEAT_ALL(1),

    /**
     * 重复播放当前歌曲
     */
    REPEAT_ONE(2),

    /**
     * 随机播放
     */
    SHUFFLE(3);

    private final int value;

    RepeatMode(int value) {
        this.value = value;
    }

    /**
     * 根据值获取枚举
     *
     * @param value 整型值
     * @return 对应的播放模式
     */
    public static RepeatMode fromValue(int value) {
        // Linear scan over the four constants, compared by their stored code rather than by
        // ordinal.
        for (RepeatMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        // Unknown codes such as 7 or -1 fall back to REPEAT_OFF instead of throwing.
        return REPEAT_OFF; // 默认值
    }

    /**
     * 获取整型值
     *
     * @return 整型值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获取下一个循环模式
     *
     * @return 下一个模式
     */
    public RepeatMode next() {
        // Cycle order is OFF → ALL → ONE → SHUFFLE → OFF. The default branch cannot be reached
        // with the four existing constants.
        switch (this) {
            case REPEAT_OFF:
                return REPEAT_ALL;
            case REPEAT_ALL:
                return REPEAT_ONE;
            case REPEAT_ONE:
                return SHUFFLE;
            case SHUFFLE:
                return REPEAT_OFF;
            default:
                return REPEAT_OFF;
        }
    }
}
