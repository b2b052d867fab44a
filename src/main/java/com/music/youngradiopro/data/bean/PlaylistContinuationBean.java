/*
 * Mutable tree mirroring one continuation reply: top-level strings and ints, then content, then
 * continuation_contents, which splits into a list of item entries and a list of continuation
 * entries. Each item carries nested beans for its endpoint, length, menu, byline, thumbnail,
 * title, view count and upcoming start time, most of which hold text as lists of run objects.
 * Getters return fields as stored, with no copy or null check, so
 * getContent().getContinuation_contents().getContents().get(0).getTitle().getRuns().get(0).getText()
 * reads the first title run of the first item, throwing NullPointerException if a step was never
 * set or IndexOutOfBoundsException on an empty list.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Besides content, holds four strings and two ints that are stored and read back unchanged; no
 * method derives one from another.
 */
public class PlaylistContinuationBean implements Serializable {

    /**
     * Root of the nested payload and null until setContent runs, so a walk down the tree has to
     * check it first to avoid a NullPointerException.
     */
    private ContentBean content;
    /**
     * conn and result are plain strings, null until set; nothing here gives them fixed values.
     */
    private String conn;
    private String result;
    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from a real 0.
     */
    private int build_id;
    private String signed_in_username;
    /**
     * Held as a 32-bit int, so it holds values only up to 2147483647; like build_id it reads 0
     * when never set.
     */
    private int timestamp;
    private String build_signature;

    public int getBuild_id() {
        return build_id;
    }

    public String getBuild_signature() {
        return build_signature;
    }

