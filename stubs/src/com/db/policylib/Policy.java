// Stand-in for the policy dialog library (com.db.policylib): a consent dialog that shows a title and a
// text in which 《用户协议》 and 《隐私政策》 are links (in the given colour) to the context's PolicyClick,
// with the buttons 同意 / 不同意 reported to the RuleListener.
package com.db.policylib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Policy {

    private static final Policy INSTANCE = new Policy();

    public interface RuleListener {
        void rule(boolean agree);
    }

    public interface PolicyClick {
        /** 《用户协议》 tapped */
        void oneClick();

        /** 《隐私政策》 tapped */
        void twoClick();

        /** 不同意 tapped, with the dialog button that was pressed */
        void policyCancelClick(int which);
    }

    private Policy() {}

    public static Policy getInstance() {
        return INSTANCE;
    }

    public void showRuleDialog(final Context context, String title, String text, int colorRes, final RuleListener listener) {
        final int color = ContextCompat.getColor(context, colorRes);
        SpannableString message = new SpannableString(text);
        addLink(context, message, "《用户协议》", color, true);
        addLink(context, message, "《隐私政策》", color, false);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.rule(true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context instanceof PolicyClick) {
                            ((PolicyClick) context).policyCancelClick(which);
                        }
                        listener.rule(false);
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void addLink(final Context context, SpannableString message, String link, final int color, final boolean first) {
        int start = message.toString().indexOf(link);
        if (start < 0) {
            return;
        }
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (context instanceof PolicyClick) {
                    if (first) {
                        ((PolicyClick) context).oneClick();
                    } else {
                        ((PolicyClick) context).twoClick();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(color);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
