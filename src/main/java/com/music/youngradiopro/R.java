package com.music.youngradiopro;

/**
 * 资源文件id
 */
public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int backconfiguremrkt = 0x7f01000e;
        public static final int copysubjectmng = 0x7f01001d;
        public static final int discreferencers = 0x7f010022;
        public static final int editstoragedvd = 0x7f010023;
        public static final int evencertainslct = 0x7f010024;

        public static final int flownpt = 0x7f010027;

        public static final int hangemulaterch = 0x7f010029;
        public static final int highseparatemng = 0x7f01002a;

        public static final int hostpaymentsngl = 0x7f01002b;
        public static final int itembrnch = 0x7f01002c;
        public static final int kiloexecutemos = 0x7f01002d;
        public static final int leftngt = 0x7f01002e;
        public static final int loseallocateoctt = 0x7f01002f;
        public static final int meanrequestngt = 0x7f010032;
        public static final int movepreviousglnc = 0x7f010033;
        public static final int noteprofilermn = 0x7f010037;

        public static final int nulldsgn = 0x7f010038;
        public static final int ontocomplexrtry = 0x7f010039;

        public static final int pastfragmentwtch = 0x7f01003a;

        public static final int playcombinesmooth = 0x7f01003f;

        public static final int poolcompressrdrw = 0x7f010040;

        public static final int testvarioussmpl = 0x7f010043;

        public static final int thenconsultcommon = 0x7f010044;

        public static final int thencstom = 0x7f010045;

        public static final int waitreformatpsdo = 0x7f010046;
        public static final int wellannounceblnk = 0x7f010047;

        public static final int wrapwelcomeffort = 0x7f010048;
    }

    public static final class array {
        private array() {
        }

        public static final int cast_expanded_controller_control_buttons = 0x7f030000;
        public static final int colors = 0x7f030003;
        public static final int error_type_info = 0x7f030004;

        public static final int icons = 0x7f030006;

        public static final int names = 0x7f030007;

        public static final int tab_local1 = 0x7f030008;
        public static final int tab_local2 = 0x7f030009;

    }

    public static final class attr {
        private attr() {
        }

        public static final int animLength = 0x7f040037;
        public static final int animLengthRand = 0x7f040038;
        public static final int anim_duration = 0x7f040039;
        public static final int appWidgetInnerRadius = 0x7f04003e;
        public static final int appWidgetPadding = 0x7f04003f;
        public static final int appWidgetRadius = 0x7f040040;
        public static final int autoplay = 0x7f04004f;
        public static final int banner_pageChangeDuration = 0x7f04005e;
        public static final int banner_pointAutoPlayInterval = 0x7f04005f;
        public static final int banner_pointContainerBackground = 0x7f040060;
        public static final int banner_pointContainerLeftRightPadding = 0x7f040061;
        public static final int banner_pointDrawable = 0x7f040062;
        public static final int banner_pointGravity = 0x7f040063;
        public static final int banner_pointLeftRightMargin = 0x7f040064;
        public static final int banner_pointTopBottomMargin = 0x7f040065;
        public static final int banner_tipTextColor = 0x7f040066;
        public static final int banner_tipTextSize = 0x7f040067;
        public static final int bezierFactor = 0x7f040079;
        public static final int border_color = 0x7f040080;
        public static final int border_overlay = 0x7f040081;
        public static final int border_width = 0x7f040082;
        public static final int card_item_margin_percent = 0x7f0400ac;
        public static final int card_item_rate = 0x7f0400ad;
        public static final int card_loop = 0x7f0400ae;
        public static final int card_page_limit = 0x7f0400af;
        public static final int card_page_mode = 0x7f0400b0;
        public static final int card_rebound = 0x7f0400b1;
        public static final int card_side_offset_percent = 0x7f0400b2;
        public static final int centercircle_diammterer = 0x7f0400e0;
        public static final int colors = 0x7f04012b;
        public static final int coverflowGravity = 0x7f040162;
        public static final int coverflowLayoutMode = 0x7f040163;
        public static final int draw_anticlockwise = 0x7f040190;
        public static final int emptyResource = 0x7f0401a6;
        public static final int enable_touch = 0x7f0401a8;
        public static final int ep_contract_color = 0x7f0401b5;
        public static final int ep_contract_text = 0x7f0401b6;
        public static final int ep_end_color = 0x7f0401b7;
        public static final int ep_expand_color = 0x7f0401b8;
        public static final int ep_expand_text = 0x7f0401b9;
        public static final int ep_link_color = 0x7f0401ba;
        public static final int ep_link_res = 0x7f0401bb;
        public static final int ep_max_line = 0x7f0401bc;
        public static final int ep_mention_color = 0x7f0401bd;
        public static final int ep_need_always_showright = 0x7f0401be;
        public static final int ep_need_animation = 0x7f0401bf;
        public static final int ep_need_contract = 0x7f0401c0;
        public static final int ep_need_convert_url = 0x7f0401c1;
        public static final int ep_need_expand = 0x7f0401c2;
        public static final int ep_need_link = 0x7f0401c3;
        public static final int ep_need_mention = 0x7f0401c4;
        public static final int ep_need_self = 0x7f0401c5;
        public static final int ep_self_color = 0x7f0401c6;

        public static final int fill_color = 0x7f0401e8;

        public static final int heart_height = 0x7f040218;
        public static final int heart_width = 0x7f040219;
        public static final int icons = 0x7f040237;

        public static final int initX = 0x7f040241;
        public static final int initY = 0x7f040242;
        public static final int init_lazy_item_offset = 0x7f040243;

        public static final int isIndicator = 0x7f040249;

        public static final int isTextBold = 0x7f04024e;
        public static final int labelBackground = 0x7f04026c;
        public static final int labelGravity_View = 0x7f04026e;
        public static final int labelTextColor = 0x7f040270;
        public static final int labelTextHeight = 0x7f040271;
        public static final int labelTextPadding = 0x7f040272;
        public static final int labelTextPaddingBottom = 0x7f040273;
        public static final int labelTextPaddingLeft = 0x7f040274;
        public static final int labelTextPaddingRight = 0x7f040275;
        public static final int labelTextPaddingTop = 0x7f040276;
        public static final int labelTextSize = 0x7f040277;
        public static final int labelTextWidth = 0x7f040278;
        public static final int left_bottom_radius = 0x7f0402be;
        public static final int left_top_radius = 0x7f0402bf;
        public static final int lineMargin = 0x7f0402c4;

        public static final int lineWidth = 0x7f0402c6;
        public static final int loadMoreEnabled = 0x7f0402d7;
        public static final int loadMoreFooterLayout = 0x7f0402d8;
        public static final int loadingResource = 0x7f0402d9;
        public static final int marqueeview_is_resetLocation = 0x7f0402de;
        public static final int marqueeview_isclickalbe_stop = 0x7f0402df;
        public static final int marqueeview_repet_type = 0x7f0402e0;
        public static final int marqueeview_text_color = 0x7f0402e1;
        public static final int marqueeview_text_distance = 0x7f0402e2;
        public static final int marqueeview_text_size = 0x7f0402e3;
        public static final int marqueeview_text_speed = 0x7f0402e4;
        public static final int marqueeview_text_startlocationdistance = 0x7f0402e5;
        public static final int maxLines = 0x7f040300;

        public static final int maxProgress = 0x7f040301;

        public static final int maxSelect = 0x7f040302;

        public static final int max_select = 0x7f040305;
        public static final int minSelect = 0x7f040324;
        public static final int mrb_fillBackgroundStars = 0x7f040336;
        public static final int mrb_indeterminateTint = 0x7f040337;
        public static final int mrb_indeterminateTintMode = 0x7f040338;
        public static final int mrb_progressBackgroundTint = 0x7f040339;
        public static final int mrb_progressBackgroundTintMode = 0x7f04033a;
        public static final int mrb_progressTint = 0x7f04033b;
        public static final int mrb_progressTintMode = 0x7f04033c;
        public static final int mrb_secondaryProgressTint = 0x7f04033d;
        public static final int mrb_secondaryProgressTintMode = 0x7f04033e;
        public static final int mvAnimDuration = 0x7f040340;

        public static final int mvDirection = 0x7f040341;
        public static final int mvGravity = 0x7f040342;
        public static final int mvInterval = 0x7f040343;
        public static final int mvSingleLine = 0x7f040344;
        public static final int mvTextColor = 0x7f040345;
        public static final int mvTextSize = 0x7f040346;
        public static final int myprogress = 0x7f040347;

        public static final int names = 0x7f040348;
        public static final int pannum = 0x7f040368;
        public static final int pbcInteriorColorBg = 0x7f040371;
        public static final int pbcInteriorColorCover = 0x7f040372;
        public static final int pbcIsLoop = 0x7f040373;
        public static final int pbcOAndISpaceColor = 0x7f040374;
        public static final int pbcOAndISpaceWidth = 0x7f040375;
        public static final int pbcOutlineColor = 0x7f040376;
        public static final int pbcOutlineWidth = 0x7f040377;
        public static final int pbcProgress = 0x7f040378;
        public static final int percentage = 0x7f04037d;
        public static final int preCircleColor = 0x7f040396;
        public static final int preLineColor = 0x7f040397;
        public static final int preStringColor = 0x7f040398;
        public static final int progressColor = 0x7f0403ac;
        public static final int progressStyle = 0x7f0403ae;
        public static final int progress_color = 0x7f0403af;
        public static final int progress_reached_bar_height = 0x7f0403b0;

        public static final int progress_reached_color = 0x7f0403b1;
        public static final int progress_startAngle = 0x7f0403b2;
        public static final int progress_text_color = 0x7f0403b3;
        public static final int progress_text_offset = 0x7f0403b4;
        public static final int progress_text_size = 0x7f0403b5;
        public static final int progress_text_visibility = 0x7f0403b6;
        public static final int progress_unreached_bar_height = 0x7f0403b7;
        public static final int progress_unreached_color = 0x7f0403b8;
        public static final int radius = 0x7f0403be;
        public static final int rcv_bottomLeftRadiu = 0x7f0403c4;
        public static final int rcv_bottomRightRadiu = 0x7f0403c5;
        public static final int rcv_topLeftRadiu = 0x7f0403c6;
        public static final int rcv_topRightRadiu = 0x7f0403c7;
        public static final int reflectionGap = 0x7f0403c9;
        public static final int reflectionHeight = 0x7f0403ca;
        public static final int reflectionShaderEnable = 0x7f0403cb;
        public static final int refreshEnabled = 0x7f0403cc;
        public static final int refreshFinalMoveOffset = 0x7f0403cd;
        public static final int refreshHeaderLayout = 0x7f0403ce;
        public static final int retryResource = 0x7f0403d8;
        public static final int right_bottom_radius = 0x7f0403db;
        public static final int right_top_radius = 0x7f0403dc;
        public static final int sb_background = 0x7f0403e1;
        public static final int sb_border_width = 0x7f0403e2;
        public static final int sb_button_color = 0x7f0403e3;
        public static final int sb_checked = 0x7f0403e4;
        public static final int sb_checked_color = 0x7f0403e5;
        public static final int sb_checkline_color = 0x7f0403e6;
        public static final int sb_checkline_width = 0x7f0403e7;
        public static final int sb_effect_duration = 0x7f0403e8;
        public static final int sb_enable_effect = 0x7f0403e9;
        public static final int sb_shadow_color = 0x7f0403ea;
        public static final int sb_shadow_effect = 0x7f0403eb;
        public static final int sb_shadow_offset = 0x7f0403ec;
        public static final int sb_shadow_radius = 0x7f0403ed;
        public static final int sb_show_indicator = 0x7f0403ee;
        public static final int sb_unbutton_color = 0x7f0403ef;
        public static final int sb_uncheck_color = 0x7f0403f0;
        public static final int sb_uncheckcircle_color = 0x7f0403f1;
        public static final int sb_uncheckcircle_radius = 0x7f0403f2;
        public static final int sb_uncheckcircle_width = 0x7f0403f3;
        public static final int seek = 0x7f040400;

        public static final int selectType = 0x7f040404;
        public static final int singleLine = 0x7f040436;
        public static final int srtAnimationDuration = 0x7f040486;
        public static final int srtCurrentTextColor = 0x7f040487;
        public static final int srtDividerHeight = 0x7f040488;
        public static final int srtLabel = 0x7f040489;
        public static final int srtNormalTextColor = 0x7f04048a;
        public static final int srtNormalTextSize = 0x7f04048b;
        public static final int srtPadding = 0x7f04048c;
        public static final int srtPlayDrawable = 0x7f04048d;
        public static final int srtTextGravity = 0x7f04048e;
        public static final int srtTextSize = 0x7f04048f;
        public static final int srtTimeTextColor = 0x7f040490;
        public static final int srtTimeTextSize = 0x7f040491;
        public static final int srtTimelineColor = 0x7f040492;
        public static final int srtTimelineHeight = 0x7f040493;
        public static final int srtTimelineTextColor = 0x7f040494;
        public static final int startedCircleColor = 0x7f04049c;
        public static final int startedLineColor = 0x7f04049d;
        public static final int startedStringColor = 0x7f04049e;
        public static final int tag_gravity = 0x7f0404dc;
        public static final int textSize = 0x7f0404fe;
        public static final int tlradius = 0x7f040521;
        public static final int topImageClickEnable = 0x7f040529;
        public static final int underwayCircleColor = 0x7f04053d;
        public static final int underwayStringColor = 0x7f04053e;
        public static final int video_id = 0x7f040548;
        public static final int video_quality = 0x7f040549;
        public static final int visibleImage = 0x7f04054c;
        public static final int volume = 0x7f04054e;
        public static final int wordMargin = 0x7f040561;
        public static final int xPointFactor = 0x7f040562;
        public static final int xRand = 0x7f040563;
    }
}
