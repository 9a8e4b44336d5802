package com.belsaro.mdc.android.os;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Handler dell'app, sul looper passato o su quello della thread che lo crea.</p>
 */
public class MdcHandler extends Handler {

    public MdcHandler() { }

    public MdcHandler(Looper looper) {
        super(looper);
    }
}
