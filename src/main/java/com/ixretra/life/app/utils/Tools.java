/*
 * Stateless static helpers for the UI. They tag links, convert dp to pixels and animate a view's
 * height. They also reformat numeric strings, capitalize a word and wrap text into lines. None of
 * them keeps state between calls.
 */
package com.ixretra.life.app.utils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.StringTokenizer;

public class Tools {

    /**
     * Adds the app's tracking tag to a link's query: ".../page" becomes
     * ".../page?utm_source=Life_app", and ".../page?a=1" becomes ".../page?a=1&utm_source=Life_app".
     */
    public static String withAppTrackingTag(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "Life_app").build().toString();
    }

    /**
     * The value is rounded to the nearest pixel: 16dp at density 2.0 gives 32, and 15dp at density
     * 1.5 gives 22.5, which rounds to 23.
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Each animation frame writes the animated height into the layout params, forces the width to
     * MATCH_PARENT and requests a layout; the animation runs with the default duration and an
     * accelerate-decelerate curve.
     */
    public static void slideView(View view, int currentHeight, int newHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, newHeight);
        valueAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value;
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.requestLayout();
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }

    /**
     * Convert string double to string int value
     * i.e 25.0 will be mapped to String value 25.
     * The fractional part is truncated; an empty value gives "0".
     *
     * @param stringDoubleValue string double value
     * @return conversion to string int value
     */
    public static String convertStringDoubleToStringInt(String stringDoubleValue) {
        if (!TextUtils.isEmpty(stringDoubleValue)) {
            // parseDouble throws NumberFormatException for text such as "abc", and the int cast
            // truncates toward zero, so "-2.7" gives "-2".
            return String.valueOf(((int) Double.parseDouble(stringDoubleValue)));
        }
        return "0";
    }

    public static String capitalizeFirstLetter(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // "hELLO" becomes "Hello"; the case change uses the default locale.
        return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
    }

    /**
     * Greedy wrap on spaces, where consecutive spaces collapse and each word is followed by one
     * space. With maxLength 5, "ab cd ef" gives "ab cd \nef ", because lineLen counts that
     * trailing space.
     */
    public static String splitIntoLine(String text, int maxLength){

            StringTokenizer st = new StringTokenizer(text, " ");
            StringBuilder sb = new StringBuilder(text.length());

            int lineLen = 0;
            while (st.hasMoreTokens()) {
                String word = st.nextToken();
                // Words longer than a line are broken across lines
                while (word.length() > maxLength){
                    // For word "abcdefghij" with maxLength 4 at lineLen 0, the loop emits "abcd\n"
                    // and then "efgh\n", leaving "ij" for the normal path below; a full line first
                    // gets a bare newline.
                    int remaining = maxLength - lineLen;
                    if (remaining <= 0) {
                        sb.append("\n");
                        lineLen = 0;
                        continue;
                    }
                    sb.append(word.substring(0, remaining)+"\n");
                    word = word.substring(remaining);
                    lineLen = 0;
                }
                // A word that would push the line past maxLength starts a new line.
                if (word.length() + lineLen > maxLength) {
                    sb.append("\n");
                    lineLen = 0;
                }
                sb.append(word+" ");
                lineLen += word.length() + 1;
            }

            text = sb.toString();

        return text;
    }
}
