/*
 * Holds a nested tree of plain value objects: the root carries a result string, an int timestamp
 * and a content object, which leads through search_results to a list of ContentsBean items and a
 * list of ContinuationsBean entries. Every class is a mutable holder made of paired getters and
 * setters with no logic beyond field access, so data moves only when callers set fields and later
 * read them back. Getters hand out the stored references and setters keep the passed ones, so a
 * list or child bean is shared between the tree and whoever else holds it. Each class except
 * ThumbnailBeanX implements Serializable, and ContentsBean also implements MultiItemEntity so a
 * multi-type list adapter can ask it for a view type, which is always 0.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Callers reach the items through
 * getContent().getSearch_results().getContents(), and each link in that chain may be null when
 * that level was never set, so a caller must test every step before the next call. No constructor
 * is declared, so the implicit no-argument one leaves every reference null and the timestamp 0. No
 * serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a member makes previously serialized instances fail to load with an
 * InvalidClassException.
 */
public class EqhiBean implements Serializable {
    /**
     * Returns the stored ContentBean itself, not a copy, so changes made through the result are
     * seen by every holder of this root; returns null until setContent has been called.
     */
    public ContentBean getContent() {
        return this.content;
    }

    public String getResult() {
        return this.result;
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    public void setContent(ContentBean contentBean) {
        this.content = contentBean;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sole path to all nested data. No initializer fills it, so it stays null until setContent is
     * called.
     */
    private ContentBean content;
    /**
     * Kept exactly as given; nothing in this class compares, parses or checks it, so null and
     * empty strings pass through unchanged.
     */
    private String result;
    /**
     * A plain int, so it reads 0 when never set and can hold at most 2,147,483,647; a larger
     * number cannot be stored without changing the type here and in both accessors.
     */
    private int     timestamp;

    /**
     * Single-field wrapper between the root and SearchResultsBean with no behaviour of its own.
     * Because it is a static nested class it keeps no reference to an EqhiBean, so it can be built
     * with new EqhiBean.ContentBean() and serialized on its own without pulling in the root.
     */
    public static class ContentBean implements Serializable {
        public SearchResultsBean getSearch_results() {
            return this.search_results;
        }

        public void setSearch_results(SearchResultsBean searchResultsBean) {
            this.search_results = searchResultsBean;
        }

        /**
         * Null until setSearch_results is called; the getter returns it without a fallback, so
         * callers see null in that case.
         */
        private SearchResultsBean search_results;

        /**
         * Holds the two lists of one result set: ContentsBean entries and ContinuationsBean
         * entries. The lists are independent fields, and nothing here ties an entry in one to an
         * entry in the other or requires either to be non-empty.
         */
        public static class SearchResultsBean implements Serializable {
            /**
             * Returns the live list, not a copy: adding or removing through the result changes
             * what every other holder of this bean sees, and a null field comes back as null
             * rather than an empty list.
             */
            public List<ContentsBean> getContents() {
                return this.contents;
            }

            public List<ContinuationsBean> getContinuations() {
                return this.continuations;
            }

            /**
             * Keeps the caller's list object itself, so later changes the caller makes to that
             * list appear here too; passing null clears the field with no check.
             */
            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public void setContinuations(List<ContinuationsBean> continuations) {
                this.continuations = continuations;
            }

            /**
             * Java serialization of this bean succeeds only if the list object and every element
             * in it are serializable at runtime; ContentsBean is, as long as its own fields hold
             * serializable objects.
             */
            private List<ContentsBean>       contents;
            private List<ContinuationsBean> continuations;

            /**
             * Three strings stored verbatim: click_tracking_params, continuation and item_type. No
             * accessor interprets them, so an empty or null continuation reaches the reader
             * unchanged and any decision about whether more data exists is made by the code that
             * reads this bean.
             */
            public static class ContinuationsBean implements Serializable {
                public String getClick_tracking_params() {
                    return this.click_tracking_params;
                }

                public String getContinuation() {
                    return this.continuation;
                }

                public String getItem_type() {
                    return this.item_type;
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

                private String click_tracking_params;
                private String continuation;
                private String item_type;
            }

            /**
             * One list item and the widest bean in the tree. No field is required by the code, so
             * which of them are non-null depends only on what was set. Implementing
             * MultiItemEntity from BaseRecyclerViewAdapterHelper lets a multi-item adapter call
             * getItemType() on each item to pick its layout.
             */
            public static class ContentsBean implements MultiItemEntity, Serializable {
                /**
                 * Returns List<?>, so callers receive elements typed only as Object and must cast
                 * each one themselves.
                 */
                public List<?> getBadges() {
                    return this.badges;
                }

                public CallToActionBean getCall_to_action() {
                    return this.call_to_action;
                }

                public CollapsedLabelBean getCollapsed_label() {
                    return this.collapsed_label;
                }

                public String getEncrypted_id() {
                    return this.encrypted_id;
                }

                public EndpointBean getEndpoint() {
                    return this.endpoint;
                }

                public String getItem_type() {
                    return this.item_type;
                }

                /**
                 * Returns the outer list of labels; each LabelsBean in it holds its own inner list
                 * of runs, so a caller walks two levels of lists to reach text.
                 */
                public List<LabelsBean> getLabels() {
                    return this.labels;
                }

                public LengthBean getLength() {
                    return this.length;
                }

                /**
                 * Returns the live list of ListsBean groups; each group may carry albums, videos
                 * or both, so callers must check both lists of every group.
                 */
                public List<ListsBean> getLists() {
                    return this.lists;
                }

                public NavigationEndpointBeanX getNavigation_endpoint() {
                    return this.navigation_endpoint;
                }

                public RelatedDataBean getRelated_data() {
                    return this.related_data;
                }

                public ShortBylineBean getShort_byline() {
                    return this.short_byline;
                }

                public SubscriberCountBean getSubscriber_count() {
                    return this.subscriber_count;
                }

                public ThumbnailInfoBean getThumbnail_info() {
                    return this.thumbnail_info;
                }

                public TitleBeanXX getTitle() {
                    return this.title;
                }

                public UpcomingEventDataBean getUpcoming_event_data() {
                    return this.upcoming_event_data;
                }

                public VideoCountBean getVideo_count() {
                    return this.video_count;
                }

                public ViewCountBean getView_count() {
                    return this.view_count;
                }

                /**
                 * Reads false when never set, since a boolean field starts false; false therefore
                 * also stands for a missing value.
                 */
                public boolean isCollapsed() {
                    return this.collapsed;
                }

                /**
                 * The name comes from putting the boolean prefix is before the field name
                 * is_watched. Bean introspection strips that prefix and decapitalizes, so it
                 * reports a property named is_watched; renaming either the field or this method
                 * changes what such tools see. Unset reads as false.
                 */
                public boolean isIs_watched() {
                    return this.is_watched;
                }

                /**
                 * Stores any list type; the wildcard means no compile-time check on what the
                 * elements are.
                 */
                public void setBadges(List<?> badges) {
                    this.badges = badges;
                }

                public void setCall_to_action(CallToActionBean callToActionBean) {
                    this.call_to_action = callToActionBean;
                }

                public void setCollapsed(boolean collapsed) {
                    this.collapsed = collapsed;
                }

                public void setCollapsed_label(CollapsedLabelBean collapsedLabelBean) {
                    this.collapsed_label = collapsedLabelBean;
                }

                public void setEncrypted_id(String encrypted_id) {
                    this.encrypted_id = encrypted_id;
                }

                public void setEndpoint(EndpointBean endpointBean) {
                    this.endpoint = endpointBean;
                }

                public void setIs_watched(boolean is_watched) {
                    this.is_watched = is_watched;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }

                public void setLabels(List<LabelsBean> labels) {
                    this.labels = labels;
                }

                public void setLength(LengthBean lengthBean) {
                    this.length = lengthBean;
                }

                public void setLists(List<ListsBean> lists) {
                    this.lists = lists;
                }

                public void setNavigation_endpoint(NavigationEndpointBeanX navigationEndpointBeanX) {
                    this.navigation_endpoint = navigationEndpointBeanX;
                }

                public void setRelated_data(RelatedDataBean relatedDataBean) {
                    this.related_data = relatedDataBean;
                }

                public void setShort_byline(ShortBylineBean shortBylineBean) {
                    this.short_byline = shortBylineBean;
                }

                public void setSubscriber_count(SubscriberCountBean subscriberCountBean) {
                    this.subscriber_count = subscriberCountBean;
                }

                public void setThumbnail_info(ThumbnailInfoBean thumbnailInfoBean) {
                    this.thumbnail_info = thumbnailInfoBean;
                }

                public void setTitle(TitleBeanXX titleBeanXX) {
                    this.title = titleBeanXX;
                }

                public void setUpcoming_event_data(UpcomingEventDataBean upcomingEventDataBean) {
                    this.upcoming_event_data = upcomingEventDataBean;
                }

                public void setVideo_count(VideoCountBean videoCountBean) {
                    this.video_count = videoCountBean;
                }

                public void setView_count(ViewCountBean viewCountBean) {
                    this.view_count = viewCountBean;
                }

                /**
                 * Java serialization of ContentsBean succeeds only if this list and each of its
                 * elements are serializable at runtime; the wildcard type gives no compile-time
                 * guarantee of that.
                 */
                private List<?>                  badges;
                private CallToActionBean        call_to_action;
                /**
                 * Kept separately from collapsed_label; setting one never changes the other, so
                 * the flag can be false while a label is present.
                 */
                private boolean                 collapsed;
                private CollapsedLabelBean      collapsed_label;
                /**
                 * Returned exactly as stored; nothing in this class decrypts, decodes or validates
                 * it.
                 */
                private String                  encrypted_id;
                /**
                 * EndpointBean and the navigation_endpoint field below have the same three string
                 * fields but are different types and separate objects, so setting one leaves the
                 * other as it was.
                 */
                private EndpointBean            endpoint;
                private boolean                 is_watched;
                private String                  item_type;
                /**
                 * Outer list of labels; each element carries its own runs list, giving two nested
                 * list levels.
                 */
                private List<LabelsBean>        labels;
                private LengthBean              length;
                private List<ListsBean>         lists;
                private NavigationEndpointBeanX navigation_endpoint;
                private RelatedDataBean         related_data;
                private ShortBylineBean         short_byline;
                private SubscriberCountBean     subscriber_count;
                private ThumbnailInfoBean       thumbnail_info;
                private TitleBeanXX             title;
                /**
                 * Its start_time is the only numeric field in the group and defaults to 0 when the
                 * event data was set without it.
                 */
                private UpcomingEventDataBean   upcoming_event_data;
                private VideoCountBean          video_count;
                private ViewCountBean           view_count;

                /**
                 * Always returns 0 regardless of item_type or any other field, so every
                 * ContentsBean maps to the same view type and a multi-item adapter uses one layout
                 * for all of them; the string item_type plays no part in this choice.
                 */
                @Override
                public int getItemType() {
                    return 0;
                }

                /**
                 * Groups a label, a navigation target and three thumbnail holders named for left,
                 * top right and bottom right. The three thumbnail classes carry identical fields
                 * but are distinct types, so a LeftThumbnailBean cannot be passed to
                 * setTop_right_thumbnail; moving data between them means copying all six fields by
                 * hand.
                 */
                public static class CallToActionBean implements Serializable {
                    public BottomRightThumbnailBean getBottom_right_thumbnail() {
                        return this.bottom_right_thumbnail;
                    }

                    public String getItem_type() {
                        return this.item_type;
                    }

                    public LabelBean getLabel() {
                        return this.label;
                    }

                    public LeftThumbnailBean getLeft_thumbnail() {
                        return this.left_thumbnail;
                    }

                    public NavigationEndpointBean getNavigation_endpoint() {
                        return this.navigation_endpoint;
                    }

                    public TopRightThumbnailBean getTop_right_thumbnail() {
                        return this.top_right_thumbnail;
                    }

                    public void setBottom_right_thumbnail(BottomRightThumbnailBean bottomRightThumbnailBean) {
                        this.bottom_right_thumbnail = bottomRightThumbnailBean;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setLabel(LabelBean labelBean) {
                        this.label = labelBean;
                    }

                    public void setLeft_thumbnail(LeftThumbnailBean leftThumbnailBean) {
                        this.left_thumbnail = leftThumbnailBean;
                    }

                    public void setNavigation_endpoint(NavigationEndpointBean navigationEndpointBean) {
                        this.navigation_endpoint = navigationEndpointBean;
                    }

                    public void setTop_right_thumbnail(TopRightThumbnailBean topRightThumbnailBean) {
                        this.top_right_thumbnail = topRightThumbnailBean;
                    }

                    /**
                     * Each of the three thumbnail fields is independent and may be null while the
                     * others are set, so a caller drawing all three must test each.
                     */
                    private BottomRightThumbnailBean    bottom_right_thumbnail;
                    private String                     item_type;
                    private LabelBean                  label;
                    private LeftThumbnailBean          left_thumbnail;
                    private NavigationEndpointBean     navigation_endpoint;
                    private TopRightThumbnailBean      top_right_thumbnail;

                    /**
                     * The text is held as a list of runs, not one string, and this class never
                     * joins them. A caller that needs the whole label concatenates getText() of
                     * each run in list order, so runs "Top " and "songs" give "Top songs"; it must
                     * also handle a null list, an empty list and runs whose text is null.
                     */
                    public static class LabelBean implements Serializable {
                        public String getItem_type() {
                            return this.item_type;
                        }

                        public List<RunsBean> getRuns() {
                            return this.runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBean> runs) {
                            this.runs = runs;
                        }

                        private String           item_type;
                        private List<RunsBean> runs;

                        /**
                         * Single-string holder. The same shape recurs as RunsBeanX and the longer
                         * X-suffixed names throughout the tree, each a separate type, so a
                         * List<RunsBean> cannot be assigned to a field that expects
                         * List<RunsBeanX> even though the elements look alike.
                         */
                        public static class RunsBean implements Serializable {
                            public String getText() {
                                return this.text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }

                            private String text;
                        }
                    }

                    /**
                     * Five int fields and a url. The ints default to 0 when never set, so a
                     * thumb_width or thumb_height of 0 cannot be told apart from a missing value,
                     * and posx and posy are kept as given with no range check, negative numbers
                     * included.
                     */
                    public static class LeftThumbnailBean implements Serializable {
                        public int getPosx() {
                            return this.posx;
                        }

                        public int getPosy() {
                            return this.posy;
                        }

                        public int getStitched() {
                            return this.stitched;
                        }

                        public int getThumb_height() {
                            return this.thumb_height;
                        }

                        public int getThumb_width() {
                            return this.thumb_width;
                        }

                        public String getUrl() {
                            return this.url;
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

                        private int    posx;
                        private int    posy;
                        /**
                         * An int rather than a boolean, so any number is accepted and stored as
                         * given.
                         */
                        private int    stitched;
                        private int    thumb_height;
                        private int    thumb_width;
                        private String url;
                    }

                    /**
                     * Same six fields as LeftThumbnailBean under a separate type; editing one
                     * class leaves its siblings untouched, so a field added here exists only on
                     * this type unless it is added to each sibling that is meant to carry it.
                     */
                    public static class BottomRightThumbnailBean implements Serializable {
                        public int getPosx() {
                            return this.posx;
                        }

                        public int getPosy() {
                            return this.posy;
                        }

                        public int getStitched() {
                            return this.stitched;
                        }

                        public int getThumb_height() {
                            return this.thumb_height;
                        }

                        public int getThumb_width() {
                            return this.thumb_width;
                        }

                        public String getUrl() {
                            return this.url;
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

                        private int    posx;
                        private int    posy;
                        private int    stitched;
                        private int    thumb_height;
                        private int    thumb_width;
                        private String url;
                    }

                    /**
                     * Three strings kept verbatim. The accessor pair for _command_type is
                     * get_command_type and set_command_type, formed by prefixing the field name
                     * with its leading underscore; bean introspection therefore reports a property
                     * named _command_type. url is not parsed, so malformed or relative text is
                     * returned as stored.
                     */
                    public static class NavigationEndpointBean implements Serializable {
                        public String getClick_tracking_params() {
                            return this.click_tracking_params;
                        }

                        public String getUrl() {
                            return this.url;
                        }

                        public String get_command_type() {
                            return this._command_type;
                        }

                        public void setClick_tracking_params(String click_tracking_params) {
                            this.click_tracking_params = click_tracking_params;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void set_command_type(String command_type) {
                            this._command_type = command_type;
                        }

                        /**
                         * The leading underscore is part of the field name itself, and the
                         * accessor names depend on it.
                         */
                        private String _command_type;
                        private String click_tracking_params;
                        private String url;
                    }

                    /**
                     * Third copy of the thumbnail shape in this group; its ints also read 0 when
                     * unset, and its url may be null independently of the other two thumbnails.
                     */
                    public static class TopRightThumbnailBean implements Serializable {
                        public int getPosx() {
                            return this.posx;
                        }

                        public int getPosy() {
                            return this.posy;
                        }

                        public int getStitched() {
                            return this.stitched;
                        }

                        public int getThumb_height() {
                            return this.thumb_height;
                        }

                        public int getThumb_width() {
                            return this.thumb_width;
                        }

                        public String getUrl() {
                            return this.url;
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

                        private int    posx;
                        private int    posy;
                        private int    stitched;
                        private int    thumb_height;
                        private int    thumb_width;
                        private String url;
                    }
                }

                /**
                 * Field-for-field match of EndpointBean and the other navigation endpoint classes.
                 * ContentsBean holds one of these in navigation_endpoint and an EndpointBean in
                 * endpoint; they are separate objects, so a caller choosing a target must decide
                 * which field to read and handle either being null.
                 */
                public static class NavigationEndpointBeanX implements Serializable {
                    public String getClick_tracking_params() {
                        return this.click_tracking_params;
                    }

                    public String getUrl() {
                        return this.url;
                    }

                    public String get_command_type() {
                        return this._command_type;
                    }

                    public void setClick_tracking_params(String click_tracking_params) {
                        this.click_tracking_params = click_tracking_params;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void set_command_type(String command_type) {
                        this._command_type = command_type;
                    }

                    private String _command_type;
                    private String click_tracking_params;
                    private String url;
                }

                /**
                 * Pairs a title with a list of EntitiesBean. The title is not derived from the
                 * entities, so the two can disagree, and either can be null while the other is
                 * set.
                 */
                public static class RelatedDataBean implements Serializable {
                    public List<EntitiesBean> getEntities() {
                        return this.entities;
                    }

                    public TitleBean getTitle() {
                        return this.title;
                    }

                    public void setEntities(List<EntitiesBean> entities) {
                        this.entities = entities;
                    }

                    public void setTitle(TitleBean titleBean) {
                        this.title = titleBean;
                    }

                    private List<EntitiesBean> entities;
                    private TitleBean          title;

                    /**
                     * Title text as runs, using RunsBeanX elements that are a different type from
                     * every other runs list in the tree.
                     */
                    public static class TitleBean implements Serializable {
                        public String getItem_type() {
                            return this.item_type;
                        }

                        public List<RunsBeanX> getRuns() {
                            return this.runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBeanX> runs) {
                            this.runs = runs;
                        }

                        private String           item_type;
                        private List<RunsBeanX> runs;

                        /**
                         * One piece of text for the related-data title; text may be null when the
                         * run was created without it.
                         */
                        public static class RunsBeanX implements Serializable {
                            public String getText() {
                                return this.text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }

                            private String text;
                        }
                    }

                    /**
                     * Each entity bundles its own title, thumbnail and navigation target in
                     * classes private to this nesting level, so the same kind of data inside
                     * AlbumsBean uses different types (TitleBeanXXXXX, ThumbnailBeanXX,
                     * NavigationEndpointBeanXXXX) and code handling both must be written against
                     * each set.
                     */
                    public static class EntitiesBean implements Serializable {
                        public NavigationEndpointBeanXX getNavigation_endpoint() {
                            return this.navigation_endpoint;
                        }

                        public ThumbnailBean getThumbnail() {
                            return this.thumbnail;
                        }

                        public TitleBeanX getTitle() {
                            return this.title;
                        }

                        public void setNavigation_endpoint(NavigationEndpointBeanXX navigationEndpointBeanXX) {
                            this.navigation_endpoint = navigationEndpointBeanXX;
                        }

                        public void setThumbnail(ThumbnailBean thumbnailBean) {
                            this.thumbnail = thumbnailBean;
                        }

                        public void setTitle(TitleBeanX titleBeanX) {
                            this.title = titleBeanX;
                        }

                        /**
                         * Independent of the outer navigation fields of ContentsBean; an entity's
                         * target is read only from here.
                         */
                        private NavigationEndpointBeanXX navigation_endpoint;
                        private ThumbnailBean            thumbnail;
                        private TitleBeanX               title;

                        /**
                         * Same three strings as the other endpoint classes, again kept verbatim
                         * with the get_command_type accessor naming.
                         */
                        public static class NavigationEndpointBeanXX implements Serializable {
                            public String getClick_tracking_params() {
                                return this.click_tracking_params;
                            }

                            public String getUrl() {
                                return this.url;
                            }

                            public String get_command_type() {
                                return this._command_type;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String command_type) {
                                this._command_type = command_type;
                            }

                            private String _command_type;
                            private String click_tracking_params;
                            private String url;
                        }

                        /**
                         * Thumbnail shape for related entities; ints default to 0 and url to null,
                         * and nothing here checks that a url is present before the sizes are used.
                         */
                        public static class ThumbnailBean implements Serializable {
                            public int getPosx() {
                                return this.posx;
                            }

                            public int getPosy() {
                                return this.posy;
                            }

                            public int getStitched() {
                                return this.stitched;
                            }

                            public int getThumb_height() {
                                return this.thumb_height;
                            }

                            public int getThumb_width() {
                                return this.thumb_width;
                            }

                            public String getUrl() {
                                return this.url;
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

                            private int    posx;
                            private int    posy;
                            private int    stitched;
                            private int    thumb_height;
                            private int    thumb_width;
                            private String url;
                        }

                        /**
                         * Entity title as runs of RunsBeanXX; text for one entity is built by the
                         * caller from this list, never stored as a single string.
                         */
                        public static class TitleBeanX implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            public List<RunsBeanXX> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXX> runs) {
                                this.runs = runs;
                            }

                            private String             item_type;
                            private List<RunsBeanXX> runs;

                            /**
                             * One text run inside an entity title; it holds only text and no
                             * formatting or link data.
                             */
                            public static class RunsBeanXX implements Serializable {
                                public String getText() {
                                    return this.text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                private String text;
                            }
                        }
                    }
                }

                /**
                 * Text for the collapsed state, held apart from the collapsed flag in
                 * ContentsBean, so the label can be present while the flag reads false and the
                 * flag can be true with no label set.
                 */
                public static class CollapsedLabelBean implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXX> runs) {
                        this.runs = runs;
                    }

                    private String                 item_type;
                    private List<RunsBeanXXX> runs;

                    /**
                     * One text run of the collapsed label; the whole label exists only as the
                     * ordered list of these.
                     */
                    public static class RunsBeanXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * The item's main title as runs; ContentsBean.getTitle returns this type, so the
                 * displayed title is whatever a caller assembles from getRuns().
                 */
                public static class TitleBeanXX implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXX> runs) {
                        this.runs = runs;
                    }

                    private String                   item_type;
                    private List<RunsBeanXXXX> runs;

                    /**
                     * One run of the main title; null text is stored and returned without
                     * complaint.
                     */
                    public static class RunsBeanXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * A short byline as runs; like the other run-based texts, it carries no single
                 * combined string and an empty runs list means no byline text at all.
                 */
                public static class ShortBylineBean implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXX> runs) {
                        this.runs = runs;
                    }

                    private String                     item_type;
                    private List<RunsBeanXXXXXX> runs;

                    public static class RunsBeanXXXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * The endpoint held in ContentsBean.endpoint. It has the same three strings as
                 * NavigationEndpointBeanX but is a separate type, so neither can be assigned to
                 * the other's field.
                 */
                public static class EndpointBean implements Serializable {
                    public String getClick_tracking_params() {
                        return this.click_tracking_params;
                    }

                    public String getUrl() {
                        return this.url;
                    }

                    public String get_command_type() {
                        return this._command_type;
                    }

                    public void setClick_tracking_params(String click_tracking_params) {
                        this.click_tracking_params = click_tracking_params;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void set_command_type(String command_type) {
                        this._command_type = command_type;
                    }

                    private String _command_type;
                    private String click_tracking_params;
                    private String url;
                }

                /**
                 * start_time is an int that reads 0 when never set; nothing here converts it to a
                 * date or compares it with the current time, and values above 2,147,483,647 cannot
                 * be stored.
                 */
                public static class UpcomingEventDataBean implements Serializable {
                    public int getStart_time() {
                        return this.start_time;
                    }

                    public void setStart_time(int start_time) {
                        this.start_time = start_time;
                    }

                    private int start_time;
                }

                /**
                 * The count is held as runs of text, not a number, so sorting or arithmetic needs
                 * the caller to parse the text first; for example a run "1,024 views" stays a
                 * string here and no field keeps the numeric value.
                 */
                public static class ViewCountBean implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    private String                       item_type;
                    private List<RunsBeanXXXXXXX> runs;

                    public static class RunsBeanXXXXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * Holds a length twice in two forms: runs of display text and an AccessibilityBean
                 * label. Neither is derived from the other, so setting one leaves the other
                 * unchanged and they can disagree.
                 */
                public static class LengthBean implements Serializable {
                    public AccessibilityBean getAccessibility() {
                        return this.accessibility;
                    }

                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXXXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setAccessibility(AccessibilityBean accessibilityBean) {
                        this.accessibility = accessibilityBean;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    /**
                     * May be null while runs is set, so a caller reading the accessibility label
                     * must check this field first.
                     */
                    private AccessibilityBean   accessibility;
                    private String              item_type;
                    private List<RunsBeanXXXXXXXX> runs;

                    /**
                     * A single label string, unlike the other text holders, which use lists of
                     * runs.
                     */
                    public static class AccessibilityBean implements Serializable {
                        public String getLabel() {
                            return this.label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
                        }

                        private String label;
                    }

                    /**
                     * One run of the displayed length; parsing it into a number is left to the
                     * caller.
                     */
                    public static class RunsBeanXXXXXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * Unlike the other thumbnail classes it carries width and height as well as
                 * thumb_width and thumb_height. The four ints are independent, each 0 until set,
                 * and nothing keeps them consistent, so a caller must choose which pair to read.
                 */
                public static class ThumbnailInfoBean implements Serializable {
                    public int getHeight() {
                        return this.height;
                    }

                    public int getPosx() {
                        return this.posx;
                    }

                    public int getPosy() {
                        return this.posy;
                    }

                    public int getStitched() {
                        return this.stitched;
                    }

                    public int getThumb_height() {
                        return this.thumb_height;
                    }

                    public int getThumb_width() {
                        return this.thumb_width;
                    }

                    public String getUrl() {
                        return this.url;
                    }

                    public int getWidth() {
                        return this.width;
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

                    /**
                     * Separate from thumb_height; setting one does not change the other.
                     */
                    private int    height;
                    private int    posx;
                    private int    posy;
                    private int    stitched;
                    private int    thumb_height;
                    private int    thumb_width;
                    private String url;
                    private int    width;
                }

                /**
                 * Subscriber count as runs of text; no numeric form exists in this class.
                 */
                public static class SubscriberCountBean implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXXXXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    private String                         item_type;
                    private List<RunsBeanXXXXXXXXX> runs;

                    /**
                     * One run of the subscriber count text; null text passes through unchanged.
                     */
                    public static class RunsBeanXXXXXXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * Video count as runs of text, in the same shape as the view and subscriber counts
                 * but a different type.
                 */
                public static class VideoCountBean implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXXXXXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    private String                           item_type;
                    private List<RunsBeanXXXXXXXXXX> runs;

                    /**
                     * One run of the video count text.
                     */
                    public static class RunsBeanXXXXXXXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * A titled group that may hold albums, videos or both, plus a view-all text and
                 * target. The two lists are independent, so code reading one must not assume the
                 * other is null or empty, and the view-all fields may be null even when the lists
                 * are full.
                 */
                public static class ListsBean implements Serializable {
                    public List<AlbumsBean> getAlbums() {
                        return this.albums;
                    }

                    public String getItem_type() {
                        return this.item_type;
                    }

                    public TitleBeanXXX getTitle() {
                        return this.title;
                    }

                    public List<VideosBean> getVideos() {
                        return this.videos;
                    }

                    public ViewAllEndpointBean getView_all_endpoint() {
                        return this.view_all_endpoint;
                    }

                    public ViewAllTextBean getView_all_text() {
                        return this.view_all_text;
                    }

                    public void setAlbums(List<AlbumsBean> albums) {
                        this.albums = albums;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setTitle(TitleBeanXXX titleBeanXXX) {
                        this.title = titleBeanXXX;
                    }

                    public void setVideos(List<VideosBean> videos) {
                        this.videos = videos;
                    }

                    public void setView_all_endpoint(ViewAllEndpointBean viewAllEndpointBean) {
                        this.view_all_endpoint = viewAllEndpointBean;
                    }

                    public void setView_all_text(ViewAllTextBean viewAllTextBean) {
                        this.view_all_text = viewAllTextBean;
                    }

                    /**
                     * Element type AlbumsBean is specific to this group; albums from another
                     * source cannot be added without building new AlbumsBean objects.
                     */
                    private List<AlbumsBean>  albums;
                    private String           item_type;
                    private TitleBeanXXX     title;
                    private List<VideosBean>  videos;
                    private ViewAllEndpointBean view_all_endpoint;
                    private ViewAllTextBean     view_all_text;

                    /**
                     * Text for the view-all entry as runs; held apart from view_all_endpoint, so
                     * either can be present without the other.
                     */
                    public static class ViewAllTextBean implements Serializable {
                        public String getItem_type() {
                            return this.item_type;
                        }

                        public List<RunsBeanXXXXXXXXXXXX> getRuns() {
                            return this.runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBeanXXXXXXXXXXXX> runs) {
                            this.runs = runs;
                        }

                        private String                               item_type;
                        private List<RunsBeanXXXXXXXXXXXX> runs;

                        /**
                         * One run of the view-all text.
                         */
                        public static class RunsBeanXXXXXXXXXXXX implements Serializable {
                            public String getText() {
                                return this.text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }

                            private String text;
                        }
                    }

                    /**
                     * Group title as runs of RunsBeanXXXXXXXXXXXXX; this title type is separate
                     * from the item title TitleBeanXX in ContentsBean.
                     */
                    public static class TitleBeanXXX implements Serializable {
                        public String getItem_type() {
                            return this.item_type;
                        }

                        public List<RunsBeanXXXXXXXXXXXXX> getRuns() {
                            return this.runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBeanXXXXXXXXXXXXX> runs) {
                            this.runs = runs;
                        }

                        private String                                 item_type;
                        private List<RunsBeanXXXXXXXXXXXXX> runs;

                        /**
                         * One run of the group title.
                         */
                        public static class RunsBeanXXXXXXXXXXXXX implements Serializable {
                            public String getText() {
                                return this.text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }

                            private String text;
                        }
                    }

                    /**
                     * Target for the view-all entry, with the same three strings and
                     * get_command_type accessor naming as the other endpoint classes.
                     */
                    public static class ViewAllEndpointBean implements Serializable {
                        public String getClick_tracking_params() {
                            return this.click_tracking_params;
                        }

                        public String getUrl() {
                            return this.url;
                        }

                        public String get_command_type() {
                            return this._command_type;
                        }

                        public void setClick_tracking_params(String click_tracking_params) {
                            this.click_tracking_params = click_tracking_params;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void set_command_type(String command_type) {
                            this._command_type = command_type;
                        }

                        private String _command_type;
                        private String click_tracking_params;
                        private String url;
                    }

                    /**
                     * One album with its own navigation target, thumbnail, title and year, each in
                     * a type used only here.
                     */
                    public static class AlbumsBean implements Serializable {
                        public NavigationEndpointBeanXXXX getNavigation_endpoint() {
                            return this.navigation_endpoint;
                        }

                        public ThumbnailBeanXX getThumbnail() {
                            return this.thumbnail;
                        }

                        public TitleBeanXXXXX getTitle() {
                            return this.title;
                        }

                        public YearBean getYear() {
                            return this.year;
                        }

                        public void setNavigation_endpoint(NavigationEndpointBeanXXXX navigationEndpointBeanXXXX) {
                            this.navigation_endpoint = navigationEndpointBeanXXXX;
                        }

                        public void setThumbnail(ThumbnailBeanXX thumbnailBeanXX) {
                            this.thumbnail = thumbnailBeanXX;
                        }

                        public void setTitle(TitleBeanXXXXX titleBeanXXXXX) {
                            this.title = titleBeanXXXXX;
                        }

                        public void setYear(YearBean yearBean) {
                            this.year = yearBean;
                        }

                        /**
                         * Each of these four fields is set separately and may be null on its own.
                         */
                        private NavigationEndpointBeanXXXX navigation_endpoint;
                        private ThumbnailBeanXX            thumbnail;
                        private TitleBeanXXXXX             title;
                        private YearBean                   year;

                        /**
                         * Album target; same string fields as the other endpoint classes, stored
                         * verbatim.
                         */
                        public static class NavigationEndpointBeanXXXX implements Serializable {
                            public String getClick_tracking_params() {
                                return this.click_tracking_params;
                            }

                            public String getUrl() {
                                return this.url;
                            }

                            public String get_command_type() {
                                return this._command_type;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String command_type) {
                                this._command_type = command_type;
                            }

                            private String _command_type;
                            private String click_tracking_params;
                            private String url;
                        }

                        /**
                         * Album thumbnail; ints read 0 and url null until set.
                         */
                        public static class ThumbnailBeanXX implements Serializable {
                            public int getPosx() {
                                return this.posx;
                            }

                            public int getPosy() {
                                return this.posy;
                            }

                            public int getStitched() {
                                return this.stitched;
                            }

                            public int getThumb_height() {
                                return this.thumb_height;
                            }

                            public int getThumb_width() {
                                return this.thumb_width;
                            }

                            public String getUrl() {
                                return this.url;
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

                            private int    posx;
                            private int    posy;
                            private int    stitched;
                            private int    thumb_height;
                            private int    thumb_width;
                            private String url;
                        }

                        /**
                         * Album title as runs of RunsBeanXXXXXXXXXXXXXXXX.
                         */
                        public static class TitleBeanXXXXX implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            public List<RunsBeanXXXXXXXXXXXXXXXX> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXXXXXXXXXXXXX> runs) {
                                this.runs = runs;
                            }

                            private String                                 item_type;
                            private List<RunsBeanXXXXXXXXXXXXXXXX> runs;

                            /**
                             * One run of the album title.
                             */
                            public static class RunsBeanXXXXXXXXXXXXXXXX implements Serializable {
                                public String getText() {
                                    return this.text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                private String text;
                            }
                        }

                        /**
                         * Its runs are List<?> rather than a list of text runs, so elements come
                         * back untyped and a caller must cast them; no numeric field exists in
                         * this class.
                         */
                        public static class YearBean implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            /**
                             * Returns the untyped list as stored, so each element is an Object to
                             * the caller; for Java serialization the elements must be serializable
                             * at runtime.
                             */
                            public List<?> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<?> runs) {
                                this.runs = runs;
                            }

                            private String     item_type;
                            private List<?> runs;
                        }
                    }

                    /**
                     * One video entry. duration and index both hold runs rather than numbers:
                     * duration uses typed text runs, while index uses an untyped list, so the two
                     * need different handling.
                     */
                    public static class VideosBean implements Serializable {
                        public DurationBean getDuration() {
                            return this.duration;
                        }

                        public IndexBean getIndex() {
                            return this.index;
                        }

                        public NavigationEndpointBeanXXX getNavigation_endpoint() {
                            return this.navigation_endpoint;
                        }

                        public TitleBeanXXXX getTitle() {
                            return this.title;
                        }

                        public void setDuration(DurationBean durationBean) {
                            this.duration = durationBean;
                        }

                        public void setIndex(IndexBean indexBean) {
                            this.index = indexBean;
                        }

                        public void setNavigation_endpoint(NavigationEndpointBeanXXX navigationEndpointBeanXXX) {
                            this.navigation_endpoint = navigationEndpointBeanXXX;
                        }

                        public void setTitle(TitleBeanXXXX titleBeanXXXX) {
                            this.title = titleBeanXXXX;
                        }

                        /**
                         * Each field may be null independently; no default object is created.
                         */
                        private DurationBean               duration;
                        private IndexBean                  index;
                        private NavigationEndpointBeanXXX navigation_endpoint;
                        private TitleBeanXXXX              title;

                        /**
                         * Video target with the same three strings as the other endpoint classes.
                         */
                        public static class NavigationEndpointBeanXXX implements Serializable {
                            public String getClick_tracking_params() {
                                return this.click_tracking_params;
                            }

                            public String getUrl() {
                                return this.url;
                            }

                            public String get_command_type() {
                                return this._command_type;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String command_type) {
                                this._command_type = command_type;
                            }

                            private String _command_type;
                            private String click_tracking_params;
                            private String url;
                        }

                        /**
                         * Duration as text runs; converting to seconds or any number is left to
                         * the caller.
                         */
                        public static class DurationBean implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            public List<RunsBeanXXXXXXXXXXXXXXX> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXXXXXXXXXXXX> runs) {
                                this.runs = runs;
                            }

                            private String                                 item_type;
                            private List<RunsBeanXXXXXXXXXXXXXXX> runs;

                            /**
                             * One run of the duration text.
                             */
                            public static class RunsBeanXXXXXXXXXXXXXXX implements Serializable {
                                public String getText() {
                                    return this.text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                private String text;
                            }
                        }

                        /**
                         * Index as an untyped list; callers cast each element, and the list must
                         * hold serializable objects for Java serialization to succeed.
                         */
                        public static class IndexBean implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            public List<?> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<?> runs) {
                                this.runs = runs;
                            }

                            private String     item_type;
                            private List<?> runs;
                        }

                        /**
                         * Video title as runs of RunsBeanXXXXXXXXXXXXXX.
                         */
                        public static class TitleBeanXXXX implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            public List<RunsBeanXXXXXXXXXXXXXX> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXXXXXXXXXXX> runs) {
                                this.runs = runs;
                            }

                            private String                                item_type;
                            private List<RunsBeanXXXXXXXXXXXXXX> runs;

                            /**
                             * One run of the video title.
                             */
                            public static class RunsBeanXXXXXXXXXXXXXX implements Serializable {
                                public String getText() {
                                    return this.text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                private String text;
                            }
                        }

                        /**
                         * Same six fields as the other thumbnail classes, but unlike its siblings
                         * it does not implement Serializable; storing one in a field of any
                         * serializable bean here would make Java serialization throw
                         * NotSerializableException.
                         */
                        public static class ThumbnailBeanX {
                            public int getPosx() {
                                return this.posx;
                            }

                            public int getPosy() {
                                return this.posy;
                            }

                            public int getStitched() {
                                return this.stitched;
                            }

                            public int getThumb_height() {
                                return this.thumb_height;
                            }

                            public int getThumb_width() {
                                return this.thumb_width;
                            }

                            public String getUrl() {
                                return this.url;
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

                            private int    posx;
                            private int    posy;
                            private int    stitched;
                            private int    thumb_height;
                            private int    thumb_width;
                            private String url;
                        }
                    }
                }

                /**
                 * One label in the list held by ContentsBean.labels, each with its own runs,
                 * giving two list levels: the outer list for separate labels and this inner list
                 * for the text pieces of one label.
                 */
                public static class LabelsBean implements Serializable {
                    public String getItem_type() {
                        return this.item_type;
                    }

                    public List<RunsBeanXXXXXXXXXXX> getRuns() {
                        return this.runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    private String                                 item_type;
                    private List<RunsBeanXXXXXXXXXXX> runs;

                    /**
                     * One run of a label's text.
                     */
                    public static class RunsBeanXXXXXXXXXXX implements Serializable {
                        public String getText() {
                            return this.text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        private String text;
                    }
                }

                /**
                 * A list of ItemsBean, each pairing display text with a service endpoint; the list
                 * is kept as passed, and a null list is returned as null.
                 */
                public static class MenuBean implements Serializable {
                    public List<ItemsBean> getItems() {
                        return this.items;
                    }

                    public void setItems(List<ItemsBean> items) {
                        this.items = items;
                    }

                    private List<ItemsBean> items;

                    /**
                     * Pairs an item_type string, display text and a service endpoint, all set
                     * separately and each possibly null.
                     */
                    public static class ItemsBean implements Serializable {
                        public String getItem_type() {
                            return this.item_type;
                        }

                        public ServiceEndpointBean getService_endpoint() {
                            return this.service_endpoint;
                        }

                        public TextBean getText() {
                            return this.text;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setService_endpoint(ServiceEndpointBean serviceEndpointBean) {
                            this.service_endpoint = serviceEndpointBean;
                        }

                        public void setText(TextBean textBean) {
                            this.text = textBean;
                        }

                        private String              item_type;
                        private ServiceEndpointBean service_endpoint;
                        private TextBean            text;

                        /**
                         * Extends the three strings of the navigation endpoint classes with params
                         * and a list of actions. The actions list and the params object are
                         * separate fields, so nothing links a given action to the values in
                         * params.
                         */
                        public static class ServiceEndpointBean implements Serializable {
                            public List<ActionsBean> getActions() {
                                return this.actions;
                            }

                            public String getClick_tracking_params() {
                                return this.click_tracking_params;
                            }

                            public ParamsBean getParams() {
                                return this.params;
                            }

                            public String getUrl() {
                                return this.url;
                            }

                            public String get_command_type() {
                                return this._command_type;
                            }

                            public void setActions(List<ActionsBean> actions) {
                                this.actions = actions;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setParams(ParamsBean paramsBean) {
                                this.params = paramsBean;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String command_type) {
                                this._command_type = command_type;
                            }

                            private List<ActionsBean> actions;
                            private String            _command_type;
                            private String            click_tracking_params;
                            private ParamsBean        params;
                            private String            url;

                            /**
                             * Three strings stored as given. session_token is an ordinary field of
                             * a Serializable class, so it is written out with the rest of the bean
                             * whenever the tree is serialized.
                             */
                            public static class ParamsBean implements Serializable {
                                public String getPlaylist_id() {
                                    return this.playlist_id;
                                }

                                public String getSession_token() {
                                    return this.session_token;
                                }

                                public String getVideo_id() {
                                    return this.video_id;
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

                                private String playlist_id;
                                private String session_token;
                                private String video_id;
                            }

                            /**
                             * action is an int with default 0, and no constants here give meaning
                             * to its values, so 0 is both the unset value and a value that could
                             * have been set.
                             */
                            public static class ActionsBean implements Serializable {
                                public int getAction() {
                                    return this.action;
                                }

                                public void setAction(int action) {
                                    this.action = action;
                                }

                                private int action;
                            }
                        }

                        /**
                         * Display text for a menu item as runs of RunsBeanXXXXX; the text exists
                         * only as the ordered list of runs.
                         */
                        public static class TextBean implements Serializable {
                            public String getItem_type() {
                                return this.item_type;
                            }

                            public List<RunsBeanXXXXX> getRuns() {
                                return this.runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXX> runs) {
                                this.runs = runs;
                            }

                            private String             item_type;
                            private List<RunsBeanXXXXX> runs;

                            /**
                             * One run of a menu item's text; null text is stored and returned
                             * unchanged.
                             */
                            public static class RunsBeanXXXXX implements Serializable {
                                public String getText() {
                                    return this.text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                private String text;
                            }
                        }
                    }
                }
            }
        }
    }
}
