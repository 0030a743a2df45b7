/*
 * Stand-in for Tencent MTA's StatisticsDataAPI (com.tencent.mta.track), an analytics service that
 * no registry here serves and that these machines cannot reach: the one instance is made and
 * nothing is reported.
 */
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {
    private static StatisticsDataAPI sInstance;

    private StatisticsDataAPI() {
    }

    public static synchronized StatisticsDataAPI instance(Context context) {
        if (sInstance == null) {
            sInstance = new StatisticsDataAPI();
        }
        return sInstance;
    }
}
