/*
 * Joins a list of text segments into one styled string. Each segment except the last is gray and
 * followed by a separator image, and the last segment uses a darker color.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.rs.ipc.R;
import com.rs.dhb.h.view.CenteredImageSpan;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;

public class SpannableListBuilder {

    public SpannableStringBuilder buildSpannableText(Context context,  ArrayList<String> spannableList){
        // A null or empty list gives null; a list whose items are all empty gives an empty
        // builder.
        if (spannableList != null && spannableList.size() > 0){
            SpannableStringBuilder spannable = null;
            spannable = new SpannableStringBuilder();
            for(int i=0;i<spannableList.size();i++){
                String spanItem = spannableList.get(i);
                // Empty items are skipped along with their separator. If the last item is empty,
                // the item before it still ends with a separator image.
                if(!StringUtils.isEmpty(spanItem)){
                    if(i<spannableList.size() - 1){
                        // the trailing placeholder char is replaced by the separator image
                        spanItem = spanItem+"1";
                        SpannableString spannableItem = new SpannableString(spanItem);
                        // The color span stops one char short so it covers only the text, leaving
                        // the placeholder for the image span. Example: "Phones" becomes "Phones1",
                        // colored over 0..6 with the image on 6..7.
                        spannableItem.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black_ff999999)),0,spanItem.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableItem.setSpan(new CenteredImageSpan(context, R.drawable.ic_category_space,0),spannableItem.length()-1,spannableItem.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.append(spannableItem);
                    }else{
                        SpannableString spannableItem = new SpannableString(spanItem);
                        spannableItem.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black_ff333333)),0,spanItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.append(spannableItem);
                    }

                }
            }
            return spannable;
        }
        return null;
    }

}
