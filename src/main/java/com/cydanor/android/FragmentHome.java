/*
 * Searches one of three bundled text assets for the keyword typed into the home input box, shows
 * each matching line with the keyword marked in red, and shows the total number of occurrences.
 * Each of the three buttons runs the same flow: reject empty input, call searchKeyword with its
 * own asset name, then tint itself with the accent colour and the other two white. searchKeyword
 * both scans the file and updates the shared views itself. onResume clears the input and hides the
 * results whenever the fragment comes back to the foreground.
 */
package com.cydanor.android;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentHome extends Fragment {

    View view;
    Button btnBhagvat,btnBharat,btnPuran;
    EditText editSearch, edithomeSearch;
    TextView tvSearch,tvKeywordCount, tvToolbarTitle;
    ImageView imgLogo,imgclose, imgSearch, imgEditSearch;
    Toolbar toolbar;
    RelativeLayout relativeLayout1, relativeLayout2;
    LinearLayout linearLayoutSecond;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        linearLayoutSecond=view.findViewById(R.id.linearLayoutSecond);
        tvSearch= view.findViewById(R.id.tvSearch);
        imgLogo = view.findViewById(R.id.imgLogo);
        tvKeywordCount = view.findViewById(R.id.tvKeywordCount);
        btnPuran = view.findViewById(R.id.btnPuran);
        btnBhagvat = view.findViewById(R.id.btnBhagvat);
        btnBharat = view.findViewById(R.id.btnBharat);
        edithomeSearch = view.findViewById(R.id.edithomeSearch);
        // The toolbar belongs to the host activity, not to this fragment's layout, so the
        // activity's content view, with a view of id toolbar, must already be set when this runs;
        // editSearch and tvToolbarTitle are found inside it.
        toolbar = getActivity().findViewById(R.id.toolbar);
        imgSearch=toolbar.findViewById(R.id.imgSearch);
        imgclose=toolbar.findViewById(R.id.imgclose);
        imgEditSearch=toolbar.findViewById(R.id.imgEditSearch);
        tvToolbarTitle=toolbar.findViewById(R.id.tvToolbarTitle);
        editSearch=toolbar.findViewById(R.id.editSearch);
        relativeLayout1=toolbar.findViewById(R.id.relativeLayout1);
        relativeLayout2=toolbar.findViewById(R.id.relativeLayout2);

        // The three click handlers differ only in the asset name passed to searchKeyword and in
        // which button gets the accent tint.
        btnPuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Comparing with the empty string while ignoring case is just an emptiness
                    // test; input made only of spaces is not rejected and is searched as typed.
                    if (!edithomeSearch.getText().toString().equalsIgnoreCase("")) {
                        try {
                            searchKeyword(edithomeSearch.getText().toString(), "PuraaNa.txt");
                            // Tinting runs after searchKeyword returns, so the pressed button is
                            // highlighted even when no line matched; MULTIPLY blends the colour
                            // into the existing background drawable.
                            btnPuran.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                            btnBhagvat.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            btnBharat.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                            btnPuran.setTextColor(Color.WHITE);
                            btnBhagvat.setTextColor(Color.BLACK);
                            btnBharat.setTextColor(Color.BLACK);


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The count and the result text are reset before the prompt, so results
                        // from an earlier search do not stay on screen.
                        tvKeywordCount.setText("Keyword Count :- 0");
                        tvSearch.setText("");
                        Toast.makeText(getActivity(), "Please Enter Keyword", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        btnBhagvat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edithomeSearch.getText().toString().equalsIgnoreCase("")) {
                    try {
                        searchKeyword(edithomeSearch.getText().toString(), "Bhaagavata.txt");
                        btnPuran.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        btnBhagvat.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                        btnBharat.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        btnPuran.setTextColor(Color.BLACK);
                        btnBhagvat.setTextColor(Color.WHITE);
                        btnBharat.setTextColor(Color.BLACK);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvKeywordCount.setText("Keyword Count :- 0");
                    tvSearch.setText("");
                    Toast.makeText(getActivity(), "Please Enter Keyword", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnBharat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edithomeSearch.getText().toString().equalsIgnoreCase("")) {
                    try {
                        searchKeyword(edithomeSearch.getText().toString(), "Bhaarata.txt");
                        btnPuran.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        btnBhagvat.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        btnBharat.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                        btnPuran.setTextColor(Color.BLACK);
                        btnBhagvat.setTextColor(Color.BLACK);
                        btnBharat.setTextColor(Color.WHITE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvKeywordCount.setText("Keyword Count :- 0");
                    tvSearch.setText("");
                    Toast.makeText(getActivity(), "Please Enter Keyword", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Reads the named asset line by line, keeps only the lines that contain the keyword
     * (case-sensitive), counts every occurrence and collects the marked-up lines, then updates the
     * views in the finally block once the reader is closed.
     */
    public void searchKeyword(String keywordToSearch, String textFileName) throws IOException {
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        int count=0;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open(textFileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(keywordToSearch)) {
                    // the keyword is matched literally, as with contains()
                    Pattern pattern = Pattern.compile(Pattern.quote(keywordToSearch));
                    Matcher matcher = pattern.matcher(line);
                    // find() resumes after each match, so occurrences do not overlap: keyword "aa"
                    // counts 2 in the line "aaaa" and 1 in "aaa".
                    while (matcher.find()) {
                        count++;
                    }
                    // Each occurrence is wrapped in a red font tag and each kept line ends with
                    // two breaks; for keyword "ab", the line "ab xab" becomes "<font
                    // color='red'>ab</font> x<font color='red'>ab</font><br><br>" and adds 2 to
                    // count.
                    stringBuilder.append(line.replace(keywordToSearch,"<font color='red'>" + keywordToSearch+ "</font>")+"<br><br>");
                }
            }
        } catch (IOException e) {
        } finally {
            // The views are updated only when the asset was opened; if open() failed, the reader
            // is still null and the screen keeps what it showed before.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                    if(stringBuilder.length()>0)
                    {
                        tvSearch.setText(Html.fromHtml(stringBuilder.toString()));
                        linearLayoutSecond.setVisibility(View.VISIBLE);
                        imgLogo.setVisibility(View.GONE);
                        tvKeywordCount.setVisibility(View.VISIBLE);
                        // count is the total across all lines, not the number of matching lines,
                        // so two lines holding the keyword three times in all show 3.
                        tvKeywordCount.setText("Keyword Count :- "+count);
                        // This clears the toolbar's search box, not edithomeSearch, so the keyword
                        // typed on the home screen stays in place after a hit.
                        editSearch.setText("");
                    }
                    else
                    {
                        // When no line matches, the results panel is hidden and the home input is
                        // cleared; tvSearch keeps its earlier text behind the hidden panel.
                        Toast.makeText(getActivity(), "There is No Keyword", Toast.LENGTH_SHORT).show();
                        tvKeywordCount.setText("Keyword Count :- 0");
                        linearLayoutSecond.setVisibility(View.GONE);
                        edithomeSearch.setText("");
                    }

                } catch (IOException e) {
                }
            }
        }
    }
    /**
     * Each time the fragment resumes, the shared toolbar title is restored, since other fragments
     * such as FragmentReadMe rename it, and the results are hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvToolbarTitle.setText("CYDANOR");
        edithomeSearch.setText("");
        linearLayoutSecond.setVisibility(View.GONE);
    }
}
