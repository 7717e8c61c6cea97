package com.renvalor.horeca.posby.bumpbar;

public final class R {
	public static final class drawable {
		public static final int icon = 0x7f010000;
	}
	public static final class style {
		public static final int LightTheme = 0x7f020000;
		public static final int LowerCaseMenu = 0x7f020001;
	}
	public static final class xml {
		public static final int network_security_config = 0x7f030000;
	}
}
