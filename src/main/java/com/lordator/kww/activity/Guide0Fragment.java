package com.lordator.kww.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordator.kww.R;

/**
 * 引导页第一页：介绍
 */
public class Guide0Fragment extends Fragment
{
    public static Guide0Fragment newInstance()
    {
        return new Guide0Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_guide0, null);
    }
}
