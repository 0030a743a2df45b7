/*
 * Event carrying one flag: true selects income rankings, false selects consume.
 */
package com.qz.video.mvp.event;

public class IncomeToggleEvent {
    public boolean isIncome;
}