    public String getConn() {
        return conn;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public String getSigned_in_username() {
        return signed_in_username;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }

    public void setBuild_signature(String build_signature) {
        this.build_signature = build_signature;
    }

    public void setConn(String conn) {
        this.conn = conn;
    }

    /**
     * Replaces the whole content subtree at once; the previous ContentBean is simply dropped from
     * this object.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSigned_in_username(String signed_in_username) {
        this.signed_in_username = signed_in_username;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Single-field wrapper that adds one level between the root and continuation_contents.
     */
    public static class ContentBean {

        private ContinuationContentsBean continuation_contents;

        /**
         * Returns null when continuation_contents was never set, which is the second step a walk
         * from getContent() must guard.
         */
        public ContinuationContentsBean getContinuation_contents() {
            return continuation_contents;
        }

        public void setContinuation_contents(ContinuationContentsBean continuation_contents) {
            this.continuation_contents = continuation_contents;
        }

        /**
         * Splits the reply into contents, the item entries, and continuations, the entries
         * carrying a continuation string; item_type is a plain label string.
         */
        public static class ContinuationContentsBean {

            private String item_type;
            /**
             * Null until set; getContents returns this very list, so adding or removing through it
             * changes the bean.
             */
            private List<ContentsBean> contents;
            /**
             * Same sharing rule as contents; may be null or empty, and no code here checks either
             * case.
             */
            private List<ContinuationsBean> continuations;

            public List<ContentsBean> getContents() {
                return contents;
            }

            public List<ContinuationsBean> getContinuations() {
                return continuations;
            }

            public String getItem_type() {
                return item_type;
            }

            /**
             * Stores the caller's list itself, so later changes the caller makes to that list
             * appear here too.
             */
            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public void setContinuations(List<ContinuationsBean> continuations) {
                this.continuations = continuations;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            /**
             * Holds three strings, any of which may be null; nothing here validates or combines
             * them.
             */
            public static class ContinuationsBean {

                private String click_tracking_params;
                /**
                 * Null until set; like every string here it is held without trimming or checks.
                 */
                private String continuation;
                private String item_type;

                public String getClick_tracking_params() {
                    return click_tracking_params;
                }

                /**
                 * Returns the continuation string as stored; the continuations list may hold
                 * several of these beans, each read on its own.
                 */
                public String getContinuation() {
                    return continuation;
                }

                public String getItem_type() {
                    return item_type;
                }

                public void setClick_tracking_params(String click_tracking_params) {
                    this.click_tracking_params = click_tracking_params;
                }

                public void setContinuation(String continuation) {
                    this.continuation = continuation;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }
            }

            /**
             * One item entry: eight nested beans plus an id string, a type label, a watched flag
             * and a badges list.
             */
            public static class ContentsBean {

                private EndpointBean endpoint;
                private LengthBean length;
                /**
                 * menu reaches deepest: MenuBean, then ItemsBean, then ServiceEndpointBean, then
                 * ParamsBean or ActionsBean.
                 */
                private MenuBean menu;
                private ShortBylineBean short_byline;
                /**
                 * thumbnail_info is one object, not a list, so each item has at most one thumbnail
                 * entry.
                 */
                private ThumbnailInfoBean thumbnail_info;
                private TitleBean title;
                private UpcomingEventDataBean upcoming_event_data;
                private ViewCountBean view_count;

                /**
                 * Getter placed before the field it reads; member order inside a Java class does
                 * not matter.
                 */
                public List<?> getBadges() {
                    return badges;
                }

                /**
                 * Wildcard element type: getBadges yields elements usable only as Object, and
                 * setBadges accepts a list of any element type.
                 */
                private List<?> badges;
                /**
                 * encrypted_id is kept verbatim; nothing here decodes or checks it.
                 */
                private String encrypted_id;
                /**
                 * item_type appears in many beans here as an independent label; setting it on one
                 * level does not change any other level.
                 */
                private String item_type;
                /**
                 * False by default, so an item whose value was never set reads as not watched; its
                 * getter is named isIs_watched.
                 */
                private boolean is_watched;

                public String getEncrypted_id() {
                    return encrypted_id;
                }

                public EndpointBean getEndpoint() {
                    return endpoint;
                }

                public String getItem_type() {
                    return item_type;
                }

                public LengthBean getLength() {
                    return length;
                }

                public MenuBean getMenu() {
                    return menu;
                }

                public ShortBylineBean getShort_byline() {
                    return short_byline;
                }

                public ThumbnailInfoBean getThumbnail_info() {
                    return thumbnail_info;
                }

                public TitleBean getTitle() {
                    return title;
                }

                public UpcomingEventDataBean getUpcoming_event_data() {
                    return upcoming_event_data;
                }

                public ViewCountBean getView_count() {
                    return view_count;
                }

                public boolean isIs_watched() {
                    return is_watched;
                }

                public void setBadges(List<?> badges) {
                    this.badges = badges;
                }

                public void setEncrypted_id(String encrypted_id) {
                    this.encrypted_id = encrypted_id;
                }

                public void setEndpoint(EndpointBean endpoint) {
                    this.endpoint = endpoint;
                }

                public void setIs_watched(boolean is_watched) {
                    this.is_watched = is_watched;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }

                public void setLength(LengthBean length) {
                    this.length = length;
                }

                public void setMenu(MenuBean menu) {
                    this.menu = menu;
                }

                public void setShort_byline(ShortBylineBean short_byline) {
                    this.short_byline = short_byline;
                }

                public void setThumbnail_info(ThumbnailInfoBean thumbnail_info) {
                    this.thumbnail_info = thumbnail_info;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public void setUpcoming_event_data(UpcomingEventDataBean upcoming_event_data) {
                    this.upcoming_event_data = upcoming_event_data;
                }

                public void setView_count(ViewCountBean view_count) {
                    this.view_count = view_count;
                }

                /**
                 * Three strings describing the item's endpoint; get_command_type and
                 * set_command_type keep the leading underscore of _command_type.
                 */
                public static class EndpointBean {

                    private String _command_type;
                    /**
                     * click_tracking_params also appears on menu service endpoints and on
                     * continuations as separate fields, each set on its own.
                     */
                    private String click_tracking_params;
                    private String url;

                    public String getClick_tracking_params() {
                        return click_tracking_params;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String get_command_type() {
                        return _command_type;
                    }

                    public void setClick_tracking_params(String click_tracking_params) {
                        this.click_tracking_params = click_tracking_params;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void set_command_type(String _command_type) {
                        this._command_type = _command_type;
                    }
                }

                /**
                 * Length as an accessibility label plus a list of text runs; the two are stored
                 * separately and nothing here compares them.
                 */
                public static class LengthBean {

                    /**
                     * accessibility is a separate object from runs, and either may be null
                     * independently of the other.
                     */
                    private AccessibilityBean accessibility;
                    private String item_type;
                    /**
                     * Typed with RunsBeanXXX; a list of another runs class, even one with the same
                     * text field, cannot be passed to setRuns.
                     */
                    private List<RunsBeanXXX> runs;

                    public AccessibilityBean getAccessibility() {
                        return accessibility;
                    }

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXX> getRuns() {
                        return runs;
                    }

                    public void setAccessibility(AccessibilityBean accessibility) {
                        this.accessibility = accessibility;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXX> runs) {
                        this.runs = runs;
                    }

                    /**
                     * Wraps one label string, null until set.
                     */
                    public static class AccessibilityBean {

                        private String label;

                        public String getLabel() {
                            return label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
                        }
                    }

                    /**
                     * One of five runs classes in this file (RunsBean, RunsBeanX, RunsBeanXX,
                     * RunsBeanXXX, RunsBeanXXXX), each holding a single text string; they are
                     * unrelated types, so code handling runs must name the exact class its parent
                     * uses.
                     */
                    public static class RunsBeanXXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Holds the item's menu as a list of entries, each with a type label, a service
                 * endpoint and a text.
                 */
                public static class MenuBean {
                    /**
                     * Null until set, and returned without copying like the other lists.
                     */
                    private List<ItemsBean> items;

                    /**
                     * Example: getMenu().getItems().get(1).getText().getRuns().get(0).getText()
                     * reads the first run of the second menu entry, given at least two entries and
                     * one run.
                     */
                    public List<ItemsBean> getItems() {
                        return items;
                    }

                    public void setItems(List<ItemsBean> items) {
                        this.items = items;
                    }

                    public static class ItemsBean {

                        private String item_type;
                        /**
                         * text and service_endpoint are separate fields, and no method here ties
                         * one to the other.
                         */
                        private ServiceEndpointBean service_endpoint;
                        private TextBean text;

                        public String getItem_type() {
                            return item_type;
                        }

                        public ServiceEndpointBean getService_endpoint() {
                            return service_endpoint;
                        }

                        public TextBean getText() {
                            return text;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setService_endpoint(ServiceEndpointBean service_endpoint) {
                            this.service_endpoint = service_endpoint;
                        }

                        public void setText(TextBean text) {
                            this.text = text;
                        }

                        /**
                         * Endpoint for one menu entry: command type, tracking string and url, plus
                         * params with three ids and a list of int actions.
                         */
                        public static class ServiceEndpointBean {

                            private String _command_type;
                            private String click_tracking_params;
                            private ParamsBean params;
                            private String url;

                            /**
                             * Reads actions, declared just below; the list is returned as stored.
                             */
                            public List<ActionsBean> getActions() {
                                return actions;
                            }

                            /**
                             * A list, so one endpoint may hold zero, one or several int actions,
                             * kept in the list's own order.
                             */
                            private List<ActionsBean> actions;

                            public String getClick_tracking_params() {
                                return click_tracking_params;
                            }

                            public ParamsBean getParams() {
                                return params;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String get_command_type() {
                                return _command_type;
                            }

                            public void setActions(List<ActionsBean> actions) {
                                this.actions = actions;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setParams(ParamsBean params) {
                                this.params = params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String _command_type) {
                                this._command_type = _command_type;
                            }

                            /**
                             * Three id strings (playlist_id, session_token, video_id) read and
                             * written independently; any may be null.
                             */
                            public static class ParamsBean {

                                private String playlist_id;
                                private String session_token;
                                private String video_id;

                                public String getPlaylist_id() {
                                    return playlist_id;
                                }

                                public String getSession_token() {
                                    return session_token;
                                }

                                public String getVideo_id() {
                                    return video_id;
                                }

                                public void setPlaylist_id(String playlist_id) {
                                    this.playlist_id = playlist_id;
                                }

                                public void setSession_token(String session_token) {
                                    this.session_token = session_token;
                                }

                                public void setVideo_id(String video_id) {
                                    this.video_id = video_id;
                                }
                            }

                            /**
                             * Wraps one int that reads 0 when unset, so an absent action and an
                             * action of 0 look the same.
                             */
                            public static class ActionsBean {

                                private int action;

                                public int getAction() {
                                    return action;
                                }

                                public void setAction(int action) {
                                    this.action = action;
                                }
                            }
                        }

                        /**
                         * Menu entry text stored as RunsBeanX runs under an item_type label.
                         */
                        public static class TextBean {

                            private String item_type;
                            /**
                             * A TextBean with a null or empty runs list has no text to read.
                             */
                            private List<RunsBeanX> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<RunsBeanX> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanX> runs) {
                                this.runs = runs;
                            }

                            public static class RunsBeanX {

                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }
                    }
                }

                /**
                 * Byline text as RunsBeanXX runs under a type label.
                 */
                public static class ShortBylineBean {

                    private String item_type;
                    /**
                     * Null until set; an empty list means the byline has no runs.
                     */
                    private List<RunsBeanXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Eight fields: a url string and seven ints; every int reads 0 when never set, so
                 * a reader cannot tell a missing width or position from zero.
                 */
                public static class ThumbnailInfoBean {

                    /**
                     * height and width sit beside thumb_height and thumb_width; the code never
                     * derives one pair from the other.
                     */
                    private int height;
                    /**
                     * posx and posy are plain ints with no bounds; negative values are stored as
                     * given.
                     */
                    private int posx;
                    private int posy;
                    /**
                     * Kept as an int, not a boolean; no code here limits it to 0 or 1.
                     */
                    private int stitched;
                    private int thumb_height;
                    private int thumb_width;
                    /**
                     * The thumbnail url is a string kept as given, null when unset.
                     */
                    private String url;
                    private int width;

                    public int getHeight() {
                        return height;
                    }

                    public int getPosx() {
                        return posx;
                    }

                    public int getPosy() {
                        return posy;
                    }

                    public int getStitched() {
                        return stitched;
                    }

                    public int getThumb_height() {
                        return thumb_height;
                    }

                    public int getThumb_width() {
                        return thumb_width;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public void setPosx(int posx) {
                        this.posx = posx;
                    }

                    public void setPosy(int posy) {
                        this.posy = posy;
                    }

                    public void setStitched(int stitched) {
                        this.stitched = stitched;
                    }

                    public void setThumb_height(int thumb_height) {
                        this.thumb_height = thumb_height;
                    }

                    public void setThumb_width(int thumb_width) {
                        this.thumb_width = thumb_width;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }
                }

                /**
                 * Title text as RunsBeanXXXX runs; reading the whole title means walking every
                 * entry of getRuns().
                 */
                public static class TitleBean {

                    private String item_type;
                    private List<RunsBeanXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * One int start_time; it reads 0 when unset and, like timestamp, is limited to the
                 * int range.
                 */
                public static class UpcomingEventDataBean {

                    private int start_time;

                    public int getStart_time() {
                        return start_time;
                    }

                    public void setStart_time(int start_time) {
                        this.start_time = start_time;
                    }
                }

                /**
                 * View count kept as text runs of RunsBean, not as a number, so any arithmetic
                 * needs parsing by the caller.
                 */
                public static class ViewCountBean {

                    private String item_type;
                    /**
                     * Null until set; a view count with no runs reads as an empty or null list,
                     * not as 0.
                     */
                    private List<RunsBean> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBean> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBean> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBean {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }
            }
        }
    }
}
