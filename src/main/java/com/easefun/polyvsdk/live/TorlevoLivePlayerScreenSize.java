/*
 * Lists six player screen-size modes, each pairing a fixed numeric flag (0 to 5) with a display
 * label that getName reads from a shared static string, and getQualityNameByFlag maps a stored
 * flag back to its constant.
 */
package com.easefun.polyvsdk.live;

public enum TorlevoLivePlayerScreenSize {
	AR_ASPECT_FIT_PARENT(0) {
		@Override
		public String getName() {
			return arAspectFitParent;
		}
	},
	AR_ASPECT_FILL_PARENT(1) {
		@Override
		public String getName() {
			return arAspectFillParent;
		}
	},
	AR_ASPECT_WRAP_CONTENT(2) {
		@Override
		public String getName() {
			return arAspectWrapContent;
		}
	},
	AR_MATCH_PARENT(3) {
		@Override
		public String getName() {
			return arMatchParent;
		}
	},
	AR_16_9_FIT_PARENT(4) {
		@Override
		public String getName() {
			return ar16_9FitParent;
		}
	},
	AR_4_3_FIT_PARENT(5) {
		@Override
		public String getName() {
			return ar4_3FitParent;
		}
	};
	
	public abstract String getName();
	
	/**
	 * The labels are public and not final, so reassigning one changes what the matching constant's
	 * getName returns from then on, because each getName reads the field at call time.
	 */
	public static String arAspectFitParent = "比例缩放";
	public static String arAspectFillParent = "充满父窗";
	public static String arAspectWrapContent = "匹配内容";
	public static String arMatchParent = "适配父窗";
	public static String ar16_9FitParent =  "16:9";
	public static String ar4_3FitParent =  "4:3";
	
	private final int flag;
	
	TorlevoLivePlayerScreenSize(int flag) {
		this.flag = flag;
	}
	
	public int getFlag() {
		return flag;
	}
	
	/**
	 * Reverses getFlag for 0 to 5, for example 4 gives AR_16_9_FIT_PARENT; any other value, such
	 * as 6 or -1, returns null, so callers must check before use.
	 */
	public static TorlevoLivePlayerScreenSize getQualityNameByFlag(int flag) {
		switch (flag) {
			case 0:
				return AR_ASPECT_FIT_PARENT;
			case 1:
				return AR_ASPECT_FILL_PARENT;
			case 2:
				return AR_ASPECT_WRAP_CONTENT;
			case 3:
				return AR_MATCH_PARENT;
			case 4:
				return AR_16_9_FIT_PARENT;
			case 5:
				return AR_4_3_FIT_PARENT;
			default:
				return null;
		}
	}
}
