package com.lorvedor.evlivemodule;

import com.rose.lily.R;

/**
 * String ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class EvLiveStrings {

    private EvLiveStrings() {
    }

    public static final int network_error_please_check_network_status = R.string.network_error_please_check_network_status;
}
