// Stand-in for Google Play services Maps' SupportMapFragment (play-services-maps is not available here): an
// androidx Fragment showing a plain view as the map. Its GoogleMap is handed to getMapAsync callbacks once the
// view has been laid out (so camera updates can fit bounds), on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final int MAP_COLOR = 0xFFE5E3DF;

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private boolean ready;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(MAP_COLOR);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (map != null) {
                    ready = true;
                    for (OnMapReadyCallback callback : waiting) {
                        callback.onMapReady(map);
                    }
                    waiting.clear();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
        ready = false;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (ready) {
            final GoogleMap readyMap = map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(readyMap));
        } else {
            waiting.add(callback);
        }
    }
}
