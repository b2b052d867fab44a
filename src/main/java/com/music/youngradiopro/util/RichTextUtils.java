package com.music.youngradiopro.util;

/**
 * The text formatting of FormatUtils under the name most callers use.
 */
public class RichTextUtils extends FormatUtils {
}
