package com.belsaro.mdc.android.gui.model;

import android.app.Activity;

/**
 * <p>Schermata di base dell'app.</p>
 */
public abstract class FrmModel extends Activity {

    /**
     * <p>Ritorna true se la schermata sincronizza in automatico.</p>
     */
    protected abstract boolean isAutoSyncForm();
}
