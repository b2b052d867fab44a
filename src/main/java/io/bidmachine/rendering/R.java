package io.bidmachine.rendering;

public final class R {
	private R() {}

	public static final class anim {
		public static final int bm_bottom_sheet_slide_in = 2130771983;
		public static final int bm_bottom_sheet_slide_out = 2130771984;

		private anim() {}
	}

	public static final class color {
		public static final int bm_privacy_button_bg_color = 2131099703;
		public static final int bm_privacy_button_icon_color;
		public static final int bm_privacy_button_ripple_color = 2131099705;
		public static final int bm_privacy_button_text_color;
		public static final int bm_privacy_icon_ripple_color = 2131099707;
		public static final int bm_privacy_sheet_bg_color = 2131099708;
		public static final int bm_privacy_subtitle_color = 2131099709;
		public static final int bm_privacy_title_color = 2131099710;

		static {
			bm_privacy_button_icon_color = 2131099704;
			bm_privacy_button_text_color = 2131099706;
		}

		private color() {}
	}

	public static final class dimen {
		public static final int bm_bottom_sheet_round_radius = 2131165276;

		private dimen() {}
	}

	public static final class drawable {
		public static final int bm_bg_privacy_button;
		public static final int bm_bg_privacy_divider = 2131231368;
		public static final int bm_bg_privacy_sheet;
		public static final int bm_bg_ripple_circle = 2131231370;
		public static final int bm_ic_close = 2131231371;

		static {
			bm_bg_privacy_button = 2131231367;
			bm_bg_privacy_sheet = 2131231369;
		}

		private drawable() {}
	}

	public static final class id {
		public static final int bmPrivacySheetActionButtonsContainer;
		public static final int bmPrivacySheetClose;
		public static final int bmPrivacySheetSubtitle;
		public static final int bmPrivacySheetTitle;

		static {
			bmPrivacySheetActionButtonsContainer = 2131361943;
			bmPrivacySheetClose = 2131361944;
			bmPrivacySheetSubtitle = 2131361945;
			bmPrivacySheetTitle = 2131361946;
		}

		private id() {}
	}

	public static final class integer {
		public static final int bm_bottom_sheet_slide_duration = 2131427332;

		private integer() {}
	}

	public static final class layout {
		public static final int bm_privacy_sheet;

		static {
			bm_privacy_sheet = 2131558484;
		}

		private layout() {}
	}

	public static final class style {
		public static final int Bm_Animation_BottomSheetDialog = 2131951854;
		public static final int Bm_BottomSheetDialog;

		static {
			Bm_BottomSheetDialog = 2131951855;
		}

		private style() {}
	}
}
