// Stand-in for IndicatorSeekBar 2.x OnSeekChangeListener: only the members this app calls.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The progress changed, by the user or by code (see SeekParams.fromUser). */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
