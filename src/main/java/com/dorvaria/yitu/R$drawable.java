/*
 * Holds integer resource identifiers for drawables, one public static field per drawable name, for
 * code that loads images or backgrounds by ID.
 */
package com.dorvaria.yitu;

public final class R$drawable {
        /**
         * These fields are static but not final, so they are not compile-time constants: callers
         * read them at run time and cannot use them as switch case labels.
         */
        public static int brand_image_1 = 2131230839;

        public static int btn_style = 2131230860;

        public static int cancel_search_x_icon = 2131230873;

        public static int edit_cursory_color = 2131230928;

        /**
         * The google_signin entries come as a plain, a _dark and a _light name per state, in the
         * order disabled, normal, pressed.
         */
        public static int google_g_standard_color_18 = 2131230931;

        public static int google_signin_btn_disabled = 2131230932;

        public static int google_signin_btn_disabled_dark = 2131230934;

        public static int google_signin_btn_disabled_light = 2131230935;

        public static int google_signin_btn_normal = 2131230936;

        public static int google_signin_btn_normal_dark = 2131230937;

        public static int google_signin_btn_normal_light = 2131230943;

        public static int google_signin_btn_pressed = 2131230944;

        public static int google_signin_btn_pressed_dark = 2131230945;

        public static int google_signin_btn_pressed_light = 2131230946;

        /**
         * The wear group repeats that pattern without a pressed state, and the wearable group
         * below lists only dark and light names for each state.
         */
        public static int google_signin_wear_btn_disabled = 2131230948;

        public static int google_signin_wear_btn_disabled_dark = 2131230949;

        public static int google_signin_wear_btn_disabled_light = 2131230950;

        public static int google_signin_wear_btn_normal = 2131230972;

        public static int google_signin_wear_btn_normal_dark = 2131230976;

        public static int google_signin_wear_btn_normal_light = 2131230979;

        public static int google_signin_wear_wearable_btn_disabled_dark = 2131230980;

        public static int google_signin_wear_wearable_btn_disabled_light = 2131231002;

        public static int google_signin_wear_wearable_btn_normal_dark = 2131231003;

        public static int google_signin_wear_wearable_btn_normal_light = 2131231004;

        public static int google_signin_wear_wearable_btn_pressed_dark = 2131231058;

        public static int google_signin_wear_wearable_btn_pressed_light = 2131231059;

        /**
         * Values in this class rise in declaration order and no two are equal, so each name maps
         * to a distinct identifier.
         */
        public static int ic_list = 2131231060;

        public static int ic_view_list = 2131231062;

        public static int ic_view_module = 2131231063;

        public static int icon_authing = 2131231066;

        public static int icon_camera = 2131231069;

        public static int icon_camera_green_12 = 2131231070;

        public static int icon_camera_green_16 = 2131231071;

        public static int icon_close_email = 2131231073;

        public static int icon_close_eye = 2131231074;

        public static int icon_cross_service = 2131231232;

        public static int icon_default_cover = 2131231233;

        public static int icon_download = 2131231234;

        public static int icon_error = 2131231235;
}
