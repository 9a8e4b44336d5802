/*
 * Downloads an APK from a URL passed in the launching intent into the app's private file storage,
 * then hands it to the system installer. onCreate reads the URL, shows a non-cancelable progress
 * dialog and only then starts a DownloadApp thread. That thread never touches views: it reports
 * progress, completion or failure by sending messages to the handler built in the constructor. The
 * handler moves the progress bar, closes the dialog and the screen, and then either launches the
 * installer or deletes the partial file.
 */
package com.belsaro.mdc.android.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsaro.android.lib.gui.dialog.CustomDialog;
import com.belsaro.android.lib.gui.dialog.CustomDialogBuilder;
import com.belsaro.mdc.android.app.AppGuiCustomization;
import com.belsaro.mdc.android.gui.model.FrmModel;
import com.belsaro.mdc.android.log.Logger;
import com.belsaro.mdc.android.os.MdcHandler;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * La classe FrmAppUpdate implementa l'interfaccia responsabile di gestire l'aggiornamento della versione dell'app.
 * Dopo aver creato un thread di DownloadApp inizia il download in cui nel frattempo viene mostrato il messaggio di progresso del download. 
 * Al termine del download, richiama {@link #finish()} e {@link #installUpdateAppApk()} per chiudere la finestra di dialogo e avviare l'installazione. 
 */
public class FrmAppUpdate extends FrmModel {
	
	static final String APK_FILE_NAME = "mdc.apk";
	static final String ANDROID_PACKAGE = "application/vnd.android.package-archive";
	
	/**
	 * Values of msg.what. Only PROGRESS carries a payload, an Integer percent in msg.obj.
	 */
	private final static int HANDLE_MSG_PROGRESS = 1;
	private final static int HANDLE_MSG_DONE = 2;
	private final static int HANDLE_MSG_ERROR = 3;
	
	/**
	 * Intent extra that must hold the APK download URL as a String; onCreate reads it before
	 * starting the download.
	 */
	public final static String KEY_EXTRA_APP_DOWNOAD_URL = "appdownloadurl";
	
	private CustomDialog progressDialog;
	private ProgressBar prg = null;	
	private TextView lbl = null;
	private MdcHandler handler = null;
	private FrmAppUpdate me = null;
	private String apkUrl;
	
	public FrmAppUpdate() {
		Logger.d("Created FrmAppUpdate");
		me = this;
		handler = new MdcHandler(){
			@Override
	    	public void handleMessage(android.os.Message msg) {
				// Receives the messages DownloadApp sends. View updates happen here rather than on
				// the download thread.
				switch(msg.what){
					
				case HANDLE_MSG_PROGRESS:
					int percent = (Integer) msg.obj;
	        		if(prg != null) prg.setProgress(percent);
					break;
					
				case HANDLE_MSG_DONE:
		            if (progressDialog.isShowing()) progressDialog.dismiss();
	                if (me != null) me.finish();
					// The install intent is started after finish(); the NEW_TASK flag on it lets
					// the installer open in its own task.
					installUpdateAppApk();				
					break;
			
				case HANDLE_MSG_ERROR:	
		            if (progressDialog.isShowing()) progressDialog.dismiss();
	                if (me != null) me.finish();
					// Removes whatever part of the APK was written before the failure.
					deleteFile(APK_FILE_NAME);
				}
			}
	    };
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		apkUrl = (String) getIntent().getExtras().get(KEY_EXTRA_APP_DOWNOAD_URL);
        showProgressDialog();
        new DownloadApp().start();
	}
	
	@Override
	protected boolean isAutoSyncForm() { return false; }
		
	
	/**
	 * Visualizza la finestra di dialogo di progresso con titolo & messaggio
	 */
	private void showProgressDialog() {
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_progress_appupdate, null);
		lbl = layout.findViewById(R.id.lblValue);
		lbl.setText(getString(R.string.downloadAppUpd) + " \"" + APK_FILE_NAME + "\"");
        prg = layout.findViewById(R.id.progressValue);
        prg.setProgress(0);
        CustomDialogBuilder customDlg;
        try {
        	customDlg = new CustomDialogBuilder(this);
	        customDlg.setAccentColor(AppGuiCustomization.getInstance().getAccentColor());
	        customDlg.setTitle(getString(R.string.appName));
			customDlg.setView(layout);
			customDlg.setCancelable(false);
			progressDialog = customDlg.show(); 	        
        } catch (Exception e) {
        	Logger.e(e);
        }
    }

	
	/**
	 * Avvia l'installazione dell'apk scaricato
	 */
	private void installUpdateAppApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_GRANT_READ_URI_PERMISSION, set below, lets the installer read the APK through this
		// content URI.
		intent.setDataAndType(AppUpdateApkProvider.APK_URI, ANDROID_PACKAGE);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		startActivity(intent);
	}
	
	
	private class DownloadApp extends Thread {
		
		public DownloadApp() {
		}
		
		public void run() {
			long timeMs = System.currentTimeMillis();
			
			try{	
				URL url = new URL(apkUrl);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// Held as a double so the percent division is floating point. For a 512000-byte
				// file, after 256000 bytes the percent is 256000 / 512000 * 100 = 50.0, sent as
				// 50.
				double contentLenght = connection.getContentLength();
				
				// Apre un output per il salvataggio del file in memoria. Se gia' esiste lo sovrascrive
				try (FileOutputStream fos = openFileOutput(APK_FILE_NAME, Context.MODE_PRIVATE ); 
					BufferedInputStream is = new BufferedInputStream( connection.getInputStream() )) { 
					
					byte[] buffer = new byte[1024];
					double totalDownload = 0;
					int count = 0;
					while (true) {
						count = is.read(buffer);
						
						// read() returns -1 at end of stream. The stream is closed here, before
						// DONE is sent, so the file is complete when the install starts.
						if (count <= 0) {
							fos.close();
							Message msg = handler.obtainMessage(HANDLE_MSG_DONE);
							handler.sendMessage(msg);
							break;
						}
						else {
							fos.write(buffer, 0, count);
							
							totalDownload += count;
							// When the server sends no length, getContentLength() returns -1 and
							// this value comes out negative.
							double percent = (totalDownload / (float)contentLenght) * 100;
							Message msg = handler.obtainMessage( HANDLE_MSG_PROGRESS, (int)percent);
							handler.sendMessage(msg);
						}
					}
				}
				finally { connection.disconnect(); }
			}		
			catch(Exception e) {
				// Any failure, such as a malformed URL, a connection error or a write error, ends
				// in an ERROR message instead of DONE.
				Logger.e(e);
				Message msg = handler.obtainMessage(HANDLE_MSG_ERROR);
				handler.sendMessage(msg);
			}
			finally {
				// Logged after success and after failure alike.
				timeMs = System.currentTimeMillis() - timeMs;
				Logger.d("update check finished in " + (timeMs) + "ms");
			}
		}
	}

}
