/*
 * Holds thirty int constants named after sign-in button states, plus-one icons and powered-by
 * marks, with dark and light variants. Nothing is computed.
 */
package com.velvanor.android.resources;

public final class GoogleSignInDrawables {
	
	/**
	 * As static final ints with literal values, these are compile-time constants that javac copies
	 * into each class that reads them, so a changed value takes effect there only after those
	 * classes are recompiled.
	 */
	public static final int common_signin_btn_icon_dark = 0x7f020080;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f020081;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020082;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020083;
	public static final int common_signin_btn_icon_disabled_light = 0x7f020084;
	public static final int common_signin_btn_icon_focus_dark = 0x7f020085;
	public static final int common_signin_btn_icon_focus_light = 0x7f020086;
	public static final int common_signin_btn_icon_light = 0x7f020087;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020088;
	public static final int common_signin_btn_icon_normal_light = 0x7f020089;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f02008a;
	public static final int common_signin_btn_icon_pressed_light = 0x7f02008b;
	public static final int common_signin_btn_text_dark = 0x7f02008c;
	public static final int common_signin_btn_text_disabled_dark = 0x7f02008d;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02008e;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f02008f;
	public static final int common_signin_btn_text_disabled_light = 0x7f020090;
	public static final int common_signin_btn_text_focus_dark = 0x7f020091;
	public static final int common_signin_btn_text_focus_light = 0x7f020092;
	public static final int common_signin_btn_text_light = 0x7f020093;
	public static final int common_signin_btn_text_normal_dark = 0x7f020094;
	public static final int common_signin_btn_text_normal_light = 0x7f020095;
	public static final int common_signin_btn_text_pressed_dark = 0x7f020096;
	public static final int common_signin_btn_text_pressed_light = 0x7f020097;
	/**
	 * The values are not contiguous. This group starts after a gap from the sign-in values above,
	 * and the powered-by pair follows after another gap.
	 */
	public static final int ic_plusone_medium_off_client = 0x7f0200e7;
	public static final int ic_plusone_small_off_client = 0x7f0200e8;
	public static final int ic_plusone_standard_off_client = 0x7f0200e9;
	public static final int ic_plusone_tall_off_client = 0x7f0200ea;
	public static final int powered_by_google_dark = 0x7f0200f6;
	public static final int powered_by_google_light = 0x7f0200f7;



}
