/*
 * Shows the readme text asset in a text view and relabels the host activity's shared toolbar as
 * "Read Me", with its search icon hidden.
 */
package com.cydanor.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FragmentReadMe extends Fragment
{
    View view;
    TextView tvReadMeMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_read, container, false);
        tvReadMeMain=view.findViewById(R.id.tvReadMeMain);

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView tvToolbarTitle=toolbar.findViewById(R.id.tvToolbarTitle);
        ImageView imgSearch=toolbar.findViewById(R.id.imgSearch);
        tvToolbarTitle.setText("Read Me");
        imgSearch.setVisibility(View.GONE);

        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            // The whole asset is read on the thread that runs onCreateView, which is the main
            // thread, before the view is returned.
            bufferedReader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("Readme-Purana-Index-Search.txt")));
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                // readLine strips line terminators, so a newline is added back to keep the file's
                // line layout; the text ends with one extra newline.
                stringBuilder.append(line).append('\n');
            }
        }
        catch (IOException e)
        {
        }
        finally {
            if (bufferedReader != null)
            {
                try {
                    bufferedReader.close();
                    // The text is set only when the asset was opened and closed without error;
                    // otherwise the view keeps its layout default.
                    tvReadMeMain.setText(stringBuilder);
                } catch (IOException e) {
                }
            }
        }
        return view;
    }
}
