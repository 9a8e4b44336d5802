/*
 * Serves the update apk that FrmAppUpdate saves under APK_FILE_NAME in the app's private files
 * folder, read-only, to whoever holds a read grant on APK_URI. The provider reports the Android
 * package type so the installer treats the content as an apk. Query, insert, delete and update do
 * nothing and return null or zero.
 */
package com.belsaro.mdc.android.gui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Da' all'installer, con il permesso di lettura che gli passa {@link FrmAppUpdate}, l'apk scaricato
 * nella cartella dei file dell'app, che resta privata.
 */
public class AppUpdateApkProvider extends ContentProvider {

	/**
	 * The authority must match the one this provider is declared with in the manifest, or the
	 * system cannot resolve the URI. The path is not checked, because openFile ignores the URI.
	 */
	public static final Uri APK_URI = Uri.parse("content://com.belsaro.mdc.android.gui.appupdate/" + FrmAppUpdate.APK_FILE_NAME);

	@Override
	public boolean onCreate() { return true; }

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Every URI and mode opens this same file read-only. If the download has not been saved,
		// open throws FileNotFoundException to the caller.
		File file = new File(getContext().getFilesDir(), FrmAppUpdate.APK_FILE_NAME);
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) { return FrmAppUpdate.ANDROID_PACKAGE; }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
