/*
 * Maps an integer share type to a new ShareHandler instance, or to null when the type has no case
 * or its constructor throws, so callers must null-check the result before calling share. It also
 * holds the request code that handlers pass to startActivityForResult. It holds a static flag as
 * well, reset here on every call, which ShareType9Handler and ShareType10Handler clear when
 * launching their target app fails.
 */
package com.music.youngradiopro.share;

public class ShareHandlerFactory {
    public static final int SHARE_TYPE_0 = 0;
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 2;
    public static final int SHARE_TYPE_3 = 3;
    public static final int SHARE_TYPE_4 = 4;
    public static final int SHARE_TYPE_6 = 6;
    public static final int SHARE_TYPE_7 = 7;
    public static final int SHARE_TYPE_8 = 8;
    public static final int SHARE_TYPE_9 = 9;
    public static final int SHARE_TYPE_10 = 10;
    public static final int SHARE_TYPE_11 = 11;
    public static final int SHARE_TYPE_12 = 12;
    public static final int SHARE_TYPE_13 = 13;

    /**
     * ShareChooser, ShareType9Handler and ShareType10Handler pass this code to
     * startActivityForResult, so the calling activity can match the returned result to a share.
     */
    public static final int SHARE_REQUEST_CODE = 256;

    /**
     * This flag is global, not per handler: it is set true at the start of createShareHandler and
     * set false in a handler's catch block, so after a share it tells whether that attempt's
     * launch failed.
     */
    public static boolean shareAvailable = true;

    public static ShareHandler createShareHandler(int shareType) {
        ShareHandler shareHandler = null;
        // Resetting before the switch keeps a failure flagged by an earlier handler from carrying
        // over to this one.
        shareAvailable = true;
        // Types 0 and 5, and any other value without a case, fall to default and yield null. For
        // example, createShareHandler(13) returns a ShareChooser, while createShareHandler(0)
        // returns null because SHARE_TYPE_0 has no case.
        switch (shareType) {
            case SHARE_TYPE_1:
                // Each case catches an exception from the constructor and leaves the handler null
                // instead of letting it propagate to the caller.
                try {
                    shareHandler = new FacebookShareHandler();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_2:
                try {
                    shareHandler = new ShareMultipleHandler();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_3:
                try {
                    shareHandler = new ShareViaSmsHandler();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_4:
                try {
                    shareHandler = new ShareHandlerC();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_6:
                try {
                    shareHandler = new ShareHandlerD();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_7:
                try {
                    shareHandler = new ShareHandlerE();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_8:
                try {
                    shareHandler = new ShareHandlerF();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_9:
                try {
                    shareHandler = new ShareType9Handler();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_10:
                try {
                    shareHandler = new ShareType10Handler();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_11:
                try {
                    shareHandler = new ShareHandlerH();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_12:
                try {
                    shareHandler = new ShareHandlerJ();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            case SHARE_TYPE_13:
                try {
                    shareHandler = new ShareChooser();
                } catch (Exception e) {
                    shareHandler = null;
                }
                break;
            default:
                shareHandler = null;
                break;
        }
        return shareHandler;
    }
}
