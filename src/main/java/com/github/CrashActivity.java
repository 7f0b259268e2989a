package com.github;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidx.StringSearch;

import java.util.Iterator;
import java.util.List;

import xbysc.qkl.R;

/**
 * Shows the crash report passed in the "popup_crash" extra, highlighting exception lines and stack
 * frames from the app's own package.
 */
public final class CrashActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Closes every activity in this task first, so relaunching starts the app from a fresh
        // launcher task instead of returning into the crashed state.
        finishAffinity();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        Intent intent = getIntent();
        String crashText = intent.getStringExtra("popup_crash");
        if (crashText == null)
            crashText = "";
        // The extra is expected to contain the "phoneInfo" marker. Part 0 is the header and part 1
        // is the stack trace; without the marker there is no stack trace.
        List<String> parts = StringSearch.split(crashText, new String[]{"phoneInfo"}, false, 0, 6);
        String header = parts.get(0);
        String stackTrace = parts.size() > 1 ? parts.get(1) : "";
        // The marker is removed from the displayed text, and every span offset below is measured
        // against this text.
        String displayText = StringSearch.replace(crashText, "phoneInfo", "", false, 4);
        Spannable spannable = new SpannableString(displayText);
        List<String> lines = StringSearch.split(stackTrace, new String[]{"\n"}, false, 0, 6);
        String packageName = getPackageName();
        // Drops the last package segment, for example "a.b.c" becomes "a.b", so frames from
        // sibling packages are also highlighted.
        int prefixEnd = StringSearch.lastIndexOf(packageName, ".", 0, false, 6);
        String packagePrefix = packageName.substring(0, prefixEnd);
        int start = header.length();
        int end = 0;
        Iterator<String> iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = iterator.next();
            // The start and end values carry over between lines. A line matching neither test
            // re-applies the previous range.
            // highlight exception lines and stack frames that belong to the app's own package
            if (StringSearch.contains(line, "exception", true)
                    || StringSearch.containsDefault(line, packagePrefix, false, 2)) {
                start = StringSearch.indexOf(displayText, line, 0, false, 6);
                end = line.length() + start;
            }
            // Text inserted at either edge does not extend the highlight.
            if (end >= start) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fe6063")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ((TextView) findViewById(R.id.crash_log_tv)).setText(spannable);
    }
}
