/*
 * Shows a radio screen whose single button opens GenresThemeActivity.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.GenresThemeActivity;

public class MainRadioFragment extends Fragment {
    Button btnstartfm;
    ImageView img;
    private Unbinder mUnbinder;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_radio, container, false);
        // The button is found with findViewById; the class has no binding annotations, so
        // ButterKnife.bind assigns none of these fields.
        btnstartfm = mRootView.findViewById(R.id.btnstartfm);
        mUnbinder = ButterKnife.bind(this, mRootView);
        btnstartfm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new GenresThemeActivity from the host activity.
                Intent intent = new Intent(getActivity(), GenresThemeActivity.class);
                startActivity(intent);
            }
        });
        return mRootView;
    }
}
