package com.belsaro.mdc.android.gui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

	/* CUSTOM B2B VARIABLE */
	public static final String ACTIVATION_SERVER_URL = "https://licensing.example/activation";
	public static final String ACTIVATION_PRODUCT = "MDC";
	public static final int ACTIVATION_CODE_TYPE = 1;
	public static final boolean AUTO_LOGIN_AFTER_ACTIVATION = true;
	public static final boolean B2B_PWD_RECOVER_ENABLED = false;
	public static final String B2B_PWD_RECOVER_WEB_URL = "";
	public static final String B2B_SIGNUP_WEB_URL = "";

	/* CUSTOM B2c VARIABLE */
	public static final boolean B2C_ENABLED = false;
	public static final String B2C_CUSTOMER_NAME = "";
	public static final String B2C_AREA = "";
	public static final String B2C_SERVER_URL = "";
	public static final boolean B2C_FACEBOOK_SIGNIN_ENABLED = false;
	public static final boolean B2C_GOOGLE_SIGNIN_ENABLED = false;
	public static final boolean B2C_SIGNUP_REQUEST_EMAIL_PIN = false;
	public static final boolean B2C_CAN_USE_ACTIVATIONCODE = true;
	public static final int B2C_GUEST_TYPE = 0;
	public static final boolean B2C_SIGNUP_ENABLED = true;
	public static final String B2C_SIGNUP_WEB_URL = "";
	public static final boolean B2C_PWD_RECOVER_ENABLED = true;
	public static final String B2C_PWD_RECOVER_WEB_URL = "";

	/* POSIZIONI MENU CUSTOMIZZABILI */
	public static final int SHOW_EDIT_USER_PROFILE = 1;
	public static final boolean SHOW_NOTIFICATION_HISTORY_MENU = true;
	public static final boolean SHOW_SETTINGS_MENU = true;

	/* APP BAR */
	public final static boolean ENABLE_APP_BAR = true;
	public static final boolean DEFAULT_ENABLE_APP_CHOSER_BAR = false;
	public static final int DEFAULT_APP_BAR_POSITION = 0;
	public static final boolean REPLACE_PREV_MENU_WITH_BACK = false;

	/* CUSTOM CODE VARIABLE */
	public static final boolean SKIP_CHECK_PLAYSERVICES = true;
	public static final boolean USE_ENCRYPTED_DB = false;
	public static final boolean USE_PUBLIC_DOWNLOAD_FOLDER = false;
	public static final boolean SKIP_IF_EQUALS_TO_LAST_CODE = true;
	public static final boolean SHOW_LOGIN_CHECK_REMEMBER_ME = false;
	public static final boolean DEFAULT_REMEMBER_ME = false;
	public static final boolean ENABLED_LOGIN_CHECK_REMEMBER_ME = false;
	public static final int SHOW_BOTTOM_MESSAGE_SYNC_HELP = 2;
	public static final boolean SHOW_BOTTOM_MESSAGE_SYNC_REPORT = false;

	/* CUSTOM ENDDEVICE AND MOBILE MDM */
	public static final boolean ENABLE_BEACONS = false;
	public static final String MDCM_PACKAGE = "";
	public static final String MDCM_DOWNLOAD_FROM_URL = "";

	/* CUSTOM SYNC PARAMETERS */
	public static final boolean SYNC_ZIP_SEND_DATA = false;
	public static final boolean SYNC_EXTRA_ANSWERSGROUPS = false;

	/* UTILITY CHE VENGONO DEFINITE IN FASE DI BUILD*/
	public static final String APPLICATION_ID = "com.belsaro.mdc.android.gui.g";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "g";
	public static final boolean DEBUG = false;
	public static final int VERSION_CODE = 4334;
	public static final String VERSION_NAME = "4.3.34";
	public static final int BUILD_COUNT = 13638;

	/* CUSTOM SPLASH AND MAIN HEADER/LOGIN HEADER */
	public static final boolean SHOW_SPLASH = false;
	public static final boolean USING_2_SPLASH_IMAGE = false;
	public static final int LOGIN_HEADER_TYPE = 2;

	/* P7 CONFIGURATION */
	public static final int VALID_SIGNATURE_MIN_DRAW_POINTS = 30;

}
