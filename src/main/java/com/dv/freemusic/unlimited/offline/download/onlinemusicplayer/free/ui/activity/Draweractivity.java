/*
 * Declares an empty activity with no layout, fields or overrides.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class Draweractivity extends AppCompatActivity {
}
