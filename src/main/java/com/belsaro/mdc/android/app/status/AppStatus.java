package com.belsaro.mdc.android.app.status;

import android.os.Looper;

import com.belsaro.mdc.android.log.Logger;
import com.belsaro.mdc.android.os.MdcHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Classe usata per gestire e verificare lo stato dell'app, in modo tale
 * che sia possibile conoscere dall'esterno se l'applicazione sia attualmente "impegnata" (busy),
 * come pure di cambiare lo stato "busy" (impegnata) in "free" (libera).
 */
public final class AppStatus {
	
	private static final String LOG_TAG_SUFFIX = "APPSTATUS";


	/* TEMPO DI ATTESA DELLA THREAD PER CLEAN BUSY */
	private static final int RELEASE_DELAY_MS = 200; 
	
	/* TEMPO DI RIPETIZIONE TEST IF_FREE */
	private static final int WAITING_FREE_DELAY_MS = 500; 
	
	/* LOGGA ANCHE SE ERA GIA' BUSY */
	private static final boolean LOG_IF_ALREADY_BUSY = false;
	
	/* Variabile utilizzata per indicare che l'app è "impegnata" */
	private static final AtomicBoolean mBusy = new AtomicBoolean(false);
	private static ReleaseThread mReleaseThread = null; 
	
	private AppStatus() { }
	

	/* Imposta lo stato a libero */
	public synchronized static void init() {
		mBusy.set(false);
		Logger.d(LOG_TAG_SUFFIX, "AppStatus.init");
	}

	/**
	 * Consente di utilizzare questa metodo come un semaforo.
	 * Ritorna true se prima era libero e se lo ha "prenotato" e ora è busy
	 * @return <b>true</b> : se prima di invocare la funzione l'app era libera e ora è busy
	 *         <b>false</b> : se prima di invocare la funzione l'app era busy
	 */
	public synchronized static boolean ifFreeSetBusy(String from) {
		boolean ifFreeSetBusy = mBusy.compareAndSet(false, true);
		if (ifFreeSetBusy) {
			interruptRelease();			
		}
		if (ifFreeSetBusy || LOG_IF_ALREADY_BUSY) {
			 Logger.d(LOG_TAG_SUFFIX, "AppStatus: IS_FREE_SET_BUSY(" + from + ") " + (ifFreeSetBusy ? "was FREE now BUSY" : "BUSY"));
		}
		return ifFreeSetBusy;		
	}
	
	/**
	 * Verifica se l'app è al momento busy
	 * @return <b>true</b> : se al momento l'app è busy
	 *         <b>false</b> : se al momento l'app non è busy
	 */
	public synchronized static boolean isBusy(String from) {
		Logger.d("AppStatus: isBusy(" + from + ") " + (mBusy.get() ? "BUSY" : "FREE"));
		return mBusy.get();
	}

	/**
	 * Se l'app è busy, la rilascia (free) dopo un breve ritardo
	 */
	public static synchronized void release(String from) {
		if (mBusy.get()) {
			Logger.d(LOG_TAG_SUFFIX, "AppStatus: RELEASING(" + from + ")" );
		
			interruptRelease();
			
			startRelease(from);
		}
	}

	/**
	 * Attende in modo asincrono (new Thread) che l'app sia libera, la imposta busy
	 * ed esegue il runnable passato sul main thread.
	 * @param from utilizzato per tracciare in log il chiamante
	 */
	public static synchronized void runOnMainThreadWhenFreeAndSetBusy(Runnable runnable, String from) {
		runOnMainThreadWhenFreeAndSetBusy(runnable, from, 0);
	}

	/**
	 * @param from utilizzato per tracciare in log il chiamante
	 * @param wait imposta un tempo di attesa prima di eseguire il runnable
	 */
	public static synchronized void runOnMainThreadWhenFreeAndSetBusy(Runnable runnable, String from, int wait) {
		Logger.d(LOG_TAG_SUFFIX, "AppStatus: RUN_WHEN_FREE(" + from + ") " + (mBusy.get() ? "now is BUSY" : "now is FREE"));
		new RunWhenFreeThread(runnable, from, wait).start();
		
	}

	
	private static void interruptRelease() {
		if ( mReleaseThread != null ) {
			try {
				mReleaseThread.interrupt();
			} catch (Throwable t) { }
		}
	}

	private static void startRelease(String from) {
		mReleaseThread =  new ReleaseThread(from);
		mReleaseThread.start();
	}

	private static class RunWhenFreeThread extends Thread {
		private Runnable mRunnable = null;
		private String mFrom = "";
		private MdcHandler mExecuteHandler = null;
		private int mDelay = 0;
		
		RunWhenFreeThread(Runnable runnable, String from, int delay){
			mRunnable = runnable;
			mFrom = from;
			mDelay = delay;
			mExecuteHandler = new MdcHandler(Looper.getMainLooper());
		}

		@Override
		public void run() {			
			boolean isFree = false;
	    	while(!isFree) {
	    		// Se riesce ad impostare lo status busy allora fermo il loop ed esegue il runnable
	    		if (isFree = mBusy.compareAndSet(false, true)) {
					Logger.d(LOG_TAG_SUFFIX, "AppStatus: RUN_WHEN_FREE(" + mFrom + ") " + (isFree ? "was FREE now BUSY" : "BUSY"));
	    			break;
	    		}
	    		else { // altrimenti attendo e riprovo
	    			try { Thread.sleep(WAITING_FREE_DELAY_MS); } catch (InterruptedException e) { }
	    		}
	    	}
	    	
	    	// Esegue il runnable
	    	try {
		    	if(mDelay == 0) {
		    		mExecuteHandler.post(mRunnable);
		    	}
		    	else {
		    		mExecuteHandler.postDelayed(mRunnable, mDelay);
		    	}

	    	} 
	    	catch (Throwable e) {
				Logger.d(LOG_TAG_SUFFIX, "AppStatus: runOnMainThreadWhenFreeAndSetBusy error executing runnable: " + e.getMessage());
	    	}
		}
	}
	
	private static class ReleaseThread extends Thread {
		private String mFrom = "";
		
		ReleaseThread(String from) {
			mFrom = from;
		}
		@Override
		public void run() {
			try {
				Thread.sleep(RELEASE_DELAY_MS);
				mBusy.set(false);
				Logger.d(LOG_TAG_SUFFIX, "AppStatus: RELEASED(" + mFrom + ")" );
			}
			catch (Exception e) {
				Logger.d(LOG_TAG_SUFFIX, "AppStatus: INTERRUPTED_RELEASE(" + mFrom + ")");
			}
		}
	}

}
